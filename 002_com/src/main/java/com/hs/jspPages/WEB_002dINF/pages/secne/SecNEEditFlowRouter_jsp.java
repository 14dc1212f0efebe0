/*
 * Serves an HTML dialog for editing one device's flow settings: source IP, destination port,
 * sampling mode and ratio, age time, and inbound and outbound name:port lists. Its script saves
 * them through two chained Ajax calls. _jspService writes the static markup in order and calls one
 * private helper per custom tag. Each helper borrows a handler from a TagHandlerPool field, sets
 * its attributes, runs it and returns true when the tag asks to skip the rest of the page, which
 * makes every caller return at once. Nested helpers receive their parent tag, so the window holds
 * the form and button area and the form holds the fields. Pools are built in _jspInit and released
 * in _jspDestroy, while the expression factory and instance manager are built lazily and shared by
 * all requests.
 */
package com.hs.jspPages.WEB_002dINF.pages.secne;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * One servlet instance handles concurrent requests, so all per-request state stays in _jspService
 * locals; only the pools and the two lazily built factories are shared between threads.
 */
public final class SecNEEditFlowRouter_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared factory that hands out the PageContext at the start of each request and takes it back
   * in the finally block of _jspService.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included resource path to a long value recorded with it; the JSP container reads it
   * through getDependants to track this page's dependencies. It is filled once in the static block
   * and never changed afterwards.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Initial capacity 1 matches the single header entry put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/pages/common/header.jsp", Long.valueOf(1582079555233L));
  }

  /**
   * Returns the shared static map itself, so every caller sees the same single header entry.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool holds reusable handlers for one tag written with one exact attribute set. That is
   * why all s:text uses share the text pool, while two NumberFieldTag pools exist for the two
   * attribute sets used below.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_head_extend;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_text_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_property_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_url_value_includeParams;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_v_window;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_v_form_onEnter_name_id_focus;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_hidden_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_ipField_required_numErrText_name_id_blankText_nobody;
  /**
   * Shared by the destination port and sample ratio fields, which set exactly the same attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_comboBox_value_simpleData_readonly_name_id_combValue_combName_displayField_cssClass_valueField_nobody;
  /**
   * Kept apart from the number field pool above only because the age time field also sets a
   * validator, which changes its attribute set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_numberField_validator_required_numErrText_positive_name_maxlength_id_blankText_nobody_minValue_maxValue;
  /**
   * Shared by the inbound and outbound text areas, which set identical attribute names.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_v_buttonArea;
  /**
   * Shared by the confirm and close buttons; a handler taken from it is set up again by each
   * helper before use, so pooled state from a previous button does not leak.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_s_button_value_onclick_id_nobody;
  /**
   * volatile so that the double-checked lazy setup below publishes a fully built object to request
   * threads that read the field without taking the lock.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Builds the EL expression factory on the first call using double-checked locking. The
   * unsynchronized read skips the lock once the field is set, and the second check inside the lock
   * stops two threads that both saw null from creating it twice.
   */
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

  /**
   * Uses the same lazy double-checked pattern for the instance manager. Every helper's finally
   * block passes this manager to releaseTag, which uses it to dispose of handlers that are not
   * returned to a pool. It is therefore created no later than the first tag release.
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
   * Runs once before any request is served. Every pool field must be assigned here because each
   * helper dereferences its pool directly; a pool left null would make that helper throw
   * NullPointerException on the first request.
   */
  public void _jspInit() {
    _jspx_tagPool_s_head_extend = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_text_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_url_value_includeParams = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_v_window = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_v_form_onEnter_name_id_focus = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_hidden_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_ipField_required_numErrText_name_id_blankText_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_comboBox_value_simpleData_readonly_name_id_combValue_combName_displayField_cssClass_valueField_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_numberField_validator_required_numErrText_positive_name_maxlength_id_blankText_nobody_minValue_maxValue = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_v_buttonArea = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_button_value_onclick_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs once when the servlet is taken out of service and lets each pool release the handlers it
   * still holds. It relies on _jspInit having run, since a null pool would throw here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_s_head_extend.release();
    _jspx_tagPool_s_text_name_nobody.release();
    _jspx_tagPool_s_property_value.release();
    _jspx_tagPool_s_url_value_includeParams.release();
    _jspx_tagPool_v_window.release();
    _jspx_tagPool_v_form_onEnter_name_id_focus.release();
    _jspx_tagPool_s_hidden_name_id_nobody.release();
    _jspx_tagPool_s_ipField_required_numErrText_name_id_blankText_nobody.release();
    _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText.release();
    _jspx_tagPool_s_comboBox_value_simpleData_readonly_name_id_combValue_combName_displayField_cssClass_valueField_nobody.release();
    _jspx_tagPool_s_numberField_validator_required_numErrText_positive_name_maxlength_id_blankText_nobody_minValue_maxValue.release();
    _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody.release();
    _jspx_tagPool_v_buttonArea.release();
    _jspx_tagPool_s_button_value_onclick_id_nobody.release();
  }

  /**
   * Renders the whole page for one request: the head tag, the script block with localized strings
   * spliced into JavaScript literals, then the window body. When any helper returns true (its tag
   * ended with SKIP_PAGE), the method returns at once and the remaining markup is not written. The
   * finally block still hands the page context back.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;

    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the top-level writer so the catch block can restore it into out before deciding
    // whether to flush or clear the buffer.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The charset is set before the page context and its writer exist, so everything written
      // afterwards is encoded as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      // The arguments are this servlet, the request and response, no error page URL, a session
      // required, a buffer of 8192 and autoflush on. The page therefore joins or creates a
      // session, and output is held until the buffer fills or the request ends.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Not null here, because the page context was asked to provide a session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
      // First tag written; its output lands inside the head element, ahead of the script block
      // that follows.
      if (_jspx_meth_s_head_0(_jspx_page_context))
        return;
      // Each following pair writes an opening var declaration with a double quote and then the
      // text of one resource key. The localized message thus becomes the content of a JavaScript
      // string literal, which the next write closes.
      out.write("\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tvar TEST_SUCCESS = \"");
      if (_jspx_meth_s_text_0(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar TEST_FAILURE = \"");
      if (_jspx_meth_s_text_1(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar SAVE_SUCCESS = \"");
      if (_jspx_meth_s_text_2(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar SAVE_FAILURE = \"");
      if (_jspx_meth_s_text_3(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar SAVE_PARTOFSUCCESS = \"");
      if (_jspx_meth_s_text_4(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar MSG_INFO = \"");
      if (_jspx_meth_s_text_5(_jspx_page_context))
        return;
      // The script variable moId is filled from the value-stack property moid; save() later sends
      // it as a parameter of both Ajax requests.
      out.write("\";\r\n\t\t\tvar moId = \"");
      if (_jspx_meth_s_property_0(_jspx_page_context))
        return;
      // SAVE_INBOUNDS and SAVE_OUTBOUNDS are the messages save() shows when the server answers
      // with the text inbounds or outbounds.
      out.write("\";\r\n\r\n\t\t\tvar SAVE_INBOUNDS = \"");
      if (_jspx_meth_s_text_6(_jspx_page_context))
        return;
      out.write("\";\r\n\t\t\tvar SAVE_OUTBOUNDS = \"");
      if (_jspx_meth_s_text_7(_jspx_page_context))
        return;
      // Writes the client-side helpers: an empty LegoTag.onLoad and setFlowFocus, which
      // reschedules itself every 100 ms while the focus call throws. It also writes closeWindow,
      // which closes the window obtained from the parent frame's LegoTag, and the start of save(),
      // whose URL literal is completed by the next tag.
      out.write("\";\r\n\t\t\t\r\n\t\t\tLegoTag.onLoad = function() {\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction setFlowFocus() {\r\n\t\t\t\ttry{\r\n\t\t\t\t\tdocument.getElementById(\"flowPVer\").focus();\r\n\t\t\t\t}catch(e){\r\n\t\t\t\t\tsetTimeout(setFlowFocus,100);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction closeWindow() {\r\n\t\t\t\tparent.LegoTag.getSelfWindow().close();\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction save() {\r\n\t\t\t\tvar url = '");
      // Writes the existence-check URL between the single quotes that the surrounding writes
      // supply, so the URL text becomes the value of the url variable in save().
      if (_jspx_meth_s_url_0(_jspx_page_context))
        return;
      // Rest of save(): the first Ajax call posts moId to the existence-check URL. Its success
      // callback validates flowForm with LegoTag.validFormResult and stops if that returns a
      // message. Otherwise it shows a wait box and posts the form plus moid (lowercase key) to
      // saveRouterFlow.do under WEB_ROOT_ABS_PATH. The exact reply text picks the message:
      // success, success:partOfSuccess, inbounds or outbounds each have their own message, and any
      // other reply, empty included, shows SAVE_FAILURE.
      out.write("';\r\n\t\t\t  \tLegoTag.Ajax.request( \r\n\t\t\t   \t{\r\n\t\t\t\t\turl : url,\r\n\t\t\t\t\tparams : {\r\n\t\t\t\t\t\tmoId : moId\r\n\t\t\t\t\t},\r\n\t\t\t\t\tsuccess : function(response) \r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar form = document.getElementById(\"flowForm\");\r\n\t\t\t\t\t\tvar retMessage = LegoTag.validFormResult(form, true, true);\r\n\t\t\t\t\t\tif (retMessage) {\r\n\t\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tvar editurl= WEB_ROOT_ABS_PATH + \"/secne/NEProtocol/saveRouterFlow.do\";\r\n\t\t\t\t\t\tLegoTag.Msg.wait();\r\n\t\t\t\t\t\tLegoTag.Ajax.request({\r\n\t\t\t\t\t\t\turl : editurl,\r\n\t\t\t\t\t\t\tform : form,\r\n\t\t\t\t\t\t\tparams : {\r\n\t\t\t\t\t\t\t\tmoid : moId\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\tsuccess : function(response, options) \r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\tvar info = response.responseText;\r\n\t\t\t\t\t\t\t\tif (info == 'success') \r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tLegoTag.Msg.succeed(SAVE_SUCCESS);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse if(info == 'success:partOfSuccess')\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tLegoTag.Msg.succeed(SAVE_PARTOFSUCCESS);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse if(info == \"inbounds\")\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tLegoTag.Msg.failed(SAVE_INBOUNDS);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse if(info == \"outbounds\")\r\n\t\t\t\t\t\t\t\t{\r\n");
      // validateAgeTime rejects a value above 0 and below 30, or above 1800. The relational
      // operators coerce the string to a number, so 0, 30 and 1800 pass while 15 and 1801 fail. A
      // pass returns true; a failure returns the message written by the next tag.
      out.write("\t\t\t\t\t\t\t\t\tLegoTag.Msg.failed(SAVE_OUTBOUNDS);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse \r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tLegoTag.Msg.failed(SAVE_FAILURE);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t});\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction validateAgeTime(obj) {\r\n\t\t\t\tvar val = obj.value;\r\n\t\t\t\tif((val<30 && val > 0) || val >1800) {\r\n\t\t\t\t\tvar ts = '");
      // Localized error text returned by validateAgeTime, inlined into a single-quoted JavaScript
      // literal.
      if (_jspx_meth_s_text_8(_jspx_page_context))
        return;
      // validateInbound splits the value on newline characters and fails when that yields more
      // than 1000 pieces, so 1000 lines pass and 1001 fail. An empty value splits into one empty
      // piece and passes.
      out.write("';\r\n\t\t\t\t\treturn ts;\r\n\t\t\t\t}\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t\tfunction validateInbound(obj){\r\n\t\t\t\tvar val = obj.value;\r\n\t\t\t\tvar count = val.split(\"\\n\");\r\n\t\t\t\tif(count.length>1000){\r\n\t\t\t\t\treturn '");
      // Localized message that validateInbound returns when the line limit is exceeded.
      if (_jspx_meth_s_text_9(_jspx_page_context))
        return;
      // validateOutbound applies the same more-than-1000-pieces rule to the outbound text area's
      // value.
      out.write("'\r\n\t\t\t\t}\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t\tfunction validateOutbound(obj){\r\n\t\t\t\tvar val = obj.value;\r\n\t\t\t\tvar count = val.split(\"\\n\");\r\n\t\t\t\tif(count.length>1000){\r\n\t\t\t\t\treturn '");
      // Localized message that validateOutbound returns when the line limit is exceeded.
      if (_jspx_meth_s_text_10(_jspx_page_context))
        return;
      // Closes the script and head, then opens the body that the window tag fills.
      out.write("'\r\n\t\t\t\t}\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t\r\n\t<body>\r\n\t\t");
      // The window contains the form and then the button area, in that order.
      if (_jspx_meth_v_window_0(_jspx_page_context))
        return;
      out.write("\r\n\t</body>\r\n</html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only signals that output should stop, so it is swallowed here. Any other
      // throwable is turned into an error response.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or discard.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the partial page can no longer be withdrawn, so the
            // buffered part is sent. Otherwise the buffer is cleared so the error handling starts
            // from empty output.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When the page context is null, which happens only if getPageContext itself failed, the
        // throwable is wrapped in a ServletException instead of being handed to the page context.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE and the error path, so the
      // page context always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the head tag with extend set to all. Like every helper below, it borrows a handler from
   * its pool, sets the page context and parent, runs doStartTag and doEndTag, and returns true
   * only when doEndTag returns SKIP_PAGE.
   */
  private boolean _jspx_meth_s_head_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:head
    com.hs.lego.ui.tag.SwebHeadTag _jspx_th_s_head_0 = (com.hs.lego.ui.tag.SwebHeadTag) _jspx_tagPool_s_head_extend.get(com.hs.lego.ui.tag.SwebHeadTag.class);
    // Stays false unless the handler reaches the reuse call. An exception or a SKIP_PAGE return
    // therefore makes releaseTag dispose of the handler instead of leaving it in the pool.
    boolean _jspx_th_s_head_0_reused = false;
    try {
      _jspx_th_s_head_0.setPageContext(_jspx_page_context);
      // The parent is null because this tag sits directly in the page, not inside another tag.
      _jspx_th_s_head_0.setParent(null);
      _jspx_th_s_head_0.setExtend("all");
      // The start result is not checked: this tag is written without a body, so there is nothing
      // to evaluate between start and end.
      _jspx_th_s_head_0.doStartTag();
      if (_jspx_th_s_head_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // Returns the handler to the pool for the next request before the flag is set, so the
      // finally block knows not to dispose of it.
      _jspx_tagPool_s_head_extend.reuse(_jspx_th_s_head_0);
      _jspx_th_s_head_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_head_0, _jsp_getInstanceManager(), _jspx_th_s_head_0_reused);
    }
    return false;
  }

  /**
   * Writes the text for the resource key that fills the TEST_SUCCESS literal.
   */
  private boolean _jspx_meth_s_text_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_0 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      _jspx_th_s_text_0.setParent(null);
      // A bare key, not an expression; the tag looks it up in the active locale's resources.
      _jspx_th_s_text_0.setName("secne.public.button.flow.test.success");
      _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Writes the text for the key that fills the TEST_FAILURE literal; same pool and lifecycle as
   * the previous text helper.
   */
  private boolean _jspx_meth_s_text_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_1 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);
      _jspx_th_s_text_1.setName("secne.public.button.flow.test.faile");
      _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }

  /**
   * Writes the save-success message that save() shows when the reply text is exactly success.
   */
  private boolean _jspx_meth_s_text_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_2 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_2_reused = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);
      _jspx_th_s_text_2.setName("secne.public.button.flow.save.success");
      _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_reused);
    }
    return false;
  }

  /**
   * Writes the message that save() shows for any reply not matched by another branch.
   */
  private boolean _jspx_meth_s_text_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_3 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_3_reused = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);
      _jspx_th_s_text_3.setName("secne.public.button.flow.save.faile");
      _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_reused);
    }
    return false;
  }

  /**
   * Writes the message that save() shows when the reply text is success:partOfSuccess.
   */
  private boolean _jspx_meth_s_text_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_4 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_4_reused = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent(null);
      _jspx_th_s_text_4.setName("secne.public.button.flow.save.partOfSuccess");
      _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_reused);
    }
    return false;
  }

  /**
   * Writes the generic information label into the MSG_INFO literal.
   */
  private boolean _jspx_meth_s_text_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_5 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_5_reused = false;
    try {
      _jspx_th_s_text_5.setPageContext(_jspx_page_context);
      _jspx_th_s_text_5.setParent(null);
      _jspx_th_s_text_5.setName("lego.lab.com.info");
      _jspx_th_s_text_5.doStartTag();
      if (_jspx_th_s_text_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_5);
      _jspx_th_s_text_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_5, _jsp_getInstanceManager(), _jspx_th_s_text_5_reused);
    }
    return false;
  }

  /**
   * Writes the value-stack property moid into the moId script literal, which save() then posts
   * with both requests.
   */
  private boolean _jspx_meth_s_property_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:property
    org.apache.struts2.views.jsp.PropertyTag _jspx_th_s_property_0 = (org.apache.struts2.views.jsp.PropertyTag) _jspx_tagPool_s_property_value.get(org.apache.struts2.views.jsp.PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent(null);
      // The value is a property name on the value stack, resolved per request, so each dialog
      // carries the identifier of the object being edited.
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
   * Writes the message that save() shows when the reply text is inbounds.
   */
  private boolean _jspx_meth_s_text_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_6 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_6_reused = false;
    try {
      _jspx_th_s_text_6.setPageContext(_jspx_page_context);
      _jspx_th_s_text_6.setParent(null);
      _jspx_th_s_text_6.setName("secne.public.button.flow.save.fail.inbounds");
      _jspx_th_s_text_6.doStartTag();
      if (_jspx_th_s_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_6);
      _jspx_th_s_text_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_6, _jsp_getInstanceManager(), _jspx_th_s_text_6_reused);
    }
    return false;
  }

  /**
   * Writes the message that save() shows when the reply text is outbounds.
   */
  private boolean _jspx_meth_s_text_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_7 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_7_reused = false;
    try {
      _jspx_th_s_text_7.setPageContext(_jspx_page_context);
      _jspx_th_s_text_7.setParent(null);
      _jspx_th_s_text_7.setName("secne.public.button.flow.save.fail.outbounds");
      _jspx_th_s_text_7.doStartTag();
      if (_jspx_th_s_text_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_7);
      _jspx_th_s_text_7_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_7, _jsp_getInstanceManager(), _jspx_th_s_text_7_reused);
    }
    return false;
  }

  /**
   * Writes the URL of the existence check that save() calls before posting the form.
   */
  private boolean _jspx_meth_s_url_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:url
    org.apache.struts2.views.jsp.URLTag _jspx_th_s_url_0 = (org.apache.struts2.views.jsp.URLTag) _jspx_tagPool_s_url_value_includeParams.get(org.apache.struts2.views.jsp.URLTag.class);
    boolean _jspx_th_s_url_0_reused = false;
    try {
      _jspx_th_s_url_0.setPageContext(_jspx_page_context);
      _jspx_th_s_url_0.setParent(null);
      _jspx_th_s_url_0.setValue("/VSM-SecNE-UI/isNEExist.do");
      // none keeps the current request's parameters out of the written URL, so the check receives
      // moId only through the Ajax params.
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
   * Writes the age time error text returned by validateAgeTime; the age time field also uses the
   * same key as its numeric error text.
   */
  private boolean _jspx_meth_s_text_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_8 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_8_reused = false;
    try {
      _jspx_th_s_text_8.setPageContext(_jspx_page_context);
      _jspx_th_s_text_8.setParent(null);
      _jspx_th_s_text_8.setName("vsm.secne.ddos.device.flow.ageTime.numErrText");
      _jspx_th_s_text_8.doStartTag();
      if (_jspx_th_s_text_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_8);
      _jspx_th_s_text_8_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_8, _jsp_getInstanceManager(), _jspx_th_s_text_8_reused);
    }
    return false;
  }

  /**
   * Writes the message returned by validateInbound when the inbound list has more than 1000 lines.
   */
  private boolean _jspx_meth_s_text_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_9 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_9_reused = false;
    try {
      _jspx_th_s_text_9.setPageContext(_jspx_page_context);
      _jspx_th_s_text_9.setParent(null);
      _jspx_th_s_text_9.setName("vsm.secne.ddos.device.flow.inbound.numErrText");
      _jspx_th_s_text_9.doStartTag();
      if (_jspx_th_s_text_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_9);
      _jspx_th_s_text_9_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_9, _jsp_getInstanceManager(), _jspx_th_s_text_9_reused);
    }
    return false;
  }

  /**
   * Writes the message returned by validateOutbound when the outbound list has more than 1000
   * lines.
   */
  private boolean _jspx_meth_s_text_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_10 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_10_reused = false;
    try {
      _jspx_th_s_text_10.setPageContext(_jspx_page_context);
      _jspx_th_s_text_10.setParent(null);
      _jspx_th_s_text_10.setName("vsm.secne.ddos.device.flow.outbound.numErrText");
      _jspx_th_s_text_10.doStartTag();
      if (_jspx_th_s_text_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_10);
      _jspx_th_s_text_10_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_10, _jsp_getInstanceManager(), _jspx_th_s_text_10_reused);
    }
    return false;
  }

  /**
   * Writes the window tag and its body: first the form, then the button area, each helper
   * receiving the window handler as parent.
   */
  private boolean _jspx_meth_v_window_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:window
    com.hs.lego.ui.tag.WindowTag _jspx_th_v_window_0 = (com.hs.lego.ui.tag.WindowTag) _jspx_tagPool_v_window.get(com.hs.lego.ui.tag.WindowTag.class);
    boolean _jspx_th_v_window_0_reused = false;
    try {
      _jspx_th_v_window_0.setPageContext(_jspx_page_context);
      _jspx_th_v_window_0.setParent(null);
      // Body tag protocol: SKIP_BODY omits the body and EVAL_BODY_INCLUDE writes it straight
      // through. Any other result redirects output into a pushed body buffer that popBody undoes
      // after the loop.
      int _jspx_eval_v_window_0 = _jspx_th_v_window_0.doStartTag();
      if (_jspx_eval_v_window_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_v_window_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_v_window_0);
        }
        // Repeats the body while doAfterBody returns EVAL_BODY_AGAIN; a single pass is the usual
        // case.
        do {
          out.write("\r\n\t\t\t");
          // A true result means some nested tag ended with SKIP_PAGE. Returning here skips
          // popBody, doEndTag and reuse, and the finally block disposes of the handler.
          if (_jspx_meth_v_form_0(_jspx_th_v_window_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_v_buttonArea_0(_jspx_th_v_window_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_v_window_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_v_window_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Restores the enclosing writer; without it, later page output would keep going into the
          // window's body buffer.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_v_window_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_v_window.reuse(_jspx_th_v_window_0);
      _jspx_th_v_window_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_v_window_0, _jsp_getInstanceManager(), _jspx_th_v_window_0_reused);
    }
    return false;
  }

  /**
   * Writes the form named and identified as flowForm, the element that save() looks up by id and
   * posts. Enter inside the form runs save(), the same as the confirm button, and focus is set on
   * the element named flowPVer.
   */
  private boolean _jspx_meth_v_form_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_window_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:form
    com.hs.lego.ui.tag.FormTag _jspx_th_v_form_0 = (com.hs.lego.ui.tag.FormTag) _jspx_tagPool_v_form_onEnter_name_id_focus.get(com.hs.lego.ui.tag.FormTag.class);
    boolean _jspx_th_v_form_0_reused = false;
    try {
      _jspx_th_v_form_0.setPageContext(_jspx_page_context);
      _jspx_th_v_form_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_window_0);
      _jspx_th_v_form_0.setId("flowForm");
      _jspx_th_v_form_0.setFocus("flowPVer");
      _jspx_th_v_form_0.setName("flowForm");
      _jspx_th_v_form_0.setOnEnter("save()");
      // Same body protocol as the window: the result decides whether the body is skipped, written
      // directly, or buffered and popped afterwards.
      int _jspx_eval_v_form_0 = _jspx_th_v_form_0.doStartTag();
      if (_jspx_eval_v_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_v_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_v_form_0);
        }
        do {
          out.write("\r\n\t\t\t\t");
          // Three hidden fields carry moId, cpuOid and memeryOid of the edited object, so the
          // posted form returns them unchanged with the edited values.
          if (_jspx_meth_s_hidden_0(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_s_hidden_1(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_s_hidden_2(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          // Four-column table. The first row only fixes column widths at 15, 35, 15 and 35
          // percent; later rows pair a label cell with a field cell.
          out.write("\r\n\t\t\t\t\r\n\t\t\t\t<table class=\"tag-win-table\" id=\"tabs\" border=\"0\">\r\n\t\t\t\t    <tr>\r\n\t\t\t\t        <th width=\"15%\"></th>\r\n\t\t\t\t        <td width=\"35%\"></td>\r\n\t\t\t\t        <th width=\"15%\"></th>\r\n\t\t\t\t        <td width=\"35%\"></td>\r\n\t\t\t\t    </tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th width=\"15%\">\r\n\t\t                   ");
          // Each label cell is filled by two text tags: the field's label, then the shared colon
          // key.
          if (_jspx_meth_s_text_11(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t                   ");
          if (_jspx_meth_s_text_12(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t               \t</th>\r\n\t\t               \t<td width=\"35%\">\r\n                            ");
          // Source IP field, required, in the right half of the first row.
          if (_jspx_meth_s_ipField_0(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                     \t</td>                     \r\n\t\t                <th width=\"15%\">\r\n\t\t                \t");
          if (_jspx_meth_s_text_13(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t                    ");
          if (_jspx_meth_s_text_14(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("                   \t\r\n\t\t               \t</th>\r\n\t\t                <td width=\"35%\">\r\n\t\t\t\t\t\t\t");
          // Destination port field beside the source IP.
          if (_jspx_meth_s_numberField_0(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\t\t\t\t\t\t\r\n\t\t                </td>\r\n\t\t     \t\t</tr>                    \r\n\t\t\t\t\t<tr>\r\n                    \t<th width=\"15%\">\r\n                        \t");
          if (_jspx_meth_s_text_15(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                          \t");
          if (_jspx_meth_s_text_16(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n               \t\t\t</th>\r\n                   \t\t<td width=\"35%\">\r\n                        \t");
          // Read-only sampling mode selector in the second row.
          if (_jspx_meth_s_comboBox_0(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("  \r\n                      \t</td>\r\n                      \t<th width=\"15%\">\r\n                        \t");
          if (_jspx_meth_s_text_17(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                       \t\t");
          if (_jspx_meth_s_text_18(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                       \t</th>\r\n                     \t<td width=\"35%\">\r\n\t                    \t");
          // Sample ratio field beside the sampling mode.
          if (_jspx_meth_s_numberField_1(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n                    \t</td>\r\n        \t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t                   <th width=\"15%\">\r\n\t                       ");
          if (_jspx_meth_s_text_19(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                       ");
          if (_jspx_meth_s_text_20(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                   </th>\r\n\t                   <td width=\"85%\" colspan=\"3\">\r\n\t                       ");
          // Age time field spanning three columns, followed by the allowed range hint and a
          // required-field star.
          if (_jspx_meth_s_numberField_2(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          // The hint reads as 0 with the label from the next tag, or 30 to 1800 seconds, the same
          // ranges that validateAgeTime accepts.
          out.write("\r\n\t                        （0：");
          if (_jspx_meth_s_text_21(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("，30-1800）s\r\n\t                        &nbsp;<span class=\"rendar-star\">*</span>\r\n\t                   </td>\r\n\t               </tr>\r\n\t               <tr>\r\n\t                   <th valign=\"top\" width=\"15%\">\r\n\t                       ");
          if (_jspx_meth_s_text_22(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                       ");
          if (_jspx_meth_s_text_23(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                   </th>\r\n\t                   <td width=\"35%\" colspan=\"1\">\r\n\t                       ");
          // Inbound list text area, followed by the prompt text shared with the outbound area.
          if (_jspx_meth_s_textarea_0(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                        ");
          if (_jspx_meth_s_text_24(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                   </td>\r\n\t                   <th valign=\"top\" width=\"15%\">\r\n\t                       ");
          if (_jspx_meth_s_text_25(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                       ");
          if (_jspx_meth_s_text_26(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                   </th>\r\n\t                   <td width=35%\" colspan=\"1\">\r\n\t                       ");
          // Outbound list text area in the last cell of the row, followed by the same prompt text.
          if (_jspx_meth_s_textarea_1(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                        ");
          if (_jspx_meth_s_text_27(_jspx_th_v_form_0, _jspx_page_context))
            return true;
          out.write("\r\n\t                   </td>\r\n\t               </tr>\r\n\t               \r\n\t\t\t\t</table>\r\n\t\t\t");
          // The form body is written once unless the handler asks to repeat it.
          int evalDoAfterBody = _jspx_th_v_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the form's body buffer only when one was pushed, keeping the writer stack balanced
        // with the push above.
        if (_jspx_eval_v_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_v_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_v_form_onEnter_name_id_focus.reuse(_jspx_th_v_form_0);
      _jspx_th_v_form_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_v_form_0, _jsp_getInstanceManager(), _jspx_th_v_form_0_reused);
    }
    return false;
  }

  /**
   * Hidden field bound to aticDeviceRouter.moId, with the element id moId.
   */
  private boolean _jspx_meth_s_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_s_hidden_0 = (org.apache.struts2.views.jsp.ui.HiddenTag) _jspx_tagPool_s_hidden_name_id_nobody.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_s_hidden_0_reused = false;
    try {
      _jspx_th_s_hidden_0.setPageContext(_jspx_page_context);
      // The form handler is the parent, so the field is rendered as part of flowForm and posted
      // with it.
      _jspx_th_s_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_hidden_0.setName("aticDeviceRouter.moId");
      _jspx_th_s_hidden_0.setId("moId");
      _jspx_th_s_hidden_0.doStartTag();
      if (_jspx_th_s_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_hidden_name_id_nobody.reuse(_jspx_th_s_hidden_0);
      _jspx_th_s_hidden_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_hidden_0, _jsp_getInstanceManager(), _jspx_th_s_hidden_0_reused);
    }
    return false;
  }

  /**
   * Hidden field bound to aticDeviceRouter.cpuOid; its value is taken from the value stack and
   * posted back unchanged.
   */
  private boolean _jspx_meth_s_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_s_hidden_1 = (org.apache.struts2.views.jsp.ui.HiddenTag) _jspx_tagPool_s_hidden_name_id_nobody.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_s_hidden_1_reused = false;
    try {
      _jspx_th_s_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_s_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_hidden_1.setName("aticDeviceRouter.cpuOid");
      _jspx_th_s_hidden_1.setId("cpuOid");
      _jspx_th_s_hidden_1.doStartTag();
      if (_jspx_th_s_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_hidden_name_id_nobody.reuse(_jspx_th_s_hidden_1);
      _jspx_th_s_hidden_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_hidden_1, _jsp_getInstanceManager(), _jspx_th_s_hidden_1_reused);
    }
    return false;
  }

  /**
   * Hidden field bound to aticDeviceRouter.memeryOid, using the same pool and lifecycle as the
   * other two hidden fields.
   */
  private boolean _jspx_meth_s_hidden_2(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:hidden
    org.apache.struts2.views.jsp.ui.HiddenTag _jspx_th_s_hidden_2 = (org.apache.struts2.views.jsp.ui.HiddenTag) _jspx_tagPool_s_hidden_name_id_nobody.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    boolean _jspx_th_s_hidden_2_reused = false;
    try {
      _jspx_th_s_hidden_2.setPageContext(_jspx_page_context);
      _jspx_th_s_hidden_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_hidden_2.setName("aticDeviceRouter.memeryOid");
      _jspx_th_s_hidden_2.setId("memeryOid");
      _jspx_th_s_hidden_2.doStartTag();
      if (_jspx_th_s_hidden_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_hidden_name_id_nobody.reuse(_jspx_th_s_hidden_2);
      _jspx_th_s_hidden_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_hidden_2, _jsp_getInstanceManager(), _jspx_th_s_hidden_2_reused);
    }
    return false;
  }

  /**
   * Label for the source IP field. Unlike the script messages, its name is a %{getText(...)}
   * expression rather than a bare key.
   */
  private boolean _jspx_meth_s_text_11(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_11 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_11_reused = false;
    try {
      _jspx_th_s_text_11.setPageContext(_jspx_page_context);
      _jspx_th_s_text_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_11.setName("%{getText('vsm.secne.ddos.device.flow.flowSrcIp')}");
      _jspx_th_s_text_11.doStartTag();
      if (_jspx_th_s_text_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_11);
      _jspx_th_s_text_11_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_11, _jsp_getInstanceManager(), _jspx_th_s_text_11_reused);
    }
    return false;
  }

  /**
   * Shared colon after the source IP label; the same key closes every label in the table.
   */
  private boolean _jspx_meth_s_text_12(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_12 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_12_reused = false;
    try {
      _jspx_th_s_text_12.setPageContext(_jspx_page_context);
      _jspx_th_s_text_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_12.setName("lego.lab.com.colon");
      _jspx_th_s_text_12.doStartTag();
      if (_jspx_th_s_text_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_12);
      _jspx_th_s_text_12_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_12, _jsp_getInstanceManager(), _jspx_th_s_text_12_reused);
    }
    return false;
  }

  /**
   * Source IP field bound to aticDeviceRouter.flowSrcIp. It is required, with one message for an
   * empty value and another for a malformed address.
   */
  private boolean _jspx_meth_s_ipField_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:ipfield
    com.hs.lego.ui.tag.IpFieldTag _jspx_th_s_ipField_0 = (com.hs.lego.ui.tag.IpFieldTag) _jspx_tagPool_s_ipField_required_numErrText_name_id_blankText_nobody.get(com.hs.lego.ui.tag.IpFieldTag.class);
    boolean _jspx_th_s_ipField_0_reused = false;
    try {
      _jspx_th_s_ipField_0.setPageContext(_jspx_page_context);
      _jspx_th_s_ipField_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_ipField_0.setId("flowSrcIp");
      _jspx_th_s_ipField_0.setName("aticDeviceRouter.flowSrcIp");
      _jspx_th_s_ipField_0.setRequired("true");
      _jspx_th_s_ipField_0.setNumErrText("%{getText('lego.lab.discovery.ver.ipError')}");
      _jspx_th_s_ipField_0.setBlankText("%{getText('vsm.secne.ddos.device.flow.flowSrcIp.notnull')}");
      // Unlike the other field helpers, this one goes through the full body protocol, although its
      // body is only whitespace.
      int _jspx_eval_s_ipField_0 = _jspx_th_s_ipField_0.doStartTag();
      if (_jspx_eval_s_ipField_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_s_ipField_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_ipField_0);
        }
        do {
          out.write("\r\n                           \t");
          int evalDoAfterBody = _jspx_th_s_ipField_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops only when a body buffer was pushed for this field, mirroring the earlier check.
        if (_jspx_eval_s_ipField_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_ipField_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_ipField_required_numErrText_name_id_blankText_nobody.reuse(_jspx_th_s_ipField_0);
      _jspx_th_s_ipField_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_ipField_0, _jsp_getInstanceManager(), _jspx_th_s_ipField_0_reused);
    }
    return false;
  }

  /**
   * Label for the destination port field.
   */
  private boolean _jspx_meth_s_text_13(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_13 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_13_reused = false;
    try {
      _jspx_th_s_text_13.setPageContext(_jspx_page_context);
      _jspx_th_s_text_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_13.setName("%{getText('vsm.secne.ddos.device.flow.flowDstPort')}");
      _jspx_th_s_text_13.doStartTag();
      if (_jspx_th_s_text_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_13);
      _jspx_th_s_text_13_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_13, _jsp_getInstanceManager(), _jspx_th_s_text_13_reused);
    }
    return false;
  }

  /**
   * Colon after the destination port label.
   */
  private boolean _jspx_meth_s_text_14(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_14 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_14_reused = false;
    try {
      _jspx_th_s_text_14.setPageContext(_jspx_page_context);
      _jspx_th_s_text_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_14.setName("lego.lab.com.colon");
      _jspx_th_s_text_14.doStartTag();
      if (_jspx_th_s_text_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_14);
      _jspx_th_s_text_14_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_14, _jsp_getInstanceManager(), _jspx_th_s_text_14_reused);
    }
    return false;
  }

  /**
   * Destination port field: required, positive, at most 5 characters and within 1 to 65535. For
   * example, 443 passes, while 0 is below the minimum and 65536 fits the length but exceeds the
   * maximum.
   */
  private boolean _jspx_meth_s_numberField_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:numberfield
    com.hs.lego.ui.tag.NumberFieldTag _jspx_th_s_numberField_0 = (com.hs.lego.ui.tag.NumberFieldTag) _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText.get(com.hs.lego.ui.tag.NumberFieldTag.class);
    boolean _jspx_th_s_numberField_0_reused = false;
    try {
      _jspx_th_s_numberField_0.setPageContext(_jspx_page_context);
      _jspx_th_s_numberField_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_numberField_0.setName("aticDeviceRouter.flowDstPort");
      _jspx_th_s_numberField_0.setId("flowDstPort");
      // Five characters are enough for the largest allowed value, 65535.
      _jspx_th_s_numberField_0.setMaxlength("5");
      _jspx_th_s_numberField_0.setPositive("true");
      _jspx_th_s_numberField_0.setRequired("true");
      _jspx_th_s_numberField_0.setBlankText("%{getText('lego.ver.com.required')}");
      _jspx_th_s_numberField_0.setMinValue("1");
      _jspx_th_s_numberField_0.setMaxValue("65535");
      _jspx_th_s_numberField_0.setNumErrText("%{getText('lego.ver.template.port')}");
      _jspx_th_s_numberField_0.doStartTag();
      if (_jspx_th_s_numberField_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText.reuse(_jspx_th_s_numberField_0);
      _jspx_th_s_numberField_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_numberField_0, _jsp_getInstanceManager(), _jspx_th_s_numberField_0_reused);
    }
    return false;
  }

  /**
   * Label for the sampling mode selector.
   */
  private boolean _jspx_meth_s_text_15(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_15 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_15_reused = false;
    try {
      _jspx_th_s_text_15.setPageContext(_jspx_page_context);
      _jspx_th_s_text_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_15.setName("%{getText('vsm.secne.ddos.device.flow.sampleMode')}");
      _jspx_th_s_text_15.doStartTag();
      if (_jspx_th_s_text_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_15);
      _jspx_th_s_text_15_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_15, _jsp_getInstanceManager(), _jspx_th_s_text_15_reused);
    }
    return false;
  }

  /**
   * Colon after the sampling mode label.
   */
  private boolean _jspx_meth_s_text_16(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_16 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_16_reused = false;
    try {
      _jspx_th_s_text_16.setPageContext(_jspx_page_context);
      _jspx_th_s_text_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_16.setName("lego.lab.com.colon");
      _jspx_th_s_text_16.doStartTag();
      if (_jspx_th_s_text_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_16);
      _jspx_th_s_text_16_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_16, _jsp_getInstanceManager(), _jspx_th_s_text_16_reused);
    }
    return false;
  }

  /**
   * Read-only sampling mode selector filled from sampleModeList, using each item's value and label
   * fields. The posted name is aticDeviceRouter.sampleMode.
   */
  private boolean _jspx_meth_s_comboBox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:combobox
    com.hs.lego.ui.tag.ComboBoxTag _jspx_th_s_comboBox_0 = (com.hs.lego.ui.tag.ComboBoxTag) _jspx_tagPool_s_comboBox_value_simpleData_readonly_name_id_combValue_combName_displayField_cssClass_valueField_nobody.get(com.hs.lego.ui.tag.ComboBoxTag.class);
    boolean _jspx_th_s_comboBox_0_reused = false;
    try {
      _jspx_th_s_comboBox_0.setPageContext(_jspx_page_context);
      _jspx_th_s_comboBox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_comboBox_0.setId("sampleModeCombobox");
      _jspx_th_s_comboBox_0.setReadonly("true");
      _jspx_th_s_comboBox_0.setSimpleData("sampleModeList");
      _jspx_th_s_comboBox_0.setValueField("value");
      _jspx_th_s_comboBox_0.setDisplayField("label");
      _jspx_th_s_comboBox_0.setCombName("aticDeviceRouter.sampleMode");
      // Chooses the displayed text: sampleMode equal to 1 shows the manual label, and any other
      // value shows the automatic label, as does an unset one since it does not equal 1.
      _jspx_th_s_comboBox_0.setValue("%{aticDeviceRouter.sampleMode==1?getText('vsm.secne.ddos.device.flow.manual'):getText('vsm.secne.ddos.device.flow.automatic')}");
      // The raw sampleMode value is what the selector holds, independent of the displayed text
      // chosen above.
      _jspx_th_s_comboBox_0.setCombValue("%{aticDeviceRouter.sampleMode}");
      _jspx_th_s_comboBox_0.setCssClass("txt");
      _jspx_th_s_comboBox_0.doStartTag();
      if (_jspx_th_s_comboBox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_comboBox_value_simpleData_readonly_name_id_combValue_combName_displayField_cssClass_valueField_nobody.reuse(_jspx_th_s_comboBox_0);
      _jspx_th_s_comboBox_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_comboBox_0, _jsp_getInstanceManager(), _jspx_th_s_comboBox_0_reused);
    }
    return false;
  }

  /**
   * Label for the sample ratio field.
   */
  private boolean _jspx_meth_s_text_17(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_17 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_17_reused = false;
    try {
      _jspx_th_s_text_17.setPageContext(_jspx_page_context);
      _jspx_th_s_text_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_17.setName("%{getText('vsm.secne.ddos.device.flow.sampleRatio')}");
      _jspx_th_s_text_17.doStartTag();
      if (_jspx_th_s_text_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_17);
      _jspx_th_s_text_17_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_17, _jsp_getInstanceManager(), _jspx_th_s_text_17_reused);
    }
    return false;
  }

  /**
   * Colon after the sample ratio label.
   */
  private boolean _jspx_meth_s_text_18(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_18 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_18_reused = false;
    try {
      _jspx_th_s_text_18.setPageContext(_jspx_page_context);
      _jspx_th_s_text_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_18.setName("lego.lab.com.colon");
      _jspx_th_s_text_18.doStartTag();
      if (_jspx_th_s_text_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_18);
      _jspx_th_s_text_18_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_18, _jsp_getInstanceManager(), _jspx_th_s_text_18_reused);
    }
    return false;
  }

  /**
   * Sample ratio field with the same limits and messages as the destination port: required,
   * positive, up to 5 characters, 1 to 65535.
   */
  private boolean _jspx_meth_s_numberField_1(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:numberfield
    com.hs.lego.ui.tag.NumberFieldTag _jspx_th_s_numberField_1 = (com.hs.lego.ui.tag.NumberFieldTag) _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText.get(com.hs.lego.ui.tag.NumberFieldTag.class);
    boolean _jspx_th_s_numberField_1_reused = false;
    try {
      _jspx_th_s_numberField_1.setPageContext(_jspx_page_context);
      _jspx_th_s_numberField_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_numberField_1.setName("aticDeviceRouter.sampleRatio");
      _jspx_th_s_numberField_1.setId("sampleRatio");
      _jspx_th_s_numberField_1.setMaxlength("5");
      _jspx_th_s_numberField_1.setPositive("true");
      _jspx_th_s_numberField_1.setRequired("true");
      _jspx_th_s_numberField_1.setBlankText("%{getText('lego.ver.com.required')}");
      _jspx_th_s_numberField_1.setMinValue("1");
      _jspx_th_s_numberField_1.setMaxValue("65535");
      _jspx_th_s_numberField_1.setNumErrText("%{getText('lego.ver.template.port')}");
      _jspx_th_s_numberField_1.doStartTag();
      if (_jspx_th_s_numberField_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_numberField_required_positive_name_maxlength_id_blankText_nobody_minValue_maxValue_numErrText.reuse(_jspx_th_s_numberField_1);
      _jspx_th_s_numberField_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_numberField_1, _jsp_getInstanceManager(), _jspx_th_s_numberField_1_reused);
    }
    return false;
  }

  /**
   * Label for the age time field.
   */
  private boolean _jspx_meth_s_text_19(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_19 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_19_reused = false;
    try {
      _jspx_th_s_text_19.setPageContext(_jspx_page_context);
      _jspx_th_s_text_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_19.setName("%{getText('vsm.secne.ddos.device.flow.ageTime')}");
      _jspx_th_s_text_19.doStartTag();
      if (_jspx_th_s_text_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_19);
      _jspx_th_s_text_19_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_19, _jsp_getInstanceManager(), _jspx_th_s_text_19_reused);
    }
    return false;
  }

  /**
   * Colon after the age time label.
   */
  private boolean _jspx_meth_s_text_20(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_20 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_20_reused = false;
    try {
      _jspx_th_s_text_20.setPageContext(_jspx_page_context);
      _jspx_th_s_text_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_20.setName("lego.lab.com.colon");
      _jspx_th_s_text_20.doStartTag();
      if (_jspx_th_s_text_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_20);
      _jspx_th_s_text_20_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_20, _jsp_getInstanceManager(), _jspx_th_s_text_20_reused);
    }
    return false;
  }

  /**
   * Age time field: not required, at most 4 characters, between 0 and 1800, plus validateAgeTime,
   * which also excludes 1 to 29. For example, 0, 30 and 1800 pass, while 10 and 1801 fail.
   */
  private boolean _jspx_meth_s_numberField_2(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:numberfield
    com.hs.lego.ui.tag.NumberFieldTag _jspx_th_s_numberField_2 = (com.hs.lego.ui.tag.NumberFieldTag) _jspx_tagPool_s_numberField_validator_required_numErrText_positive_name_maxlength_id_blankText_nobody_minValue_maxValue.get(com.hs.lego.ui.tag.NumberFieldTag.class);
    boolean _jspx_th_s_numberField_2_reused = false;
    try {
      _jspx_th_s_numberField_2.setPageContext(_jspx_page_context);
      _jspx_th_s_numberField_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_numberField_2.setName("aticDeviceRouter.ageTime");
      _jspx_th_s_numberField_2.setId("ageTime");
      // Four characters are enough for the largest allowed value, 1800.
      _jspx_th_s_numberField_2.setMaxlength("4");
      _jspx_th_s_numberField_2.setPositive("true");
      _jspx_th_s_numberField_2.setRequired("false");
      _jspx_th_s_numberField_2.setBlankText("%{getText('lego.ver.com.required')}");
      _jspx_th_s_numberField_2.setMinValue("0");
      _jspx_th_s_numberField_2.setMaxValue("1800");
      // The name of a script function defined in the head; the field calls it in addition to the
      // range checks.
      _jspx_th_s_numberField_2.setValidator("validateAgeTime()");
      _jspx_th_s_numberField_2.setNumErrText("%{getText('vsm.secne.ddos.device.flow.ageTime.numErrText')}");
      _jspx_th_s_numberField_2.doStartTag();
      if (_jspx_th_s_numberField_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_numberField_validator_required_numErrText_positive_name_maxlength_id_blankText_nobody_minValue_maxValue.reuse(_jspx_th_s_numberField_2);
      _jspx_th_s_numberField_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_numberField_2, _jsp_getInstanceManager(), _jspx_th_s_numberField_2_reused);
    }
    return false;
  }

  /**
   * Text shown next to the 0 in the age time hint.
   */
  private boolean _jspx_meth_s_text_21(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_21 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_21_reused = false;
    try {
      _jspx_th_s_text_21.setPageContext(_jspx_page_context);
      _jspx_th_s_text_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_21.setName("%{getText('vsm.secne.ddos.device.ageTime.alert')}");
      _jspx_th_s_text_21.doStartTag();
      if (_jspx_th_s_text_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_21);
      _jspx_th_s_text_21_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_21, _jsp_getInstanceManager(), _jspx_th_s_text_21_reused);
    }
    return false;
  }

  /**
   * Label for the inbound list.
   */
  private boolean _jspx_meth_s_text_22(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_22 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_22_reused = false;
    try {
      _jspx_th_s_text_22.setPageContext(_jspx_page_context);
      _jspx_th_s_text_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_22.setName("%{getText('vsm.secne.ddos.device.inbound.name')}");
      _jspx_th_s_text_22.doStartTag();
      if (_jspx_th_s_text_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_22);
      _jspx_th_s_text_22_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_22, _jsp_getInstanceManager(), _jspx_th_s_text_22_reused);
    }
    return false;
  }

  /**
   * Colon after the inbound label.
   */
  private boolean _jspx_meth_s_text_23(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_23 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_23_reused = false;
    try {
      _jspx_th_s_text_23.setPageContext(_jspx_page_context);
      _jspx_th_s_text_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_23.setName("lego.lab.com.colon");
      _jspx_th_s_text_23.doStartTag();
      if (_jspx_th_s_text_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_23);
      _jspx_th_s_text_23_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_23, _jsp_getInstanceManager(), _jspx_th_s_text_23_reused);
    }
    return false;
  }

  /**
   * Inbound list text area: optional, up to 255 characters, 145 by 140 in size, checked by
   * validateInbound and by the pattern set below.
   */
  private boolean _jspx_meth_s_textarea_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:textarea
    com.hs.lego.ui.tag.TextAreaTag _jspx_th_s_textarea_0 = (com.hs.lego.ui.tag.TextAreaTag) _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody.get(com.hs.lego.ui.tag.TextAreaTag.class);
    boolean _jspx_th_s_textarea_0_reused = false;
    try {
      _jspx_th_s_textarea_0.setPageContext(_jspx_page_context);
      _jspx_th_s_textarea_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_textarea_0.setName("aticDeviceRouter.inbound");
      _jspx_th_s_textarea_0.setId("inbound");
      _jspx_th_s_textarea_0.setMaxlength("255");
      _jspx_th_s_textarea_0.setWidth("145");
      _jspx_th_s_textarea_0.setHeight("140");
      _jspx_th_s_textarea_0.setRequired("false");
      _jspx_th_s_textarea_0.setValidator("validateInbound()");
      // Each entry is a name from the characters in the bracket, a colon and a port from 1 to
      // 65535 without a leading zero, with entries separated by newlines. For example, www:80 on
      // one line and mail:25 on the next pass, while www:0, www:080 and www:65536 fail. An empty
      // value matches because the group may repeat zero times.
      _jspx_th_s_textarea_0.setRegex("/^([\\w|\\-|!|@|.|+|}|{|/]+:((6553[0-5])|(655[0-2]\\d)|(65[0-4]\\d{2})|(6[0-4]\\d{3})|([1-5]\\d{4})|([1-9]\\d{0,3}))[\\n]?)*$/");
      // Shown when the pattern above does not match; the outbound area uses the same message.
      _jspx_th_s_textarea_0.setRegexText("%{getText('vsm.secne.ddos.device.flow.bound.ErrText')}");
      _jspx_th_s_textarea_0.doStartTag();
      if (_jspx_th_s_textarea_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody.reuse(_jspx_th_s_textarea_0);
      _jspx_th_s_textarea_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_textarea_0, _jsp_getInstanceManager(), _jspx_th_s_textarea_0_reused);
    }
    return false;
  }

  /**
   * Prompt under the inbound area describing the expected entry format.
   */
  private boolean _jspx_meth_s_text_24(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_24 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_24_reused = false;
    try {
      _jspx_th_s_text_24.setPageContext(_jspx_page_context);
      _jspx_th_s_text_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_24.setName("%{getText('vsm.secne.ddos.device.flow.bound.prompt.info')}");
      _jspx_th_s_text_24.doStartTag();
      if (_jspx_th_s_text_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_24);
      _jspx_th_s_text_24_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_24, _jsp_getInstanceManager(), _jspx_th_s_text_24_reused);
    }
    return false;
  }

  /**
   * Label for the outbound list.
   */
  private boolean _jspx_meth_s_text_25(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_25 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_25_reused = false;
    try {
      _jspx_th_s_text_25.setPageContext(_jspx_page_context);
      _jspx_th_s_text_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_25.setName("%{getText('vsm.secne.ddos.device.outbound.name')}");
      _jspx_th_s_text_25.doStartTag();
      if (_jspx_th_s_text_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_25);
      _jspx_th_s_text_25_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_25, _jsp_getInstanceManager(), _jspx_th_s_text_25_reused);
    }
    return false;
  }

  /**
   * Colon after the outbound label.
   */
  private boolean _jspx_meth_s_text_26(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_26 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_26_reused = false;
    try {
      _jspx_th_s_text_26.setPageContext(_jspx_page_context);
      _jspx_th_s_text_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_26.setName("lego.lab.com.colon");
      _jspx_th_s_text_26.doStartTag();
      if (_jspx_th_s_text_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_26);
      _jspx_th_s_text_26_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_26, _jsp_getInstanceManager(), _jspx_th_s_text_26_reused);
    }
    return false;
  }

  /**
   * Outbound list text area with the same size, length, pattern and error text as the inbound one,
   * but checked by validateOutbound.
   */
  private boolean _jspx_meth_s_textarea_1(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:textarea
    com.hs.lego.ui.tag.TextAreaTag _jspx_th_s_textarea_1 = (com.hs.lego.ui.tag.TextAreaTag) _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody.get(com.hs.lego.ui.tag.TextAreaTag.class);
    boolean _jspx_th_s_textarea_1_reused = false;
    try {
      _jspx_th_s_textarea_1.setPageContext(_jspx_page_context);
      _jspx_th_s_textarea_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_textarea_1.setName("aticDeviceRouter.outbound");
      _jspx_th_s_textarea_1.setId("outbound");
      _jspx_th_s_textarea_1.setMaxlength("255");
      _jspx_th_s_textarea_1.setWidth("145");
      _jspx_th_s_textarea_1.setHeight("140");
      _jspx_th_s_textarea_1.setRequired("false");
      _jspx_th_s_textarea_1.setValidator("validateOutbound()");
      _jspx_th_s_textarea_1.setRegex("/^([\\w|\\-|!|@|.|+|}|{|/]+:((6553[0-5])|(655[0-2]\\d)|(65[0-4]\\d{2})|(6[0-4]\\d{3})|([1-5]\\d{4})|([1-9]\\d{0,3}))[\\n]?)*$/");
      _jspx_th_s_textarea_1.setRegexText("%{getText('vsm.secne.ddos.device.flow.bound.ErrText')}");
      _jspx_th_s_textarea_1.doStartTag();
      if (_jspx_th_s_textarea_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_textarea_regexText_required_regex_name_maxlength_id_validator_width_height_nobody.reuse(_jspx_th_s_textarea_1);
      _jspx_th_s_textarea_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_textarea_1, _jsp_getInstanceManager(), _jspx_th_s_textarea_1_reused);
    }
    return false;
  }

  /**
   * Prompt under the outbound area; same key as the inbound prompt.
   */
  private boolean _jspx_meth_s_text_27(javax.servlet.jsp.tagext.JspTag _jspx_th_v_form_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  s:text
    org.apache.struts2.views.jsp.TextTag _jspx_th_s_text_27 = (org.apache.struts2.views.jsp.TextTag) _jspx_tagPool_s_text_name_nobody.get(org.apache.struts2.views.jsp.TextTag.class);
    boolean _jspx_th_s_text_27_reused = false;
    try {
      _jspx_th_s_text_27.setPageContext(_jspx_page_context);
      _jspx_th_s_text_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_form_0);
      _jspx_th_s_text_27.setName("%{getText('vsm.secne.ddos.device.flow.bound.prompt.info')}");
      _jspx_th_s_text_27.doStartTag();
      if (_jspx_th_s_text_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_text_name_nobody.reuse(_jspx_th_s_text_27);
      _jspx_th_s_text_27_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_s_text_27, _jsp_getInstanceManager(), _jspx_th_s_text_27_reused);
    }
    return false;
  }

  /**
   * Writes the button area below the form, holding the confirm and close buttons.
   */
  private boolean _jspx_meth_v_buttonArea_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_window_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:buttonArea
    com.hs.lego.ui.tag.ButtonAreaTag _jspx_th_v_buttonArea_0 = (com.hs.lego.ui.tag.ButtonAreaTag) _jspx_tagPool_v_buttonArea.get(com.hs.lego.ui.tag.ButtonAreaTag.class);
    boolean _jspx_th_v_buttonArea_0_reused = false;
    try {
      _jspx_th_v_buttonArea_0.setPageContext(_jspx_page_context);
      _jspx_th_v_buttonArea_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_window_0);
      // The button area uses the same body protocol as the window and form.
      int _jspx_eval_v_buttonArea_0 = _jspx_th_v_buttonArea_0.doStartTag();
      if (_jspx_eval_v_buttonArea_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_v_buttonArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_v_buttonArea_0);
        }
        do {
          out.write("\r\n\t\t\t\t");
          // Buttons receive the button area handler as parent, not the window.
          if (_jspx_meth_v_button_0(_jspx_th_v_buttonArea_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_v_button_1(_jspx_th_v_buttonArea_0, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_v_buttonArea_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_v_buttonArea_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Restores the window's writer so any later window body output goes to the right place.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_v_buttonArea_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_v_buttonArea.reuse(_jspx_th_v_buttonArea_0);
      _jspx_th_v_buttonArea_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_v_buttonArea_0, _jsp_getInstanceManager(), _jspx_th_v_buttonArea_0_reused);
    }
    return false;
  }

  /**
   * Confirm button that runs save(), the existence check followed by the form post.
   */
  private boolean _jspx_meth_v_button_0(javax.servlet.jsp.tagext.JspTag _jspx_th_v_buttonArea_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_v_button_0 = (com.hs.lego.ui.tag.ButtonTag) _jspx_tagPool_s_button_value_onclick_id_nobody.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_v_button_0_reused = false;
    try {
      _jspx_th_v_button_0.setPageContext(_jspx_page_context);
      _jspx_th_v_button_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_buttonArea_0);
      _jspx_th_v_button_0.setValue("%{getText('secne.public.button.flow.confirm')}");
      _jspx_th_v_button_0.setId("btnConfirm");
      _jspx_th_v_button_0.setOnclick("save()");
      _jspx_th_v_button_0.doStartTag();
      if (_jspx_th_v_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_button_value_onclick_id_nobody.reuse(_jspx_th_v_button_0);
      _jspx_th_v_button_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_v_button_0, _jsp_getInstanceManager(), _jspx_th_v_button_0_reused);
    }
    return false;
  }

  /**
   * Close button that runs closeWindow(), which closes the dialog through the parent frame without
   * saving.
   */
  private boolean _jspx_meth_v_button_1(javax.servlet.jsp.tagext.JspTag _jspx_th_v_buttonArea_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  lego:button
    com.hs.lego.ui.tag.ButtonTag _jspx_th_v_button_1 = (com.hs.lego.ui.tag.ButtonTag) _jspx_tagPool_s_button_value_onclick_id_nobody.get(com.hs.lego.ui.tag.ButtonTag.class);
    boolean _jspx_th_v_button_1_reused = false;
    try {
      _jspx_th_v_button_1.setPageContext(_jspx_page_context);
      _jspx_th_v_button_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_v_buttonArea_0);
      _jspx_th_v_button_1.setValue("%{getText('lego.lab.com.close')}");
      _jspx_th_v_button_1.setId("btnCancel");
      _jspx_th_v_button_1.setOnclick("closeWindow()");
      _jspx_th_v_button_1.doStartTag();
      if (_jspx_th_v_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_s_button_value_onclick_id_nobody.reuse(_jspx_th_v_button_1);
      _jspx_th_v_button_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_v_button_1, _jsp_getInstanceManager(), _jspx_th_v_button_1_reused);
    }
    return false;
  }
}
