package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the DNS source Top-N of the zones. No caller uses a method of it yet.
 */
public interface ZoneDnsTopNServiceRmi extends Remote {
}
