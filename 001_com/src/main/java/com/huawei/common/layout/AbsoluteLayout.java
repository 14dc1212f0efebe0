/*
 * Subclass of the NetBeans AbsoluteLayout that adds no behaviour of its own.
 */
package com.huawei.common.layout;

/**
 * The setup tool's absolute layout: components placed by {@link AbsoluteConstraints}.
 */
public class AbsoluteLayout extends org.netbeans.lib.awtextra.AbsoluteLayout
{
    private static final long serialVersionUID = 1L;
}
