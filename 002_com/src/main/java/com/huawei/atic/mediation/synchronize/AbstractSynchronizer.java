/*
 * Provides the shared base for synchronizers: it holds a mapping context given through a setter,
 * and it offers a reflective helper that writes one text value into a managed object's property.
 * The helper cleans up the value, picks a parameter class from the type name, and then calls the
 * setter that matches by name and class. Every parse or reflection failure is logged and
 * swallowed, so a caller filling many properties carries on after a bad one.
 */
package com.huawei.atic.mediation.synchronize;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.mediation.synchronize.model.XmlSynchronizeContext;
import com.huawei.atic.mediation.synchronize.util.SynchronizeUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 抽象数据同步器，提供基本方法
 */
public abstract class AbstractSynchronizer implements ISynchronizer {

    /** 日志 */
    public static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /** 相关网元映射配置信息 */
    private XmlSynchronizeContext neSyncMapping = null;

    /**
     * 获取相关网元映射配置信息
     *
     * @return 相关网元映射配置信息
     */
    public final XmlSynchronizeContext getNeSyncMapping() {
        return this.neSyncMapping;
    }

    /**
     * 设置相关网元映射配置信息
     *
     * @param neSyncMapping 网元映射配置信息
     */
    public final void setNeSyncMapping(XmlSynchronizeContext neSyncMapping) {
        this.neSyncMapping = neSyncMapping;
    }


    /**
     * 设置MO属性取值
     *
     * @param propertyValue mO属性取值
     * @param propertyType mO属性类型
     * @param propertyName mO属性名
     * @param managedObject 设置属性值结束后的mO对象
     */
    protected final void populateMoPropertyValue(String propertyValue, String propertyType, String propertyName,
        ManagedObject managedObject) {
        // The runtime class is used, not ManagedObject, so setters declared only on the concrete
        // subclass can be found.
        Class<?> moClass = managedObject.getClass();
        Class<?> propertyTypeClass = null;
        Object parsedValue = null;

        // propertyType must not be null, because equals is called on it directly and a
        // NullPointerException is not among the caught types. Every caught failure leaves the
        // property at its previous value and gives the caller no signal.
        try {
            // 目前支持int、long、boolean类型字段解析，String类型不需要处理
            // 特殊字段处理，取括号中的内容：例如ServicePort(1433) -> 1433
            if ((propertyType.equals("int") || propertyType.equals("java.lang.Integer") || propertyType.equals("long")
                || propertyType.equals("java.lang.Long") || propertyType.equals("boolean")
                || propertyType.equals("java.lang.Boolean")) && propertyValue != null
                && propertyValue.contains("(")) {
                LOGGER.info("the original propertyValue is : " + propertyValue);
                // Only the first "(" and the first ")" are used. For "ServicePort(1433)" the
                // indexes are 11 and 16, and subSequence(12, 16) yields "1433". String types skip
                // this, so their text keeps the parentheses.
                int beginIndex = propertyValue.indexOf("(");
                int endIndex = propertyValue.indexOf(")");
                propertyValue = propertyValue.subSequence(beginIndex + 1, endIndex).toString();
                LOGGER.info("parsed mib propertyValue is : " + propertyValue);
            }

            // Primitive and wrapper names map to different classes because getMethod matches
            // parameter types exactly: a setX(int) is not found when asking for Integer.class.
            // parseInt and parseLong throw NumberFormatException on null or non-numeric text.
            // parseBoolean returns false for anything other than "true" in any case, including
            // null.
            if (propertyType.equals("int")) {
                propertyTypeClass = int.class;
                parsedValue = Integer.parseInt(propertyValue);
            }
            else if (propertyType.equals("java.lang.Integer")) {
                propertyTypeClass = Integer.class;
                parsedValue = Integer.parseInt(propertyValue);
            }
            else if (propertyType.equals("long")) {
                propertyTypeClass = long.class;
                parsedValue = Long.parseLong(propertyValue);
            }
            else if (propertyType.equals("java.lang.Long")) {
                propertyTypeClass = Long.class;
                parsedValue = Long.parseLong(propertyValue);
            }
            else if (propertyType.equals("boolean")) {
                propertyTypeClass = boolean.class;
                parsedValue = Boolean.parseBoolean(propertyValue);
            }
            else if (propertyType.equals("java.lang.Boolean")) {
                propertyTypeClass = Boolean.class;
                parsedValue = Boolean.parseBoolean(propertyValue);
            }
            else {
                // Any other type name, including an unknown one, is treated as String. If the
                // property's setter takes some other type, the lookup fails with
                // NoSuchMethodException and the error is logged.
                propertyTypeClass = String.class;
                parsedValue = propertyValue;
            }

            // 反射方法调用，调用入参MO对象的set方法给propertyName赋值
            Method fieldMethod = moClass.getMethod(
                "set" + SynchronizeUtil.getInstance().formatPropertyName(propertyName), propertyTypeClass);
            // Reflection unboxes the parsed wrapper when the setter takes a primitive. An
            // exception thrown inside the setter arrives wrapped in InvocationTargetException.
            fieldMethod.invoke(managedObject, parsedValue);
        }
        catch (NumberFormatException e) {
            LOGGER.error(e);
        }
        catch (NoSuchMethodException e) {
            LOGGER.error(e);
        }
        catch (SecurityException e) {
            LOGGER.error(e);
        }
        catch (IllegalAccessException e) {
            LOGGER.error(e);
        }
        catch (InvocationTargetException e) {
            LOGGER.error(e);
        }
        catch (IllegalArgumentException e) {
            // 捕获该异常是为了打印详细异常错误，更加方便问题定位
            LOGGER.error("exception when populateMoPropertyValue, mibValue is : " + propertyValue + ", propertyName is : "
                + propertyName + ", propertyType is : " + propertyType + ", managedObject is : " + managedObject, e);
        }
    }
}
