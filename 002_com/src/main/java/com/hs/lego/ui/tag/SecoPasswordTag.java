/*
 * Its kind makes AbstractFieldTag render type="password" with an empty value attribute.
 */
package com.hs.lego.ui.tag;

/**
 * A password field. It never shows the stored password: the user types it anew.
 */
public class SecoPasswordTag extends AbstractFieldTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String kind() {
        return "password";
    }
}
