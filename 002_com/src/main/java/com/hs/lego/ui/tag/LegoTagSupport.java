/*
 * Shared helpers for the tag handlers. eval and lookup read the request's value stack, escape and
 * attr build HTML-safe text and attributes, and print writes to the page's writer. Subclasses
 * build their markup in a StringBuilder and then hand it to print.
 */
package com.hs.lego.ui.tag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts2.views.jsp.TagUtils;

import com.opensymphony.xwork2.util.TextParseUtil;
import com.opensymphony.xwork2.util.ValueStack;

/**
 * Base of the lego tag handlers. Attribute values may hold %{...} expressions, which are
 * evaluated on the Struts value stack of the request. Jasper pools the handlers and hands them
 * out again with their attributes still set, so a handler keeps any per-render state apart from
 * its attributes and resets it when a render starts.
 */
public abstract class LegoTagSupport extends BodyTagSupport {

    private static final long serialVersionUID = 1L;

    protected ValueStack getStack() {
        return TagUtils.getStack(pageContext);
    }

    /**
     * @return the value with every %{...} replaced by its value on the stack; null stays null
     */
    protected String eval(String value) {
        // Text without %{ is returned unchanged, skipping the parser. "Name" stays "Name", while
        // "%{user.name}" is replaced by the value of user.name.
        if (value == null || !value.contains("%{")) {
            return value;
        }
        return TextParseUtil.translateVariables('%', value, getStack());
    }

    /**
     * @return the value of the expression on the stack as text, "" when it has none
     */
    protected String lookup(String expression) {
        // A missing or null value becomes "", so callers can write the result without null checks.
        Object value = expression == null ? null : getStack().findValue(expression);
        return value == null ? "" : String.valueOf(value);
    }

    protected String contextPath() {
        return ((HttpServletRequest) pageContext.getRequest()).getContextPath();
    }

    protected void print(CharSequence html) throws JspException {
        try {
            pageContext.getOut().write(html.toString());
        } catch (IOException e) {
            // The writer's IOException is wrapped so that the tag methods can pass it on as a
            // JspException.
            throw new JspException(e);
        }
    }

    public static String escape(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (char c : text.toCharArray()) {
            switch (c) {
                // A single pass never re-escapes its own output, so "a<b" becomes "a&lt;b" and an
                // existing "&lt;" becomes "&amp;lt;".
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Appends name="value", escaped; nothing when the value is null or empty.
     */
    protected static StringBuilder attr(StringBuilder sb, String name, Object value) {
        // The empty test compares by equals, so only an empty String value is dropped.
        if (value != null && !"".equals(value)) {
            sb.append(' ').append(name).append("=\"").append(escape(value)).append('"');
        }
        return sb;
    }
}
