package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for protocol queries on captured packets. No caller uses a method of it yet.
 */
public interface PcapProtocolQueryService extends Remote {
}
