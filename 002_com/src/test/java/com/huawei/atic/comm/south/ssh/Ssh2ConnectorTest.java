/*
 * Checks Ssh2Connector against one simulated device shared by both tests through the static field.
 * startDevice fills that field before any test, and stopDevice stops the device after all of them.
 * One test logs in with a password and reads a paged command. The other pins the host key: the
 * device's own key is accepted, and a freshly generated key is refused with a checked error.
 */
package com.huawei.atic.comm.south.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.atic.sdk.util.AticSdkConstants;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.comm.south.LoopbackDevice;

import java.security.KeyPairGenerator;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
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
        String out = ssh.executeCommand("display device", AticSdkConstants.REGEX_LIST);
        ssh.close();
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is
        // exactly the number of "Registered" occurrences even when one ends the text; the listing
        // must contain four.
        assertEquals(4, out.split("Registered", -1).length - 1);
        assertTrue(out.contains("LPU"));
        // No "More" left shows the paging prompts were answered and removed. The output ending
        // with the device prompt shows reading went on past the first page up to the prompt.
        assertFalse(out.contains("More"));
        assertTrue(out.trim().endsWith("<DEVICE-1>"));
    }

    /** With a host key set, only the device holding that key is accepted. */
    @Test
    public void checksTheHostKeyWhenOneIsSet() throws Exception {
        Ssh2Connector ssh = new Ssh2Connector();
        // The key the device itself reports, so this connect must succeed.
        ssh.setHostKey(device.sshHostKey());
        ssh.connect(LoopbackDevice.IP, device.ssh, LoopbackDevice.USER, new StringBuffer(LoopbackDevice.PASSWORD),
            null, null, 4, 5, 2);
        assertTrue(ssh.isConnected());
        ssh.close();

        Ssh2Connector other = new Ssh2Connector();
        // A throwaway 1024-bit RSA key, certainly different from the device's key.
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(1024);
        // PublicKeyEntry.toString gives the OpenSSH one-line form, "type key"; index 1 keeps only
        // the encoded key field.
        other.setHostKey(PublicKeyEntry.toString(rsa.generateKeyPair().getPublic()).split(" ")[1]);
        try {
            other.connect(LoopbackDevice.IP, device.ssh, LoopbackDevice.USER,
                new StringBuffer(LoopbackDevice.PASSWORD), null, null, 4, 5, 2);
            fail("an unknown host key should be refused");
        } catch (LegoCheckedException e) {
            // The refusal surfaces as LegoCheckedException carrying this code; if connect returned
            // normally, the fail above ends the test instead.
            assertEquals(660010L, e.getErrorCode());
        }
    }
}
