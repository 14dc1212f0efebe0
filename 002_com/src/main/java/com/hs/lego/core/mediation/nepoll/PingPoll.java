/*
 * Holds one device's ping target (moId, IP and name) and turns reachability results into status
 * messages on the COMMAND topic of the PollPlugin's message center. Two flags make it send only on
 * changes. sendOffLineMsg sends only while the device is counted as online. sendOnLineMsg sends on
 * its first call, and after that only while the device is counted as offline. Equality and hashing
 * use moId alone, so two polls for the same device with different IPs are equal.
 */
package com.hs.lego.core.mediation.nepoll;

import com.hs.lego.comm.internal.jms.IMessageCenter;
import com.hs.lego.comm.internal.jms.MessageTopic;
import com.hs.lego.comm.internal.jms.MessageUnit;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>ping拨测任务类</p>
 */
public class PingPoll implements Serializable {
    private static final long serialVersionUID = 312499003263152431L;
    /**
     * These are the values put into the message map under moId: 0 for online and -1 for offline.
     */
    private static final int STATUS_ONLINE = 0;
    private static final int STATUS_OFFLINE = -1;
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    private long moId;
    private String moIP;
    private String moName;
    /**
     * Either send method clears this flag once a message has gone out. While it is true, a
     * reachable result sends an online message even though isOnline already starts true.
     */
    private boolean isFirstTime = true;  // 框架首次运行标志，因为需要首次产生告警还原告警
    private boolean isOnline = true;  // 默认子任务是已上线

    public PingPoll(long moId, String moIP, String moName) {
        this.moId = moId;
        this.moIP = moIP;
        this.moName = moName;
    }

    /**
     * 发送PING不通的消息,供通知组件产生告警与导致状态变更
     */
    public void sendOffLineMsg() {
        try {
            LOGGER.warn("ping " + moIP + " is not reachable.");
            // isOnline starts true, so the first unreachable result sends a message at once;
            // repeated failures after that only log the warning.
            if (isOnline) {
                IMessageCenter mc = PollPlugin.getInstance().getMc();
                HashMap<Long, Integer> msg = new HashMap<Long, Integer>();
                msg.put(moId, STATUS_OFFLINE);

                MessageUnit mu = new MessageUnit();
                mu.setCmdcode(109L);//离线告警码
                mu.setObj(msg);
                mu.setMt(MessageTopic.COMMAND);
                mu.setSourceAppName(this.getClass().getName());

                mc.sendMessage(mu);
                // The flags change only after sendMessage returns. If it throws, the catch leaves
                // isOnline true, so the next failure tries again.
                isOnline = false;
                isFirstTime = false;

                LOGGER.info("send mo offline message success and generate a offline alarm, moId: " + getMoId() + ", moIP: " + moIP);
            }

        } catch (Exception e) {
            LOGGER.error("send mo offline message and generate offline alarm failed, moId: " + getMoId() + ", moIP: " + moIP, e);
        }
    }

    /**
     * 发送PING通的消息,供通知组件复位告警与导致状态变更
     */
    public void sendOnLineMsg() {
        LOGGER.debug("ping " + moIP + " is reachable.");

        HashMap<Long, Integer> msg = new HashMap<>();
        msg.put(getMoId(), STATUS_ONLINE);

        // Example: a new poll that pings fine gets one code-110 message from this branch; a second
        // success then finds isOnline true and sends nothing.
        if (isFirstTime) {
            // Unlike the offline path, this branch sits outside the try, so an exception from the
            // message center reaches the caller and isFirstTime stays true.
            IMessageCenter mc = PollPlugin.getInstance().getMc();
            MessageUnit mu = new MessageUnit();
            mu.setCmdcode(110L);//在线告警码
            mu.setObj(msg);
            mu.setMt(MessageTopic.COMMAND);
            mu.setSourceAppName(this.getClass().getName());
            mc.sendMessage(mu);
            isFirstTime = false;
            isOnline = true;
            LOGGER.info("send mo online message and generate a offline restore alarm at first time, moId: " + getMoId() + ", moIP: " + moIP);

            return;
        }

        try {
            // After an offline message has set isOnline to false, the next success sends code 110
            // once and sets it back to true.
            if (!isOnline) {
                IMessageCenter mc = PollPlugin.getInstance().getMc();
                MessageUnit mu = new MessageUnit();
                mu.setCmdcode(110L);//在线告警码
                mu.setObj(msg);
                mu.setMt(MessageTopic.COMMAND);
                mu.setSourceAppName(this.getClass().getName());
                mc.sendMessage(mu);

                isOnline = true;
                LOGGER.info("send mo online message and generate a offline restore alarm, moId: " + getMoId() + ", moIP: " + moIP);

            }

        } catch (Exception e) {
            LOGGER.error("send mo offline message and generate offline restore alarm failed, moId: " + getMoId() + ", moIP: " + moIP, e);
        }
    }

    /**
     * @return the moId
     */
    public long getMoId() {
        return moId;
    }

    /**
     * @param moId the moId to set
     */
    public void setMoId(long moId) {
        this.moId = moId;
    }

    /**
     * @return the moIP
     */
    public String getMoIP() {
        return moIP;
    }

    /**
     * @param moIP the moIP to set
     */
    public void setMoIP(String moIP) {
        this.moIP = moIP;
    }

    /**
     * @return the moName
     */
    public String getMoName() {
        return moName;
    }

    /**
     * @param moName the moName to set
     */
    public void setMoName(String moName) {
        this.moName = moName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The XOR folds the high and low 32 bits of moId the same way Long.hashCode does, then
        // adds 31 * 1, so the result depends only on moId.
        final int prime = 31;
        int result = 1;
        // 与equals保持一致，只使用moId
        result = prime * result + (int) (moId ^ (moId >>> 32));
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        // Comparing exact classes means an instance of a subclass never equals a plain PingPoll.
        if (obj.getClass() != getClass()) return false;
        if (!(obj instanceof PingPoll)) return false;
        PingPoll other = (PingPoll) obj;
        return other.getMoId() == this.getMoId();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("moId: ").append(moId)
                .append(", moIP:").append(moIP)
                .append(", moName: ").append(moName);
        return sb.toString();
    }

}
