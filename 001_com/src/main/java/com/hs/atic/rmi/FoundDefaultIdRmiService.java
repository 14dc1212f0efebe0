package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the relation of asset IDs and default asset IDs. No caller uses a method of it yet.
 */
public interface FoundDefaultIdRmiService extends Remote {
}
