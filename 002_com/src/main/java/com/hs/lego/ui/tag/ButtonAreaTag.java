/*
 * Reuses PanelTag's rendering, giving the wrapping div the class lego-button-area.
 */
package com.hs.lego.ui.tag;

/**
 * The row of buttons at the foot of a dialog: a div around its body.
 */
public class ButtonAreaTag extends PanelTag {

    private static final long serialVersionUID = 1L;

    public ButtonAreaTag() {
        super("lego-button-area");
    }
}
