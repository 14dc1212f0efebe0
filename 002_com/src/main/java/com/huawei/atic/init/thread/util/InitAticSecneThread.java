/*
 * Holds seven background threads in a lazily created singleton. In init, it names each thread and
 * hands it to the AticBackendThreadUtil singleton for registration. The threads arrive through the
 * setters, so every one must be set before init is called; a field left null makes init throw at
 * its setName call, and the threads after it are not registered. Two threads also get
 * setStart(true) here, and DeleteMonitorData's loop ends at once if its flag is still false when
 * it runs.
 */
package com.huawei.atic.init.thread.util;

import com.huawei.atic.alarm.service.SenceAlarmTransformThread;
import com.huawei.atic.schedule.AticBackendThreadUtil;

public class InitAticSecneThread {
    private AddCollectorThread addCollectorThread;
    private CheckCollectorStateThread checkCollectorStateThread;
    private MonitorDevIfTrafficThread monitorDevIfTrafficThread;
    private MonitorNfaDeviceThread monitorNfaDeviceThread;
    private DeleteMonitorData deleteMonitorData;
    private SenceAlarmTransformThread senceAlarmTransformThread;
    private MonitorCpuMemUsageThread monitorCpuMemUsageThread;

    private InitAticSecneThread() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation runs that creation once.
     */
    private static class InitAticSecneThreadHolder {
        private static InitAticSecneThread instance = new InitAticSecneThread();
    }

    /**
     *
     * 返回InitAticSecneThread单例对象
     *
     * @return InitAticSecneThread对象
     */
    public static InitAticSecneThread getInstance() {
        return InitAticSecneThreadHolder.instance;
    }

    /**
     * 设置线程名称并注册到后台线程管理
     */
    public void init() {
        // Each thread is named before it is handed over, so it carries that name from registration
        // on.
        AticBackendThreadUtil aticSecneBackgroupThreadUtil = AticBackendThreadUtil
                .getInstance();

        addCollectorThread.setName("addCollectorThread");
        aticSecneBackgroupThreadUtil.addAticBackendThread(addCollectorThread);

        checkCollectorStateThread.setName("checkCollectorStateThread");
        // The run flag is set before handing the thread over, so it is already true whenever the
        // thread is started.
        checkCollectorStateThread.setStart(true);
        aticSecneBackgroupThreadUtil
                .addAticBackendThread(checkCollectorStateThread);

        monitorDevIfTrafficThread.setName("monitorDevIfTrafficThread");
        aticSecneBackgroupThreadUtil
                .addAticBackendThread(monitorDevIfTrafficThread);

        monitorNfaDeviceThread.setName("monitorNfaDeviceThread");
        aticSecneBackgroupThreadUtil
                .addAticBackendThread(monitorNfaDeviceThread);

        deleteMonitorData.setName("deleteMonitorData");
        // Without this, DeleteMonitorData.run sees start false and only logs its start and stop
        // messages.
        deleteMonitorData.setStart(true);
        aticSecneBackgroupThreadUtil.addAticBackendThread(deleteMonitorData);

        senceAlarmTransformThread.setName("senceAlarmTransformThread");
        aticSecneBackgroupThreadUtil
                .addAticBackendThread(senceAlarmTransformThread);

        // Replaces the name "MonitorCpuMemUsageThread" that this class's constructor passes to
        // Thread.
        monitorCpuMemUsageThread.setName("monitorCpuMemUsageThread");
        aticSecneBackgroupThreadUtil
                .addAticBackendThread(monitorCpuMemUsageThread);
    }

    /**
     * The accessors below are how the seven threads are supplied; init reads these fields as they
     * are set here.
     */
    public AddCollectorThread getAddCollectorThread() {
        return addCollectorThread;
    }

    public void setAddCollectorThread(AddCollectorThread addCollectorThread) {
        this.addCollectorThread = addCollectorThread;
    }

    public CheckCollectorStateThread getCheckCollectorStateThread() {
        return checkCollectorStateThread;
    }

    public void setCheckCollectorStateThread(
            CheckCollectorStateThread checkCollectorStateThread) {
        this.checkCollectorStateThread = checkCollectorStateThread;
    }

    public MonitorDevIfTrafficThread getMonitorDevIfTrafficThread() {
        return monitorDevIfTrafficThread;
    }

    public void setMonitorDevIfTrafficThread(
            MonitorDevIfTrafficThread monitorDevIfTrafficThread) {
        this.monitorDevIfTrafficThread = monitorDevIfTrafficThread;
    }

    public MonitorNfaDeviceThread getMonitorNfaDeviceThread() {
        return monitorNfaDeviceThread;
    }

    public void setMonitorNfaDeviceThread(
            MonitorNfaDeviceThread monitorNfaDeviceThread) {
        this.monitorNfaDeviceThread = monitorNfaDeviceThread;
    }

    public DeleteMonitorData getDeleteMonitorData() {
        return deleteMonitorData;
    }

    public void setDeleteMonitorData(DeleteMonitorData deleteMonitorData) {
        this.deleteMonitorData = deleteMonitorData;
    }

    public SenceAlarmTransformThread getSenceAlarmTransformThread() {
        return senceAlarmTransformThread;
    }

    public void setSenceAlarmTransformThread(
            SenceAlarmTransformThread senceAlarmTransformThread) {
        this.senceAlarmTransformThread = senceAlarmTransformThread;
    }

    public MonitorCpuMemUsageThread getMonitorCpuMemUsageThread() {
        return monitorCpuMemUsageThread;
    }

    public void setMonitorCpuMemUsageThread(
            MonitorCpuMemUsageThread monitorCpuMemUsageThread) {
        this.monitorCpuMemUsageThread = monitorCpuMemUsageThread;
    }
}
