package com.huawei.atic.secne.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.BgpPeer;
import com.huawei.atic.nem.discover.dao.ITemplateDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaBgpPeerService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.system.template.sdk.service.ITemplateService;

import java.util.Properties;

import org.junit.Test;

public class DeviceSettingsServicesTest extends DbTestSupport {

    @Test
    public void onlyTheFlowDeviceWithFlowspecOnIsActive() {
        IAticDeviceNfaService service = bean("aticDeviceNfaService", IAticDeviceNfaService.class);
        rollback(() -> {
            AticDeviceNfa nfa = new AticDeviceNfa();
            nfa.setMoId(BASE_ID + 300);
            nfa.setFlowspec(Boolean.FALSE);
            service.saveOrUpdate(nfa);
            assertFalse(service.isActiveFlowspecNfaDevice(BASE_ID + 300));
            nfa.setFlowspec(Boolean.TRUE);
            service.saveOrUpdate(nfa);
            assertTrue(service.isActiveFlowspecNfaDevice(BASE_ID + 300));
            assertFalse(service.isActiveFlowspecNfaDevice(BASE_ID + 301));
            assertTrue(service.findByFlowspec(true).getFlowspec());
        });
    }

    @Test
    public void templateListsHoldOnlyTemplatesOnePageAtATime() {
        ITemplateService service = bean("templateService", ITemplateService.class);
        ITemplateDao dao = bean("templateDao", ITemplateDao.class);
        rollback(() -> {
            int port = (int) (BASE_ID % 50000) + 10000;
            for (int i = 0; i < 4; i++) {
                TelnetPara para = new TelnetPara();
                para.setTemplateName("telnet" + i);
                para.setPort(port);
                para.setIsTemplate(i != 3);
                dao.addTemplate(para, TelnetPara.class.getName());
            }
            Properties filter = new Properties();
            filter.put("port", port);
            Paging page = service.getTemplateList(filter, TelnetPara.class.getName(), 1, 5);
            assertEquals(3, page.getCount());
            assertEquals("telnet1", ((TelnetPara) page.getData().get(0)).getTemplateName());
            assertEquals(2, page.getData().size());
        });
    }

    @Test
    public void bgpPeersArePagedPerDevice() {
        IAticDeviceNfaBgpPeerService service = bean("aticDeviceNfaBgpPeerService", IAticDeviceNfaBgpPeerService.class);
        rollback(() -> {
            for (int i = 1; i <= 3; i++) {
                BgpPeer peer = new BgpPeer();
                peer.setMoId(BASE_ID + 400);
                peer.setPeerIp("127.0.0." + i);
                peer.setPeerAs(65000 + i);
                service.saveOrUpdate(peer);
            }
            Paging page = service.findById(BASE_ID + 400, 2, 2);
            assertEquals(3, page.getCount());
            BgpPeer last = (BgpPeer) page.getData().get(0);
            assertEquals("127.0.0.3", last.getPeerIp());
            assertEquals(1, service.findByPeerIp("127.0.0.3", BASE_ID + 400).size());
            service.deleteById(last.getPeerId());
            assertTrue(service.findByPeerId(last.getPeerId()).isEmpty());
        });
    }
}
