/*
 * Writes the opening div in doStartTag, renders the body straight into the page, and closes the
 * div in doEndTag. Subclasses pass their class through the protected constructor.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * A block of a page: a div around its body. The tags that differ from it only in the div's class
 * extend it with their own.
 */
public class PanelTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private final String cssClass;

    public PanelTag() {
        this("lego-panel");
    }

    protected PanelTag(String cssClass) {
        this.cssClass = cssClass;
    }

    @Override
    public int doStartTag() throws JspException {
        // The class is written unescaped; it is set only by the constructors.
        print("<div class=\"" + cssClass + "\">");
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        print("</div>");
        return EVAL_PAGE;
    }
}
