package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for attack data. No caller uses a method of it yet.
 */
public interface AttackDataServiceRMI extends Remote {
}
