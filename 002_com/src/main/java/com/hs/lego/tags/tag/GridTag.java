/*
 * Collects the cells of its column tags while walking the list, then prints the whole table at
 * doEndTag. doStartTag pushes the first row, each doAfterBody pops it and pushes the next, and
 * addCell files each cell under the last row.
 */
package com.hs.lego.tags.tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.struts2.util.MakeIterator;

import com.hs.lego.ui.tag.LegoTagSupport;

/**
 * A table over the stack list named by list. The body, its column tags, runs once per row with
 * the row pushed on the value stack (once with nothing pushed for an empty list, to learn the
 * headers); the table is written at the end. With checkbox, each row starts with a check box
 * (a radio button when checkbox is "radio"); onselect runs when the selection changes, and
 * LegoTag.getGridSelectedData gives the checked rows as objects of column name to column value.
 * A column with sortField sorts by posting sortField and sortType through the form sortForm.
 */
public class GridTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String list;
    private String sortForm;
    private String width;
    private String checkbox;
    private String onselect;

    /** Per render: the header cells learnt on the first pass, the rows, and the list being walked. */
    private List<String> headers = new ArrayList<String>();
    private List<StringBuilder> rows = new ArrayList<StringBuilder>();
    private Iterator<?> iterator = Collections.emptyIterator();
    /**
     * True while a row is on the value stack for this pass, so doAfterBody pops it and addCell
     * keeps the cell.
     */
    private boolean pushed;

    @Override
    public int doStartTag() throws JspException {
        // Reset for each render, since a tag instance can serve more than one use.
        headers = new ArrayList<String>();
        rows = new ArrayList<StringBuilder>();
        Object data = list == null ? null : getStack().findValue(list);
        // No list, or no value under its name, gives an empty iterator, so the body runs once with
        // nothing pushed, only to learn the headers.
        iterator = data == null ? Collections.emptyIterator() : MakeIterator.convert(data);
        nextRow();
        return EVAL_BODY_BUFFERED;
    }

    private void nextRow() {
        pushed = iterator.hasNext();
        if (pushed) {
            getStack().push(iterator.next());
            rows.add(new StringBuilder());
        }
    }

    /**
     * Called by a column tag when it ends, with its header cell and its cell for the current row.
     */
    void addCell(String header, String cell) {
        // Headers come from the first pass only, when rows has 1 entry, or 0 for an empty list.
        // Example: 3 rows of 2 columns give 2 headers, not 6.
        if (rows.size() <= 1) {
            headers.add(header);
        }
        if (pushed) {
            rows.get(rows.size() - 1).append(cell);
        }
    }

    @Override
    public int doAfterBody() throws JspException {
        // Anything the body printed is discarded; only the cells passed to addCell count.
        bodyContent.clearBody();
        if (pushed) {
            getStack().pop();
        }
        nextRow();
        return pushed ? EVAL_BODY_AGAIN : SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        StringBuilder sb = new StringBuilder("<table class=\"lego-grid\"");
        attr(sb, "id", getId());
        attr(sb, "width", width);
        attr(sb, "data-sort-form", sortForm);
        // The current sort field and type are looked up only when sortForm is set.
        attr(sb, "data-sort-field", sortForm == null ? null : lookup("sortField"));
        attr(sb, "data-sort-type", sortForm == null ? null : lookup("sortType"));
        attr(sb, "data-onselect", onselect);
        // Any checkbox value but "radio", such as "true", gives check boxes.
        String box = checkbox == null ? null : "radio".equals(checkbox) ? "radio" : "checkbox";
        sb.append("><thead><tr>");
        if (box != null) {
            // Only check boxes get a select-all box in the header; radio buttons get an empty
            // header cell.
            sb.append("<th class=\"lego-grid-check\">")
                    .append("checkbox".equals(box) ? "<input type=\"checkbox\" class=\"lego-grid-all\"/>" : "")
                    .append("</th>");
        }
        for (String header : headers) {
            sb.append(header);
        }
        sb.append("</tr></thead><tbody>");
        for (StringBuilder row : rows) {
            sb.append("<tr>");
            if (box != null) {
                sb.append("<td class=\"lego-grid-check\"><input type=\"").append(box);
                // The quote closes the type attribute; the name is the grid's id, so one grid's
                // radio buttons form one group.
                attr(sb.append('"'), "name", getId());
                sb.append(" class=\"lego-grid-row\"/></td>");
            }
            sb.append(row).append("</tr>");
        }
        print(sb.append("</tbody></table>"));
        // The rows are released once printed, and headers wait for the next doStartTag.
        rows = new ArrayList<StringBuilder>();
        return EVAL_PAGE;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setSortForm(String sortForm) {
        this.sortForm = sortForm;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setCheckbox(String checkbox) {
        this.checkbox = checkbox;
    }

    public void setOnselect(String onselect) {
        this.onselect = onselect;
    }
}
