/*
 * Template for HA monitors. run loops forever and calls check on each round. check asks the
 * subclass for a health index, updates the count of consecutive failures against the threshold,
 * asks the subclass for an action and logs; the action then goes to Manager.doAction. Subclasses
 * supply start, stop, the index and the action rule, while the counters live here.
 */
package com.hs.ha.monitor;

import com.hs.ha.LogManager;
import com.hs.ha.Manager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base of the HA monitors. Each round measures the monitor's health index (0 to 100) and counts
 * failed rounds: a round whose index is below the monitor threshold counts as failed, a round at
 * or above it clears the count. The subclass then decides the action from the count.
 */
public abstract class BasicMonitor {

    private static Logger logger = LogManager.getInstance().getHaLog();

    /** What the monitor watches; for the heartbeat monitor, MonitorInfo links. */
    protected List monitorInfoList = new ArrayList();

    private String name;

    /**
     * With the default of 0, only a negative index counts as a failure.
     */
    private int monitorThreshold;

    /**
     * Consecutive failed rounds; one good round resets it to 0.
     */
    private int failedTimes;

    /**
     * check only logs this value; the decision that uses it belongs to getActionType.
     */
    private int maxFaileTimes = 3;

    public abstract void start() throws Exception;

    public abstract void stop() throws Exception;

    protected abstract int monitorHaIndex();

    /** 0 for no action, else the action for the Manager to carry out. */
    public abstract int getActionType();

    /**
     * One round: measures the index, counts it, and returns the action decided.
     */
    public int check() {
        int index = monitorHaIndex();
        // For example, with a threshold of 50, indexes 40, 30 and 60 give counts of 1, 2 and then
        // 0.
        if (index < monitorThreshold) {
            failedTimes++;
        } else {
            failedTimes = 0;
        }
        // getActionType runs after the count is updated, so it sees this round's result.
        int action = getActionType();
        logger.info(name + ": index " + index + ", failed " + failedTimes + " of " + maxFaileTimes
                + ", primary " + Manager.getInstance().isCurrHaPrimary() + ", action " + action);
        return action;
    }

    /**
     * Runs a round every interval milliseconds and has the Manager carry out each action, until
     * the thread is interrupted.
     */
    public void run(long interval) throws InterruptedException {
        while (true) {
            // Any exception from check or doAction also ends the loop.
            Manager.getInstance().doAction(check());
            // The sleep comes after the action, so the first round runs at once; an interrupt
            // during the sleep ends the loop with InterruptedException.
            Thread.sleep(interval);
        }
    }

    public void setMonitorInfoList(List monitorInfoList) {
        this.monitorInfoList = monitorInfoList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMonitorThreshold(int monitorThreshold) {
        this.monitorThreshold = monitorThreshold;
    }

    public int getFailedTimes() {
        return failedTimes;
    }

    public int getMaxFaileTimes() {
        return maxFaileTimes;
    }

    public void setMaxFaileTimes(int maxFaileTimes) {
        this.maxFaileTimes = maxFaileTimes;
    }
}
