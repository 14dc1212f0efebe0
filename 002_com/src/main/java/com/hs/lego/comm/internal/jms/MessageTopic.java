/*
 * Stored in MessageUnit.mt. MessageCenter routes by command code, not by kind.
 */
package com.hs.lego.comm.internal.jms;

/**
 * The kind of an in-process message: a command to act on, or data that changed.
 */
public enum MessageTopic {
    DATA,
    COMMAND
}
