package com.huawei.atic.init.thread.util;

/**
 * The flow devices' monitor among the scene threads. The first commit shows only its name and that
 * it is a thread, so it does no work.
 */
public class MonitorNfaDeviceThread extends Thread {
}
