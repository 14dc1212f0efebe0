package com.huawei.atic.comm.south.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.atic.sdk.util.AticSdkConstants;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.comm.south.LoopbackDevice;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class Ssh2ConnectorTest {

    private static LoopbackDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice();
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    /** Password login with the client's only cipher and MAC; a paged listing comes back whole. */
    @Test
    public void logsInAndReadsPagedOutput() throws Exception {
        Ssh2Connector ssh = new Ssh2Connector();
        ssh.connect(LoopbackDevice.IP, device.ssh, LoopbackDevice.USER, new StringBuffer(LoopbackDevice.PASSWORD),
            null, null, 4, 5, 2);
        assertTrue(ssh.isConnected());
        String out = ssh.executeCommand("display interface brief", AticSdkConstants.REGEX_LIST);
        ssh.close();
        assertEquals(24, out.split("GigabitEthernet1/0/", -1).length - 1);
        assertTrue(out.contains("NULL0"));
        assertFalse(out.contains("More"));
        assertTrue(out.trim().endsWith("<DEVICE-1>"));
    }

    /** A refused password surfaces as the generic connection code 660010. */
    @Test
    public void wrongPasswordGivesConnectionCode() {
        try {
            new Ssh2Connector().connect(LoopbackDevice.IP, device.ssh, LoopbackDevice.USER, new StringBuffer("wrong"),
                null, null, 4, 5, 2);
            fail("login should fail");
        } catch (LegoCheckedException e) {
            assertEquals(660010L, e.getErrorCode());
        }
    }
}
