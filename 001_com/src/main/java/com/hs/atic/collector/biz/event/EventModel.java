/*
 * The single listener for the event port; all receiving and counting come from ReceiveModel, which
 * reads the port at start.
 */
package com.hs.atic.collector.biz.event;

import com.hs.atic.collector.biz.ReceiveModel;

/**
 * Receives events and logs, on the UDP port of the setting event.port (9110).
 */
public final class EventModel extends ReceiveModel {

    private static final EventModel INSTANCE = new EventModel();

    private EventModel() {
        super("event.port", 9110);
    }

    public static EventModel getInstance() {
        return INSTANCE;
    }
}
