/*
 * A thread whose run writes one info line to the system log and returns, so the thread ends right
 * after start.
 */
package com.hs.atic.collector.biz.event.process;

import com.hs.atic.collector.util.LogManager;

/**
 * Initialises the collector's data from the server at start-up. Nothing in the program names
 * data to fetch yet, so it logs and ends.
 */
public class InitDataFromAticThread extends Thread {

    @Override
    public void run() {
        LogManager.getInstance().getSystemLog().info("no data to initialise from the server");
    }
}
