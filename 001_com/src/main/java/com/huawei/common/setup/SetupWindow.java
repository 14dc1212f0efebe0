/*
 * Base frame for both setup windows. It takes its title from the resources, puts the shared
 * change-IP panel in its content and ends the JVM when closed.
 */
package com.huawei.common.setup;

import com.huawei.elog.util.CommonUtil;
import com.huawei.logcenter.mttools.tool.ResMgr;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window of the setup tool that shows the change-IP screen; closing it ends the tool, as Cancel does.
 */
abstract class SetupWindow extends JFrame
{
    private static final long serialVersionUID = 1L;

    SetupWindow()
    {
        super(ResMgr.getProValue("software.install.name"));
        // The frame itself does nothing on close, so the listener below decides what happens, and
        // it ends the tool with status 0.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                CommonUtil.shutDownJvm(0);
            }
        });
        JPanel content = new JPanel();
        // An empty border of 20 pixels on the bottom and right sides only.
        content.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 20));
        // A Swing component can have only one parent, so the shared panel can sit in only one
        // window at a time; AdminMain builds just one.
        content.add(ShowIpJPanel.getInstance());
        setContentPane(content);
        pack();
        setResizable(false);
        // Called after pack so the final size is known; null centres the frame on the screen.
        setLocationRelativeTo(null);
    }
}
