/*
 * Renders one input field in doEndTag from the attributes set on the tag. Subclasses only choose
 * the kind through kind(), which decides between an input and a textarea, the input type, and the
 * data-type the browser checks read. Attribute text goes through attr, so null or empty attributes
 * leave no trace in the markup, and the message attributes pass through eval first. The body is
 * skipped, and all output happens at the end tag.
 */
package com.hs.lego.ui.tag;

import javax.servlet.jsp.JspException;

/**
 * An input field: an input or a textarea with exactly the tag's id, named for the action property
 * it submits. Its value is the value attribute, or else the stack value of its name. The checks
 * that LegoTag.validFormResult runs in the browser travel in data-* attributes; messages may be
 * %{...} expressions, regex and validator (a script function given the field, answering true or a
 * message) are taken as written.
 */
public abstract class AbstractFieldTag extends LegoTagSupport {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    private String required;
    private String blankText;
    private String maxlength;
    private String regex;
    private String regexText;
    private String validator;
    private String numErrText;
    private String minValue;
    private String maxValue;
    private String positive;
    private String minlength;
    private String minLengthText;
    private String disabled;
    private String width;
    private String height;

    /**
     * @return text, ip, number, password or textarea
     */
    protected abstract String kind();

    @Override
    public int doStartTag() throws JspException {
        return SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        String kind = kind();
        boolean area = "textarea".equals(kind);
        // Only password becomes type="password". The kinds text, ip and number all render as
        // type="text" and differ only in data-type.
        StringBuilder sb = new StringBuilder(area ? "<textarea" : "<input type=\"")
                .append(area ? "" : ("password".equals(kind) ? "password\"" : "text\""));
        attr(sb, "id", getId());
        attr(sb, "name", name);
        attr(sb, "class", "lego-field");
        attr(sb, "maxlength", maxlength);
        // disabled may be an expression, and only a result of exactly "true" disables the field.
        if ("true".equals(eval(disabled))) {
            sb.append(" disabled=\"disabled\"");
        }
        // width and height are pixel counts. With width 200 and no height, the style is
        // width:200px;.
        if (width != null || height != null) {
            attr(sb, "style", (width == null ? "" : "width:" + width + "px;")
                    + (height == null ? "" : "height:" + height + "px;"));
        }
        // regex, validator, minValue, maxValue, positive and minlength are written unevaluated, so
        // %{...} in them reaches the browser as written, while the message texts are evaluated.
        attr(sb, "data-type", kind);
        attr(sb, "data-required", required);
        attr(sb, "data-blank-text", eval(blankText));
        attr(sb, "data-regex", regex);
        attr(sb, "data-regex-text", eval(regexText));
        attr(sb, "data-validator", validator);
        attr(sb, "data-num-err-text", eval(numErrText));
        attr(sb, "data-min-value", minValue);
        attr(sb, "data-max-value", maxValue);
        attr(sb, "data-positive", positive);
        attr(sb, "data-minlength", minlength);
        attr(sb, "data-min-length-text", eval(minLengthText));
        // A stored password is never sent back to the browser.
        String text = "password".equals(kind) ? "" : value != null ? eval(value) : lookup(name);
        // A textarea carries its text as content, escaped the same way as the value attribute of
        // an input.
        if (area) {
            sb.append('>').append(escape(text)).append("</textarea>");
        } else {
            sb.append(" value=\"").append(escape(text)).append("\"/>");
        }
        print(sb);
        return EVAL_PAGE;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setBlankText(String blankText) {
        this.blankText = blankText;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setRegexText(String regexText) {
        this.regexText = regexText;
    }

    public void setValidator(String validator) {
        this.validator = validator;
    }

    public void setNumErrText(String numErrText) {
        this.numErrText = numErrText;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setMinlength(String minlength) {
        this.minlength = minlength;
    }

    public void setMinLengthText(String minLengthText) {
        this.minLengthText = minLengthText;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
