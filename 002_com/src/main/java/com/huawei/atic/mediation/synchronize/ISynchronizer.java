package com.huawei.atic.mediation.synchronize;

/**
 * 网元同步器：由同步映射配置按类名创建
 */
public interface ISynchronizer {
}
