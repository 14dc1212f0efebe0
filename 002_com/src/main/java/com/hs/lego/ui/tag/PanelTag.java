package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * A block of a page: a div around its body.
 */
public class PanelTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    @Override
    public int doStartTag() throws JspException {
        print("<div class=\"lego-panel\">");
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        print("</div>");
        return EVAL_PAGE;
    }
}
