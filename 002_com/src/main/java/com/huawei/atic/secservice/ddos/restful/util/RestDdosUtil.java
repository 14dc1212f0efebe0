/*
 * Helpers for the DDoS REST calls. They build the target URL and the Basic authorization header
 * from a RequestURLForm, fill that form from an AticDevice, decide whether a device has its REST
 * interface enabled, and convert between REST error XML and RestErrorInfo. packageResultJson
 * writes the same errors/error/error-message shape that translateResult reads, so failures that
 * DdosHttpsClient generates locally parse the same way as errors returned by a device.
 */
package com.huawei.atic.secservice.ddos.restful.util;

import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_COLON;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_DOUBLE_SLASH;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_HTTP;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_HTTPS;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.util.XMLParseProcess;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secne.sdk.common.StringUtils;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.ddos.restful.model.RestErrorInfo;
import com.huawei.atic.secservice.nfa.restful.model.Result;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import java.util.Base64;

/**
 * 描述: [RestDdosUtil工具类]<br/>
 */
public class RestDdosUtil {
	/**
	 * 日志
	 */
	private static Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

	/**
	 * 构造私有的默认构造函数
	 */
	private RestDdosUtil() {
	}
	
	/**
	 * 获取完整的URI
	 * 
	 * @param requestURIForm
	 *            请求URI的表单
	 * @return String
	 */
	public static String getURI(RequestURLForm requestURIForm) {
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(requestURIForm.getProtocolType());
		urlBuffer.append(REST_COLON);
		urlBuffer.append(REST_DOUBLE_SLASH);
		urlBuffer.append(requestURIForm.getIpAdress());
		urlBuffer.append(REST_COLON);
		urlBuffer.append(requestURIForm.getPort());
		urlBuffer.append(requestURIForm.getUrl());
		String url = urlBuffer.toString();
		return url;
	}
	
