package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for service learning. No caller uses a method of it yet.
 */
public interface ServiceLearningRMIService extends Remote {
}
