/*
 * Serves an HTML dialog for editing a log source address, a log password and an encryption switch,
 * and embeds the browser script that shows, validates and submits those fields. _jspService writes
 * the head and script text and calls small helper methods that each run one tag handler: one
 * writes the object id, several write localized strings, and the window helper nests the form, its
 * fields and the button area. Each helper borrows a handler from a pool field, sets its
 * attributes, runs its start and end calls, then returns it to the pool. A helper returns true
 * when its handler answers SKIP_PAGE, and every caller then returns at once, so no later markup is
 * written. _jspInit must create the pools before any request, and _jspDestroy releases them.
 */
package com.hs.jspPages.WEB_002dINF.pages.secne;

import javax.servlet.ServletException;

/**
 * A servlet whose request handling lives entirely in _jspService; the other public methods supply
 * its dependency map, lazily created shared objects and pool setup and teardown.
 */
public final class SecNEEditLogip_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance; it hands out and takes back the page context for each request and
   * gives access to the application context used for the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Holds one entry for the header page this page depends on, paired with a stored long value;
   * getDependants hands out this same map object rather than a new one.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 1 matches the single entry put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/pages/common/header.jsp", Long.valueOf(1582079555233L));
  }

  /**
   * One pool per distinct tag and attribute set; handlers with the same set share a pool, so the
   * s:text pool serves ten helpers, the hidden-field pool two and the button pool two, while each
   * other pool serves one. All are null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_swe_head_lang_nobase_all;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_property_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_text_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_url_value_includeParams;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_win;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_form_onEnter_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_hidden_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_field_validator_requiredText_requiredErrText_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_pwdconfirm2_validator_required_requiredText_name_minlength_minLengthText_maxlength_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_checkbox_name_label_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_btnArea;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_leg_btn_value_onclick_id;

  /**
   * Both fields are volatile so that the double-checked locking in their getters publishes a fully
   * built object to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the expression factory of the web application, looking it up only on the first call
   * and caching it for the life of this instance.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // doing the lookup and assigning it twice.
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Returns the instance manager built from the servlet config, created once under the same
   * double-checked pattern; each helper's finally block calls this to release its handler.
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
   * Builds every pool from the servlet config; this must run before _jspService, because each
   * helper calls get on its pool field and would throw a NullPointerException if that field were
   * still null.
   */
  public void _jspInit() {
    _jspx_tagPool_swe_head_lang_nobase_all = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_text_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_url_value_includeParams = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_win = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_form_onEnter_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_hidden_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_field_validator_requiredText_requiredErrText_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_pwdconfirm2_validator_required_requiredText_name_minlength_minLengthText_maxlength_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_checkbox_name_label_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_btnArea = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_leg_btn_value_onclick_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool and the handlers it still holds; no request may be served after this, since
   * the helpers would draw from released pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_swe_head_lang_nobase_all.release();
    _jspx_tagPool_s_property_value.release();
    _jspx_tagPool_s_text_name.release();
    _jspx_tagPool_s_url_value_includeParams.release();
    _jspx_tagPool_leg_win.release();
    _jspx_tagPool_leg_form_onEnter_name_id_nobody.release();
    _jspx_tagPool_s_hidden_name_id.release();
    _jspx_tagPool_leg_field_validator_requiredText_requiredErrText_name_id.release();
    _jspx_tagPool_leg_pwdconfirm2_validator_required_requiredText_name_minlength_minLengthText_maxlength_id.release();
    _jspx_tagPool_leg_checkbox_name_label_id.release();
    _jspx_tagPool_leg_btnArea.release();
    _jspx_tagPool_leg_btn_value_onclick_id.release();
  }

  /**
   * Writes the whole page for one request: the head and script text directly, and the tag output
   * through the helper methods in the order the markup needs them.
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
      // Set before the page context and writer are obtained, so the UTF-8 charset governs every
      // character written afterwards.
      response.setContentType("text/html;charset=UTF-8");
      // The arguments ask for no error page URL, a session, an 8192-character output buffer and
      // automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Available because a session was requested above; the page text written below does not read
      // it directly.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept outside the try body's later writer changes so the catch block can still reach the
      // outermost writer to flush or clear it.
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<html>\r\n\t<head>\r\n\t\t");
      // A true result means the head handler asked to skip the page; returning here leaves the
      // rest unwritten while the finally block still releases the page context.
      if (_jspx_meth_swe_head_0(_jspx_page_context))
        return;
      // The property helper writes its value between the two quotes written around it, so the
      // script gets the object id as the string moId; later requests in save send this value.
      out.write("\r\n\t\t<script type=\"text/javascript\">\r\n            \r\n            var moId = \"");
      if (_jspx_meth_s_property_0(_jspx_page_context))
        return;
      // The localized success text lands inside a JavaScript string literal and is shown after a
      // successful save.
      out.write("\";\r\n            var SAVE_LOGIP_SUCCESS = \"");
      if (_jspx_meth_s_text_0(_jspx_page_context))
        return;
      // On load the script reads two hidden fields written later inside the form: the log source
      // address row is shown only when deviceType equals 1, and the encryption row only when
      // logSwitchValue is 1 or 2. For example deviceType 2 with logSwitchValue 0 leaves both rows
      // hidden, as their markup starts with display:none.
      out.write("\";\r\n            LegoTag.onLoad = function(){\r\n            \t var deviceType = document.getElementById(\"deviceType\").value;\r\n            \t if(deviceType == 1)\r\n            \t {\r\n            \t\t document.getElementById(\"logSourceIp\").style.display = \"\";\r\n            \t }\r\n            \t else\r\n                 {\r\n            \t\t document.getElementById(\"logSourceIp\").style.display = \"none\";\r\n            \t }\r\n            \t var logSwitchValue = document.getElementById(\"logSwitchValue\").value;\r\n            \t if(logSwitchValue == 1 || logSwitchValue == 2)\r\n            \t {\r\n            \t\t document.getElementById(\"encryptSwitch\").style.display = \"\";\r\n            \t }\r\n            \t else\r\n            \t {\r\n            \t\t document.getElementById(\"encryptSwitch\").style.display = \"none\";\r\n            \t }\r\n            \t \r\n\t\t\t}        \t\t\t\r\n\t\t\tfunction setLogIpFocus(){\r\n\t\t\t\ttry{\r\n\t\t\t\t\tdocument.getElementById(\"logIp\").focus();\r\n\t\t\t\t}catch(e){\r\n\t\t\t\t\tsetTimeout(setFtpFocus,100);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n            function save()\r\n            {\r\n");
      // The URL helper writes the address of the first request that save sends, the one made
      // before any field validation.
      out.write("                var url = '");
      if (_jspx_meth_s_url_0(_jspx_page_context))
        return;
      // save runs in two steps: the first request posts moId to that URL, and only in its success
      // callback is the form checked and sent. When deviceType is not 1 the address field is made
      // optional, since its row stays hidden; if validation returns anything other than null the
      // save stops there, otherwise the form is posted with a moid parameter to the savelogIp.do
      // path under the web root.
      out.write("';\r\n                LegoTag.Ajax.request( \r\n                {\r\n                    url : url,\r\n                    params : {\r\n\t\t\t\t\t\tmoId : moId\r\n\t\t\t\t\t},\r\n                    success : function(response) \r\n                    {\r\n                        var form = document.getElementById(\"logIpForm\");\r\n\t                   \t var deviceType = document.getElementById(\"deviceType\").value;\r\n\t                   \t if(deviceType != 1)\r\n\t                   \t {\r\n\t                   \t\tLegoTag.setRequired(\"logIp\",false);\r\n\t                   \t }\r\n                        var validInfo = LegoTag.validFormResult(form, true, true);\r\n                        if (validInfo != null) {return; }\r\n                        var saveUrl = WEB_ROOT_ABS_PATH + \"/secne/NEProtocol/savelogIp.do\";\r\n                        LegoTag.Ajax.request( \r\n                        {\r\n                            url : saveUrl,\r\n                            form : form,\r\n                            params : {\r\n                            \tmoid : moId\r\n                            \t},\r\n");
      // The reply text is searched for success first, so a reply that contains both words shows
      // the success message; for a failure reply the part after the first comma is shown, for
      // example failure,Device busy shows Device busy, and a reply with neither word shows
      // nothing. closeWindow closes the dialog through the parent window.
      out.write("                            success : function(response)\r\n                            {\r\n                                var info = response.responseText;\r\n                                \r\n                                if (info.indexOf(\"success\") > -1 ) \r\n                                {\r\n                                    LegoTag.Msg.succeed(SAVE_LOGIP_SUCCESS);\r\n                                }else if (info.indexOf(\"failure\")> -1)\r\n                                {\r\n                               \t LegoTag.Msg.failed(info.split(\",\")[1]);\r\n                                }\r\n                            }\r\n                        });\r\n                    }\r\n                });\r\n            }\r\n            \r\n            function closeWindow()\r\n            {\r\n                parent.LegoTag.getSelfWindow().close()\r\n            }\r\n            \r\n            function pwdConfirm2(obj) {\r\n                var val = obj.value;\r\n                var reg=new RegExp(\"[a-zA-Z]+\",\"ig\");\r\n                var reg1=new RegExp(\"[0-9]+\",\"ig\");\r\n");
      // pwdConfirm2 returns a message string to reject a value or true to accept it; reg, reg1 and
      // reg2 each need at least one letter, digit or listed special character, and reg3 requires
      // that every character belong to its allowed set.
      out.write("                var reg2=new RegExp(\"[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+\",\"ig\");\r\n                var reg3=/^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$/g;\r\n                var deviceType= LegoTag.getCombValue(\"deviceTypeCombobox\");\r\n                if(val.indexOf(\" \")>=0)\r\n                {\r\n                    var ts = '");
      // Rejection message for any value containing a space; this test runs before the character
      // class checks.
      if (_jspx_meth_s_text_1(_jspx_page_context))
        return;
      // The complexity message is returned when any of the three classes is missing, for example
      // abc123 has letters and digits but no special character and is refused here.
      out.write("';\r\n                    return ts;\r\n                }\r\n                if(!reg.test(val) || !reg1.test(val) || !reg2.test(val))\r\n                {\r\n                \tvar ts = '");
      if (_jspx_meth_s_text_2(_jspx_page_context))
        return;
      // Reached only after the three class tests pass; the message from the next helper is
      // returned when reg3 finds a character outside its allowed set.
      out.write("';\r\n                    return ts;\r\n                }\r\n                if(!reg3.test(val))\r\n       \t\t\t{\r\n    \t\t\t\tvar ts = '");
      if (_jspx_meth_s_text_3(_jspx_page_context))
        return;
      // Ends the script and head; the body holds only what the window tag and its nested tags
      // produce.
      out.write("';\r\n                    return ts;\r\n       \t\t\t}\r\n                return true;\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\r\n\t<body>\r\n\t\t");
      // The window helper writes the form and the button area; its true result again stops the
      // page.
      if (_jspx_meth_leg_win_0(_jspx_page_context))
        return;
      out.write("\r\n\t</body>\r\n</html>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal way a tag stops a page, so it is swallowed without error
      // handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // When output is buffered, text already sent is flushed if the response is committed,
        // otherwise the buffer is cleared so partial page text does not precede the error output;
        // an IOException here is ignored.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Hands the error to the page context's exception handling; if the failure came before a
        // page context existed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a skip-page answer, so the page
      // context always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the head tag with its extend attribute set to all. Like every helper below, it borrows a
   * handler, sets page context and parent, runs start and end, and sets the reused flag only after
   * the handler is back in its pool.
   */
  private boolean _jspx_meth_swe_head_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:head
    com.hs.lego.ui.tag.SwebHeadTag _jspx_th_swe_head_0 = (com.hs.lego.ui.tag.SwebHeadTag) _jspx_tagPool_swe_head_lang_nobase_all.get(com.hs.lego.ui.tag.SwebHeadTag.class);
    boolean _jspx_th_swe_head_0_reused = false;
    try {
      _jspx_th_swe_head_0.setPageContext(_jspx_page_context);
      _jspx_th_swe_head_0.setParent(null);
      _jspx_th_swe_head_0.setExtend("all");
      _jspx_th_swe_head_0.doStartTag();
      // SKIP_PAGE from doEndTag makes this return true before reuse, so the reused flag stays
      // false for the release in the finally block.
      if (_jspx_th_swe_head_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_swe_head_lang_nobase_all.reuse(_jspx_th_swe_head_0);
      _jspx_th_swe_head_0_reused = true;
    } finally {
      // Gets the flag so that a handler that never reached reuse, through an early return or an
      // exception, is released through the instance manager instead of being kept for the pool.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_swe_head_0, _jsp_getInstanceManager(), _jspx_th_swe_head_0_reused);
    }
    return false;
  }

  /**
   * Writes the value of the moid property into the script string moId; no body is evaluated and
   * the handler is reused afterwards.
   */
  private boolean _jspx_meth_s_property_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_0 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent(null);
      _jspx_th_s_property_0.setValue("moid");
      _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_property_value.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_reused);
    }
    return false;
  }

  /**
   * Writes the localized text for a successful save, which the script keeps in SAVE_LOGIP_SUCCESS.
   */
  private boolean _jspx_meth_s_text_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_0 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      _jspx_th_s_text_0.setParent(null);
      _jspx_th_s_text_0.setName("vsm.secne.ddos.device.logIp.save.success");
      _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Builds the URL for the first request of save from a fixed path; includeParams none keeps the
   * current request's parameters out of the written URL.
   */
  private boolean _jspx_meth_s_url_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_0 = (org.apache.struts2.views.jsp.URLTag) _jspx_tagPool_s_url_value_includeParams.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_0_reused = false;
    try {
      _jspx_th_s_url_0.setPageContext(_jspx_page_context);
      _jspx_th_s_url_0.setParent(null);
      _jspx_th_s_url_0.setValue("/VSM-SecNE-UI/isNEExist.do");
      _jspx_th_s_url_0.setIncludeParams("none");
      _jspx_th_s_url_0.doStartTag();
      if (_jspx_th_s_url_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_url_value_includeParams.reuse(_jspx_th_s_url_0);
      _jspx_th_s_url_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_url_0, _jsp_getInstanceManager(), _jspx_th_s_url_0_reused);
    }
    return false;
  }

  /**
   * Writes the message pwdConfirm2 returns when the value contains a space.
   */
  private boolean _jspx_meth_s_text_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_1 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);
      _jspx_th_s_text_1.setName("lego.ver.usr.notspace");
      _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }

  /**
   * Writes the message pwdConfirm2 returns when a letter, digit or special character is missing.
   */
  private boolean _jspx_meth_s_text_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_2 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_2_reused = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);
      _jspx_th_s_text_2.setName("vsm.secne.ddos.community.complexity");
      _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_reused);
    }
    return false;
  }

  /**
   * Writes the message pwdConfirm2 returns when the value holds a character outside reg3's allowed
   * set.
   */
  private boolean _jspx_meth_s_text_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_3 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_3_reused = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);
      _jspx_th_s_text_3.setName("vsm.secne.ddos.community.complexity.white");
      _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_reused);
    }
    return false;
  }

  /**
   * Runs the window tag around the form and button area. With SKIP_BODY nothing inside is written;
   * with EVAL_BODY_INCLUDE the body goes straight to the current writer; any other answer buffers
   * the body in a pushed BodyContent handed to the tag.
   */
  private boolean _jspx_meth_leg_win_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:window
    com.hs.lego.ui.tag.WindowTag _jspx_th_leg_win_0 = (com.hs.lego.ui.tag.WindowTag) _jspx_tagPool_leg_win.get(com.hs.lego.ui.tag.WindowTag.class);
    boolean _jspx_th_leg_win_0_reused = false;
    try {
      _jspx_th_leg_win_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_win_0.setParent(null);
      int _jspx_eval_leg_win_0 = _jspx_th_leg_win_0.doStartTag();
      if (_jspx_eval_leg_win_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_leg_win_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_leg_win_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_leg_win_0.doInitBody();
        }
        // The body is written again for as long as doAfterBody answers EVAL_BODY_AGAIN; any other
        // answer ends the loop after one pass.
        do {
          out.write("\r\n\t\t");
          if (_jspx_meth_leg_form_0(_jspx_th_leg_win_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t");
          if (_jspx_meth_leg_btnArea_0(_jspx_th_leg_win_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_leg_win_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer only when a body writer was pushed, so the push and pop stay
        // paired on the normal path.
        if (_jspx_eval_leg_win_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_leg_win_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_win.reuse(_jspx_th_leg_win_0);
      _jspx_th_leg_win_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_win_0, _jsp_getInstanceManager(), _jspx_th_leg_win_0_reused);
    }
    return false;
  }

  /**
   * Runs the form tag whose id and name logIpForm are what save looks up with getElementById, so
   * renaming it here breaks validation and submission; onEnter also calls save().
   */
  private boolean _jspx_meth_leg_form_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_win_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:form
    com.hs.lego.ui.tag.FormTag _jspx_th_leg_form_0 = (com.hs.lego.ui.tag.FormTag) _jspx_tagPool_leg_form_onEnter_name_id_nobody.get(com.hs.lego.ui.tag.FormTag.class);
    boolean _jspx_th_leg_form_0_reused = false;
    try {
      _jspx_th_leg_form_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_form_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_win_0);
      _jspx_th_leg_form_0.setId("logIpForm");
      _jspx_th_leg_form_0.setName("logIpForm");
      _jspx_th_leg_form_0.setOnEnter("save()");
      int _jspx_eval_leg_form_0 = _jspx_th_leg_form_0.doStartTag();
      if (_jspx_eval_leg_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_leg_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_leg_form_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_leg_form_0.doInitBody();
        }
        do {
          out.write("\r\n\t\t");
          // The two hidden fields come first so their ids exist in the page when the onLoad script
          // reads them.
          if (_jspx_meth_s_hidden_0(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t");
          if (_jspx_meth_s_hidden_1(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          // The address row starts hidden with the id logSourceIp that onLoad toggles; the first
          // table row only sets column widths.
          out.write("\r\n\t\t\t<table class=\"tag-win-table\" id=\"tabs\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th width=\"15%\"></th>\r\n\t\t\t\t\t<td width=\"30%\"></td>\r\n\t\t\t\t\t<th width=\"25%\"></th>\r\n\t\t\t\t\t<td width=\"35%\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr style=\"display:none\" id=\"logSourceIp\">\r\n\t\t\t\t\t<th width=\"15%\" id=\"logIp_label\">\r\n\t\t\t\t\t    ");
          // The label text and the colon text come from two separate helpers, the same pattern
          // used for the password and encryption labels below.
          if (_jspx_meth_s_text_4(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write(" \r\n\t\t\t\t\t    ");
          if (_jspx_meth_s_text_5(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t</th>\r\n\t\t\t\t\t<td th width=\"35%\" id=\"logIptd\">\r\n\t\t\t\t\t    ");
          // The address field sits inside the row that onLoad shows only for deviceType 1.
          if (_jspx_meth_leg_field_0(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t  <th width=\"15%\" id=\"logPwd_label\">\r\n                       ");
          if (_jspx_meth_s_text_6(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                             ");
          if (_jspx_meth_s_text_7(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                  </th>\r\n                  <td width=\"35%\" id=\"logPasswordtxt\">\r\n\t\t\t\t\t");
          if (_jspx_meth_leg_pwdconfirm2_0(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          // The encryption row starts hidden and is shown by onLoad only when logSwitchValue is 1
          // or 2.
          out.write("\r\n                  </td>\r\n\t\t       </tr>\r\n\t\t       <tr style=\"display:none\" id=\"encryptSwitch\">\r\n\t\t\t\t  <th width=\"15%\" id=\"encryptTypeLable\">\r\n                       ");
          if (_jspx_meth_s_text_8(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                       ");
          if (_jspx_meth_s_text_9(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                  </th>\r\n                  <td width=\"35%\" id=\"encryptTypeValue\">\r\n                   ");
          if (_jspx_meth_leg_checkbox_0(_jspx_th_leg_form_0, _jspx_page_context))
            return true;
          out.write(" \r\n                  </td>\r\n\t\t       </tr>\r\n\t\t\t</table>\r\n\t\t");
          // Same repeat rule as the window loop: the form body is written again only while
          // doAfterBody answers EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_leg_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_leg_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_leg_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_form_onEnter_name_id_nobody.reuse(_jspx_th_leg_form_0);
      _jspx_th_leg_form_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_form_0, _jsp_getInstanceManager(), _jspx_th_leg_form_0_reused);
    }
    return false;
  }

  /**
   * Writes a hidden field named and identified logSwitchValue inside the form; onLoad compares its
   * value with 1 and 2 to decide whether the encryption row is shown.
   */
  private boolean _jspx_meth_s_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_s_hidden_0 = (org.apache.struts2.views.jsp.ui.HiddenTag) _jspx_tagPool_s_hidden_name_id.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_s_hidden_0_reused = false;
    try {
      _jspx_th_s_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_s_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_hidden_0.setId("logSwitchValue");
      _jspx_th_s_hidden_0.setName("logSwitchValue");
      _jspx_th_s_hidden_0.doStartTag();
      if (_jspx_th_s_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_hidden_name_id.reuse(_jspx_th_s_hidden_0);
      _jspx_th_s_hidden_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_hidden_0, _jsp_getInstanceManager(), _jspx_th_s_hidden_0_reused);
    }
    return false;
  }

  /**
   * Writes a hidden field named and identified deviceType; both onLoad and save compare its value
   * with 1 to decide whether the address row is shown and the address is required.
   */
  private boolean _jspx_meth_s_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_s_hidden_1 = (org.apache.struts2.views.jsp.ui.HiddenTag) _jspx_tagPool_s_hidden_name_id.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_s_hidden_1_reused = false;
    try {
      _jspx_th_s_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_s_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_hidden_1.setId("deviceType");
      _jspx_th_s_hidden_1.setName("deviceType");
      _jspx_th_s_hidden_1.doStartTag();
      if (_jspx_th_s_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_hidden_name_id.reuse(_jspx_th_s_hidden_1);
      _jspx_th_s_hidden_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_hidden_1, _jsp_getInstanceManager(), _jspx_th_s_hidden_1_reused);
    }
    return false;
  }

  /**
   * Writes the label text for the log source address row.
   */
  private boolean _jspx_meth_s_text_4(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_4 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_4_reused = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_text_4.setName("vsm.secne.ddos.device.logSourceIp");
      _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_reused);
    }
    return false;
  }

  /**
   * Writes the colon text after the address label; the same key is written after the password and
   * encryption labels too.
   */
  private boolean _jspx_meth_s_text_5(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_5 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_5_reused = false;
    try {
      _jspx_th_s_text_5.setPageContext(_jspx_page_context);
      _jspx_th_s_text_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_text_5.setName("lego.lab.com.colon");
      _jspx_th_s_text_5.doStartTag();
      if (_jspx_th_s_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_5);
      _jspx_th_s_text_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_5, _jsp_getInstanceManager(), _jspx_th_s_text_5_reused);
    }
    return false;
  }

  /**
   * Runs the address field tag as logIp, marked required, with blank and format error texts given
   * as getText expressions for the tag to resolve; save may turn off the requirement on the
   * browser side when deviceType is not 1.
   */
  private boolean _jspx_meth_leg_field_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:ipfield
    com.hs.lego.ui.tag.IpFieldTag _jspx_th_leg_field_0 = (com.hs.lego.ui.tag.IpFieldTag) _jspx_tagPool_leg_field_validator_requiredText_requiredErrText_name_id.get(com.hs.lego.ui.tag.IpFieldTag.class);
    boolean _jspx_th_leg_field_0_reused = false;
    try {
      _jspx_th_leg_field_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_field_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_leg_field_0.setId("logIp");
      _jspx_th_leg_field_0.setRequired("true");
      _jspx_th_leg_field_0.setName("logIp");
      _jspx_th_leg_field_0.setBlankText("%{getText('lego.ver.com.required')}");
      _jspx_th_leg_field_0.setNumErrText("%{getText('lego.lab.discovery.ver.ipError')}");
      int _jspx_eval_leg_field_0 = _jspx_th_leg_field_0.doStartTag();
      if (_jspx_eval_leg_field_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_leg_field_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_leg_field_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_leg_field_0.doInitBody();
        }
        // The field body holds only whitespace, written once per pass while doAfterBody answers
        // EVAL_BODY_AGAIN.
        do {
          out.write("\r\n\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_leg_field_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_leg_field_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_leg_field_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_field_validator_requiredText_requiredErrText_name_id.reuse(_jspx_th_leg_field_0);
      _jspx_th_leg_field_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_field_0, _jsp_getInstanceManager(), _jspx_th_leg_field_0_reused);
    }
    return false;
  }

  /**
   * Writes the label text for the password row.
   */
  private boolean _jspx_meth_s_text_6(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_6 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_6_reused = false;
    try {
      _jspx_th_s_text_6.setPageContext(_jspx_page_context);
      _jspx_th_s_text_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_text_6.setName("vsm.secne.ddos.device.logPwd");
      _jspx_th_s_text_6.doStartTag();
      if (_jspx_th_s_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_6);
      _jspx_th_s_text_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_6, _jsp_getInstanceManager(), _jspx_th_s_text_6_reused);
    }
    return false;
  }

  /**
   * Writes the colon text after the password label.
   */
  private boolean _jspx_meth_s_text_7(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_7 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_7_reused = false;
    try {
      _jspx_th_s_text_7.setPageContext(_jspx_page_context);
      _jspx_th_s_text_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_text_7.setName("lego.lab.com.colon");
      _jspx_th_s_text_7.doStartTag();
      if (_jspx_th_s_text_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_7);
      _jspx_th_s_text_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_7, _jsp_getInstanceManager(), _jspx_th_s_text_7_reused);
    }
    return false;
  }

  /**
   * Runs the password field tag as logPwd with a length range of 6 to 64, marked required and
   * enabled. Its validator names pwdConfirm2(), the script function above, so renaming either side
   * breaks the check; the short-length text is a getText expression.
   */
  private boolean _jspx_meth_leg_pwdconfirm2_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:secopassword
    com.hs.lego.ui.tag.SecoPasswordTag _jspx_th_leg_pwdconfirm2_0 = (com.hs.lego.ui.tag.SecoPasswordTag) _jspx_tagPool_leg_pwdconfirm2_validator_required_requiredText_name_minlength_minLengthText_maxlength_id.get(com.hs.lego.ui.tag.SecoPasswordTag.class);
    boolean _jspx_th_leg_pwdconfirm2_0_reused = false;
    try {
      _jspx_th_leg_pwdconfirm2_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_pwdconfirm2_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_leg_pwdconfirm2_0.setName("logPwd");
      _jspx_th_leg_pwdconfirm2_0.setId("logPwd");
      _jspx_th_leg_pwdconfirm2_0.setMinlength("6");
      _jspx_th_leg_pwdconfirm2_0.setMaxlength("64");
      _jspx_th_leg_pwdconfirm2_0.setMinLengthText("%{getText('vsm.secne.ddos.community.log.complex')}");
      _jspx_th_leg_pwdconfirm2_0.setRequired("true");
      _jspx_th_leg_pwdconfirm2_0.setDisabled("false");
      _jspx_th_leg_pwdconfirm2_0.setValidator("pwdConfirm2()");
      _jspx_th_leg_pwdconfirm2_0.setBlankText("%{getText('lego.ver.com.required')}");
      int _jspx_eval_leg_pwdconfirm2_0 = _jspx_th_leg_pwdconfirm2_0.doStartTag();
      if (_jspx_eval_leg_pwdconfirm2_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_leg_pwdconfirm2_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_leg_pwdconfirm2_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_leg_pwdconfirm2_0.doInitBody();
        }
        // As in the field above, the body is only whitespace and repeats solely while doAfterBody
        // answers EVAL_BODY_AGAIN.
        do {
          out.write("\r\n\t\t\t\t   ");
          int evalDoAfterBody = _jspx_th_leg_pwdconfirm2_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_leg_pwdconfirm2_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_leg_pwdconfirm2_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_pwdconfirm2_validator_required_requiredText_name_minlength_minLengthText_maxlength_id.reuse(_jspx_th_leg_pwdconfirm2_0);
      _jspx_th_leg_pwdconfirm2_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_pwdconfirm2_0, _jsp_getInstanceManager(), _jspx_th_leg_pwdconfirm2_0_reused);
    }
    return false;
  }

  /**
   * Writes the label text for the encryption row.
   */
  private boolean _jspx_meth_s_text_8(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_8 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_8_reused = false;
    try {
      _jspx_th_s_text_8.setPageContext(_jspx_page_context);
      _jspx_th_s_text_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_text_8.setName("vsm.secne.ddos.device.encryptType");
      _jspx_th_s_text_8.doStartTag();
      if (_jspx_th_s_text_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_8);
      _jspx_th_s_text_8_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_8, _jsp_getInstanceManager(), _jspx_th_s_text_8_reused);
    }
    return false;
  }

  /**
   * Writes the colon text after the encryption label.
   */
  private boolean _jspx_meth_s_text_9(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_9 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_9_reused = false;
    try {
      _jspx_th_s_text_9.setPageContext(_jspx_page_context);
      _jspx_th_s_text_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_s_text_9.setName("lego.lab.com.colon");
      _jspx_th_s_text_9.doStartTag();
      if (_jspx_th_s_text_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name.reuse(_jspx_th_s_text_9);
      _jspx_th_s_text_9_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_9, _jsp_getInstanceManager(), _jspx_th_s_text_9_reused);
    }
    return false;
  }

  /**
   * Runs the checkbox tag named encryptType, which the form post carries; its element id
   * encryptTypeKey differs from the name, and its label is a getText expression resolved by the
   * tag.
   */
  private boolean _jspx_meth_leg_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:checkbox
    com.hs.lego.ui.tag.ExtCheckboxTag _jspx_th_leg_checkbox_0 = (com.hs.lego.ui.tag.ExtCheckboxTag) _jspx_tagPool_leg_checkbox_name_label_id.get(com.hs.lego.ui.tag.ExtCheckboxTag.class);
    boolean _jspx_th_leg_checkbox_0_reused = false;
    try {
      _jspx_th_leg_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_form_0);
      _jspx_th_leg_checkbox_0.setName("encryptType");
      _jspx_th_leg_checkbox_0.setId("encryptTypeKey");
      _jspx_th_leg_checkbox_0.setLabel("%{getText(\"com.hs.vsm.secservice.ddos.policy.turnon\")}");
      _jspx_th_leg_checkbox_0.doStartTag();
      if (_jspx_th_leg_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_checkbox_name_label_id.reuse(_jspx_th_leg_checkbox_0);
      _jspx_th_leg_checkbox_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_checkbox_0, _jsp_getInstanceManager(), _jspx_th_leg_checkbox_0_reused);
    }
    return false;
  }

  /**
   * Runs the button area tag inside the window, after the form, with the same SKIP_BODY, include
   * and buffered body handling as the window helper, holding the two buttons below.
   */
  private boolean _jspx_meth_leg_btnArea_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_win_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:buttonArea
    com.hs.lego.ui.tag.ButtonAreaTag _jspx_th_leg_btnArea_0 = (com.hs.lego.ui.tag.ButtonAreaTag) _jspx_tagPool_leg_btnArea.get(com.hs.lego.ui.tag.ButtonAreaTag.class);
    boolean _jspx_th_leg_btnArea_0_reused = false;
    try {
      _jspx_th_leg_btnArea_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_btnArea_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_win_0);
      int _jspx_eval_leg_btnArea_0 = _jspx_th_leg_btnArea_0.doStartTag();
      if (_jspx_eval_leg_btnArea_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_leg_btnArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_leg_btnArea_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_leg_btnArea_0.doInitBody();
        }
        // Both buttons are written on each pass; a true result from either stops the page at once.
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_leg_btn_0(_jspx_th_leg_btnArea_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_leg_btn_1(_jspx_th_leg_btnArea_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_leg_btnArea_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_leg_btnArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_leg_btnArea_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_btnArea.reuse(_jspx_th_leg_btnArea_0);
      _jspx_th_leg_btnArea_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_btnArea_0, _jsp_getInstanceManager(), _jspx_th_leg_btnArea_0_reused);
    }
    return false;
  }

  /**
   * Writes the save button whose click calls the script's save(), the same function the form runs
   * on Enter.
   */
  private boolean _jspx_meth_leg_btn_0(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_btnArea_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_leg_btn_0 = (com.hs.lego.ui.tag.ButtonTag) _jspx_tagPool_leg_btn_value_onclick_id.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_leg_btn_0_reused = false;
    try {
      _jspx_th_leg_btn_0.setPageContext(_jspx_page_context);
      _jspx_th_leg_btn_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_btnArea_0);
      _jspx_th_leg_btn_0.setValue("%{getText('vsm.secne.ddos.device.logIp.save')}");
      _jspx_th_leg_btn_0.setId("btnConfirm");
      _jspx_th_leg_btn_0.setOnclick("save()");
      _jspx_th_leg_btn_0.doStartTag();
      if (_jspx_th_leg_btn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_btn_value_onclick_id.reuse(_jspx_th_leg_btn_0);
      _jspx_th_leg_btn_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_btn_0, _jsp_getInstanceManager(), _jspx_th_leg_btn_0_reused);
    }
    return false;
  }

  /**
   * Writes the close button whose click calls closeWindow(), which closes the dialog through the
   * parent window without sending any request.
   */
  private boolean _jspx_meth_leg_btn_1(javax.servlet.jsp.tagext.JspTag _jspx_th_leg_btnArea_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_leg_btn_1 = (com.hs.lego.ui.tag.ButtonTag) _jspx_tagPool_leg_btn_value_onclick_id.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_leg_btn_1_reused = false;
    try {
      _jspx_th_leg_btn_1.setPageContext(_jspx_page_context);
      _jspx_th_leg_btn_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_leg_btnArea_0);
      _jspx_th_leg_btn_1.setValue("%{getText('lego.lab.com.close')}");
      _jspx_th_leg_btn_1.setId("btnCancel");
      _jspx_th_leg_btn_1.setOnclick("closeWindow()");
      _jspx_th_leg_btn_1.doStartTag();
      if (_jspx_th_leg_btn_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_leg_btn_value_onclick_id.reuse(_jspx_th_leg_btn_1);
      _jspx_th_leg_btn_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_leg_btn_1, _jsp_getInstanceManager(), _jspx_th_leg_btn_1_reused);
    }
    return false;
  }
}
