/*
 * The one listener for captured device packets; ReceiveModel binds the configured port at start
 * and only counts what arrives.
 */
package com.hs.atic.collector.biz.pcap;

import com.hs.atic.collector.biz.ReceiveModel;

/**
 * Receives the packets the devices capture, on the UDP port of the setting pcap.port (9112).
 */
public final class PcapModel extends ReceiveModel {

    private static final PcapModel INSTANCE = new PcapModel();

    private PcapModel() {
        super("pcap.port", 9112);
    }

    public static PcapModel getInstance() {
        return INSTANCE;
    }
}
