/*
 * Writes a span in doStartTag. Both value and title may hold %{...} expressions and are escaped,
 * and a null value gives an empty span.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * A piece of text with a tooltip.
 */
public class LabelTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String value;
    private String title;

    @Override
    public int doStartTag() throws JspException {
        StringBuilder sb = new StringBuilder("<span class=\"lego-label\"");
        // A null or empty title leaves the attribute out.
        attr(sb, "title", eval(title));
        print(sb.append('>').append(escape(eval(value))).append("</span>"));
        return SKIP_BODY;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
