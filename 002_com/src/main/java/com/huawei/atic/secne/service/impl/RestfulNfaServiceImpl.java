/*
 * Builds one HTTPS request per device operation, sends it with a fresh client and turns every
 * outcome, local failures included, into a Result holding a status code and JSON text. Each public
 * method only picks the operation path and the body. post wraps the body as JSON; send then sets
 * the address, decrypts the API key into the header, applies the timeouts, executes the request
 * and reads the reply. Nothing is kept between calls.
 */
package com.huawei.atic.secne.service.impl;

import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.LENGTH_OF_RESULT;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.RECEIVE_TIME_OUT;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REQUEST_TIME_OUT;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_API_KEY;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_STATUSCODE_BAD_REQUEST;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_STATUSCODE_CONNECT_OUT;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_STATUSCODE_FORBIDDEN;
import static com.huawei.atic.secservice.ddos.restful.util.RestDdosConstant.REST_STATUSCODE_UNAUTHORIZED;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.secservice.nfa.restful.model.ApiKeyObject;
import com.huawei.atic.secservice.nfa.restful.model.BgpObject;
import com.huawei.atic.secservice.nfa.restful.model.BinLogObject;
import com.huawei.atic.secservice.nfa.restful.model.ClusterComKey;
import com.huawei.atic.secservice.nfa.restful.model.DelayTimeObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowspecObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.OutboundObject;
import com.huawei.atic.secservice.nfa.restful.model.PeerObject;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.model.SnmpObject;
import com.huawei.atic.secservice.nfa.restful.model.SyslogObject;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.secservice.nfa.restful.util.MyX509TrustManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * 流量分析设备的REST客户端：HTTPS，请求头X-api-key携带API key，路径/nfa/v1/&lt;操作&gt;，
 * 版本查询用GET，其余操作用POST并以JSON为消息体。设备成功时返回200和{"errDesc":"ok"}，API key错误时返回462。
 * 传输错误也以Result返回：证书错误401，超时408，其他403，消息体为{"errDesc":"&lt;原因&gt;"}。
 */
public class RestfulNfaServiceImpl implements IRestfulNfaService {

    /** 接口路径前缀 */
    public static final String NFA_PATH = "/nfa/v1/";

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    @Override
    public Result anthApiKeyOnNfa(NfaInfoForm nfaInfoForm) {
        // Carries no data: the body is an empty JSON object, and the request differs from the
        // others only in its path.
        return post("auth", "{}", nfaInfoForm);
    }

    @Override
    public Result restNfaGetVersion(NfaInfoForm nfaInfoForm) {
        // The only GET: it has no body, and send handles it like a POST in every other respect.
        return send(new HttpGet(), "version", nfaInfoForm);
    }

