/*
 * Serves an HTML page that hosts a Flash object and passes it three request attributes through
 * JavaScript functions. _jspService reads frontXml, backXml and errMessage from the request and
 * writes the head. It runs one head tag, then two Struts url tags that each resolve the same .swf
 * path, and writes the rest of the markup around them. The tag helper methods borrow handlers from
 * two pools that _jspInit creates and _jspDestroy releases. A helper returns true when its tag
 * asks to skip the page, and _jspService then returns at once.
 */
package com.hs.jspPages.WEB_002dINF.pages.secne.panel;

import com.hs.lego.ui.tag.SwebHeadTag;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.URLTag;
import org.apache.tomcat.InstanceManager;

public final class LegoPanel_jsp extends HttpJspBase implements
        JspSourceDependent {

    /**
     * Shared factory that supplies the PageContext for each request and takes it back in the
     * finally block.
     */
    private static final JspFactory jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each included file path to a stamp so the container can tell when this page depends on
     * a changed include; filled once in the static block.
     */
    private static Map<String, Long> jspxDependants;

    /**
     * Pool of head-tag handlers; it exists only between _jspInit and _jspDestroy.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fswebHead_0026_005ftitle;

    /**
     * Pool of url-tag handlers shared by both url helper methods, since both tags set the same
     * attributes (value and includeParams).
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams;

    static {
        // Capacity 1 matches the single include registered below.
        jspxDependants = new HashMap<String, Long>(1);
        jspxDependants.put("/pages/common/header.jsp", Long
                .valueOf(1582079555233L));
    }

    /**
     * Returns the static map itself, so every caller sees the same instance.
     */
    public Map<String, Long> getDependants() {
        return jspxDependants;
    }

    /**
     * volatile so the double-checked lazy set-up below hands a fully built factory to other
     * request threads.
     */
    private volatile ExpressionFactory elExpressionFactory;

    /**
     * The unlocked first test keeps the common path lock-free, and the second test inside the lock
     * stops two threads that both saw null from each building one; the servlet config must already
     * be available.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (elExpressionFactory == null) {
            synchronized (this) {
                if (elExpressionFactory == null) {
                    elExpressionFactory = jspxFactory.getJspApplicationContext(
                            getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return elExpressionFactory;
    }

    /**
     * Same lazy volatile pattern; the instance is needed when tag handlers are released, so the
     * first tag release creates it.
     */
    private volatile InstanceManager instanceManager;

    public InstanceManager _jsp_getInstanceManager() {
        if (instanceManager == null) {
            synchronized (this) {
                if (instanceManager == null) {
                    instanceManager = InstanceManagerFactory
                            .getInstanceManager(getServletConfig());
                }
            }
        }
        return instanceManager;
    }

    /**
     * Must run before any request, because the tag helpers use both pools without a null check.
     */
    public void _jspInit() {
        _005fjspx_005ftagPool_005fswebHead_0026_005ftitle = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
    }

    /**
     * After this runs, the pools must not be used by any request.
     */
    public void _jspDestroy() {
        _005fjspx_005ftagPool_005fswebHead_0026_005ftitle.release();
        _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams
                .release();
    }

    public void _jspService(
            HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {

        final PageContext pageContext;
        javax.servlet.http.HttpSession session = null;
        final javax.servlet.ServletContext application;
        final javax.servlet.ServletConfig config;
        JspWriter out = null;
        final java.lang.Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            // Set before getPageContext so the writer created there encodes output as UTF-8.
            response.setContentType("text/html; charset=UTF-8");
            // The arguments give no error page, a session, an 8192-char buffer and auto-flush. The
            // buffer lets the catch block discard partial output while the response is not yet
            // committed.
            pageContext = jspxFactory.getPageContext(this, request, response,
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
            out
                    .write("\r\n<html>\r\n\t<head>\r\n\t\t");
            java.lang.String frontXml = null;
            // Each of these three attributes must be set on the request before this page runs; if
            // one is missing, toString throws a NullPointerException that ends up in the catch
            // block below.
            frontXml = request.getAttribute("frontXml").toString();
            java.lang.String backXml = null;
            backXml = request.getAttribute("backXml").toString();
            java.lang.String errMessage = null;
            errMessage = request.getAttribute("errMessage")
                    .toString();
            out
                    .write("\r\n\t\t<title>LegoDevPannel</title>\r\n\t\t");
            // A true return means the head tag asked for SKIP_PAGE; returning here leaves the rest
            // of the page unwritten, and the finally block still releases the page context.
            if (_jspx_meth_swebHead_005f0(_jspx_page_context))
                return;
            out
                    .write("\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tfunction showPage()\r\n\t\t\t{\r\n\t\t\t\tvar errMessage = \"");
            // The value is printed between JavaScript double quotes. The script compares it with
            // 'FlexError' and 'FrameError' and shows a general alert for any other non-empty
            // value, so an empty string produces no alert.
            out.print(errMessage);
            out
                    .write("\";\r\n\t\t\t\tif (errMessage === 'FlexError')\r\n\t\t\t\t{\r\n\t\t\t\t\tLegoTag.Msg.alert(\"提示\", \"Flex文件格式错误\");\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\telse if (errMessage === 'FrameError')\r\n\t\t\t\t{\r\n\t\t\t\t\tLegoTag.Msg.alert(\"提示\", \"Frame未找到\");\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\telse if (errMessage !== '')\r\n\t\t\t\t{\r\n\t\t\t\t\tLegoTag.Msg.alert(\"提示\", \"未定义错误，请查看系统日志\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tfunction getLocalLang()\r\n\t\t\t{\r\n\t\t\t\treturn \"zh_CN\";\r\n\t\t\t}\r\n\t\t\tfunction getFrontPannelData()\r\n\t\t\t{ \r\n\t\t\t\tvar data = \"");
            // frontXml and backXml reach the page's script only as the return values of
            // getFrontPannelData and getBackPannelData.
            out.print(frontXml);
            out
                    .write("\";         \r\n\t\t\t\treturn data;\r\n\t\t\t} \r\n\t\t\tfunction getBackPannelData()\r\n\t\t\t{\t           \r\n\t\t\t\tvar data = \"");
            out.print(backXml);
            out
                    .write("\";\r\n\t\t\t\treturn data;   \r\n\t\t\t}\r\n\t\t\tfunction test()\r\n\t\t\t{\r\n\t\t\t\tvar form = document.getElementById(\"testFrm\");\r\n\t\t\t\tform.action = WEB_ROOT_ABS_PATH + \"/topo/getTopView.do\"\r\n\t\t\t\tform.submit();\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t<body>\r\n\t\t<object classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\"\r\n\t\t\twidth=\"100%\" height=\"100%\" id=\"LegoDevPannel\">\r\n\t\t\t<param name=\"wmode\" value=\"transparent\" />\r\n\t\t\t<param name=\"movie\"\r\n\t\t\t\tvalue=\"");
            // Fills the value of the movie param; the embed element below gets its src from a
            // second url tag, so object and embed point at the same file.
            if (_jspx_meth_s_005furl_005f0(_jspx_page_context))
                return;
            out
                    .write("\" />\r\n\t\t\t<param name=\"allowFullScreen\" value=\"true\" />\r\n\t\t\t<embed\r\n\t\t\t\tsrc=\"");
            if (_jspx_meth_s_005furl_005f1(_jspx_page_context))
                return;
            out
                    .write("\"\r\n\t\t\t\twidth=\"100%\" height=\"100%\" allowFullScreen=\"true\" wmode=\"transparent\" />\r\n\t\t</object>\r\n\t</body>\r\n</html>\r\n");
        } catch (java.lang.Throwable t) {
            // SkipPageException marks a deliberate stop and is dropped silently; any other
            // throwable is reported.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // If part of the response has already reached the client it cannot be taken back,
                // so the buffer is flushed; otherwise it is cleared so error output starts from an
                // empty body. An IOException here is ignored so the original throwable is still
                // reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {
                    }
                // The page context is null only when getPageContext itself failed; in that case
                // the throwable is wrapped in a ServletException.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Takes a handler from the pool, binds it to this page with no parent tag, and runs start and
     * end. The handler goes back to the pool only when the end tag does not ask to skip the page.
     * The reused flag tells releaseTag in finally whether the handler also has to be released, so
     * a pooled handler is not released as well. Returns true for SKIP_PAGE.
     */
    private boolean _jspx_meth_swebHead_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  lego:head
        SwebHeadTag _jspx_th_swebHead_005f0 = (SwebHeadTag) _005fjspx_005ftagPool_005fswebHead_0026_005ftitle
                .get(SwebHeadTag.class);
        boolean _jspx_th_swebHead_005f0_reused = false;
        try {
            _jspx_th_swebHead_005f0.setPageContext(_jspx_page_context);
            _jspx_th_swebHead_005f0.setParent(null);
            int _jspx_eval_swebHead_005f0 = _jspx_th_swebHead_005f0
                    .doStartTag();
            if (_jspx_th_swebHead_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return true;
            }
            _005fjspx_005ftagPool_005fswebHead_0026_005ftitle
                    .reuse(_jspx_th_swebHead_005f0);
            _jspx_th_swebHead_005f0_reused = true;
        } finally {
            JspRuntimeLibrary.releaseTag(
                    _jspx_th_swebHead_005f0, _jsp_getInstanceManager(),
                    _jspx_th_swebHead_005f0_reused);
        }
        return false;
    }

    /**
     * Same lifecycle as the head helper. The URL is built for the panel .swf path with
     * includeParams "none", so the current request parameters are not appended.
     */
    private boolean _jspx_meth_s_005furl_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  s:url
        URLTag _jspx_th_s_005furl_005f0 = (URLTag) _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams
                .get(URLTag.class);
        boolean _jspx_th_s_005furl_005f0_reused = false;
        try {
            _jspx_th_s_005furl_005f0.setPageContext(_jspx_page_context);
            _jspx_th_s_005furl_005f0.setParent(null);
            _jspx_th_s_005furl_005f0.setValue("/secne/panel/LegoDevPannel.swf");
            _jspx_th_s_005furl_005f0.setIncludeParams("none");
            int _jspx_eval_s_005furl_005f0 = _jspx_th_s_005furl_005f0
                    .doStartTag();
            if (_jspx_th_s_005furl_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return true;
            }
            _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams
                    .reuse(_jspx_th_s_005furl_005f0);
            _jspx_th_s_005furl_005f0_reused = true;
        } finally {
            JspRuntimeLibrary.releaseTag(
                    _jspx_th_s_005furl_005f0, _jsp_getInstanceManager(),
                    _jspx_th_s_005furl_005f0_reused);
        }
        return false;
    }

    /**
     * Matches the previous url helper and supplies the embed src. Both helpers draw from one pool,
     * so one handler may serve both calls in turn.
     */
    private boolean _jspx_meth_s_005furl_005f1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  s:url
        URLTag _jspx_th_s_005furl_005f1 = (URLTag) _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams
                .get(URLTag.class);
        boolean _jspx_th_s_005furl_005f1_reused = false;
        try {
            _jspx_th_s_005furl_005f1.setPageContext(_jspx_page_context);
            _jspx_th_s_005furl_005f1.setParent(null);
            _jspx_th_s_005furl_005f1.setValue("/secne/panel/LegoDevPannel.swf");
            _jspx_th_s_005furl_005f1.setIncludeParams("none");
            int _jspx_eval_s_005furl_005f1 = _jspx_th_s_005furl_005f1
                    .doStartTag();
            if (_jspx_th_s_005furl_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return true;
            }
            _005fjspx_005ftagPool_005fs_005furl_0026_005fvalue_005fincludeParams
                    .reuse(_jspx_th_s_005furl_005f1);
            _jspx_th_s_005furl_005f1_reused = true;
        } finally {
            JspRuntimeLibrary.releaseTag(
                    _jspx_th_s_005furl_005f1, _jsp_getInstanceManager(),
                    _jspx_th_s_005furl_005f1_reused);
        }
        return false;
    }
}
