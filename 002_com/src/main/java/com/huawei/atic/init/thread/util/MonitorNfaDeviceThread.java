package com.huawei.atic.init.thread.util;

/**
 * The flow devices' monitor among the scene threads. Nothing in the program says what it watches,
 * so it runs and does no work.
 */
public class MonitorNfaDeviceThread extends Thread {
}
