/*
 * Base of the collector's UDP listeners: a subclass supplies only a setting name and a default
 * port. start opens the socket and hands it to a new thread that loops in receive, passing each
 * sender's address to ReceiveCounter. The datagram contents are not kept. The socket field,
 * guarded by the lock of start, makes each instance bind only once.
 */
package com.hs.atic.collector.biz;

import com.hs.atic.collector.init.ModelInterface;
import com.hs.atic.collector.util.EventUtil;
import com.hs.atic.collector.util.LogManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;

/**
 * A UDP port of the collector that counts every datagram arriving on it. It listens on
 * java.rmi.server.hostname when set, else on every address; the port comes from a setting.
 */
public abstract class ReceiveModel implements ModelInterface {

    private static final Logger LOGGER = LogManager.getInstance().getSystemLog();

    private final String portSetting;

    private final int defaultPort;

    /**
     * Null until start succeeds; a failed bind leaves it null, so start can be tried again.
     */
    private DatagramSocket socket;

    protected ReceiveModel(String portSetting, int defaultPort) {
        this.portSetting = portSetting;
        this.defaultPort = defaultPort;
    }

    @Override
    public synchronized void start() throws IOException {
        if (socket != null) {
            return;
        }
        int port = defaultPort;
        String value = EventUtil.getEventConfigProperty(portSetting);
        if (value != null) {
            // A value that is not a number throws NumberFormatException out of start before
            // anything is bound.
            port = Integer.parseInt(value.trim());
        }
        String host = System.getProperty("java.rmi.server.hostname");
        InetSocketAddress address = host == null ? new InetSocketAddress(port)
                : new InetSocketAddress(InetAddress.getByName(host), port);
        socket = new DatagramSocket(address);
        // begin sets the start time only on its first call, so several listeners share one rate
        // period.
        ReceiveCounter.getInstance().begin();
        // The receiving thread works on this local copy rather than reading the field.
        final DatagramSocket receiving = socket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                receive(receiving);
            }
        }, getClass().getSimpleName() + " " + port);
        thread.start();
    }

    private void receive(DatagramSocket receiving) {
        // One buffer is reused for every packet; 65535 bytes holds the largest UDP datagram, so
        // none is cut short.
        byte[] buffer = new byte[65535];
        // The loop ends only once the socket is closed. A receive error is logged and the loop
        // goes on with the next packet.
        while (!receiving.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                receiving.receive(packet);
                ReceiveCounter.getInstance().record(packet.getAddress().getHostAddress());
            } catch (IOException e) {
                LOGGER.error(getClass().getSimpleName() + " receive error", e);
            }
        }
    }
}
