/*
 * Checks heartbeat links to the paired HA node and turns them into a 0–100 health index for the
 * base monitor, and then decides which action code to report. For each configured MonitorInfo,
 * checkHeartbeat looks up the local network interface and sends an RMI heartbeat to the peer. It
 * records up/down status and a timestamp on that entry, reports the link state to HaRmi, and
 * copies the peer's primary token, start time and role into the shared Manager singleton.
 * getActionType reads that shared Manager state, plus the failure count kept by the base class, to
 * choose the action code.
 */
package com.hs.ha.monitor;

import com.hs.ha.Configer;
import com.hs.ha.HaRmi;
import com.hs.ha.LogManager;
import com.hs.ha.LogUtil;
import com.hs.ha.Manager;
import com.hs.ha.RmiServiceUtil;
import com.hs.ha.vo.MonitorInfo;

import java.net.NetworkInterface;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * 心跳监测模块
 */
public class HeartbeatMonitor extends BasicMonitor {

    /**
     * Passed to the base class through setMonitorThreshold in the constructor.
     */
    private static final int HEARTBEAT_THRESHOLD = 1;
    private static Logger logger = LogManager.getInstance().getHaLog();

    /**
     * Holds the raw reply from the latest peer heartbeat; each loop pass overwrites it before
     * reading it.
     */
    private String remoteHeartResult = "";

    public HeartbeatMonitor() {
        setMonitorThreshold(HEARTBEAT_THRESHOLD);
        setName("heratbeat");
    }


    /**
     * Scores the links as the share of entries whose peer answered. For example, 3 entries with 2
     * replies give (100*2)/3 = 66 through integer division.
     */
    private int checkHeartbeat() {
        //有多少个心跳配置，成功地计数
        int sucessed = 0;
        int index = 100;
        for (int i = 0; i < monitorInfoList.size(); i++) { //每一个心跳收到的提供值
            MonitorInfo monitorInfo = (MonitorInfo) monitorInfoList.get(i);
            String localIp = monitorInfo.getLocalConfig();
            String remoteIp = monitorInfo.getRemoteConfig();
            String port = monitorInfo.getRemoteDetail();
            //本地
            NetworkInterface localIf = NetUtil.getNetworkInterface(localIp);
            // A missing local interface marks the local side down and reports the pair down. The
            // peer is still probed, and a peer reply still counts as a success.
            if (localIf == null) {
                monitorInfo.setLocalStatus("down");
                logger.info(LogUtil.getInfoMessage(Configer
                        .getInstance().getLogMessage(10), "failure", ((MonitorInfo) monitorInfoList.get(i))
                        .getName(), localIp));
                HaRmi.getInstance().resetHeartUpRmiList(localIp, remoteIp, Integer.parseInt(port), "down");
            } else {
                monitorInfo.setLocalStatus("up");
                logger.info(LogUtil.getInfoMessage(Configer
                        .getInstance().getLogMessage(10), "success", ((MonitorInfo) monitorInfoList.get(i))
                        .getName(), localIp));
            }
            //对端
            try {
                remoteHeartResult = RmiServiceUtil.sendPairHeartbeat(remoteIp, port);
                // An empty or null reply is handled the same way as the exception branches below.
                if (remoteHeartResult == null || remoteHeartResult.equals("")) {
                    monitorInfo.setRemoteStatus("down");
                    logger.info(LogUtil.getInfoMessage(Configer
                            .getInstance().getLogMessage(11), "failure", ((MonitorInfo) monitorInfoList.get(i))
                            .getName(), remoteIp));
                    HaRmi.getInstance().resetHeartUpRmiList(localIp, remoteIp, Integer.parseInt(port), "down");
                } else {//返回格式isHAPrimary;remotePrimaryToken;remote runningsince
                    // The reply is split by position. Fewer than three fields cause an index
                    // exception, caught by the RuntimeException branch. A non-numeric token or
                    // date goes to the NumberFormatException branch.
                    Manager.getInstance().setRemoteHaPrimaryToken(
                            Integer.parseInt(remoteHeartResult.split(";")[1]));
                    Manager.getInstance().setRemoteHaRunDate(Long.parseLong(remoteHeartResult.split(";")[2]));

                    logger.debug("!!!!!!!!!!!!!!!!!!local=" + Manager
                            .getInstance().isCurrHaPrimary() + ";remote="
                            + remoteHeartResult.split(";")[0]);
                    // sameRole is true when both nodes report the same primary flag, for example
                    // both true. getActionType needs this before it can return 5.
                    if (Manager.getInstance().isCurrHaPrimary() == Boolean
                            .parseBoolean(remoteHeartResult.split(";")[0])) {
                        Manager.getInstance().setSameRole(true);
                    } else {
                        Manager.getInstance().setSameRole(false);
                    }
                    monitorInfo.setRemoteStatus("up");

                    logger.info(LogUtil.getInfoMessage(Configer
                            .getInstance().getLogMessage(11), "success", ((MonitorInfo) monitorInfoList.get(i))
                            .getName(), remoteIp));
                    // Only a peer reply raises the count; the local interface result does not
                    // affect it.
                    sucessed++;
                    HaRmi.getInstance().resetHeartUpRmiList(localIp, remoteIp,
                            Integer.parseInt(port), "up");
                }
            } catch (NumberFormatException e) {
                monitorInfo.setRemoteStatus("down");
                logger.info(LogUtil.getInfoMessage(Configer
                        .getInstance().getLogMessage(11), "failure", ((MonitorInfo) monitorInfoList.get(i))
                        .getName(), remoteIp));
                HaRmi.getInstance()
                        .resetHeartUpRmiList(localIp, remoteIp, Integer.parseInt(port),
                                "down");
            } catch (RemoteException e) {
                monitorInfo.setRemoteStatus("down");
                logger.info(LogUtil.getInfoMessage(Configer
                        .getInstance().getLogMessage(11), "failure", ((MonitorInfo) monitorInfoList.get(i))
                        .getName(), remoteIp));
                HaRmi.getInstance()
                        .resetHeartUpRmiList(localIp, remoteIp, Integer.parseInt(port),
                                "down");
            } catch (NotBoundException e) {
                monitorInfo.setRemoteStatus("down");
                logger.info(LogUtil.getInfoMessage(Configer
                        .getInstance().getLogMessage(11), "failure", ((MonitorInfo) monitorInfoList.get(i))
                        .getName(), remoteIp));
                HaRmi.getInstance()
                        .resetHeartUpRmiList(localIp, remoteIp, Integer.parseInt(port),
                                "down");
            } catch (RuntimeException e) {
                monitorInfo.setRemoteStatus("down");
                logger.info(LogUtil.getInfoMessage(Configer
                        .getInstance().getLogMessage(11), "failure", ((MonitorInfo) monitorInfoList.get(i))
                        .getName(), remoteIp));
                HaRmi.getInstance()
                        .resetHeartUpRmiList(localIp, remoteIp, Integer.parseInt(port),
                                "down");
            }
            // Stamped on every pass, whether the entry ended up or down.
            monitorInfo.setTime(System.currentTimeMillis());
            logger.debug(monitorInfo.toString());
        }
        //维护一下remote ha 状态信息，以便于查看
        if (sucessed == 0) {
            // A single answering peer is enough to mark the remote HA as up.
            setRemoteHaStatus("down");
        } else {
            setRemoteHaStatus("up");
        }

        // With no entries the index stays at 100, which also avoids dividing by zero.
        if (monitorInfoList.size() > 0) {
            index = (100 * sucessed) / (monitorInfoList.size());
        }
        return index;
    }

