/*
 * Opens the form element in doStartTag, lets the body render inside it, and closes it in doEndTag.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * A form around its body. An action starting with / is taken within the web application and may
 * hold %{...} expressions. With onEnter, pressing Enter in the form runs that script instead of
 * submitting it; focus names the field that gets the focus when the page has loaded.
 */
public class FormTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String name;
    private String action;
    private String method;
    private String onEnter;
    private String focus;

    @Override
    public int doStartTag() throws JspException {
        StringBuilder sb = new StringBuilder("<form");
        attr(sb, "id", getId());
        attr(sb, "name", name);
        String url = eval(action);
        // A leading / gets the context path prepended, so /user/save.action under the context /app
        // becomes /app/user/save.action. Other actions are written as evaluated.
        attr(sb, "action", url != null && url.startsWith("/") ? contextPath() + url : url);
        // Without a method attribute the form posts.
        attr(sb, "method", method == null ? "post" : method);
        if (onEnter != null) {
            // The appended return false cancels the browser's submission, so the script runs
            // instead. For example, doSave() becomes doSave(); return false;.
            attr(sb, "onsubmit", onEnter + "; return false;");
        }
        // focus is only carried as data for the page script to act on.
        attr(sb, "data-focus", focus);
        print(sb.append('>'));
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        print("</form>");
        return EVAL_PAGE;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOnEnter(String onEnter) {
        this.onEnter = onEnter;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }
}
