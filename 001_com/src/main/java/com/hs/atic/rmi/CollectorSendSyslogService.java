package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the syslog the collector sends. No caller uses a method of it yet.
 */
public interface CollectorSendSyslogService extends Remote {
}
