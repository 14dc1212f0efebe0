/*
 * Remote contract that a server calls to push severity rules and blackhole NP entries to one
 * collector.
 */
package com.hs.atic.rmi;

import com.hs.atic.sdk.bis.form.BlackholeNpForm;
import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Receives the fault severity rules and the blackhole NP settings the server pushes to a collector,
 * bound as "notifyFaultSeverityRuleService". Each call replaces what was pushed before.
 */
public interface NotifyFaultSeverityRuleService extends Remote {

    /**
     * The whole rule list travels in one call and is serialized by RMI.
     */
    void batchNotifySeverityRule(List<FaultSeverityRuleForm> rules) throws RemoteException;

    /**
     * All blackhole NP entries travel together in one call.
     */
    void saveAllConfigBlackholeNpData(List<BlackholeNpForm> blackholeNps) throws RemoteException;
}
