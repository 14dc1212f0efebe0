/*
 * Service contract for the log collectors: listing them by query map or as devices, adding one
 * (optionally recording the current user), changing, deleting one or a batch, reading one by id or
 * by IP, and checking a collector's IP and login.
 */
package com.huawei.atic.collector.service;

import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.device.model.Collector;

import java.util.List;
import java.util.Map;

/**
 * The log collectors: list, add, change, delete, and their login check.
 */
public interface ICollectorService {

    List<CollectorInfo> listCollector(Map<String, String> queryMap);

    List<Collector> getAllCollector();

    long addCollector(CollectorInfo collectorInfo);

    long addCollector(CollectorInfo collectorInfo, Long currentUserId);

    boolean validateCollectorIpExist(Long id, String ip);

    int validateLogin(CollectorInfo collectorInfo);

    CollectorInfo modifyCollector(CollectorInfo collectorInfo);

    CollectorInfo deleteCollector(long id);

    CollectorInfo getCollectorInfo(long id);

    CollectorInfo getCollectorInfo(String collectorIp);

    BatchOperationResult batchDeleteCollector(List<BatchOperation> boList);
}
