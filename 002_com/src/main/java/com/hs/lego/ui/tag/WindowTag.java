/*
 * Reuses PanelTag's rendering with the div class lego-window.
 */
package com.hs.lego.ui.tag;

/**
 * The frame of a dialog page: a div around its body.
 */
public class WindowTag extends PanelTag {

    private static final long serialVersionUID = 1L;

    public WindowTag() {
        super("lego-window");
    }
}
