/*
 * Maps CloudCleanDevFlow rows to what the cloud-clean module uses. Thresholds are read in
 * device-id order, and the current-traffic column is set or nulled per device by HQL updates. All
 * three operations go through the injected CommonDaoImpl.
 */
package com.huawei.atic.parents.servcice.impl;

import com.hs.atic.cloudclean.form.CloudCleanConfigDevFlowForm;
import com.hs.atic.cloudclean.model.CloudCleanConfigDevFlow;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.parents.model.CloudCleanDevFlow;
import com.huawei.atic.parents.servcice.ICloudCleanConfigParentsService;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices' cloud-clean thresholds (CloudCleanDevFlow rows) and the traffic passed on while a
 * device is over its threshold.
 */
public class CloudCleanConfigServiceImpl implements ICloudCleanConfigParentsService {

    private CommonDaoImpl commonDao;

    @Override
    public List<CloudCleanConfigDevFlowForm> queryDevFlowList() {
        // Only the device id and threshold are copied into each form, so curFlowValue stays unset.
        // With no rows, the list is empty.
        List<CloudCleanConfigDevFlowForm> forms = new ArrayList<CloudCleanConfigDevFlowForm>();
        for (Object row : commonDao.findByHql("from CloudCleanDevFlow order by deviceId")) {
            CloudCleanDevFlow flow = (CloudCleanDevFlow) row;
            CloudCleanConfigDevFlowForm form = new CloudCleanConfigDevFlowForm();
            form.setDeviceId(flow.getDeviceId());
            form.setDevFlowValue(flow.getDevFlowValue());
            forms.add(form);
        }
        return forms;
    }

    /**
     * Stores the device's current traffic on its threshold row.
     */
    @Override
    public void notifyDevFlowList(CloudCleanConfigDevFlow devFlow) {
        // Updates an existing row only and inserts nothing, so a device without a threshold row is
        // left without one.
        commonDao.updateByHql("update CloudCleanDevFlow set curFlowValue = ? where deviceId = ?",
                new Object[] {devFlow.getCurFlowValue(), devFlow.getDeviceId()});
    }

    /**
     * Removes the traffic stored while the device was over its threshold.
     */
    @Override
    public void deleteByAlarm(long deviceId) {
        // The threshold is kept; only the stored traffic is cleared.
        commonDao.updateByHql("update CloudCleanDevFlow set curFlowValue = null where deviceId = ?",
                new Object[] {deviceId});
    }

    public void setCommonDao(CommonDaoImpl commonDao) {
        this.commonDao = commonDao;
    }
}
