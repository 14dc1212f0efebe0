package com.huawei.atic.alarm.service;

/**
 * The alarm transform among the scene threads. The first commit shows only its name and that it
 * is a thread, so it does no work.
 */
public class SenceAlarmTransformThread extends Thread {
}
