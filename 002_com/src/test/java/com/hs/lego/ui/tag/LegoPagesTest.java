package com.hs.lego.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

import com.hs.jspPages.WEB_002dINF.pages.collector.jsp.device.atic.selectDevAccess_jsp;
import com.hs.jspPages.WEB_002dINF.pages.secne.SecNEEditFlowRouter_jsp;
import com.hs.jspPages.WEB_002dINF.pages.secne.SecNEEditFtp_jsp;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.util.ValueStack;
import com.opensymphony.xwork2.util.ValueStackFactory;

/**
 * Renders precompiled pages through the lego tags, with an action on the value stack as a Struts
 * result would leave it.
 */
public class LegoPagesTest {

    private static MockServletContext servletContext;
    private static Dispatcher dispatcher;

    @BeforeClass
    public static void startStruts() {
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        servletContext = new MockServletContext();
        servletContext.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        GenericWebApplicationContext spring = new GenericWebApplicationContext(servletContext);
        spring.refresh();
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, spring);
        dispatcher = new Dispatcher(servletContext, new HashMap<String, String>());
        dispatcher.init();
        Dispatcher.setInstance(dispatcher);
    }

    @AfterClass
    public static void stopStruts() {
        dispatcher.cleanup();
        Dispatcher.setInstance(null);
        ActionContext.setContext(null);
    }

    private static HttpJspBase page(HttpJspBase page) throws Exception {
        page.init(new MockServletConfig(servletContext));
        return page;
    }

    private static String render(HttpJspBase page, Object action) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
        request.setContextPath("/atic");
        MockHttpServletResponse response = new MockHttpServletResponse();
        ValueStack stack = dispatcher.getContainer().getInstance(ValueStackFactory.class).createValueStack();
        stack.getContext().putAll(dispatcher.createContextMap(request, response, null));
        stack.push(action);
        ActionContext.setContext(new ActionContext(stack.getContext()));
        request.setAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY, stack);
        page.service(request, response);
        return response.getContentAsString();
    }

    /** The start tag of the element with this id. */
    private static String element(String html, String id) {
        Matcher m = Pattern.compile("<\\w+[^>]* id=\"" + id + "\"[^>]*>").matcher(html);
        assertTrue(id, m.find());
        return m.group();
    }

    public static class FtpAction extends ActionSupport {
        public long getMoid() {
            return 42;
        }

        public Map<String, Object> getFtpTemplate() {
            Map<String, Object> ftp = new HashMap<String, Object>();
            ftp.put("protocolType", 1);
            ftp.put("port", 2222);
            ftp.put("loginUser", "admin");
            ftp.put("loginPwd", "Secret#1");
            return ftp;
        }
    }

    @Test
    public void ftpPageShowsTheDeviceSettingsInTheFieldsItsScriptReads() throws Exception {
        String html = render(page(new SecNEEditFtp_jsp()), new FtpAction());

        assertTrue(html.contains("var WEB_ROOT_ABS_PATH = \"/atic\""));
        assertTrue(html.contains("src=\"/atic/lego/legotag.js\""));
        assertTrue(html.contains("var moId = \"42\""));
        assertTrue(element(html, "ftpForm").contains("onsubmit=\"save(); return false;\""));
        assertTrue(element(html, "combFtpType").contains("name=\"ftpTemplate.protocolType\""));
        assertTrue(html.contains("<option value=\"0\">FTP</option><option value=\"1\" selected=\"selected\">SFTP</option>"));
        String port = element(html, "ftpPort");
        assertTrue(port.contains("value=\"2222\"") && port.contains("data-max-value=\"65535\""));
        assertTrue(element(html, "ftpLoginUser").contains("value=\"admin\""));
        String pwd = element(html, "ftpLoginPwd");
        assertTrue(pwd.contains("type=\"password\"") && pwd.contains("data-validator=\"pwdConfirm2()\""));
        assertFalse(html.contains("Secret#1"));
        assertTrue(element(html, "btnFtpTest").contains("onclick=\"btnValidate()\""));
    }

    public static class FlowAction extends ActionSupport {
        public Map<String, Object> getAticDeviceRouter() {
            Map<String, Object> router = new HashMap<String, Object>();
            router.put("sampleMode", 1);
            router.put("flowSrcIp", "127.0.0.1");
            router.put("flowDstPort", 2055);
            router.put("inbound", "a:1\nb:2");
            return router;
        }

        public List<Map<String, String>> getSampleModeList() {
            List<Map<String, String>> modes = new ArrayList<Map<String, String>>();
            for (String[] mode : new String[][] {{"0", "auto"}, {"1", "manual"}}) {
                Map<String, String> pair = new HashMap<String, String>();
                pair.put("value", mode[0]);
                pair.put("label", mode[1]);
                modes.add(pair);
            }
            return modes;
        }
    }

    @Test
    public void fieldsWithoutValueShowTheirPropertyAndTheComboListComesFromTheStack() throws Exception {
        String html = render(page(new SecNEEditFlowRouter_jsp()), new FlowAction());

        assertTrue(html.contains("<option value=\"0\">auto</option><option value=\"1\" selected=\"selected\">manual</option>"));
        String ip = element(html, "flowSrcIp");
        assertTrue(ip.contains("data-type=\"ip\"") && ip.contains("value=\"127.0.0.1\""));
        assertTrue(element(html, "flowDstPort").contains("value=\"2055\""));
        assertTrue(element(html, "inbound").contains("style=\"width:145px;height:140px;\""));
        assertTrue(html.contains(">a:1\nb:2</textarea>"));
    }

    public static class DeviceListAction extends ActionSupport {
        private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

        DeviceListAction(int count) {
            for (int i = 1; i <= count; i++) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("moId", 100 + i);
                row.put("systemName", "fw-" + i);
                row.put("ddosType", i);
                row.put("ipaddress", "127.0.0." + i);
                row.put("status", 1);
                rows.add(row);
            }
        }

        public List<Map<String, Object>> getFilterDevAccesList() {
            return rows;
        }

        public int getStart() {
            return 0;
        }

        public int getPageSize() {
            return 10;
        }

        public int getTotal() {
            return rows.size();
        }
    }

    @Test
    public void gridWritesOneRowPerListItemWithTheBodyCellsAndResetsWhenReused() throws Exception {
        HttpJspBase page = page(new selectDevAccess_jsp());
        String html = render(page, new DeviceListAction(2));

        assertTrue(html.contains("<td data-name=\"moId\" data-value=\"101\" style=\"display:none\">101</td>"));
        assertTrue(html.contains("<td data-name=\"systemName\" data-value=\"fw-2\" title=\"fw-2\">fw-2</td>"));
        assertTrue(html.contains("data-value=\"1\" title=\"Detection\">Detection</td>"));
        assertTrue(html.contains("<th data-name=\"systemName\" data-sort-field=\"systemName\""));
        assertTrue(html.contains("<input type=\"checkbox\" name=\"filterDevAccesList\" class=\"lego-grid-row\"/>"));

        // The pooled handlers are reused: the second render holds only its own row.
        html = render(page, new DeviceListAction(1));
        assertEquals(1, html.split("class=\"lego-grid-row\"").length - 1);
        assertEquals(1, html.split("<th data-name=\"systemName\"").length - 1);
    }
}
