package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the baseline data of the zones. No caller uses a method of it yet.
 */
public interface BaseLineDataServiceRmi extends Remote {
}
