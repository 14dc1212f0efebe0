package com.huawei.atic.comm.south.telnet;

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

public class TelnetConnectorTest {

    private static LoopbackDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice();
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    /** Each login mode reaches the prompt; a paged listing comes back whole, without paging marks. */
    @Test
    public void logsInInEachModeAndReadsPagedOutput() throws Exception {
        for (int mode = 0; mode <= 2; mode++) {
            device.state().setLoginMode(mode);
            TelnetConnector telnet = new TelnetConnector();
            telnet.connect(LoopbackDevice.IP, device.telnet, mode, LoopbackDevice.USER,
                new StringBuffer(LoopbackDevice.PASSWORD), 4, 5);
            String out = telnet.executeCommand("display interface brief", AticSdkConstants.REGEX_LIST);
            telnet.close();
            assertEquals("mode " + mode, 24, out.split("GigabitEthernet1/0/", -1).length - 1);
            assertTrue(out.contains("NULL0"));
            assertFalse(out.contains("More"));
            assertFalse(out.contains("\u001B"));
            assertTrue(out.trim().endsWith("<DEVICE-1>"));
        }
    }

    /** A wrong password gives 514; a device asking for another login mode gives 526. */
    @Test
    public void failedLoginsGiveTheirCodes() throws Exception {
        device.state().setLoginMode(1);
        assertLoginFails(1, "wrong", 514L);
        device.state().setLoginMode(2);
        assertLoginFails(1, LoopbackDevice.PASSWORD, 526L);
    }

    private static void assertLoginFails(int mode, String password, long code) throws Exception {
        try {
            new TelnetConnector().connect(LoopbackDevice.IP, device.telnet, mode, LoopbackDevice.USER,
                new StringBuffer(password), 4, 5);
            fail("login should fail");
        } catch (LegoCheckedException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
