/*
 * Loads an XML file from the class path and turns it into an object with Commons Digester, using
 * mapping rules read from a second class-path XML file. Any SAX, I/O or runtime error is logged
 * and becomes a null result, so callers must check for null rather than catch. formatFileSeparator
 * separately rewrites a path to use the separator of the running platform.
 */
package com.huawei.atic.secservice.ddos.common.util.xmlparser;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

/**
 * 描述: [xml配置文件解析]<br/>
 */
public final class XmlParser {
	/**
	 * 日志
	 */
	private static Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

	/**
	 * windows文件分隔符 
	 */
	private static final char FILE_SPARATOR_WIN = '\\';
	/**
	 * 非windows文件分隔符 
	 */
	private static final char FILE_SPARATOR_OTHER = '/';

	/**
	 * 构造私有的默认构造函数
	 */
	private XmlParser() {
	}

	/**
	 * xml配置文件解析
	 * 
	 * @param confFile
	 * @param confFileRule
	 * @return Object
	 */
	public static Object parseXml2Bean(String confFile, String confFileRule) {
		logger.info("parseXml2Bean failed, confFile:  confFileRule: ");
		Object bean = null;
		// Class-path resource names are relative and always use '/'.
		String tmpConf = confFile.replace('\\', '/');
		String tmpConfRule = confFileRule.replace('\\', '/');
		InputStream in = null;
		ClassLoader classLoader = null;
		try {
			classLoader = XmlParser.class.getClassLoader();
			// If the class has no class loader, nothing is parsed and null is returned.
			if (null != classLoader) {
				Digester digester = DigesterLoader.createDigester(classLoader
						.getResource(tmpConfRule));
				// Digester uses this loader to create the bean classes named in the rules file.
				digester.setClassLoader(classLoader);
				in = classLoader.getResourceAsStream(tmpConf);
				// The result is the root object the rules build, and its type depends on the rules
				// file, which is why callers cast it.
				bean = digester.parse(in);
			}
		} catch (SAXException e) {
			logger.error("parseXml2Bean failed, confFile:  confFileRule: ");
		} catch (IOException e) {
			logger.error("parseXml2Bean failed, confFile:  confFileRule: ");
		} catch (RuntimeException e) {
			logger.error("parseXml2Bean failed, confFile:  confFileRule: ");
		} finally {
			try {
				if (null != in) {
					in.close();
				}
			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		}
		return bean;
	}

	/**
	 * 文件路径分隔符替换.
	 * 
	 * @param path
	 *            原始路径
	 * @return String 替换后路径
	 */
	public static String formatFileSeparator(String path) {
		String ret = "";
		// Example: on a '/' platform "conf\\a.xml" becomes "conf/a.xml"; on a '\\' platform
		// "conf/a.xml" becomes "conf\\a.xml"; with any other separator the path is returned
		// unchanged.
		if (FILE_SPARATOR_OTHER == File.separatorChar) {
			/* 把\换成/ */
			ret = path.replace("\\", "/");
		} else if (FILE_SPARATOR_WIN == File.separatorChar) {
			/* 把/换成\ */
			ret = path.replace("/", "\\");
		} else {
			ret = path;
		}
		return ret;
	}
}
