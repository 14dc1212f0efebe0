package com.hs.lego.ui.plat.common.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.jspPages.WEB_002dINF.pages.secne.SecNEEditFtp_jsp;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.system.syslog.service.SysOptLogService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.sql.DataSource;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The actions run through Struts (struts.xml, the validator interceptor, the error mapping) with
 * the application's Spring context, signed in by the sign-in stand-in; the FTP page is the
 * precompiled one the action forwards to.
 */
public class WebActionsTest extends StrutsTestSupport {

    private static SecNEEditFtp_jsp ftpPage;

    @BeforeClass
    public static void startStruts() throws Exception {
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        startStruts(new MockServletContext());
        ftpPage = new SecNEEditFtp_jsp();
        ftpPage.init(new MockServletConfig(servletContext));
    }

    /** Runs namespace/name.do with the parameters, signed in as user (null: the stand-in's admin). */
    private static MockHttpServletResponse run(String namespace, String name, Map<String, String> params, User user)
            throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", namespace + "/" + name + ".do") {
            @Override
            public RequestDispatcher getRequestDispatcher(String path) {
                assertEquals("/WEB-INF/pages/secne/SecNEEditFtp.jsp", path);
                return new RequestDispatcher() {
                    @Override
                    public void forward(ServletRequest req, ServletResponse resp) {
                        try {
                            ftpPage.service((HttpServletRequest) req, (HttpServletResponse) resp);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void include(ServletRequest req, ServletResponse resp) {
                        forward(req, resp);
                    }
                };
            }
        };
        request.setParameters(params);
        if (user != null) {
            request.getSession().setAttribute("currentUser", user);
        }
        return serve(request, namespace, name);
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static AticDevice storeDevice(long moId) {
        AticDevice device = new AticDevice();
        device.setMoId(moId);
        device.setName("fw-" + moId);
        device.setIpAddress("127.0.0.9");
        device.setDeviceType(1);
        device.setFtpType(1);
        device.setFtpPort(2121);
        device.setFtpUser("ftpadmin");
        bean("aticDeviceDao", AticDeviceDao.class).saveOrUpdate(device);
        return device;
    }

    @Test
    public void isNEExistAnswersOkForAStoredDeviceAndTheErrorTextForAnAbsentOne() {
        rollback(() -> {
            long moId = BASE_ID + 1;
            storeDevice(moId);
            try {
                MockHttpServletResponse present = run("/VSM-SecNE-UI", "isNEExist", params("moId", "" + moId), null);
                assertEquals(200, present.getStatus());
                assertEquals("ok", present.getContentAsString());

                MockHttpServletResponse absent = run("/VSM-SecNE-UI", "isNEExist", params("moId", "" + (moId + 1)), null);
                assertEquals(500, absent.getStatus());
                assertEquals("The device does not exist. It may have been deleted.", absent.getContentAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void ftpPageShowsTheStoredSettingsOnlyToAUserTheDeviceIsGrantedTo() {
        rollback(() -> {
            long moId = BASE_ID + 2;
            storeDevice(moId);
            try {
                String html = run("/secne/NEProtocol", "editFtpFra", params("moid", "" + moId), null)
                        .getContentAsString();
                assertTrue(html.contains("var moId = \"" + moId + "\""));
                assertTrue(html.contains("<option value=\"1\" selected=\"selected\">SFTP</option>"));
                assertTrue(html.matches("(?s).*id=\"ftpPort\"[^>]*value=\"2121\".*"));
                assertTrue(html.matches("(?s).*id=\"ftpLoginUser\"[^>]*value=\"ftpadmin\".*"));

                User operator = new User();
                operator.setUserID(99);
                operator.setUserName("operator");
                operator.setIsAdmin("false");
                MockHttpServletResponse refused = run("/secne/NEProtocol", "editFtpFra", params("moid", "" + moId), operator);
                assertEquals(500, refused.getStatus());
                assertEquals("You have no rights on this object.", refused.getContentAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void saveFtpIsStoppedByItsCheckOrSavesAndWritesTheOperationLog() {
        rollback(() -> {
            long moId = BASE_ID + 3;
            storeDevice(moId);
            JdbcTemplate jdbc = new JdbcTemplate(bean("dataSource", DataSource.class));
            try {
                MockHttpServletResponse refused = run("/secne/NEProtocol", "saveFtp", params("moid", "" + moId,
                        "ftpTemplate.protocolType", "0", "ftpTemplate.port", "21", "ftpTemplate.loginUser", "bad user",
                        "ftpTemplate.loginPwd", "Secret#12"), null);
                assertEquals(500, refused.getStatus());
                assertEquals("The request has invalid parameters.", refused.getContentAsString());
                assertEquals("ftpadmin", bean("aticDeviceDao", AticDeviceDao.class).getDeviceByMoid(moId).getFtpUser());

                MockHttpServletResponse saved = run("/secne/NEProtocol", "saveFtp", params("moid", "" + moId,
                        "ftpTemplate.protocolType", "0", "ftpTemplate.port", "21", "ftpTemplate.loginUser", "ftpuser",
                        "ftpTemplate.loginPwd", "Secret#12"), null);
                assertEquals("success", saved.getContentAsString());
                AticDevice device = bean("aticDeviceDao", AticDeviceDao.class).getDeviceByMoid(moId);
                assertEquals("ftpuser", device.getFtpUser());
                assertEquals(21, device.getFtpPort());
                assertFalse("Secret#12".equals(device.getFtpPassword()));

                Map<String, Object> row = jdbc.queryForMap("select * from " + SysOptLogService.TABLE
                        + " where target = ? order by id desc limit 1", "fw-" + moId);
                assertEquals("secne.dic.function.setftp", row.get("operation"));
                assertEquals("secne.log.module.ne.protocol.ftp.info.sucess", row.get("detail"));
                assertEquals("[\"fw-" + moId + "\",\"127.0.0.9\"]", row.get("detail_para"));
                assertEquals("admin", row.get("operator"));
                assertEquals("127.0.0.1", row.get("terminal_ip"));
                assertEquals(1, ((Number) row.get("result")).intValue());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void collectorActionRepliesItsErrorAsJsonAndLogsIt() {
        rollback(() -> {
            String name = "col" + BASE_ID;
            JdbcTemplate jdbc = new JdbcTemplate(bean("dataSource", DataSource.class));
            try {
                MockHttpServletResponse reply = run("/collector", "addOrSetCollector", params("isAdd", "false",
                        "collInfo.id", "" + BASE_ID, "collInfo.name", name, "collInfo.ipAddress", "127.0.0.1",
                        "collInfo.status", "0"), null);
                assertEquals("{\"errorKey\":\"collectorError\",\"msg\":\"The collector could not be changed: "
                        + name + ".\",\"returnCode\":0,\"success\":false}", reply.getContentAsString());

                Map<String, Object> row = jdbc.queryForMap("select * from " + SysOptLogService.TABLE
                        + " where target = ?", name);
                assertEquals("lego.err.570006", row.get("detail"));
                assertEquals("admin", row.get("operator"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
