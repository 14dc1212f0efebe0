/*
 * Drives the collector change-IP panel through its static accessors the way a user would, with
 * settings kept in a temporary file named by the setup.settings property. start launches the
 * program once for the whole class and swaps ending the JVM for a hook that throws ExitRequested,
 * so paths that would quit can be observed. Before each test the service port points at a closed
 * port, so the service reads as stopped, and the old and saved collector IPs are reset to
 * loopback. confirm clicks OK on the event thread and waits for the option pane that answers;
 * exitsOnText sets the text field directly and reports whether an exit was requested.
 */
package com.huawei.common.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.huawei.adminmain.AdminMain;
import com.huawei.elog.base.model.DataBaseInfo;
import com.huawei.elog.util.ContextUtil;
import com.huawei.elog.util.SystemExitUtil;
import com.huawei.elog.util.db.DBUtil;
import com.huawei.logcenter.mttools.tool.ResMgr;
import com.huawei.logcenter.mttools.tool.ToolsHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The change-IP screen of a collector install, started as the README starts it, with its settings
 * in a temporary file. Needs a display and a non-loopback IPv4 address on this machine.
 */
public class ShowIpJPanelTest
{
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    /**
     * Reset value of the old collector IP field and of the saved collector IP before each test.
     */
    private static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * A table only this class writes to; it is handed to the program as lego.db.manageip.table and
     * dropped after the database test.
     */
    private static final String TABLE = "lego.t_manage_ip_test";

    private static File settings;

    /**
     * The second entry of the new-IP combo, used as this machine's address; the first entry is
     * skipped.
     */
    private static String machineIp;

    /**
     * The first enabled text field in the panel, found by walking its component tree.
     */
    private static JTextField manageIp;

    /** Thrown instead of ending the JVM. */
    private static final class ExitRequested extends RuntimeException
    {
        private static final long serialVersionUID = 1L;
    }

    @BeforeClass
    public static void start() throws Exception
    {
        // The property is set before AdminMain.main runs, so the program reads and writes its
        // settings in the temporary folder.
        settings = new File(TMP.getRoot(), "setup.properties");
        System.setProperty("setup.settings", settings.getPath());
        AdminMain.main(new String[] {"Collector"});
        // An empty task passed to invokeAndWait returns only after the events main queued before
        // it have run, so the panel is built when the next lines read it.
        SwingUtilities.invokeAndWait(() -> { });
        // Skips the whole class unless the combo offers a second entry, an address besides the
        // first item.
        assumeTrue(ShowIpJPanel.getjCmbNewCollectorIP().getItemCount() > 1);
        machineIp = ShowIpJPanel.getjCmbNewCollectorIP().getItemAt(1).toString();
        manageIp = findEnabledField(ShowIpJPanel.getInstance());
        ContextUtil.saveAntValue2Ctx("lego.db.manageip.table", TABLE);
        // Any exit must be status 0; the throw unwinds back to exitsOnText instead of stopping the
        // test run.
        SystemExitUtil.setExitHook(status -> {
            assertEquals(0, status);
            throw new ExitRequested();
        });
    }

    @Before
    public void stopServiceAndResetSettings() throws IOException
    {
        // A port just released by freePort has no listener, so every test starts with the service
        // seen as stopped; aRunningServiceRefusesTheChange overrides this with a listening socket.
        ContextUtil.saveAntValue2Ctx("service.elog.port", Integer.toString(freePort()));
        // The saved collector IP is reset to loopback, so the contains checks on the settings text
        // only see what the current test wrote.
        ContextUtil.saveSettings(Collections.singletonMap(ToolsHelper.COLLECTOR_IP, LOOPBACK));
        ShowIpJPanel.getjTextOldCollectorIP().setText(LOOPBACK);
        manageIp.setText(ToolsHelper.getManageIp());
    }

