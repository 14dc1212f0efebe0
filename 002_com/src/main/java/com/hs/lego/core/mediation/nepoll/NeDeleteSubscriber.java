/*
 * Stops ping polling for topology objects reported as deleted. It asks the PollPlugin singleton to
 * remove the poll for each TopoObject's moId in the map.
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
 * 处理资源删除消息，移除对应设备的ping轮询任务
 *
 */
public class NeDeleteSubscriber {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    public void onMessage(Map<Long, ManagedObject> msgObj) {
        if (null == msgObj) {
            LOGGER.error("recv a null message object, message type: COMMAND_RES_DEL");
            return;
        }

        try {
            LOGGER.info("recv a COMMAND_RES_DEL message, moIds: " + msgObj.keySet());
            Collection<ManagedObject> moList = msgObj.values();
            for (ManagedObject mo : moList) {
                if (mo instanceof TopoObject) {
                    // Only the moId is used. Removal is requested even for objects that were never
                    // polled, such as NFA devices or devices without ping support.
                    long moId = mo.getMoId();
                    PollPlugin.getInstance().removePingPoll(moId);
                }
            }
        } catch (Exception e) {
            LOGGER.error("", e);
        }
    }

}
