/*
 * Renders one grid column as a header cell and a body cell and hands both to the enclosing
 * GridTag, which runs this tag once per row.
 */
package com.hs.lego.tags.tag;

import javax.servlet.jsp.JspException;

import com.hs.lego.ui.tag.LegoTagSupport;

/**
 * One column of the enclosing grid. Its cell shows the body when that is not blank, else the
 * value (by default the row's property name); the value itself goes with the cell for
 * LegoTag.getGridSelectedData. A hidden column is there for the data only.
 */
public class ColumnTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    private String head;
    private String title;
    private String hidden;
    private String sortField;

    @Override
    public int doStartTag() throws JspException {
        // Buffers the body so doEndTag can read it as text.
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag() throws JspException {
        String body = bodyContent == null ? "" : bodyContent.getString().trim();
        // Cleared so that a reused tag whose next use has an empty body does not show this body
        // again.
        bodyContent = null;
        // Example: name="ip" with no value shows the row's ip; a value is evaluated instead.
        String data = value == null ? lookup(name) : eval(value);
        // Only the exact text "true" hides, and the same style goes on both cells.
        String style = "true".equals(hidden) ? " style=\"display:none\"" : "";
        StringBuilder th = new StringBuilder("<th");
        attr(th, "data-name", name);
        if (sortField != null) {
            attr(th, "data-sort-field", sortField);
            th.append(" class=\"lego-grid-sort\" onclick=\"LegoTag.sortGrid(this)\"");
        }
        // The header text is escaped as well.
        th.append(style).append('>').append(escape(eval(head))).append("</th>");
        StringBuilder td = new StringBuilder("<td");
        attr(td, "data-name", name);
        td.append(" data-value=\"").append(escape(data)).append('"');
        attr(td, "title", eval(title));
        // The body is written as is, being markup, while the value is escaped; the column must sit
        // inside a GridTag.
        td.append(style).append('>').append(body.isEmpty() ? escape(data) : body).append("</td>");
        ((GridTag) findAncestorWithClass(this, GridTag.class)).addCell(th.toString(), td.toString());
        return EVAL_PAGE;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
