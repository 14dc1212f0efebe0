/*
 * Sends DDoS-related RESTCONF POST requests through the shared DdosHttpsClient singleton and turns
 * I/O failures into a Result. Each method writes a fixed URL path into the caller's
 * RequestURLForm, posts a body, and returns either the client's Result or, on IOException, a new
 * Result whose JSON wraps the exception message.
 */
package com.huawei.atic.secne.service.impl;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.ddos.restful.service.IRestfulDdosService;
import com.huawei.atic.secservice.ddos.restful.util.DdosHttpsClient;
import com.huawei.atic.secservice.ddos.restful.util.RestDdosUtil;
import com.huawei.atic.secservice.nfa.restful.model.Result;

import java.io.IOException;

public class RestfulDdosServiceImpl implements IRestfulDdosService {

    /**
     * <变化牵引策略域掉方式中restful方式相关日志>.
     */
    private Log logger = LogFactory
            .getInstance(Module.ATIC_CBB_REST_DDOS);

    /**
     * <doHttps优化的单利>.
     */
    private DdosHttpsClient httpsClient = DdosHttpsClient.getInstance();

    /**
     * <restful认证结果接口>.
     * @param requestURLForm
     *            <请求的参数>
     * @return <返回结果Json>
     */
    @Override
    public Result restDdosAuth(RequestURLForm requestURLForm) {
        // The authentication check posts an empty string body to the base configuration path.
        String body = "";
        String authUrl = "/restconf/data/huawei-special-ddos:special-ddos-config";
        // setUrl overwrites any URL already in the form, so this call changes the caller's form
        // object.
        requestURLForm.setUrl(authUrl);
        Result result = null;
        try {
            result = httpsClient.doHttpsPost(body, requestURLForm);
        } catch (IOException e) {
            // On IOException the returned Result is never null; if the exception message is null,
            // its JSON is left unset.
            result = new Result();
            if (null != e.getMessage()) {
                // 层级异常传递到上层
                result.setJson(RestDdosUtil.packageResultJson(e.getMessage()));
            }
            logger.error("restDdosAuth method is exception.", e);
        }
        return result;
    }

    /**
     * <restful方式下发组合策略>.
     * @param object
     *            <请求的参数>
     * @param requestURLForm
     *            <请求的配置>
     * @return <返回的结果Json>
     */
    @Override
    public Result restDdosAddDivertTactics(Object object,
            RequestURLForm requestURLForm) {
        Result result = null;
        // Add and delete post to the same traffic-diversion path; only the body object supplied by
        // the caller differs.
        String authUrl = "/restconf/data/huawei-special-ddos:special-ddos-config/traffic-diversion";
        requestURLForm.setUrl(authUrl);
        try {
            result = httpsClient.doHttpsPost(object, requestURLForm);
        } catch (IOException e) {
            result = new Result();
            if (null != e.getMessage()) {
                result.setJson(RestDdosUtil.packageResultJson(e.getMessage()));
            }
            logger.error("restDdosAddDivertTactics method is exception.", e);
        }
        return result;
    }

    /**
     * <restful方法撤销组合策略>.
     * @param object
     *            <策略的身份信息>
     * @param requestURLForm
     *            <请求的参数>
     * @return <回显的json>
     */
    @Override
    public Result restDdosDeleteDivertTactics(Object object,
            RequestURLForm requestURLForm) {
        Result result = null;
        String authUrl = "/restconf/data/huawei-special-ddos:special-ddos-config/traffic-diversion";
        requestURLForm.setUrl(authUrl);
        try {
            result = httpsClient.doHttpsPost(object, requestURLForm);
        } catch (IOException e) {
            result = new Result();
            if (null != e.getMessage()) {
                result.setJson(RestDdosUtil
                        .packageResultJson(e.getMessage()));
            }
            logger.error("restDdosDeleteDivertTactics method is exception.", e);
        }
        return result;
    }
}
