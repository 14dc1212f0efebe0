/*
 * Passes position and size straight to the NetBeans AbsoluteConstraints, so the setup tool uses
 * its own type with the library's behaviour.
 */
package com.huawei.common.layout;

/**
 * Position and size of a component in an {@link AbsoluteLayout}; a width or height of -1 takes the
 * component's preferred size.
 */
public class AbsoluteConstraints extends org.netbeans.lib.awtextra.AbsoluteConstraints
{
    private static final long serialVersionUID = 1L;

    public AbsoluteConstraints(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }
}
