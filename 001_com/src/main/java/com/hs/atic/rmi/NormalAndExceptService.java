package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for normal and abnormal data. No caller uses a method of it yet.
 */
public interface NormalAndExceptService extends Remote {
}
