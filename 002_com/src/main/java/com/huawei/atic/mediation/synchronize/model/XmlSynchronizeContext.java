/*
 * Describes one node of a synchronization mapping tree: the MO class to build, its model and
 * product ids, its topology main type and subtype, its child contexts, and the synchronizer to run
 * for it. getHalfConstructMo creates a fresh MO stamped with these shared attributes, which a
 * synchronizer then fills in further. setSysOids indexes this context under each listed sysOid.
 * setSynchronizer loads the synchronizer class by name and instantiates it at once. moClass starts
 * as null, so it must be set before getHalfConstructMo is called.
 */
package com.huawei.atic.mediation.synchronize.model;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoNewInstanceException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.cbb.resource.sdk.constant.MoConstant;
import com.huawei.atic.mediation.synchronize.ISynchronizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class XmlSynchronizeContext {

    /** 日志打印 */
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /** mo的相关对象 */
    private List<XmlSynchronizeContext> childrenContext = new ArrayList<XmlSynchronizeContext>(1);

    /** sysOid与XmlSynchronizeContext的映射关系 */
    private Map<String, XmlSynchronizeContext> sysOidXmlSynchronizeContextMap;

    /** 数据同步器 */
    private ISynchronizer synchronizer;

    /** MO实现类 */
    private Class<?> moClass = null;

    /** 模型id */
    private String modelId;

    /** 是否为顶层MO */
    private boolean topMo;

    /** 产品id */
    private String productId;

    /** 默认为false */
    private boolean isPolling = false;

    /** 对象的子类型 */
    private String subType;

    /** 对应mo的类型 */
    private String type;

    /** 关系为参考关系时，参考对象的oid */
    private String referredOid;

    /** 关系为参考关系时，当前mo的oid */
    private String referingOid;

    /**
     * 是否轮询
     * 
     * @return isPolling
     */
    public boolean isIsPolling() {
        return isPolling;
    }

    /**
     * 设置是否轮询
     * 
     * @param isPolling
     *            参数
     */
    public void setIsPolling(boolean isPolling) {
        this.isPolling = isPolling;
    }

    public Class<?> getMoClass() {
        return moClass;
    }

    /**
     * This has the same effect as setMo; both write the class that getHalfConstructMo
     * instantiates.
     */
    public void setMoClass(Class<?> moClasst) {
        this.moClass = moClasst;
    }

    public boolean isTopMo() {
        return topMo;
    }

    public void setTopMo(boolean topMo) {
        this.topMo = topMo;
    }

    public String getReferredOid() {
        return referredOid;
    }

    public void setReferredOid(String referredOid) {
        this.referredOid = referredOid;
    }

    public String getReferingOid() {
        return referingOid;
    }

    public void setReferingOid(String referingOid) {
        this.referingOid = referingOid;
    }

    /**
     * 增加children
     * 
     * @param child
     *            参数
     */
    public void addChild(XmlSynchronizeContext child) {
        // The child list is never null. It starts with capacity 1, and it accepts duplicates and
        // null without checking.
        this.childrenContext.add(child);
    }

    public List<XmlSynchronizeContext> getChildren() {
        // The live internal list is returned, so changes made by the caller alter this context's
        // children.
        return childrenContext;
    }

    /**
     * @return sysOidXmlSynchronizeContextMap
     */
    public Map<String, XmlSynchronizeContext> getSysOidXmlSynchronizeContextMap() {
        // This stays null until setSysOids receives text or the setter below is called.
        return sysOidXmlSynchronizeContextMap;
    }

    /**
     * @param sysOidXmlSynchronizeContextMap
     *            参数
     */
    public void setSysOidXmlSynchronizeContextMap(
        Map<String, XmlSynchronizeContext> sysOidXmlSynchronizeContextMap) {
        // A map set here is replaced wholesale by any later setSysOids call that has text.
        this.sysOidXmlSynchronizeContextMap = sysOidXmlSynchronizeContextMap;
    }

    public ISynchronizer getSynchronizer() {
        return this.synchronizer;
    }

    /**
     * 获取根据mo访问的半构造对象 ；
     * 
     * @return 半构造实例
     */
    public ManagedObject getHalfConstructMo() {
        ManagedObject mo = null;
        try {
            // moClass needs an accessible no-argument constructor. A null moClass gives a
            // NullPointerException, and a class that is not a ManagedObject gives a
            // ClassCastException; neither of these is caught here.
            mo = (ManagedObject) this.moClass.newInstance();

            // 填充生成mo对应的公共属性
            mo.setManaged(true);
            mo.setDomainModelId(this.modelId);
            mo.setDomainProductId(this.productId);
            mo.setStatus(MoConstant.ON_LINE_MO);

            // Only topology objects carry the main type and subtype; for other MOs the type and
            // subType fields are ignored.
            if (mo instanceof TopoObject) {
                TopoObject topoObject = (TopoObject) mo;
                topoObject.setMainType(type);
                topoObject.setSubType(subType);
            }

            return mo;
        }
        catch (InstantiationException e) {
            // Both reflective failures are logged and then rethrown wrapped, so a caller never
            // receives a null MO.
            LOGGER.error(e);
            throw new LegoNewInstanceException(e);
        }
        catch (IllegalAccessException e) {
            LOGGER.error(e);
            throw new LegoNewInstanceException(e);
        }
    }

    public String getModelId() {
        return modelId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    /**
     * 设置当前XmlSynchronizeContext对象适用的产品的sysOid列表
     * 
     * @param sysOids
     *            当前XmlSynchronizeContext对象适用的产品的sysOid列表,格式为"1403,1404,1405"之类
     */
    public void setSysOids(String sysOids) {
        // Null, empty or whitespace-only input returns early and leaves any existing map as it
        // was.
        if (!StringUtils.hasText(sysOids)) {
            return;
        }

        // For "1403, 1404,,1405" the split yields "1403", " 1404", "" and "1405". The empty entry
        // is skipped after trimming, which leaves three keys, and each of them maps to this same
        // context. A new map replaces the earlier one, so repeated calls do not add up.
        String[] sysOidArray = sysOids.split(",");
        this.sysOidXmlSynchronizeContextMap = new HashMap<String, XmlSynchronizeContext>();
        for (String sysOid : sysOidArray) {
            String trimmed = sysOid.trim();
            if (StringUtils.hasText(trimmed)) {
                this.sysOidXmlSynchronizeContextMap.put(trimmed, this);
            }
        }
    }

    /**
     * 设置数据同步器
     * 
     * @param synchronizerName
     *            数据同步器名称
     */
    public void setSynchronizer(String synchronizerName) {
        try {
            // The thread's context class loader resolves the name, so classes visible to the
            // current thread's loader can be used. The class needs a public no-argument
            // constructor. A class that does not implement ISynchronizer gives a
            // ClassCastException, which is not wrapped.
            this.synchronizer = (ISynchronizer) Thread.currentThread().getContextClassLoader()
                .loadClass(synchronizerName).newInstance();
        }
        catch (InstantiationException e) {
            LOGGER.error(e);
            throw new LegoNewInstanceException(e);
        }
        catch (IllegalAccessException e) {
            LOGGER.error(e);
            throw new LegoNewInstanceException(e);
        }
        catch (ClassNotFoundException e) {
            LOGGER.error(e);
            throw new LegoNewInstanceException(e);
        }
    }

    public void setMo(Class<?> moClasst) {
        this.moClass = moClasst;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only the children and the synchronizer appear here. The children's own toString goes
        // down through the whole subtree.
        return "XmlSynchronizeContext [childrenContext=" + childrenContext + ", synchronizer=" + synchronizer + "]";
    }
}
