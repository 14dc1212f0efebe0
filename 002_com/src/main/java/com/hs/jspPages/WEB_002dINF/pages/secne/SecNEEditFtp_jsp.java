/*
 * Renders the dialog for editing a managed object's FTP or SFTP settings and ships the browser
 * script that drives it. _jspService writes the HTML and JavaScript in order, and calls one
 * private helper per custom tag wherever a localized message, URL, property value or form widget
 * must appear. Every helper takes a handler from a per-instance pool, sets its attributes, runs
 * it, and returns true only when the tag asks to skip the rest of the page, which makes each
 * caller stop at once. _jspInit must have run before any request because it creates the pools, and
 * _jspDestroy releases the same pools.
 */
package com.hs.jspPages.WEB_002dINF.pages.secne;

import com.hs.lego.ui.tag.ButtonAreaTag;
import com.hs.lego.ui.tag.ButtonTag;
import com.hs.lego.ui.tag.ComboBoxTag;
import com.hs.lego.ui.tag.FormTag;
import com.hs.lego.ui.tag.NumberFieldTag;
import com.hs.lego.ui.tag.SecoPasswordTag;
import com.hs.lego.ui.tag.SwebHeadTag;
import com.hs.lego.ui.tag.TextFieldTag;
import com.hs.lego.ui.tag.WindowTag;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.PropertyTag;
import org.apache.struts2.views.jsp.TextTag;
import org.apache.struts2.views.jsp.URLTag;
import org.apache.tomcat.InstanceManager;

/**
 * A servlet built from the page. The JSP base class calls _jspInit once, _jspService once per
 * request and _jspDestroy at shutdown. JspSourceDependent lets the container ask which included
 * files this servlet depends on.
 */
