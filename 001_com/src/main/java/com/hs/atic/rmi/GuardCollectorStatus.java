package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for guarding the collector status. No caller uses a method of it yet.
 */
public interface GuardCollectorStatus extends Remote {
}
