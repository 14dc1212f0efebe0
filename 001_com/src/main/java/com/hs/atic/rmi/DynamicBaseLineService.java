package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the dynamic baseline. No caller uses a method of it yet.
 */
public interface DynamicBaseLineService extends Remote {
}
