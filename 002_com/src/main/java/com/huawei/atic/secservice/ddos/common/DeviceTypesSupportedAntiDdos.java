/*
 * Reads, once per process, an XML mapping file into a map from a key to a list of device types,
 * and serves the list stored under "ddos". getInstance runs the synchronized init on every call.
 * Only the first caller parses the file; later callers return at the flag check. A failed parse
 * still marks the singleton as initialized, so the map stays empty for the life of the process and
 * getDeviceTypes returns an empty list.
 */
package com.huawei.atic.secservice.ddos.common;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.secservice.ddos.common.util.xmlparser.MultiMappingBean;
import com.huawei.atic.secservice.ddos.common.util.xmlparser.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 描述: [支持防ddos的设备类型列表,由xml配置]<br/>
 */
public final class DeviceTypesSupportedAntiDdos {
    /**
     * 防ddos的设备类型列表单例
     */
    private static DeviceTypesSupportedAntiDdos singleton = new DeviceTypesSupportedAntiDdos();
    
    /**
     * 多线程操作锁
     */
    private static ReentrantLock lock = new ReentrantLock();
	
    /**
     * 日志
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * 依赖关系
     */
    private Map<String, List<String>> dependence = new HashMap<String, List<String>>();
    
    /**
     * 是否已经初始化
     */
    private Boolean isAlreadyInit = false;
    
    /**
     * 构造私有的默认构造函数
     */
    private DeviceTypesSupportedAntiDdos() {
    }

    /**
     * 获取实例
     * 
     * @return DeviceTypesSupportedAntiDdos
     */
    public static DeviceTypesSupportedAntiDdos getInstance() {
    	// init is synchronized on the singleton and guarded by isAlreadyInit, so calling it on
    	// every getInstance costs only a lock and a flag check after the first time.
    	singleton.init();
        return singleton;
    }

    /**
     * 初始化依赖关系
     */
    private synchronized void init() {
    	// 如果已经初始化就return
        if (isAlreadyInit) {
            return;
        }

        logger.info("enter init");
        //组装文件路径
        String xmlPath = "conf/common/devices_support_ddos_multimapping.xml"; 
        String xmlRulePath = "conf/rulefile/xmlrule-multimapping.xml";
        //解析到文件
        MultiMappingBean map = (MultiMappingBean)XmlParser.parseXml2Bean(xmlPath, xmlRulePath);
        
		// A null bean means XmlParser logged and swallowed a parse or I/O error; the map is left
		// empty.
		if(null == map) {
			logger.error("none data parsed from file please check it");
		} else{
			logger.info(map.getMapping().toString());
			//给依赖赋值
			dependence.putAll(map.getMapping());
		}
        // Set on both branches, so a missing or broken file is never retried.
        isAlreadyInit = true;
        logger.info("leave init");
    }
    
    /**
     * 获取此次初始化的依赖关系
     * 
     * @return Map<String, List<String>>
     */
    public Map<String, List<String>> getDependence() {
		return dependence;
	}

    /**
     * 设置此次初始化的依赖关系
     * 
     * @param dependence
     */
    public void setDependence(Map<String, List<String>> dependence) {
		this.dependence = dependence;
	}

    /**
     * 获取所有防ddos的设备类型列表
     * 
     * @return List<String>
     */
    public List<String> getDeviceTypes() {
    	lock.lock();
    	try {
            logger.info("enter getDeviceTypes");
            
            List<String> list = new ArrayList<String>();
            // Without a "ddos" key the new empty list is returned. With the key, the list stored
            // in the map is returned itself, so changes a caller makes to it show up in later
            // calls.
            if(dependence.containsKey("ddos")) {
                list = dependence.get("ddos");
            }
            logger.info("devicetype support anti ddos:" + list);
            
            logger.info("leave getDeviceTypes");
            return list;
		} finally {
			lock.unlock();
		}
    }
}
