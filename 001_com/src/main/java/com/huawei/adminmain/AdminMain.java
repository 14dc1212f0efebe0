/*
 * Starts the setup tool in three steps: it loads the settings file, stores the install type from
 * the first argument, then builds the window on the Swing event thread. Which window opens depends
 * on the stored type. Before that, both combo boxes of the shared IP panel get an empty entry that
 * is selected.
 */
package com.huawei.adminmain;

import com.huawei.common.setup.CollectorWindow;
import com.huawei.common.setup.ServerWindow;
import com.huawei.common.setup.ShowIpJPanel;
import com.huawei.elog.base.InstallContext;
import com.huawei.elog.util.ContextUtil;

import java.io.File;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Starts the setup tool: java com.huawei.adminmain.AdminMain [legoPlat|Collector]. The settings file
 * is the one named by the system property setup.settings, by default setup.properties in the folder
 * .setup-tool of the user's home; the first start creates it from the shipped settings.
 */
public final class AdminMain
{
    private AdminMain()
    {
    }

    /**
     * @return the install type, "legoPlat" (server) or "Collector"
     */
    public static String getInstallType()
    {
        return InstallContext.getInstance().getInstallType();
    }

    public static void main(String[] args) throws IOException
    {
        // The default path is user.home/.setup-tool/setup.properties; -Dsetup.settings replaces
        // it.
        File settings = new File(System.getProperty("setup.settings",
                new File(new File(System.getProperty("user.home"), ".setup-tool"), "setup.properties").getPath()));
        ContextUtil.load(settings);
        // Stored before any window is built, because showWindow reads it back through
        // getInstallType. With no argument the server type is used.
        ContextUtil.saveAntValue2Ctx(InstallContext.INSTALL_TYPE, args.length > 0 ? args[0] : "legoPlat");
        // Swing components must be created and shown on the event dispatch thread, hence
        // invokeLater rather than a direct call.
        SwingUtilities.invokeLater(AdminMain::showWindow);
    }

    private static void showWindow()
    {
        // The shared panel is fetched before its combo boxes are read through the static getters,
        // and before a window adds it to its content.
        ShowIpJPanel.getInstance();
        // The screen refuses an empty choice ("" selected), and its text field path stops when the
        // field names no address of this machine; an empty first entry, selected, makes both reachable
        // and leaves the choice to the user.
        offerEmptyChoice(ShowIpJPanel.getjCmbNewCollectorIP());
        offerEmptyChoice(ShowIpJPanel.getjCmbNewServerIP());
        // Case is ignored, so "LEGOPLAT" opens the server window. Any other value, including "" or
        // a misspelling, opens the collector window.
        if ("legoPlat".equalsIgnoreCase(getInstallType()))
        {
            ServerWindow.getInstance().setVisible(true);
        }
        else
        {
            CollectorWindow.getInstance().setVisible(true);
        }
    }

    private static void offerEmptyChoice(JComboBox combo)
    {
        // The existing entries move down one index; selecting index 0 fires the combo's selection
        // listeners.
        combo.insertItemAt("", 0);
        combo.setSelectedIndex(0);
    }
}
