package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the Top-N IP flows. No caller uses a method of it yet.
 */
public interface TopNIPFlowRmi extends Remote {
}
