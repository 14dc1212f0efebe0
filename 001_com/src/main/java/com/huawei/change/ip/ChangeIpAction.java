/*
 * Reads the new addresses that the change-IP screen stored in the shared context and writes them,
 * with the manage IP, to the settings in one call. It tells the user of success unless the change
 * came through the text field. It returns false, with nothing written, when there is no new
 * collector address or the write fails.
 */
package com.huawei.change.ip;

import com.huawei.elog.ui.OptionPane;
import com.huawei.elog.util.ContextUtil;
import com.huawei.logcenter.mttools.tool.ResMgr;
import com.huawei.logcenter.mttools.tool.ToolsHelper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies an IP change chosen on the change-IP screen to the settings of this installation.
 */
public final class ChangeIpAction
{
    private static final Logger LOG = LoggerFactory.getLogger(ChangeIpAction.class);

    private ChangeIpAction()
    {
    }

    /**
     * Writes the new addresses that the screen saved in the context ("newIp", and "newServerIp"
     * on a server install) and the manage IP to the settings.
     *
     * @param fromTextField true when a program asked for the change through the screen's text
     *        field; no message is shown then
     * @return true when the settings are written
     */
    public static boolean doChange(boolean fromTextField)
    {
        String newIp = ContextUtil.getStrValueFromCtx("newIp");
        String newServerIp = ContextUtil.getStrValueFromCtx("newServerIp");
        // Nothing is written when newIp is missing or empty, even if a new server address is
        // present.
        if (null == newIp || newIp.isEmpty())
        {
            LOG.error("No new IP address to apply");
            return false;
        }
        LOG.info("Changing the collector IP {} to {} and the server IP {} to {}; old address gone from"
                + " this machine: {}; unattended: {}", ContextUtil.getStrValueFromCtx("oldIp"), newIp,
                ContextUtil.getStrValueFromCtx("oldServerIp"), newServerIp,
                ContextUtil.getStrValueFromCtx("isServerIPChange"), fromTextField);
        // LinkedHashMap keeps the keys in insertion order: collector, then the optional server,
        // then manage.
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put(ToolsHelper.COLLECTOR_IP, newIp);
        // Without a new server address, the server key is left out of the map.
        if (null != newServerIp && !newServerIp.isEmpty())
        {
            settings.put(ToolsHelper.SERVER_IP, newServerIp);
        }
        // Computed at the moment of the change rather than taken from the context.
        settings.put(ToolsHelper.MANAGE_IP, ToolsHelper.getManageIp());
        try
        {
            ContextUtil.saveSettings(settings);
        }
        catch (IOException e)
        {
            // A failed write returns false without a message box, whichever way the change was
            // requested.
            LOG.error("Cannot write the new addresses to the settings", e);
            return false;
        }
        if (!fromTextField)
        {
            // Shown only after a successful write, and it blocks until the user closes it.
            OptionPane.showInfoDialog(ResMgr.getString("LEGO.CHANGEIP.SUCCESS"));
        }
        return true;
    }
}
