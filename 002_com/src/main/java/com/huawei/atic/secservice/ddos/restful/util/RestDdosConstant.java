package com.huawei.atic.secservice.ddos.restful.util;

/**
 * 描述: [http常量定义类]<br/>
 */
public class RestDdosConstant {
	/**
	 * REST常量 https
	 */
	public static final String REST_HTTPS = "https";
	/**
	 * REST常量 http
	 */
	public static final String REST_HTTP = "http";
	/**
	 * REST常量 :
	 */
	public static final String REST_COLON = ":";
	/**
	 * REST常量 双斜杠
	 */
	public static final String REST_DOUBLE_SLASH = "//";
	/**
	 * REST常量 utf-8
	 */
	public static final String REST_UTF_8 = "utf-8";
	/**
	 * REST常量 ContentType
	 */
	public static final String REST_CONTENT_TYPE = "Content-type";
	/**
	 * REST常量 REST_XML
	 */
	public static final String REST_XML = "application/yang.operations+xml";
	/**
	 * REST常量 X-api-key
	 */
	public static final String REST_API_KEY = "X-api-key";
	/**
	 * REST常量 Authorization
	 */
	public static final String REST_AUTH = "Authorization";
	/**
	 * REST常量 Basic
	 */
	public static final String REST_BASIC = "Basic ";
	
	/**
	 * 结果的最大长度
	 */
	public static final int LENGTH_OF_RESULT = 10000;
	
	/**
	 * 请求超时时间3秒
	 */
	public static final int REQUEST_TIME_OUT = 3 * 1000;
	
	/**
	 * 接收超时时间300秒
	 */
	public static final int RECEIVE_TIME_OUT = 300 * 1000;
	
	/**
	 * HTTP STATUS CODY 200 
	 */
	public static final int REST_STATUSCODE_OK = 200;
	
	/**
	 * HTTP STATUS CODY 201 
	 */
	public static final int REST_STATUSCODE_CREATED_OK = 201;
	
	/**
	 * HTTP STATUS CODY 204 
	 */
	public static final int REST_STATUSCODE_NO_CONTENT_OK = 204;
	
	/**
	 * HTTP STATUS CODY 400 
	 */
	public static final int REST_STATUSCODE_BAD_REQUEST = 400;
	
	/**
	 * HTTP STATUS CODY 401 
	 */
	public static final int REST_STATUSCODE_UNAUTHORIZED = 401;
	
	/**
	 * HTTP STATUS CODY 403 
	 */
	public static final int REST_STATUSCODE_FORBIDDEN = 403;
	
	/**
	 * HTTP STATUS CODY 408
	 */
	public static final int REST_STATUSCODE_CONNECT_OUT = 408;

	/**
	 * HTTP STATUS CODY 409
	 */
	public static final int REST_STATUSCODE_CONFLICT = 409;
	
	/**
	 * HTTP STATUS CODY 414
	 */
	public static final int REST_STATUSCODE_URI_TOO_LARGE = 414;
	
	/**
	 * HTTP STATUS CODY 500
	 */
	public static final int REST_STATUSCODE_SERVER_ERROR = 500;
	
	/**
	 * HTTP STATUS CODY 501
	 */
	public static final int REST_STATUSCODE_NOT_IMPLEMENTED = 501;
	
	/**
	 * 服务器连接超时
	 */
	public static final String ERROR_MSG_SERVER_CONNECT_OUT = "Connection timed out";
	/**
	 * 服务器响应超时
	 */
	public static final String ERROR_MSG_SERVER_RESPONSE_OUT = "Read timed out";
	
	/**
	 * 认证的URL
	 */
	public static final String REST_AUTH_URL = "/restconf/data/huawei-special-ddos:special-ddos-config";
	
	/**
	 * 添加转发策略的URL
	 */
	public static final String REST_ADD_DIVERTTACTICS_URL = "/restconf/data/huawei-special-ddos:special-ddos-config/traffic-diversion";
	
	/** 
	 * 删除转发策略的URL
	 */
	public static final String REST_DELETE_DIVERTTACTICS_URL = "/restconf/data/huawei-special-ddos:special-ddos-config/traffic-diversion";
	
}
