/*
 * Collects key-to-many-values pairs one at a time. Keys keep the order in which they were first
 * added, and each key's values keep call order.
 */
package com.huawei.atic.secservice.ddos.common.util.xmlparser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一对多映射：由digester规则逐项填充（每项一个键和一个值）
 */
public class MultiMappingBean {

    private Map<String, List<String>> mapping = new LinkedHashMap<String, List<String>>();

    public Map<String, List<String>> getMapping() {
        return mapping;
    }

    public void setMapping(Map<String, List<String>> mapping) {
        // The given map is kept as it is, not copied, so later addMapping calls write into it and
        // follow its ordering.
        this.mapping = mapping;
    }

    /**
     * 为键追加一个值
     * @param key 键
     * @param value 值
     */
    public void addMapping(String key, String value) {
        // A repeated key appends to its list and a repeated value is stored twice, so nothing is
        // ever overwritten.
        List<String> values = mapping.get(key);
        if (null == values) {
            values = new ArrayList<String>();
            mapping.put(key, values);
        }
        values.add(value);
    }
}
