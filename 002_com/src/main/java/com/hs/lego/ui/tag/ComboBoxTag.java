/*
 * Renders a select element at the end tag. doEndTag writes the opening tag, asks entries for the
 * value/text pairs and marks the matching options selected. entries reads simpleData either with
 * the PAIR pattern or by iterating a collection on the stack, pushing each item so the field names
 * resolve against it.
 */
package com.hs.lego.ui.tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;

import org.apache.struts2.util.MakeIterator;

import com.opensymphony.xwork2.util.ValueStack;

/**
 * A drop-down list submitted as combName. The entries come from simpleData: either a literal
 * such as [['0','FTP'],['1','SFTP']] (value, then text) or the name of a list on the stack whose
 * items give valueField (default value) and displayField (default label). The entry shown is the
 * one whose value is combValue, or else the one whose text is value. oncmbselect names the script
 * function called with the list when the user picks an entry.
 */
public class ComboBoxTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    /**
     * Matches one bracketed pair of quoted strings. Each string may use single or double quotes,
     * and the back references make its closing quote match its opening one. In [['0','FTP']],
     * group 2 is 0 and group 4 is FTP.
     */
    private static final Pattern PAIR = Pattern.compile("\\[\\s*(['\"])(.*?)\\1\\s*,\\s*(['\"])(.*?)\\3\\s*\\]");

    private String name;
    private String combName;
    private String value;
    private String combValue;
    private String simpleData;
    private String valueField;
    private String displayField;
    private String readonly;
    private String oncmbselect;
    private String cssClass;
    private String itemsHeight;

    @Override
    public int doStartTag() throws JspException {
        return SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        StringBuilder sb = new StringBuilder("<select");
        attr(sb, "id", getId());
        // combName takes precedence; name is only the fallback for the submitted field name.
        attr(sb, "name", combName == null ? name : combName);
        attr(sb, "class", cssClass == null ? "lego-combo" : "lego-combo " + cssClass);
        if (oncmbselect != null) {
            // A bare function name gets (this) appended, so myPick becomes myPick(this). Text that
            // already holds a parenthesis is used as written.
            attr(sb, "onchange", oncmbselect.contains("(") ? oncmbselect : oncmbselect + "(this)");
        }
        attr(sb, "data-readonly", readonly);
        attr(sb, "data-items-height", itemsHeight);
        sb.append('>');
        String selected = eval(combValue);
        String shown = eval(value);
        for (String[] entry : entries()) {
            // A non-empty combValue selects by value, and value is then ignored. Otherwise the
            // entries whose text equals value are selected. Every matching entry is marked, so
            // several can be.
            boolean on = selected != null && !selected.isEmpty() ? selected.equals(entry[0]) : entry[1].equals(shown);
            attr(sb.append("<option"), "value", entry[0]);
            sb.append(on ? " selected=\"selected\">" : ">").append(escape(entry[1])).append("</option>");
        }
        print(sb.append("</select>"));
        return EVAL_PAGE;
    }

    private List<String[]> entries() {
        List<String[]> entries = new ArrayList<String[]>();
        if (simpleData == null) {
            return entries;
        }
        // Leading spaces are ignored when deciding on a literal. Pairs the pattern does not match,
        // such as unquoted ones, are skipped without notice.
        if (simpleData.trim().startsWith("[")) {
            Matcher m = PAIR.matcher(simpleData);
            while (m.find()) {
                entries.add(new String[] {m.group(2), m.group(4)});
            }
            return entries;
        }
        ValueStack stack = getStack();
        Object data = stack.findValue(simpleData);
        if (data == null) {
            return entries;
        }
        for (Iterator<?> it = MakeIterator.convert(data); it.hasNext();) {
            // Each item is pushed on top of the stack so that lookup resolves valueField and
            // displayField against it. The finally pops it even if a lookup fails, leaving the
            // stack as it was.
            stack.push(it.next());
            try {
                // A missing field gives an empty string through lookup rather than null.
                entries.add(new String[] {lookup(valueField == null ? "value" : valueField),
                    lookup(displayField == null ? "label" : displayField)});
            } finally {
                stack.pop();
            }
        }
        return entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCombName(String combName) {
        this.combName = combName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCombValue(String combValue) {
        this.combValue = combValue;
    }

    public void setSimpleData(String simpleData) {
        this.simpleData = simpleData;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    public void setDisplayField(String displayField) {
        this.displayField = displayField;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public void setOncmbselect(String oncmbselect) {
        this.oncmbselect = oncmbselect;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public void setItemsHeight(String itemsHeight) {
        this.itemsHeight = itemsHeight;
    }
}
