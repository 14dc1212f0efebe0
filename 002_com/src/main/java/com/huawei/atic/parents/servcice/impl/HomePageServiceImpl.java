/*
 * Deletes home-page entries by exact device address or by zone id, running one HQL delete per
 * value in the given list.
 */
package com.huawei.atic.parents.servcice.impl;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.parents.servcice.IHomePageParentService;

import java.util.List;

/**
 * The home page's items (HomePageItem rows): devices and zones that are deleted leave it.
 */
public class HomePageServiceImpl implements IHomePageParentService {

    private CommonDaoImpl commonDao;

    @Override
    public void delByDevIp(List<String> devIps) {
        // An empty list deletes nothing, and values without entries match no rows.
        for (String devIp : devIps) {
            commonDao.updateByHql("delete from HomePageItem where devIp = ?", new Object[] {devIp});
        }
    }

    @Override
    public void delByZoneId(List<Long> zoneIds) {
        for (Long zoneId : zoneIds) {
            commonDao.updateByHql("delete from HomePageItem where zoneId = ?", new Object[] {zoneId});
        }
    }

    public void setCommonDao(CommonDaoImpl commonDao) {
        this.commonDao = commonDao;
    }
}
