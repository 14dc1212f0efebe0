/*
 * Answers the panel page's request with empty panel data.
 */
package com.huawei.atic.secne.panel;

import com.hs.lego.ui.plat.common.webapp.action.BaseAction;

/**
 * Opens the device panel page (LegoPanel.jsp), which posts back here and reads the request
 * attributes frontXml, backXml and errMessage. The panel movie that draws them is not part of
 * this project, so the panels are empty and there is no error.
 */
public class TopViewAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    public String getTopView() {
        // All three attributes are set, empty, so the page reads strings rather than missing
        // attributes, and the SUCCESS result then opens it.
        fetchRequest().setAttribute("frontXml", "");
        fetchRequest().setAttribute("backXml", "");
        fetchRequest().setAttribute("errMessage", "");
        return SUCCESS;
    }
}
