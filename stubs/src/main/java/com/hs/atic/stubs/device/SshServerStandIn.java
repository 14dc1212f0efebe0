/*
 * Stands in for: the SSH service of a managed network security device: password login, the
 * device's command line (DeviceCli) in a shell channel, and SFTP over the device's file area.
 * It offers an ssh-rsa host key, aes256-ctr and hmac-sha2-256, as the project's client needs.
 */
package com.hs.atic.stubs.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.session.ServerSession;
import org.apache.sshd.server.auth.password.PasswordAuthenticator;
import org.apache.sshd.server.shell.ShellFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public final class SshServerStandIn {

    private final SshServer sshd;

    public SshServerStandIn(final DeviceState state, DeviceKeys keys, String ip, int port, Path files)
            throws IOException {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost(ip);
        sshd.setPort(port);
        sshd.setKeyPairProvider(KeyPairProvider.wrap(keys.getKeyPair()));
        sshd.setSignatureFactories(Arrays.<NamedFactory<Signature>>asList(BuiltinSignatures.rsaSHA512,
                BuiltinSignatures.rsaSHA256, BuiltinSignatures.rsa));
        sshd.setPasswordAuthenticator(new PasswordAuthenticator() {
            @Override
            public boolean authenticate(String username, String password, ServerSession session) {
                return state.getUser().equals(username) && state.getPassword().equals(password);
            }
        });
        sshd.setShellFactory(new ShellFactory() {
            @Override
            public Command createShell(ChannelSession channel) {
                return new CliCommand(state);
            }
        });
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(files.toAbsolutePath()));
        sshd.start();
    }

    public void close() throws IOException {
        sshd.stop(true);
    }

    /** The device command line on one shell channel. */
    private static final class CliCommand implements Command {
        private final DeviceState state;

        private InputStream in;

        private OutputStream out;

        private ExitCallback exit;

        CliCommand(DeviceState state) {
            this.state = state;
        }

        @Override
        public void setInputStream(InputStream in) {
            this.in = in;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            // The command line writes everything to its output.
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            this.exit = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new DeviceCli(state, in, out).run(false);
                    } catch (IOException e) {
                        // The client went away.
                    }
                    exit.onExit(0);
                }
            }, "stand-in ssh session");
            t.setDaemon(true);
            t.start();
        }

        @Override
        public void destroy(ChannelSession channel) {
            // The session thread ends when its input closes.
        }
    }
}
