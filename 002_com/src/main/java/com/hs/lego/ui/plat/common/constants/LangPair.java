/*
 * Holds a label and a value, both fixed by the constructor and read through the getters; neither
 * is checked for null.
 */
package com.hs.lego.ui.plat.common.constants;

/**
 * One choice of a combo box: the text shown and the value submitted.
 */
public class LangPair {

    private final String label;

    private final String value;

    public LangPair(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
