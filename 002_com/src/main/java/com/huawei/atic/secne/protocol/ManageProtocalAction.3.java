package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogLevel;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.secne.common.SecNEReportLogFactory;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.ddos.restful.service.IRestfulDdosService;
import com.huawei.atic.secservice.ddos.restful.util.RestDdosUtil;
import com.huawei.atic.secservice.nfa.restful.model.BgpObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowspecObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.OutboundObject;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.util.NfaFilterUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManageProtocalAction extends BaseAction {
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    private transient FtpVO ftpTemplate;
    private transient RestfulDdosVO restfulDdosTemplate;
    private AticDeviceNfa aticDeviceNfa;
    private Long moid;
    private IAticDeviceService aticDeviceService;
    private String addNeTestFlag = "false";
    private Boolean flowspec = false;
    private Boolean outbound = false;
    private Boolean clusterOutbound = false;
    private String bgpRouterId;
    private String localAddress;
    private Long localAs;
    private IClusterService clusterService;
    private IAticDeviceNfaService aticDeviceNfaService;
    private IAticDeviceNfaRouterService aticDeviceNfaRouterService;
    private IRestfulNfaService restfulNfaService;
    private ISysOptLog sysLogService;

    public void saveNfaCommon() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        String[] temp = new String[4];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        temp[2] = flowspec ? "secne.log.module.ne.protocol.logIp.info.open"
            : "secne.log.module.ne.protocol.logIp.info.close";
        temp[3] = outbound ? "secne.log.module.ne.protocol.logIp.info.open"
            : "secne.log.module.ne.protocol.logIp.info.close";

        if (flowspec) {
            AticDeviceNfa flowspecDevice = aticDeviceNfaService.findByFlowspec(true);//NOPMD
            if (null != flowspecDevice && aticDeviceNfa.getMoId() != flowspecDevice.getMoId()) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("INFO:FlowspecExist");
                return;
            }
            List<AticDeviceNfaRouter> aticDeviceNfaRouters = aticDeviceNfaRouterService.findByNfaId(moid);//NOPMD
            if (!aticDeviceNfaRouters.isEmpty()) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("INFO:NfaRouter");
                return;
            }
            AticDeviceNfaCluster aticDeviceNfaCluster = clusterService.getClusterByNfaId(moid);//NOPMD
            if (null != aticDeviceNfaCluster) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("INFO:NfaCluster");
                return;
            }
        }

        boolean updateOutbound = false;
        boolean updateFlowspec = false;
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moid);
        nfaInfoForm.setFlag(true);
        nfaInfoForm.setDeviceId(moid);

        // OutboundIsEnable
        OutboundObject outboundObject = new OutboundObject();
        if (outbound) {
            outboundObject.setOutboundIsEnable(1);
        } else {
            outboundObject.setOutboundIsEnable(0);
        }
        Result resultOutbound = restfulNfaService.restNfaOutboundObject(nfaInfoForm, outboundObject);//NOPMD
        if (null != resultOutbound && resultOutbound.getStatusCode() != 200) {
            updateOutbound = false;
        } else {
            updateOutbound = true;
        }

        // flowspecIsEnable
        FlowspecObject flowspecObject = new FlowspecObject();
        if (flowspec) {
            flowspecObject.setFlowspecIsEnable(1);
        } else {
            boolean delete = false;
            Result deleteResult = restfulNfaService.restNfaDeleteBgp(nfaInfoForm);//NOPMD
            if (null != deleteResult && deleteResult.getStatusCode() != 200) {
                delete = false;
            } else {
                delete = true;
            }

            if (!delete) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("failure," + getText("lego.err.660081"));
                return;
            } else {
                flowspecObject.setFlowspecIsEnable(0);
            }
        }

        Result resultFlowspec = restfulNfaService.restNfaFlowspecObject(nfaInfoForm, flowspecObject);//NOPMD
        if (null != resultFlowspec && resultFlowspec.getStatusCode() != 200) {
            updateFlowspec = false;
        } else {
            updateFlowspec = true;
        }

        if (!updateOutbound && !updateFlowspec) {
            writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                temp);
            setResponse();
            responseResult("failure," + getText("lego.err.660081"));
            return;
        }

        if (!flowspec) {
            aticDeviceNfa.setBgpRouterId("");
            aticDeviceNfa.setLocalAddress("");
            aticDeviceNfa.setLocalAs(0l);
        }
        aticDeviceNfa.setFlowspec(flowspec);
        aticDeviceNfa.setOutbound(outbound);
        aticDeviceNfaService.saveOrUpdate(aticDeviceNfa);

        getOperateLog().normal("secne.dic.function.setlogIp", "lego.dic.module.ResourceApplication", temp[0], false,
            "secne.log.module.ne.protocol.logIp.info.sucess", temp);
        responseResult("success");
    }

    public void saveClusterOutbound() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        List<AticDeviceNfaCluster> aCluster = clusterService.getBindNfaDevice(moid);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device || null == aCluster) {
            throw new LegoCheckedException(201L);
        }
        String[] temp = new String[3];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        temp[2] = clusterOutbound ? "secne.log.module.ne.protocol.logIp.info.open"
            : "secne.log.module.ne.protocol.logIp.info.close";

        boolean updateOutbound = false;

        // OutboundIsEnable
        OutboundObject outboundObject = new OutboundObject();
        if (clusterOutbound) {
            outboundObject.setOutboundIsEnable(1);
        } else {
            outboundObject.setOutboundIsEnable(0);
        }

        for (AticDeviceNfaCluster aticDeviceNfaCluster : aCluster) {//NOPMD
            AticDeviceNfa aNfa = aticDeviceNfaService.findByMoid(aticDeviceNfaCluster.getDeviceId());
            if (null == aNfa) {
                continue;
            }
            NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aNfa.getMoId());
            nfaInfoForm.setFlag(true);
            nfaInfoForm.setDeviceId(aNfa.getMoId());

            Result resultOutbound = restfulNfaService.restNfaOutboundObject(nfaInfoForm, outboundObject);//NOPMD
            if (null != resultOutbound && resultOutbound.getStatusCode() != 200) {
                updateOutbound = false;
            } else {
                updateOutbound = true;
            }
            aNfa.setOutbound(clusterOutbound);
            aticDeviceNfaService.saveOrUpdate(aNfa);
        }

        if (!updateOutbound) {
            writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                temp);
            setResponse();
            responseResult("failure," + getText("lego.err.660081"));
            return;
        }
        clusterService.updateClusterOutbound(moid, clusterOutbound);
        getOperateLog().normal("secne.dic.function.setlogIp", "lego.dic.module.ResourceApplication", temp[0], false,
            "secne.log.module.ne.protocol.logIp.info.sucess", temp);
        responseResult("success");
    }

    public void saveNfaBgp() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        String[] temp = new String[4];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();

        boolean update = false;
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moid);
        nfaInfoForm.setFlag(true);
        nfaInfoForm.setDeviceId(moid);

        BgpObject bgpObject = new BgpObject();
        bgpObject.setBgpRouterId(bgpRouterId);
        bgpObject.setLocalAddress(localAddress);
        bgpObject.setLocalAs(localAs);
        Result result = restfulNfaService.restNfaBgp(nfaInfoForm, bgpObject);//NOPMD
        if (null != result && result.getStatusCode() != 200) {
            update = false;
        } else {
            update = true;
        }

        if (!update) {
            writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                temp);
            setResponse();
            responseResult("failure," + getText("lego.err.660081"));
            return;
        }

        aticDeviceNfa.setBgpRouterId(bgpRouterId);
        aticDeviceNfa.setLocalAddress(localAddress);
        aticDeviceNfa.setLocalAs(localAs);
        aticDeviceNfaService.saveOrUpdate(aticDeviceNfa);
        responseResult("success");
    }

    public void saveFtp() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        device.setFtpType(ftpTemplate.getProtocolType());
        device.setFtpPort(ftpTemplate.getPort());
        device.setFtpUser(ftpTemplate.getLoginUser());
        if (ftpTemplate.getLoginPwd() != null) {
            try {
                device.setFtpPassword(DataProtectServiceConst.sdpEncryptLocal(ftpTemplate.getLoginPwd()));
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        aticDeviceService.saveOrUpdate(device);
        String[] temp = new String[2];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        getOperateLog().normal("secne.dic.function.setftp", "lego.dic.module.ResourceApplication", temp[0], false,
            "secne.log.module.ne.protocol.ftp.info.sucess", temp);
        responseResult("success");
    }

    public String editRestfulDddos() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        restfulDdosTemplate = new RestfulDdosVO();
        int restfulType = device.getRestfulType() == null ? 0 : device.getRestfulType();
        int restfulPort = device.getRestfulPort() == null ? 8447 : device.getRestfulPort();
        restfulDdosTemplate.setRestfulEnable(null == device.getRestfulEnable() ? Boolean.FALSE : device
            .getRestfulEnable());
        restfulDdosTemplate.setRestfulType(restfulType);
        restfulDdosTemplate.setRestfulPort(restfulPort);
        restfulDdosTemplate.setRestfulIp(device.getRestfulIp());
        restfulDdosTemplate.setRestfulUser(device.getRestfulUser());
        restfulDdosTemplate.setRestfulPassword(device.getRestfulPassword());
        return "success";
    }

    public void saveRestfulDdos() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        device.setRestfulEnable(null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE : restfulDdosTemplate
            .getRestfulEnable());
        if (device.getRestfulEnable()) {
            device.setRestfulType(restfulDdosTemplate.getRestfulType());
            device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
            device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
            device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
        }
        if (restfulDdosTemplate.getRestfulPassword() != null) {
            try {
                device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(restfulDdosTemplate
                    .getRestfulPassword()));
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        aticDeviceService.saveOrUpdate(device);
        String[] temp = new String[2];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        getOperateLog().normal("vsm.secne.ddos.device.restful.save", "lego.dic.module.ResourceApplication", temp[0],
            false, "vsm.secne.ddos.device.restful.save.success", temp);
        responseResult("success");
    }

    public void testRestfulDdos() {
        SysOptLog sysLog = new SysOptLog();
        sysLog.setDate(new Date());
        sysLog.setTerminalIp(getRequest().getRemoteAddr());
        sysLog.setOperator(getLegoUser().getUserName());
        sysLog.setLevel(SysoplogLevel.normal.getValue());
        sysLog.setOperation("vsm.secne.ddos.device.restful.test");
        sysLog.setModule("lego.dic.module.ResourceApplication");
        try {
            AticDevice device = null;
            if ("true".equals(addNeTestFlag)) {
                device = new AticDevice();
                device.setRestfulEnable(null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE
                    : restfulDdosTemplate.getRestfulEnable());
                device.setRestfulType(restfulDdosTemplate.getRestfulType());
                device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
                device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
                device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
                device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(
                    new StringBuffer(restfulDdosTemplate.getRestfulPassword())));
                sysLog.setTarget(restfulDdosTemplate.getRestfulIp());
            } else {
                List<Long> moIdList = new ArrayList<Long>();
                moIdList.add(moid);
                BisUtil.checkUserSecurity(moIdList);
                device = aticDeviceService.getDeviceByMoid(moid);
                device.setRestfulEnable(null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE
                    : restfulDdosTemplate.getRestfulEnable());
                device.setRestfulType(restfulDdosTemplate.getRestfulType());
                device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
                device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
                device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
                sysLog.setTarget(device.getName());
                if (restfulDdosTemplate.getRestfulPassword() != null) {
                    try {
                        device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(
                            new StringBuffer(restfulDdosTemplate.getRestfulPassword())));
                    } catch (Exception e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            }
            IRestfulDdosService restfulDdosService = (IRestfulDdosService) ServiceContext.getInstance()
                .getService("restfulDdosService", IRestfulDdosService.class);
            RequestURLForm requestURLForm = RestDdosUtil.getRequestURLForm(device);
            Result rs = restfulDdosService.restDdosAuth(requestURLForm);//NOPMD
            boolean result = rs.getStatusCode() == 201;
            logger
                .info("testRestfulDdos " + device.getRestfulIp() + "result:" + rs.getStatusCode() + "," + rs.getJson());
            if (result) {
                if (0 == restfulDdosTemplate.getRestfulType()) {
                    sysLog.setDetail("vsm.secne.ddos.device.restful.test.success.https");
                } else {
                    sysLog.setDetail("vsm.secne.ddos.device.restful.test.success.http");
                }
                sysLog.setResult(1);
                sysLogService.writeOptLog(sysLog);
                responseResult(getText("lego.discover.testsuccess"));
            } else {
                sysLog.setDetail("vsm.secne.ddos.device.restful.test.failed");
                sysLog.setResult(0);
                sysLogService.writeOptLog(sysLog);
                responseResult(getText("lego.discover.testfailure"));
            }
        } catch (LegoCheckedException e) {
            sysLog.setDetail("vsm.secne.ddos.device.restful.test.failed");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (Exception e) {
            sysLog.setDetail("vsm.secne.ddos.device.restful.test.failed");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);
            throw new LegoCheckedException(660050L, e);
        }
    }
}
