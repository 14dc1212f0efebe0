/*
 * Keeps the bindings between cluster devices and their member devices through two injected DAOs,
 * and tells other modules about changes through the injected message center. saveCluster looks up
 * each added device and stores one binding per device found. It then publishes the whole list of
 * device forms as a single DATA-topic message. The lookup methods turn DAO results into booleans,
 * the first match, or an empty or null list. All three collaborators arrive through setters and
 * must be set before use.
 */
package com.huawei.atic.secne.service.impl;

import com.hs.atic.util.AticUtil;
import com.hs.lego.comm.internal.jms.IMessageCenter;
import com.hs.lego.comm.internal.jms.MessageTopic;
import com.hs.lego.comm.internal.jms.MessageUnit;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceForm;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaClusterDao;
import com.huawei.atic.secne.sdk.service.IClusterService;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟化集群设备服务
 */
public class ClusterServiceImpl implements IClusterService {
    private static transient Log logger = LogFactory
            .getInstance(Module.ATIC_CBB_SECNE);
    
    private AticDeviceNfaClusterDao aticDeviceNfaClusterDao;
    
    private AticDeviceDao aticDeviceDao;
    
    private IMessageCenter messageCenter = null;

	@Override
	public  List<AticDeviceNfaCluster> getBindNfaDevice(Long clusterId) {
		return aticDeviceNfaClusterDao.findRelNfaDevice(clusterId);
	}

	@Override
	public boolean isBelongCluster(Long deviceId) {
		List<AticDeviceNfaCluster> nfaClusters = aticDeviceNfaClusterDao.findCluster(deviceId);
		// A device belongs to a cluster when the DAO returns at least one binding; null and empty
		// both give false.
		if(nfaClusters != null && nfaClusters.isEmpty()==false ){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isRouterAndNfaBelongCluster(Long deviceId) {
		List<AticDeviceNfaCluster> nfaClusters = aticDeviceNfaClusterDao.findClusterByDeviceId(deviceId);
		// Same null-or-empty rule as isBelongCluster, applied to the result of a different DAO
		// lookup.
		if(nfaClusters != null && nfaClusters.isEmpty()==false ){
			return true;
		}
		return false;
	}

	@Override
	public void saveCluster(Long clusterId, List<Long> addIds,
			List<Long> delIds, Boolean clusterOutbound) {
		// With null or empty addIds, or either DAO not injected, the method returns before saving
		// anything or sending a message.
		if(null == addIds || addIds.size() == 0){
			return;
		}
		if(null == aticDeviceDao || null == aticDeviceNfaClusterDao){
			return;
		}
		List<AticDeviceForm> deviceformList = new ArrayList<AticDeviceForm>();
		// Each id adds one form to deviceformList even when no device is found, but a binding row
		// is saved only for devices that exist.
		for (long deviceId : addIds) {
			AticDevice aticDevice = aticDeviceDao.getDeviceByMoid(deviceId);
			AticDeviceForm deviceform = new AticDeviceForm();
			AticUtil.copyProperties(aticDevice, deviceform);
			deviceformList.add(deviceform);
			if(null != aticDevice){
				AticDeviceNfaCluster aticDeviceNfaCluster = new AticDeviceNfaCluster();
				aticDeviceNfaCluster.setClusterId(clusterId);
				aticDeviceNfaCluster.setDeviceId(deviceId);
				// The device type is widened to long to fit the binding's field.
				aticDeviceNfaCluster.setDeviceType((long)aticDevice.getDeviceType());
				aticDeviceNfaCluster.setClusterOutbound(clusterOutbound);
				aticDeviceNfaClusterDao.save(aticDeviceNfaCluster);
			}
		}
		// The message goes out only after the loop finishes; an exception from a DAO call inside
		// the loop skips it.
		sendMsgDeleteDevices(deviceformList);
	}
	
	/**
     * 发送设备删除消息
     * @param deviceList
     */
    private void sendMsgDeleteDevices(List<AticDeviceForm> deviceList) {
        
        // The list is logged through its toString, so the log line shows every form that will be
        // sent.
        logger.info("will send COMMAND_RES_DEL msg, msg body is : " + deviceList);
        MessageUnit mu = new MessageUnit();
        // COMMAND_RES_DEL
        mu.setCmdcode(116L);
        mu.setObj(deviceList);
        mu.setMt(MessageTopic.DATA);
        mu.setSourceAppName(getClass().getName());
        // messageCenter starts as null, so this call throws NullPointerException unless
        // setMessageCenter ran first.
        messageCenter.sendMessage(mu);
    }
    
    @Override
    public AticDeviceNfaCluster getClusterByNfaId(Long deviceId){
    	List<AticDeviceNfaCluster> nfaClusters = aticDeviceNfaClusterDao.findCluster(deviceId);
    	if(null != nfaClusters && nfaClusters.isEmpty() == false){
    		// When a device has several bindings, only the first one the DAO returns is used.
    		return nfaClusters.get(0);
    	}
    	return null;
    }

	@Override
	public List<AticDevice> getDeviceListByVirtualIp(String ip) {
		AticDevice cluster = aticDeviceDao.getDeviceByIp(ip);
		if(null != cluster){
			// The IP finds the cluster device itself, and its moId then fetches the member
			// devices. An unknown IP yields an empty list.
			return aticDeviceDao.queryNfaByClusterId(cluster.getMoId());
		}
		return new ArrayList<AticDevice>();
	}

	@Override
	public List<AticDevice> getDeviceListByVirtualId(Long id) {
		if(null != aticDeviceDao){
			return aticDeviceDao.queryNfaByClusterId(id);
		}
		// Unlike the IP variant, a missing DAO yields null rather than an empty list, so callers
		// must check for null.
		return null;
	}

	@Override
	public AticDeviceNfaCluster findClusterByRouterId(Long routerId) {
		return aticDeviceNfaClusterDao.findClusterByRouterId(routerId);
	}

	@Override
	public List<AticDeviceNfaCluster> getBindRouterDevice(Long clusterId) {
		return aticDeviceNfaClusterDao.findRouterByClusterId(clusterId);
	}

    @Override
    public void deleteByClusterId(Long clusterId) {
        aticDeviceNfaClusterDao.deleteClusterByClusterId(clusterId);
    }

    @Override
    public void updateClusterOutbound(Long clusterId, Boolean clusterOutbound) {
        aticDeviceNfaClusterDao.updateClusterOutbound(clusterId, clusterOutbound);
    }
	
	public AticDeviceNfaClusterDao getAticDeviceNfaClusterDao() {
		return aticDeviceNfaClusterDao;
	}

	public void setAticDeviceNfaClusterDao(
			AticDeviceNfaClusterDao aticDeviceNfaClusterDao) {
		this.aticDeviceNfaClusterDao = aticDeviceNfaClusterDao;
	}

	public AticDeviceDao getAticDeviceDao() {
		return aticDeviceDao;
	}

	public void setAticDeviceDao(AticDeviceDao aticDeviceDao) {
		this.aticDeviceDao = aticDeviceDao;
	}

	public IMessageCenter getMessageCenter() {
		return messageCenter;
	}

	public void setMessageCenter(IMessageCenter messageCenter) {
		this.messageCenter = messageCenter;
	}
}
