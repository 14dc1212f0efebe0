/*
 * Declares a single lookup that returns a configuration-map string for a given moid.
 */
package com.huawei.atic.parents.servcice;

public interface CleanTaskBufferParentService {
    String getConfigMapValue(String moid);
}
