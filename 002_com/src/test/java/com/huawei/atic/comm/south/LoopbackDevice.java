/*
 * Runs a device simulator in-process on a loopback address so the connector and job tests have
 * something real to talk to. Construction picks a free port for each service: SNMP over UDP, and
 * telnet, SSH, FTP and two REST services over TCP. It also makes a fresh temporary directory as
 * the device's file area and starts the device with all of these as options. The public fields
 * expose those ports and that directory to tests. state() and sshHostKey() reach into the running
 * device, and stop() must be called when a test is done with it.
 */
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
 * Starts the stand-in device on 127.0.0.1 (or another loopback address), each service on a free
 * port.
 */
public final class LoopbackDevice {

    /**
     * Bind address used by the public constructor; tests that use that constructor connect to this
     * constant, so it has to match the ip field in that case.
     */
    public static final String IP = "127.0.0.1";

    public static final String USER = "admin";

    public static final String PASSWORD = "Admin@123";

    /** The address the device serves on. */
    public final String ip;

    /**
     * Each port number is probed by freeUdpPort or freeTcpPort on the same address before the
     * device starts, then passed to it as an option.
     */
    public final int snmp;

    public final int telnet;

    public final int ssh;

    public final int ftp;

    public final int ddos;

    public final int nfa;

    /**
     * Temporary directory passed as --files; a test can read what a client uploaded straight from
     * it.
     */
    public final Path files;

    private final DeviceMain device;

    /** Extra options go to the device program as they are, e.g. "--v3-priv", "AES256". */
    public LoopbackDevice(String... extra) throws Exception {
        this(IP, extra);
    }

    /** On the given loopback address, e.g. "127.0.7.1". */
    public static LoopbackDevice at(String ip, String... extra) throws Exception {
        return new LoopbackDevice(ip, extra);
    }

    /**
     * The ports and the directory are settled first because the option array below is built from
     * these fields.
     */
    private LoopbackDevice(String ip, String[] extra) throws Exception {
        this.ip = ip;
        snmp = freeUdpPort(ip);
        telnet = freeTcpPort(ip);
        ssh = freeTcpPort(ip);
        ftp = freeTcpPort(ip);
        ddos = freeTcpPort(ip);
        nfa = freeTcpPort(ip);
        files = Files.createTempDirectory("device-files");
        String[] base = {"--ip", ip, "--snmp", "" + snmp, "--telnet", "" + telnet, "--ssh", "" + ssh, "--ftp", "" + ftp,
            "--ddos-rest", "" + ddos, "--nfa-rest", "" + nfa, "--files", files.toString(),
            "--certs", "run/components/atic/Tomcat6/certs"};
        // The extra options follow the fixed ones; with no extra options args is just a copy of
        // base.
        String[] args = new String[base.length + extra.length];
        System.arraycopy(base, 0, args, 0, base.length);
        System.arraycopy(extra, 0, args, base.length, extra.length);
        // The started device is kept for state(), sshHostKey() and stop(); if start throws, the
        // constructor fails with it.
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

    /**
     * Binding port 0 lets the operating system pick an unused port. Try-with-resources closes the
     * probe socket before returning, so only the number is kept and the device binds it later. A
     * backlog of 1 is enough because nothing connects to the probe. A bind or lookup failure
     * becomes an unchecked IllegalStateException.
     */
    private static int freeTcpPort(String ip) {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(ip))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same probe for UDP, used only for the SNMP port.
     */
    private static int freeUdpPort(String ip) {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName(ip))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
