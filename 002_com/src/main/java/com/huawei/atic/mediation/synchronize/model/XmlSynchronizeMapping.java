/*
 * Builds the whole mapping in the constructor: dom4j parses the classpath resource, and toContext
 * turns each top-level context element and its nested ones into an XmlSynchronizeContext. The
 * per-sysOid entries each top-level context reports are merged into one map, which getContext then
 * reads by longest matching OID prefix. A missing file, a parse failure or an unloadable mo class
 * makes construction fail with LegoUncheckedException.
 */
package com.huawei.atic.mediation.synchronize.model;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoUncheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 网元同步映射配置：从类路径上的XML文件读出各产品的XmlSynchronizeContext，按sysOid查找。
 * 每个context元素的属性对应XmlSynchronizeContext的设置方法（mo、modelId、productId、topMo、
 * isPolling、type、subType、sysOids、synchronizer），嵌套的context元素为其子context。
 */
public class XmlSynchronizeMapping {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /** sysOid与顶层context */
    private final Map<String, XmlSynchronizeContext> contexts = new HashMap<String, XmlSynchronizeContext>();

    /**
     * @param resource 类路径上的映射文件，例如 conf/synchronize/neSyncMapping.xml
     */
    public XmlSynchronizeMapping(String resource) {
        // The context class loader is used both for this file and for the mo classes, so both must
        // be visible to the constructing thread's loader.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
        if (null == in) {
            throw new LegoUncheckedException(new IOException("no mapping file " + resource));
        }
        try {
            Document document = new SAXReader().read(in);
            for (Element element : elements(document.getRootElement())) {
                XmlSynchronizeContext context = toContext(element);
                // A context that reports no map adds nothing; putAll lets a later element
                // overwrite an earlier one for the same OID.
                if (null != context.getSysOidXmlSynchronizeContextMap()) {
                    contexts.putAll(context.getSysOidXmlSynchronizeContextMap());
                }
            }
        }
        catch (DocumentException e) {
            LOGGER.error("can not read " + resource, e);
            throw new LegoUncheckedException(e);
        }
        finally {
            // Runs on every path, including a failed parse; a failure to close is only logged.
            try {
                in.close();
            }
            catch (IOException e) {
                LOGGER.error(e);
            }
        }
    }

    /**
     * 按sysObjectID查找，找不到时依次按其上级OID（产品系列的子树）查找
     *
     * @param sysOid 设备的sysObjectID，可带前导点
     * @return 对应的context，不支持的设备为null
     */
    public XmlSynchronizeContext getContext(String sysOid) {
        if (null == sysOid) {
            return null;
        }
        String oid = sysOid.startsWith(".") ? sysOid.substring(1) : sysOid;
        XmlSynchronizeContext context = contexts.get(oid);
        while (null == context && oid.lastIndexOf('.') > 0) {
            oid = oid.substring(0, oid.lastIndexOf('.'));
            context = contexts.get(oid);
        }
        return context;
    }

    private static XmlSynchronizeContext toContext(Element element) {
        XmlSynchronizeContext context = new XmlSynchronizeContext();
        try {
            // Passing true runs the class's static initialisers on load; a ClassNotFoundException
            // is rethrown unchecked, so one bad entry stops the whole mapping.
            context.setMo(Class.forName(element.attributeValue("mo"), true,
                Thread.currentThread().getContextClassLoader()));
        }
        catch (ClassNotFoundException e) {
            throw new LegoUncheckedException(e);
        }
        context.setModelId(element.attributeValue("modelId"));
        context.setProductId(element.attributeValue("productId"));
        // parseBoolean yields false for a missing attribute or for any value other than "true" in
        // any letter case.
        context.setTopMo(Boolean.parseBoolean(element.attributeValue("topMo")));
        context.setIsPolling(Boolean.parseBoolean(element.attributeValue("isPolling")));
        context.setType(element.attributeValue("type"));
        context.setSubType(element.attributeValue("subType"));
        context.setSysOids(element.attributeValue("sysOids"));
        // Set only when present, so a context without the attribute keeps whatever
        // XmlSynchronizeContext holds by default.
        if (null != element.attributeValue("synchronizer")) {
            context.setSynchronizer(element.attributeValue("synchronizer"));
        }
        // Recursion to any depth; each child is fully built before it is added to its parent.
        for (Element child : elements(element)) {
            context.addChild(toContext(child));
        }
        return context;
    }

    /**
     * Only direct child elements named context are taken, and other elements are ignored; the cast
     * is unchecked because dom4j returns a raw List.
     */
    @SuppressWarnings("unchecked")
    private static List<Element> elements(Element parent) {
        return parent.elements("context");
    }
}
