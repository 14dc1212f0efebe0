/*
 * Maps a device to a short version code and answers feature questions from it. A device, found by
 * IP through aticDeviceService or passed in, is reduced to a type name and version according to
 * its device type. DevPkgManager turns that pair into a package name, and a fixed table maps the
 * name, with any patch suffix cut off, to a code such as "4", "2", "1" or "7", or to "" when
 * nothing matches. Server learning support and interactive attack support are then decided from
 * that code. The attack check also needs a type list, which is read once from an XML resource on
 * first use and then kept in a field.
 */
package com.huawei.atic.secservice.ddos.service.impl;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secne.adapter.frame.service.DevPkgManager;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secservice.sdk.module.ddos.service.ICommonUtilService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class CommonUtilServiceImpl implements ICommonUtilService {
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * Attack types that count as interactive only when the device's version code is "1"; filled
     * once by the static block and shared by all instances.
     */
    private static List<Integer> specialAttackTypes = new ArrayList<Integer>();
    
    private IAticDeviceService aticDeviceService;
    
    private static final String ATTACK_FILE_PATH = "/conf/attack/confirmAttack.xml";
    
    /**
     * Stays null until the first isSuportInterActiveAttack call loads it; then holds the label of
     * every langPair element read from the XML resource.
     */
    private List<Integer> attackTypes;
    
    static {
        specialAttackTypes.add(35);
        specialAttackTypes.add(37);
        specialAttackTypes.add(38);
        specialAttackTypes.add(39);
    }
    
    /**
     * 根据设备的ip 获取设备版本号
     */
    public String getDDoSVersion(String deviceIp) {
        //初始化服务的版本号
        if(null != deviceIp && !deviceIp.equals("")) {
            //根据ip 查询设备信息
            AticDevice device = aticDeviceService.getDeviceByIp(deviceIp);
            //通过设备信息 获取服务版本号
            String devTypeName = "";
            String version = "";
            // Type 1 keeps the device's own model and version; types 5 and 7 use a fixed type name
            // with an empty version; any other type passes two empty strings on.
            if (device.getDeviceType() == 1){
                devTypeName = device.getDeviceModel();
                version = device.getVersion();
            }else if (device.getDeviceType() == 5 || device.getDeviceType() == 7) {
            	devTypeName = "NFA";
            	version = "";
            }
		return this.getDDoSVerByDeviceNameAndVer(devTypeName, version);
        }
	return "";
    }

    /**
     * Works like the IP overload on a device already in hand, but here only types 1 and 5 get a
     * name, so type 7 passes empty strings on; a null device gives "".
     */
    public String getDDoSVersion(AticDevice device) {
        if(null != device){
            //初始化服务的版本号
            String devTypeName = "";
            String version = "";
            if (device.getDeviceType() == 1){
                devTypeName = device.getDeviceModel();
                version = device.getVersion();
            } else if (device.getDeviceType() == 5) {
            	devTypeName = "NFA";
            	version = "";
            }
            return this.getDDoSVerByDeviceNameAndVer(devTypeName, version);
        }
        return "";
    }
    
    public String getDDosFirewallVersion(AticDevice device) {
        if(device != null) {
            String devTypeName = "";
            String version = "";
            // Only type 1 is resolved, under a fixed type name with the device's own version;
            // other types pass empty strings on.
            if (device.getDeviceType() == 1){
	        devTypeName = "AntiDDoS8080";
		version = device.getVersion();
            }
	    return this.getDDoSVerByDeviceNameAndVer(devTypeName, version); 
	}
	return "";
    }

    /**
     * Returns "" when the package manager gives no name or when the name matches no entry in the
     * table below.
     */
    private String getDDoSVerByDeviceNameAndVer(String devTypeName, String version) {
        String manger = DevPkgManager.getInstance().getDevPkgName(devTypeName, version);
	if (null != manger) {
	    //兼容补丁包
	    if (manger.contains("C00SPC")){
	        manger = manger.split("C00SPC")[0];
	    }
	    if (manger.contains("C20SPC")){
	        manger = manger.split("C20SPC")[0];
	    }
            if (manger.contains("C30SPC")){
	        manger = manger.split("C30SPC")[0];
	    }
            if (manger.contains("C50SPC")){
	        manger = manger.split("C50SPC")[0];
	    }
            if (manger.contains("C60SPC")){
	        manger = manger.split("C60SPC")[0];
	    }
	    if (manger.contains("C80SPC")){
		manger = manger.split("C80SPC")[0];
	    }
            // Exact names are tried first, then substrings, and the first match wins; matching
            // ignores case only for the exact names.
            if (manger.equalsIgnoreCase("USG5300ADDV100R002")) {
		return "4";
	    } else if (manger.equalsIgnoreCase("USG5300ADDV100R001")) {
		return "2";
	    } else if (manger.equalsIgnoreCase("E8000EV100R002")) {
		return "1";
            } else if (manger.equalsIgnoreCase("AntiDDoS1000V100R001")) {
		return "4";
            } else if (manger.equalsIgnoreCase("AntiDDoS8000V100R001")) {
		return "4";
	    } else if (manger.equalsIgnoreCase("AntiDDoS1000V500R001")) {
		return "4";
	    } else if (manger.equalsIgnoreCase("AntiDDoS8000V500R001")) {
		return "4";
            } else if (manger.contains("V500R005C00")) {
		return "4";
	    } else if (manger.contains("V500R005")) {
		return "4";
	    } else if (manger.contains("V600R006")) {
		return "4";
            } else if (manger.contains("NFA")) {
                return "7";
            }
            return "";
	}
	return "";
	}
	
	/**
	 * Loads the whole stream as properties and returns the value for key, or null if the key is
	 * absent or loading failed; the stream is always closed here, so callers must not reuse it.
	 */
	public String getPropertyValue(InputStream inputStream, String key) {
		Properties properties = new Properties();
		try {
			properties.load(inputStream);
		} catch (FileNotFoundException e) {
			logger.error("FileNotFoundException");
		} catch (IOException e) {
			logger.error("IOException", e);
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					logger.error("IOException close", e);
				}
			}
		}
		return properties.getProperty(key);
	}
	
	public boolean isSupportSrvLearning(String deviceIp) {
		String devVersion = this.getDDoSVersion(deviceIp);
		if (!devVersion.equals("")) {
			// True only for version codes "4" or "3"; an unknown device yields "" and so gives
			// false.
			if ("4".equals(devVersion)||"3".equals(devVersion)) {
				return true;
			}
		}
		return false;
	}

    public boolean isSupportSrvLearning(AticDevice device) {
        if (null == device) {
            return false;
        }

        // 防火墙后Anti不支持服务器学习
        if (device.getDeviceType() == 5) {
            return false;
        }

        // The version is looked up again by IP rather than taken from the device passed in, so
        // aticDeviceService must be set before this call.
        String devVersion = this.getDDoSVersion(device.getIpAddress());
        if (!devVersion.equals("")) {
            if ("4".equals(devVersion) || "3".equals(devVersion)) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Reads the label of each langPair child of the root of the classpath resource into a new
	 * list. On a read or parse error, the list keeps only the entries added so far, possibly none.
	 * It is not reloaded later, because the field is no longer null.
	 */
	protected void initAttackTypes() {
        attackTypes = new ArrayList<Integer>();
        Document document = null;
        //1.创建reader对象
        InputStream inputStream = null;
        SAXReader saxReader = new SAXReader();
        try {
            // 禁止加载外部实体和外部DTD
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // A parser that rejects a feature is logged and still used for the read below.
            logger.error("initAttackTypes set feature failed:" + e);
        }
        try {
            //2.加载xml;通过read方法加载xml文件，xml文件申请加载进内存，形成了Document对象，即DOM树。
            inputStream = CommonUtilServiceImpl.class.getResourceAsStream(ATTACK_FILE_PATH);
            document = saxReader.read(inputStream);
            
            //3.获取根节点;通过docuemnt对象获取根节点
            Element root = document.getRootElement();

            Element node;
            Iterator it = root.elementIterator("langPair");
            while (it.hasNext()) {
                node = (Element) it.next();
                // A missing or non-numeric label throws NumberFormatException, which stops the
                // loop and leaves only the earlier labels in the list.
                Integer type = Integer.parseInt(node.attributeValue("label"));
                attackTypes.add(type);
            }
            
        } catch (NumberFormatException e) {
            logger.error("initAttackTypes failed.");
        } catch (DocumentException e) {
            logger.error("initAttackTypes failed:" + e); 
        } catch (RuntimeException e) {
            logger.error("initAttackTypes failed:" + e);
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.error("close fileInputStream in method initAttackTypes failed :" + e);
            }
        }
    }
    
    /**
     * Listed types are supported on any device, and the four special types only when the version
     * code for devIp is "1". Anything else, including a null attackType, gives false.
     */
    public boolean isSuportInterActiveAttack(Integer attackType, String devIp) {
        String version; 
        if (null == attackTypes) {
            initAttackTypes();
        }
        
        if (attackTypes.contains(attackType)) {
            return true;
        } else if (specialAttackTypes.contains(attackType)){
            version = getDDoSVersion(devIp);
            if (version.equals("1")) {
                return true;
            }
        }       
        return false;
    }
    
	public void setAticDeviceService(IAticDeviceService aticDeviceService) {
		this.aticDeviceService = aticDeviceService;
	}

	public IAticDeviceService getAticDeviceService() {
		return aticDeviceService;
	}

}
