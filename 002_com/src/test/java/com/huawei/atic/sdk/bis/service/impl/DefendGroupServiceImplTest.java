/*
 * Tests paging of defend groups for an ordinary user and for an administrator. Groups are saved
 * through the service with comma-separated device ids, and the grants of one device decide which
 * groups the ordinary user sees. The administrator's pages are checked for sort order and for how
 * the page index works.
 */
package com.huawei.atic.sdk.bis.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hs.lego.cbb.user.sdk.model.UserRelMoInfo;
import com.hs.lego.cbb.user.sdk.model.UserRelMoInfoId;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.dao.DefendGroupDao;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DefendGroupServiceImplTest extends DbTestSupport {

    // Injected by class where CollectorDeviceServiceImpl names the class, so the bean must be one.
    private final DefendGroupServiceImpl service = bean("defendGroupService", DefendGroupServiceImpl.class);

    /**
     * Appends BASE_ID to the group name; devices is a comma-separated list of object ids, and
     * upstream may be null.
     */
    private DefendGroupForm save(String name, String devices, Long upstream) {
        DefendGroupForm form = new DefendGroupForm();
        form.setGroupName(name + BASE_ID);
        form.setDevices(devices);
        form.setUpstreamGroupId(upstream);
        service.saveDefendGroup(form);
        return form;
    }

    @Test
    public void pagesShowOnlyGroupsWhoseDevicesAreGranted() {
        rollback(() -> {
            save("b", "21", null);
            save("a", "21,22", null);
            // Only object 21 is granted, so group b (21) is visible and group a (21,22) is not,
            // because one of its devices is not granted.
            bean("defendGroupDao", DefendGroupDao.class).save(new UserRelMoInfo(new UserRelMoInfoId(BASE_ID, 21L)));
            Map<String, String> condition = new HashMap<String, String>();
            condition.put("isAdmin", "false");
            condition.put("userId", String.valueOf(BASE_ID));
            // A non-admin condition needs the userId as a string; the count covers only the
            // visible groups, here 1.
            Paging page = service.queryByPage(condition, 0, 10);
            assertEquals(1, page.getCount());
            assertEquals("b" + BASE_ID, ((DefendGroupForm) page.getData().get(0)).getGroupName());

            // As admin every group is listed; sorted by groupName descending, b must come before
            // a.
            condition.put("isAdmin", "true");
            condition.put("sortName", "groupName");
            condition.put("sortType", "desc");
            page = service.queryByPage(condition, 0, 1000);
            int b = indexOf(page, "b" + BASE_ID);
            assertTrue(b >= 0 && b < indexOf(page, "a" + BASE_ID));
            // Page 1 of size 1000 holding count - 1 rows shows the index is a row offset, not a
            // page number: with 40 groups offset 1 returns 39, while a second page of 1000 would
            // be empty.
            assertEquals(page.getCount(), service.queryByPage(condition, 1, 1000).getData().size() + 1);
        });
    }

    /**
     * Returns the position of the named group in the page, or -1; a -1 for b fails the b >= 0
     * check above.
     */
    private static int indexOf(Paging page, String name) {
        for (int i = 0; i < page.getData().size(); i++) {
            if (name.equals(((DefendGroupForm) page.getData().get(i)).getGroupName())) {
                return i;
            }
        }
        return -1;
    }
}
