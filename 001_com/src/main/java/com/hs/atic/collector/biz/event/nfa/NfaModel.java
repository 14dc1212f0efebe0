/*
 * The one listener instance for the flow-device port; ReceiveModel does the binding, receiving and
 * counting once start is called.
 */
package com.hs.atic.collector.biz.event.nfa;

import com.hs.atic.collector.biz.ReceiveModel;

/**
 * Receives the bin logs of the flow devices, on the UDP port of the setting nfa.port (9114).
 */
public final class NfaModel extends ReceiveModel {

    private static final NfaModel INSTANCE = new NfaModel();

    private NfaModel() {
        super("nfa.port", 9114);
    }

    public static NfaModel getInstance() {
        return INSTANCE;
    }
}
