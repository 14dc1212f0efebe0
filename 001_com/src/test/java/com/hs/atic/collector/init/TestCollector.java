/*
 * Starts a full collector inside the test JVM. It makes a fresh directory under target and runs
 * the project's keystore script into it. It then hands the collector that path and free ports
 * through system properties before calling Main.start.
 */
package com.hs.atic.collector.init;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the collector in this JVM on free loopback ports, with stores made by the project's
 * keystore script.
 */
final class TestCollector {

    private TestCollector() {
    }

    /**
     * The port is free once this socket closes, but something else can take it before the
     * collector binds it.
     */
    static int freeTcpPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static int freeUdpPort() throws IOException {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * @return the registry port
     */
    static int start(String servicePort) throws Exception {
        // The paths are relative to the working directory, so the tests must run where target and
        // ../scripts exist.
        File dir = Files.createTempDirectory(Paths.get("target"), "collector").toFile().getAbsoluteFile();
        Process script = new ProcessBuilder("bash", "../scripts/make-keystores.sh", dir.getPath()).inheritIO().start();
        if (script.waitFor() != 0) {
            throw new IllegalStateException("make-keystores.sh failed");
        }
        int registryPort = freeTcpPort();
        // System properties are JVM-wide, so a second start in the same JVM overwrites the
        // settings of the first.
        System.setProperty("install.path", dir.getPath());
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        System.setProperty("CollectorRmiPort", String.valueOf(registryPort));
        // Passed through as given, so a test can supply a value that is not a number.
        System.setProperty("CollectorRmiServicePort", servicePort);
        System.setProperty("event.port", String.valueOf(freeUdpPort()));
        System.setProperty("nfa.port", String.valueOf(freeUdpPort()));
        System.setProperty("pcap.port", String.valueOf(freeUdpPort()));
        System.setProperty("jmx.html.port", String.valueOf(freeTcpPort()));
        new Main().start();
        return registryPort;
    }
}