    /**
     * Depth-first search in component order that returns the first enabled text field, or null
     * when the tree has none.
     */
    private static JTextField findEnabledField(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof JTextField && c.isEnabled())
            {
                return (JTextField) c;
            }
            JTextField inner = c instanceof Container ? findEnabledField((Container) c) : null;
            if (null != inner)
            {
                return inner;
            }
        }
        return null;
    }

    /**
     * Port 0 lets the system pick a free port; the socket is closed on return, so the port is
     * unused but another process could take it.
     */
    private static int freePort() throws IOException
    {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            return socket.getLocalPort();
        }
    }

    /** Clicks OK as a user does, then reads and closes the message that answers. */
    private static String confirm(String newIp) throws Exception
    {
        // Posted without waiting because the click opens a modal dialog that blocks until
        // answered, and only this thread answers it.
        SwingUtilities.invokeLater(() -> {
            ShowIpJPanel.getjCmbNewCollectorIP().setSelectedItem(newIp);
            ShowIpJPanel.getInstance().getjBtnConfirm().doClick();
        });
        // Polls up to 200 times at 50 ms each, about ten seconds, for a showing dialog whose first
        // content component is an option pane.
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
            {
                if (w.isShowing() && w instanceof JDialog
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Setting the value on the event thread closes the dialog and lets the click
                    // handler go on; the message is read after that.
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                    return pane.getMessage().toString();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No message");
    }

    private static String settingsText() throws IOException
    {
        // ISO-8859-1 is the encoding of properties files, so the text matches the file byte for
        // byte, including the \n line ends the checks look for.
        return new String(Files.readAllBytes(settings.toPath()), "ISO-8859-1");
    }

    /**
     * setText fires the field's document listeners on this thread, so an exit they request
     * surfaces here as ExitRequested.
     */
    private static boolean exitsOnText(String text)
    {
        try
        {
            ShowIpJPanel.getjTextEsightIP().setText(text);
            return false;
        }
        catch (ExitRequested e)
        {
            return true;
        }
    }

    @Test
    public void confirmWritesTheChosenIpToTheSettings() throws Exception
    {
        // Besides the success message, the previous IP is stored as oldIp, isServerIPChange stays
        // false and the collector window is hidden.
        assertEquals(ResMgr.getString("LEGO.CHANGEIP.SUCCESS"), confirm(machineIp));
        assertTrue(settingsText().contains(ToolsHelper.COLLECTOR_IP + "=" + machineIp + "\n"));
        assertEquals(LOOPBACK, ContextUtil.getStrValueFromCtx("oldIp"));
        assertEquals("false", ContextUtil.getStrValueFromCtx("isServerIPChange"));
        assertFalse(CollectorWindow.getInstance().isVisible());
    }

    @Test
    public void changeChecksStopWithTheirMessage() throws Exception
    {
        String before = settingsText();
        // Each check answers with its own message: first an invalid manage IP, then an empty
        // choice, then a new IP equal to the old one; the settings must stay unchanged through all
        // of them.
        manageIp.setText("manage");
        assertEquals(ResMgr.getString("vsm.extend.elog.manager.invalid"), confirm(machineIp));
        manageIp.setText(ToolsHelper.getManageIp());
        assertEquals(ResMgr.getString("VSM.THE.SAME.IP.ISNULL"), confirm(""));
        ShowIpJPanel.getjTextOldCollectorIP().setText(machineIp);
        assertEquals(ResMgr.getString("VSM.THE.SAME.IP"), confirm(machineIp));
        assertEquals(before, settingsText());
    }

    @Test
    public void aChangedManageIpAloneGoesToTheDatabase() throws Exception
    {
        // Old and new collector IP are equal and only the manage IP differs, so one row keyed by
        // the old node IP is written and the manage IP is saved while the collector IP stays
        // loopback.
        DataBaseInfo db = DBUtil.getBaseInfo();
        ShowIpJPanel.getjTextOldCollectorIP().setText(machineIp);
        manageIp.setText(machineIp);
        try
        {
            assertEquals(ResMgr.getString("LEGO.CHANGEIP.SUCCESS"), confirm(machineIp));
            List<Map> rows = DBUtil.executeQuery(db.getDbHost(), db.getDbPort(), db.getDbUserName(),
                    db.getDbPassword(), "SELECT node_ip, manage_ip FROM " + TABLE);
            assertEquals("[{node_ip=" + LOOPBACK + ", manage_ip=" + machineIp + "}]", rows.toString());
            assertTrue(settingsText().contains(ToolsHelper.MANAGE_IP + "=" + machineIp + "\n"));
            assertTrue(settingsText().contains(ToolsHelper.COLLECTOR_IP + "=" + LOOPBACK + "\n"));
        }
        finally
        {
            // Dropped in finally, so a failed assertion leaves no table behind for later runs.
            DBUtil.executeSql(db.getDbHost(), db.getDbPort(), db.getDbUserName(), db.getDbPassword(),
                    "DROP TABLE IF EXISTS " + TABLE);
        }
    }

    @Test
    public void aRunningServiceRefusesTheChange() throws Exception
    {
        String before = settingsText();
        // A listening socket on the configured port makes the service read as running.
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            ContextUtil.saveAntValue2Ctx("service.elog.port", Integer.toString(service.getLocalPort()));
            assertEquals(ResMgr.getString("VSM.COLLECTOR.SYSTEM.INUSING", ToolsHelper.getSoftwareName()),
                    confirm(machineIp));
            // The text field path uses the service state that OK read last.
            assertTrue(exitsOnText(machineIp));
            assertTrue(exitsOnText(""));
        }
        // None of the refused attempts reached the settings file.
        assertEquals(before, settingsText());
        // OK reads the state again, now stopped.
        assertEquals(ResMgr.getString("VSM.THE.SAME.IP.ISNULL"), confirm(""));
    }

    @Test
    public void theTextFieldChangesWithoutAsking() throws Exception
    {
        // Setting the text field saves the collector IP without any dialog.
        assertFalse(exitsOnText(machineIp));
        assertTrue(settingsText().contains(ToolsHelper.COLLECTOR_IP + "=" + machineIp + "\n"));
        // No entry matches an empty text: the empty choice stays and the program ends.
        assertTrue(exitsOnText(""));
        // An address the machine lacks ends the program too, whatever the choice.
        String before = settingsText();
        ShowIpJPanel.getjCmbNewCollectorIP().setSelectedItem(machineIp);
        assertTrue(exitsOnText("192.0.2.1"));
        assertTrue(exitsOnText(""));
        // Neither exit wrote anything to the settings.
        assertEquals(before, settingsText());
    }
}
