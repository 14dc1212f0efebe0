/*
 * Reads and writes a device's zone rows through the shared DAO and converts them field by field to
 * and from ZoneDeviceForm. Both lookups go through findByDeviceId, which always returns a list
 * ordered by row id. getDefaultZoneIdByDevIdToSecne scans those rows for the ones without a VPN
 * name. The DAO is the only state and must be injected before any call.
 */
package com.hs.vsm.secservice.sdk.module.ddos.service.impl;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.vsm.secservice.sdk.module.ddos.form.ZoneDeviceForm;
import com.hs.vsm.secservice.sdk.module.ddos.model.ZoneDeviceInfo;
import com.hs.vsm.secservice.sdk.module.ddos.service.IZoneDeviceService;
import com.huawei.atic.parents.servcice.IZoneDeviceParentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices of the protected zones (ZoneDeviceInfo rows), for the device pages and the device
 * service. A device is in a zone through one of its VPN instances, or through none (the public
 * network, its default zone).
 */
public class ZoneDeviceServiceImpl implements IZoneDeviceService, IZoneDeviceParentService {

    /**
     * Set through setCommonDao before use; every read and the one write go through it.
     */
    private CommonDaoImpl commonDao;

    @Override
    public List<ZoneDeviceForm> getByDeviceId(long deviceId) {
        List<ZoneDeviceForm> forms = new ArrayList<ZoneDeviceForm>();
        for (ZoneDeviceInfo info : findByDeviceId(deviceId)) {
            ZoneDeviceForm form = new ZoneDeviceForm();
            form.setId(info.getId());
            form.setZoneId(info.getZoneId());
            form.setDeviceId(info.getDeviceId());
            form.setVpnName(info.getVpnName());
            forms.add(form);
        }
        return forms;
    }

    @Override
    public void update(ZoneDeviceForm form) {
        // The entity is built from the form alone, with nothing read back first, so every column
        // takes the form's value, null fields included.
        ZoneDeviceInfo info = new ZoneDeviceInfo();
        info.setId(form.getId());
        info.setZoneId(form.getZoneId());
        info.setDeviceId(form.getDeviceId());
        info.setVpnName(form.getVpnName());
        commonDao.saveOrUpdate(info);
    }

    /**
     * @return the zone that holds the device with no VPN instance (the lowest such zone id), or null
     */
    @Override
    public Long getDefaultZoneIdByDevIdToSecne(Long deviceId) {
        // Example: rows (zone 7, "vpnA"), (zone 5, "  "), (zone 3, null) give 3; a blank name
        // counts as no VPN, and the lowest zone wins whatever the row order.
        Long zoneId = null;
        for (ZoneDeviceInfo info : findByDeviceId(deviceId)) {
            boolean noVpn = null == info.getVpnName() || info.getVpnName().trim().isEmpty();
            if (noVpn && (null == zoneId || info.getZoneId() < zoneId)) {
                zoneId = info.getZoneId();
            }
        }
        return zoneId;
    }

    @SuppressWarnings("unchecked")
    private List<ZoneDeviceInfo> findByDeviceId(long deviceId) {
        // Position 0 fills the single "?" of the query, with the id passed as its decimal text.
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(deviceId));
        List<ZoneDeviceInfo> list =
            commonDao.findByHql("from ZoneDeviceInfo where deviceId = ? order by id asc", param);
        // A null from the DAO becomes an empty list so both callers can loop without a check.
        return null == list ? new ArrayList<ZoneDeviceInfo>() : list;
    }

    public void setCommonDao(CommonDaoImpl commonDao) {
        this.commonDao = commonDao;
    }
}
