/*
 * Serves flow-device settings from AticDeviceNfaDao. It adds a null guard on the id and works out
 * from the stored flag whether a device is the active flowspec device.
 */
package com.huawei.atic.secne.service.impl;

import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;

/**
 * The settings of flow devices, kept by AticDeviceNfaDao.
 */
public class AticDeviceNfaServiceImpl implements IAticDeviceNfaService {

    private AticDeviceNfaDao aticDeviceNfaDao;

    @Override
    public AticDeviceNfa findByMoid(Long moId) {
        // Without this guard, the DAO would compare moId against the text "null".
        if (null == moId) {
            return null;
        }
        return aticDeviceNfaDao.findByMoid(moId);
    }

    @Override
    public AticDeviceNfa findByFlowspec(boolean flowspec) {
        return aticDeviceNfaDao.findByFlowspec(flowspec);
    }

    @Override
    public boolean isActiveFlowspecNfaDevice(Long moId) {
        AticDeviceNfa nfa = findByMoid(moId);
        // Boolean.TRUE.equals treats a null flag as off, so a row whose flowspec is null or false
        // gives false, and so does a device with no row.
        return null != nfa && Boolean.TRUE.equals(nfa.getFlowspec());
    }

    @Override
    public void saveOrUpdate(AticDeviceNfa aticDeviceNfa) {
        aticDeviceNfaDao.saveOrUpdate(aticDeviceNfa);
    }

    public void setAticDeviceNfaDao(AticDeviceNfaDao aticDeviceNfaDao) {
        this.aticDeviceNfaDao = aticDeviceNfaDao;
    }
}
