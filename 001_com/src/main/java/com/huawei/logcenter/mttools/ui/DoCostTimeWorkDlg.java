/*
 * Runs a screen's slow work on a new, named thread while an application-modal dialog blocks the
 * rest of the interface, then closes the dialog on the event thread. display blocks in setVisible
 * until dispose runs, and afterwards isResult holds the work's outcome. A RuntimeException from
 * the work is logged and leaves the result false.
 */
package com.huawei.logcenter.mttools.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A modal dialog that shows a message while its screen's {@link AntJpanel#doCostTimeWork()} runs on
 * a thread of its own, and closes when the work ends.
 */
public class DoCostTimeWorkDlg extends JDialog
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOG = LoggerFactory.getLogger(DoCostTimeWorkDlg.class);

    private final transient AntJpanel owner;

    private final String threadName;

    /**
     * Volatile, because the work thread writes it and the caller of display reads it after display
     * returns.
     */
    private volatile boolean result = false;

    /**
     * @param owner the screen whose work runs
     * @param title the dialog's title
     * @param message the text shown while the work runs
     * @param threadName the name of the work's thread
     */
    public DoCostTimeWorkDlg(AntJpanel owner, String title, String message, String threadName)
    {
        // Application-modal, so setVisible in display blocks its caller until the work's end
        // disposes the dialog.
        super(SwingUtilities.getWindowAncestor(owner), title, ModalityType.APPLICATION_MODAL);
        this.owner = owner;
        this.threadName = threadName;
        JLabel label = new JLabel(message);
        label.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        add(label);
        // The user cannot close the dialog while the work runs; only the end of the work closes
        // it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // The work starts once the dialog is open, so its end cannot come before the dialog shows.
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowOpened(WindowEvent e)
            {
                new Thread(DoCostTimeWorkDlg.this::work, DoCostTimeWorkDlg.this.threadName).start();
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Shows the dialog and returns when the work has ended.
     */
    public void display()
    {
        setVisible(true);
    }

    /**
     * @return true when the work succeeded
     */
    public boolean isResult()
    {
        return result;
    }

    private void work()
    {
        try
        {
            result = owner.doCostTimeWork();
        }
        catch (RuntimeException e)
        {
            LOG.error("The work of {} failed", threadName, e);
        }
        finally
        {
            // Disposing in finally, on the event thread, closes the dialog even when the work
            // throws, which lets display return.
            SwingUtilities.invokeLater(this::dispose);
        }
    }
}
