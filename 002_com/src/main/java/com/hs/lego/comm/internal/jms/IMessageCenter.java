/*
 * MessageCenter implements this, choosing subscribers by the message's command code.
 */
package com.hs.lego.comm.internal.jms;

/**
 * Delivers messages to the parts of the program that subscribed to them.
 */
public interface IMessageCenter {

    void sendMessage(MessageUnit message);
}
