/*
 * Starts the collector with a service port setting that is not a number and expects it to fall
 * back to port 33099 and answer over RMI there.
 */
package com.hs.atic.collector.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import com.hs.atic.rmi.SecneCollectorRMIProxy;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class MainDefaultPortTest {

    private static boolean inUse(int port) throws IOException {
        try (ServerSocket socket = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"))) {
            return false;
        } catch (BindException e) {
            return true;
        }
    }

    @Test
    public void badServicePortFallsBackTo33099() throws Exception {
        // Skips rather than fails when 33099 is already taken, because the later inUse check could
        // not tell the collector's bind from someone else's.
        assumeTrue("port 33099 is taken on this machine", !inUse(33099));
        TestCollector.start("not a port");
        assertEquals(1, new SecneCollectorRMIProxy().getSysManagerService("127.0.0.1")
                .sayHello("127.0.0.1", "127.0.0.1").getState());
        assertEquals(true, inUse(33099));
    }
}
