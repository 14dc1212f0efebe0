package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for packet capture. No caller uses a method of it yet.
 */
public interface CapturePcapService extends Remote {
}
