/*
 * Formats one HA log line as "[name] msg ip: result"; it is a pure string function with no state.
 */
package com.hs.ha;

/**
 * Builds the HA log lines.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * One line telling the outcome of a check on one heartbeat, e.g.
     * "[heartbeat1] Remote heartbeat check 127.0.0.1: success".
     */
    public static String getInfoMessage(String msg, String result, String name, String ip) {
        return "[" + name + "] " + msg + " " + ip + ": " + result;
    }
}
