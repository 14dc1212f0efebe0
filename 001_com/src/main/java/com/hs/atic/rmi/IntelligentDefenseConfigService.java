package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the intelligent defence settings. No caller uses a method of it yet.
 */
public interface IntelligentDefenseConfigService extends Remote {
}
