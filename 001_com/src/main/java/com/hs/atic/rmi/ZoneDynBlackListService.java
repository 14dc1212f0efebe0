package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the dynamic blacklist of each zone. No caller uses a method of it yet.
 */
public interface ZoneDynBlackListService extends Remote {
}
