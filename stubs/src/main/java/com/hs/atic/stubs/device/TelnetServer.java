/*
 * Stands in for: the telnet service of a managed network security device. Each connection gets
 * the device's command line (DeviceCli) with its login; at most five users at a time.
 */
package com.hs.atic.stubs.device;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class TelnetServer implements Runnable {

    private static final int MAX_USERS = 5;

    private final DeviceState state;

    private final ServerSocket server;

    private final AtomicInteger users = new AtomicInteger();

    public TelnetServer(DeviceState state, String ip, int port) throws IOException {
        this.state = state;
        this.server = new ServerSocket(port, 50, InetAddress.getByName(ip));
        Thread t = new Thread(this, "stand-in telnet " + port);
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "stand-in telnet session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            if (users.incrementAndGet() > MAX_USERS) {
                OutputStream out = socket.getOutputStream();
                out.write("\r\nAll user interfaces are used, please try later!\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            new DeviceCli(state, socket.getInputStream(), socket.getOutputStream()).run(true);
        } catch (IOException e) {
            // The client went away.
        } finally {
            users.decrementAndGet();
            try {
                socket.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    public void close() throws IOException {
        server.close();
    }
}
