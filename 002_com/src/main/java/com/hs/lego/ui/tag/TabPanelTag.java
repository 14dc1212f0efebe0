/*
 * Builds a tab panel whose strip must come before the item bodies, even though the items render
 * after it starts. doStartTag resets the header list and buffers the body. Each TabItemTag adds
 * its header through addItem while it renders. doEndTag then writes the strip from the collected
 * headers, followed by the buffered body.
 */
package com.hs.lego.ui.tag;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Tabs: a strip of headers over the bodies of its tab items, numbered from 0 in page order.
 * Item activeTab shows first; LegoTag.activeTabIndx switches tabs and calls the script function
 * named by onActiveTab with the new index.
 */
public class TabPanelTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private int activeTab;
    private String onActiveTab;

    /** Headers of the items met in this render. */
    private List<String> headers = new ArrayList<String>();

    @Override
    public int doStartTag() throws JspException {
        // A fresh list for each render, since a pooled handler would otherwise keep the headers of
        // its last use.
        headers = new ArrayList<String>();
        // Buffering holds the items' output until doEndTag, when every header is known.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Called by an item when it starts.
     *
     * @return the item's index
     */
    int addItem(String header) {
        headers.add(header);
        return headers.size() - 1;
    }

    boolean isActive(int index) {
        return index == activeTab;
    }

    @Override
    public int doEndTag() throws JspException {
        StringBuilder sb = new StringBuilder("<div class=\"lego-tabpanel\"");
        attr(sb, "id", getId());
        attr(sb, "data-on-active-tab", onActiveTab);
        sb.append("><div class=\"lego-tab-strip\">");
        for (int i = 0; i < headers.size(); i++) {
            sb.append("<a href=\"javascript:void(0)\" class=\"lego-tab").append(isActive(i) ? " lego-tab-active" : "")
                    .append("\" onclick=\"LegoTag.activeTabIndx('").append(escape(getId())).append("',")
                    .append(i).append(")\">").append(escape(headers.get(i))).append("</a>");
        }
        sb.append("</div>");
        if (bodyContent != null) {
            sb.append(bodyContent.getString());
            // Clearing the field means a later render that produces no body content finds null
            // rather than this body.
            bodyContent = null;
        }
        print(sb.append("</div>"));
        return EVAL_PAGE;
    }

    public void setActiveTab(int activeTab) {
        this.activeTab = activeTab;
    }

    public void setOnActiveTab(String onActiveTab) {
        this.onActiveTab = onActiveTab;
    }
}
