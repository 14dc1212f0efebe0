/*
 * Writes a single button element in doStartTag and skips any body.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * A push button running its onclick script.
 */
public class ButtonTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String value;
    private String onclick;
    private String disabled;

    @Override
    public int doStartTag() throws JspException {
        StringBuilder sb = new StringBuilder("<input type=\"button\" class=\"lego-button\"");
        attr(sb, "id", getId());
        // The caption may hold %{...} expressions and is escaped. onclick is written as given,
        // only escaped for the attribute.
        attr(sb, "value", eval(value));
        attr(sb, "onclick", onclick);
        // Only an evaluated value of exactly "true" disables the button. Anything else, including
        // no attribute, leaves it enabled.
        if ("true".equals(eval(disabled))) {
            sb.append(" disabled=\"disabled\"");
        }
        print(sb.append("/>"));
        return SKIP_BODY;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }
}
