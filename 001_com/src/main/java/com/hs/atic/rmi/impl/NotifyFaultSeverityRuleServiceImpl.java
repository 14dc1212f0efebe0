/*
 * Keeps, for the whole JVM, the fault severity rules and blackhole NP settings last pushed over
 * RMI. Each batch call copies the incoming list into an unmodifiable snapshot and swaps it into a
 * volatile static field. The static getters can then hand the list out without locking, and a
 * reader sees either the whole old list or the whole new one.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.collector.util.LogManager;
import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.NotifyFaultSeverityRuleService;
import com.hs.atic.rmi.ServerSocketFactory;
import com.hs.atic.sdk.bis.form.BlackholeNpForm;
import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the fault severity rules and the blackhole NP settings the server pushes; each push
 * replaces the list before it, and null counts as empty.
 */
public class NotifyFaultSeverityRuleServiceImpl extends UnicastRemoteObject implements NotifyFaultSeverityRuleService {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so every exported instance and every reader share one snapshot; it stays empty until
     * the first push.
     */
    private static volatile List<FaultSeverityRuleForm> rules = Collections.emptyList();

    private static volatile List<BlackholeNpForm> blackholeNps = Collections.emptyList();

    public NotifyFaultSeverityRuleServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf)
            throws RemoteException {
        super(port, csf, ssf);
    }

    @Override
    public void batchNotifySeverityRule(List<FaultSeverityRuleForm> list) throws RemoteException {
        // The whole reference is replaced, never the list's contents, which is what lets getRules
        // return the list directly.
        rules = copy(list);
        LogManager.getInstance().getRMILog().info("received " + rules.size() + " fault severity rules");
    }

    @Override
    public void saveAllConfigBlackholeNpData(List<BlackholeNpForm> list) throws RemoteException {
        blackholeNps = copy(list);
        LogManager.getInstance().getRMILog().info("received " + blackholeNps.size() + " blackhole NP settings");
    }

    /**
     * The elements are copied into a new ArrayList before wrapping, so later changes to the
     * caller's list do not show through. A null list becomes an empty one, so the getters never
     * return null.
     */
    private static <T> List<T> copy(List<T> list) {
        return list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<T>(list));
    }

    /**
     * @return the fault severity rules last pushed
     */
    public static List<FaultSeverityRuleForm> getRules() {
        return rules;
    }

    /**
     * @return the blackhole NP settings last pushed
     */
    public static List<BlackholeNpForm> getBlackholeNps() {
        return blackholeNps;
    }
}
