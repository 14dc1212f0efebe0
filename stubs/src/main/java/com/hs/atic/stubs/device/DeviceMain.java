/*
 * Stands in for: a managed network security device on the network. It starts, on the loopback
 * address and ports it is given, the device's SNMP agent, telnet and SSH command lines, FTP and
 * SFTP, and its two HTTPS REST interfaces, all answering from one DeviceState.
 *
 * Options (defaults in brackets): --ip [127.0.0.1] --snmp [1161] --telnet [2323] --ssh [2222]
 * --ftp [2121] --ddos-rest [8443] --nfa-rest [9443] --files [a new temporary directory]
 * --user [admin] --password [Admin@123] --login-mode [1] --community [public] --api-key [ApiKey@123]
 * --model [the state's default] --nfa-model [NFA100]
 * --v3-user [v3user] --v3-auth [SHA] --v3-auth-pwd [Auth@1234] --v3-priv [AES128] --v3-priv-pwd [Priv@1234]
 * --certs [none: a folder to write the issuer of the HTTPS certificate to, as stand-in-device-IP.cer]
 * A port of 0 leaves that service off.
 */
package com.hs.atic.stubs.device;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.sshd.common.config.keys.PublicKeyEntry;

public final class DeviceMain {

    private final DeviceState state = new DeviceState();

    private final Map<String, String> options = new HashMap<String, String>();

    private SnmpAgent snmp;

    private TelnetServer telnet;

    private SshServerStandIn ssh;

    private FtpStandIn ftp;

    private RestInterfaces rest;

    private DeviceKeys keys;

    public DeviceMain(String... args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) {
                throw new IllegalArgumentException("not an option: " + args[i]);
            }
            options.put(args[i].substring(2), args[i + 1]);
        }
        state.setUser(opt("user", state.getUser()));
        state.setPassword(opt("password", state.getPassword()));
        state.setLoginMode(Integer.parseInt(opt("login-mode", "1")));
        state.setReadCommunity(opt("community", state.getReadCommunity()));
        state.setApiKey(opt("api-key", state.getApiKey()));
        state.setModel(opt("model", state.getModel()));
        state.setNfaModel(opt("nfa-model", state.getNfaModel()));
    }

    public DeviceState getState() {
        return state;
    }

    private String opt(String name, String dflt) {
        String value = options.get(name);
        return null == value ? dflt : value;
    }

    private int port(String name, int dflt) {
        return Integer.parseInt(opt(name, String.valueOf(dflt)));
    }

    /** Starts every service whose port is not 0. */
    public DeviceMain start() throws Exception {
        String ip = opt("ip", "127.0.0.1");
        Path files = options.containsKey("files") ? Paths.get(options.get("files"))
                : Files.createTempDirectory("stand-in-device");
        Files.createDirectories(files);
        keys = new DeviceKeys(ip);
        if (options.containsKey("certs")) {
            Path certs = Files.createDirectories(Paths.get(options.get("certs")));
            Files.write(certs.resolve("stand-in-device-" + ip + ".cer"), DeviceKeys.issuer().getCertificate().getEncoded());
        }
        if (port("snmp", 1161) > 0) {
            String priv = opt("v3-priv", "AES128");
            snmp = new SnmpAgent(state, ip, port("snmp", 1161), opt("v3-user", "v3user"), opt("v3-auth", "SHA"),
                    opt("v3-auth-pwd", "Auth@1234"), "NONE".equalsIgnoreCase(priv) ? null : priv,
                    opt("v3-priv-pwd", "Priv@1234"));
        }
        if (port("telnet", 2323) > 0) {
            telnet = new TelnetServer(state, ip, port("telnet", 2323));
        }
        if (port("ssh", 2222) > 0) {
            ssh = new SshServerStandIn(state, keys, ip, port("ssh", 2222), files);
        }
        if (port("ftp", 2121) > 0) {
            ftp = new FtpStandIn(state, ip, port("ftp", 2121), files);
        }
        if (port("ddos-rest", 8443) > 0 && port("nfa-rest", 9443) > 0) {
            rest = new RestInterfaces(state, keys, ip, port("ddos-rest", 8443), port("nfa-rest", 9443));
        }
        return this;
    }

    /** The SSH host key as a device row keeps it: the base64 ssh-rsa public key, after start. */
    public String getSshHostKey() {
        return PublicKeyEntry.toString(keys.getKeyPair().getPublic()).split(" ")[1];
    }

    public void stop() throws IOException {
        if (null != snmp) {
            snmp.close();
        }
        if (null != telnet) {
            telnet.close();
        }
        if (null != ssh) {
            ssh.close();
        }
        if (null != ftp) {
            ftp.close();
        }
        if (null != rest) {
            rest.close();
        }
    }

    public static void main(String[] args) throws Exception {
        final DeviceMain device = new DeviceMain(args).start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    device.stop();
                } catch (IOException e) {
                    // Stopping anyway.
                }
            }
        });
        System.out.println("stand-in device started on " + device.opt("ip", "127.0.0.1"));
        Thread.currentThread().join();
    }
}
