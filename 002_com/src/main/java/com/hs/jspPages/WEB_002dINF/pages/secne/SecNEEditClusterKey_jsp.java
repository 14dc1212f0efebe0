/*
 * Renders a dialog page for setting the cluster key password of the network element whose id comes
 * from the Struts value `moid`. `_jspService` writes the HTML head with inline JavaScript, then a
 * window holding a form and a button area, calling one private helper per tag. Each helper takes a
 * handler from one of the `TagHandlerPool` fields created in `_jspInit` and released in
 * `_jspDestroy`, so `_jspInit` must run before any request. A helper returns true when its tag
 * ends with `SKIP_PAGE`, and every caller then returns at once. In the browser, `save()` first
 * posts `moId` to `isNEExist.do` and, when that succeeds, submits the form to `saveClusterKey.do`,
 * choosing the success or failure message by searching the response text.
 */
package com.hs.jspPages.WEB_002dINF.pages.secne;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

/**
 * Servlet that writes the page through `_jspService`. Implementing `JspSourceDependent` lets the
 * container read `getDependants()` and compare the included header's modification time with the
 * one recorded here.
 */
public final class SecNEEditClusterKey_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all instances. It supplies the page context for each request and the application
   * context from which the EL expression factory is taken.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to its last-modified timestamp in milliseconds. It is filled once
   * in the static block and handed out as is by `getDependants()`.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 1 because exactly one included page is recorded.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/pages/common/header.jsp", Long.valueOf(1582079555233L));
  }

  /**
   * One pool per tag name and attribute set, as the field name spells out. Tags with the same set
   * share a pool: all seven `s:text` tags on this page draw from the `s_text_name` pool. Helpers
   * `get` a handler, configure it, and `reuse` it only after a normal end.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_head_extend_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_property_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_text_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_url_value_includeParams_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_window;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_form_onEnter_name_id_focus;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_hidden_name_id_nobody;
  /**
   * Pool for the single password field. Its name lists the nine attributes the helper sets on that
   * tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_secopassword_validator_required_name_minlength_minLengthText_maxlength_id_disabled_blankText;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_button_value_onclick_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lego_buttonArea;

  /**
   * Volatile so the double-checked lazy initialisation in `_jsp_getExpressionFactory` publishes a
   * fully built object to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Lazily created and read by every helper's `finally` block through `_jsp_getInstanceManager`,
   * so tag handlers can be destroyed when they are not returned to a pool.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Double-checked locking. The first null test avoids taking the lock once the factory exists.
   * The second test, inside the lock, stops a thread that waited on the lock from fetching and
   * assigning it again.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Built from the servlet context, so it is only available after the servlet has its
          // config.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory. The result is passed to `releaseTag` in
   * every helper, so this runs at least once per request.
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
   * Creates all ten pools from the servlet config. Each helper calls `get` on one of these fields,
   * so a request served before this method runs would fail on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_lego_head_extend_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_text_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_url_value_includeParams_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_window = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_form_onEnter_name_id_focus = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_hidden_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_secopassword_validator_required_name_minlength_minLengthText_maxlength_id_disabled_blankText = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_button_value_onclick_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lego_buttonArea = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in `_jspInit`. No request may render after this, because the
   * helpers would then draw from released pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_lego_head_extend_nobody.release();
    _jspx_tagPool_s_property_value_nobody.release();
    _jspx_tagPool_s_text_name_nobody.release();
    _jspx_tagPool_s_url_value_includeParams_nobody.release();
    _jspx_tagPool_lego_window.release();
    _jspx_tagPool_lego_form_onEnter_name_id_focus.release();
    _jspx_tagPool_s_hidden_name_id_nobody.release();
    _jspx_tagPool_lego_secopassword_validator_required_name_minlength_minLengthText_maxlength_id_disabled_blankText.release();
    _jspx_tagPool_lego_button_value_onclick_id_nobody.release();
    _jspx_tagPool_lego_buttonArea.release();
  }

  /**
   * Writes the whole page in document order: head, script and window. Any helper returning true
   * ends the request early, and the `finally` block still releases the page context on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before any output so the JSP writer encodes the page as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and auto-flush on.
      // Output is therefore buffered up to 8 KB before it reaches the response, which lets the
      // catch block clear it if nothing has been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page asked for a session, this returns an existing session or one created for
      // this request.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from `out` so the catch block can restore the page-level writer even after
      // nested tags pushed body writers.
      _jspx_out = out;

      // Line breaks left over from directives ahead of the markup. They are harmless but are part
      // of the response body.
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n");
      out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
      // True means the head tag ended with `SKIP_PAGE`. Returning here leaves the rest of the page
      // unwritten, and the `finally` block still releases the context.
      if (_jspx_meth_lego_head_0(_jspx_page_context))
        return;
      // The `s:property` output lands between double quotes, so the browser-side `moId` is the
      // `moid` value as text.
      out.write("\r\n\t\t<script type=\"text/javascript\">\r\n            \r\n            var moId = \"");
      if (_jspx_meth_s_property_0(_jspx_page_context))
        return;
      // Localised message shown when the save reply contains `"success"`.
      out.write("\";\r\n            var SAVE_LOGIP_SUCCESS = \"");
      if (_jspx_meth_s_text_0(_jspx_page_context))
        return;
      // Localised message shown when the save reply contains `"failure"`. A reply containing
      // neither word shows nothing.
      out.write("\";\r\n            var SAVE_LOGIP_FAILURE = \"");
      if (_jspx_meth_s_text_1(_jspx_page_context))
        return;
      // The URL from `s:url` becomes the target of the first request. Only when that request
      // succeeds does the script post the form to `saveClusterKey.do` under the web root.
      out.write("\";\r\n\t\t\t\r\n            function save()\r\n            {\r\n                var url = '");
      if (_jspx_meth_s_url_0(_jspx_page_context))
        return;
      // Two chained Ajax calls. The outer one sends `moId`. Its success handler sends the form
      // with the field `moid`, and the reply is searched with `indexOf`. For example, a body of
      // `"save success"` matches the first branch and shows `SAVE_LOGIP_SUCCESS`.
      out.write("';\r\n                LegoTag.Ajax.request( \r\n                {\r\n                    url : url,\r\n                    params : {\r\n\t\t\t\t\t\tmoId : moId\r\n\t\t\t\t\t},\r\n                    success : function(response) \r\n                    {\r\n                        var form = document.getElementById(\"logIpForm\");\r\n                        var saveUrl = WEB_ROOT_ABS_PATH + \"/secne/NEProtocol/saveClusterKey.do\";\r\n                        LegoTag.Ajax.request( \r\n                        {\r\n                            url : saveUrl,\r\n                            form : form,\r\n                            params : {\r\n                            \tmoid : moId\r\n                            \t},\r\n                            success : function(response)\r\n                            {\r\n                                var info = response.responseText;\r\n                                \r\n                                if (info.indexOf(\"success\") > -1 ) \r\n                                {\r\n                                    LegoTag.Msg.succeed(SAVE_LOGIP_SUCCESS);\r\n");
      // `setKeyFocus` retries every 100 ms until focusing the form stops throwing. `closeWindow`
      // closes the dialog through the parent frame. `pwdConfirm2` returns true for an accepted
      // value, otherwise a message string. It requires at least one letter, one digit and one
      // listed special character, then checks every character against an allowed set.
      out.write("                                }else if (info.indexOf(\"failure\")> -1)\r\n                                {\r\n                               \t \tLegoTag.Msg.failed(SAVE_LOGIP_FAILURE);\r\n                                }\r\n                            }\r\n                        });\r\n                    }\r\n                });\r\n            }\r\n            function setKeyFocus(){\r\n\t\t\t\ttry{\r\n\t\t\t\t\tdocument.getElementById(\"logIpForm\").focus();\r\n\t\t\t\t}catch(e){\r\n\t\t\t\t\tsetTimeout(setKeyFocus,100);\r\n\t\t\t\t}\r\n\t\t\t}\r\n            \r\n            function closeWindow()\r\n            {\r\n                parent.LegoTag.getSelfWindow().close()\r\n            }\r\n            \r\n            function pwdConfirm2(obj) {\r\n                var val = obj.value;\r\n                var reg=new RegExp(\"[a-zA-Z]+\",\"ig\");\r\n                var reg1=new RegExp(\"[0-9]+\",\"ig\");\r\n                var reg2=new RegExp(\"[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+\",\"ig\");\r\n                var reg3=/^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$/g;\r\n");
      // A value containing a space returns the space message before any complexity test runs. For
      // example, `"ab 1!"` stops here.
      out.write("                var deviceType= LegoTag.getCombValue(\"deviceTypeCombobox\");\r\n                if(deviceType = 7 && val == \"\")\r\n                {\r\n                \treturn true;\t\r\n                }\r\n                if(val.indexOf(\" \")>=0)\r\n                {\r\n                    var ts = '");
      // The message is placed inside single quotes in the script, so the validator returns it as a
      // plain string.
      if (_jspx_meth_s_text_2(_jspx_page_context))
        return;
      out.write("';\r\n                    return ts;\r\n                }\r\n                if(!reg.test(val) || !reg1.test(val) || !reg2.test(val))\r\n                {\r\n                \tvar ts = '");
      // Returned when the value lacks a letter, a digit or a special character. For example,
      // `"abcdef12"` has no special character and returns this text.
      if (_jspx_meth_s_text_3(_jspx_page_context))
        return;
      out.write("';\r\n                    return ts;\r\n                }\r\n                if(!reg3.test(val))\r\n       \t\t\t{\r\n    \t\t\t\tvar ts = '");
      // Returned when a character falls outside the allowed set even though the three complexity
      // tests passed.
      if (_jspx_meth_s_text_4(_jspx_page_context))
        return;
      out.write("';\r\n                    return ts;\r\n       \t\t\t}\r\n                return true;\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\r\n\t<body>\r\n\t\t");
      // The window tag renders the form and the button area. A true result means a nested tag
      // asked to skip the rest of the page.
      if (_jspx_meth_lego_window_0(_jspx_page_context))
        return;
      // Closing markup is only written when no tag cut the page short.
      out.write("\r\n\t</body>\r\n</html>\r\n");
    } catch (java.lang.Throwable t) {
      // `SkipPageException` is a normal way for a tag to stop the page, so it is swallowed without
      // error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Restores the page-level writer, because `out` may still point at a nested body writer
        // when the throw happened.
        out = _jspx_out;
        // A zero-size buffer has nothing to flush or clear. If the response is already committed,
        // the buffered rest is flushed. Otherwise it is discarded so error output starts clean.
        // I/O errors during this step are ignored so the original throwable is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Hands the throwable to the page context's error handling. If the context was never
        // obtained, the throwable is wrapped in a `ServletException` for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early `return`s after a helper reports `SKIP_PAGE`, so
      // the context is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders `lego:head` with `extend="all"` and has no body. Returns true only if the tag ends
   * with `SKIP_PAGE`. The pattern here repeats in every helper below: get a handler from the pool,
   * attach it to the page context and parent, set attributes, run start and end, then reuse it.
   */
  private boolean _jspx_meth_lego_head_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  lego:head
    com.hs.lego.ui.tag.SwebHeadTag _jspx_th_lego_head_0 = (com.hs.lego.ui.tag.SwebHeadTag) _jspx_tagPool_lego_head_extend_nobody.get(com.hs.lego.ui.tag.SwebHeadTag.class);
    // Stays false unless the tag ends normally. This flag decides what `releaseTag` in `finally`
    // does with the handler.
    boolean _jspx_th_lego_head_0_handle_body = false;
    try {
      _jspx_th_lego_head_0.setPageContext(_jspx_page_context);
      // A null parent marks a top-level tag not nested in any other custom tag.
      _jspx_th_lego_head_0.setParent(null);
      _jspx_th_lego_head_0.setExtend("all");
      _jspx_th_lego_head_0.doStartTag();
      // `SKIP_PAGE` returns before `reuse`, so the flag stays false and `finally` releases the
      // handler instead of pooling it.
      if (_jspx_th_lego_head_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      // Returns the handler to its pool for the next `lego:head` with the same attributes. Setting
      // the flag afterwards tells `releaseTag` the handler now belongs to the pool.
      _jspx_tagPool_lego_head_extend_nobody.reuse(_jspx_th_lego_head_0);
      _jspx_th_lego_head_0_handle_body = true;
      return false;
    } finally {
      // Runs on normal return, early return and exceptions alike. When the flag is false, the
      // handler is released through the instance manager rather than left in the pool.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_head_0, _jsp_getInstanceManager(), _jspx_th_lego_head_0_handle_body);
    }
  }

  /**
   * Writes the value-stack value of `moid` into the script's `moId` variable.
   */
  private boolean _jspx_meth_s_property_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_0 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value_nobody.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_0_handle_body = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent(null);
      // An expression evaluated against the Struts value stack, not a literal text.
      _jspx_th_s_property_0.setValue("moid");
      _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_property_value_nobody.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_handle_body);
    }
  }

  /**
   * Writes the localised success message for the script's `SAVE_LOGIP_SUCCESS`.
   */
  private boolean _jspx_meth_s_text_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_0 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_0_handle_body = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      _jspx_th_s_text_0.setParent(null);
      // Resource key looked up through the Struts text provider. A missing key falls back to the
      // text tag's own default output.
      _jspx_th_s_text_0.setName("vsm.secne.ddos.device.clusterPwd.save.success");
      _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_handle_body);
    }
  }

  /**
   * Writes the localised failure message for the script's `SAVE_LOGIP_FAILURE`. It is drawn from
   * the same pool as the other text tags.
   */
  private boolean _jspx_meth_s_text_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_1 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_1_handle_body = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);
      _jspx_th_s_text_1.setName("vsm.secne.ddos.device.clusterPwd.save.failure");
      _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_handle_body);
    }
  }

  /**
   * Builds the URL of the existence check that `save()` calls before posting the form.
   */
  private boolean _jspx_meth_s_url_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_0 = (org.apache.struts2.views.jsp.URLTag) _jspx_tagPool_s_url_value_includeParams_nobody.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_0_handle_body = false;
    try {
      _jspx_th_s_url_0.setPageContext(_jspx_page_context);
      _jspx_th_s_url_0.setParent(null);
      _jspx_th_s_url_0.setValue("/VSM-SecNE-UI/isNEExist.do");
      // `none` keeps current request parameters out of the URL. The script sends `moId` itself as
      // an Ajax parameter.
      _jspx_th_s_url_0.setIncludeParams("none");
      _jspx_th_s_url_0.doStartTag();
      if (_jspx_th_s_url_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_url_value_includeParams_nobody.reuse(_jspx_th_s_url_0);
      _jspx_th_s_url_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_url_0, _jsp_getInstanceManager(), _jspx_th_s_url_0_handle_body);
    }
  }

  /**
   * Message the validator returns when the password contains a space.
   */
  private boolean _jspx_meth_s_text_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_2 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_2_handle_body = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);
      _jspx_th_s_text_2.setName("lego.ver.usr.notspace");
      _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_handle_body);
    }
  }

  /**
   * Message returned when the password lacks a letter, a digit or a special character.
   */
  private boolean _jspx_meth_s_text_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_3 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_3_handle_body = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);
      _jspx_th_s_text_3.setName("vsm.secne.ddos.community.complexity");
      _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_handle_body);
    }
  }

  /**
   * Message returned when the password contains a character outside the allowed set.
   */
  private boolean _jspx_meth_s_text_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_4 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_4_handle_body = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent(null);
      _jspx_th_s_text_4.setName("vsm.secne.ddos.community.complexity.white");
      _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_handle_body);
    }
  }

  /**
   * Body tag: the start result decides the body handling. `SKIP_BODY` omits the body.
   * `EVAL_BODY_INCLUDE` writes the body straight to `out`. Any other value makes the body be
   * buffered for the tag. The loop repeats the body while `doAfterBody` asks for it again.
   */
  private boolean _jspx_meth_lego_window_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:window
    com.hs.lego.ui.tag.WindowTag _jspx_th_lego_window_0 = (com.hs.lego.ui.tag.WindowTag) _jspx_tagPool_lego_window.get(com.hs.lego.ui.tag.WindowTag.class);
    boolean _jspx_th_lego_window_0_handle_body = false;
    try {
      _jspx_th_lego_window_0.setPageContext(_jspx_page_context);
      _jspx_th_lego_window_0.setParent(null);
      int _jspx_eval_lego_window_0 = _jspx_th_lego_window_0.doStartTag();
      if (_jspx_eval_lego_window_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_window_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // The buffered case pushes a body writer and redirects `out` to it. Because of this, the
          // matching `popBody` below is needed to restore the outer writer before the end tag
          // runs.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_lego_window_0);
        }
        do {
          out.write("\r\n\t\t");
          // The window tag is passed as parent so the form can find its enclosing tag. A true
          // result propagates `SKIP_PAGE` straight up to `_jspService`.
          if (_jspx_meth_lego_form_0(_jspx_th_lego_window_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t");
          if (_jspx_meth_lego_buttonArea_0(_jspx_th_lego_window_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t");
          // `EVAL_BODY_AGAIN` would write the form and buttons once more. Any other result leaves
          // the loop.
          int evalDoAfterBody = _jspx_th_lego_window_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_window_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Only the buffered case pushed a writer, so only that case pops one.
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_lego_window_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_lego_window.reuse(_jspx_th_lego_window_0);
      _jspx_th_lego_window_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_window_0, _jsp_getInstanceManager(), _jspx_th_lego_window_0_handle_body);
    }
  }

  /**
   * Renders the form `logIpForm`. Its id must stay in step with the `getElementById` calls in
   * `save()` and `setKeyFocus()`, which look the form up by that id. Pressing Enter in the form
   * calls `save()`, just as the Save button does.
   */
  private boolean _jspx_meth_lego_form_0(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_window_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:form
    com.hs.lego.ui.tag.FormTag _jspx_th_lego_form_0 = (com.hs.lego.ui.tag.FormTag) _jspx_tagPool_lego_form_onEnter_name_id_focus.get(com.hs.lego.ui.tag.FormTag.class);
    boolean _jspx_th_lego_form_0_handle_body = false;
    try {
      _jspx_th_lego_form_0.setPageContext(_jspx_page_context);
      // Nested under the window tag, so the form can reach the window through `getParent()`.
      _jspx_th_lego_form_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_window_0);
      _jspx_th_lego_form_0.setId("logIpForm");
      // Initial focus goes to the element named `clusterKeyPVer`.
      _jspx_th_lego_form_0.setFocus("clusterKeyPVer");
      _jspx_th_lego_form_0.setName("logIpForm");
      _jspx_th_lego_form_0.setOnEnter("save()");
      int _jspx_eval_lego_form_0 = _jspx_th_lego_form_0.doStartTag();
      if (_jspx_eval_lego_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_lego_form_0);
        }
        do {
          out.write("\r\n\t\t");
          if (_jspx_meth_s_hidden_0(_jspx_th_lego_form_0, _jspx_page_context))
            return true;
          // The first row fixes four column widths. The second row holds the label cell and the
          // password cell, whose ids are `logPwd_label` and `logPasswordtxt`.
          out.write("\r\n\t\t\t<table class=\"tag-win-table\" id=\"tabs\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th width=\"15%\"></th>\r\n\t\t\t\t\t<td width=\"30%\"></td>\r\n\t\t\t\t\t<th width=\"25%\"></th>\r\n\t\t\t\t\t<td width=\"35%\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t  <th width=\"15%\" id=\"logPwd_label\">\r\n                       ");
          if (_jspx_meth_s_text_5(_jspx_th_lego_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                             ");
          if (_jspx_meth_s_text_6(_jspx_th_lego_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                  </th>\r\n                  <td width=\"35%\" id=\"logPasswordtxt\">\r\n\t\t\t\t\t");
          if (_jspx_meth_lego_secopassword_0(_jspx_th_lego_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                  </td>\r\n\t\t       </tr>\r\n\t\t\t</table>\r\n\t\t");
          int evalDoAfterBody = _jspx_th_lego_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_lego_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_lego_form_onEnter_name_id_focus.reuse(_jspx_th_lego_form_0);
      _jspx_th_lego_form_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_form_0, _jsp_getInstanceManager(), _jspx_th_lego_form_0_handle_body);
    }
  }

  /**
   * Adds a hidden `deviceType` field inside the form. Because `save()` submits the whole form,
   * this field is posted to `saveClusterKey.do` along with `moid`.
   */
  private boolean _jspx_meth_s_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_s_hidden_0 = (org.apache.struts2.views.jsp.ui.HiddenTag) _jspx_tagPool_s_hidden_name_id_nobody.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_s_hidden_0_handle_body = false;
    try {
      _jspx_th_s_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_s_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_form_0);
      // Id and name are both `deviceType`. No value attribute is set, so the hidden tag fills the
      // value itself.
      _jspx_th_s_hidden_0.setId("deviceType");
      _jspx_th_s_hidden_0.setName("deviceType");
      _jspx_th_s_hidden_0.doStartTag();
      if (_jspx_th_s_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_hidden_name_id_nobody.reuse(_jspx_th_s_hidden_0);
      _jspx_th_s_hidden_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_hidden_0, _jsp_getInstanceManager(), _jspx_th_s_hidden_0_handle_body);
    }
  }

  /**
   * Writes the label text for the password row. The colon comes from the next helper.
   */
  private boolean _jspx_meth_s_text_5(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_5 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_5_handle_body = false;
    try {
      _jspx_th_s_text_5.setPageContext(_jspx_page_context);
      _jspx_th_s_text_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_form_0);
      // Resource key of the field label. It is looked up through the Struts text provider.
      _jspx_th_s_text_5.setName("vsm.secne.ddos.device.clusterPwd");
      _jspx_th_s_text_5.doStartTag();
      if (_jspx_th_s_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_5);
      _jspx_th_s_text_5_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_5, _jsp_getInstanceManager(), _jspx_th_s_text_5_handle_body);
    }
  }

  /**
   * Writes a localised colon after the label, kept as a separate resource key.
   */
  private boolean _jspx_meth_s_text_6(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_6 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_6_handle_body = false;
    try {
      _jspx_th_s_text_6.setPageContext(_jspx_page_context);
      _jspx_th_s_text_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_form_0);
      _jspx_th_s_text_6.setName("lego.lab.com.colon");
      _jspx_th_s_text_6.doStartTag();
      if (_jspx_th_s_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_6);
      _jspx_th_s_text_6_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_6, _jsp_getInstanceManager(), _jspx_th_s_text_6_handle_body);
    }
  }

  /**
   * Renders the password input `logPwd` with client-side checks. The length limits are 6 to 64
   * characters. The field is optional and enabled, and custom validation is delegated to the
   * page's `pwdConfirm2()` function.
   */
  private boolean _jspx_meth_lego_secopassword_0(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:secopassword
    com.hs.lego.ui.tag.SecoPasswordTag _jspx_th_lego_secopassword_0 = (com.hs.lego.ui.tag.SecoPasswordTag) _jspx_tagPool_lego_secopassword_validator_required_name_minlength_minLengthText_maxlength_id_disabled_blankText.get(com.hs.lego.ui.tag.SecoPasswordTag.class);
    boolean _jspx_th_lego_secopassword_0_handle_body = false;
    try {
      _jspx_th_lego_secopassword_0.setPageContext(_jspx_page_context);
      _jspx_th_lego_secopassword_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_form_0);
      _jspx_th_lego_secopassword_0.setName("logPwd");
      _jspx_th_lego_secopassword_0.setId("logPwd");
      // Limits are passed as strings. For example, a 5-character value falls below `minlength` 6,
      // and a 65-character value exceeds `maxlength` 64.
      _jspx_th_lego_secopassword_0.setMinlength("6");
      _jspx_th_lego_secopassword_0.setMaxlength("64");
      // A `%{...}` expression, so the text comes from `getText` on the value stack, not from the
      // literal string.
      _jspx_th_lego_secopassword_0.setMinLengthText("%{getText('vsm.secne.ddos.community.log.complex')}");
      _jspx_th_lego_secopassword_0.setRequired("false");
      _jspx_th_lego_secopassword_0.setDisabled("false");
      // The validator is named here as script text, so renaming `pwdConfirm2` in the page script
      // also requires changing this attribute.
      _jspx_th_lego_secopassword_0.setValidator("pwdConfirm2()");
      // Text for an empty value, resolved through `getText` in the same way as the min-length
      // text.
      _jspx_th_lego_secopassword_0.setBlankText("%{getText('lego.ver.com.required')}");
      int _jspx_eval_lego_secopassword_0 = _jspx_th_lego_secopassword_0.doStartTag();
      if (_jspx_eval_lego_secopassword_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_secopassword_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_lego_secopassword_0);
        }
        // The body is only whitespace. It is still run through the standard body loop so the tag
        // can buffer or repeat it.
        do {
          out.write("\r\n\t\t\t\t   ");
          int evalDoAfterBody = _jspx_th_lego_secopassword_0.doAfterBody();
          // `BodyTag` inherits this constant from `IterationTag`, so this test is the same as the
          // one in the other body loops.
          if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_secopassword_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_lego_secopassword_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_lego_secopassword_validator_required_name_minlength_minLengthText_maxlength_id_disabled_blankText.reuse(_jspx_th_lego_secopassword_0);
      _jspx_th_lego_secopassword_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_secopassword_0, _jsp_getInstanceManager(), _jspx_th_lego_secopassword_0_handle_body);
    }
  }

  /**
   * Renders the area holding the Save and Close buttons, nested under the window tag. Its body
   * follows the same start, loop and pop sequence as the window.
   */
  private boolean _jspx_meth_lego_buttonArea_0(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_window_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:buttonArea
    com.hs.lego.ui.tag.ButtonAreaTag _jspx_th_lego_buttonArea_0 = (com.hs.lego.ui.tag.ButtonAreaTag) _jspx_tagPool_lego_buttonArea.get(com.hs.lego.ui.tag.ButtonAreaTag.class);
    boolean _jspx_th_lego_buttonArea_0_handle_body = false;
    try {
      _jspx_th_lego_buttonArea_0.setPageContext(_jspx_page_context);
      _jspx_th_lego_buttonArea_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_window_0);
      int _jspx_eval_lego_buttonArea_0 = _jspx_th_lego_buttonArea_0.doStartTag();
      if (_jspx_eval_lego_buttonArea_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_lego_buttonArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_lego_buttonArea_0);
        }
        do {
          out.write("\r\n\t\t\t\t");
          // Each button gets the area tag as parent. A true result ends the page immediately.
          if (_jspx_meth_lego_button_0(_jspx_th_lego_buttonArea_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_lego_button_1(_jspx_th_lego_buttonArea_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t");
          // Any result other than `EVAL_BODY_AGAIN` stops after the two buttons are written once.
          int evalDoAfterBody = _jspx_th_lego_buttonArea_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_lego_buttonArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_lego_buttonArea_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_lego_buttonArea.reuse(_jspx_th_lego_buttonArea_0);
      _jspx_th_lego_buttonArea_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_buttonArea_0, _jsp_getInstanceManager(), _jspx_th_lego_buttonArea_0_handle_body);
    }
  }

  /**
   * Save button `btnConfirm`. Its label is resolved through `getText`, and clicking it runs the
   * two-step `save()` chain.
   */
  private boolean _jspx_meth_lego_button_0(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_buttonArea_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_lego_button_0 = (com.hs.lego.ui.tag.ButtonTag) _jspx_tagPool_lego_button_value_onclick_id_nobody.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_lego_button_0_handle_body = false;
    try {
      _jspx_th_lego_button_0.setPageContext(_jspx_page_context);
      _jspx_th_lego_button_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_buttonArea_0);
      _jspx_th_lego_button_0.setValue("%{getText('vsm.secne.ddos.device.clusterPwd.save')}");
      _jspx_th_lego_button_0.setId("btnConfirm");
      _jspx_th_lego_button_0.setOnclick("save()");
      _jspx_th_lego_button_0.doStartTag();
      if (_jspx_th_lego_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_lego_button_value_onclick_id_nobody.reuse(_jspx_th_lego_button_0);
      _jspx_th_lego_button_0_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_button_0, _jsp_getInstanceManager(), _jspx_th_lego_button_0_handle_body);
    }
  }

  /**
   * Close button `btnCancel`. It draws from the same pool as the Save button because both set the
   * same three attributes.
   */
  private boolean _jspx_meth_lego_button_1(javax.servlet.jsp.tagext.JspTag _jspx_th_lego_buttonArea_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_lego_button_1 = (com.hs.lego.ui.tag.ButtonTag) _jspx_tagPool_lego_button_value_onclick_id_nobody.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_lego_button_1_handle_body = false;
    try {
      _jspx_th_lego_button_1.setPageContext(_jspx_page_context);
      _jspx_th_lego_button_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_lego_buttonArea_0);
      _jspx_th_lego_button_1.setValue("%{getText('lego.lab.com.close')}");
      _jspx_th_lego_button_1.setId("btnCancel");
      // Runs `closeWindow()`, which closes the dialog through the parent frame's window object.
      _jspx_th_lego_button_1.setOnclick("closeWindow()");
      _jspx_th_lego_button_1.doStartTag();
      if (_jspx_th_lego_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_lego_button_value_onclick_id_nobody.reuse(_jspx_th_lego_button_1);
      _jspx_th_lego_button_1_handle_body = true;
      return false;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_lego_button_1, _jsp_getInstanceManager(), _jspx_th_lego_button_1_handle_body);
    }
  }
}
