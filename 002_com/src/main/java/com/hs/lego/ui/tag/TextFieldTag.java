/*
 * A plain text input with data-type text, rendered by AbstractFieldTag.
 */
package com.hs.lego.ui.tag;

/**
 * A one-line text field.
 */
public class TextFieldTag extends AbstractFieldTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String kind() {
        return "text";
    }
}
