package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.common.SecNELogFactory;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Web action that saves a router's flow export settings and SNMP settings, and pushes the flow
 * settings to the NFA devices that collect from that router. Results reach the client as short
 * keys through responseResult, such as "success", "failures", "inbounds" or "outbounds".
 */
public class ManageProtocalAction extends BaseAction{
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    private transient TemplateVO snmpTemplate;
    
    private AticDeviceRouter aticDeviceRouter;
    
    private Long moid;
    
    private IAticDeviceService aticDeviceService;
    
    private IResourceService resourceService;
    
    
    private IClusterService clusterService;

    private IAticDeviceNfaService aticDeviceNfaService;
    
    private IAticDeviceRouterService aticDeviceRouterService;
    
    private IAticDeviceNfaRouterService aticDeviceNfaRouterService;
    
    private IDiscoveryService discoveryService;
    
    private IRestfulNfaService restfulNfaService;
    
    
    /**
     * Saves the flow settings of aticDeviceRouter. The push target depends on the binding: a
     * router bound to one NFA goes to that NFA, a router in a cluster goes to every NFA of the
     * cluster, and an unbound router is only saved locally. Nothing is done when aticDeviceRouter
     * is null.
     */
    public void saveRouterFlow() {
        
        getResponse().setContentType("text/html");
        if (null != aticDeviceRouter) {
            logger.info("aticDeviceRouter info: " + aticDeviceRouter.toString());
            String inboundStr = aticDeviceRouter.getInbound();
            String outboundStr = aticDeviceRouter.getOutbound();
            if (null != inboundStr && !inboundStr.isEmpty()) {

                // Only distinct, non-blank lines count toward the limit. For "a\na\n\nb" the count
                // is 2. Lines are not trimmed before they go into the set, so "a" and "a " count
                // as two entries.
                String[] inboundList = inboundStr.split("\n");
                Set<String> inboundSet = new HashSet<String>();
                for (String inboundSub : inboundList) {
                    if (null != inboundSub && (inboundSub.trim().length() != 0)) {
                        inboundSet.add(inboundSub);
                    }
                }
                
                // More than 1000 distinct inbound lines stops the save before any permission check
                // or device call. The client gets "inbounds".
                if (inboundSet.size() > 1000) {
                    responseResult("inbounds");
                    return;
                }
            }
            
            if (null != outboundStr && !outboundStr.isEmpty()) {

                String[] outboundList = outboundStr.split("\n");
                Set<String> outboundSet = new HashSet<String>();
                for (String outboundSub : outboundList) {
                    if (null != outboundSub && (outboundSub.trim().length() != 0)) {
                        outboundSet.add(outboundSub);
                    }
                }
                if (outboundSet.size() > 1000) {
                    responseResult("outbounds");
                    return;
                }
            }
            
            
            // Both the page's device and the edited router must pass the permission check. The
            // router id is added only when it differs, so the same id is never checked twice.
            List<Long> moIdList = new ArrayList<Long>();
            moIdList.add(moid);
            Long routerMoId = aticDeviceRouter.getMoId();
            if (null != routerMoId && !routerMoId.equals(moid)) {
                moIdList.add(routerMoId);
            }
            BisUtil.checkUserSecurity(moIdList);
            Node neNode = resourceService.getDeviceDetailInfo(moid);
            if (null == neNode) {
                getOperateLog().normal("secne.dic.function.setrouterflow",
                        "lego.dic.module.ResourceApplication", null,
                        false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                throw new LegoCheckedException(660020L);
            }
            // Both lookups run before branching. A single-NFA binding takes precedence over a
            // cluster binding.
            AticDeviceNfaRouter aticRouter = aticDeviceNfaRouterService.findByRouterId(aticDeviceRouter.getMoId());
            AticDeviceNfaCluster aticCluster = clusterService.findClusterByRouterId(aticDeviceRouter.getMoId());
            
            if (null != aticRouter) {
                AticDeviceNfa aticNfa = aticDeviceNfaService.findByMoid(aticRouter.getNfaId());
                
                AticDevice atic = aticDeviceService.getDeviceByMoid(aticRouter.getNfaId());
                if (null != aticNfa && null != atic) {
                    NfaInfoForm nfaInfoForm = new NfaInfoForm();
                    nfaInfoForm.setApiKey(aticNfa.getApiKey());
                    nfaInfoForm.setIpAdress(atic.getIpAddress());
                    nfaInfoForm.setPort(aticNfa.getRestfulPort());
                    
                    List<Long> routerIds = new ArrayList<Long>();
                    
                    List<AticDeviceNfaRouter> listRouters = aticDeviceNfaRouterService.findByNfaId(atic.getMoId());
                    FlowObject[] flowObject = null;
                    if (null != listRouters && !listRouters.isEmpty()) {
                        
                        for (AticDeviceNfaRouter router : listRouters) {
                            if (aticDeviceRouter.getMoId()!= router.getRouterId()) {
                                
                                routerIds.add(router.getRouterId());
                            }
                        }
                        
                        flowObject = new FlowObject[listRouters.size()];
                    } else {
                        flowObject = new FlowObject[0];
                    }
                    
                    // The edited router's settings come from the request, not from storage,
                    // because they are saved only after the NFA accepts them. That is why this
                    // entry goes first and the other routers' stored settings follow.
                    FlowObject object = new FlowObject();
                    object.setFlowSrcIp(aticDeviceRouter.getFlowSrcIp());
                    object.setFlowDstPort(aticDeviceRouter.getFlowDstPort());
                    
                    // sampleRatio is parsed here without its own check. validateParam is what
                    // rejects a blank or out-of-range value.
                    object.setSamplingRate(Integer.parseInt(aticDeviceRouter.getSampleRatio()));
                    object.setTemplateAgingTime(aticDeviceRouter.getAgeTime());
                    
                    
                    setFlowObjectByInboundAndOutbound(object, aticDeviceRouter.getInbound(), aticDeviceRouter.getOutbound());
                    
                    // Slot 0 always holds the edited router. Other routers bound to the same NFA
                    // fill the array from index 1.
                    flowObject[0] = object;
                    
                    if (!routerIds.isEmpty()) {
                        List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(routerIds);
                        if (null != entityList && !entityList.isEmpty()) {
                            for (int j = 0; j < entityList.size(); j ++) {
                                FlowObject o = new FlowObject();
                                o.setFlowSrcIp(entityList.get(j).getFlowSrcIp());
                                o.setFlowDstPort(entityList.get(j).getFlowDstPort());
                                o.setSamplingRate(Integer.parseInt(entityList.get(j).getSampleRatio()));
                                o.setTemplateAgingTime(entityList.get(j).getAgeTime());
                                
                                setFlowObjectByInboundAndOutbound(o, entityList.get(j).getInbound(), entityList.get(j).getOutbound());
                                flowObject[j+1] = o;
                            }
                        }
                    }
                    
                    // The NFA receives the full list of flow settings for every router it serves,
                    // not only the edited one.
                    Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                    boolean resultFlow = checkJson(flowResult);
                    // When the push fails, nothing is saved locally and no result key is written
                    // to the response.
                    if (!resultFlow) {
                        logger.error("ManageProtocalAction.saveSysLog() is failed");
                        getOperateLog().normal("secne.dic.function.setrouterflow",
                                "lego.dic.module.ResourceApplication", null,
                                false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                        
                        return;
                    }
                    String[] temp = new String[2];
                    temp[0] = atic.getName();
                    temp[1] = atic.getIpAddress();
                    getOperateLog().normal("secne.dic.function.setrouterflow",
                            "lego.dic.module.ResourceApplication", temp[0],
                            false, "secne.log.module.ne.protocol.routerflow.info.sucess", temp);
                    SecNELogFactory.getInstance().info("save routerflow--> " + temp[0] + ", ipAddress = " + temp[1]);
                    // Local persistence happens only after the NFA accepted the configuration, so
                    // stored settings do not get ahead of the device.
                    aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                    responseResult("success");
                } else {
                    getOperateLog().normal("secne.dic.function.setrouterflow",
                            "lego.dic.module.ResourceApplication", null,
                            false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                    responseResult("failures");}
            } else if (null != aticCluster) {
                
                // The same flow list is built once and sent unchanged to every NFA in the cluster.
                FlowObject[] flowObject = getFlowObjects(aticCluster.getClusterId());
                
                //集群上所有 的NFA
                
                List<AticDeviceNfaCluster> aticDeviceNfas = clusterService.getBindNfaDevice(aticCluster.getClusterId());
                // Counts NFAs that either could not be resolved or rejected the push. The result
                // of the whole save is decided from this count afterwards.
                int countError = 0;
                for (AticDeviceNfaCluster aNfaCluster : aticDeviceNfas) {
                    AticDeviceNfa aticNfa = aticDeviceNfaService.findByMoid(aNfaCluster.getDeviceId());
                
                    AticDevice atic = aticDeviceService.getDeviceByMoid(aNfaCluster.getDeviceId());
                    if (null != aticNfa && null != atic) {
                        
                        NfaInfoForm nfaInfoForm = new NfaInfoForm();
                        nfaInfoForm.setApiKey(aticNfa.getApiKey());
                        nfaInfoForm.setIpAdress(atic.getIpAddress());
                        nfaInfoForm.setPort(aticNfa.getRestfulPort());

                        Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                        String[] temp = new String[2];
                        temp[0] = atic.getName();
                        temp[1] = atic.getIpAddress();
                        boolean resultFlow = checkJson(flowResult);
                         if (!resultFlow) {
                             countError++;
                             SecNELogFactory.getInstance().error("RestFul routerflow error --> " + temp[0] + ", ipAddress = " + temp[1]);
                             getOperateLog().normal("secne.dic.function.setrouterflow",
                                     "lego.dic.module.ResourceApplication", null,
                                     false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                             continue;
                         }
                         getOperateLog().normal("secne.dic.function.setrouterflow",
                                 "lego.dic.module.ResourceApplication", temp[0],
                                 false, "secne.log.module.ne.protocol.routerflow.info.sucess", temp);
                         SecNELogFactory.getInstance().info("RestFul routerflow success --> " + temp[0] + ", ipAddress = " + temp[1]);
                     
                    } else {
                        countError ++;
                        getOperateLog().normal("secne.dic.function.setrouterflow",
                                "lego.dic.module.ResourceApplication", null,
                                false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                    }
                }
                
                // With 3 NFAs, 3 errors gives "failures", 1 error gives "success:partOfSuccess"
                // and 0 errors gives "success". A cluster with no NFAs gives 0 == 0, so it is
                // reported as "failures" and nothing is saved.
                if (aticDeviceNfas.size() == countError) {
                    logger.error("ManageProtocalAction.saveSysLog() is failed");
                    getOperateLog().normal("secne.dic.function.setrouterflow",
                            "lego.dic.module.ResourceApplication", null,
                            false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                    responseResult("failures");
                } else if (countError > 0 && countError < aticDeviceNfas.size()) {
                    // The router is saved as soon as at least one NFA accepted the settings.
                    aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                    responseResult("success:partOfSuccess");
                } else {
                    aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                     responseResult("success");
                }
            } else {
                // A router bound to no NFA or cluster has nothing to push to, so the settings are
                // only stored and the success is logged against the page's device.
                String[] temp = new String[2];
                temp[0] = neNode.getName();
                temp[1] = neNode.getIpAddress();
                getOperateLog().normal("secne.dic.function.setrouterflow",
                        "lego.dic.module.ResourceApplication", temp[0],
                        false, "secne.log.module.ne.protocol.routerflow.info.sucess", temp);
                SecNELogFactory.getInstance().info("save routerflow--> " + temp[0] + ", ipAddress = " + temp[1]);
                aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                
                responseResult("success");
            }
            
        }
    }
    
    /**
     * Builds the flow list for a cluster. Entry 0 is the edited router with its values from the
     * request. It is followed by the stored settings of the other routers bound to the cluster.
     */
    private FlowObject[] getFlowObjects(Long clusterId) {
        List<Long> routerIds = new ArrayList<Long>();
        List<AticDeviceNfaCluster> aticDeviceRouters = clusterService.getBindRouterDevice(clusterId);
        FlowObject[] flowObject = null;
        if (null != aticDeviceRouters && !aticDeviceRouters.isEmpty()) {
            for (AticDeviceNfaCluster aticDeviceNfaCluster : aticDeviceRouters) {

                if (aticDeviceRouter.getMoId() != aticDeviceNfaCluster.getDeviceId()) {
                    routerIds.add(aticDeviceNfaCluster.getDeviceId());
                }

                flowObject = new FlowObject[aticDeviceRouters.size()];
            }
        } else {
            flowObject = new FlowObject[0];
        }
        
        FlowObject object = new FlowObject();
        object.setFlowSrcIp(aticDeviceRouter.getFlowSrcIp());
        object.setFlowDstPort(aticDeviceRouter.getFlowDstPort());
        
        object.setSamplingRate(Integer.parseInt(aticDeviceRouter.getSampleRatio()));
        object.setTemplateAgingTime(aticDeviceRouter.getAgeTime());
        
        setFlowObjectByInboundAndOutbound(object, aticDeviceRouter.getInbound(), aticDeviceRouter.getOutbound());
        
        flowObject[0] = object;
        
        if (!routerIds.isEmpty()) {
            List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(routerIds);
            if (null != entityList && !entityList.isEmpty()) {
                for (int j = 0; j < entityList.size(); j ++) {
                    FlowObject o = new FlowObject();
                    o.setFlowSrcIp(entityList.get(j).getFlowSrcIp());
                    o.setFlowDstPort(entityList.get(j).getFlowDstPort());
                    o.setSamplingRate(Integer.parseInt(entityList.get(j).getSampleRatio()));
                    o.setTemplateAgingTime(entityList.get(j).getAgeTime());
                    setFlowObjectByInboundAndOutbound(o, entityList.get(j).getInbound(), entityList.get(j).getOutbound());
                    flowObject[j+1] = o;
                }
            }
        }
        return flowObject;
    }
    
    /**
     * Returns true when there is no aticDeviceRouter, so a missing object is left to the save
     * methods, which then do nothing.
     */
    public boolean validateParam() {
        if (null != aticDeviceRouter) {
            
            if (!ipValidate(aticDeviceRouter.getFlowSrcIp())) {
                return false;
            }

            if (null == aticDeviceRouter.getFlowDstPort()) {
                logger.error("flowDstPort validation failed");
                return false;
            }
            // Port range is 1 to 65535 inclusive.
            if (aticDeviceRouter.getFlowDstPort() < 1 || aticDeviceRouter.getFlowDstPort() > 65535) {
                logger.error("flowDstPort validation failed");
                return false;
            }

            // A blank ratio is rejected before Integer.parseInt is reached.
            if (!StringUtils.isNotBlank(aticDeviceRouter.getSampleRatio())) {
                logger.error("sampleRatio validation failed");
                return false;
            }
            int sampleRatioInt = Integer.parseInt(aticDeviceRouter.getSampleRatio());
            // Accepted sampling ratio is 1 to 65535 inclusive.
            if (sampleRatioInt <= 0 || sampleRatioInt > 65535) {
                logger.error("sampleRatio validation failed");
                return false;
            }

            if (null == aticDeviceRouter.getAgeTime()) {
                logger.error("ageTime is null");
                return false;
            }
            // 0 passes, as do values from 30 to 1800. Values from 1 to 29 and above 1800 are
            // rejected.
            if ((aticDeviceRouter.getAgeTime() < 30 && aticDeviceRouter.getAgeTime() > 0) ||
                    (aticDeviceRouter.getAgeTime() > 1800)) {
                logger.error("ageTime validation failed");
                return false;
            }
            
        }
        return true;
    }
    
    
    /**
     * Saves the SNMP access parameters of the page's device and the CPU and memory OIDs of the
     * edited router. Blank secret fields in the form keep the values already stored on the device.
     */
    public void saveRouterSnmp() {
        getResponse().setContentType("text/html");
        
            if (null != aticDeviceRouter) {
                SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
                // Encryption happens before any stored secrets are copied in. The copied values
                // are therefore set without passing through enCrytpSnmp.
                enCrytpSnmp(snmpPara);
                
                List<Long> moIdList = new ArrayList<Long>();
                moIdList.add(moid);
                Long routerMoId = aticDeviceRouter.getMoId();
                if (null != routerMoId && !routerMoId.equals(moid)) {
                    moIdList.add(routerMoId);
                }
                BisUtil.checkUserSecurity(moIdList);
                
                Node neNode = resourceService.getDeviceDetailInfo(moid);
                if (null == neNode) {
                    getOperateLog().normal("secne.dic.function.setroutersnmp",
                            "lego.dic.module.ResourceApplication", null,
                            false, "secne.log.module.ne.protocol.routersnmp.info.failed", null);
                    throw new LegoCheckedException(660020L);
                }
                String[] temp = new String[2];
                temp[0] = neNode.getName();
                temp[1] = neNode.getIpAddress();
                // For every version other than 3, a null read or write community means
                // "unchanged". The current value is taken from the device's existing SNMP
                // protocol.
                if (3 != snmpPara.getVersion()) {
                    if (null == snmpPara.getReadComm()) {
                        snmpPara.setReadComm(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
                    }
                    if (null == snmpPara.getWriteComm()) {
                        snmpPara.setWriteComm(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getWriteComm());
                    }
                }
                
                
                // A password is filled in from the stored protocol only when its protocol is
                // chosen and the password field was left null.
                if (null != snmpPara.getAuthProtocol() && !snmpPara.getAuthProtocol().isEmpty() && null == snmpPara.getAuthPwd()) {
                    snmpPara.setAuthPwd(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
                }
                if (null != snmpPara.getEncryptProtocol() && !snmpPara.getEncryptProtocol().isEmpty() && null == snmpPara.getEncryptPwd()) {
                    snmpPara.setEncryptPwd(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getEncryptPwd());
                }
                
                
                 // snmp
                try {
                    // An existing SNMP protocol is modified under its own id, so the device keeps
                    // one SNMP entry. Otherwise the id is cleared so the add creates a new one.
                    if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName())) {
                        snmpPara.setId(((Protocol)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getId());
                        snmpPara.setNode(neNode);
                        discoveryService.modifyManagementProtocol(snmpPara);
                    } else {
                        snmpPara.setId(null);
                        discoveryService.addManagementProtocol(snmpPara, moid);
                    }
                    
                    // Only the two OID fields are copied onto the stored router. All other stored
                    // router fields stay as they are.
                    AticDeviceRouter entity = aticDeviceRouterService.findByMoId(aticDeviceRouter.getMoId());
                    entity.setCpuOid(aticDeviceRouter.getCpuOid());
                    entity.setMemeryOid(aticDeviceRouter.getMemeryOid());
                    aticDeviceRouterService.saveOrUpdate(entity);
                    getOperateLog().normal("secne.dic.function.setroutersnmp",
                            "lego.dic.module.ResourceApplication", temp[0],
                            false, "secne.log.module.ne.protocol.routersnmp.info.sucess", temp);
                    SecNELogFactory.getInstance().info("save routersnmp--> " + temp[0] + ", ipAddress = " + temp[1]);
                    responseResult("success");
                } catch (Exception e) {
                    getOperateLog().normal("secne.dic.function.setroutersnmp",
                            "lego.dic.module.ResourceApplication", temp[0],
                            false, "secne.log.module.ne.protocol.routersnmp.info.failed", temp);
                    logger.error("save Router SNMP Exception.", e);
                    responseResult("failure");
                }
            }
        
    }
    
    
}
