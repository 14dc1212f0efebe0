package com.huawei.atic.collector.service;

import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;

import java.util.List;
import java.util.Map;

/**
 * 采集器设备关系服务接口
 */
public interface ICollectorDeviceService {
    /**
     * 添加采集器设备关系
     * 
     * @param collectorId 采集器id
     * @param deviceIds 采集器下所属设备id集合
     * @param nfaInfoForm 添加nfa采集器时，需要传递配置参数
     * @return BatchOperationResult 批量错误信息
     */
    BatchOperationResult addDeviceAccess(Long collectorId, List<Long> deviceIds, NfaInfoForm nfaInfoForm);
    
    /**
     * 重置采集器设备关系
     * 
     * @param collectorId 采集器id
     * @param nfaIp nfa ip
     * @return BatchOperationResult 批量错误信息
     */
    BatchOperationResult resetDeviceAccess(Long collectorId, String nfaIp);
    
    /**
     * 根据设备id获取设备所属采集器id
     * 
     * @param devId 设备id
     * @return 采集器id
     */
    Long getCollectorIdByDevId(Long devId);
    
    /**
     * 删除采集器设备关系
     * 
     * @param collectorId 采集器id
     * @return int 错误码 0 - 成功 -1 - 失败
     */
    int delByCollectorId(Long collectorId);
    
    /**
     * 批量删除采集器设备关系
     * 
     * @param collectorId 采集器id
     * @param deviceId 设备id集合
     * @return BatchOperationResult 批量错误信息
     */
    BatchOperationResult delDeviceAccess(Long collectorId, List<Long> deviceId);
    
    /**
     * 获取所有设备id集合
     * 
     * @return list 设备id集合
     */
    List<Long> getAllDeviceAccess();
    
    /**
     * 获取采集器下所属设备数目
     * 
     * @param collectorId  采集器id
     * @param queryMap 查询条件
     * @return 设备数目
     */
    int getDevCountByCollectorId(Long collectorId, Map<String, String> queryMap);
    
    /**
     * 删除设备时对应响应函数
     * 
     * @param deviceIds 设备id集合
     */
    void respondMsgDelDevice(List<Long> deviceIds);
    
    /**
     * nfa 或者 nfa 集群添加或更新
     * 
     * @param collectorIp 采集器ip
     * @param aticDevice 设备
     */
    public void addNfaAndNfaCluster(String collectorIp, AticDevice aticDevice);
    
    /**
     * 获取collector下的设备id集合
     * 
     * @param collectorId 采集器id
     * @return 设备id集合
     */
    public List<Long> getDeviceAccess(Long collectorId);
      
    /**
     * 更新采集器设备关系
     * 
     * @param dev 设备
     * @param ip ip
     * @return status 执行状态
     */
    public boolean updateDeviceAccess(AticDevice dev,String ip);
    
    /**
     * logIp更新
     * @return status 执行状态
     */
    public Boolean updateLogIp(AticDevice dev);
}
