package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * The row of buttons at the foot of a dialog: a div around its body.
 */
public class ButtonAreaTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    @Override
    public int doStartTag() throws JspException {
        print("<div class=\"lego-button-area\">");
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        print("</div>");
        return EVAL_PAGE;
    }
}
