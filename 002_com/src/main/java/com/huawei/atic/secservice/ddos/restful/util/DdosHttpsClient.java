/*
 * Sends an XML body as an HTTPS or HTTP POST to a device's REST interface and wraps the status
 * code and response text in a Result. Each doHttpsPost call rebuilds the TLS socket factory from
 * MyX509TrustManager and stores it in the shared instance field. It then builds a new pooled
 * client whose registry uses that factory for "https", and closes the client and every stream in
 * its finally block, so nothing is reused between calls. Transport failures are mapped by
 * exception-message text to a status code and an XML error body, and response bodies are read up
 * to LENGTH_OF_RESULT characters.
 */
package com.huawei.atic.secservice.ddos.restful.util;

import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.*;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.util.MyX509TrustManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 描述: [http 客户端请求]<br/>
 */
public final class DdosHttpsClient {
	/**
	 * 静态实例
	 */
	private static final DdosHttpsClient INSTANCE = new DdosHttpsClient();

	/**
	 * 日志
	 */
	private Log logger = LogFactory.getInstance(Module.ATIC_CBB_REST_DDOS);

	/**
	 * SSLConnectionSocketFactory类实现的SSL socket 连接Version
	 */
	private SSLConnectionSocketFactory socketFactory;

	/**
	 * 私有构造函数
	 */
	private DdosHttpsClient() {
	}

	/**
	 * 获取单例
	 * 
	 * @return DdosHttpsClient
	 */
	public static DdosHttpsClient getInstance() {
		return INSTANCE;
	}

