/*
 * Checks TelnetConnector against a simulated device started once for the class and stopped after
 * it. For each login mode 0 to 2, the device's mode is set first. The connector then logs in with
 * the same mode, reconnects and reads a paged listing. Afterwards a login with a mode different
 * from the device's is expected to be refused with a checked error.
 */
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

    /**
     * Each login mode reaches the prompt, also again on a reconnect; a paged listing comes back
     * whole, without paging marks.
     * A device asking for another login mode gives 526.
     */
    @Test
    public void logsInInEachModeAndReadsPagedOutput() throws Exception {
        for (int mode = 0; mode <= 2; mode++) {
            // The device is switched before connect, because the prompts it shows at login depend
            // on this state.
            device.state().setLoginMode(mode);
            TelnetConnector telnet = new TelnetConnector();
            telnet.connect(LoopbackDevice.IP, device.telnet, mode, LoopbackDevice.USER,
                new StringBuffer(LoopbackDevice.PASSWORD), 4, 5);
            // reConnect logs in again on the same connector, so the command below runs on the
            // second session of the round.
            telnet.reConnect();
            assertTrue(telnet.isConnected());
            String out = telnet.executeCommand("display device", AticSdkConstants.REGEX_LIST);
            telnet.close();
            // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the
            // "Registered" occurrences exactly; the mode in the message names the failing round.
            assertEquals("mode " + mode, 4, out.split("Registered", -1).length - 1);
            assertTrue(out.contains("LPU"));
            assertFalse(out.contains("More"));
            // No ESC character (0x1B) means terminal control sequences were removed from the
            // returned text.
            assertFalse(out.contains("\u001B"));
            assertTrue(out.trim().endsWith("<DEVICE-1>"));
        }
        // the device still asks for the password only (mode 2)
        try {
            // The loop left the device in mode 2, so asking for mode 1 does not match its prompts.
            new TelnetConnector().connect(LoopbackDevice.IP, device.telnet, 1, LoopbackDevice.USER,
                new StringBuffer(LoopbackDevice.PASSWORD), 4, 5);
            fail("login should fail");
        } catch (LegoCheckedException e) {
            assertEquals(526L, e.getErrorCode());
        }
    }
}
