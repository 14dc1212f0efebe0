package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for data statistics. No caller uses a method of it yet.
 */
public interface DataStatService extends Remote {
}
