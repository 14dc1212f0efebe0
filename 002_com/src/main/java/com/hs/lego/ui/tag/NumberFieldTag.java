/*
 * A text input marked with data-type number; the range checks are left to the browser script.
 */
package com.hs.lego.ui.tag;

/**
 * A whole-number field, checked in the browser against minValue, maxValue and positive.
 */
public class NumberFieldTag extends AbstractFieldTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String kind() {
        return "number";
    }
}
