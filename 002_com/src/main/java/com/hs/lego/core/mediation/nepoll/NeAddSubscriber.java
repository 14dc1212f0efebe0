/*
 * Starts ping polling for topology objects reported as added, taking a map of managed objects
 * keyed by moId. onMessage drops values that are not TopoObject or that have no IP.
 * constructPollTask then drops objects without ping support and those whose main type starts with
 * NFA or NfaCluster, and registers a new PingPoll with the PollPlugin singleton. These filters
 * match the startup ones, but here the IP check comes first.
 */
package com.hs.lego.core.mediation.nepoll;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.util.Collection;
import java.util.Map;

/**
 * 处理资源新增消息，为新增设备创建ping轮询任务
 *
 */
public class NeAddSubscriber {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    public void onMessage(Map<Long, ManagedObject> msgObj) {
        if (null == msgObj) {
            LOGGER.error("recv a null message object, message type: COMMAND_RES_ADD");
            return;
        }

        // One try wraps the whole loop, so an exception on one object stops the rest of the batch;
        // it is only logged, not rethrown to the sender.
        try {
            LOGGER.info("recv a COMMAND_RES_ADD message, moIds: " + msgObj.keySet());
            Collection<ManagedObject> moList = msgObj.values();
            // Only the map values are processed; the keys appear only in the log line above.
            for (ManagedObject mo : moList) {
                if (mo instanceof TopoObject) {
                    TopoObject topoMo = (TopoObject) mo;
                    String moIP = topoMo.getIpAddress();
                    if (null == moIP) {
                        LOGGER.error("moIP is null, can not add a poll task.");
                        continue;
                    }

                    LOGGER.info("TopoObject contained in COMMAND_RES_ADD message which moId: " + topoMo.getMoId() + ", moIP: " + moIP);

                    constructPollTask(moIP, topoMo);
                }
            }
        } catch (Exception e) {
            LOGGER.error("", e);
        }
    }

    /**
     * 构建诸如IP、moId、moName等成员变量
     *
     * @param moIP
     * @param topoMo
     */
    private void constructPollTask(String moIP, TopoObject topoMo) {
        long moId = topoMo.getMoId();
        String moName = topoMo.getName();
        if (!topoMo.getSupportPing()) {
            LOGGER.error("no support ping,ip:" + moIP + ",moId:" + moId + ",moName:" + moName);
            return;
        }
        // 跳过NFA设备和集群
        if (topoMo.getMainType().startsWith("NFA")) {
            LOGGER.info("Skip the NFA device " + topoMo.getName() + "when add device");
            return;
        }
        // startsWith is case-sensitive, so a main type of NfaCluster passes the NFA check above
        // and is caught only here.
        if (topoMo.getMainType().startsWith("NfaCluster")) {
            LOGGER.info("Skip the NfaCluster device " + topoMo.getName() + "when add device");
            return;
        }

        // The new poll starts with isOnline and isFirstTime both true, so its first reachable
        // result sends an online message.
        PollPlugin.getInstance().addPingPoll(new PingPoll(moId, moIP, moName));
    }

}
