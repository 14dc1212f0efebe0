/*
 * Renders an HTML page on which a user filters devices by name and IP address, ticks rows in a
 * paged grid, and posts the chosen devices to be linked with the collector given by colId.
 * _jspService writes the markup and inline script and hands each tag to a private method; that
 * method takes a handler from a TagHandlerPool, sets its attributes, runs it, and calls further
 * methods for any nested tags. Each tag method returns true only when a handler's doEndTag yields
 * SKIP_PAGE, and every caller then returns at once. _jspInit must fill the pools before the first
 * request, and _jspDestroy releases them.
 */
package com.hs.jspPages.WEB_002dINF.pages.collector.jsp.device.atic;

import javax.servlet.ServletException;

/**
 * HttpJspBase routes each request to _jspService, so all per-request work happens there.
 * JspSourceDependent lets the container call getDependants to learn which other resource this
 * page's output relies on.
 */
public final class selectDevAccess_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent{

  /**
   * One JspFactory is shared by every instance of this class. It hands out and takes back each
   * request's PageContext, and it supplies the application context that the expression factory is
   * read from.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps a dependency path to a fixed long value. It is built once in the static block, and
   * getDependants returns this same map object to every caller.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of one matches the single entry put in the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    // The only entry, keyed by the checkTimeOut.js path. The value is stored as given, and nothing
    // in this class reads it back except through getDependants.
    _jspx_dependants.put("/collector/js/checkTimeOut.js", Long.valueOf(1582079552827L));
  }

  /**
   * Each pool caches handlers of one tag class for one set of attributes, so a handler taken from
   * a pool is only ever configured by the methods that use that pool. Every pool is created in
   * _jspInit and released in _jspDestroy, so a pool added here must be added to both lists.
   */
  private org.apache.jasper.runtime.TagHandlerPool headPool;
  private org.apache.jasper.runtime.TagHandlerPool urlPool;
  private org.apache.jasper.runtime.TagHandlerPool textPool;
  private org.apache.jasper.runtime.TagHandlerPool propertyPool;
  /**
   * Kept apart from propertyPool because these usages also set escapeJavaScript.
   */
  private org.apache.jasper.runtime.TagHandlerPool escapeJsPropertyPool;
  private org.apache.jasper.runtime.TagHandlerPool windowPool;
  private org.apache.jasper.runtime.TagHandlerPool panelPool;
  private org.apache.jasper.runtime.TagHandlerPool formPool;
  /**
   * textFieldNobodyPool feeds the devName field, whose handler runs without the body steps.
   * textFieldPool feeds the ipAddress field, whose handler goes through pushBody, doAfterBody and
   * popBody. Keeping them apart means a handler is never moved between those two uses.
   */
  private org.apache.jasper.runtime.TagHandlerPool textFieldNobodyPool;
  private org.apache.jasper.runtime.TagHandlerPool textFieldPool;
  /**
   * buttonPool serves the query button and the cancel button. Neither calls setDisabled, so no
   * handler drawn from this pool has had the disabled attribute set by this page.
   */
  private org.apache.jasper.runtime.TagHandlerPool buttonPool;
  private org.apache.jasper.runtime.TagHandlerPool gridPool;
  /**
   * The four ColumnTag pools are split by attribute set. hiddenColumnPool sets name, hidden and
   * value. sortColumnTitlePool sets sortField, name, value, head and title, and serves both the
   * systemName and ipaddress columns. columnTitlePool sets title and head but no sortField.
   * sortColumnPool sets sortField and head but no title.
   */
  private org.apache.jasper.runtime.TagHandlerPool hiddenColumnPool;
  private org.apache.jasper.runtime.TagHandlerPool sortColumnTitlePool;
  private org.apache.jasper.runtime.TagHandlerPool columnTitlePool;
  private org.apache.jasper.runtime.TagHandlerPool ifPool;
  private org.apache.jasper.runtime.TagHandlerPool elseIfPool;
  private org.apache.jasper.runtime.TagHandlerPool elsePool;
  private org.apache.jasper.runtime.TagHandlerPool sortColumnPool;
  private org.apache.jasper.runtime.TagHandlerPool labelPool;
  private org.apache.jasper.runtime.TagHandlerPool pagePool;
  /**
   * idFormPool serves the pageForm form, which sets only its id. formPool serves the query form,
   * which also sets name, onEnter, action and method. Keeping them apart means the pageForm
   * handler is only ever given an id by this page.
   */
  private org.apache.jasper.runtime.TagHandlerPool idFormPool;
  private org.apache.jasper.runtime.TagHandlerPool hiddenPool;
  private org.apache.jasper.runtime.TagHandlerPool buttonAreaPool;
  /**
   * disabledButtonPool serves only the confirm button, the one handler that gets
   * setDisabled("true"). That button starts disabled, and the page script enables it once grid
   * rows are ticked.
   */
  private org.apache.jasper.runtime.TagHandlerPool disabledButtonPool;

  /**
   * Both fields are filled lazily by double-checked locking. volatile makes the object written
   * inside the synchronized block visible to threads that read the field without taking the lock.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself rather than a copy, so any change a caller made would
   * show up for every instance.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the EL expression factory from the application context on first use. The outer null
   * check skips the lock once the field is set. The inner check stops a thread that was waiting on
   * the lock from building the factory a second time.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // getServletConfig must already return the config here, so this can only run after the
          // servlet has been initialised.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Creates the InstanceManager on first use with the same double-checked pattern. The finally
   * block of every tag method calls this, so the first tag to finish on the first request builds
   * it, and all later releaseTag calls share it.
   */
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

