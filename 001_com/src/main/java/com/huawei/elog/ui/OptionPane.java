/*
 * Wraps JOptionPane so that the setup tool's message boxes all go through one call.
 */
package com.huawei.elog.ui;

import javax.swing.JOptionPane;

/**
 * Message boxes of the setup tool.
 */
public final class OptionPane
{
    private OptionPane()
    {
    }

    /**
     * Shows an information message and returns when the user has closed it.
     *
     * @param message the text shown
     */
    public static void showInfoDialog(String message)
    {
        // A null parent makes Swing use a default frame and centre the modal box on the screen.
        JOptionPane.showMessageDialog(null, message);
    }
}
