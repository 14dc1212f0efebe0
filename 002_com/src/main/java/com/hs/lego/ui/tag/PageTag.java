/*
 * Renders the pager once in doStartTag from three numbers read off the stack: the first row shown,
 * the page size and the row count. It works out the start of the last page, then writes first,
 * previous, position, next and last controls through link. Each control is either a LegoTag.goPage
 * call or a disabled span.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * The pager under a list. start, pageSize and total name stack properties; list names the rows
 * shown. Moving to another page posts start and pageSize through the form postForm.
 */
public class PageTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String start;
    private String pageSize;
    private String total;
    private String list;
    private String postForm;
    private String method;
    private String border;

    @Override
    public int doStartTag() throws JspException {
        int first = number(start);
        int count = number(total);
        int size = number(pageSize);
        // A missing or non-positive page size treats all rows as one page. The minimum of 1 keeps
        // the divisions below from dividing by zero.
        if (size <= 0) {
            size = Math.max(count, 1);
        }
        // Start of the last page, always a multiple of size. With 25 rows and size 10 it is 20;
        // with no rows it is 0.
        int last = count == 0 ? 0 : (count - 1) / size * size;
        StringBuilder sb = new StringBuilder("<div class=\"lego-page");
        sb.append("false".equals(border) ? "\"" : " lego-page-border\"");
        attr(sb, "data-list", list);
        sb.append('>');
        link(sb, "&laquo;", 0, size, first > 0);
        link(sb, "&lsaquo;", Math.max(first - size, 0), size, first > 0);
        // Pages count from 1, so start 10 with size 10 and 25 rows shows 2 / 3 (25).
        sb.append("<span>").append(first / size + 1).append(" / ").append(last / size + 1)
                .append(" (").append(count).append(")</span>");
        // Next is allowed only while rows lie beyond this page, so start 20 with 25 rows disables
        // it.
        link(sb, "&rsaquo;", first + size, size, first + size < count);
        link(sb, "&raquo;", last, size, first < last);
        print(sb.append("</div>"));
        return SKIP_BODY;
    }

    private void link(StringBuilder sb, String label, int to, int size, boolean enabled) {
        if (!enabled) {
            sb.append("<span class=\"lego-page-off\">").append(label).append("</span>");
            return;
        }
        sb.append("<a href=\"javascript:void(0)\" onclick=\"LegoTag.goPage('").append(escape(postForm)).append("','")
                .append(escape(method == null ? "post" : method)).append("',").append(to).append(',').append(size)
                .append(")\">").append(label).append("</a>");
    }

    private int number(String property) {
        Object value = property == null ? null : getStack().findValue(property);
        // Only Number values count. A missing property or a string such as "10" gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setPostForm(String postForm) {
        this.postForm = postForm;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setBorder(String border) {
        this.border = border;
    }
}