  /**
   * Creates all twenty-five pools from the servlet config. This must finish before _jspService
   * runs: every tag method calls get on a pool, and a pool left null would throw a
   * NullPointerException on the first request that reaches that tag.
   */
  public void _jspInit() {
    headPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    urlPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    escapeJsPropertyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    windowPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    panelPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    formPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textFieldNobodyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textFieldPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    gridPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenColumnPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    sortColumnTitlePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    columnTitlePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    ifPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    elseIfPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    elsePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    sortColumnPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    labelPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    pagePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    idFormPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonAreaPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledButtonPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool and the handlers it holds. The list matches _jspInit one for one, so a
   * pool created there but missing here would keep its handlers after the page is taken out of
   * service.
   */
  public void _jspDestroy() {
    headPool.release();
    urlPool.release();
    textPool.release();
    propertyPool.release();
    escapeJsPropertyPool.release();
    windowPool.release();
    panelPool.release();
    formPool.release();
    textFieldNobodyPool.release();
    textFieldPool.release();
    buttonPool.release();
    gridPool.release();
    hiddenColumnPool.release();
    sortColumnTitlePool.release();
    columnTitlePool.release();
    ifPool.release();
    elseIfPool.release();
    elsePool.release();
    sortColumnPool.release();
    labelPool.release();
    pagePool.release();
    idFormPool.release();
    hiddenPool.release();
    buttonAreaPool.release();
    disabledButtonPool.release();
  }

  /**
   * Writes the whole page for one request: the head with its scripts, an inline script holding the
   * session check and the page's JavaScript functions, then the window body built from nested
   * tags. A tag method returning true ends this method early. Any Throwable goes to the catch
   * block, and the page context is released on every exit.
   */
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
      // Set first, so the UTF-8 charset is in place before any writer is obtained from the
      // response.
      response.setContentType("text/html;charset=UTF-8");
      // The arguments are: this servlet, no error page URL, a session required, an 8192-byte
      // buffer, and auto-flush on. With auto-flush the buffer is sent whenever it fills, so once
      // more than 8192 bytes are written the response may already be committed when an error
      // occurs.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer so the catch block can reach it after a failure.
      _jspx_out = out;

      // Literal markup before the head tag. All writes go into the buffer until it fills or the
      // page ends.
      out.write("\r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n\r\n<html>\r\n  <head>\r\n\t");
      // Every tag call in this method follows the same rule. A true result means a handler asked
      // for SKIP_PAGE, so the rest of the page is dropped and only the finally block runs.
      if (_jspx_meth_sweb_head_0(_jspx_page_context))
        return;
      out.write("\r\n\t\r\n\t\t\t\r\n\t<script\r\n\t\t\tsrc=\"");
      // Writes the URL of the jQuery script into the src attribute. The inline script below calls
      // jQuery.ajax, so it depends on this script loading first.
      if (_jspx_meth_s_url_0(_jspx_page_context))
        return;
      out.write("\"></script>\r\n  </head>\r\n  \r\n  <script type=\"text/javascript\">\r\n  \t\r\n  \t");
      out.write("\r\nvar cfNameHF = \"");
      // Prints the CFNMAE_S session attribute straight into a JavaScript string literal. Calling
      // request.getSession creates a session if there is none. A missing attribute prints as the
      // text null, because print(Object) goes through String.valueOf.
      out.print( request.getSession().getAttribute("CFNMAE_S"));
      // Inline script that runs while the page loads. A synchronous POST sends cfNameHF to the
      // CheckTimeOut action. When the JSON reply has success true, as a boolean or a string, and
      // data equal to 1, the top window is sent to the login page. Because async is false, the
      // browser waits for the reply before going on with the page.
      out.write("\";\r\njQuery.ajax({\r\n\turl : WEB_ROOT_ABS_PATH+'/common/CheckTimeOut!checkTimeOut.do',\r\n\ttype : 'POST',\r\n\tasync  : false,\r\n\tdataType : 'json',\r\n\tdata : {\r\n\t\tcfNameHF : cfNameHF\r\n\t},\r\n\tsuccess : function(response) {\r\n\t\t\r\n\t\tif(response['success'] == true || response['success'] == 'true')\r\n\t\t{\r\n\t\t\tif(response['data'] == 1)\r\n\t\t\t{\r\n\t\t\t\twindow.top.location = WEB_ROOT_ABS_PATH + '/cbb/admin/login.do';\t\r\n\t\t\t}\t\t\r\n\t\t}\r\n\t}\r\n});\r\n\r\n\r\nfunction checkTimeOut(freshRequest){\r\n\r\n\t\tif(freshRequest == 'undefined'){\r\n\t\t\tfreshRequest = false;\r\n\t\t}\r\n\t\t\r\n\t\tvar retObj ;\r\n\t\t\t\r\n\t\treturn retObj;\r\n}\r\n");
      out.write("\r\n  \t\r\n\tvar VIEW_ZONE = '");
      // VIEW_ZONE receives the localized view-window title. addDevAccess later uses it as the
      // title of the result window it opens when the reply is failure.
      if (_jspx_meth_s_text_0(_jspx_page_context))
        return;
      // addDevAccess first disables the confirm button so it cannot be pressed again while the
      // request is pending. It then turns each ticked grid row into an object of the form {modId,
      // name}, taken from the row's moId and systemName. With two rows ticked, the array holds two
      // objects in the order the grid returns them.
      out.write("';\r\n\t\t    \r\n  \tfunction addDevAccess()\r\n  \t{\r\n  \t\tLegoTag.setDisableds(['add_select_device'],true);\r\n  \t\t\r\n  \t\tvar devIds = LegoTag.getGridSelectedData('filterDevAccesList');\r\n  \t\t\r\n  \t\tvar param;\r\n  \t\tvar selDelIds  = new Array();\r\n  \t\tfor(var v=0; v<devIds.length; v++)\r\n  \t\t{\r\n  \t\t\tparam = new Object({\r\n  \t\t\t\t'modId' : devIds[v]['moId'],\r\n  \t\t\t\t'name'  : devIds[v]['systemName']\r\n  \t\t\t});\r\n  \t\t\t\r\n  \t\t\tselDelIds.push(param);\r\n  \t\t}\r\n  \t\t\r\n  \t\t\r\n\t  \tLegoTag.Msg.wait(\"");
      // Fills the wait message that stays up while the add request runs.
      if (_jspx_meth_s_text_1(_jspx_page_context))
        return;
      // The request posts colId and devList, the JSON text of the row array, to the
      // addDeviceAccess action. The callback in the same options object re-enables the confirm
      // button.
      out.write("\");\t\r\n  \t\tLegoTag.Ajax.request({\r\n\t\t\turl : WEB_ROOT_ABS_PATH+'/common/addDeviceAccessSysDeviceAccess.do',\r\n\t\t\tmethod : 'POST',\r\n\t\t\ttimeout : 1000000,\r\n\t\t\tparams : {\r\n\t\t\t\tcolId : '");
      // Writes colId from the value stack into the single-quoted colId string of the request
      // parameters. This handler comes from propertyPool and does not set escapeJavaScript.
      if (_jspx_meth_s_property_0(_jspx_page_context))
        return;
      // A responseText of success hides the wait message and closes this window. A responseText of
      // failure hides the message and opens a result window. Any other reply text does neither.
      out.write("',\r\n\t\t\t\tdevList : JSON.stringify(selDelIds)\r\n\t\t\t},\r\n\t\t\tsuccess : function(response) {\r\n\t\t\t\t var info = response.responseText;\r\n\t\t\t\t\r\n\t\t\t     if (info == \"success\") {\r\n\t\t\t         if(LegoTag.Msg.isVisible()){\r\n\t\t\t\t\t     LegoTag.Msg.hide();\r\n\t\t\t\t     }\r\n\t\t\t\t     LegoTag.getSelfWindow().close();\r\n\t\t\t     } \r\n\t\t\t     else \r\n\t\t\t     {\r\n\t\t\t\t     if (info == \"failure\") {\r\n\t\t\t\t     \t if(LegoTag.Msg.isVisible()){\r\n\t\t\t\t\t         LegoTag.Msg.hide();\r\n\t\t\t\t         }\r\n\t\t\t\t     \t\r\n\t\t\t\t         var batchUrl = \"");
      // Writes the URL of the batch result page, with includeParams none so this request's
      // parameters are not appended.
      if (_jspx_meth_s_url_1(_jspx_page_context))
        return;
      // The result window is 650 by 500, with VIEW_ZONE as its title, and it is handed a function
      // that calls queryDev, which submits the query form again.
      out.write("\";\r\n\t\t\t\t         LegoTag.frameWindow(batchUrl,\"addDevAccessResult\", \"title = \"+VIEW_ZONE+\", height=500, width=650\", false, function()\r\n\t\t\t\t         {\r\n\t\t\t\t         \tqueryDev();\r\n\t\t\t\t         });\r\n\t\t\t\t     }\r\n\t\t\t     }\r\n\t\t\t},\r\n\t\t\tcallback : function() {\r\n\t\t\t\tLegoTag.setDisableds(['add_select_device'],false);\r\n\t\t\t},\r\n\t\t\tfailure : function() \r\n\t\t\t{\r\n\t\t\t\tif(LegoTag.Msg.isVisible()){\r\n\t\t\t        LegoTag.Msg.hide();\r\n\t\t        }\r\n\t\t        LegoTag.Msg.failed(\"");
      // Message for the failure handler, which runs when the request itself fails rather than
      // returning failure text.
      if (_jspx_meth_s_text_2(_jspx_page_context))
        return;
      out.write("\");\r\n      \t\t}\r\n\t\t});\r\n  \t}\r\n  \t\r\n  \tfunction selectAccessDev()\r\n  \t{\r\n  \t\tvar record = LegoTag.getGridSelectedData(\"filterDevAccesList\");\r\n  \t\t\r\n  \t\tif(record.length >= 1)\r\n  \t\t{\r\n  \t\t\tLegoTag.setDisableds(['add_select_device'],false);\t\r\n  \t\t}\t\r\n  \t\telse\r\n  \t\t{\r\n  \t\t\tLegoTag.setDisableds(['add_select_device'],true);\r\n  \t\t}\r\n  \t}\r\n  \t\r\n  \tfunction refresh()\r\n  \t{\r\n  \t\tvar parentWindow = window.parent.document.getElementById('access_device_Frame').contentWindow;\r\n  \t\t\r\n  \t\tif(parentWindow != 'undefined')\r\n  \t\t{\r\n  \t\t\tparentWindow.refresh();\r\n  \t\t}\t\t\r\n  \t}\r\n  \t\r\n\tfunction isTrue(v)\r\n\t{\r\n\t\treturn v === true || v === \"true\";\r\n\t}\r\n\t\r\n  \tfunction queryDev()\r\n  \t{\r\n\r\n        var ipAddress = document.getElementById(\"ipAddressId\").value;\r\n        var rBoundIP = /^(?:(?:[1-9]?[0-9]|1[0-9]{2}|2(?:[0-4][0-9]|5[0-5]))\\.){0,3}(?:[1-9]?[0-9]|1[0-9]{2}|2(?:[0-4][0-9]|5[0-5])){0,1}$/;\r\n        \r\n        if (ipAddress != '' && !rBoundIP.test(ipAddress)) {\r\n\t\t\tvar IP_ERROR_TEXT = '");
      // Message shown for an IP value that fails the pattern. queryDev then returns false without
      // submitting.
      if (_jspx_meth_s_text_3(_jspx_page_context))
        return;
      out.write("';\r\n\t\t\tLegoTag.Msg.failed(IP_ERROR_TEXT);\r\n\t\t\treturn false;\r\n        }\r\n        \r\n\r\n  \t\tvar TIP_INFO = '");
      // Title handed to LegoTag.validFormResult. Whenever that call returns a truthy value,
      // queryDev returns without submitting. Otherwise the unAccessDeviceList form is submitted.
      if (_jspx_meth_s_text_4(_jspx_page_context))
        return;
      out.write("';\r\n  \t\tvar queryForm = document.getElementById(\"unAccessDeviceList\");\r\n\t\tvar validInfo = LegoTag.validFormResult(queryForm, true, true, TIP_INFO);\r\n\t\tif (validInfo) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tqueryForm.submit();\t\r\n\t}\r\n  \t\r\n  \tfunction init()\r\n  \t{\r\n  \t\tif('");
      // init places the ipAddress value in two quoted JavaScript string comparisons.
      // escapeJavaScript stops a quote inside the value from ending the literal early.
      if (_jspx_meth_s_property_1(_jspx_page_context))
        return;
      // For an ipAddress of 1.2, the script reads '1.2' == '...' || '1.2' != '', which is true, so
      // the value is copied into the ipAddressId field. An empty value makes both tests false, and
      // the field is left alone.
      out.write("' == '...' || '");
      if (_jspx_meth_s_property_2(_jspx_page_context))
        return;
      out.write("' != '')\r\n\t\t{\r\n\t\t\tLegoTag.setIpValue('ipAddressId', '");
      // Third copy of the same value, written as the argument of the setIpValue call.
      if (_jspx_meth_s_property_3(_jspx_page_context))
        return;
      // init runs from the body's onload, after the tags below have written the ipAddressId field
      // that it fills.
      out.write("'); \t\r\n\t\t}\r\n  \t}\r\n  \t\r\n  \tfunction initBody(){}\r\n  </script>\r\n  <body onload=\"init()\">\r\n  \t");
      // Writes the body content. The window tag wraps a panel holding the filter form, the grid,
      // the pager and the paging form, followed by the confirm and cancel buttons.
      if (_jspx_meth_sweb_window_0(_jspx_page_context))
        return;
      out.write("\r\n  </body>\r\n</html>\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException means a tag chose to stop the page, so it is swallowed. Every other
      // Throwable is handled below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means output went straight to the client, so there is nothing to
        // flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, buffered text can only be sent on. Otherwise the
            // partial page is discarded, so error output starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes through handlePageException. If getPageContext
        // itself failed there is no page context, and the Throwable is wrapped in a
        // ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Returns the page context to the factory on every exit, including an early return from a
      // tag method and an exception.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the head section through the lego head tag, with extend set to all. The tag has no
   * body, so only doStartTag and doEndTag run. Like every tag method here, it returns true when
   * the page must stop and false otherwise.
   */
  private boolean _jspx_meth_sweb_head_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:head
    com.hs.lego.ui.tag.SwebHeadTag _jspx_th_sweb_head_0 = (com.hs.lego.ui.tag.SwebHeadTag) headPool.get(com.hs.lego.ui.tag.SwebHeadTag.class);
    // The reused flag stays false until the handler is safely back in its pool, and releaseTag in
    // the finally block reads it.
    boolean _jspx_th_sweb_head_0_reused = false;
    try {
      _jspx_th_sweb_head_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_head_0.setParent(null);
      // extend is the only attribute set on this handler, which is why it has a pool of its own.
      _jspx_th_sweb_head_0.setExtend("all");
      int _jspx_eval_sweb_head_0 = _jspx_th_sweb_head_0.doStartTag();
      // When doEndTag returns SKIP_PAGE, the method returns before the handler goes back to the
      // pool, leaving the reused flag false.
      if (_jspx_th_sweb_head_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // The handler is returned to headPool only on the normal path, and the flag then tells
      // releaseTag not to release it a second time.
      headPool.reuse(_jspx_th_sweb_head_0);
      _jspx_th_sweb_head_0_reused = true;
    } finally {
      // Runs on every exit, including exceptions. While the flag is still false, the handler is
      // released through the instance manager instead of staying in the pool.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_head_0, _jsp_getInstanceManager(), _jspx_th_sweb_head_0_reused);
    }
    return false;
  }

  /**
   * Builds the jQuery script URL. Tags that sit directly under the page get setParent(null), while
   * nested tags get their enclosing handler as parent.
   */
  private boolean _jspx_meth_s_url_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_0 = (org.apache.struts2.views.jsp.URLTag) urlPool.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_0_reused = false;
    try {
      _jspx_th_s_url_0.setPageContext(_jspx_page_context);
      _jspx_th_s_url_0.setParent(null);
      // includeParams none keeps the current request's query parameters out of the generated URL.
      _jspx_th_s_url_0.setIncludeParams("none");
      // A context-relative path that the URL tag resolves against the application, so the src
      // stays correct under any context path.
      _jspx_th_s_url_0.setValue("/vsm/atic/resource/libs/homepage/jquery-1.12.4.min.js");
      int _jspx_eval_s_url_0 = _jspx_th_s_url_0.doStartTag();
      if (_jspx_th_s_url_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      urlPool.reuse(_jspx_th_s_url_0);
      _jspx_th_s_url_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_url_0, _jsp_getInstanceManager(), _jspx_th_s_url_0_reused);
    }
    return false;
  }

  /**
   * Writes the localized text for key atic.public.window.title.view into the VIEW_ZONE literal.
   * TextTag writes the key itself when no message is found, so a missing key shows up as its name
   * in the page.
   */
  private boolean _jspx_meth_s_text_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_0 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      _jspx_th_s_text_0.setParent(null);
      _jspx_th_s_text_0.setName("atic.public.window.title.view");
      int _jspx_eval_s_text_0 = _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Writes the wait-message text that addDevAccess shows while its request runs. The text lands
   * inside a double-quoted JavaScript string.
   */
  private boolean _jspx_meth_s_text_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_1 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);
      _jspx_th_s_text_1.setName("common.collector.add.isOperIng");
      int _jspx_eval_s_text_1 = _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }

  /**
   * Writes colId for the add request. The Struts PropertyTag escapes HTML by default, and this
   * handler comes from the plain propertyPool because escapeJavaScript is not set on it.
   */
  private boolean _jspx_meth_s_property_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_0 = (org.apache.struts2.views.jsp.PropertyTag) propertyPool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent(null);
      _jspx_th_s_property_0.setValue("colId");
      int _jspx_eval_s_property_0 = _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      propertyPool.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_reused);
    }
    return false;
  }

  /**
   * Writes the batchOper.do URL used for the result window. It shares urlPool with the other URL
   * tags because each of them sets the same two attributes.
   */
  private boolean _jspx_meth_s_url_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_1 = (org.apache.struts2.views.jsp.URLTag) urlPool.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_1_reused = false;
    try {
      _jspx_th_s_url_1.setPageContext(_jspx_page_context);
      _jspx_th_s_url_1.setParent(null);
      _jspx_th_s_url_1.setIncludeParams("none");
      _jspx_th_s_url_1.setValue("/batchOper.do");
      int _jspx_eval_s_url_1 = _jspx_th_s_url_1.doStartTag();
      if (_jspx_th_s_url_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      urlPool.reuse(_jspx_th_s_url_1);
      _jspx_th_s_url_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_url_1, _jsp_getInstanceManager(), _jspx_th_s_url_1_reused);
    }
    return false;
  }

  /**
   * Writes the text that LegoTag.Msg.failed shows when the add request fails.
   */
  private boolean _jspx_meth_s_text_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_2 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_2_reused = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);
      _jspx_th_s_text_2.setName("common.collector.add.probe.timeout");
      int _jspx_eval_s_text_2 = _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_reused);
    }
    return false;
  }

  /**
   * Writes the IP error message that queryDev shows when the field fails the address pattern.
   */
  private boolean _jspx_meth_s_text_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_3 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_3_reused = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);
      _jspx_th_s_text_3.setName("atic.user.ip.number.invalid");
      int _jspx_eval_s_text_3 = _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_reused);
    }
    return false;
  }

  /**
   * Writes TIP_INFO, the title that queryDev passes to validFormResult.
   */
  private boolean _jspx_meth_s_text_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_4 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_4_reused = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent(null);
      _jspx_th_s_text_4.setName("atic.public.window.title.info");
      int _jspx_eval_s_text_4 = _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_reused);
    }
    return false;
  }

  /**
   * First of three reads of ipAddress inside init. All three sit in single-quoted script strings,
   * so all three set escapeJavaScript and draw from escapeJsPropertyPool.
   */
  private boolean _jspx_meth_s_property_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_1 = (org.apache.struts2.views.jsp.PropertyTag) escapeJsPropertyPool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_1_reused = false;
    try {
      _jspx_th_s_property_1.setPageContext(_jspx_page_context);
      _jspx_th_s_property_1.setParent(null);
      _jspx_th_s_property_1.setValue("ipAddress");
      _jspx_th_s_property_1.setEscapeJavaScript(true);
      int _jspx_eval_s_property_1 = _jspx_th_s_property_1.doStartTag();
      if (_jspx_th_s_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      escapeJsPropertyPool.reuse(_jspx_th_s_property_1);
      _jspx_th_s_property_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_1, _jsp_getInstanceManager(), _jspx_th_s_property_1_reused);
    }
    return false;
  }

  /**
   * Second read of ipAddress, for the non-empty test in init. It uses the same expression and
   * escaping as the first read, so both tests compare the same text.
   */
  private boolean _jspx_meth_s_property_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_2 = (org.apache.struts2.views.jsp.PropertyTag) escapeJsPropertyPool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_2_reused = false;
    try {
      _jspx_th_s_property_2.setPageContext(_jspx_page_context);
      _jspx_th_s_property_2.setParent(null);
      _jspx_th_s_property_2.setValue("ipAddress");
      _jspx_th_s_property_2.setEscapeJavaScript(true);
      int _jspx_eval_s_property_2 = _jspx_th_s_property_2.doStartTag();
      if (_jspx_th_s_property_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      escapeJsPropertyPool.reuse(_jspx_th_s_property_2);
      _jspx_th_s_property_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_2, _jsp_getInstanceManager(), _jspx_th_s_property_2_reused);
    }
    return false;
  }

  /**
   * Third read, written as the value that LegoTag.setIpValue puts into the ipAddressId field.
   */
  private boolean _jspx_meth_s_property_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_3 = (org.apache.struts2.views.jsp.PropertyTag) escapeJsPropertyPool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_3_reused = false;
    try {
      _jspx_th_s_property_3.setPageContext(_jspx_page_context);
      _jspx_th_s_property_3.setParent(null);
      _jspx_th_s_property_3.setValue("ipAddress");
      _jspx_th_s_property_3.setEscapeJavaScript(true);
      int _jspx_eval_s_property_3 = _jspx_th_s_property_3.doStartTag();
      if (_jspx_th_s_property_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      escapeJsPropertyPool.reuse(_jspx_th_s_property_3);
      _jspx_th_s_property_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_3, _jsp_getInstanceManager(), _jspx_th_s_property_3_reused);
    }
    return false;
  }

  /**
   * Runs the lego window tag, whose body holds the panel and the button area. As with every tag
   * with a body here, doStartTag decides what happens to the body: SKIP_BODY leaves it out,
   * EVAL_BODY_INCLUDE writes it straight to the current writer, and any other value buffers it.
   */
  private boolean _jspx_meth_sweb_window_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:window
    com.hs.lego.ui.tag.WindowTag _jspx_th_sweb_window_0 = (com.hs.lego.ui.tag.WindowTag) windowPool.get(com.hs.lego.ui.tag.WindowTag.class);
    boolean _jspx_th_sweb_window_0_reused = false;
    try {
      _jspx_th_sweb_window_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_window_0.setParent(null);
      int _jspx_eval_sweb_window_0 = _jspx_th_sweb_window_0.doStartTag();
      if (_jspx_eval_sweb_window_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_window_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // pushBody swaps out for a BodyContent buffer. The tag receives that buffer before
          // doInitBody, so it can process the whole body after the body has been written.
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_window_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_window_0.doInitBody();
        }
        // The body is written at least once. A doAfterBody result of EVAL_BODY_AGAIN writes it
        // again, and any other value ends the loop.
        do {
          out.write("\r\n  \t\t");
          if (_jspx_meth_sweb_panel_0(_jspx_th_sweb_window_0, _jspx_page_context))
            return true;
          out.write("\r\n  \t\t\r\n  \t\t");
          if (_jspx_meth_sweb_buttonArea_0(_jspx_th_sweb_window_0, _jspx_page_context))
            return true;
          out.write("\r\n  \t");
          int evalDoAfterBody = _jspx_th_sweb_window_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_window_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // popBody restores the enclosing writer. It must pair with the pushBody above, or later
          // output would keep going into this tag's buffer.
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag runs whether or not the body was written, and the window tag can still stop the
      // page here.
      if (_jspx_th_sweb_window_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      windowPool.reuse(_jspx_th_sweb_window_0);
      _jspx_th_sweb_window_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_window_0, _jsp_getInstanceManager(), _jspx_th_sweb_window_0_reused);
    }
    return false;
  }

  /**
   * Runs the panel inside the window, with the window handler as its parent. Its body writes, in
   * order, the filter form, the grid, the pager and the paging form. The parent link is how each
   * nested handler reaches its enclosing tag.
   */
  private boolean _jspx_meth_sweb_panel_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_window_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:panel
    com.hs.lego.ui.tag.PanelTag _jspx_th_sweb_panel_0 = (com.hs.lego.ui.tag.PanelTag) panelPool.get(com.hs.lego.ui.tag.PanelTag.class);
    boolean _jspx_th_sweb_panel_0_reused = false;
    try {
      _jspx_th_sweb_panel_0.setPageContext(_jspx_page_context);
      // The window handler arrives typed as JspTag and is cast to Tag for setParent. Every nested
      // tag method does the same with its own parent.
      _jspx_th_sweb_panel_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_window_0);
      int _jspx_eval_sweb_panel_0 = _jspx_th_sweb_panel_0.doStartTag();
      if (_jspx_eval_sweb_panel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_panel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_panel_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_panel_0.doInitBody();
        }
        do {
          out.write("\r\n  \t\t\t");
          // Filter form first. The script looks up this form and its IP field by id.
          if (_jspx_meth_sweb_form_0(_jspx_th_sweb_panel_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\r\n\t\t\t");
          // Grid of devices matching the current filter.
          if (_jspx_meth_sweb_grid_0(_jspx_th_sweb_panel_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\r\n\t\t\t");
          // Pager for the same grid list.
          if (_jspx_meth_sweb_page_0(_jspx_th_sweb_panel_0, _jspx_page_context))
            return true;
          out.write("\t\r\n\t\t\t");
          // Form holding the hidden filter fields, named by the pager as the form it posts.
          if (_jspx_meth_sweb_form_1(_jspx_th_sweb_panel_0, _jspx_page_context))
            return true;
          out.write("\r\n  \t\t");
          int evalDoAfterBody = _jspx_th_sweb_panel_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_panel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_panel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      panelPool.reuse(_jspx_th_sweb_panel_0);
      _jspx_th_sweb_panel_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_panel_0, _jsp_getInstanceManager(), _jspx_th_sweb_panel_0_reused);
    }
    return false;
  }

  /**
   * Builds the query form unAccessDeviceList, which posts devName and ipAddress to the queryByKey
   * action. Its body is a layout table of labels, fields and the query button.
   */
  private boolean _jspx_meth_sweb_form_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_panel_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:form
    com.hs.lego.ui.tag.FormTag _jspx_th_sweb_form_0 = (com.hs.lego.ui.tag.FormTag) formPool.get(com.hs.lego.ui.tag.FormTag.class);
    boolean _jspx_th_sweb_form_0_reused = false;
    try {
      _jspx_th_sweb_form_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_form_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_panel_0);
      // queryDev looks up this id to validate and submit the form, and the grid's sortForm names
      // it too, so renaming it means changing both places.
      _jspx_th_sweb_form_0.setId("unAccessDeviceList");
      _jspx_th_sweb_form_0.setName("thisForm");
      // Pressing enter in the form runs queryDev, so enter gets the same IP check and validation
      // as the query button.
      _jspx_th_sweb_form_0.setOnEnter("queryDev()");
      _jspx_th_sweb_form_0.setAction("/common/queryByKeySysDeviceAccess.do?colId=%{colId}");
      _jspx_th_sweb_form_0.setMethod("post");
      int _jspx_eval_sweb_form_0 = _jspx_th_sweb_form_0.doStartTag();
      if (_jspx_eval_sweb_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_form_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_form_0.doInitBody();
        }
        do {
          // Layout table: a label and field for the system name, a gap, a label and field for the
          // IP address, another gap, then the query button, with 10px spacer rows above and below.
          out.write("\r\n\t\t\t\t<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td height=\"10px;\"> </td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"10px;\"> </td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          // The label and the colon after it come from two separate message keys, written by two
          // consecutive text tags.
          if (_jspx_meth_s_text_5(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_s_text_6(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_sweb_textField_0(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"60px;\"> </td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_s_text_7(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_s_text_8(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_sweb_textField_1(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td\twidth=\"100px;\"> </td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_sweb_button_0(_jspx_th_sweb_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td height=\"10px;\"> </td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      formPool.reuse(_jspx_th_sweb_form_0);
      _jspx_th_sweb_form_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_form_0, _jsp_getInstanceManager(), _jspx_th_sweb_form_0_reused);
    }
    return false;
  }

  /**
   * Label text for the system name filter.
   */
  private boolean _jspx_meth_s_text_5(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_5 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_5_reused = false;
    try {
      _jspx_th_s_text_5.setPageContext(_jspx_page_context);
      _jspx_th_s_text_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_s_text_5.setName("common.collector.access.systemName");
      int _jspx_eval_s_text_5 = _jspx_th_s_text_5.doStartTag();
      if (_jspx_th_s_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_5);
      _jspx_th_s_text_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_5, _jsp_getInstanceManager(), _jspx_th_s_text_5_reused);
    }
    return false;
  }

  /**
   * Colon after the name label, from its own message key so it can differ by locale.
   */
  private boolean _jspx_meth_s_text_6(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_6 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_6_reused = false;
    try {
      _jspx_th_s_text_6.setPageContext(_jspx_page_context);
      _jspx_th_s_text_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_s_text_6.setName("atic.public.punctuation.colon");
      int _jspx_eval_s_text_6 = _jspx_th_s_text_6.doStartTag();
      if (_jspx_th_s_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_6);
      _jspx_th_s_text_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_6, _jsp_getInstanceManager(), _jspx_th_s_text_6_reused);
    }
    return false;
  }

  /**
   * devName filter field, limited to 32 characters and checked by the pattern below. Its value is
   * set from devName, so the field shows whatever filter the current request carries.
   */
  private boolean _jspx_meth_sweb_textField_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:textfield
    com.hs.lego.ui.tag.TextFieldTag _jspx_th_sweb_textField_0 = (com.hs.lego.ui.tag.TextFieldTag) textFieldNobodyPool.get(com.hs.lego.ui.tag.TextFieldTag.class);
    boolean _jspx_th_sweb_textField_0_reused = false;
    try {
      _jspx_th_sweb_textField_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_textField_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_sweb_textField_0.setName("devName");
      _jspx_th_sweb_textField_0.setId("systemNameId");
      _jspx_th_sweb_textField_0.setValue("%{devName}");
      _jspx_th_sweb_textField_0.setMaxlength("32");
      _jspx_th_sweb_textField_0.setRegex("/^(?!null$)[a-zA-Z_0-9\\u4e00-\\u9fa5]{1}[\\w\\-\\u4e00-\\u9fa5\\.]*$/im");
      // Message shown when the pattern does not match, looked up by key through getText.
      _jspx_th_sweb_textField_0.setRegexText("%{getText('lego.lab.discovery.ver.checkManuDevName')}");
      int _jspx_eval_sweb_textField_0 = _jspx_th_sweb_textField_0.doStartTag();
      if (_jspx_th_sweb_textField_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textFieldNobodyPool.reuse(_jspx_th_sweb_textField_0);
      _jspx_th_sweb_textField_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_textField_0, _jsp_getInstanceManager(), _jspx_th_sweb_textField_0_reused);
    }
    return false;
  }

  /**
   * Label text for the IP address filter.
   */
  private boolean _jspx_meth_s_text_7(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_7 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_7_reused = false;
    try {
      _jspx_th_s_text_7.setPageContext(_jspx_page_context);
      _jspx_th_s_text_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_s_text_7.setName("common.collector.access.ipAddress");
      int _jspx_eval_s_text_7 = _jspx_th_s_text_7.doStartTag();
      if (_jspx_th_s_text_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_7);
      _jspx_th_s_text_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_7, _jsp_getInstanceManager(), _jspx_th_s_text_7_reused);
    }
    return false;
  }

  /**
   * Colon after the IP label, reusing the key the name label uses.
   */
  private boolean _jspx_meth_s_text_8(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_8 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_8_reused = false;
    try {
      _jspx_th_s_text_8.setPageContext(_jspx_page_context);
      _jspx_th_s_text_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_s_text_8.setName("atic.public.punctuation.colon");
      int _jspx_eval_s_text_8 = _jspx_th_s_text_8.doStartTag();
      if (_jspx_th_s_text_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_8);
      _jspx_th_s_text_8_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_8, _jsp_getInstanceManager(), _jspx_th_s_text_8_reused);
    }
    return false;
  }

  /**
   * IP filter field with id ipAddressId, which both init and queryDev read. Unlike the name field
   * it has a body of whitespace only, so its handler goes through the body steps.
   */
  private boolean _jspx_meth_sweb_textField_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:textfield
    com.hs.lego.ui.tag.TextFieldTag _jspx_th_sweb_textField_1 = (com.hs.lego.ui.tag.TextFieldTag) textFieldPool.get(com.hs.lego.ui.tag.TextFieldTag.class);
    boolean _jspx_th_sweb_textField_1_reused = false;
    try {
      _jspx_th_sweb_textField_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_textField_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_sweb_textField_1.setId("ipAddressId");
      _jspx_th_sweb_textField_1.setName("ipAddress");
      // Fifteen characters fit the longest dotted form, 255.255.255.255.
      _jspx_th_sweb_textField_1.setMaxlength("15");
      _jspx_th_sweb_textField_1.setValue("%{ipAddress}");
      _jspx_th_sweb_textField_1.setRegex("/^(?:(?:[1-9]?[0-9]|1[0-9]{2}|2(?:[0-4][0-9]|5[0-5]))\\.){0,3}(?:[1-9]?[0-9]|1[0-9]{2}|2(?:[0-4][0-9]|5[0-5])){0,1}$/");
      _jspx_th_sweb_textField_1.setRegexText("%{getText('atic.user.ip.number.invalid')}");
      int _jspx_eval_sweb_textField_1 = _jspx_th_sweb_textField_1.doStartTag();
      if (_jspx_eval_sweb_textField_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_textField_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_textField_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_textField_1.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_textField_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_textField_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_textField_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textFieldPool.reuse(_jspx_th_sweb_textField_1);
      _jspx_th_sweb_textField_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_textField_1, _jsp_getInstanceManager(), _jspx_th_sweb_textField_1_reused);
    }
    return false;
  }

  /**
   * Query button. Its click runs queryDev, the same function the form's enter key calls.
   */
  private boolean _jspx_meth_sweb_button_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_sweb_button_0 = (com.hs.lego.ui.tag.ButtonTag) buttonPool.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_sweb_button_0_reused = false;
    try {
      _jspx_th_sweb_button_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_button_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_0);
      _jspx_th_sweb_button_0.setId("queryDev");
      _jspx_th_sweb_button_0.setOnclick("queryDev()");
      _jspx_th_sweb_button_0.setValue("%{getText('common.collector.query')}");
      int _jspx_eval_sweb_button_0 = _jspx_th_sweb_button_0.doStartTag();
      if (_jspx_th_sweb_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      buttonPool.reuse(_jspx_th_sweb_button_0);
      _jspx_th_sweb_button_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_button_0, _jsp_getInstanceManager(), _jspx_th_sweb_button_0_reused);
    }
    return false;
  }

  /**
   * Grid over the filterDevAccesList list, with a checkbox on each row. Ticking a row runs
   * selectAccessDev. The columns are a hidden moId, the system name, the DDoS type, the IP address
   * and the status.
   */
  private boolean _jspx_meth_sweb_grid_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_panel_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:grid
    com.hs.lego.tags.tag.GridTag _jspx_th_sweb_grid_0 = (com.hs.lego.tags.tag.GridTag) gridPool.get(com.hs.lego.tags.tag.GridTag.class);
    boolean _jspx_th_sweb_grid_0_reused = false;
    try {
      _jspx_th_sweb_grid_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_grid_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_panel_0);
      // addDevAccess and selectAccessDev look the grid up by this exact id, including its
      // spelling.
      _jspx_th_sweb_grid_0.setId("filterDevAccesList");
      // sortForm names the query form by id, so renaming that form means changing this as well.
      _jspx_th_sweb_grid_0.setSortForm("unAccessDeviceList");
      _jspx_th_sweb_grid_0.setList("filterDevAccesList");
      _jspx_th_sweb_grid_0.setWidth("100%");
      _jspx_th_sweb_grid_0.setCheckbox("checkbox");
      // onselect keeps the confirm button in step with the selection through selectAccessDev.
      _jspx_th_sweb_grid_0.setOnselect("selectAccessDev()");
      int _jspx_eval_sweb_grid_0 = _jspx_th_sweb_grid_0.doStartTag();
      if (_jspx_eval_sweb_grid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_grid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_grid_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_grid_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_hiddenColumn_0(_jspx_th_sweb_grid_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_sortColumnTitle_0(_jspx_th_sweb_grid_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_column_0(_jspx_th_sweb_grid_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_sortColumnTitle_1(_jspx_th_sweb_grid_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_sortColumn_0(_jspx_th_sweb_grid_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_grid_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_grid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_grid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      gridPool.reuse(_jspx_th_sweb_grid_0);
      _jspx_th_sweb_grid_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_grid_0, _jsp_getInstanceManager(), _jspx_th_sweb_grid_0_reused);
    }
    return false;
  }

  /**
   * Hidden moId column. addDevAccess reads moId from each ticked row to fill modId, so this column
   * supplies the modId values sent with the add request.
   */
  private boolean _jspx_meth_sweb_hiddenColumn_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_grid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:column
    com.hs.lego.tags.tag.ColumnTag _jspx_th_sweb_hiddenColumn_0 = (com.hs.lego.tags.tag.ColumnTag) hiddenColumnPool.get(com.hs.lego.tags.tag.ColumnTag.class);
    boolean _jspx_th_sweb_hiddenColumn_0_reused = false;
    try {
      _jspx_th_sweb_hiddenColumn_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_hiddenColumn_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_grid_0);
      _jspx_th_sweb_hiddenColumn_0.setName("moId");
      _jspx_th_sweb_hiddenColumn_0.setHidden("true");
      _jspx_th_sweb_hiddenColumn_0.setValue("%{moId}");
      int _jspx_eval_sweb_hiddenColumn_0 = _jspx_th_sweb_hiddenColumn_0.doStartTag();
      if (_jspx_th_sweb_hiddenColumn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      hiddenColumnPool.reuse(_jspx_th_sweb_hiddenColumn_0);
      _jspx_th_sweb_hiddenColumn_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_hiddenColumn_0, _jsp_getInstanceManager(), _jspx_th_sweb_hiddenColumn_0_reused);
    }
    return false;
  }

  /**
   * Sortable system name column on field systemName, with the name as both the cell value and the
   * tooltip. Its body writes the name again through a property tag.
   */
  private boolean _jspx_meth_sweb_sortColumnTitle_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_grid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:column
    com.hs.lego.tags.tag.ColumnTag _jspx_th_sweb_sortColumnTitle_0 = (com.hs.lego.tags.tag.ColumnTag) sortColumnTitlePool.get(com.hs.lego.tags.tag.ColumnTag.class);
    boolean _jspx_th_sweb_sortColumnTitle_0_reused = false;
    try {
      _jspx_th_sweb_sortColumnTitle_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_sortColumnTitle_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_grid_0);
      _jspx_th_sweb_sortColumnTitle_0.setSortField("systemName");
      _jspx_th_sweb_sortColumnTitle_0.setName("systemName");
      _jspx_th_sweb_sortColumnTitle_0.setValue("%{systemName}");
      _jspx_th_sweb_sortColumnTitle_0.setHead("%{getText('common.collector.access.systemName')}");
      _jspx_th_sweb_sortColumnTitle_0.setTitle("%{systemName}");
      int _jspx_eval_sweb_sortColumnTitle_0 = _jspx_th_sweb_sortColumnTitle_0.doStartTag();
      if (_jspx_eval_sweb_sortColumnTitle_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_sortColumnTitle_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_sortColumnTitle_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_sortColumnTitle_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_s_property_4(_jspx_th_sweb_sortColumnTitle_0, _jspx_page_context))
            return true;
          out.write(" \r\n\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_sortColumnTitle_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_sortColumnTitle_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_sortColumnTitle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      sortColumnTitlePool.reuse(_jspx_th_sweb_sortColumnTitle_0);
      _jspx_th_sweb_sortColumnTitle_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_sortColumnTitle_0, _jsp_getInstanceManager(), _jspx_th_sweb_sortColumnTitle_0_reused);
    }
    return false;
  }

  /**
   * Writes systemName for the current grid row, HTML-escaped by the tag's default.
   */
  private boolean _jspx_meth_s_property_4(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_sortColumnTitle_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_4 = (org.apache.struts2.views.jsp.PropertyTag) propertyPool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_4_reused = false;
    try {
      _jspx_th_s_property_4.setPageContext(_jspx_page_context);
      _jspx_th_s_property_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_sortColumnTitle_0);
      _jspx_th_s_property_4.setValue("systemName");
      int _jspx_eval_s_property_4 = _jspx_th_s_property_4.doStartTag();
      if (_jspx_th_s_property_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      propertyPool.reuse(_jspx_th_s_property_4);
      _jspx_th_s_property_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_4, _jsp_getInstanceManager(), _jspx_th_s_property_4_reused);
    }
    return false;
  }

  /**
   * DDoS type column, with no sort field. The tooltip is chosen by a nested conditional, and the
   * body text by the if, elseif and else tags that follow, both using the same four message keys.
   */
  private boolean _jspx_meth_sweb_column_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_grid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:column
    com.hs.lego.tags.tag.ColumnTag _jspx_th_sweb_column_0 = (com.hs.lego.tags.tag.ColumnTag) columnTitlePool.get(com.hs.lego.tags.tag.ColumnTag.class);
    boolean _jspx_th_sweb_column_0_reused = false;
    try {
      _jspx_th_sweb_column_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_column_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_grid_0);
      _jspx_th_sweb_column_0.setName("ddosType");
      // Tooltip by ddosType: 0 gives the clean text, 1 the detect text, 2 the detect-and-clean
      // text, and any other value the unknown text. For ddosType 1, the first test fails and the
      // second picks the detect key.
      _jspx_th_sweb_column_0.setTitle("%{ddosType==0?getText('atic.bis.datastat.flowcompare.device.type.clean'):\r\n\t\t\t\t\t(ddosType==1?getText('atic.bis.datastat.flowcompare.device.type.detect'):\r\n\t\t\t\t\t(ddosType==2?getText('atic.bis.datastat.flowcompare.device.type.detect.and.clean'):\r\n\t\t\t\t\tgetText('atic.bis.defend.group.add.devicelist.device.unknown')))}");
      _jspx_th_sweb_column_0.setValue("%{ddosType}");
      _jspx_th_sweb_column_0.setHead("%{getText('atic.bis.defend.group.add.devicelist.device.ddos.type')}");
      int _jspx_eval_sweb_column_0 = _jspx_th_sweb_column_0.doStartTag();
      if (_jspx_eval_sweb_column_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_column_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_column_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_if_0(_jspx_th_sweb_column_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_elseIf_0(_jspx_th_sweb_column_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_elseIf_1(_jspx_th_sweb_column_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_else_0(_jspx_th_sweb_column_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_column_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      columnTitlePool.reuse(_jspx_th_sweb_column_0);
      _jspx_th_sweb_column_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_column_0, _jsp_getInstanceManager(), _jspx_th_sweb_column_0_reused);
    }
    return false;
  }

  /**
   * First branch of the DDoS type text, taken when ddosType is 0. The elseif and else tags after
   * it run in order under the same column parent, and each writes only if no earlier branch
   * matched.
   */
  private boolean _jspx_meth_sweb_if_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_column_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_sweb_if_0 = (org.apache.struts2.views.jsp.IfTag) ifPool.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_sweb_if_0_reused = false;
    try {
      _jspx_th_sweb_if_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_if_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_column_0);
      _jspx_th_sweb_if_0.setTest("ddosType==0");
      int _jspx_eval_sweb_if_0 = _jspx_th_sweb_if_0.doStartTag();
      if (_jspx_eval_sweb_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_if_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_if_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_if_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_s_text_9(_jspx_th_sweb_if_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_if_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_if_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      ifPool.reuse(_jspx_th_sweb_if_0);
      _jspx_th_sweb_if_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_if_0, _jsp_getInstanceManager(), _jspx_th_sweb_if_0_reused);
    }
    return false;
  }

  /**
   * Clean text for ddosType 0.
   */
  private boolean _jspx_meth_s_text_9(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_9 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_9_reused = false;
    try {
      _jspx_th_s_text_9.setPageContext(_jspx_page_context);
      _jspx_th_s_text_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_if_0);
      _jspx_th_s_text_9.setName("atic.bis.datastat.flowcompare.device.type.clean");
      int _jspx_eval_s_text_9 = _jspx_th_s_text_9.doStartTag();
      if (_jspx_th_s_text_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_9);
      _jspx_th_s_text_9_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_9, _jsp_getInstanceManager(), _jspx_th_s_text_9_reused);
    }
    return false;
  }

  /**
   * Second branch, for ddosType 1. It writes only when the if tag before it did not.
   */
  private boolean _jspx_meth_sweb_elseIf_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_column_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:elseif
    org.apache.struts2.views.jsp.ElseIfTag _jspx_th_sweb_elseIf_0 = (org.apache.struts2.views.jsp.ElseIfTag) elseIfPool.get(org.apache.struts2.views.jsp.ElseIfTag.class);
    boolean _jspx_th_sweb_elseIf_0_reused = false;
    try {
      _jspx_th_sweb_elseIf_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_elseIf_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_column_0);
      _jspx_th_sweb_elseIf_0.setTest("ddosType==1");
      int _jspx_eval_sweb_elseIf_0 = _jspx_th_sweb_elseIf_0.doStartTag();
      if (_jspx_eval_sweb_elseIf_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_elseIf_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_elseIf_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_elseIf_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_s_text_10(_jspx_th_sweb_elseIf_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_elseIf_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_elseIf_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_elseIf_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      elseIfPool.reuse(_jspx_th_sweb_elseIf_0);
      _jspx_th_sweb_elseIf_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_elseIf_0, _jsp_getInstanceManager(), _jspx_th_sweb_elseIf_0_reused);
    }
    return false;
  }

  /**
   * Detect text for ddosType 1.
   */
  private boolean _jspx_meth_s_text_10(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_elseIf_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_10 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_10_reused = false;
    try {
      _jspx_th_s_text_10.setPageContext(_jspx_page_context);
      _jspx_th_s_text_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_elseIf_0);
      _jspx_th_s_text_10.setName("atic.bis.datastat.flowcompare.device.type.detect");
      int _jspx_eval_s_text_10 = _jspx_th_s_text_10.doStartTag();
      if (_jspx_th_s_text_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_10);
      _jspx_th_s_text_10_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_10, _jsp_getInstanceManager(), _jspx_th_s_text_10_reused);
    }
    return false;
  }

  /**
   * Third branch, for ddosType 2.
   */
  private boolean _jspx_meth_sweb_elseIf_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_column_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:elseif
    org.apache.struts2.views.jsp.ElseIfTag _jspx_th_sweb_elseIf_1 = (org.apache.struts2.views.jsp.ElseIfTag) elseIfPool.get(org.apache.struts2.views.jsp.ElseIfTag.class);
    boolean _jspx_th_sweb_elseIf_1_reused = false;
    try {
      _jspx_th_sweb_elseIf_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_elseIf_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_column_0);
      _jspx_th_sweb_elseIf_1.setTest("ddosType==2");
      int _jspx_eval_sweb_elseIf_1 = _jspx_th_sweb_elseIf_1.doStartTag();
      if (_jspx_eval_sweb_elseIf_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_elseIf_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_elseIf_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_elseIf_1.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_s_text_11(_jspx_th_sweb_elseIf_1, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_elseIf_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_elseIf_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_elseIf_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      elseIfPool.reuse(_jspx_th_sweb_elseIf_1);
      _jspx_th_sweb_elseIf_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_elseIf_1, _jsp_getInstanceManager(), _jspx_th_sweb_elseIf_1_reused);
    }
    return false;
  }

  /**
   * Detect-and-clean text for ddosType 2.
   */
  private boolean _jspx_meth_s_text_11(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_elseIf_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_11 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_11_reused = false;
    try {
      _jspx_th_s_text_11.setPageContext(_jspx_page_context);
      _jspx_th_s_text_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_elseIf_1);
      _jspx_th_s_text_11.setName("atic.bis.datastat.flowcompare.device.type.detect.and.clean");
      int _jspx_eval_s_text_11 = _jspx_th_s_text_11.doStartTag();
      if (_jspx_th_s_text_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_11);
      _jspx_th_s_text_11_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_11, _jsp_getInstanceManager(), _jspx_th_s_text_11_reused);
    }
    return false;
  }

  /**
   * Fallback for any other ddosType, such as 3. It has no test and writes only when none of the
   * three branches above matched.
   */
  private boolean _jspx_meth_sweb_else_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_column_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:else
    org.apache.struts2.views.jsp.ElseTag _jspx_th_sweb_else_0 = (org.apache.struts2.views.jsp.ElseTag) elsePool.get(org.apache.struts2.views.jsp.ElseTag.class);
    boolean _jspx_th_sweb_else_0_reused = false;
    try {
      _jspx_th_sweb_else_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_else_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_column_0);
      int _jspx_eval_sweb_else_0 = _jspx_th_sweb_else_0.doStartTag();
      if (_jspx_eval_sweb_else_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_else_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_else_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_else_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t\t");
          if (_jspx_meth_s_text_12(_jspx_th_sweb_else_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_else_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_else_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_else_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      elsePool.reuse(_jspx_th_sweb_else_0);
      _jspx_th_sweb_else_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_else_0, _jsp_getInstanceManager(), _jspx_th_sweb_else_0_reused);
    }
    return false;
  }

  /**
   * Unknown-type text for the fallback branch.
   */
  private boolean _jspx_meth_s_text_12(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_else_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_12 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_12_reused = false;
    try {
      _jspx_th_s_text_12.setPageContext(_jspx_page_context);
      _jspx_th_s_text_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_else_0);
      _jspx_th_s_text_12.setName("atic.bis.defend.group.add.devicelist.device.unknown");
      int _jspx_eval_s_text_12 = _jspx_th_s_text_12.doStartTag();
      if (_jspx_th_s_text_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_12);
      _jspx_th_s_text_12_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_12, _jsp_getInstanceManager(), _jspx_th_s_text_12_reused);
    }
    return false;
  }

  /**
   * Sortable IP address column on field ipaddress, all lower case, unlike the filter property
   * ipAddress. The cell and the tooltip both show the row's address.
   */
  private boolean _jspx_meth_sweb_sortColumnTitle_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_grid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:column
    com.hs.lego.tags.tag.ColumnTag _jspx_th_sweb_sortColumnTitle_1 = (com.hs.lego.tags.tag.ColumnTag) sortColumnTitlePool.get(com.hs.lego.tags.tag.ColumnTag.class);
    boolean _jspx_th_sweb_sortColumnTitle_1_reused = false;
    try {
      _jspx_th_sweb_sortColumnTitle_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_sortColumnTitle_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_grid_0);
      _jspx_th_sweb_sortColumnTitle_1.setSortField("ipaddress");
      _jspx_th_sweb_sortColumnTitle_1.setName("ipaddress");
      _jspx_th_sweb_sortColumnTitle_1.setValue("%{ipaddress}");
      _jspx_th_sweb_sortColumnTitle_1.setHead("%{getText('common.collector.access.ipAddress')}");
      _jspx_th_sweb_sortColumnTitle_1.setTitle("%{ipaddress}");
      int _jspx_eval_sweb_sortColumnTitle_1 = _jspx_th_sweb_sortColumnTitle_1.doStartTag();
      if (_jspx_eval_sweb_sortColumnTitle_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_sortColumnTitle_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_sortColumnTitle_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_sortColumnTitle_1.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_s_property_5(_jspx_th_sweb_sortColumnTitle_1, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_sortColumnTitle_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_sortColumnTitle_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_sortColumnTitle_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      sortColumnTitlePool.reuse(_jspx_th_sweb_sortColumnTitle_1);
      _jspx_th_sweb_sortColumnTitle_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_sortColumnTitle_1, _jsp_getInstanceManager(), _jspx_th_sweb_sortColumnTitle_1_reused);
    }
    return false;
  }

  /**
   * Writes ipaddress for the current grid row.
   */
  private boolean _jspx_meth_s_property_5(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_sortColumnTitle_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_5 = (org.apache.struts2.views.jsp.PropertyTag) propertyPool.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_5_reused = false;
    try {
      _jspx_th_s_property_5.setPageContext(_jspx_page_context);
      _jspx_th_s_property_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_sortColumnTitle_1);
      _jspx_th_s_property_5.setValue("ipaddress");
      int _jspx_eval_s_property_5 = _jspx_th_s_property_5.doStartTag();
      if (_jspx_th_s_property_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      propertyPool.reuse(_jspx_th_s_property_5);
      _jspx_th_s_property_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_5, _jsp_getInstanceManager(), _jspx_th_s_property_5_reused);
    }
    return false;
  }

  /**
   * Status column sorted on field status. Its body picks an icon or a label from the status value
   * through the if, elseif and else chain below.
   */
  private boolean _jspx_meth_sweb_sortColumn_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_grid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:column
    com.hs.lego.tags.tag.ColumnTag _jspx_th_sweb_sortColumn_0 = (com.hs.lego.tags.tag.ColumnTag) sortColumnPool.get(com.hs.lego.tags.tag.ColumnTag.class);
    boolean _jspx_th_sweb_sortColumn_0_reused = false;
    try {
      _jspx_th_sweb_sortColumn_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_sortColumn_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_grid_0);
      _jspx_th_sweb_sortColumn_0.setSortField("status");
      _jspx_th_sweb_sortColumn_0.setName("status");
      _jspx_th_sweb_sortColumn_0.setValue("%{status}");
      _jspx_th_sweb_sortColumn_0.setHead("%{getText('common.collector.access.status')}");
      int _jspx_eval_sweb_sortColumn_0 = _jspx_th_sweb_sortColumn_0.doStartTag();
      if (_jspx_eval_sweb_sortColumn_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_sortColumn_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_sortColumn_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_sortColumn_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_if_1(_jspx_th_sweb_sortColumn_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_elseIf_2(_jspx_th_sweb_sortColumn_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_elseIf_3(_jspx_th_sweb_sortColumn_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          if (_jspx_meth_sweb_else_1(_jspx_th_sweb_sortColumn_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_sortColumn_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_sortColumn_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_sortColumn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      sortColumnPool.reuse(_jspx_th_sweb_sortColumn_0);
      _jspx_th_sweb_sortColumn_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_sortColumn_0, _jsp_getInstanceManager(), _jspx_th_sweb_sortColumn_0_reused);
    }
    return false;
  }

  /**
   * For status 0, writes the online image with the online text as its title attribute.
   */
  private boolean _jspx_meth_sweb_if_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_sortColumn_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:if
    org.apache.struts2.views.jsp.IfTag _jspx_th_sweb_if_1 = (org.apache.struts2.views.jsp.IfTag) ifPool.get(org.apache.struts2.views.jsp.IfTag.class);
    boolean _jspx_th_sweb_if_1_reused = false;
    try {
      _jspx_th_sweb_if_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_if_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_sortColumn_0);
      _jspx_th_sweb_if_1.setTest("status == 0");
      int _jspx_eval_sweb_if_1 = _jspx_th_sweb_if_1.doStartTag();
      if (_jspx_eval_sweb_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_if_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_if_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_if_1.doInitBody();
        }
        do {
          // The img element is built from literal markup around the URL and text tags, so both
          // values land inside quoted attributes.
          out.write("\r\n\t\t\t\t\t\t<img src=\"");
          if (_jspx_meth_s_url_2(_jspx_th_sweb_if_1, _jspx_page_context))
            return true;
          out.write("\"\r\n\t\t\t\t\t\t\t\ttitle=\"");
          if (_jspx_meth_s_text_17(_jspx_th_sweb_if_1, _jspx_page_context))
            return true;
          out.write("\">\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_if_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_if_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      ifPool.reuse(_jspx_th_sweb_if_1);
      _jspx_th_sweb_if_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_if_1, _jsp_getInstanceManager(), _jspx_th_sweb_if_1_reused);
    }
    return false;
  }

  /**
   * URL of the online icon, with no request parameters appended.
   */
  private boolean _jspx_meth_s_url_2(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_if_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_2 = (org.apache.struts2.views.jsp.URLTag) urlPool.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_2_reused = false;
    try {
      _jspx_th_s_url_2.setPageContext(_jspx_page_context);
      _jspx_th_s_url_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_if_1);
      _jspx_th_s_url_2.setIncludeParams("none");
      _jspx_th_s_url_2.setValue("/collector/images/device/online.gif");
      int _jspx_eval_s_url_2 = _jspx_th_s_url_2.doStartTag();
      if (_jspx_th_s_url_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      urlPool.reuse(_jspx_th_s_url_2);
      _jspx_th_s_url_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_url_2, _jsp_getInstanceManager(), _jspx_th_s_url_2_reused);
    }
    return false;
  }

  /**
   * Online text, used as the image title.
   */
  private boolean _jspx_meth_s_text_17(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_if_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_17 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_17_reused = false;
    try {
      _jspx_th_s_text_17.setPageContext(_jspx_page_context);
      _jspx_th_s_text_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_if_1);
      _jspx_th_s_text_17.setName("common.collector.online");
      int _jspx_eval_s_text_17 = _jspx_th_s_text_17.doStartTag();
      if (_jspx_th_s_text_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_17);
      _jspx_th_s_text_17_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_17, _jsp_getInstanceManager(), _jspx_th_s_text_17_reused);
    }
    return false;
  }

  /**
   * For status -1, writes the offline image with the offline text as its title.
   */
  private boolean _jspx_meth_sweb_elseIf_2(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_sortColumn_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:elseif
    org.apache.struts2.views.jsp.ElseIfTag _jspx_th_sweb_elseIf_2 = (org.apache.struts2.views.jsp.ElseIfTag) elseIfPool.get(org.apache.struts2.views.jsp.ElseIfTag.class);
    boolean _jspx_th_sweb_elseIf_2_reused = false;
    try {
      _jspx_th_sweb_elseIf_2.setPageContext(_jspx_page_context);
      _jspx_th_sweb_elseIf_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_sortColumn_0);
      _jspx_th_sweb_elseIf_2.setTest("status == -1");
      int _jspx_eval_sweb_elseIf_2 = _jspx_th_sweb_elseIf_2.doStartTag();
      if (_jspx_eval_sweb_elseIf_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_elseIf_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_elseIf_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_elseIf_2.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t<img src=\"");
          if (_jspx_meth_s_url_3(_jspx_th_sweb_elseIf_2, _jspx_page_context))
            return true;
          out.write("\"\r\n\t\t\t\t\t\t\t\ttitle=\"");
          if (_jspx_meth_s_text_18(_jspx_th_sweb_elseIf_2, _jspx_page_context))
            return true;
          out.write("\" />\t\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_elseIf_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_elseIf_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_elseIf_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      elseIfPool.reuse(_jspx_th_sweb_elseIf_2);
      _jspx_th_sweb_elseIf_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_elseIf_2, _jsp_getInstanceManager(), _jspx_th_sweb_elseIf_2_reused);
    }
    return false;
  }

  /**
   * URL of the offline icon.
   */
  private boolean _jspx_meth_s_url_3(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_elseIf_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_3 = (org.apache.struts2.views.jsp.URLTag) urlPool.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_3_reused = false;
    try {
      _jspx_th_s_url_3.setPageContext(_jspx_page_context);
      _jspx_th_s_url_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_elseIf_2);
      _jspx_th_s_url_3.setIncludeParams("none");
      _jspx_th_s_url_3.setValue("/collector/images/device/offline.gif");
      int _jspx_eval_s_url_3 = _jspx_th_s_url_3.doStartTag();
      if (_jspx_th_s_url_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      urlPool.reuse(_jspx_th_s_url_3);
      _jspx_th_s_url_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_url_3, _jsp_getInstanceManager(), _jspx_th_s_url_3_reused);
    }
    return false;
  }

  /**
   * Offline text, used as the image title.
   */
  private boolean _jspx_meth_s_text_18(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_elseIf_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_18 = (org.apache.struts2.views.jsp.TextTag) textPool.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_18_reused = false;
    try {
      _jspx_th_s_text_18.setPageContext(_jspx_page_context);
      _jspx_th_s_text_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_elseIf_2);
      _jspx_th_s_text_18.setName("common.collector.offline");
      int _jspx_eval_s_text_18 = _jspx_th_s_text_18.doStartTag();
      if (_jspx_th_s_text_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      textPool.reuse(_jspx_th_s_text_18);
      _jspx_th_s_text_18_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_18, _jsp_getInstanceManager(), _jspx_th_s_text_18_reused);
    }
    return false;
  }

  /**
   * For status -2, writes no image, only a label with the unsupported text.
   */
  private boolean _jspx_meth_sweb_elseIf_3(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_sortColumn_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:elseif
    org.apache.struts2.views.jsp.ElseIfTag _jspx_th_sweb_elseIf_3 = (org.apache.struts2.views.jsp.ElseIfTag) elseIfPool.get(org.apache.struts2.views.jsp.ElseIfTag.class);
    boolean _jspx_th_sweb_elseIf_3_reused = false;
    try {
      _jspx_th_sweb_elseIf_3.setPageContext(_jspx_page_context);
      _jspx_th_sweb_elseIf_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_sortColumn_0);
      _jspx_th_sweb_elseIf_3.setTest("status==-2");
      int _jspx_eval_sweb_elseIf_3 = _jspx_th_sweb_elseIf_3.doStartTag();
      if (_jspx_eval_sweb_elseIf_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_elseIf_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_elseIf_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_elseIf_3.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_s_label_0(_jspx_th_sweb_elseIf_3, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_elseIf_3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_elseIf_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_elseIf_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      elseIfPool.reuse(_jspx_th_sweb_elseIf_3);
      _jspx_th_sweb_elseIf_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_elseIf_3, _jsp_getInstanceManager(), _jspx_th_sweb_elseIf_3_reused);
    }
    return false;
  }

  /**
   * Unsupported label, with the same text as both value and title.
   */
  private boolean _jspx_meth_s_label_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_elseIf_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:label
    com.hs.lego.ui.tag.LabelTag _jspx_th_s_label_0 = (com.hs.lego.ui.tag.LabelTag) labelPool.get(com.hs.lego.ui.tag.LabelTag.class);
    boolean _jspx_th_s_label_0_reused = false;
    try {
      _jspx_th_s_label_0.setPageContext(_jspx_page_context);
      _jspx_th_s_label_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_elseIf_3);
      _jspx_th_s_label_0.setTitle("%{getText('common.collector.access.status.unsupported')}");
      _jspx_th_s_label_0.setValue("%{getText('common.collector.access.status.unsupported')}");
      int _jspx_eval_s_label_0 = _jspx_th_s_label_0.doStartTag();
      if (_jspx_th_s_label_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      labelPool.reuse(_jspx_th_s_label_0);
      _jspx_th_s_label_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_label_0, _jsp_getInstanceManager(), _jspx_th_s_label_0_reused);
    }
    return false;
  }

  /**
   * Any other status, such as 1, gets a label with the unknown text.
   */
  private boolean _jspx_meth_sweb_else_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_sortColumn_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:else
    org.apache.struts2.views.jsp.ElseTag _jspx_th_sweb_else_1 = (org.apache.struts2.views.jsp.ElseTag) elsePool.get(org.apache.struts2.views.jsp.ElseTag.class);
    boolean _jspx_th_sweb_else_1_reused = false;
    try {
      _jspx_th_sweb_else_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_else_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_sortColumn_0);
      int _jspx_eval_sweb_else_1 = _jspx_th_sweb_else_1.doStartTag();
      if (_jspx_eval_sweb_else_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_else_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_else_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_else_1.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t\t\t");
          if (_jspx_meth_s_label_1(_jspx_th_sweb_else_1, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_else_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_else_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_else_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      elsePool.reuse(_jspx_th_sweb_else_1);
      _jspx_th_sweb_else_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_else_1, _jsp_getInstanceManager(), _jspx_th_sweb_else_1_reused);
    }
    return false;
  }

  /**
   * Unknown label, with the same text as both value and title.
   */
  private boolean _jspx_meth_s_label_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_else_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:label
    com.hs.lego.ui.tag.LabelTag _jspx_th_s_label_1 = (com.hs.lego.ui.tag.LabelTag) labelPool.get(com.hs.lego.ui.tag.LabelTag.class);
    boolean _jspx_th_s_label_1_reused = false;
    try {
      _jspx_th_s_label_1.setPageContext(_jspx_page_context);
      _jspx_th_s_label_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_else_1);
      _jspx_th_s_label_1.setTitle("%{getText('common.collector.access.status.unknown')}");
      _jspx_th_s_label_1.setValue("%{getText('common.collector.access.status.unknown')}");
      int _jspx_eval_s_label_1 = _jspx_th_s_label_1.doStartTag();
      if (_jspx_th_s_label_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      labelPool.reuse(_jspx_th_s_label_1);
      _jspx_th_s_label_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_label_1, _jsp_getInstanceManager(), _jspx_th_s_label_1_reused);
    }
    return false;
  }

  /**
   * Pager for filterDevAccesList. It is given the start, pageSize and total property names, posts
   * through the pageForm form with method post, and has no border.
   */
  private boolean _jspx_meth_sweb_page_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_panel_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:page
    com.hs.lego.ui.tag.PageTag _jspx_th_sweb_page_0 = (com.hs.lego.ui.tag.PageTag) pagePool.get(com.hs.lego.ui.tag.PageTag.class);
    boolean _jspx_th_sweb_page_0_reused = false;
    try {
      _jspx_th_sweb_page_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_page_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_panel_0);
      _jspx_th_sweb_page_0.setBorder("false");
      _jspx_th_sweb_page_0.setStart("start");
      _jspx_th_sweb_page_0.setPostForm("pageForm");
      _jspx_th_sweb_page_0.setMethod("post");
      _jspx_th_sweb_page_0.setList("filterDevAccesList");
      _jspx_th_sweb_page_0.setPageSize("pageSize");
      _jspx_th_sweb_page_0.setTotal("total");
      int _jspx_eval_sweb_page_0 = _jspx_th_sweb_page_0.doStartTag();
      if (_jspx_th_sweb_page_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      pagePool.reuse(_jspx_th_sweb_page_0);
      _jspx_th_sweb_page_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_page_0, _jsp_getInstanceManager(), _jspx_th_sweb_page_0_reused);
    }
    return false;
  }

  /**
   * pageForm, the form the pager names. It holds hidden devName and ipAddress fields, so those
   * values travel with the paging form.
   */
  private boolean _jspx_meth_sweb_form_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_panel_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:form
    com.hs.lego.ui.tag.FormTag _jspx_th_sweb_form_1 = (com.hs.lego.ui.tag.FormTag) idFormPool.get(com.hs.lego.ui.tag.FormTag.class);
    boolean _jspx_th_sweb_form_1_reused = false;
    try {
      _jspx_th_sweb_form_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_form_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_panel_0);
      _jspx_th_sweb_form_1.setId("pageForm");
      int _jspx_eval_sweb_form_1 = _jspx_th_sweb_form_1.doStartTag();
      if (_jspx_eval_sweb_form_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_form_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_form_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_form_1.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_hidden_0(_jspx_th_sweb_form_1, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_sweb_hidden_1(_jspx_th_sweb_form_1, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_sweb_form_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_form_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_form_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      idFormPool.reuse(_jspx_th_sweb_form_1);
      _jspx_th_sweb_form_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_form_1, _jsp_getInstanceManager(), _jspx_th_sweb_form_1_reused);
    }
    return false;
  }

  /**
   * Hidden devName field. With only a name set, the Struts hidden tag takes its value from the
   * property of the same name.
   */
  private boolean _jspx_meth_sweb_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_sweb_hidden_0 = (org.apache.struts2.views.jsp.ui.HiddenTag) hiddenPool.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_sweb_hidden_0_reused = false;
    try {
      _jspx_th_sweb_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_1);
      _jspx_th_sweb_hidden_0.setName("devName");
      int _jspx_eval_sweb_hidden_0 = _jspx_th_sweb_hidden_0.doStartTag();
      if (_jspx_th_sweb_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      hiddenPool.reuse(_jspx_th_sweb_hidden_0);
      _jspx_th_sweb_hidden_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_hidden_0, _jsp_getInstanceManager(), _jspx_th_sweb_hidden_0_reused);
    }
    return false;
  }

  /**
   * Hidden ipAddress field, filled by the same rule.
   */
  private boolean _jspx_meth_sweb_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_form_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_sweb_hidden_1 = (org.apache.struts2.views.jsp.ui.HiddenTag) hiddenPool.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_sweb_hidden_1_reused = false;
    try {
      _jspx_th_sweb_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_form_1);
      _jspx_th_sweb_hidden_1.setName("ipAddress");
      int _jspx_eval_sweb_hidden_1 = _jspx_th_sweb_hidden_1.doStartTag();
      if (_jspx_th_sweb_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      hiddenPool.reuse(_jspx_th_sweb_hidden_1);
      _jspx_th_sweb_hidden_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_hidden_1, _jsp_getInstanceManager(), _jspx_th_sweb_hidden_1_reused);
    }
    return false;
  }

  /**
   * Button area under the panel, holding the confirm button and then the cancel button.
   */
  private boolean _jspx_meth_sweb_buttonArea_0(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_window_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:buttonArea
    com.hs.lego.ui.tag.ButtonAreaTag _jspx_th_sweb_buttonArea_0 = (com.hs.lego.ui.tag.ButtonAreaTag) buttonAreaPool.get(com.hs.lego.ui.tag.ButtonAreaTag.class);
    boolean _jspx_th_sweb_buttonArea_0_reused = false;
    try {
      _jspx_th_sweb_buttonArea_0.setPageContext(_jspx_page_context);
      _jspx_th_sweb_buttonArea_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_window_0);
      int _jspx_eval_sweb_buttonArea_0 = _jspx_th_sweb_buttonArea_0.doStartTag();
      if (_jspx_eval_sweb_buttonArea_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_sweb_buttonArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_sweb_buttonArea_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_sweb_buttonArea_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_sweb_button_1(_jspx_th_sweb_buttonArea_0, _jspx_page_context))
            return true;
          out.write("\t\r\n\t\t\t");
          if (_jspx_meth_sweb_button_2(_jspx_th_sweb_buttonArea_0, _jspx_page_context))
            return true;
          out.write("\t\r\n  \t\t");
          int evalDoAfterBody = _jspx_th_sweb_buttonArea_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_sweb_buttonArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_sweb_buttonArea_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      buttonAreaPool.reuse(_jspx_th_sweb_buttonArea_0);
      _jspx_th_sweb_buttonArea_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_buttonArea_0, _jsp_getInstanceManager(), _jspx_th_sweb_buttonArea_0_reused);
    }
    return false;
  }

  /**
   * Confirm button add_select_device. It starts disabled, selectAccessDev enables it once rows are
   * ticked, and its click runs addDevAccess, which disables it again until the request's callback
   * runs.
   */
  private boolean _jspx_meth_sweb_button_1(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_buttonArea_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_sweb_button_1 = (com.hs.lego.ui.tag.ButtonTag) disabledButtonPool.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_sweb_button_1_reused = false;
    try {
      _jspx_th_sweb_button_1.setPageContext(_jspx_page_context);
      _jspx_th_sweb_button_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_buttonArea_0);
      _jspx_th_sweb_button_1.setId("add_select_device");
      _jspx_th_sweb_button_1.setValue("%{getText('common.collector.comfirm')}");
      _jspx_th_sweb_button_1.setOnclick("addDevAccess()");
      // Disabled at first because addDevAccess needs at least one ticked row.
      _jspx_th_sweb_button_1.setDisabled("true");
      int _jspx_eval_sweb_button_1 = _jspx_th_sweb_button_1.doStartTag();
      if (_jspx_th_sweb_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      disabledButtonPool.reuse(_jspx_th_sweb_button_1);
      _jspx_th_sweb_button_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_button_1, _jsp_getInstanceManager(), _jspx_th_sweb_button_1_reused);
    }
    return false;
  }

  /**
   * Cancel button. It closes this window through LegoTag.getSelfWindow without posting anything.
   */
  private boolean _jspx_meth_sweb_button_2(javax.servlet.jsp.tagext.JspTag _jspx_th_sweb_buttonArea_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_sweb_button_2 = (com.hs.lego.ui.tag.ButtonTag) buttonPool.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_sweb_button_2_reused = false;
    try {
      _jspx_th_sweb_button_2.setPageContext(_jspx_page_context);
      _jspx_th_sweb_button_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_sweb_buttonArea_0);
      _jspx_th_sweb_button_2.setId("close_select_device");
      _jspx_th_sweb_button_2.setValue("%{getText('common.collector.cancel')}");
      _jspx_th_sweb_button_2.setOnclick("LegoTag.getSelfWindow().close()");
      int _jspx_eval_sweb_button_2 = _jspx_th_sweb_button_2.doStartTag();
      if (_jspx_th_sweb_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      buttonPool.reuse(_jspx_th_sweb_button_2);
      _jspx_th_sweb_button_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_sweb_button_2, _jsp_getInstanceManager(), _jspx_th_sweb_button_2_reused);
    }
    return false;
  }
}