    @Override
    public Result restNfaSnmpConfig(SnmpObject snmpObject, NfaInfoForm nfaInfoForm) {
        // 团体字和v3密码以加密形式保存，下发给设备前解密
        JSONObject json = JSONObject.fromObject(snmpObject);
        // Only these four keys are decrypted; every other field goes out exactly as
        // JSONObject.fromObject rendered the bean.
        for (String key : new String[] {"readCommunity", "writeCommunity", "v3AuthKey", "v3EncryKey"}) {
            Object value = json.get(key);
            // A key that is absent, empty or not a string is left as it is, so an unset community
            // is never passed to the decryptor.
            if (value instanceof String && !((String) value).isEmpty()) {
                json.put(key, DataProtectServiceConst.sdpDecryptLocal((String) value));
            }
        }
        return post("snmp", json.toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaSyslogConfig(SyslogObject syslogObject, NfaInfoForm nfaInfoForm) {
        return post("syslog", JSONObject.fromObject(syslogObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaFlowConfig(FlowObject[] flowObjects, NfaInfoForm nfaInfoForm) {
        // Flow settings go as a JSON array with one element per FlowObject, unlike the
        // single-object bodies of the other operations.
        return post("flow", JSONArray.fromObject(flowObjects).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaOutboundObject(NfaInfoForm nfaInfoForm, OutboundObject outboundObject) {
        return post("outbound", JSONObject.fromObject(outboundObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaFlowspecObject(NfaInfoForm nfaInfoForm, FlowspecObject flowspecObject) {
        return post("flowspec", JSONObject.fromObject(flowspecObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaBgp(NfaInfoForm nfaInfoForm, BgpObject bgpObject) {
        return post("bgp", JSONObject.fromObject(bgpObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaDeleteBgp(NfaInfoForm nfaInfoForm) {
        // Removes the BGP setup with an empty body, whereas deleting a peer must name that peer in
        // the body.
        return post("bgp/delete", "{}", nfaInfoForm);
    }

    @Override
    public Result restNfaPeer(NfaInfoForm nfaInfoForm, PeerObject peerObject) {
        return post("peer", JSONObject.fromObject(peerObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaDeletePeer(NfaInfoForm nfaInfoForm, PeerObject peerObject) {
        return post("peer/delete", JSONObject.fromObject(peerObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaClusterCommuKey(NfaInfoForm nfaInfoForm, ClusterComKey clusterComKey) {
        return post("cluster-key", JSONObject.fromObject(clusterComKey).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaConfBinLog(BinLogObject binLogObject, NfaInfoForm nfaInfoForm) {
        return post("binlog", JSONObject.fromObject(binLogObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaDelayTimeConfig(DelayTimeObject delayTimeObject, NfaInfoForm nfaInfoForm) {
        return post("delay-time", JSONObject.fromObject(delayTimeObject).toString(), nfaInfoForm);
    }

    @Override
    public Result restNfaResetConfig(NfaInfoForm nfaInfoForm) {
        return post("reset", "{}", nfaInfoForm);
    }

    @Override
    public Result deleteAllZoneOnNFA(NfaInfoForm nfaInfoForm) {
        return post("zones/delete", "{}", nfaInfoForm);
    }

    @Override
    public Result restNfaDeleteFlow(NfaInfoForm nfaInfoForm) {
        return post("flows/delete", "{}", nfaInfoForm);
    }

    @Override
    public Result restNfaModifyApiKey(ApiKeyObject apiKeyObject, NfaInfoForm nfaInfoForm) {
        // 新API key以加密形式保存，下发给设备前解密
        JSONObject json = new JSONObject();
        // The new key goes into a fresh object rather than through serialization of the bean, so
        // the body holds only this one decrypted field.
        json.put("updateApiKey", DataProtectServiceConst.sdpDecryptLocal(apiKeyObject.getUpdateApiKey()));
        return post("api-key", json.toString(), nfaInfoForm);
    }

    /**
     * Sends the device its cluster: {"operation": "modify" or "delete", "clusterIp", "members": the
     * addresses of the cluster's devices}. NfaFilterUtil.deployNFAClusterInfo builds it.
     */
    public Result restNfaClusterInfo(NfaInfoForm nfaInfoForm, JSONObject cluster) {
        // The JSON is sent exactly as given; nothing in it is decrypted or checked here.
        return post("cluster", cluster.toString(), nfaInfoForm);
    }

    /**
     * Every operation except the version query comes through here. The body is tagged
     * application/json with UTF-8 before send adds the address, key and timeouts.
     */
    private Result post(String operation, String body, NfaInfoForm nfaInfoForm) {
        HttpPost post = new HttpPost();
        post.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        return send(post, operation, nfaInfoForm);
    }

    /**
     * Returns a Result in every case but one: a malformed address makes URI.create throw
     * IllegalArgumentException, which none of the catches here takes.
     */
    private Result send(HttpRequestBase request, String operation, NfaInfoForm nfaInfoForm) {
        Result result = new Result();
        // Checked before anything is sent: a missing form, address or key gives the bad-request
        // code with an errDesc text. The port is not checked, so a null port appears as "null" in
        // the URI.
        if (null == nfaInfoForm || null == nfaInfoForm.getIpAdress() || null == nfaInfoForm.getApiKey()) {
            result.setStatusCode(REST_STATUSCODE_BAD_REQUEST);
            result.setJson(errDesc("request information is null"));
            return result;
        }
        request.setURI(URI.create("https://" + nfaInfoForm.getIpAdress() + ":" + nfaInfoForm.getPort()
                + NFA_PATH + operation));
        // The key is decrypted for each request and lives only in the header, so the form keeps
        // holding the encrypted value.
        request.setHeader(REST_API_KEY, DataProtectServiceConst.sdpDecryptLocal(nfaInfoForm.getApiKey()));
        // REQUEST_TIME_OUT bounds both opening a connection and leasing one from the client's
        // pool. RECEIVE_TIME_OUT bounds each wait for data, not the whole response.
        request.setConfig(RequestConfig.custom().setConnectTimeout(REQUEST_TIME_OUT)
                .setConnectionRequestTimeout(REQUEST_TIME_OUT).setSocketTimeout(RECEIVE_TIME_OUT).build());
        // Only the method and URI are logged, so neither the body nor the API key header reaches
        // the log.
        LOGGER.info("nfa rest request: " + request.getMethod() + " " + request.getURI());
        try {
            // A new client, with a new TLS context, is built for each request and closed
            // afterwards, so no connection carries over between calls.
            CloseableHttpClient client = HttpClients.custom().setSSLSocketFactory(socketFactory()).build();
            try {
                CloseableHttpResponse response = client.execute(request);
                try {
                    // Whatever status the device returns, success or not, is copied as it is; only
                    // the transport failures below get local codes.
                    result.setStatusCode(response.getStatusLine().getStatusCode());
                    result.setJson(read(response.getEntity()));
                } finally {
                    // Closing the response in finally frees the connection even when reading the
                    // body throws.
                    response.close();
                }
            } finally {
                client.close();
            }
        } catch (SSLException e) {
            result.setStatusCode(REST_STATUSCODE_UNAUTHORIZED);
            result.setJson(errDesc("certificate is illegal"));
        } catch (ConnectTimeoutException e) {
            result.setStatusCode(REST_STATUSCODE_CONNECT_OUT);
            result.setJson(errDesc("Connection timed out"));
        } catch (SocketTimeoutException e) {
            result.setStatusCode(REST_STATUSCODE_CONNECT_OUT);
            result.setJson(errDesc("Read timed out"));
        } catch (IOException e) {
            result.setStatusCode(REST_STATUSCODE_FORBIDDEN);
            // String.valueOf keeps a null exception message from failing; it becomes the text
            // "null".
            result.setJson(errDesc(String.valueOf(e.getMessage())));
        } catch (GeneralSecurityException e) {
            result.setStatusCode(REST_STATUSCODE_UNAUTHORIZED);
            result.setJson(errDesc("certificate is error"));
        }
        LOGGER.info("nfa rest " + operation + " result: " + result);
        return result;
    }

    /**
     * Whether a certificate is accepted is left to the MyX509TrustManager instance; the null key
     * managers let the platform defaults apply.
     */
    private static SSLConnectionSocketFactory socketFactory() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {MyX509TrustManager.getInstance()}, new SecureRandom());
        return new SSLConnectionSocketFactory(context);
    }

    /** 读取消息体，超过LENGTH_OF_RESULT个字符时返回"" */
    private static String read(HttpEntity entity) throws IOException {
        // A response without an entity yields an empty string.
        if (null == entity) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The body is decoded as UTF-8 whatever charset the response declares.
        Reader reader = new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8);
        try {
            char[] buf = new char[2048];
            int n;
            // The length check runs after each chunk of up to 2048 chars, so at most one chunk
            // beyond LENGTH_OF_RESULT is buffered before the reply is dropped.
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
                // Because the test is >=, a body of exactly LENGTH_OF_RESULT characters is dropped
                // too. An oversized reply comes back as "" alongside its real status code, which
                // was already set.
                if (sb.length() >= LENGTH_OF_RESULT) {
                    return "";
                }
            }
        } finally {
            reader.close();
        }
        return sb.toString().trim();
    }

    /**
     * JSONObject escapes the message, so quotes or backslashes in an exception text still give
     * valid JSON such as {"errDesc":"Read timed out"}.
     */
    private static String errDesc(String message) {
        JSONObject json = new JSONObject();
        json.put("errDesc", message);
        return json.toString();
    }
}