    /**
     * Updates only the first entry in Manager's list whose name equals this monitor's name. If no
     * entry matches, nothing changes.
     */
    private void setRemoteHaStatus(String status) {
        for (MonitorInfo aMonitorInfoList : Manager.getInstance().getMonitorInfoList()) {
            if (aMonitorInfoList.getName().equals(getName())) {
                aMonitorInfoList.setRemoteStatus(status);

                break;
            }
        }
    }

    /**
     * Nothing to open or release here; the probing runs inside monitorHaIndex.
     */
    @Override
    public void start() throws Exception {
    }

    @Override
    public void stop() throws Exception {

    }

    @Override
    protected int monitorHaIndex() {
        return checkHeartbeat();
    }

    /**
     * True only when failures have reached the maximum, automatic switching is on, the node is in
     * an HA pair, and this node is not the current primary.
     */
    private boolean needAction() {
        //自动切换，failoverIn,failoverOut
        return (this.getFailedTimes() >= this.getMaxFaileTimes()) && Manager.getInstance().isAutoSwitch()
                && Manager.getInstance().isHaPair() && !Manager.getInstance().isCurrHaPrimary();
    }


    /**
     * Returns 3 when needAction holds. Otherwise it returns 5 only if both nodes have the same
     * role and both the local and remote Manager allow arranging. Every other case returns 0.
     */
    @Override
    public int getActionType() {
        if (needAction()) {
            return 3;
        }
        //自动回切
        //如果两边主备角色相同了，才能回切
        try {
            logger.debug("^^^^^^^^^^^^^^^^^^Manager.getInstance().isSameRole()=" + Manager.getInstance().isSameRole());
            logger.debug("^^^^^^^^^^^^^^^^^^Manager.getInstance().canBeArranged()=" + Manager.getInstance().canBeArranged());
            boolean remoteCanBeArranged = false;

            // With no pair service, remoteCanBeArranged stays false, so the result is 0.
            if (RmiServiceUtil.getPairMessageService() != null) {
                remoteCanBeArranged = RmiServiceUtil.getPairMessageService().canBeArranged();
            }
            if (!Manager.getInstance().isSameRole() || !Manager.getInstance().canBeArranged() || !remoteCanBeArranged) {
                return 0;
            } else {
                return 5;
            }
        } catch (RemoteException e) {
            // RMI failures while asking the peer fall back to 0, so no action is taken.
            logger.error("getActionType RmiServiceUtil error :RemoteException");
            return 0;
        } catch (NotBoundException e) {
            logger.error("error:" + e.getMessage());
            return 0;
        }
    }

}