public final class SecNEEditFtp_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Shared by every instance. It supplies the page context for each request and the JSP
   * application context from which the EL factory is read.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each statically included file to the modification time recorded for it, in milliseconds.
   * The container compares that time with the file's current one to decide whether this page is
   * out of date.
   */
  private static Map<String, Long> dependants = new HashMap(1);
  /**
   * Each pool holds reusable handlers for one tag class used with one exact set of attributes.
   * Because every handler taken from a pool gets that whole attribute set reassigned, a reused
   * handler never keeps a value from its last use. Uses that share a class and an attribute set
   * share a pool: the text pool serves all nineteen message lookups, the URL pool both URL tags,
   * and the button pool all three buttons.
   */
  private TagHandlerPool headExtendNobodyPool;
  private TagHandlerPool textNameNobodyPool;
  private TagHandlerPool propertyValueNobodyPool;
  private TagHandlerPool urlValueIncludeParamsNobodyPool;
  private TagHandlerPool windowPool;
  private TagHandlerPool formOnEnterNameIdPool;
  /**
   * Serves the protocol-type combo box, the only tag that uses this combination of attributes.
   */
  private TagHandlerPool comboBoxValueSimpleDataReadonlyOncmbselectNameItemsHeightIdCombNamePool;
  private TagHandlerPool numberFieldValueRequiredPositiveNumErrTextNameMinValueMaxlengthMaxValueIdBlankTextNobodyPool;
  private TagHandlerPool textFieldRequiredRegexTextRegexNameMaxlengthIdBlankTextNobodyPool;
  private TagHandlerPool secoPasswordValidatorRequiredNameMinlengthMinLengthTextMaxlengthIdBlankTextNobodyPool;
  private TagHandlerPool buttonAreaPool;
  private TagHandlerPool buttonValueOnclickIdNobodyPool;
  /**
   * Both fields are created lazily on first use. They are volatile so the double-checked locking
   * in the two getters publishes a fully built object to other request threads.
   */
  private volatile ExpressionFactory elExpressionFactory;
  private volatile InstanceManager jspInstanceManager;

  static {
    // Registers the included header file under its recorded modification time, so editing the
    // header marks this page as stale.
    dependants.put("/pages/common/header.jsp", 1582079555233L);
  }

  /**
   * Returns the live static map rather than a copy, so callers must not modify it.
   */
  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  /**
   * Looks the EL expression factory up from the servlet context only once. The outer null test
   * avoids locking once the field is set, and the inner test, made under the lock, stops two
   * threads that raced past the first test from both assigning it.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (this.elExpressionFactory == null) {
      synchronized (this) {
        if (this.elExpressionFactory == null) {
          this.elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this.elExpressionFactory;
  }

  /**
   * Same double-checked lazy set-up as the factory getter. Every tag helper calls this from its
   * finally block, so the first request that releases a tag creates the instance manager.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (this.jspInstanceManager == null) {
      synchronized (this) {
        if (this.jspInstanceManager == null) {
          this.jspInstanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this.jspInstanceManager;
  }

  /**
   * Creates one pool per attribute combination from the servlet config. This must run before
   * _jspService, because every tag helper dereferences its pool without a null check.
   */
  public void _jspInit() {
    this.headExtendNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textNameNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.propertyValueNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.urlValueIncludeParamsNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.windowPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.formOnEnterNameIdPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.comboBoxValueSimpleDataReadonlyOncmbselectNameItemsHeightIdCombNamePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.numberFieldValueRequiredPositiveNumErrTextNameMinValueMaxlengthMaxValueIdBlankTextNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textFieldRequiredRegexTextRegexNameMaxlengthIdBlankTextNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.secoPasswordValidatorRequiredNameMinlengthMinLengthTextMaxlengthIdBlankTextNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.buttonAreaPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.buttonValueOnclickIdNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. A pool added to one of these two methods has to be
   * added to the other as well.
   */
  public void _jspDestroy() {
    this.headExtendNobodyPool.release();
    this.textNameNobodyPool.release();
    this.propertyValueNobodyPool.release();
    this.urlValueIncludeParamsNobodyPool.release();
    this.windowPool.release();
    this.formOnEnterNameIdPool.release();
    this.comboBoxValueSimpleDataReadonlyOncmbselectNameItemsHeightIdCombNamePool.release();
    this.numberFieldValueRequiredPositiveNumErrTextNameMinValueMaxlengthMaxValueIdBlankTextNobodyPool.release();
    this.textFieldRequiredRegexTextRegexNameMaxlengthIdBlankTextNobodyPool.release();
    this.secoPasswordValidatorRequiredNameMinlengthMinLengthTextMaxlengthIdBlankTextNobodyPool.release();
    this.buttonAreaPool.release();
    this.buttonValueOnclickIdNobodyPool.release();
  }

  /**
   * Writes the whole page in document order: head tag, script constants filled from message and
   * property tags, the client functions, then the window that holds the form and buttons. A true
   * result from any helper means a tag requested SKIP_PAGE, so the method returns at once and the
   * finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    SecNEEditFtp_jsp page = this;
    JspWriter _jspx_out = null;
    try {
      // The content type is set before the page context is obtained, so the writer it creates
      // encodes output as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      // Arguments in order: no error page URL, a session is required, an 8192-character buffer,
      // and autoflush on.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Writes a carriage return (13) and then a line feed (10) as single characters.
      out.write(13);
      out.write(10);
      out.write("\r\n\r\n");
      out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
      // The head tag runs before any script, so whatever it emits into the head comes before the
      // functions below.
      if (doHeadTag(pageContext)) return;
      // Each message tag writes its localized text straight between the double quotes of a
      // JavaScript string literal, which gives the script its constants.
      out.write("\r\n\t\t<script type=\"text/javascript\">\r\n\t\t    var UNSYNC_WITH_FTP = \"");
      if (doTextTag0(pageContext)) return;
      out.write("\";\r\n\t\t\tvar TESTOK = \"");
      if (doTextTag1(pageContext)) return;
      out.write("\";\r\n\t\t\tvar TESTFAIL = \"");
      if (doTextTag2(pageContext)) return;
      out.write("\";\r\n\t\t\tvar PRIKEYERROR = \"");
      if (doTextTag3(pageContext)) return;
      out.write("\";\r\n\t\t\tvar NONPRIKEY = \"");
      if (doTextTag4(pageContext)) return;
      // moId holds the value-stack property moid. It is later sent as moId to the URL check and as
      // moid to the test and save actions.
      out.write("\";\r\n            var moId = \"");
      if (doPropertyTag0(pageContext)) return;
      out.write("\";\r\n            var SAVE_FTP_SUCCESS = \"");
      if (doTextTag5(pageContext)) return;
      // On load the script stores the current combo value and display text so a cancelled change
      // can be rolled back. Choosing value 0 (FTP) shows a warning: yes keeps the choice and sets
      // the port to 21, and no restores the stored choice and its port. Trace: from SFTP (1),
      // picking FTP and then answering no sets the combo back to 1/SFTP with port 22. Choosing any
      // other value skips the prompt, stores the new choice and sets port 22.
      out.write("\";\r\n\t\t\tvar preComboVal;\r\n\t\t\tvar preCombDisplay;\r\n\t\t\tLegoTag.onLoad = function()\r\n\t\t\t{\r\n\t\t\t\tpreComboVal = LegoTag.getCombValue(\"combFtpType\");\r\n\t\t\t\tpreCombDisplay = LegoTag.getCombDisplay(\"combFtpType\");\r\n\t\t\t}\r\n\t\t\t\r\n            function onSelectCombFtpType()\r\n            {\r\n                var combValue = LegoTag.getCombValue(\"combFtpType\");\r\n                var arr_v1 = [UNSYNC_WITH_FTP, \"\", \"\"];\r\n                if (combValue == 0)\r\n                {\r\n                \tLegoTag.Msg.warning(arr_v1, function(btn) \r\n        \t\t\t{\r\n        \t\t\t\tif(btn == 'yes')\r\n        \t\t\t\t{\r\n        \t\t\t\t\tpreComboVal = combValue;\r\n\t\t\t\t\t\t\tpreCombDisplay = LegoTag.getCombDisplay(\"combFtpType\");\r\n                            document.getElementById(\"ftpPort\").value = 21;\r\n        \t\t\t\t}\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tLegoTag.setCombValue(\"combFtpType\", preComboVal, preCombDisplay);\r\n\t\t\t\t\t\t\tif (preComboVal == 0)\r\n\t\t\t                {\r\n\t\t\t\t\t\t\t    document.getElementById(\"ftpPort\").value = 21;\r\n\t\t\t                }\r\n\t\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\tdocument.getElementById(\"ftpPort\").value = 22;\r\n");
      // setFtpFocus tries again every 100 ms until focusing the combo stops throwing. btnValidate
      // first calls the URL built below with moId and ignores the response body. Only a successful
      // reply lets it validate the form, show the wait box and start the connection test.
      out.write("\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t});\r\n                }\r\n                else\r\n                {\r\n                \tpreComboVal = combValue;\r\n\t\t\t\t\tpreCombDisplay = LegoTag.getCombDisplay(\"combFtpType\");\r\n                    document.getElementById(\"ftpPort\").value = 22;\r\n                }\r\n            }\r\n            \r\n            \t\t\t\r\n\t\t\tfunction setFtpFocus(){\r\n\t\t\t\ttry{\r\n\t\t\t\t\tdocument.getElementById(\"combFtpType\").focus();\r\n\t\t\t\t}catch(e){\r\n\t\t\t\t\tsetTimeout(setFtpFocus,100);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tfunction btnValidate(){\r\n\t\t\t\tvar url = '");
      // Writes the existence-check URL into a single-quoted script string.
      if (doUrlTag0(pageContext)) return;
      // testConnection picks the success message for the selected protocol, 0 or 1, and returns
      // false for any other value without sending anything. It then posts the form plus moid to
      // the test action with a 60000 ms timeout. A reply counts as success only when its text
      // equals TESTOK exactly, so any other text or a transport failure shows TESTFAIL.
      out.write("';\r\n\t\t\t  \tLegoTag.Ajax.request( \r\n\t\t\t   \t{\r\n\t\t\t\t\turl : url,\r\n\t\t\t\t\tparams : {\r\n\t\t\t\t\t\tmoId : moId\r\n\t\t\t\t\t},\r\n\t\t\t\t\tsuccess : function(response) \r\n\t\t\t\t\t{\r\n                        var form = document.getElementById(\"ftpForm\");\r\n                        var validInfo = LegoTag.validFormResult(form, true, true);\r\n                        if (validInfo != null) {return; }\r\n\t\t\t\t\t\tLegoTag.Msg.wait();\r\n\t\t\t\t\t\ttestConnection(form);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction testConnection(form) \r\n\t\t\t{\r\n\t\t\t\tvar url = WEB_ROOT_ABS_PATH + \"/secne/NEProtocol/testFtpProtocol.do\";\r\n\t\t\t\tvar comboVal = LegoTag.getCombValue(\"combFtpType\");\r\n\t\t\t\tif(comboVal==0)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar TELTESTOK  = \"");
      // The FTP success text, used when the combo value is 0.
      if (doTextTag6(pageContext)) return;
      out.write("\";\r\n\t\t\t\t}\r\n\t\t\t\telse if(comboVal==1)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar TELTESTOK  = \"");
      // The SFTP success text, used when the combo value is 1.
      if (doTextTag7(pageContext)) return;
      // save repeats the same existence check and form validation, then posts the form with moid
      // to the save action.
      out.write("\";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\t\tLegoTag.Ajax.request( {\r\n\t\t\t\t\turl : url,\r\n\t\t\t\t\tmethod : 'post',\r\n\t\t\t\t\ttimeout:60000,\r\n\t\t\t\t\tform : form,\r\n\t\t\t\t\tparams : \r\n\t\t\t\t\t   {\r\n\t\t\t\t\t      moid : moId,\r\n\t\t\t\t\t   },\r\n\t\t\t\t\tsuccess : function(response, options) \r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar info = response.responseText;\r\n\t\t\t\t\t\tif(info==TESTOK)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tLegoTag.Msg.succeed(TELTESTOK);\r\n\t\t\t\t\t\t}\t\t\t\t\t\t\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tLegoTag.Msg.failed(TESTFAIL);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t},\r\n\t\t\t\t\tfailure: function() {\r\n\t\t\t\t\t\tLegoTag.Msg.failed(TESTFAIL);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n            function save()\r\n            {\r\n                var url = '");
      if (doUrlTag1(pageContext)) return;
      // This check passes when "success" appears anywhere in the reply text. Any other reply is
      // shown as is in a failure box.
      out.write("';\r\n                LegoTag.Ajax.request( \r\n                {\r\n                    url : url,\r\n                    params : {\r\n\t\t\t\t\t\tmoId : moId\r\n\t\t\t\t\t},\r\n                    success : function(response) \r\n                    {\r\n                        var form = document.getElementById(\"ftpForm\");\r\n                        var validInfo = LegoTag.validFormResult(form, true, true);\r\n                        if (validInfo != null) {return; }\r\n                        var saveUrl = WEB_ROOT_ABS_PATH + \"/secne/NEProtocol/saveFtp.do\";\r\n                        LegoTag.Ajax.request( \r\n                        {\r\n                            url : saveUrl,\r\n                            form : form,\r\n                            params : {\r\n                            \tmoid : moId\r\n                            \t},\r\n                            success : function(response)\r\n                            {\r\n                                var info = response.responseText;\r\n                                \r\n                                if (info.indexOf(\"success\") > -1 ) \r\n");
      // closeWindow closes the enclosing window through the parent frame. pwdConfirm2 returns a
      // message string on the first rule that fails and true when all pass: no spaces; at least
      // one letter, one digit and one listed symbol; and every character from the allowed set.
      // Trace: "abc123" has no symbol and gets the complexity message, while "abc12&" passes the
      // first three tests but fails the allowed-set test because & is not in it.
      out.write("                                {\r\n                                    LegoTag.Msg.succeed(SAVE_FTP_SUCCESS);\r\n                                }\r\n                                else\r\n                                {\r\n                                    LegoTag.Msg.failed(MESSAGE_BOX, info);\r\n                                }\r\n                            }\r\n                        });\r\n                    }\r\n                });\r\n            }\r\n            \r\n            function closeWindow()\r\n            {\r\n                parent.LegoTag.getSelfWindow().close()\r\n            }\r\n            \r\n\t\t\tfunction pwdConfirm2(obj) {\r\n\t\t\t\tvar val = obj.value;\r\n\t\t\t\tvar reg=new RegExp(\"[a-zA-Z]+\",\"ig\");\r\n                var reg1=new RegExp(\"[0-9]+\",\"ig\");\r\n                var reg2=new RegExp(\"[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+\",\"ig\");\r\n                var reg3=/^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$/g;\r\n                if(val.indexOf(\" \")>=0)\r\n                {\r\n                    var ts = '");
      // The message returned when the value contains a space.
      if (doTextTag8(pageContext)) return;
      out.write("';\r\n                    return ts;\r\n                }\r\n                if(!reg.test(val) || !reg1.test(val) || !reg2.test(val))\r\n                {\r\n                \tvar ts = '");
      // The message returned when a letter, digit or symbol is missing.
      if (doTextTag9(pageContext)) return;
      out.write("';\r\n                    return ts;\r\n                }\r\n                if(!reg3.test(val))\r\n       \t\t\t{\r\n    \t\t\t\tvar ts = '");
      // The message returned when a character falls outside the allowed set; the user-name field
      // uses the same key for its regex error.
      if (doTextTag10(pageContext)) return;
      out.write("';\r\n                    return ts;\r\n       \t\t\t}\r\n                return true;\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\r\n\t<body>\r\n\t\t");
      // The window tag wraps the body: the form, then the button area.
      if (doWindowTag(pageContext)) return;
      out.write("\r\n\t</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException only means a tag ended the page early, so it is swallowed without error
      // handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Any buffered output is dealt with before error handling: if the response is already
        // committed the buffer is flushed, otherwise it is discarded so the error output starts
        // clean.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            }
            else
              out.clearBuffer();
          }
          catch (IOException ignored) {
          }
        // With a page context, the exception is passed to it for the container's page-error
        // handling. If it failed before the context existed, the throwable is wrapped in a
        // ServletException instead.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Emits the page head through the head tag. This shows the lifecycle every helper below shares:
   * take a handler from its pool, set its page context, parent and attributes, call doStartTag and
   * doEndTag, and hand it back to the pool unless the page is skipped.
   */
  private boolean doHeadTag(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    SwebHeadTag _jspx_th_secne_sweb_head_0 = (SwebHeadTag)this.headExtendNobodyPool.get(SwebHeadTag.class);
    boolean _jspx_th_secne_sweb_head_0_reused = false;
    try {
      _jspx_th_secne_sweb_head_0.setPageContext(_jspx_page_context);
      // A null parent marks a top-level tag; nested tags get their enclosing handler as parent
      // instead.
      _jspx_th_secne_sweb_head_0.setParent(null);

      // Asks the head tag for its "all" extension set; the value is passed on unchanged.
      _jspx_th_secne_sweb_head_0.setExtend("all");
      int _jspx_eval_secne_sweb_head_0 = _jspx_th_secne_sweb_head_0.doStartTag();
      // 5 is Tag.SKIP_PAGE. Returning true before reuse means the handler is not pooled, and the
      // finally block releases it instead.
      if (_jspx_th_secne_sweb_head_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      // The handler goes back to the pool only after a normal end. The flag then tells the finally
      // block not to destroy it.
      this.headExtendNobodyPool.reuse(_jspx_th_secne_sweb_head_0);
      _jspx_th_secne_sweb_head_0_reused = true;
    } finally {
      // When the flag is still false, after a skip or an exception, this releases the handler and
      // has the instance manager destroy it rather than returning it to the pool.
      JspRuntimeLibrary.releaseTag(_jspx_th_secne_sweb_head_0, _jsp_getInstanceManager(), _jspx_th_secne_sweb_head_0_reused);
    }
    return false;
  }

  /**
   * Writes the localized text for UNSYNC_WITH_FTP, the warning shown when FTP is chosen in the
   * combo.
   */
  private boolean doTextTag0(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_0 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_0_reused = false;
    try {
      _jspx_th_s_text_0.setPageContext(_jspx_page_context);
      _jspx_th_s_text_0.setParent(null);

      _jspx_th_s_text_0.setName("lego.lab.discovery.ver.unSyncWithFTP");
      int _jspx_eval_s_text_0 = _jspx_th_s_text_0.doStartTag();
      if (_jspx_th_s_text_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_0);
      _jspx_th_s_text_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_0, _jsp_getInstanceManager(), _jspx_th_s_text_0_reused);
    }
    return false;
  }

  /**
   * Writes TESTOK. testConnection compares the test action's whole reply text against this string.
   */
  private boolean doTextTag1(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_1 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_1_reused = false;
    try {
      _jspx_th_s_text_1.setPageContext(_jspx_page_context);
      _jspx_th_s_text_1.setParent(null);

      _jspx_th_s_text_1.setName("lego.discover.testsuccess");
      int _jspx_eval_s_text_1 = _jspx_th_s_text_1.doStartTag();
      if (_jspx_th_s_text_1.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_1);
      _jspx_th_s_text_1_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_1, _jsp_getInstanceManager(), _jspx_th_s_text_1_reused);
    }
    return false;
  }

  /**
   * Writes TESTFAIL, shown when the test reply differs from TESTOK or the request fails.
   */
  private boolean doTextTag2(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_2 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_2_reused = false;
    try {
      _jspx_th_s_text_2.setPageContext(_jspx_page_context);
      _jspx_th_s_text_2.setParent(null);

      _jspx_th_s_text_2.setName("lego.discover.testfailure");
      int _jspx_eval_s_text_2 = _jspx_th_s_text_2.doStartTag();
      if (_jspx_th_s_text_2.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_2);
      _jspx_th_s_text_2_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_2, _jsp_getInstanceManager(), _jspx_th_s_text_2_reused);
    }
    return false;
  }

  /**
   * Writes the PRIKEYERROR constant into the script.
   */
  private boolean doTextTag3(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_3 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_3_reused = false;
    try {
      _jspx_th_s_text_3.setPageContext(_jspx_page_context);
      _jspx_th_s_text_3.setParent(null);

      _jspx_th_s_text_3.setName("lego.ver.template.privatekeyerror");
      int _jspx_eval_s_text_3 = _jspx_th_s_text_3.doStartTag();
      if (_jspx_th_s_text_3.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_3);
      _jspx_th_s_text_3_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_3, _jsp_getInstanceManager(), _jspx_th_s_text_3_reused);
    }
    return false;
  }

  /**
   * Writes the NONPRIKEY constant into the script.
   */
  private boolean doTextTag4(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_4 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_4_reused = false;
    try {
      _jspx_th_s_text_4.setPageContext(_jspx_page_context);
      _jspx_th_s_text_4.setParent(null);

      _jspx_th_s_text_4.setName("lego.ver.template.privatekeynotexist");
      int _jspx_eval_s_text_4 = _jspx_th_s_text_4.doStartTag();
      if (_jspx_th_s_text_4.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_4);
      _jspx_th_s_text_4_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_4, _jsp_getInstanceManager(), _jspx_th_s_text_4_reused);
    }
    return false;
  }

  /**
   * Writes the property moid into the moId script string; the value is read from the value stack
   * at render time.
   */
  private boolean doPropertyTag0(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    PropertyTag _jspx_th_s_property_0 = (PropertyTag)this.propertyValueNobodyPool.get(PropertyTag.class);
    boolean _jspx_th_s_property_0_reused = false;
    try {
      _jspx_th_s_property_0.setPageContext(_jspx_page_context);
      _jspx_th_s_property_0.setParent(null);

      // The value is an expression naming the property, not literal text.
      _jspx_th_s_property_0.setValue("moid");
      int _jspx_eval_s_property_0 = _jspx_th_s_property_0.doStartTag();
      if (_jspx_th_s_property_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.propertyValueNobodyPool.reuse(_jspx_th_s_property_0);
      _jspx_th_s_property_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_property_0, _jsp_getInstanceManager(), _jspx_th_s_property_0_reused);
    }
    return false;
  }

  /**
   * Writes SAVE_FTP_SUCCESS, shown when the save reply contains "success".
   */
  private boolean doTextTag5(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_5 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_5_reused = false;
    try {
      _jspx_th_s_text_5.setPageContext(_jspx_page_context);
      _jspx_th_s_text_5.setParent(null);

      _jspx_th_s_text_5.setName("secne.protocol.info.save.ftpone");
      int _jspx_eval_s_text_5 = _jspx_th_s_text_5.doStartTag();
      if (_jspx_th_s_text_5.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_5);
      _jspx_th_s_text_5_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_5, _jsp_getInstanceManager(), _jspx_th_s_text_5_reused);
    }
    return false;
  }

  /**
   * Builds the existence-check URL called by btnValidate before a connection test.
   */
  private boolean doUrlTag0(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    URLTag _jspx_th_s_url_0 = (URLTag)this.urlValueIncludeParamsNobodyPool.get(URLTag.class);
    boolean _jspx_th_s_url_0_reused = false;
    try {
      _jspx_th_s_url_0.setPageContext(_jspx_page_context);
      _jspx_th_s_url_0.setParent(null);

      _jspx_th_s_url_0.setValue("/VSM-SecNE-UI/isNEExist.do");

      // "none" leaves the current request's parameters off the URL, so only moId, sent by the
      // script, reaches the action.
      _jspx_th_s_url_0.setIncludeParams("none");
      int _jspx_eval_s_url_0 = _jspx_th_s_url_0.doStartTag();
      if (_jspx_th_s_url_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.urlValueIncludeParamsNobodyPool.reuse(_jspx_th_s_url_0);
      _jspx_th_s_url_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_url_0, _jsp_getInstanceManager(), _jspx_th_s_url_0_reused);
    }
    return false;
  }

  /**
   * Writes the success message testConnection shows for value 0, FTP.
   */
  private boolean doTextTag6(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_6 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_6_reused = false;
    try {
      _jspx_th_s_text_6.setPageContext(_jspx_page_context);
      _jspx_th_s_text_6.setParent(null);

      _jspx_th_s_text_6.setName("lego.discover.info.Ftp.success");
      int _jspx_eval_s_text_6 = _jspx_th_s_text_6.doStartTag();
      if (_jspx_th_s_text_6.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_6);
      _jspx_th_s_text_6_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_6, _jsp_getInstanceManager(), _jspx_th_s_text_6_reused);
    }
    return false;
  }

  /**
   * Writes the success message testConnection shows for value 1, SFTP.
   */
  private boolean doTextTag7(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_7 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_7_reused = false;
    try {
      _jspx_th_s_text_7.setPageContext(_jspx_page_context);
      _jspx_th_s_text_7.setParent(null);

      _jspx_th_s_text_7.setName("lego.discover.info.sFtp.success");
      int _jspx_eval_s_text_7 = _jspx_th_s_text_7.doStartTag();
      if (_jspx_th_s_text_7.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_7);
      _jspx_th_s_text_7_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_7, _jsp_getInstanceManager(), _jspx_th_s_text_7_reused);
    }
    return false;
  }

  /**
   * Builds the same existence-check URL again, this time for save, with the same "none" parameter
   * rule.
   */
  private boolean doUrlTag1(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    URLTag _jspx_th_s_url_1 = (URLTag)this.urlValueIncludeParamsNobodyPool.get(URLTag.class);
    boolean _jspx_th_s_url_1_reused = false;
    try {
      _jspx_th_s_url_1.setPageContext(_jspx_page_context);
      _jspx_th_s_url_1.setParent(null);

      _jspx_th_s_url_1.setValue("/VSM-SecNE-UI/isNEExist.do");

      _jspx_th_s_url_1.setIncludeParams("none");
      int _jspx_eval_s_url_1 = _jspx_th_s_url_1.doStartTag();
      if (_jspx_th_s_url_1.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.urlValueIncludeParamsNobodyPool.reuse(_jspx_th_s_url_1);
      _jspx_th_s_url_1_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_url_1, _jsp_getInstanceManager(), _jspx_th_s_url_1_reused);
    }
    return false;
  }

  /**
   * Writes the no-spaces message for the first rule in pwdConfirm2.
   */
  private boolean doTextTag8(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_8 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_8_reused = false;
    try {
      _jspx_th_s_text_8.setPageContext(_jspx_page_context);
      _jspx_th_s_text_8.setParent(null);

      _jspx_th_s_text_8.setName("lego.ver.usr.notspace");
      int _jspx_eval_s_text_8 = _jspx_th_s_text_8.doStartTag();
      if (_jspx_th_s_text_8.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_8);
      _jspx_th_s_text_8_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_8, _jsp_getInstanceManager(), _jspx_th_s_text_8_reused);
    }
    return false;
  }

  /**
   * Writes the complexity message for the letter, digit and symbol rule in pwdConfirm2.
   */
  private boolean doTextTag9(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_9 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_9_reused = false;
    try {
      _jspx_th_s_text_9.setPageContext(_jspx_page_context);
      _jspx_th_s_text_9.setParent(null);

      _jspx_th_s_text_9.setName("vsm.secne.ddos.community.complexity");
      int _jspx_eval_s_text_9 = _jspx_th_s_text_9.doStartTag();
      if (_jspx_th_s_text_9.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_9);
      _jspx_th_s_text_9_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_9, _jsp_getInstanceManager(), _jspx_th_s_text_9_reused);
    }
    return false;
  }

  /**
   * Writes the allowed-characters message for the last rule in pwdConfirm2.
   */
  private boolean doTextTag10(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_10 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_10_reused = false;
    try {
      _jspx_th_s_text_10.setPageContext(_jspx_page_context);
      _jspx_th_s_text_10.setParent(null);

      _jspx_th_s_text_10.setName("vsm.secne.ddos.community.complexity.white");
      int _jspx_eval_s_text_10 = _jspx_th_s_text_10.doStartTag();
      if (_jspx_th_s_text_10.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_10);
      _jspx_th_s_text_10_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_10, _jsp_getInstanceManager(), _jspx_th_s_text_10_reused);
    }
    return false;
  }

  /**
   * Runs the window tag, which has a body, and writes the form and the button area into it. This
   * shows the body pattern shared with the form, combo and button-area helpers.
   */
  private boolean doWindowTag(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WindowTag _jspx_th_s_window_0 = (WindowTag)this.windowPool.get(WindowTag.class);
    boolean _jspx_th_s_window_0_reused = false;
    try {
      _jspx_th_s_window_0.setPageContext(_jspx_page_context);
      _jspx_th_s_window_0.setParent(null);

      int _jspx_eval_s_window_0 = _jspx_th_s_window_0.doStartTag();
      // 0 is SKIP_BODY, so the body is not written at all. 1 is EVAL_BODY_INCLUDE and writes
      // straight to the current writer. Any other result, EVAL_BODY_BUFFERED, pushes a body
      // buffer, so out must be reassigned to it.
      if (_jspx_eval_s_window_0 != 0) {
        if (_jspx_eval_s_window_0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_window_0);
        }
        do
        {
          out.write("\r\n\t\t\t");
          // A child that asks to skip the page makes this return at once, so the rest of the body,
          // doAfterBody and doEndTag are not run.
          if (doFormTag(_jspx_th_s_window_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t");
          if (doButtonAreaTag(_jspx_th_s_window_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t");
          // 2 is EVAL_BODY_AGAIN, so the body is written again. Any other value ends the loop.
          int evalDoAfterBody = _jspx_th_s_window_0.doAfterBody();
          if (evalDoAfterBody != 2) break;
        }
        while (true);
        // Restores the enclosing writer only when a buffer was pushed above, keeping pushes and
        // pops paired.
        if (_jspx_eval_s_window_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_window_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.windowPool.reuse(_jspx_th_s_window_0);
      _jspx_th_s_window_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_window_0, _jsp_getInstanceManager(), _jspx_th_s_window_0_reused);
    }
    return false;
  }

  /**
   * Writes the form, a four-column table holding the protocol combo, port, user name and password.
   * Each label is made from a field text plus the colon text.
   */
  private boolean doFormTag(JspTag _jspx_th_s_window_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    FormTag _jspx_th_s_form_0 = (FormTag)this.formOnEnterNameIdPool.get(FormTag.class);
    boolean _jspx_th_s_form_0_reused = false;
    try {
      _jspx_th_s_form_0.setPageContext(_jspx_page_context);
      // The window handler is passed in as the parent so the form tag can find its enclosing
      // window.
      _jspx_th_s_form_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_window_0);

      // The id "ftpForm" is what btnValidate and save look up to validate and submit the form.
      _jspx_th_s_form_0.setId("ftpForm");

      _jspx_th_s_form_0.setName("ftpForm");

      // Pressing Enter in the form runs the same save() as the confirm button.
      _jspx_th_s_form_0.setOnEnter("save()");
      int _jspx_eval_s_form_0 = _jspx_th_s_form_0.doStartTag();
      if (_jspx_eval_s_form_0 != 0) {
        if (_jspx_eval_s_form_0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_form_0);
        }
        do
        {
          // The first row is empty apart from its width cells and only fixes the column widths:
          // 15%, 30%, 14% and 41%.
          out.write("\r\n\t\t\t\t<table class=\"tag-win-table\" id=\"tabs\" width= \"78%\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th width=\"15%\"></th>\r\n\t\t\t\t\t\t<td width=\"30%\"></td>\r\n\t\t\t\t\t\t<th width=\"14%\"></th>\r\n\t\t\t\t\t\t<td width=\"41%\"></td>\r\n\t\t\t\t\t</tr>\r\n\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th>\r\n\t\t\t\t\t\t\t");
          if (doTextTag11(_jspx_th_s_form_0, _jspx_page_context)) return true;
          if (doTextTag12(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t\t<td  >\r\n\t\t\t\t\t\t\t");
          if (doComboBoxTag(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<th>\r\n\t\t\t\t\t\t\t");
          if (doTextTag13(_jspx_th_s_form_0, _jspx_page_context)) return true;
          if (doTextTag14(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (doNumberFieldTag(_jspx_th_s_form_0, _jspx_page_context)) return true;
          // The shown range matches the number field's minValue and maxValue; the star is fixed
          // markup, apart from the field's required setting.
          out.write("\r\n\t\t\t\t\t\t\t(1-65535)&nbsp;<span class=\"rendar-star\">*</span>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th>\r\n\t\t\t\t\t\t\t");
          if (doTextTag15(_jspx_th_s_form_0, _jspx_page_context)) return true;
          if (doTextTag16(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (doTextFieldTag(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<th id=\"ftpLoginPwd_label\">\r\n\t\t\t\t\t\t\t");
          if (doTextTag17(_jspx_th_s_form_0, _jspx_page_context)) return true;
          if (doTextTag18(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</th>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
          if (doSecoPasswordTag(_jspx_th_s_form_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_s_form_0.doAfterBody();
          if (evalDoAfterBody != 2) break;
        }
        while (true);
        if (_jspx_eval_s_form_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_form_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.formOnEnterNameIdPool.reuse(_jspx_th_s_form_0);
      _jspx_th_s_form_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_form_0, _jsp_getInstanceManager(), _jspx_th_s_form_0_reused);
    }
    return false;
  }

  /**
   * Writes the label text for the protocol-type row.
   */
  private boolean doTextTag11(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_11 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_11_reused = false;
    try {
      _jspx_th_s_text_11.setPageContext(_jspx_page_context);
      _jspx_th_s_text_11.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_11.setName("secne.detall.group.value.telnetTy");
      int _jspx_eval_s_text_11 = _jspx_th_s_text_11.doStartTag();
      if (_jspx_th_s_text_11.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_11);
      _jspx_th_s_text_11_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_11, _jsp_getInstanceManager(), _jspx_th_s_text_11_reused);
    }
    return false;
  }

  /**
   * Writes the colon text that follows the protocol label; the same key follows every field label
   * in this form.
   */
  private boolean doTextTag12(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_12 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_12_reused = false;
    try {
      _jspx_th_s_text_12.setPageContext(_jspx_page_context);
      _jspx_th_s_text_12.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_12.setName("lego.lab.com.colon");
      int _jspx_eval_s_text_12 = _jspx_th_s_text_12.doStartTag();
      if (_jspx_th_s_text_12.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_12);
      _jspx_th_s_text_12_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_12, _jsp_getInstanceManager(), _jspx_th_s_text_12_reused);
    }
    return false;
  }

  /**
   * Renders the protocol combo. Its value, handlers and id tie it to the onSelectCombFtpType,
   * testConnection and onLoad script above.
   */
  private boolean doComboBoxTag(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ComboBoxTag _jspx_th_hs_combo_0 = (ComboBoxTag)this.comboBoxValueSimpleDataReadonlyOncmbselectNameItemsHeightIdCombNamePool.get(ComboBoxTag.class);
    boolean _jspx_th_hs_combo_0_reused = false;
    try {
      _jspx_th_hs_combo_0.setPageContext(_jspx_page_context);
      _jspx_th_hs_combo_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      // The script reads and sets the combo through this id, "combFtpType".
      _jspx_th_hs_combo_0.setId("combFtpType");

      _jspx_th_hs_combo_0.setName("combFtp");

      // Binds the combo to ftpTemplate.protocolType, the same property its display value is
      // computed from.
      _jspx_th_hs_combo_0.setCombName("ftpTemplate.protocolType");

      _jspx_th_hs_combo_0.setReadonly("true");

      // Names the script function that runs when an item is selected, so the FTP warning and port
      // switch happen on selection.
      _jspx_th_hs_combo_0.setOncmbselect("onSelectCombFtpType");

      // Two options, value 0 shown as FTP and value 1 shown as SFTP. The script's checks against 0
      // and 1 depend on these values.
      _jspx_th_hs_combo_0.setSimpleData("[['0','FTP'],['1','SFTP']]");

      // The initial display is 'FTP' when protocolType is 0 and 'SFTP' for any other value,
      // including a missing one.
      _jspx_th_hs_combo_0.setValue("%{ftpTemplate.protocolType==0?'FTP':'SFTP'}");

      _jspx_th_hs_combo_0.setItemsHeight("8");
      int _jspx_eval_hs_combo_0 = _jspx_th_hs_combo_0.doStartTag();
      // The combo body holds only whitespace, but the same push, loop and pop rules apply.
      if (_jspx_eval_hs_combo_0 != 0) {
        if (_jspx_eval_hs_combo_0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_hs_combo_0);
        }
        do
        {
          out.write("\r\n\t\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_hs_combo_0.doAfterBody();
          if (evalDoAfterBody != 2) break;
        }
        while (true);
        if (_jspx_eval_hs_combo_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_hs_combo_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.comboBoxValueSimpleDataReadonlyOncmbselectNameItemsHeightIdCombNamePool.reuse(_jspx_th_hs_combo_0);
      _jspx_th_hs_combo_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_hs_combo_0, _jsp_getInstanceManager(), _jspx_th_hs_combo_0_reused);
    }
    return false;
  }

  /**
   * Writes the port label text.
   */
  private boolean doTextTag13(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_13 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_13_reused = false;
    try {
      _jspx_th_s_text_13.setPageContext(_jspx_page_context);
      _jspx_th_s_text_13.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_13.setName("lego.lab.template.port");
      int _jspx_eval_s_text_13 = _jspx_th_s_text_13.doStartTag();
      if (_jspx_th_s_text_13.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_13);
      _jspx_th_s_text_13_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_13, _jsp_getInstanceManager(), _jspx_th_s_text_13_reused);
    }
    return false;
  }

  /**
   * Writes the colon text after the port label.
   */
  private boolean doTextTag14(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_14 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_14_reused = false;
    try {
      _jspx_th_s_text_14.setPageContext(_jspx_page_context);
      _jspx_th_s_text_14.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_14.setName("lego.lab.com.colon");
      int _jspx_eval_s_text_14 = _jspx_th_s_text_14.doStartTag();
      if (_jspx_th_s_text_14.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_14);
      _jspx_th_s_text_14_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_14, _jsp_getInstanceManager(), _jspx_th_s_text_14_reused);
    }
    return false;
  }

  /**
   * Renders the port input. Its id, "ftpPort", is the element the script sets to 21 or 22 when the
   * protocol changes.
   */
  private boolean doNumberFieldTag(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NumberFieldTag _jspx_th_hs_numberfield_0 = (NumberFieldTag)this.numberFieldValueRequiredPositiveNumErrTextNameMinValueMaxlengthMaxValueIdBlankTextNobodyPool.get(NumberFieldTag.class);

    boolean _jspx_th_hs_numberfield_0_reused = false;
    try {
      _jspx_th_hs_numberfield_0.setPageContext(_jspx_page_context);
      _jspx_th_hs_numberfield_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_hs_numberfield_0.setName("ftpTemplate.port");

      _jspx_th_hs_numberfield_0.setId("ftpPort");

      _jspx_th_hs_numberfield_0.setBlankText("%{getText('lego.ver.com.required')}");

      // The field is not marked required, so an empty port is left to the server side; the blank
      // text applies only if that setting changes.
      _jspx_th_hs_numberfield_0.setRequired("false");

      // Values outside 1 to 65535 get the port error text. maxlength 5 fits the largest value,
      // 65535.
      _jspx_th_hs_numberfield_0.setMinValue("1");

      _jspx_th_hs_numberfield_0.setMaxValue("65535");

      _jspx_th_hs_numberfield_0.setNumErrText("%{getText('lego.ver.template.port')}");

      _jspx_th_hs_numberfield_0.setPositive("true");

      _jspx_th_hs_numberfield_0.setMaxlength("5");

      // Starts with the current ftpTemplate.port. After a protocol change the script overwrites it
      // with 21 or 22.
      _jspx_th_hs_numberfield_0.setValue("%{ftpTemplate.port}");
      int _jspx_eval_hs_numberfield_0 = _jspx_th_hs_numberfield_0.doStartTag();
      if (_jspx_th_hs_numberfield_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.numberFieldValueRequiredPositiveNumErrTextNameMinValueMaxlengthMaxValueIdBlankTextNobodyPool.reuse(_jspx_th_hs_numberfield_0);
      _jspx_th_hs_numberfield_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_hs_numberfield_0, _jsp_getInstanceManager(), _jspx_th_hs_numberfield_0_reused);
    }
    return false;
  }

  /**
   * Writes the user-name label text.
   */
  private boolean doTextTag15(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_15 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_15_reused = false;
    try {
      _jspx_th_s_text_15.setPageContext(_jspx_page_context);
      _jspx_th_s_text_15.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_15.setName("lego.lab.template.user");
      int _jspx_eval_s_text_15 = _jspx_th_s_text_15.doStartTag();
      if (_jspx_th_s_text_15.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_15);
      _jspx_th_s_text_15_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_15, _jsp_getInstanceManager(), _jspx_th_s_text_15_reused);
    }
    return false;
  }

  /**
   * Writes the colon text after the user-name label.
   */
  private boolean doTextTag16(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_16 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_16_reused = false;
    try {
      _jspx_th_s_text_16.setPageContext(_jspx_page_context);
      _jspx_th_s_text_16.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_16.setName("lego.lab.com.colon");
      int _jspx_eval_s_text_16 = _jspx_th_s_text_16.doStartTag();
      if (_jspx_th_s_text_16.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_16);
      _jspx_th_s_text_16_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_16, _jsp_getInstanceManager(), _jspx_th_s_text_16_reused);
    }
    return false;
  }

  /**
   * Renders the required login-user input, up to 32 characters, checked against the
   * allowed-character pattern.
   */
  private boolean doTextFieldTag(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextFieldTag _jspx_th_hs_textfield_0 = (TextFieldTag)this.textFieldRequiredRegexTextRegexNameMaxlengthIdBlankTextNobodyPool.get(TextFieldTag.class);

    boolean _jspx_th_hs_textfield_0_reused = false;
    try {
      _jspx_th_hs_textfield_0.setPageContext(_jspx_page_context);
      _jspx_th_hs_textfield_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_hs_textfield_0.setName("ftpTemplate.loginUser");

      _jspx_th_hs_textfield_0.setId("ftpLoginUser");

      _jspx_th_hs_textfield_0.setRequired("true");

      _jspx_th_hs_textfield_0.setBlankText("%{getText('lego.ver.com.required')}");

      _jspx_th_hs_textfield_0.setMaxlength("32");

      // Same character set as the last check in pwdConfirm2: the pipes inside the brackets are
      // literal characters, and there is no space. Trace: "admin_01" matches, while "a b" fails
      // because of the space.
      _jspx_th_hs_textfield_0.setRegex("/^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$/");

      // On a regex failure it shows the same allowed-characters message as pwdConfirm2.
      _jspx_th_hs_textfield_0.setRegexText("%{getText('vsm.secne.ddos.community.complexity.white')}");

      int _jspx_eval_hs_textfield_0 = _jspx_th_hs_textfield_0.doStartTag();
      if (_jspx_th_hs_textfield_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textFieldRequiredRegexTextRegexNameMaxlengthIdBlankTextNobodyPool.reuse(_jspx_th_hs_textfield_0);
      _jspx_th_hs_textfield_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_hs_textfield_0, _jsp_getInstanceManager(), _jspx_th_hs_textfield_0_reused);
    }
    return false;
  }

  /**
   * Writes the password label text, inside the header cell with id ftpLoginPwd_label.
   */
  private boolean doTextTag17(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_17 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_17_reused = false;
    try {
      _jspx_th_s_text_17.setPageContext(_jspx_page_context);
      _jspx_th_s_text_17.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_17.setName("lego.lab.template.userpwd");
      int _jspx_eval_s_text_17 = _jspx_th_s_text_17.doStartTag();
      if (_jspx_th_s_text_17.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_17);
      _jspx_th_s_text_17_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_17, _jsp_getInstanceManager(), _jspx_th_s_text_17_reused);
    }
    return false;
  }

  /**
   * Writes the colon text after the password label.
   */
  private boolean doTextTag18(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    TextTag _jspx_th_s_text_18 = (TextTag)this.textNameNobodyPool.get(TextTag.class);
    boolean _jspx_th_s_text_18_reused = false;
    try {
      _jspx_th_s_text_18.setPageContext(_jspx_page_context);
      _jspx_th_s_text_18.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_s_text_18.setName("lego.lab.com.colon");
      int _jspx_eval_s_text_18 = _jspx_th_s_text_18.doStartTag();
      if (_jspx_th_s_text_18.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.textNameNobodyPool.reuse(_jspx_th_s_text_18);
      _jspx_th_s_text_18_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_text_18, _jsp_getInstanceManager(), _jspx_th_s_text_18_reused);
    }
    return false;
  }

  /**
   * Renders the required password input, bound to ftpTemplate.loginPwd.
   */
  private boolean doSecoPasswordTag(JspTag _jspx_th_s_form_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    SecoPasswordTag _jspx_th_secne_secopassword_0 = (SecoPasswordTag)this.secoPasswordValidatorRequiredNameMinlengthMinLengthTextMaxlengthIdBlankTextNobodyPool.get(SecoPasswordTag.class);

    boolean _jspx_th_secne_secopassword_0_reused = false;
    try {
      _jspx_th_secne_secopassword_0.setPageContext(_jspx_page_context);
      _jspx_th_secne_secopassword_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_form_0);

      _jspx_th_secne_secopassword_0.setName("ftpTemplate.loginPwd");

      _jspx_th_secne_secopassword_0.setId("ftpLoginPwd");

      // Length must be from 6 to 64. A value shorter than 6 shows the complexity-related
      // minimum-length text.
      _jspx_th_secne_secopassword_0.setMinlength("6");

      _jspx_th_secne_secopassword_0.setMaxlength("64");

      _jspx_th_secne_secopassword_0.setMinLengthText("%{getText('vsm.secne.ddos.community.pwd.complex')}");

      _jspx_th_secne_secopassword_0.setRequired("true");

      // Names pwdConfirm2 as the extra validator; its string-or-true result is what rejects
      // spaces, weak values and characters outside the allowed set.
      _jspx_th_secne_secopassword_0.setValidator("pwdConfirm2()");

      _jspx_th_secne_secopassword_0.setBlankText("%{getText('lego.ver.com.required')}");
      int _jspx_eval_secne_secopassword_0 = _jspx_th_secne_secopassword_0.doStartTag();
      if (_jspx_th_secne_secopassword_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.secoPasswordValidatorRequiredNameMinlengthMinLengthTextMaxlengthIdBlankTextNobodyPool.reuse(_jspx_th_secne_secopassword_0);
      _jspx_th_secne_secopassword_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_secne_secopassword_0, _jsp_getInstanceManager(), _jspx_th_secne_secopassword_0_reused);
    }
    return false;
  }

  /**
   * Writes the button area inside the window, after the form, with three buttons in order: test,
   * confirm and close.
   */
  private boolean doButtonAreaTag(JspTag _jspx_th_s_window_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ButtonAreaTag _jspx_th_s_buttonarea_0 = (ButtonAreaTag)this.buttonAreaPool.get(ButtonAreaTag.class);
    boolean _jspx_th_s_buttonarea_0_reused = false;
    try {
      _jspx_th_s_buttonarea_0.setPageContext(_jspx_page_context);
      _jspx_th_s_buttonarea_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_window_0);
      int _jspx_eval_s_buttonarea_0 = _jspx_th_s_buttonarea_0.doStartTag();
      if (_jspx_eval_s_buttonarea_0 != 0) {
        if (_jspx_eval_s_buttonarea_0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_s_buttonarea_0);
        }
        do
        {
          out.write("\r\n\t\t\t\t");
          if (doButtonTag0(_jspx_th_s_buttonarea_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t");
          if (doButtonTag1(_jspx_th_s_buttonarea_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t\t");
          if (doButtonTag2(_jspx_th_s_buttonarea_0, _jspx_page_context)) return true;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_s_buttonarea_0.doAfterBody();
          if (evalDoAfterBody != 2) break;
        }
        while (true);
        if (_jspx_eval_s_buttonarea_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_s_buttonarea_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.buttonAreaPool.reuse(_jspx_th_s_buttonarea_0);
      _jspx_th_s_buttonarea_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_buttonarea_0, _jsp_getInstanceManager(), _jspx_th_s_buttonarea_0_reused);
    }
    return false;
  }

  /**
   * The test button runs btnValidate, which does the existence check, then form validation, then
   * testConnection.
   */
  private boolean doButtonTag0(JspTag _jspx_th_s_buttonarea_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ButtonTag _jspx_th_s_button_0 = (ButtonTag)this.buttonValueOnclickIdNobodyPool.get(ButtonTag.class);
    boolean _jspx_th_s_button_0_reused = false;
    try {
      _jspx_th_s_button_0.setPageContext(_jspx_page_context);
      _jspx_th_s_button_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_buttonarea_0);

      // The caption is a localized text looked up at render time.
      _jspx_th_s_button_0.setValue("%{getText('secne.public.button.Ftp.test')}");

      _jspx_th_s_button_0.setId("btnFtpTest");

      _jspx_th_s_button_0.setOnclick("btnValidate()");
      int _jspx_eval_s_button_0 = _jspx_th_s_button_0.doStartTag();
      if (_jspx_th_s_button_0.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.buttonValueOnclickIdNobodyPool.reuse(_jspx_th_s_button_0);
      _jspx_th_s_button_0_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_button_0, _jsp_getInstanceManager(), _jspx_th_s_button_0_reused);
    }
    return false;
  }

  /**
   * The confirm button runs save(), the same function the form's Enter handler calls.
   */
  private boolean doButtonTag1(JspTag _jspx_th_s_buttonarea_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ButtonTag _jspx_th_s_button_1 = (ButtonTag)this.buttonValueOnclickIdNobodyPool.get(ButtonTag.class);
    boolean _jspx_th_s_button_1_reused = false;
    try {
      _jspx_th_s_button_1.setPageContext(_jspx_page_context);
      _jspx_th_s_button_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_buttonarea_0);

      _jspx_th_s_button_1.setValue("%{getText('secne.public.button.ftp.confirm')}");

      _jspx_th_s_button_1.setId("btnConfirm");

      _jspx_th_s_button_1.setOnclick("save()");
      int _jspx_eval_s_button_1 = _jspx_th_s_button_1.doStartTag();
      if (_jspx_th_s_button_1.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.buttonValueOnclickIdNobodyPool.reuse(_jspx_th_s_button_1);
      _jspx_th_s_button_1_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_button_1, _jsp_getInstanceManager(), _jspx_th_s_button_1_reused);
    }
    return false;
  }

  /**
   * The close button closes the enclosing window through the parent frame without saving.
   */
  private boolean doButtonTag2(JspTag _jspx_th_s_buttonarea_0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ButtonTag _jspx_th_s_button_2 = (ButtonTag)this.buttonValueOnclickIdNobodyPool.get(ButtonTag.class);
    boolean _jspx_th_s_button_2_reused = false;
    try {
      _jspx_th_s_button_2.setPageContext(_jspx_page_context);
      _jspx_th_s_button_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_s_buttonarea_0);

      _jspx_th_s_button_2.setValue("%{getText('lego.lab.com.close')}");

      _jspx_th_s_button_2.setId("btnCancel");

      // closeWindow needs the page to be inside a frame whose parent has LegoTag.
      _jspx_th_s_button_2.setOnclick("closeWindow()");
      int _jspx_eval_s_button_2 = _jspx_th_s_button_2.doStartTag();
      if (_jspx_th_s_button_2.doEndTag() == 5) {
        boolean bool = true;
        return bool;
      }
      this.buttonValueOnclickIdNobodyPool.reuse(_jspx_th_s_button_2);
      _jspx_th_s_button_2_reused = true;
    } finally {
      JspRuntimeLibrary.releaseTag(_jspx_th_s_button_2, _jsp_getInstanceManager(), _jspx_th_s_button_2_reused);
    }
    return false;
  }
}
