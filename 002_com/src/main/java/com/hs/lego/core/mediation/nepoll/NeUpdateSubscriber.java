/*
 * Refreshes ping polling for topology objects reported as changed, taking a map of managed objects
 * keyed by moId. onMessage skips values that are not TopoObject or that have no IP. updatePollTask
 * drops objects without ping support and passes a new PingPoll, holding the current address and
 * name, to the PollPlugin singleton's updatePingPoll.
 */
package com.hs.lego.core.mediation.nepoll;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.util.Collection;
import java.util.Map;

public class NeUpdateSubscriber {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    public void onMessage(Map<Long, ManagedObject> msgObj) {
        if (null == msgObj) {
            LOGGER.error("recv a null message object, message type: COMMAND_RES_UPDATE");
            return;
        }

        // One try covers the whole loop, so an exception on one object stops the rest of the batch
        // and is only logged.
        try {
            Collection<ManagedObject> moList = msgObj.values();
            LOGGER.info("recv a COMMAND_RES_UPDATE message, moIds: " + msgObj.keySet());
            for (ManagedObject mo : moList) {
                if (mo instanceof TopoObject) {
                    TopoObject topoMo = (TopoObject) mo;
                    String moIP = topoMo.getIpAddress();
                    // An object whose IP is now null is skipped without any call to PollPlugin, so
                    // no poll is added, updated or removed for it here.
                    if (null == moIP) {
                        LOGGER.error("moIP is null, can not add a poll task.");
                        continue;
                    }

                    LOGGER.info("TopoObject contained in COMMAND_RES_UPDATE message which moId: " + topoMo.getMoId() + ", moIP: " + moIP);

                    updatePollTask(moIP, topoMo);
                }
            }
        } catch (Exception e) {
            LOGGER.error("", e);
        }
    }

    /**
     * 用新的IP和名称更新设备的ping轮询任务
     *
     * @param moIP
     * @param topoMo
     */
    private void updatePollTask(String moIP, TopoObject topoMo) {
        // Only ping support is checked here, not the NFA or NfaCluster type. A new address gives
        // the device a new PingPoll, whose state starts fresh; the same address keeps its poll.
        long moId = topoMo.getMoId();
        String moName = topoMo.getName();
        // Returning here makes no plugin call, so an existing poll for this moId is not removed
        // when the device loses ping support.
        if (!topoMo.getSupportPing()) {
            LOGGER.error("no support ping,ip:" + moIP + ",moId:" + moId + ",moName:" + moName);
            return;
        }
        PollPlugin.getInstance().updatePingPoll(new PingPoll(moId, moIP, moName));
    }

}
