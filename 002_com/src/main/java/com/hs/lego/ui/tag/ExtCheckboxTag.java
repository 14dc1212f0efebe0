/*
 * Writes a checkbox and a label that points at it by id, both in doStartTag. The body is skipped.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * A check box with its label. It submits "true" for its name when checked, and is checked when the
 * stack value of its name is true.
 */
public class ExtCheckboxTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String name;
    private String label;

    @Override
    public int doStartTag() throws JspException {
        StringBuilder sb = new StringBuilder("<input type=\"checkbox\" value=\"true\"");
        attr(sb, "id", getId());
        attr(sb, "name", name);
        // The stack value is compared as text, so a Boolean true and the string "true" both check
        // the box.
        if ("true".equals(lookup(name))) {
            sb.append(" checked=\"checked\"");
        }
        sb.append("/>");
        // The label's for attribute needs the tag's id; without an id the attribute is left out.
        attr(sb.append("<label"), "for", getId());
        print(sb.append('>').append(escape(eval(label))).append("</label>"));
        return SKIP_BODY;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
