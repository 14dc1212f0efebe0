/*
 * Base for setup screens whose slow step DoCostTimeWorkDlg runs off the event thread and whose
 * boolean result it reports back.
 */
package com.huawei.logcenter.mttools.ui;

import javax.swing.JPanel;

/**
 * A screen of the setup tool whose long work runs in a {@link DoCostTimeWorkDlg}.
 */
public abstract class AntJpanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * The long work of this screen; runs outside the event thread while the dialog waits.
     *
     * @return true when it succeeded
     */
    public abstract boolean doCostTimeWork();
}
