package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the packets of each zone. No caller uses a method of it yet.
 */
public interface ZonePacketService extends Remote {
}
