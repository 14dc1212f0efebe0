package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the devices at this collector. No caller uses a method of it yet.
 */
public interface CollectorLocationDev extends Remote {
}
