package com.huawei.atic.common.snmp;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.mediation.synchronize.snmp.util.SnmpSynchronizeUtil;
import com.huawei.atic.south.model.SnmpPara;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SnmpUtilTest {

    private static final String[] IF_COLUMNS = {"1.3.6.1.2.1.2.2.1.1", "1.3.6.1.2.1.2.2.1.2", "1.3.6.1.2.1.2.2.1.3"};

    private static LoopbackDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice("--v3-user", "monitor", "--v3-auth", "SHA", "--v3-auth-pwd", "Auth@1234",
            "--v3-priv", "AES256", "--v3-priv-pwd", "Priv@1234");
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    private static SnmpParameter para(int version, String community) {
        SnmpParameter para = new SnmpParameter();
        para.setDeviceIp(LoopbackDevice.IP);
        para.setPort(device.snmp);
        para.setVersion(version);
        para.setTimeout(2);
        para.setRetries(0);
        para.setReadComm(DataProtectServiceConst.sdpEncryptLocal(community));
        para.setSecurityName("monitor");
        para.setAuthProtocol("HMACSHA");
        para.setAuthPwd(DataProtectServiceConst.sdpEncryptLocal("Auth@1234"));
        para.setEncryptProtocol("AES256");
        para.setEncryptPwd(DataProtectServiceConst.sdpEncryptLocal("Priv@1234"));
        return para;
    }

    /** v1 (GETNEXT walk), v2c (GETBULK walk) and v3 SHA/AES-256 read the system group and ifTable. */
    @Test
    public void getsAndWalksInEachVersion() throws Exception {
        for (int version : new int[] {0, 1, 3}) {
            SnmpParameter para = para(version, "public");
            assertTrue(SnmpUtil.snmpGet(para, "1.3.6.1.2.1.1.1.0").contains("DEV8000 Version V500R001C00SPC100"));
            List<String> values = SnmpUtil.snmpGetList(para,
                Arrays.asList("1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.9.0"));
            // v1 refuses the whole request when one object is missing; later versions answer the rest.
            assertEquals(0 == version ? null : "DEVICE-1", values.get(0));
            assertNull(values.get(1));
            List<String[]> rows = SnmpUtil.snmpGetTable(para, IF_COLUMNS);
            assertEquals("version " + version, 26, rows.size());
            assertEquals("GigabitEthernet1/0/0", rows.get(0)[1]);
            assertEquals("6", rows.get(0)[2]);
        }
    }

    /** A wrong community gets no answer: no value from a get, and the table walk fails. */
    @Test
    public void wrongCommunityGetsNothing() throws Exception {
        SnmpParameter para = para(1, "private");
        assertNull(SnmpUtil.snmpGet(para, "1.3.6.1.2.1.1.3.0"));
        try {
            SnmpUtil.snmpGetTable(para, IF_COLUMNS);
            fail("the walk should fail");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("snmp table walk failed"));
        }
    }

    /** The synchroniser's reachability check over v2c and v3. */
    @Test
    public void synchroniserReachesTheAgent() {
        for (int version : new int[] {1, 3}) {
            SnmpPara para = new SnmpPara();
            para.setVersion(version);
            para.setPort(device.snmp);
            para.setTimeout(2);
            para.setRetries(0);
            para.setReadComm(DataProtectServiceConst.sdpEncryptLocal("public"));
            para.setSecurityName("monitor");
            para.setAuthProtocol("HMACSHA");
            para.setAuthPwd(DataProtectServiceConst.sdpEncryptLocal("Auth@1234"));
            para.setEncryptProtocol("AES256");
            para.setEncryptPwd(DataProtectServiceConst.sdpEncryptLocal("Priv@1234"));
            assertTrue("version " + version, SnmpSynchronizeUtil.getInstance().isSnmpReachable(LoopbackDevice.IP, para));
        }
    }
}
