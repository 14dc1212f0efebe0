/*
 * Registered through MessageCenter.subscribe under one or more command codes.
 */
package com.hs.lego.comm.internal.jms;

/**
 * A part of the program that takes the messages of a command code.
 */
public interface IMessageSubscriber {

    void onMessage(MessageUnit message);
}