	/**
	 * 获取Basic认证头
	 * 
	 * @param requestURIForm 请求URI的表单
	 * @return base64Code 返回值是以Basic开始，+后面是拼接的用户名，:和密码并且BASE64编码的字符串
	 *
	 */
	public static String getBASE64Encoder(RequestURLForm requestURIForm) {
		String userName = requestURIForm.getUserName();
		String passWord = requestURIForm.getPassword();
		// A null user name or password becomes the text "null" through string concatenation.
		// Example: user "admin" and password "pw" encode "admin:pw" to "YWRtaW46cHc=".
		String msg = userName + ":" + passWord;
		Base64.Encoder encoder = Base64.getEncoder();
		String auth = null;
		try {
			// Java always supports UTF-8, so this catch is not reached in practice; if it were,
			// auth would stay null and the header would read "Basic null".
			auth = encoder.encodeToString(msg.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			logger.error("getBASE64Encoder happened error. ", e);
		}
		String base64Code = "Basic " + auth;
		return base64Code;
	}
	
	/**
	 * 根据设备获取请求表单
	 * 
	 * @param device
	 *            设备
	 * @return requestURLForm
	 */
	public static RequestURLForm getRequestURLForm(AticDevice device) {
		RequestURLForm requestURLForm = new RequestURLForm();
		// A restfulType of 0 selects https; every other value selects http.
		if(0 == device.getRestfulType()) {
			requestURLForm.setProtocolType(REST_HTTPS);
		} else {
			requestURLForm.setProtocolType(REST_HTTP);
		}
		
		requestURLForm.setIpAdress(device.getRestfulIp());
		requestURLForm.setPort(device.getRestfulPort());
		requestURLForm.setUserName(device.getRestfulUser());
		// The url path is not set here, so callers must set it on the form before calling getURI.
		requestURLForm.setPassword(DataProtectServiceConst.sdpDecryptLocal(device.getRestfulPassword()));
		return requestURLForm;
	}
	
	/**
	 * 将返回结果的错误信息转化成RestErrorInfo对象
	 * 
	 * @param result
	 *            接口返回的结果
	 * @return errorInfo
	 */
	public static RestErrorInfo translateResult(Result result)
			throws DocumentException {
		RestErrorInfo errorInfo = new RestErrorInfo();
		// A null result or an empty body returns a RestErrorInfo with no fields set. Otherwise the
		// root element must have an "error" child; if it does not, interError is null and the
		// elementText call throws NullPointerException, which is not caught here.
		if (null != result && !StringUtils.isEmpty(result.getJson())) {
			//将json中字符串转化成一个根元素
			Document document = null;
			try {
				//根据传入的xml数据返回Document，在Document上进行操作
		        document = XMLParseProcess.newReader().read(new StringReader(result.getJson()));
		        //获取根元素
		        Element root =  document.getRootElement();
		        
		        //从根元素下侧寻找子元素error
		        Element interError = root.element("error");
		        
		        //解析子元素信息 
		        String errorType = interError.elementText("error-type");
		        String errorTag = interError.elementText("error-tag");
		        String errorSeverity = interError.elementText("error-severity");
		        String errorPath = interError.elementText("error-path");
		        String errorMessage = interError.elementText("error-message");
		        //将原始数据存储成RestErrorInfo错误对象
		        errorInfo.setErrorType(StringUtils.replaceNulltoBlank(errorType)); 
		        errorInfo.setErrorTag(StringUtils.replaceNulltoBlank(errorTag));
		        errorInfo.setErrorSeverity(StringUtils.replaceNulltoBlank(errorSeverity));
		        errorInfo.setErrorPath(StringUtils.replaceNulltoBlank(errorPath));
		        errorInfo.setErrorMessage(StringUtils.replaceNulltoBlank(errorMessage));
			} catch (DocumentException e) {
				logger.error("translate result happen error, and msg = " + result.getJson(), e);
				// The raw body is logged and the exception is rethrown, so callers still receive
				// the DocumentException.
				throw e;
			}
		}
        return errorInfo;
	}
	
	/**
	 * 判断该设备是否开通了restful接口,有可能是null,但正常是true/false
	 * 
	 * @param device 设备.
	 * @return 是否开通restful接口,true开通,false未开通
	 */
	public static boolean isOpenRestful(AticDevice device) { 
		// Only devices whose getDeviceType() is 1 can count as REST-enabled. A null device or a
		// null enable flag counts as not enabled.
		if(null == device || 1 != device.getDeviceType() || null == device.getRestfulEnable()) {
			return false;
		}
		
		return device.getRestfulEnable();
	}
	
	/**
	 * 判断该设备是否开通了restful接口,有可能是null,但正常是true/false
	 * 
	 * @param deviceId 设备编号MOID.
	 * @return 是否开通restful接口,true开通,false未开通
	 */
	public static boolean isOpenRestful(Long deviceId) { 
		ServiceContext serviceContext = ServiceContext.getInstance();
    	IAticDeviceService aticDeviceService = serviceContext.getService(
    			"aticDeviceService", IAticDeviceService.class);
    	// The device is looked up by MOID through the "aticDeviceService" registered in
    	// ServiceContext, then goes through the same check as the AticDevice overload.
    	AticDevice device = aticDeviceService.getDeviceByMoid(deviceId);
		if(null == device || 1 != device.getDeviceType() || null == device.getRestfulEnable()) {
			return false;
		}
		
		return device.getRestfulEnable();
	}
	
	/**
	 * 拼装返回报文的错误信息，转化成xml格式
	 * 
	 * @return msg 对应的XML格式的字符串.
	 */
	public static String packageResultJson(String msg) {
		String xmlDivert = "";

		//创建一个XML文档 
		Document document = DocumentHelper.createDocument();
		//添加根节点
		Element rootErrors = document.addElement("errors");
		//添加子节点
		Element error = rootErrors.addElement("error");
		Element errorMessage = error.addElement("error-message");
		errorMessage.setText(msg);
		// Example: msg "Connection reset" gives an errors element holding one error element whose
		// error-message text is "Connection reset".
		xmlDivert = document.asXML();
		return xmlDivert;
	}
}
