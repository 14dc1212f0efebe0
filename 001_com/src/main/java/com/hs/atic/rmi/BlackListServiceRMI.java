package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the blacklist. No caller uses a method of it yet.
 */
public interface BlackListServiceRMI extends Remote {
}
