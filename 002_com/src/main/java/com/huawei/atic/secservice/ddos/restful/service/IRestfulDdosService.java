/*
 * Service contract for DDoS devices that answers with the same Result type as the flow-device REST
 * client. The divert-tactics calls take any object as the body, plus the target form.
 */
package com.huawei.atic.secservice.ddos.restful.service;

import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;

/**
 * DDoS设备的REST接口：认证与引流策略
 */
public interface IRestfulDdosService {

    Result restDdosAuth(RequestURLForm requestURLForm);

    Result restDdosAddDivertTactics(Object object, RequestURLForm requestURLForm);

    Result restDdosDeleteDivertTactics(Object object, RequestURLForm requestURLForm);
}
