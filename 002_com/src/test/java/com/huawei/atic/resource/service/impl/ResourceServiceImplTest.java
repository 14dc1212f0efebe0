/*
 * Tests the resource service on devices added by hand through the discovery service. One test
 * grants an object to a user and checks what the topology query returns per user and per managed
 * state. The other adds and modifies management protocols on a device and reads them back through
 * its detail view. Only addresses under the NET prefix are counted, so other rows in the database
 * do not change the results.
 */
package com.huawei.atic.resource.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObjectQueryCondition;
import com.hs.lego.cbb.resource.sdk.service.IDataExplore;
import com.hs.lego.cbb.user.sdk.model.UserRelMoInfo;
import com.hs.lego.cbb.user.sdk.model.UserRelMoInfoId;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.south.sdk.constant.ProtocolConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResourceServiceImplTest extends DbTestSupport {

    /**
     * The third octet is BASE_ID / 1000 % 250, e.g. 123 for BASE_ID 123456, giving 127.8.123.;
     * addresses() filters on this prefix.
     */
    private static final String NET = "127.8." + (BASE_ID / 1000 % 250) + ".";

    /**
     * Adds a device at the address with an empty SnmpPara and returns its managed-object id,
     * looked up by IP; if that lookup finds nothing, getMoId throws a NullPointerException on
     * null.
     */
    private static long manualAdd(String ip) {
        IDiscoveryService discovery = bean("discoveryService", IDiscoveryService.class);
        DiscoveryPolicy policy = new DiscoveryPolicy();
        policy.setStartIP(ip);
        policy.setDeviceName("mo-" + ip);
        policy.setDeviceType("Routerdevice_i18n");
        policy.setDeviceSubType("Router_device_i18n");
        policy.setSnmpPara(new SnmpPara());
        discovery.manualAddDiscovery(policy);
        return bean("resourceService", IResourceService.class).getMoByIp(ip).getMoId();
    }

    /**
     * Keeps only the addresses under NET, in the order the query returned them.
     */
    private static List<String> addresses(List<TopoObject> list) {
        List<String> ips = new ArrayList<String>();
        for (TopoObject topo : list) {
            if (topo.getIpAddress().startsWith(NET)) {
                ips.add(topo.getIpAddress());
            }
        }
        return ips;
    }

    /** The administrator (user 1), like no user, sees every object; another user only his grants. */
    @Test
    public void usersSeeTheObjectsGrantedToThem() {
        IDataExplore explore = bean("dataExplore", IDataExplore.class);
        rollback(() -> {
            manualAdd(NET + 1);
            long granted = manualAdd(NET + 2);
            // Only the second device is granted to user BASE_ID, by saving a user-to-object
            // relation row directly.
            bean("commonDao", CommonDaoImpl.class).save(new UserRelMoInfo(new UserRelMoInfoId(BASE_ID, granted)));
            TopoObjectQueryCondition condition = new TopoObjectQueryCondition();
            condition.setIsManaged(true);
            assertEquals(2, addresses(explore.getDataList(condition)).size());
            condition.setUserId(1L);
            assertEquals(2, addresses(explore.getDataList(condition)).size());
            condition.setUserId(BASE_ID);
            assertEquals(1, addresses(explore.getDataList(condition)).size());
            assertEquals(NET + 2, addresses(explore.getDataList(condition)).get(0));
            // Both devices were counted as managed above, so the same user asking for unmanaged
            // objects gets none.
            condition.setIsManaged(false);
            assertTrue(addresses(explore.getDataList(condition)).isEmpty());
        });
    }

    /** An added protocol replaces the one of its kind; a modified one keeps its id. */
    @Test
    public void protocolsAreAddedInPlaceOfTheirKindAndChanged() {
        IDiscoveryService discovery = bean("discoveryService", IDiscoveryService.class);
        IResourceService resources = bean("resourceService", IResourceService.class);
        rollback(() -> {
            long moid = manualAdd(NET + 3);
            TelnetPara telnet = new TelnetPara();
            telnet.setPort(2300);
            // Telnet on port 2300 is attached to the device, and the stored protocol must point
            // back to this moId through getNode.
            discovery.addManagementProtocol(telnet, moid);
            Node node = resources.getDeviceDetailInfo(moid);
            TelnetPara stored = (TelnetPara) node.getManagementProtocol(ProtocolConstant.TELNET_PARA);
            assertEquals(2300, stored.getPort());
            assertEquals(Long.valueOf(moid), stored.getNode().getMoId());

            // The stored entity is changed in place and passed back, so modifyManagementProtocol
            // sees the existing id.
            stored.setPort(2301);
            discovery.modifyManagementProtocol(stored);
            SnmpPara snmp = new SnmpPara();
            snmp.setPort(1610);
            // manualAdd already gave the device an empty SnmpPara, so this SNMP entry replaces it,
            // while the Telnet entry must keep its id and port 2301.
            discovery.addManagementProtocol(snmp, moid);
            node = resources.getDeviceDetailInfo(moid);
            assertEquals(stored.getId(), node.getManagementProtocol(ProtocolConstant.TELNET_PARA).getId());
            assertEquals(2301, ((TelnetPara) node.getManagementProtocol(ProtocolConstant.TELNET_PARA)).getPort());
            assertEquals(1610, ((SnmpPara) node.getManagementProtocol(ProtocolConstant.SNMP_PARA)).getPort());
        });
    }
}
