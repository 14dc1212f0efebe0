/*
 * Plain bean holding one radio choice, an int key and its display label, with no checks on either.
 */
package com.huawei.atic.util;

/**
 * One choice of a radio group: its value and its label.
 */
public class RadioBean {

    private int key;

    private String label;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
