package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for flow comparison. No caller uses a method of it yet.
 */
public interface FlowCompareService extends Remote {
}
