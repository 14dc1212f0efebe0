/*
 * Registers itself with the enclosing TabPanelTag when it starts and wraps its body in a div. An
 * item must sit inside a tab panel.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * One tab of a tab panel: its body, shown while the tab is active.
 */
public class TabItemTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String headerText;

    @Override
    public int doStartTag() throws JspException {
        TabPanelTag panel = (TabPanelTag) findAncestorWithClass(this, TabPanelTag.class);
        // The index follows the order in which items start, so the third item gets 2. Every item
        // but the active one starts hidden.
        int index = panel.addItem(eval(headerText));
        StringBuilder sb = new StringBuilder("<div class=\"lego-tab-item\" data-index=\"").append(index).append('"');
        print(sb.append(panel.isActive(index) ? ">" : " style=\"display:none\">"));
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        print("</div>");
        return EVAL_PAGE;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
