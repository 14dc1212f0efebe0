/*
 * A text input marked with data-type ip; AbstractFieldTag renders the rest.
 */
package com.hs.lego.ui.tag;

/**
 * An IPv4 address field, checked in the browser against the dotted-quad form.
 */
public class IpFieldTag extends AbstractFieldTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String kind() {
        return "ip";
    }
}
