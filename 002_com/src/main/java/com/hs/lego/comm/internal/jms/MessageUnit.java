/*
 * A plain carrier filled by setters and handed to IMessageCenter.sendMessage. Only cmdcode decides
 * which subscribers get it; the other fields travel untouched.
 */
package com.hs.lego.comm.internal.jms;

import java.io.Serializable;

/**
 * One in-process message: its command code, its payload, its kind and the application that sent
 * it.
 */
public class MessageUnit implements Serializable {

    private static final long serialVersionUID = 876785101010958796L;

    private long cmdcode;

    /**
     * Holds any payload. Java serialization of the message succeeds only when this object is
     * Serializable too.
     */
    private Object obj;

    private MessageTopic mt;

    private String sourceAppName;

    public long getCmdcode() {
        return cmdcode;
    }

    public void setCmdcode(long cmdcode) {
        this.cmdcode = cmdcode;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public MessageTopic getMt() {
        return mt;
    }

    public void setMt(MessageTopic mt) {
        this.mt = mt;
    }

    public String getSourceAppName() {
        return sourceAppName;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }
}
