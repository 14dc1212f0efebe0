package com.huawei.atic.secne.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.lego.ui.plat.common.webapp.action.StrutsTestSupport;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.opensymphony.xwork2.util.ValueStack;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.struts2.ServletActionContext;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

/**
 * The device settings jobs of /secne/NEProtocol run through Struts with the application's Spring
 * context against the stand-in device; then the checks the jobs rest on.
 */
public class ManageProtocalActionTest extends StrutsTestSupport {

    private static final String NS = "/secne/NEProtocol";

    private static final String ADDRESS = "127.6." + (BASE_ID / 1000 % 250) + "." + (1 + BASE_ID / 250000 % 250);

    /** The action tests only communities of letters, digits and symbols. */
    private static final String COMMUNITY = "Comm@1234";

    private static final String OK = "The test succeeded.";

    private static LoopbackDevice device;

    @BeforeClass
    public static void start() throws Exception {
        startStruts(new MockServletContext());
        device = LoopbackDevice.at(ADDRESS, "--community", COMMUNITY);
    }

    @AfterClass
    public static void stop() throws Exception {
        device.stop();
    }

    /** Runs NS/name.do with name-value pairs; the request keeps the action's value stack. */
    private static MockHttpServletRequest run(String name, String... pairs) {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", NS + "/" + name + ".do");
        for (int i = 0; i < pairs.length; i += 2) {
            request.addParameter(pairs[i], pairs[i + 1]);
        }
        return serve(name, request);
    }

