/*
 * Reads collector type keys and their display names for Chinese and English from the
 * CollectorType.xml classpath resource into two static lists of pairs when the class is
 * initialized. getCollectorType returns a copy of the list chosen by locale, dropping the type
 * keyed 3 when no collectorService is registered in the ServiceContext. getPairValueByPairKey maps
 * a key to its name in the chosen language. A parse failure is only logged and leaves both lists
 * empty.
 */
package com.huawei.atic.collector.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.service.ICollectorService;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * 解析系统设备采集器类型文件.<br/>
 * <p> 解析系统采集器类型.
 * </p>
 */

public final class SysLogCollectorUtil {

	private static Log log4j = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
	private static final String COLLECTORTYPEPATH = "CollectorType.xml";

	/**
	 * Filled only by loadConfig during class initialization; getCollectorType hands out copies
	 * rather than these lists.
	 */
	private static final List<Pair<String, String>> COLLECTORTYPE_ZH = new ArrayList<Pair<String, String>>();
	private static final List<Pair<String, String>> COLLECTORTYPE_EN = new ArrayList<Pair<String, String>>();

	private static final String ZH_CN = "zh_CN";
	private static final String EN = "en";

	private static final String NODE_KEY = "key";

	private static SysLogCollectorUtil instance = null;

	static {
		loadConfig();
	}

	private SysLogCollectorUtil() {

	}

	public static SysLogCollectorUtil getInstance() {
		return instance == null ? new SysLogCollectorUtil() : instance;
	}

	/**
	 * 加载解析配置文件. void
	 */
	private static void loadConfig() {
		InputStream input = null;
		try {
			String fileName = COLLECTORTYPEPATH;
			log4j.info("loadConfig collectors - file name : " + fileName);
			// 查找xml
			ClassLoader loader = SysLogCollectorUtil.class.getClassLoader();
			if (null != loader) {
				input = loader.getResourceAsStream(fileName);
			}
			// 从采集器类型配置文件获取采集器类型编号和名称
			Document doc = XMLParseProcess.read(input);
			Element rootNode = doc.getRootElement();
			// Only direct language children of the root are read, and one whose key attribute is
			// neither zh_CN nor en is skipped.
			List<Element> collNodes = XMLParseProcess.getChilds(rootNode, "language");
			log4j.info("loadConfig method rootNode : " + collNodes);
			// 遍历 language 节点
			if (collNodes != null) {
				for (Element et : collNodes) {
					List<Element> els = et.elements();
					if (StringUtils.equals(et.attributeValue(NODE_KEY), ZH_CN)) {
						for (Element el : els) {
							// Each child element becomes one pair of its key attribute (empty
							// string if absent) and its text, in file order, duplicates kept.
							COLLECTORTYPE_ZH.add(new Pair<String, String>(XMLParseProcess.getAtrribute(el, NODE_KEY), el.getText()));
						}
					} else {
						if (StringUtils.equals(et.attributeValue(NODE_KEY), EN)) {
							for (Element el : els) {
								COLLECTORTYPE_EN.add(new Pair<String, String>(XMLParseProcess.getAtrribute(el, NODE_KEY), el.getText()));
							}
						}
					}
				}
			}
		} catch (DocumentException e) {
			log4j.error("parse " + COLLECTORTYPEPATH + " exception: " + e);

		} catch (MalformedURLException e) {
			log4j.error("parse " + COLLECTORTYPEPATH + " exception: " + e);
		} finally {
			if (null != input) {
				closeInputStream(input);
			}
		}
	}

	private static void closeInputStream(InputStream input) {
		try
		{
			input.close();
		}
		catch (IOException e)
		{
			log4j.error("input close error");
		} finally {
			if (null != input) {
				input = null;
			}
		}
	}

	/**
	 * 获取系统设备采集器类型. List<Pair<String,String>>
	 * 
	 * @param local
	 *            系统语言环境
	 * @return 系统设备采集器类型
	 */
	public List<Pair<String, String>> getCollectorType(Locale local) {
		// Compares the exact Locale string: Locale.CHINA gives "zh_CN" and the Chinese list, while
		// Locale.CHINESE gives "zh" and the English list.
		if (StringUtils.equals(local.toString(), ZH_CN)) {
			return removeEl(COLLECTORTYPE_ZH);
		} else {
			return removeEl(COLLECTORTYPE_EN);
		}
	}

	/**
	 * 将采集器类型的编号转换成对应的语种描述. String
	 * 
	 * @param key
	 *            编号
	 * @param locale
	 *            语种信息
	 * @return String 描述
	 */
	public String getPairValueByPairKey(String key, Locale locale) {
		String unknown = "unknown";
        Iterator<Pair<String, String>> iterator = null;
        if(locale.toString().equals(ZH_CN)){
        	iterator = COLLECTORTYPE_ZH.iterator();
        }else{
        	iterator = COLLECTORTYPE_EN.iterator();
        }
        if (iterator == null) {
            return unknown;
        }

        // Keys compare case-insensitively and the first match in file order wins; a null key or no
        // match gives "unknown".
        while (iterator.hasNext()) {
            Pair<String, String> pair = iterator.next();
            if (pair.getKey().equalsIgnoreCase(key)) {
                return pair.getValue();
            }
        }
        return unknown;
		
	}

	/**
	 * Works on a copy, so the shared static list is left as loaded.
	 */
	private List<Pair<String, String>> removeEl(List<Pair<String, String>> els) {
		List<Pair<String, String>> srcEls = new ArrayList<Pair<String, String>>();
		srcEls.addAll(els);
		Iterator<Pair<String, String>> iter = srcEls.iterator();
		Pair<String, String> p = null;
		while (iter.hasNext()) {
			// Each key must parse as an integer or NumberFormatException reaches the caller; "3"
			// and "03" both match, and the loop stops at the first such pair whether or not it is
			// removed.
			p = iter.next();
			// 编号 3 的采集器类型仅在采集服务存在时保留
			if (Integer.parseInt(p.getKey()) == 3) {
				if (null == ServiceContext.getInstance().getService(
						"collectorService", ICollectorService.class)) {
					iter.remove();
				}
				break;
			}
		}
		return srcEls;
	}
}
