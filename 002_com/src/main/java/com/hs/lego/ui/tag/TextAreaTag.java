/*
 * Makes AbstractFieldTag write a textarea with its text as content.
 */
package com.hs.lego.ui.tag;

/**
 * A multi-line text field.
 */
public class TextAreaTag extends AbstractFieldTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String kind() {
        return "textarea";
    }
}
