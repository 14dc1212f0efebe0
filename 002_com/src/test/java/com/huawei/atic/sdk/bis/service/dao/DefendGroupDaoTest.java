/*
 * Checks that the DAO lists the object ids granted to a user: one saved relation of user BASE_ID
 * to object 5 must come back as exactly [5].
 */
package com.huawei.atic.sdk.bis.service.dao;

import static org.junit.Assert.assertEquals;

import com.hs.lego.cbb.user.sdk.model.UserRelMoInfo;
import com.hs.lego.cbb.user.sdk.model.UserRelMoInfoId;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;

import java.util.Collections;

import org.junit.Test;

public class DefendGroupDaoTest extends DbTestSupport {

    private final DefendGroupDao dao = bean("defendGroupDao", DefendGroupDao.class);

    @Test
    public void grantedObjectsOfAUserAreListed() {
        rollback(() -> {
            dao.save(new UserRelMoInfo(new UserRelMoInfoId(BASE_ID, 5L)));
            assertEquals(Collections.singletonList(5L), dao.queryAllMoId(BASE_ID));
        });
    }
}
