/*
 * Lists the REST operations on a flow-analysis device. Each takes the target NfaInfoForm and
 * returns a Result whose status code and body tell the outcome. The calls cover API-key checks and
 * changes, version reads, SNMP, syslog, flow, outbound, Flowspec, BGP and peer settings, the
 * cluster key, the binary log, delay times, and reset and delete actions.
 */
package com.huawei.atic.secservice.nfa.restful.sdk.service;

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

/**
 * 流量分析设备的REST接口。成功时状态码200、返回{"errDesc":"ok"}；API key错误时状态码462。
 */
public interface IRestfulNfaService {

    Result anthApiKeyOnNfa(NfaInfoForm nfaInfoForm);

    Result restNfaGetVersion(NfaInfoForm nfaInfoForm);

    /**
     * Parameter order varies: the SNMP, syslog, flow, binary-log, delay-time and API-key-change
     * methods take the model first, and the rest take the form first.
     */
    Result restNfaSnmpConfig(SnmpObject snmpObject, NfaInfoForm nfaInfoForm);

    Result restNfaSyslogConfig(SyslogObject syslogObject, NfaInfoForm nfaInfoForm);

    /**
     * Takes an array, so several flow-sampling entries go to the device in one call.
     */
    Result restNfaFlowConfig(FlowObject[] flowObjects, NfaInfoForm nfaInfoForm);

    Result restNfaOutboundObject(NfaInfoForm nfaInfoForm, OutboundObject outboundObject);

    Result restNfaFlowspecObject(NfaInfoForm nfaInfoForm, FlowspecObject flowspecObject);

    Result restNfaBgp(NfaInfoForm nfaInfoForm, BgpObject bgpObject);

    /**
     * Takes only the form, while restNfaDeletePeer also takes the PeerObject it refers to.
     */
    Result restNfaDeleteBgp(NfaInfoForm nfaInfoForm);

    Result restNfaPeer(NfaInfoForm nfaInfoForm, PeerObject peerObject);

    Result restNfaDeletePeer(NfaInfoForm nfaInfoForm, PeerObject peerObject);

    Result restNfaClusterCommuKey(NfaInfoForm nfaInfoForm, ClusterComKey clusterComKey);

    Result restNfaConfBinLog(BinLogObject binLogObject, NfaInfoForm nfaInfoForm);

    Result restNfaDelayTimeConfig(DelayTimeObject delayTimeObject, NfaInfoForm nfaInfoForm);

    Result restNfaResetConfig(NfaInfoForm nfaInfoForm);

    Result deleteAllZoneOnNFA(NfaInfoForm nfaInfoForm);

    Result restNfaDeleteFlow(NfaInfoForm nfaInfoForm);

    Result restNfaModifyApiKey(ApiKeyObject apiKeyObject, NfaInfoForm nfaInfoForm);
}
