package com.hs.atic.rmi;

import java.rmi.Remote;

/**
 * Remote service of the collector for the success rate of analysis. No caller uses a method of it yet.
 */
public interface AnalyzeSuccessRateService extends Remote {
}
