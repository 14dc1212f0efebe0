/*
 * Renders an HTML page holding a five-tab panel (SNMP, Telnet, FTP, a log-IP tab and a RESTful
 * tab), where each tab wraps an empty iframe that inline JavaScript fills on demand. _jspService
 * writes the markup in order: the head tag, then a script block whose five URLs combine the
 * context path with the request attributes hasTelnet and neIDs, then the tab panel. Each custom
 * tag runs in its own helper that takes a handler from a pool, configures it, drives its
 * start/body/end calls and returns true when the tag asks to skip the rest of the page, which
 * makes every caller return at once. The pools are created in _jspInit and released in
 * _jspDestroy, and the expression factory and instance manager are set up lazily on first use.
 */
package com.hs.jspPages.WEB_002dINF.pages.secne;

import javax.servlet.ServletException;

@SuppressWarnings({"unchecked","rawtypes"})
public final class SecNeEditPro_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  // Shared by every instance; it supplies and reclaims the PageContext for each request in
  // _jspService.
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  // Lists files this page includes, keyed by path and paired with a timestamp, so the container
  // can tell whether an included file changed; getDependants exposes this same map.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/pages/common/header.jsp", 1582079555233L);
  }

  // One handler pool per combination of tag and attribute set; the s_property pool is shared by
  // all seven property helpers, since each sets only the value attribute.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_head_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_property_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_tabPanel_onActiveTab_id_activeTab;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_tabItem_headerText;

  // Volatile so the double-checked lazy setup below publishes a fully built object to other
  // request threads.
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  // Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
  // second test inside the lock stops two racing threads from each building a factory.
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  // Same lazy double-checked pattern as the expression factory; every tag helper calls this from
  // its finally block when handing a handler back.
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  // Must run before any request is served, because every tag helper reads these pools and would
  // throw NullPointerException if one were still null.
  public void _jspInit() {
    _jspx_tagPool_lego_head_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_tabPanel_onActiveTab_id_activeTab = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_tabItem_headerText = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases the pooled handlers of all four pools when the page is taken out of service.
  public void _jspDestroy() {
    _jspx_tagPool_lego_head_nobody.release();
    _jspx_tagPool_s_property_value.release();
    _jspx_tagPool_lego_tabPanel_onActiveTab_id_activeTab.release();
    _jspx_tagPool_lego_tabItem_headerText.release();
  }

  // Writes the whole page in one pass; every tag helper returning true means its tag asked to skip
  // the page, so the method returns at once and leaves the rest of the output unwritten.
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html;charset=UTF-8");
      // Arguments: no error page, a session is needed, an 8192-byte buffer, and autoflush on; the
      // buffer size matters for the error path below, which can still clear output only while the
      // buffer is uncommitted.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
      // The head tag renders first so whatever it emits sits inside head, ahead of the script that
      // uses LegoTag.
      if (_jspx_meth_lego_head_0(_jspx_page_context))
        return;
      // Each URL is built from the context path, a fixed action path and a Struts property value;
      // for example, with context path /app and neIDs rendering as 7, snmpUrl becomes
      // /app/secne/NEProtocol/editSnmpFra.do?moid=7.
      out.write("\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tvar telUrl=\"");
      out.print( request.getContextPath() );
      out.write("/secne/NEProtocol/editTelnetFra.do?hasTel=");
      // Only the Telnet URL also carries hasTel, read from the hasTelnet request attribute; the
      // moid parameter of all five URLs comes from neIDs.
      if (_jspx_meth_s_property_1(_jspx_page_context))
        return;
      out.write("&moid=");
      if (_jspx_meth_s_property_2(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar snmpUrl=\"");
      out.print( request.getContextPath() );
      out.write("/secne/NEProtocol/editSnmpFra.do?moid=");
      if (_jspx_meth_s_property_3(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar ftpUrl=\"");
      out.print( request.getContextPath() );
      out.write("/secne/NEProtocol/editFtpFra.do?moid=");
      if (_jspx_meth_s_property_4(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar logIpUrl=\"");
      out.print( request.getContextPath() );
      out.write("/secne/NEProtocol/editlogIpFra.do?moid=");
      if (_jspx_meth_s_property_5(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar restfulDdosFraUrl=\"");
      out.print( request.getContextPath() );
      out.write("/secne/NEProtocol/editRestfulDddosFra.do?moid=");
      if (_jspx_meth_s_property_6(_jspx_page_context))
        return;
      // hasTel is rendered into a script string, so the onLoad check below compares text: only the
      // exact string false takes the first branch.
      out.write("\";\r\n\t\t\t\r\n\t\t\tLegoTag.onLoad = function()\r\n\t\t\t{\t\r\n\t\t\t\tvar hasTel = \"");
      if (_jspx_meth_s_property_7(_jspx_page_context))
        return;
      // onLoad: when hasTel is false it tries to activate tab index 1 and swallows any error;
      // otherwise it loads snmpUrl into the SNMP frame directly. changTab is the panel's
      // onActiveTab callback and maps index 0 to SNMP, 1 to Telnet, 2 to FTP, 4 to RESTful and any
      // other index to log IP.
      out.write("\";\r\n\t\t\t\tif(hasTel==\"false\")\r\n\t\t\t\t{\r\n\t\t\t\t\ttry\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tLegoTag.activeTabIndx(\"tabpanel\",1);\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcatch(e)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.getElementById(\"neSnmpFrame\").src = snmpUrl;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction changTab(index)\r\n\t\t\t{\r\n\t\t\t\tif(index ==1)\r\n\t\t\t\t{\r\n\t\t\t\t\tif(document.getElementById(\"neTelFrame\").src.indexOf(telUrl)==-1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.getElementById(\"neTelFrame\").src = telUrl;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tLegoTag.getWindow(\"neTelFrame\",window).setTelFocus();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\telse if(index ==0)\r\n\t\t\t\t{\r\n\t\t\t\t\tif(document.getElementById(\"neSnmpFrame\").src.indexOf(snmpUrl)==-1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.getElementById(\"neSnmpFrame\").src = snmpUrl;\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tLegoTag.getWindow(\"neSnmpFrame\",window).setSnmpFocus();\r\n\t\t\t\t\t}\r\n\t\t\t\t}else if(index ==2)\r\n\t\t\t\t{\r\n\t\t\t\t\tif(document.getElementById(\"neFtpFrame\").src.indexOf(ftpUrl)==-1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.getElementById(\"neFtpFrame\").src = ftpUrl;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tLegoTag.getWindow(\"neFtpFrame\",window).setFtpFocus();\r\n");
      // Each changTab branch sets an iframe's src only when the URL is not already in it, so a
      // frame loads once; later visits instead call a focus function defined inside that frame.
      // setBathManageFocus tries the SNMP frame first and falls back to the Telnet frame if that
      // call throws.
      out.write("\t\t\t\t\t}\r\n\t\t\t\t}else if(index ==4)\r\n\t\t\t\t{\r\n\t\t\t\t\tif(document.getElementById(\"neRestfulFrame\").src.indexOf(restfulDdosFraUrl)==-1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.getElementById(\"neRestfulFrame\").src = restfulDdosFraUrl;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tLegoTag.getWindow(\"neRestfulFrame\",window).setRestfulFocus();\r\n\t\t\t\t\t}\r\n\t\t\t\t}else\r\n\t\t\t\t{\r\n\t\t\t\t\tif(document.getElementById(\"neLogIpFrame\").src.indexOf(logIpUrl)==-1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tdocument.getElementById(\"neLogIpFrame\").src = logIpUrl;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tLegoTag.getWindow(\"neLogIpFrame\",window).setLogIpFocus();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction setBathManageFocus()\r\n\t\t\t{\r\n\t\t\t\ttry\r\n\t\t\t\t{\r\n\t\t\t\t\tLegoTag.getWindow(\"neSnmpFrame\",window).setSnmpFocus();\r\n\t\t\t\t}\r\n\t\t\t\tcatch(e)\r\n\t\t\t\t{\r\n\t\t\t\t\tLegoTag.getWindow(\"neTelFrame\",window).setTelFocus();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\t\r\n\t<body>\r\n\t<table width=\"100%\" height=\"100%\">\r\n\t\t\t<tr height=\"230px\">\r\n\t\t\t\t<td>\r\n\t\t\t\t\t");
      // The tab panel and its five items make up the whole body; the tab order here must match the
      // indexes that changTab tests.
      if (_jspx_meth_lego_tabPanel_0(_jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t</td>\r\n\t\t\t<tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only means a tag ended the page early, so it is left unreported;
      // anything else is handled below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A committed response can no longer be reset, so buffered output is flushed; otherwise
        // the partial page is discarded before the error is handled. An IOException from either
        // step is ignored so the original throwable is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // If getPageContext itself failed there is no context to route the error through, so it is
        // wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the PageContext always
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Runs the bodiless head tag; returns true only when its doEndTag answers SKIP_PAGE.
  private boolean _jspx_meth_lego_head_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.hs.lego.ui.tag.SwebHeadTag _jspx_th_lego_head_0 = (com.hs.lego.ui.tag.SwebHeadTag) _jspx_tagPool_lego_head_nobody.get(com.hs.lego.ui.tag.SwebHeadTag.class);
    // Becomes true only after the handler is back in the pool; if doEndTag asks to skip the page
    // or anything throws, the flag stays false and releaseTag releases the handler instead of
    // leaving it pooled.
    boolean _jspx_th_lego_head_0_reused = false;
    try {
      _jspx_th_lego_head_0.setPageContext(_jspx_page_context);
      _jspx_th_lego_head_0.setParent(null);
      _jspx_th_lego_head_0.doStartTag();
      // The SKIP_PAGE return happens before reuse, so in that case the handler goes through the
      // release path in finally.
      if (_jspx_th_lego_head_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_head_nobody.reuse(_jspx_th_lego_head_0);
      _jspx_th_lego_head_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_head_0, _jsp_getInstanceManager(), _jspx_th_lego_head_0_reused);
    }
    return false;
  }

  // Writes the hasTelnet request attribute into the telUrl query string.
  private boolean _jspx_meth_s_property_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_1 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_1_reused = false;
    try {
      _jspx_th_s_property_1.setPageContext(_jspx_page_context);
      _jspx_th_s_property_1.setParent(null);
      // OGNL expression; the # request prefix reads a request-scope attribute, not a property of
      // the action on the value stack.
      _jspx_th_s_property_1.setValue("#request.hasTelnet");
      _jspx_th_s_property_1.doStartTag();
      if (_jspx_th_s_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // Handing the handler back lets the next property helper take the same instance from the
      // shared pool, since each one sets its value afresh.
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_1);
      _jspx_th_s_property_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_1, _jsp_getInstanceManager(), _jspx_th_s_property_1_reused);
    }
    return false;
  }

  // Writes the neIDs attribute as the Telnet URL's moid parameter.
  private boolean _jspx_meth_s_property_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_2 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_2_reused = false;
    try {
      _jspx_th_s_property_2.setPageContext(_jspx_page_context);
      _jspx_th_s_property_2.setParent(null);
      // Same neIDs expression as the next four helpers; each tag occurrence gets its own method
      // even though the value is identical.
      _jspx_th_s_property_2.setValue("#request.neIDs");
      _jspx_th_s_property_2.doStartTag();
      if (_jspx_th_s_property_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_2);
      _jspx_th_s_property_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_2, _jsp_getInstanceManager(), _jspx_th_s_property_2_reused);
    }
    return false;
  }

  // Writes neIDs into the SNMP URL, the URL onLoad loads directly when hasTel is not false.
  private boolean _jspx_meth_s_property_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_3 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_3_reused = false;
    try {
      _jspx_th_s_property_3.setPageContext(_jspx_page_context);
      _jspx_th_s_property_3.setParent(null);
      _jspx_th_s_property_3.setValue("#request.neIDs");
      _jspx_th_s_property_3.doStartTag();
      if (_jspx_th_s_property_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_3);
      _jspx_th_s_property_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_3, _jsp_getInstanceManager(), _jspx_th_s_property_3_reused);
    }
    return false;
  }

  // Writes neIDs into the FTP URL used by tab index 2.
  private boolean _jspx_meth_s_property_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_4 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_4_reused = false;
    try {
      _jspx_th_s_property_4.setPageContext(_jspx_page_context);
      _jspx_th_s_property_4.setParent(null);
      _jspx_th_s_property_4.setValue("#request.neIDs");
      _jspx_th_s_property_4.doStartTag();
      if (_jspx_th_s_property_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_4);
      _jspx_th_s_property_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_4, _jsp_getInstanceManager(), _jspx_th_s_property_4_reused);
    }
    return false;
  }

  // Writes neIDs into the log-IP URL, which changTab uses for any index other than 0, 1, 2 and 4.
  private boolean _jspx_meth_s_property_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_5 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_5_reused = false;
    try {
      _jspx_th_s_property_5.setPageContext(_jspx_page_context);
      _jspx_th_s_property_5.setParent(null);
      _jspx_th_s_property_5.setValue("#request.neIDs");
      _jspx_th_s_property_5.doStartTag();
      if (_jspx_th_s_property_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_5);
      _jspx_th_s_property_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_5, _jsp_getInstanceManager(), _jspx_th_s_property_5_reused);
    }
    return false;
  }

  // Writes neIDs into the RESTful URL used by tab index 4.
  private boolean _jspx_meth_s_property_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_6 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_6_reused = false;
    try {
      _jspx_th_s_property_6.setPageContext(_jspx_page_context);
      _jspx_th_s_property_6.setParent(null);
      _jspx_th_s_property_6.setValue("#request.neIDs");
      _jspx_th_s_property_6.doStartTag();
      if (_jspx_th_s_property_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_6);
      _jspx_th_s_property_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_6, _jsp_getInstanceManager(), _jspx_th_s_property_6_reused);
    }
    return false;
  }

  // Writes hasTelnet a second time, this time into the hasTel variable that onLoad tests.
  private boolean _jspx_meth_s_property_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_7 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_7_reused = false;
    try {
      _jspx_th_s_property_7.setPageContext(_jspx_page_context);
      _jspx_th_s_property_7.setParent(null);
      _jspx_th_s_property_7.setValue("#request.hasTelnet");
      _jspx_th_s_property_7.doStartTag();
      if (_jspx_th_s_property_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_7);
      _jspx_th_s_property_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_7, _jsp_getInstanceManager(), _jspx_th_s_property_7_reused);
    }
    return false;
  }

  // Runs the tab panel and its five items; any item returning true ends the panel at once and
  // passes true up so _jspService stops too.
  private boolean _jspx_meth_lego_tabPanel_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // Same object as the incoming context, passed to the item helpers as their context.
    javax.servlet.jsp.PageContext _jspx_page_context_tabPanel = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.hs.lego.ui.tag.TabPanelTag _jspx_th_lego_tabPanel_0 = (com.hs.lego.ui.tag.TabPanelTag) _jspx_tagPool_lego_tabPanel_onActiveTab_id_activeTab.get(com.hs.lego.ui.tag.TabPanelTag.class);
    boolean _jspx_th_lego_tabPanel_0_reused = false;
    try {
      _jspx_th_lego_tabPanel_0.setPageContext(_jspx_page_context);
      _jspx_th_lego_tabPanel_0.setParent(null);
      // The id must stay tabpanel because onLoad refers to the panel by that name; the active tab
      // starts at 0 (SNMP) and activating a tab calls the page's changTab function.
      _jspx_th_lego_tabPanel_0.setId("tabpanel");
      _jspx_th_lego_tabPanel_0.setActiveTab(0);
      _jspx_th_lego_tabPanel_0.setOnActiveTab("changTab");
      int _jspx_eval_lego_tabPanel_0 = _jspx_th_lego_tabPanel_0.doStartTag();
      // SKIP_BODY skips the items entirely; EVAL_BODY_INCLUDE writes them straight to the current
      // writer; any other result buffers them in a BodyContent for the panel.
      if (_jspx_eval_lego_tabPanel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_tabPanel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // After this push, pageContext.getOut() returns the buffer, so the item helpers that
          // fetch their writer from the context also write into the panel's buffered body.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_lego_tabPanel_0);
        }
        // The body is written at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN;
        // each pass emits all five items.
        do {
          out.write("\r\n\t\t\t\t\t\t");
          // A true return here skips the popBody below, but the finally block still releases the
          // panel handler.
          if (_jspx_meth_lego_tabItem_0(_jspx_th_lego_tabPanel_0, _jspx_page_context_tabPanel))
            return true;
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_lego_tabItem_1(_jspx_th_lego_tabPanel_0, _jspx_page_context_tabPanel))
            return true;
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_lego_tabItem_2(_jspx_th_lego_tabPanel_0, _jspx_page_context_tabPanel))
            return true;
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_lego_tabItem_3(_jspx_th_lego_tabPanel_0, _jspx_page_context_tabPanel))
            return true;
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_lego_tabItem_4(_jspx_th_lego_tabPanel_0, _jspx_page_context_tabPanel))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_lego_tabPanel_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops only when a body was pushed, restoring the writer that surrounds the panel; popping
        // without a matching push would unbalance the writer stack.
        if (_jspx_eval_lego_tabPanel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag runs after the body is popped, so the panel can use the buffered item content.
      if (_jspx_th_lego_tabPanel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_tabPanel_onActiveTab_id_activeTab.reuse(_jspx_th_lego_tabPanel_0);
      _jspx_th_lego_tabPanel_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_tabPanel_0, _jsp_getInstanceManager(), _jspx_th_lego_tabPanel_0_reused);
    }
    return false;
  }

  // Renders the SNMP item at panel index 0; its parent is the panel handler, so the item can find
  // its panel.
  private boolean _jspx_meth_lego_tabItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_tabPanel_0, javax.servlet.jsp.PageContext _jspx_page_context_tabPanel)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext _jspx_page_context_tabItem = _jspx_page_context_tabPanel;
    javax.servlet.jsp.JspWriter out = _jspx_page_context_tabPanel.getOut();
    com.hs.lego.ui.tag.TabItemTag _jspx_th_lego_tabItem_0 = (com.hs.lego.ui.tag.TabItemTag) _jspx_tagPool_lego_tabItem_headerText.get(com.hs.lego.ui.tag.TabItemTag.class);
    boolean _jspx_th_lego_tabItem_0_reused = false;
    try {
      _jspx_th_lego_tabItem_0.setPageContext(_jspx_page_context_tabPanel);
      _jspx_th_lego_tabItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_tabPanel_0);
      // A literal header, unlike the two expression strings passed to the log-IP and RESTful
      // items.
      _jspx_th_lego_tabItem_0.setHeaderText("SNMP");
      int _jspx_eval_lego_tabItem_0 = _jspx_th_lego_tabItem_0.doStartTag();
      // Same three-way body handling as the panel, scoped to this item's body.
      if (_jspx_eval_lego_tabItem_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_tabItem_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context_tabItem, _jspx_th_lego_tabItem_0);
        }
        do {
          // The iframe starts with an empty src; onLoad or changTab later points it at snmpUrl,
          // and the id must match the one those scripts look up.
          out.write("\r\n\t\t\t\t\t\t    <iframe name=\"neSnmpFrame\" id=\"neSnmpFrame\" scrolling=\"no\" width=\"100%\" height=\"270px\" src=\"\" frameborder=\"0\">\r\n\t\t\t\t\t\t\t</iframe>\r\n\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_lego_tabItem_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_tabItem_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context_tabItem.popBody();
        }
      }
      if (_jspx_th_lego_tabItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_tabItem_headerText.reuse(_jspx_th_lego_tabItem_0);
      _jspx_th_lego_tabItem_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_tabItem_0, _jsp_getInstanceManager(), _jspx_th_lego_tabItem_0_reused);
    }
    return false;
  }

  // Renders the Telnet item at panel index 1, the tab onLoad activates when hasTel is false.
  private boolean _jspx_meth_lego_tabItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_tabPanel_0, javax.servlet.jsp.PageContext _jspx_page_context_tabPanel)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext _jspx_page_context_tabItem = _jspx_page_context_tabPanel;
    javax.servlet.jsp.JspWriter out = _jspx_page_context_tabPanel.getOut();
    com.hs.lego.ui.tag.TabItemTag _jspx_th_lego_tabItem_1 = (com.hs.lego.ui.tag.TabItemTag) _jspx_tagPool_lego_tabItem_headerText.get(com.hs.lego.ui.tag.TabItemTag.class);
    boolean _jspx_th_lego_tabItem_1_reused = false;
    try {
      _jspx_th_lego_tabItem_1.setPageContext(_jspx_page_context_tabPanel);
      _jspx_th_lego_tabItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_tabPanel_0);
      _jspx_th_lego_tabItem_1.setHeaderText("Telnet");
      int _jspx_eval_lego_tabItem_1 = _jspx_th_lego_tabItem_1.doStartTag();
      if (_jspx_eval_lego_tabItem_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_tabItem_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context_tabItem, _jspx_th_lego_tabItem_1);
        }
        do {
          // Empty until changTab loads telUrl; later visits call setTelFocus in the loaded frame.
          out.write("\r\n\t\t\t\t\t\t\t<iframe name=\"neTelFrame\" id=\"neTelFrame\" scrolling=\"no\" src=\"\" width=\"100%\" height=\"270px\" frameborder=\"0\">\r\n\t\t\t\t\t\t\t</iframe>\r\n\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_lego_tabItem_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_tabItem_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context_tabItem.popBody();
        }
      }
      if (_jspx_th_lego_tabItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_tabItem_headerText.reuse(_jspx_th_lego_tabItem_1);
      _jspx_th_lego_tabItem_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_tabItem_1, _jsp_getInstanceManager(), _jspx_th_lego_tabItem_1_reused);
    }
    return false;
  }

  // Renders the FTP item at panel index 2; its frame is loaded with ftpUrl on first activation.
  private boolean _jspx_meth_lego_tabItem_2(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_tabPanel_0, javax.servlet.jsp.PageContext _jspx_page_context_tabPanel)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext _jspx_page_context_tabItem = _jspx_page_context_tabPanel;
    javax.servlet.jsp.JspWriter out = _jspx_page_context_tabPanel.getOut();
    com.hs.lego.ui.tag.TabItemTag _jspx_th_lego_tabItem_2 = (com.hs.lego.ui.tag.TabItemTag) _jspx_tagPool_lego_tabItem_headerText.get(com.hs.lego.ui.tag.TabItemTag.class);
    boolean _jspx_th_lego_tabItem_2_reused = false;
    try {
      _jspx_th_lego_tabItem_2.setPageContext(_jspx_page_context_tabPanel);
      _jspx_th_lego_tabItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_tabPanel_0);
      _jspx_th_lego_tabItem_2.setHeaderText("FTP");
      int _jspx_eval_lego_tabItem_2 = _jspx_th_lego_tabItem_2.doStartTag();
      if (_jspx_eval_lego_tabItem_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_tabItem_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context_tabItem, _jspx_th_lego_tabItem_2);
        }
        do {
          out.write("\r\n\t\t\t\t\t\t\t<iframe name=\"neFtpFrame\" id=\"neFtpFrame\" scrolling=\"no\" src=\"\" width=\"100%\" height=\"270px\" frameborder=\"0\">\r\n\t\t\t\t\t\t\t</iframe>\r\n\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_lego_tabItem_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_tabItem_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context_tabItem.popBody();
        }
      }
      if (_jspx_th_lego_tabItem_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_tabItem_headerText.reuse(_jspx_th_lego_tabItem_2);
      _jspx_th_lego_tabItem_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_tabItem_2, _jsp_getInstanceManager(), _jspx_th_lego_tabItem_2_reused);
    }
    return false;
  }

  // Renders the log-IP item at panel index 3, which reaches changTab's final else branch.
  private boolean _jspx_meth_lego_tabItem_3(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_tabPanel_0, javax.servlet.jsp.PageContext _jspx_page_context_tabPanel)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext _jspx_page_context_tabItem = _jspx_page_context_tabPanel;
    javax.servlet.jsp.JspWriter out = _jspx_page_context_tabPanel.getOut();
    com.hs.lego.ui.tag.TabItemTag _jspx_th_lego_tabItem_3 = (com.hs.lego.ui.tag.TabItemTag) _jspx_tagPool_lego_tabItem_headerText.get(com.hs.lego.ui.tag.TabItemTag.class);
    boolean _jspx_th_lego_tabItem_3_reused = false;
    try {
      _jspx_th_lego_tabItem_3.setPageContext(_jspx_page_context_tabPanel);
      _jspx_th_lego_tabItem_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_tabPanel_0);
      // The header is given as a %{getText(...)} expression string and passed unchanged to
      // TabItemTag.
      _jspx_th_lego_tabItem_3.setHeaderText("%{getText('vsm.secne.ddos.device.logIp')}");
      int _jspx_eval_lego_tabItem_3 = _jspx_th_lego_tabItem_3.doStartTag();
      if (_jspx_eval_lego_tabItem_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_tabItem_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context_tabItem, _jspx_th_lego_tabItem_3);
        }
        do {
          out.write("\r\n\t\t\t\t\t\t\t<iframe name=\"neLogIpFrame\" id=\"neLogIpFrame\" scrolling=\"no\" src=\"\" width=\"100%\" height=\"270px\" frameborder=\"0\">\r\n\t\t\t\t\t\t\t</iframe>\r\n\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_lego_tabItem_3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_tabItem_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context_tabItem.popBody();
        }
      }
      if (_jspx_th_lego_tabItem_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_tabItem_headerText.reuse(_jspx_th_lego_tabItem_3);
      _jspx_th_lego_tabItem_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_tabItem_3, _jsp_getInstanceManager(), _jspx_th_lego_tabItem_3_reused);
    }
    return false;
  }

  // Renders the RESTful item at panel index 4, the last tab; changTab tests index 4 explicitly for
  // it.
  private boolean _jspx_meth_lego_tabItem_4(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_tabPanel_0, javax.servlet.jsp.PageContext _jspx_page_context_tabPanel)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext _jspx_page_context_tabItem = _jspx_page_context_tabPanel;
    javax.servlet.jsp.JspWriter out = _jspx_page_context_tabPanel.getOut();
    com.hs.lego.ui.tag.TabItemTag _jspx_th_lego_tabItem_4 = (com.hs.lego.ui.tag.TabItemTag) _jspx_tagPool_lego_tabItem_headerText.get(com.hs.lego.ui.tag.TabItemTag.class);
    boolean _jspx_th_lego_tabItem_4_reused = false;
    try {
      _jspx_th_lego_tabItem_4.setPageContext(_jspx_page_context_tabPanel);
      _jspx_th_lego_tabItem_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_tabPanel_0);
      // Like tab 3, the header is a %{getText(...)} string passed as is; the item body holds the
      // neRestfulFrame that changTab fills with restfulDdosFraUrl.
      _jspx_th_lego_tabItem_4.setHeaderText("%{getText('vsm.secne.ddos.device.restful')}");
      int _jspx_eval_lego_tabItem_4 = _jspx_th_lego_tabItem_4.doStartTag();
      if (_jspx_eval_lego_tabItem_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_tabItem_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context_tabItem, _jspx_th_lego_tabItem_4);
        }
        do {
          out.write("\r\n\t\t\t\t\t\t\t<iframe name=\"neRestfulFrame\" id=\"neRestfulFrame\" scrolling=\"no\" src=\"\" width=\"100%\" height=\"270px\" frameborder=\"0\">\r\n\t\t\t\t\t\t\t</iframe>\r\n\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_lego_tabItem_4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_tabItem_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context_tabItem.popBody();
        }
      }
      if (_jspx_th_lego_tabItem_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_lego_tabItem_headerText.reuse(_jspx_th_lego_tabItem_4);
      _jspx_th_lego_tabItem_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_tabItem_4, _jsp_getInstanceManager(), _jspx_th_lego_tabItem_4_reused);
    }
    return false;
  }
}
