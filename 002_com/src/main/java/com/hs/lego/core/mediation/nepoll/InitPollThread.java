/*
 * Runs once as a Runnable to start ping polling for the managed topology objects already known at
 * startup. It asks the injected IDataExplore for objects matching a condition with no user id and
 * isManaged set to true. For each object that passes the filters, it registers a new PingPoll with
 * the PollPlugin singleton.
 */
package com.hs.lego.core.mediation.nepoll;

import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObjectQueryCondition;
import com.hs.lego.cbb.resource.sdk.service.IDataExplore;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.util.List;

/**
 * 系统启动时主线程
 */
@SuppressWarnings("ALL")
class InitPollThread implements Runnable {
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Set only by the constructor and used in run without a null check, so it must be non-null
     * before run is called.
     */
    private IDataExplore dateExplorer = null;

    public InitPollThread(IDataExplore dateExplorer) {
        this.dateExplorer = dateExplorer;
    }

    /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
    @Override
    public void run() {
        TopoObjectQueryCondition condition = new TopoObjectQueryCondition();
        condition.setUserId(null);
        condition.setIsManaged(true);
        List<TopoObject> topoObjects = dateExplorer.getDataList(condition);

        for (TopoObject topoMo : topoObjects) {
            long moId = topoMo.getMoId();
            String moIP = topoMo.getIpAddress();
            String moName = topoMo.getName();

            // The checks run in this order: ping support, NFA prefix, NfaCluster prefix, then IP.
            // An NFA object with no IP is therefore logged as a skipped NFA device, not as a
            // missing IP.
            if (!topoMo.getSupportPing()) {
                LOGGER.error("no support ping,ip:" + moIP + ",moId:" + moId + ",moName:" + moName);
                continue;
            }

            // 跳过NFA设备
            if (topoMo.getMainType().startsWith("NFA")) {
                LOGGER.info("Skip the NFA device " + topoMo.getName() + " at the beginning");
                continue;
            }

            // 跳过NFA设备集群
            if (topoMo.getMainType().startsWith("NfaCluster")) {
                // startsWith is case-sensitive, so a main type such as NfaCluster does not match
                // the NFA prefix above and needs this separate check.
                LOGGER.info("Skip the NfaCluster device " + topoMo.getName() + " at the beginning");
                continue;
            }

            if (null == moIP) {
                LOGGER.error("moIP is null, can not add a poll task while starting, moId:" + moId);
                continue;
            }
            // The loop has no try/catch, so an exception thrown by any object ends run and skips
            // every object after it.
            PollPlugin.getInstance().addPingPoll(new PingPoll(moId, moIP, moName));
        }


    }

}
