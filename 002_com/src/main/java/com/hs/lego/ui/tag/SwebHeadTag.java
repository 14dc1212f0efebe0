/*
 * Writes the page head in doStartTag: the content-type meta, the style sheet link, an inline
 * script that sets the two globals, and then the legotag.js script tag. The body is skipped.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * The head of a lego page: the style sheet and the script with the LegoTag functions the pages
 * call, both served from /lego, and the globals WEB_ROOT_ABS_PATH (the context path) and
 * MESSAGE_BOX (the title of message boxes). One script serves every page, whatever extend asks for.
 */
public class SwebHeadTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String extend;

    @Override
    public int doStartTag() throws JspException {
        String root = contextPath();
        StringBuilder sb = new StringBuilder("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
        attr(sb.append("<link rel=\"stylesheet\" type=\"text/css\""), "href", root + "/lego/legotag.css");
        sb.append("/><script type=\"text/javascript\">var WEB_ROOT_ABS_PATH = \"").append(js(root))
                .append("\"; var MESSAGE_BOX = \"").append(js(eval("%{getText('lego.lab.com.info')}")))
                .append("\";</script>");
        attr(sb.append("<script type=\"text/javascript\""), "src", root + "/lego/legotag.js");
        // extend is only carried as a data attribute on the script tag.
        attr(sb, "data-extend", extend);
        print(sb.append("></script>"));
        return SKIP_BODY;
    }

    private static String js(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            if (c == '"' || c == '\\' || c == '<' || c == '\'' || c < ' ') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
