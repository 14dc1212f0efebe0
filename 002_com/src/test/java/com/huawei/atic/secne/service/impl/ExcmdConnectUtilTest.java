/*
 * Runs commands through ExcmdConnectionPool against one LoopbackDevice started for the whole
 * class, so log hosts and configuration set by one test stay for the next. para(...) builds login
 * parameters whose node moId is the key the pool uses. run(...) borrows a util for that moId, runs
 * the commands with AticSdkConstants.REGEX_LIST and always releases it. Each test uses its own
 * moIds (1, 2 and 3), so no test borrows another's connection.
 */
package com.huawei.atic.secne.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.atic.sdk.util.AticSdkConstants;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.south.model.TelnetPara;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Command runs as the device service makes them: a pooled ExcmdConnectUtil per device, over telnet
 * (protocol type 0) or SSH (any other type).
 */
public class ExcmdConnectUtilTest {

    private static LoopbackDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice();
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    private static TelnetPara para(long moid, int protocolType, String password) {
        Node node = new Node();
        node.setMoId(moid);
        node.setIpAddress(LoopbackDevice.IP);
        TelnetPara para = new TelnetPara();
        para.setNode(node);
        para.setProtocolType(protocolType);
        // The port follows the protocol type: telnet for 0, SSH for any other.
        para.setPort(0 == protocolType ? device.telnet : device.ssh);
        para.setAuthMode(1);
        para.setLoginUser(LoopbackDevice.USER);
        para.setLoginPwd(DataProtectServiceConst.sdpEncryptLocal(password));
        para.setLoginTimeout(4);
        para.setResponseTimeout(5);
        return para;
    }

    private static List<String> run(TelnetPara para, String... cmds) {
        ExcmdConnectionPool pool = ExcmdConnectionPool.getInstance();
        ExcmdConnectUtil util = pool.getExcmdConnectUtil(para);
        try {
            return util.execCmdWithRegex(Arrays.asList(cmds), AticSdkConstants.REGEX_LIST, 0, true);
        } finally {
            // Released in finally, so a failing command still returns the util to the pool.
            pool.excmdConnectionRelease(para.getNode().getMoId(), util);
        }
    }

    /** Telnet: one output per command; the device keeps the log host; the released connection is reused. */
    @Test
    public void telnetRunsCommandsAndReusesTheConnection() {
        TelnetPara para = para(1L, 0, LoopbackDevice.PASSWORD);
        List<String> out = run(para, "system", "info-center loghost 10.0.0.9 port 3514");
        assertEquals(2, out.size());
        // The output of "system" ends with the system-view prompt in brackets.
        assertTrue(out.get(0).trim().endsWith("[DEVICE-1]"));
        assertTrue(device.state().logHosts().contains("10.0.0.9"));

        ExcmdConnectionPool pool = ExcmdConnectionPool.getInstance();
        // Two borrows without a release give two different utils.
        ExcmdConnectUtil first = pool.getExcmdConnectUtil(para);
        ExcmdConnectUtil second = pool.getExcmdConnectUtil(para);
        assertTrue(first != second);
        pool.excmdConnectionRelease(1L, first);
        pool.excmdConnectionRelease(1L, second);
        // After releasing first and then second, the next borrow returns first.
        assertSame(first, pool.getExcmdConnectUtil(para));
        pool.excmdConnectionRelease(1L, first);
    }

    /** SSH: an "undo ... all" waits for its Y/N answer; a refused password reaches the caller as 660010. */
    @Test
    public void sshConfirmsUndoAndKeepsTheLoginFailureCode() {
        device.state().addConfig("ddos-zone zone1");
        // "y" is sent as a separate command; it answers the confirmation that "undo ddos-zone all"
        // waits for. The second output holds the [Y/N] question.
        List<String> out = run(para(2L, 1, LoopbackDevice.PASSWORD), "system", "undo ddos-zone all", "y");
        assertTrue(out.get(1).contains("[Y/N]"));
        assertTrue(device.state().config().isEmpty());
        try {
            // moId 3 has no pooled connection yet, so this borrow must log in afresh with the
            // wrong password.
            run(para(3L, 1, "wrong"), "system");
            fail("login should fail");
        } catch (LegoCheckedException e) {
            assertEquals(660010L, e.getErrorCode());
        }
    }
}