    /** Runs NS/name.do as the pages send a form with a file input: multipart, the key as privateKeyFile. */
    private static MockHttpServletRequest upload(String name, String key, String... pairs) {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", NS + "/" + name + ".do");
        String boundary = "----form" + BASE_ID;
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(pairs[i])
                    .append("\"\r\n\r\n").append(pairs[i + 1]).append("\r\n");
        }
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"privateKeyFile\"; ")
                .append("filename=\"id_rsa\"\r\nContent-Type: application/octet-stream\r\n\r\n").append(key)
                .append("\r\n--").append(boundary).append("--\r\n");
        request.setContentType("multipart/form-data; boundary=" + boundary);
        request.setContent(body.toString().getBytes(StandardCharsets.UTF_8));
        return serve(name, request);
    }

    /** Runs the request as NS/name.do; the request keeps the reply and the action's value stack. */
    private static MockHttpServletRequest serve(String name, MockHttpServletRequest request) {
        request.setAttribute("response", serve(request, NS, name));
        return request;
    }

    private static String reply(MockHttpServletRequest request) {
        try {
            return ((MockHttpServletResponse) request.getAttribute("response")).getContentAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String page(MockHttpServletRequest request) {
        return ((MockHttpServletResponse) request.getAttribute("response")).getForwardedUrl();
    }

    private static Object value(MockHttpServletRequest request, String expr) {
        return ((ValueStack) request.getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY)).findValue(expr);
    }

    /** Stores the stand-in as a managed device of the given type; returns its moId. */
    private static long store(int deviceType) {
        DiscoveryPolicy policy = new DiscoveryPolicy();
        policy.setStartIP(ADDRESS);
        policy.setDeviceName("dev-" + BASE_ID);
        policy.setDeviceType("Routerdevice_i18n");
        policy.setDeviceSubType("Router_device_i18n");
        policy.setSnmpPara(new SnmpPara());
        bean("discoveryService", IDiscoveryService.class).manualAddDiscovery(policy);
        long moid = bean("resourceService", IResourceService.class).getMoByIp(ADDRESS).getMoId();
        AticDevice row = new AticDevice();
        row.setMoId(moid);
        row.setName("dev-" + BASE_ID);
        row.setIpAddress(ADDRESS);
        row.setDeviceType(deviceType);
        row.setFtpType(0);
        row.setFtpPort(device.ftp);
        row.setFtpUser(LoopbackDevice.USER);
        bean("aticDeviceDao", AticDeviceDao.class).saveOrUpdate(row);
        return moid;
    }

    private static <T> T protocol(long moid, Class<T> type) {
        return type.cast(bean("resourceService", IResourceService.class).getDeviceDetailInfo(moid)
                .getManagementProtocolMap().get(type.getName()));
    }

    @Test
    public void snmpPageTestsV2cAndV3AndAnOidAndSavesTheSettings() {
        rollback(() -> {
            String moid = "" + store(1);
            MockHttpServletRequest page = run("editSnmpFra", "moid", moid);
            assertEquals("/WEB-INF/pages/secne/SecNEEditSnmp.jsp", page(page));
            assertEquals(ADDRESS, value(page, "ipAddress"));
            String[] v2c = {"moid", moid, "ipAddress", ADDRESS, "snmpTemplate.version", "1", "snmpTemplate.port",
                "" + device.snmp, "snmpTemplate.retries", "0", "snmpTemplate.timeout", "1", "snmpTemplate.writeComm",
                COMMUNITY};
            assertEquals(OK, reply(run("testSNMPProtocol", concat(v2c, "snmpTemplate.readComm", COMMUNITY))));
            assertEquals("The SNMP test failed. Check the address, port and community.",
                    reply(run("testSNMPProtocol", concat(v2c, "snmpTemplate.readComm", "Other@1234"))));

            assertEquals(OK, reply(run("testSNMPProtocol", "moid", moid, "ipAddress", ADDRESS,
                    "snmpTemplate.version", "3", "snmpTemplate.port", "" + device.snmp, "snmpTemplate.retries", "0",
                    "snmpTemplate.timeout", "1", "snmpTemplate.securityName", "v3user", "snmpTemplate.authProtocol",
                    "HMACSHA", "snmpTemplate.authPwd", "Auth@1234", "snmpTemplate.encryptProtocol", "AES128",
                    "snmpTemplate.encryptPwd", "Priv@1234")));

            assertEquals("success", reply(run("saveSnmp", concat(v2c, "snmpTemplate.readComm", COMMUNITY))));
            SnmpPara saved = protocol(Long.parseLong(moid), SnmpPara.class);
            assertEquals(device.snmp, saved.getPort());
            assertEquals(COMMUNITY, DataProtectServiceConst.sdpDecryptLocal(saved.getReadComm()));
            assertEquals(1, ((TemplateVO) value(run("editSnmpFra", "moid", moid), "snmpTemplate")).getVersion());
            assertTrue(reply(run("testSNMPOID", concat(v2c, "snmpTemplate.readComm", COMMUNITY, "testOid",
                    "1.3.6.1.2.1.1.5.0"))).startsWith("success,"));
        });
    }

    @Test
    public void telnetAndSshLoginsAreTestedAndSaved() {
        rollback(() -> {
            String moid = "" + store(1);
            assertEquals("/WEB-INF/pages/secne/SecNEEditTelnet.jsp", page(run("editTelnetFra", "moid", moid,
                    "hasTel", "true")));
            String[] telnet = {"moid", moid, "ipAddress", ADDRESS, "telnetTemplate.prototolType", "0",
                "telnetTemplate.authMode", "1", "telnetTemplate.port", "" + device.telnet, "telnetTemplate.loginUser",
                LoopbackDevice.USER, "telnetTemplate.loginTimeout", "5", "telnetTemplate.responseTimeout", "5",
                "sshPublicKey", ""};
            assertEquals(OK, reply(run("testTelnetProtocol", concat(telnet, "telnetTemplate.loginPwd",
                    LoopbackDevice.PASSWORD))));
            assertFalse(OK.equals(reply(run("testTelnetProtocol", concat(telnet, "telnetTemplate.loginPwd",
                    "Wrong@123")))));
            String[] ssh = {"moid", moid, "ipAddress", ADDRESS, "telnetTemplate.prototolType", "1", "sauthMode", "0",
                "telnetTemplate.port", "" + device.ssh, "telnetTemplate.loginUser", LoopbackDevice.USER,
                "telnetTemplate.loginPwd", LoopbackDevice.PASSWORD, "telnetTemplate.loginTimeout", "5",
                "telnetTemplate.responseTimeout", "5", "sshPublicKey", device.sshHostKey()};
            assertEquals(OK, reply(run("testTelnetProtocol", ssh)));
            assertEquals("success", reply(run("saveTelnet", ssh)));
            TelnetPara saved = protocol(Long.parseLong(moid), TelnetPara.class);
            assertEquals(1, saved.getProtocolType());
            assertEquals(device.ssh, saved.getPort());
            assertEquals(device.sshHostKey(), bean("aticDeviceDao", AticDeviceDao.class)
                    .getDeviceByMoid(Long.parseLong(moid)).getSshPublicKey());
        });
    }

    @Test
    public void sshLoginByRsaKeyTakesTheUploadedPrivateKeyFile() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String key = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder(64, new byte[] {'\n'})
                .encodeToString(generator.generateKeyPair().getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----\n";
        rollback(() -> {
            String moid = "" + store(1);
            String[] ssh = {"moid", moid, "ipAddress", ADDRESS, "telnetTemplate.prototolType", "1", "sauthMode", "0",
                "telnetTemplate.port", "" + device.ssh, "telnetTemplate.loginUser", LoopbackDevice.USER,
                "telnetTemplate.loginPwd", LoopbackDevice.PASSWORD, "telnetTemplate.loginTimeout", "5",
                "telnetTemplate.responseTimeout", "5", "sshPublicKey", device.sshHostKey()};
            assertEquals("success", reply(run("saveTelnet", ssh)));
            ssh[7] = "1";
            assertEquals("noPrivateKeyFile", reply(run("saveTelnet", ssh)));
            assertEquals("privateFileError", reply(upload("saveTelnet", "not a key", ssh)));
            assertEquals("success", reply(upload("saveTelnet", key, ssh)));
            TelnetPara saved = protocol(Long.parseLong(moid), TelnetPara.class);
            assertEquals(1, saved.getAuthMode());
            assertEquals(key.trim(), saved.getUserPrivateKey());
        });
    }

    @Test
    public void ftpLoginIsTestedWithTheCredentialsGiven() {
        rollback(() -> {
            String moid = "" + store(1);
            String[] ftp = {"moid", moid, "ftpTemplate.protocolType", "0", "ftpTemplate.port", "" + device.ftp,
                "ftpTemplate.loginUser", LoopbackDevice.USER};
            assertEquals(OK, reply(run("testFtpProtocol", concat(ftp, "ftpTemplate.loginPwd", LoopbackDevice.PASSWORD))));
            assertEquals("The test failed.", reply(run("testFtpProtocol", concat(ftp, "ftpTemplate.loginPwd",
                    "Wrong@123"))));
        });
    }

    /** A flow device that the stand-in's REST interface serves, with the stand-in's API key. */
    private static long storeFlowDevice() {
        long moid = store(5);
        AticDeviceNfa nfa = new AticDeviceNfa();
        nfa.setMoId(moid);
        nfa.setRestfulPort(device.nfa);
        nfa.setApiKey(DataProtectServiceConst.sdpEncryptLocal("ApiKey@123"));
        nfa.setFlowspec(false);
        nfa.setOutbound(false);
        bean("aticDeviceNfaService", IAticDeviceNfaService.class).saveOrUpdate(nfa);
        return moid;
    }

    @Test
    public void flowDeviceShowsOutboundUnlicensedAndSendsItsSettingsToTheDevice() {
        rollback(() -> {
            long moid = storeFlowDevice();
            MockHttpServletRequest tabs = run("secNeEditNFA2000V", "neIDsStr", "" + moid);
            assertEquals("/WEB-INF/pages/secne/SecNeEditNFA2000V.jsp", page(tabs));
            assertEquals("false", tabs.getAttribute("isSupportOutbound"));

            assertEquals("success", reply(run("saveDelayTime", "moid", "" + moid, "startDelay", "2", "endDelay", "20")));
            assertTrue(device.state().settings().get("delay-time").contains("20"));
            assertEquals("success", reply(run("saveSysLog", "moid", "" + moid, "aticDeviceNfa.syslogDstIp", "127.0.0.9",
                    "aticDeviceNfa.syslogDstPort", "514", "aticDeviceNfa.syslogProtocol", "0")));
            assertTrue(device.state().settings().get("syslog").contains("127.0.0.9"));
            assertEquals("success", reply(run("saveNfaCommon", "moid", "" + moid, "flowspec", "false", "outbound",
                    "false")));
            AticDeviceNfa stored = bean("aticDeviceNfaService", IAticDeviceNfaService.class).findByMoid(moid);
            assertEquals(Integer.valueOf(20), stored.getEndDelay());
            assertEquals("127.0.0.9", stored.getSyslogDstIp());
            assertFalse(stored.getOutbound());
            assertEquals("{\"outboundIsEnable\":0}", device.state().settings().get("outbound"));
        });
    }

    @Test
    public void flowDeviceTakesANewApiKey() {
        rollback(() -> {
            long moid = storeFlowDevice();
            try {
                assertEquals("success", reply(run("saveRestFul", "moid", "" + moid, "aticDeviceNfa.restfulPort",
                        "" + device.nfa, "aticDeviceNfa.apiKey", "Key@0002")));
                assertEquals("Key@0002", device.state().getApiKey());
                assertEquals("Key@0002", DataProtectServiceConst.sdpDecryptLocal(
                        bean("aticDeviceNfaService", IAticDeviceNfaService.class).findByMoid(moid).getApiKey()));
            } finally {
                device.state().setApiKey("ApiKey@123");
            }
        });
    }

    /** A server on the device's address whose certificate no trusted certificate issued is sent nothing. */
    @Test
    public void flowDeviceWithAnUntrustedCertificateIsNotSentTheSettings() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X500Name name = new X500Name("CN=" + ADDRESS);
        Certificate own = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 3600000L), name, pair.getPublic())
                .addExtension(Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.iPAddress, ADDRESS)))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        char[] pw = "impostor".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("impostor", pair.getPrivate(), pw, new Certificate[] {own});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer impostor = HttpsServer.create(new InetSocketAddress(ADDRESS, 0), 0);
        impostor.setHttpsConfigurator(new HttpsConfigurator(tls));
        AtomicInteger requests = new AtomicInteger();
        impostor.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        impostor.start();
        try {
            rollback(() -> {
                long moid = storeFlowDevice();
                IAticDeviceNfaService nfas = bean("aticDeviceNfaService", IAticDeviceNfaService.class);
                AticDeviceNfa nfa = nfas.findByMoid(moid);
                nfa.setRestfulPort(impostor.getAddress().getPort());
                nfas.saveOrUpdate(nfa);
                assertFalse("success".equals(reply(run("saveDelayTime", "moid", "" + moid, "startDelay", "2",
                        "endDelay", "20"))));
                assertEquals(0, requests.get());
            });
        } finally {
            impostor.stop(0);
        }
    }

    @Test
    public void clusterKeyGoesToEveryMemberOfTheCluster() {
        rollback(() -> {
            long member = storeFlowDevice();
            long cluster = BASE_ID + 77;
            AticDevice row = new AticDevice();
            row.setMoId(cluster);
            row.setName("cluster-" + BASE_ID);
            row.setIpAddress(ADDRESS);
            row.setDeviceType(7);
            bean("aticDeviceDao", AticDeviceDao.class).saveOrUpdate(row);
            bean("clusterService", IClusterService.class).saveCluster(cluster, Collections.singletonList(member),
                    Collections.<Long>emptyList(), Boolean.FALSE);
            assertEquals("success", reply(run("saveClusterKey", "moid", "" + cluster, "logPwd", "Cluster@123")));
            assertTrue(device.state().settings().containsKey("cluster-key"));
            assertFalse(bean("aticDeviceDao", AticDeviceDao.class).getDeviceByMoid(cluster).getLogPwd().isEmpty());
        });
    }

    @Test
    public void ddosRestInterfaceIsSavedAndTestedWithTheStoredPassword() {
        rollback(() -> {
            String moid = "" + store(1);
            assertEquals(Integer.valueOf(8447), ((RestfulDdosVO) value(run("editRestfulDddosFra", "moid", moid),
                    "restfulDdosTemplate")).getRestfulPort());
            String[] rest = {"moid", moid, "addNeTestFlag", "false", "restfulDdosEnable", "true", "restfulDdosType", "0",
                "restfulDdosPort", "" + device.ddos, "restfulDdosIp", ADDRESS, "restfulDdosUser", LoopbackDevice.USER};
            assertEquals("success", reply(run("saveRestfulDdos", concat(rest, "restfulDdosPassword",
                    LoopbackDevice.PASSWORD))));
            assertEquals(OK, reply(run("testRestfulDdos", rest)));
            assertEquals("The test failed.", reply(run("testRestfulDdos", concat(rest, "restfulDdosPassword",
                    "Wrong@123"))));
        });
    }

    @Test
    public void portsMustLieFrom1To65535() {
        ManageProtocalAction action = new ManageProtocalAction();
        AticDeviceNfa nfa = new AticDeviceNfa();
        action.setAticDeviceNfa(nfa);
        nfa.setSyslogDstIp("127.0.0.9");
        for (int port : new int[] {1, 514, 65535}) {
            nfa.setSyslogDstPort(port);
            nfa.setRestfulPort(port);
            assertTrue(action.ipAndPortValidate() && action.restfulValidate());
        }
        for (Integer port : new Integer[] {0, 65536, null}) {
            nfa.setSyslogDstPort(port);
            nfa.setRestfulPort(port);
            assertFalse(action.ipAndPortValidate() || action.restfulValidate());
        }
    }

    @Test
    public void addressesMustBeIpv4OrIpv6AndNotAllZero() {
        ManageProtocalAction action = new ManageProtocalAction();
        for (String ip : new String[] {"127.0.0.1", "10.1.2.3", "fe80::1"}) {
            action.setIpAddress(ip);
            assertTrue(ip, action.ipAddressValidate());
        }
        for (String ip : new String[] {"", "256.1.1.1", "1.2.3", "host", "0:0:0:0:0:0:0:0"}) {
            action.setIpAddress(ip);
            assertFalse(ip, action.ipAddressValidate());
        }
    }

    @Test
    public void loginPasswordsNeedLettersDigitsAndSymbolsWhileCommunitiesNeedOnlyAllowedCharacters() {
        ManageProtocalAction action = new ManageProtocalAction();
        assertTrue(action.validatePwd("Admin@123"));
        for (String pwd : new String[] {"Ab@1", "Admin123", "admin@abc", "Adm in@123", "Admin@123<", "   "}) {
            assertFalse(pwd, action.validatePwd(pwd));
        }
        assertTrue(action.validateRouterPwd("public") && action.validateRouterPwd(null));
        assertFalse(action.validateRouterPwd("pub lic") || action.validateRouterPwd("pub<lic")
                || action.validateRouterPwd("   "));
        FtpVO ftp = new FtpVO();
        ftp.setLoginUser("admin");
        ftp.setLoginPwd("Admin@123");
        action.setFtpTemplate(ftp);
        assertTrue(action.ftpValidate());
        ftp.setLoginUser("ad min");
        assertFalse(action.ftpValidate());
    }

    @Test
    public void oidsHoldOnlyDigitsAndDots() {
        ManageProtocalAction action = new ManageProtocalAction();
        action.setTestOid("1.3.6.1.2.1.1.5.0");
        assertTrue(action.validateOid());
        for (String oid : new String[] {"", "1.3.a", "1.3.6.1;"}) {
            action.setTestOid(oid);
            assertFalse(oid, action.validateOid());
        }
        AticDeviceRouter router = new AticDeviceRouter();
        action.setAticDeviceRouter(router);
        router.setCpuOid("1.3.6.1.4.1.2011.6.3.4.1.2");
        router.setMemeryOid("");
        assertTrue(action.oidValidate());
        router.setMemeryOid("memory");
        assertFalse(action.oidValidate());
    }

    private static String[] concat(String[] head, String... tail) {
        String[] all = new String[head.length + tail.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }
}