	/**
	 * 调用MyX509TrustManager建立信任证书链
	 */
	private void enableSSL() {
		// Checked exceptions are only logged. socketFactory then keeps whatever it held before,
		// which is null on the first call.
		try {
			MyX509TrustManager tm = MyX509TrustManager.getInstance();
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { tm }, new SecureRandom());

			/* 建立SSL socket连接Version，所有的连接均通过该Version传输 */
			socketFactory = new SSLConnectionSocketFactory(context);
		} catch (NoSuchAlgorithmException e) {
			logger.error("SSL is error," + e);
		} catch (KeyManagementException e) {
			logger.error("SSL is error," + e);
		}
	}

	/**
	 * 发送post请求
	 * 
	 * @param object
	 * @param requestURLForm
	 * @return Result
	 * @throws IOException
	 */
	public Result doHttpsPost(Object object, RequestURLForm requestURLForm)
			throws IOException {
		logger.info("doHttpsPost is start, requestURLForm = "
				+ requestURLForm);
		
		/* 调用MyX509TrustManager建立信任证书链 ，初始化SSLContext */
		Result result = new Result();
		// enableSSL handles its own checked exceptions, so this catch can only see runtime ones.
		// Its body is plain text, not XML, and no status code is set.
		try {
			enableSSL();
		} catch (Exception e) {
			logger.error("doHttpsPost method is exception.", e);
			result.setJson("certificate is error");
			return result;
		}

		/*
		 * RequestConfig.Builder设置请求配置参数如连接超时和套接字超时以及提供java beans，
		 * 如代理和认证规则等参数的值
		 */
		RequestConfig defaultRequestConfig = RequestConfig
				.custom()
				.setCookieSpec(CookieSpecs.STANDARD_STRICT)
				.setConnectTimeout(REQUEST_TIME_OUT)
				.setConnectionRequestTimeout(REQUEST_TIME_OUT)
				/* 套接字超时 */
				.setSocketTimeout(RECEIVE_TIME_OUT)
				.setExpectContinueEnabled(true)
				.setTargetPreferredAuthSchemes(
						Arrays.asList(AuthSchemes.NTLM, AuthSchemes.DIGEST))
				.setProxyPreferredAuthSchemes(
						Arrays.asList(AuthSchemes.BASIC)).build();

		// The scheme of the URL built from requestURLForm picks the factory: "https" uses the TLS
		// factory from enableSSL, "http" uses the plain one.
		Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
				.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.INSTANCE)
				.register("https", socketFactory).build();

		/* 创建一个自定义的HttpClient连接配置管理器，该管理器管理连接池 */
		PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(
				socketFactoryRegistry);

		/*
		 * HttpClient，提供一个自定义的连接管理器，连接请求的配置。 并创建httpClient实例
		 */
		CloseableHttpClient httpClient = HttpClients.custom()
				.setConnectionManager(connectionManager)
				.setDefaultRequestConfig(defaultRequestConfig).build();

		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		CloseableHttpResponse response = null;
		try {
			// The check comes after the client is built, so the finally block below still closes
			// that client.
			if (null == requestURLForm) {
				result.setStatusCode(REST_STATUSCODE_BAD_REQUEST);
				result.setJson("request information is null");
				logger.error("doHttpsPost error, request information is null");
				return result;
			}

			/* 获取URI */
			String url = RestDdosUtil.getURI(requestURLForm);
			logger.info("doHttpsPost url:" + url);
			HttpPost post = new HttpPost(url);

			/* 设置basic认证 */
			post.setHeader(REST_AUTH, RestDdosUtil.getBASE64Encoder(requestURLForm));
			// object.toString() becomes the request body. A null object throws
			// NullPointerException here, which leaves the method after the finally cleanup.
			StringEntity se = new StringEntity(object.toString(), REST_UTF_8);
			se.setContentEncoding(REST_UTF_8);
			se.setContentType(REST_XML);
			post.setEntity(se);
			try {
				response = httpClient.execute(post);
			} catch (Exception e) {
				// Messages are matched by substring in this order, and the first match wins.
				// Example: a message containing "connect timed out" gives 408 with a "Connection
				// timed out" body. A null or unmatched message sets no status and leaves the body
				// empty for the fallback below.
				if (null != e.getMessage()) {
					logger.error("doHttpsPost e.getMessage() = " + getcleanedMessage(e.getMessage()));
					if (e.getMessage().contains("certificate is illegal")) {
						result.setStatusCode(REST_STATUSCODE_UNAUTHORIZED);
						result.setJson(RestDdosUtil.packageResultJson("certificate is illegal"));
					} else if (e.getMessage().contains("connect timed out")) {
						result.setStatusCode(REST_STATUSCODE_CONNECT_OUT);
						result.setJson(RestDdosUtil.packageResultJson(ERROR_MSG_SERVER_CONNECT_OUT));
					} else if (e.getMessage().contains("Connection refused: connect")) {
						result.setStatusCode(REST_STATUSCODE_FORBIDDEN);
						result.setJson(RestDdosUtil.packageResultJson("Connection refused: connect"));
					} else if (e.getMessage().contains("failed to respond")) {
						result.setStatusCode(REST_STATUSCODE_FORBIDDEN);
						result.setJson(RestDdosUtil.packageResultJson("Server failed to respond"));
					} else if (e.getMessage().contains("Connection reset")) {
						result.setStatusCode(REST_STATUSCODE_FORBIDDEN);
						result.setJson(RestDdosUtil.packageResultJson("Connection reset"));
					} else if (e.getMessage().contains(ERROR_MSG_SERVER_RESPONSE_OUT)) {
						result.setStatusCode(REST_STATUSCODE_CONNECT_OUT);
						result.setJson(RestDdosUtil.packageResultJson(ERROR_MSG_SERVER_RESPONSE_OUT));
					}
				}
				// The fallback body reads "certificate is error" for every unmatched failure,
				// whatever its real cause.
				if (StringUtils.isEmpty(result.getJson())) {
					result.setJson(RestDdosUtil
							.packageResultJson("certificate is error"));
				}
				logger.error("doHttpsPost is over, result = " + result + ";json ="
						+ getcleanedMessage(object.toString()));
				logger.error("doHttpsPost method is exception.", e);
				return result;
			}
			if (null != response) {
				// The status code is stored even when the body is later discarded for being too
				// long.
				int httpCode = response.getStatusLine().getStatusCode();
				result.setStatusCode(httpCode);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();
				inputStreamReader = new InputStreamReader(inputStream, REST_UTF_8);
				reader = new BufferedReader(inputStreamReader);
				StringBuffer stringBuffer = new StringBuffer(); 
				char[] cbuf = new char[2048];
				int readLength;
	    		// Reads in 2048-character chunks and stops once the buffer reaches
	    		// LENGTH_OF_RESULT (10000). Example: a 12000-character body stops after five
	    		// chunks, at 10240 characters.
	    		while ((readLength = reader.read(cbuf)) > 0) {
	    			stringBuffer.append(cbuf, 0, readLength);
	    			if (stringBuffer.length() >= LENGTH_OF_RESULT) {
	    				break;
	    			}
	    		}
				// A body of 10000 characters or more is replaced by an empty string rather than
				// cut short; a shorter body is trimmed of surrounding whitespace.
				if (stringBuffer.length() >= LENGTH_OF_RESULT) {
					result.setJson("");
				} else {
					result.setJson(stringBuffer.toString().trim());
				}
			}
			// Newlines in the logged request body are replaced, while the response body appears
			// only through the Result.
			logger.info("doHttpsPost is over, result = " + result
					+ ";json =" + getcleanedMessage(object.toString()));
			return result;
		} finally {
			// Closes the reader first, then its stream and stream reader, then the response, and
			// last the client; each helper swallows its own IOException, so one failed close does
			// not skip the rest.
			closeReader(reader);
			closeInputStreamAndInputStreamReader(inputStream, inputStreamReader);
			closeHttpResponse(response);
			closeHttpClient(httpClient);
		}
	}
	
	/**
	 * 将换行符替换成下划线,防止日志注入
	 * @param message
	 * @return String
	 */
	private String getcleanedMessage(String message) {
		// Null becomes an empty string. Example: "a\r\nb" becomes "a__b".
		if(message == null) {
			return "";
		}
		message = message.replace('\n', '_').replace('\r', '_');
		return message;
	}

	/**
	 * 关闭httpclient
	 * @param httpClient
	 */
	private void closeHttpClient(CloseableHttpClient httpClient) {
		try {
			if (null != httpClient) {
				httpClient.close();
			}
		} catch (IOException e) {
			logger.error("closeHttpClient is failed, result = ", e);
		}finally{
			// Setting the parameter to null only clears the local copy; the caller's variable is
			// not affected.
			httpClient = null;
		}
	}

	/**
	 * 关闭包含的网络访问信息
	 * @param response
	 */
	private void closeHttpResponse(CloseableHttpResponse response) {
		try {
			if (null != response) {
				response.close();
			}
		} catch (IOException e) {
			logger.error("closeHttpResponse is failed, result = ", e);
		}finally{
			response = null;
		}
	}

	/**
	 * 关闭reader
	 * @param reader
	 */
	private void closeReader(BufferedReader reader) {
		try {
			if (null != reader) {
				reader.close();
			}
		} catch (IOException e) {
			logger.error("closeReader is failed, result = ", e);
		}finally{
			reader = null;
		}
	}

	/**
	 * 关闭inputStream和inputStreamReader
	 * @param inputStream
	 * @param inputStreamReader
	 */
	private void closeInputStreamAndInputStreamReader(InputStream inputStream,
			InputStreamReader inputStreamReader) {
		try {
			// InputStreamReader.close also closes the stream it wraps, so the later close of
			// inputStream normally finds it already closed.
			if (null != inputStreamReader) {
				inputStreamReader.close();
			}
			if (null != inputStream) {
				inputStream.close();
			}
		} catch (IOException e1) {
			logger.error("close inputStreamReader or inputStream failed!");
		}finally{
			inputStreamReader = null;
			inputStream = null;
		}
	}
}
