package com.huawei.atic.comm.south;

import com.hs.atic.stubs.device.DeviceMain;
import com.hs.atic.stubs.device.DeviceState;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the stand-in device on 127.0.0.1, each service on a free port.
 */
public final class LoopbackDevice {

    public static final String IP = "127.0.0.1";

    public static final String USER = "admin";

    public static final String PASSWORD = "Admin@123";

    public final int snmp = freeUdpPort();

    public final int telnet = freeTcpPort();

    public final int ssh = freeTcpPort();

    public final int ftp = freeTcpPort();

    public final int ddos = freeTcpPort();

    public final int nfa = freeTcpPort();

    public final Path files;

    private final DeviceMain device;

    /** Extra options go to the device program as they are, e.g. "--v3-priv", "AES256". */
    public LoopbackDevice(String... extra) throws Exception {
        files = Files.createTempDirectory("device-files");
        String[] base = {"--ip", IP, "--snmp", "" + snmp, "--telnet", "" + telnet, "--ssh", "" + ssh, "--ftp", "" + ftp,
            "--ddos-rest", "" + ddos, "--nfa-rest", "" + nfa, "--files", files.toString()};
        String[] args = new String[base.length + extra.length];
        System.arraycopy(base, 0, args, 0, base.length);
        System.arraycopy(extra, 0, args, base.length, extra.length);
        device = new DeviceMain(args).start();
    }

    public DeviceState state() {
        return device.getState();
    }

    public String sshHostKey() {
        return device.getSshHostKey();
    }

    public void stop() throws IOException {
        device.stop();
    }

    private static int freeTcpPort() {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(IP))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freeUdpPort() {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName(IP))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
