package com.huawei.atic.secne.service.impl;

import static org.junit.Assert.assertEquals;

import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.secservice.nfa.restful.model.ApiKeyObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.model.SnmpObject;

import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RestfulNfaServiceImplTest {

    private static LoopbackDevice device;

    private final RestfulNfaServiceImpl service = new RestfulNfaServiceImpl();

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice("--api-key", "Key@0001");
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    private static NfaInfoForm form(String apiKey) {
        NfaInfoForm form = new NfaInfoForm();
        form.setIpAdress(LoopbackDevice.IP);
        form.setPort(device.nfa);
        form.setApiKey(DataProtectServiceConst.sdpEncryptLocal(apiKey));
        return form;
    }

    /** Key check, version and SNMP settings; the stored community reaches the device decrypted. */
    @Test
    public void configuresTheDevice() {
        Result auth = service.anthApiKeyOnNfa(form("Key@0001"));
        assertEquals(200, auth.getStatusCode());
        assertEquals("ok", JSONObject.fromObject(auth.getJson()).getString("errDesc"));
        assertEquals("NFA100 V500R001C00SPC100",
            JSONObject.fromObject(service.restNfaGetVersion(form("Key@0001")).getJson()).getString("version"));

        SnmpObject snmp = new SnmpObject();
        snmp.setVersion("v2c");
        snmp.setReadCommunity(DataProtectServiceConst.sdpEncryptLocal("public"));
        assertEquals(200, service.restNfaSnmpConfig(snmp, form("Key@0001")).getStatusCode());
        String stored = device.state().settings().get("snmp");
        assertEquals("public", JSONObject.fromObject(stored).getString("readCommunity"));
    }

    /** A bad key gives 462; after a key change only the new key is taken. */
    @Test
    public void refusesABadKeyAndTakesTheChangedOne() {
        assertEquals(462, service.anthApiKeyOnNfa(form("nope")).getStatusCode());
        device.state().setApiKey("Key@0001");
        ApiKeyObject change = new ApiKeyObject();
        change.setUpdateApiKey(DataProtectServiceConst.sdpEncryptLocal("Key@0002"));
        assertEquals(200, service.restNfaModifyApiKey(change, form("Key@0001")).getStatusCode());
        assertEquals(462, service.anthApiKeyOnNfa(form("Key@0001")).getStatusCode());
        assertEquals(200, service.anthApiKeyOnNfa(form("Key@0002")).getStatusCode());
        device.state().setApiKey("Key@0001");
    }
}
