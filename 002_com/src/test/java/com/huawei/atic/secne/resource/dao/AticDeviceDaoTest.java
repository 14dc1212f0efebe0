/*
 * Exercises the device DAO and the router-binding and VPN DAOs against the database that
 * DbTestSupport provides. Each test writes its own rows, at fixed offsets from BASE_ID, inside
 * rollback(...), so the offsets keep one test's rows apart from another's. Devices are made
 * through device(...), which saves as it builds, so later queries in the same lambda see them. The
 * assertions pin down case-insensitive name matching, paging counts, an empty id list meaning all,
 * and per-user visibility.
 */
package com.huawei.atic.secne.resource.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.cbb.user.sdk.model.UserRelMoInfo;
import com.hs.lego.cbb.user.sdk.model.UserRelMoInfoId;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.Vpn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AticDeviceDaoTest extends DbTestSupport {

    private final AticDeviceDao dao = bean("aticDeviceDao", AticDeviceDao.class);

    /**
     * Saves a device with DDoS type 3 and an address whose last octet is moId % 200 + 1, always in
     * 1..200; moId 1000042, for example, gives 127.0.0.43.
     */
    private AticDevice device(long moId, String name, int deviceType) {
        AticDevice device = new AticDevice();
        device.setMoId(moId);
        device.setName(name);
        device.setIpAddress("127.0.0." + (moId % 200 + 1));
        device.setDeviceType(deviceType);
        device.setDdosType(3);
        dao.saveOrUpdate(device);
        return device;
    }

    /**
     * Keeps the query's order, so the list equality checks below also check the order the DAO
     * returns.
     */
    private static List<Long> ids(List<AticDevice> devices) {
        List<Long> ids = new ArrayList<Long>();
        for (AticDevice device : devices) {
            ids.add(device.getMoId());
        }
        return ids;
    }

    @Test
    public void findsPagesAndDeletesDevicesByStringBoundHql() {
        rollback(() -> {
            for (int i = 0; i < 3; i++) {
                device(BASE_ID + i, "PageTest-fw" + BASE_ID + "-" + i, 1);
            }
            assertEquals("PageTest-fw" + BASE_ID + "-1", dao.getDeviceByMoid(BASE_ID + 1).getName());
            // An id with no row gives null rather than an exception.
            assertNull(dao.getDeviceByMoid(BASE_ID + 9));

            // The lower-case filter still matches all three "PageTest-fw" names. With these
            // arguments the count covers all three matches, while the data holds only the second
            // and third devices.
            Paging page = dao.queryDeviceByPage("pagetest-FW" + BASE_ID, 1, 5, 0, true);
            assertEquals(3, page.getCount());
            assertEquals(Arrays.asList(BASE_ID + 1, BASE_ID + 2), ids(page.getData()));

            // checkMoName4Add returns true for a name already stored in another case.
            // checkMoName4Edit returns false when the only holder of the name is the device being
            // edited, and true when another device (BASE_ID + 1) asks for it.
            assertTrue(dao.checkMoName4Add("pagetest-fw" + BASE_ID + "-0"));
            assertFalse(dao.checkMoName4Edit("PageTest-fw" + BASE_ID + "-0", BASE_ID));
            assertTrue(dao.checkMoName4Edit("PageTest-fw" + BASE_ID + "-0", BASE_ID + 1));

            dao.deleteDeviceByMoid(BASE_ID);
            assertNull(dao.getDeviceByMoid(BASE_ID));
        });
    }

    @Test
    public void flowDevicesByIdsTakeAllForAnEmptyList() {
        rollback(() -> {
            device(BASE_ID + 10, "nfa-a" + BASE_ID, 5);
            device(BASE_ID + 11, "nfa-b" + BASE_ID, 5);
            device(BASE_ID + 12, "router" + BASE_ID, 6);
            // Of +11 (type 5) and +12 (type 6), only the type 5 device is returned.
            assertEquals(Collections.singletonList(BASE_ID + 11), ids(dao.getNfa2000VByIds(Arrays.asList(BASE_ID + 11, BASE_ID + 12))));
            // An empty id list gives every type 5 device and still no type 6 device.
            List<Long> all = ids(dao.getNfa2000VByIds(new ArrayList<Long>()));
            assertTrue(all.containsAll(Arrays.asList(BASE_ID + 10, BASE_ID + 11)));
            assertFalse(all.contains(BASE_ID + 12));
            // The filter drops +10, so the two ids counted are +11 (type 5) and +12 (type 6): this
            // query returns both types.
            assertEquals(2, ids(dao.queryNfaAndRoute()).stream().filter(id -> id > BASE_ID + 10).count());
        });
    }

    @Test
    public void nonAdministratorsSeeOnlyGrantedDevices() {
        rollback(() -> {
            device(BASE_ID + 20, "granted" + BASE_ID, 1);
            device(BASE_ID + 21, "other" + BASE_ID, 1);
            long userId = BASE_ID;
            // Grants user BASE_ID the device +20 only. With false as the second argument, both
            // lookups return just that device.
            dao.save(new UserRelMoInfo(new UserRelMoInfoId(userId, BASE_ID + 20)));
            assertEquals(Collections.singletonList(BASE_ID + 20), ids(dao.getAllDevice(userId, false)));
            assertEquals(Collections.singletonList(BASE_ID + 20), ids(dao.getAntiDDoSDevice(userId, false)));
            // With true, the ungranted device +21 is listed as well.
            assertTrue(ids(dao.getAllDevice(userId, true)).contains(BASE_ID + 21));
        });
    }

    @Test
    public void routerBindingIsFoundOnlyWhenUnique() {
        AticDeviceNfaRouterDao routerDao = bean("aticDeviceNfaRouterDao", AticDeviceNfaRouterDao.class);
        rollback(() -> {
            long router = BASE_ID + 30;
            // The lookup is null with no binding and gives the NFA with one binding. It is null
            // again once two NFAs share the router.
            assertNull(routerDao.findByRouterId(router));
            routerDao.save(binding(BASE_ID + 31, router));
            assertEquals(Long.valueOf(BASE_ID + 31), routerDao.findByRouterId(router).getNfaId());
            routerDao.save(binding(BASE_ID + 32, router));
            assertNull(routerDao.findByRouterId(router));

            // Only +31's binding goes; +32's stays.
            routerDao.deleteByNfaId(BASE_ID + 31);
            assertEquals(1, routerDao.findByNfaId(BASE_ID + 32).size());
            assertTrue(routerDao.findByNfaId(BASE_ID + 31).isEmpty());
        });
    }

    private static AticDeviceNfaRouter binding(long nfaId, long routerId) {
        AticDeviceNfaRouter binding = new AticDeviceNfaRouter();
        binding.setNfaId(nfaId);
        binding.setRouterId(routerId);
        return binding;
    }

    @Test
    public void vpnPagesCountFilterAndSort() {
        VpnDao vpnDao = bean("vpnDao", VpnDao.class);
        rollback(() -> {
            long moId = BASE_ID + 40;
            for (String name : new String[] {"a", "B", "c", "D"}) {
                Vpn vpn = new Vpn();
                vpn.setMoid(moId);
                vpn.setVpnName(name + "-vpn");
                vpnDao.save(vpn);
            }
            Map<String, String> condition = new HashMap<String, String>();
            condition.put("moId", String.valueOf(moId));
            // "-VPN" matches all four names despite the case, so the count is 4. The descending
            // sort puts "c-vpn" first, which holds only for a case-sensitive order (c, a, D, B);
            // ignoring case would put "D-vpn" first.
            condition.put("vpnName", "-VPN");
            condition.put("sortName", "vpnName");
            condition.put("sortType", "desc");
            Paging page = vpnDao.queryByPage(condition, 1, 2);
            assertEquals(4, page.getCount());
            assertEquals("c-vpn", ((Vpn) page.getData().get(0)).getVpnName());
            assertEquals(2, page.getData().size());
            assertTrue(vpnDao.isVpnExist(moId, "B-vpn"));
            // The return value is the number of rows deleted.
            assertEquals(4, vpnDao.deleteByMoid(moId));
        });
    }
}
