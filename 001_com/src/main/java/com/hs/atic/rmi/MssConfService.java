package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the MSS settings. No caller uses a method of it yet.
 */
public interface MssConfService extends Remote {
}
