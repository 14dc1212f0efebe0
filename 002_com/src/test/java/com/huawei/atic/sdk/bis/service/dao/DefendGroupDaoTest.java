package com.huawei.atic.sdk.bis.service.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.cbb.user.sdk.model.UserRelMoInfo;
import com.hs.lego.cbb.user.sdk.model.UserRelMoInfoId;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.huawei.atic.sdk.bis.model.DefendGroup;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class DefendGroupDaoTest extends DbTestSupport {

    private final DefendGroupDao dao = bean("defendGroupDao", DefendGroupDao.class);

    private DefendGroup group(String name, String devices, Long upstream) {
        DefendGroup group = new DefendGroup();
        group.setGroupName(name);
        group.setDevices(devices);
        group.setUpstreamGroupId(upstream);
        group.setCleanMode(1);
        dao.save(group);
        return group;
    }

    @Test
    public void namesDevicesAndUpstreamLinksFollowTheRules() {
        rollback(() -> {
            DefendGroup up = group("Up" + BASE_ID, "1,2", null);
            DefendGroup down = group("Down" + BASE_ID, null, up.getId());
            assertTrue(dao.isExists(null, " up" + BASE_ID + " "));
            assertFalse(dao.isExists(up.getId(), "UP" + BASE_ID));
            assertEquals(up.getId(), dao.get(up.getId()).getId());
            assertEquals(1, dao.getByUpstreamGroupId(up.getId()).size());
            assertEquals(up.getId(), dao.getDefendGroupByDevId(2L).getId());
            assertNull(dao.getDefendGroupByDevId(12L));
            assertFalse(Arrays.asList(dao.getDevicesNotBelongMe(up.getId()).split(",")).contains("2"));
            assertTrue(Arrays.asList(dao.getDevicesNotBelongMe(down.getId()).split(",")).contains("2"));

            dao.update(up.getId());
            dao.getHibernateTemplate().clear();
            assertNull(dao.getByUpstreamGroupId(up.getId()));
            dao.remove(up.getId());
            assertNull(dao.get(up.getId()));
        });
    }

    @Test
    public void grantedObjectsOfAUserAreListed() {
        rollback(() -> {
            dao.save(new UserRelMoInfo(new UserRelMoInfoId(BASE_ID, 5L)));
            assertEquals(Collections.singletonList(5L), dao.queryAllMoId(BASE_ID));
        });
    }
}
