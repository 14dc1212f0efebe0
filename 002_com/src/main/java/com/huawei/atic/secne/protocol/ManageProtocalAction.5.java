package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.common.SecNELogFactory;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.ClusterComKey;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.util.NfaFilterUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ManageProtocalAction extends BaseAction
{
    private Boolean clusterOutbound = false;
    
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    private transient TemplateVO snmpTemplate;
    
    private String flowIdList;
    
    private Long moid;
    
    private String ipAddress;
    
    private List<AticDevice> fireDeviceList;
    
    private String deviceIdList;
    
    private IAticDeviceService aticDeviceService;
    
    private IResourceService resourceService;
    
    private IClusterService clusterService;
    
    private IAticDeviceNfaService aticDeviceNfaService;
    
    private IAticDeviceRouterService aticDeviceRouterService;
    
    private IAticDeviceNfaRouterService aticDeviceNfaRouterService;
    
    private IDiscoveryService discoveryService;
    
    private IRestfulNfaService restfulNfaService;
    
    private ICollectorDeviceService collectorDeviceService;
    
    private IDefendGroupService defendGroupService;
       
    /**
     * 保存FLOW信息
     */
    public void saveFlow()
    {
        getResponse().setContentType("text/html");
        AticDeviceNfa nfas = aticDeviceNfaService.findByMoid(moid);
        if (null == nfas)
        {
            logger.error("AticDeviceNfa is null");
            throw new LegoCheckedException(201L);
        }
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null != neNode)
        {
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            if (null == flowIdList || flowIdList.length() <= 0)
            {
                getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.flow.info.sucess",
                        temp);
                SecNELogFactory.getInstance().info("save flow--> " + temp[0] + ", ipAddress = " + temp[1]);
                aticDeviceNfaRouterService.deleteByNfaId(moid);
                responseResult("success");
            }
            else
            {
                NfaInfoForm nfaInfoForm = new NfaInfoForm();
                nfaInfoForm.setApiKey(nfas.getApiKey());
                nfaInfoForm.setIpAdress(ipAddress);
                nfaInfoForm.setPort(nfas.getRestfulPort());
                String[] idArray = flowIdList.split(",");
                List<Long> list = new ArrayList<Long>();
                for (int i = 0; i < idArray.length; i++)
                {
                    if (StringUtils.isEmpty(idArray[i].trim()))
                    {
                        continue;
                    }
                    else
                    {
                        list.add(Long.parseLong(idArray[i]));
                    }
                }
                if (list.size() > 100)
                {
                    responseResult("size");
                    return;
                }
                List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(list);
                FlowObject[] flowObject = new FlowObject[entityList.size()];
                if (!entityList.isEmpty())
                {
                    for (int i = 0; i < entityList.size(); i++)
                    {
                        FlowObject object = new FlowObject();
                        object.setFlowSrcIp(entityList.get(i).getFlowSrcIp());
                        object.setFlowDstPort(entityList.get(i).getFlowDstPort());
                        object.setSamplingRate(Integer.parseInt(entityList.get(i).getSampleRatio()));
                        object.setTemplateAgingTime(entityList.get(i).getAgeTime());
                        setFlowObjectByInboundAndOutbound(object, entityList.get(i).getInbound(),
                                entityList.get(i).getOutbound());
                        flowObject[i] = object;
                    }
                }
                Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                boolean resultFlow = checkJson(flowResult);
                if (resultFlow == false)
                {
                    logger.error("ManageProtocalAction.saveFlow() is failed");
                    getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication",
                            temp[0],
                            false,
                            "secne.log.module.ne.protocol.flow.info.failed",
                            temp);
                    return;
                }
                aticDeviceNfaRouterService.deleteByNfaId(moid);
                Set<AticDeviceNfaRouter> addSet = new HashSet<AticDeviceNfaRouter>();
                for (Long id : list)
                {
                    AticDeviceNfaRouter entity = new AticDeviceNfaRouter();
                    entity.setNfaId(moid);
                    entity.setRouterId(id);
                    addSet.add(entity);
                }
                getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.flow.info.sucess",
                        temp);
                SecNELogFactory.getInstance().info("save flow--> " + temp[0] + ", ipAddress = " + temp[1]);
                aticDeviceNfaRouterService.saveAll(addSet);
                responseResult("success");
            }
        }
        else
        {
            getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication", null, false,
                    "secne.log.module.ne.protocol.flow.info.failed", null);
            throw new LegoCheckedException(660020L);
        }
    }
    
    /**
     * 保存Cluster信息
     */
    public void saveNfaCluster() 
    {
        fireDeviceList = aticDeviceService.getDeviceListByClusterId(moid);
        String[] idStrings = deviceIdList.split(",");
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null != neNode)
        {
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            List<Long> idList = new ArrayList<Long>();
            List<Long> addIdList = new ArrayList<Long>();
            List<Long> oldIdList = new ArrayList<Long>();
            List<Long> delIds = new ArrayList<Long>();
            if (0 != idStrings.length)
            {
                for (String id : idStrings)
                {
                    idList.add(Long.valueOf(id));
                }
            }
            List<AticDevice> preAddNfas = aticDeviceService.getNfa2000VByIds(idList);
            if (preAddNfas.size() > 20)
            {
            	responseResult(getText("lego.err.660094"));
            	return;
            }
            List<AticDevice> deviceList = new ArrayList<AticDevice>();    
            if(null != fireDeviceList && !fireDeviceList.isEmpty())
            {    
                for (AticDevice aticDevice : fireDeviceList)
                {   
                	oldIdList.add(Long.valueOf(aticDevice.getMoId()));
                    if (idList.contains(aticDevice.getMoId()))
                    {
                        deviceList.add(aticDevice);
                    }
                }
                fireDeviceList.removeAll(deviceList);
                if (fireDeviceList!= null && !fireDeviceList.isEmpty())
                {
                	deployDeleteCommand(fireDeviceList);
                }                                     	
            }                      
            for (Long id : idList)
            {
            	if (!oldIdList.contains(id))
            	{
            		addIdList.add(id);
            		delIds.add(id);
            	}
            }
            for (Long id : oldIdList)
            {
            	if (!idList.contains(id))
            		delIds.add(id);
            }
            if (deviceList.size() == idList.size() && fireDeviceList.isEmpty())
            {
                responseResult("success");
                SecNELogFactory.getInstance().info("cluster has been not edited.");
                return;
            }
            try
            {
            	batchOperationResult = new BatchOperationResult();
            	undoDeployNeedAddNfa(addIdList);
            	deployAddCommand(idList);
            	unboundNfaRelation(idList);           	
            	deleteCollectorAccess();//删除原来集群关联的采集器资源   
                clusterService.deleteByClusterId(moid);
                clusterService.saveCluster(moid,idList,delIds,clusterOutbound);              
                associateCollector();
                getOperateLog().normal("lego.detail.discovery.editNfaCluster",
                        "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.cluster.info.sucess",
                        temp);
            }
            catch (RuntimeException e)
            {
                getOperateLog().normal("lego.detail.discovery.editNfaCluster",
                        "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.cluster.info.failed",
                        temp);
                SecNELogFactory.getInstance().error("save cluster--> " + temp[0] + ", ipAddress = " + temp[1], e);
            }
            bathResult(batchOperationResult);
        }
        else
        {
            getOperateLog().normal("lego.detail.discovery.editNfaCluster",
                    "lego.dic.module.ResourceApplication",
                    null,
                    false,
                    "secne.log.module.ne.protocol.cluster.info.failed",
                    null);
            throw new LegoCheckedException(660020L);
        }
    }
    
    //调用底层接口处理应该添加的设备
    private void undoDeployNeedAddNfa(List<Long> nfaList)
    {
    	for(Long id : nfaList)
    	{
    		NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(id);
    		if (null != nfaInfoForm)
    		{
    			restfulNfaService.deleteAllZoneOnNFA(nfaInfoForm);
    			restfulNfaService.restNfaDeleteFlow(nfaInfoForm);
    		}
    	}
    }
    
    //集群关联采集器
    private void associateCollector()
    {
    	Long collectorId = collectorDeviceService.getCollectorIdByDevId(moid);
    	List<Long> deviceList = new ArrayList<Long>();
    	deviceList.add(moid);
    	if (null != collectorId)
    	{
    		collectorDeviceService.addDeviceAccess(collectorId, deviceList, null);
    	}
    }
    
    //删除掉集群关联的采集器资源
    private void deleteCollectorAccess()
    {
    	Long collectorId = collectorDeviceService.getCollectorIdByDevId(moid);
		if (null != collectorId && null != fireDeviceList && !fireDeviceList.isEmpty())
		{
			List<Long> nfaIds = new ArrayList<Long>();
			for (AticDevice aticDevice : fireDeviceList)
            {    
				nfaIds.add(aticDevice.getMoId());
            }
			collectorDeviceService.delDeviceAccess(collectorId, nfaIds);
		}	
    }
    
    //部署删除指令
    private void deployDeleteCommand(List<AticDevice> aticDeviceList)
    {
    	SecNELogFactory.getInstance().info("cluster has been not edited." + aticDeviceList.size());
    	for (AticDevice aticDevice : aticDeviceList)
        {	
    		NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aticDevice.getMoId());
    		if (null == nfaInfoForm)
    		{
    			continue;
    		}
            NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm, null, "delete", null);          
            //将所有关联的区域id删除掉 
            restfulNfaService.deleteAllZoneOnNFA(nfaInfoForm);
            restfulNfaService.restNfaDeleteFlow(nfaInfoForm);
        }
    }
    
    private void deployAddCommand(List<Long> idList)
    {
    	AticDevice aDevice = aticDeviceService.getDeviceByMoid(moid);
    	List<Long> routerIdList = new ArrayList<Long>();
    	List<Long> nfaIdList = new ArrayList<Long>();
    	List<BatchOperation> batchOpList = new ArrayList<BatchOperation>();
    	int fail = 0;    	
    	for (Long id : idList)
    	{
    		AticDevice nfAticDevice = aticDeviceService.getDeviceByMoid(id);
    		BatchOperation bo = new BatchOperation();
    		bo.setTargetId(id);
    		bo.setTargetName(nfAticDevice.getName());   		
    		NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(id);
    		if (null == nfaInfoForm)
    		{
    			routerIdList.add(id);
    			continue;
    		}
    		nfaIdList.add(id);
            Result result = NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm, aDevice.getIpAddress(), "modify", idList);
            if(!checkJson(result))
            {
            	fail+=1;
            	if(null!=result.getJson() && result.getJson().contains("Get the manage ip address failed"))
            	{            		
            		bo.setErrorCode(575002L);
            	}
            	else
            	{
            		bo.setErrorCode(575001L);
            	}
            }
            batchOpList.add(bo);
    	}
    	batchOperationResult.setResult(batchOpList);
    	batchOperationResult.setTotalCount(idList.size());    	
    	batchOperationResult.setFailCount(fail);
    	batchOperationResult.setSucceedCount(idList.size()-fail);
    	deployFlowsForNfa(routerIdList, nfaIdList, aDevice);
    }
    
    private void deployFlowsForNfa(List<Long> routeIdList, List<Long> nfaIdList, AticDevice cluster)
    {
    	//下发密钥
    	ClusterComKey clusterComKey = new ClusterComKey();
    	if(null==cluster.getLogPwd())
		{
			clusterComKey.setSwitchState(0);
			clusterComKey.setEncryKey(null);
		}
    	else
		{
	    	String secretKey = DataProtectServiceConst.sdpDecryptLocal(cluster.getLogPwd());
			clusterComKey.setSwitchState(1);
			clusterComKey.setEncryKey(secretKey == null ? null : secretKey.substring(0, 32));
		}

    	for (Long nfaId : nfaIdList)
    	{
    		FlowObject[] flows = new FlowObject[routeIdList.size()];
    		List<AticDeviceRouter> routerList = aticDeviceRouterService.queryListByMoId(routeIdList);
            for (int i = 0; i < routerList.size(); i++)
            {
                FlowObject flowObject = new FlowObject();
                flowObject.setFlowDstPort(routerList.get(i).getFlowDstPort());
                flowObject.setFlowSrcIp(routerList.get(i).getFlowSrcIp());
                flowObject.setSamplingRate(Integer.valueOf(routerList.get(i).getSampleRatio()));
                flowObject.setTemplateAgingTime(routerList.get(i).getAgeTime());
                setFlowObjectByInboundAndOutbound(flowObject,routerList.get(i).getInbound(),routerList.get(i).getOutbound());
                flows[i] = flowObject;
            }
			NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(nfaId);
			if (null == nfaInfoForm)
    		{
    			continue;
    		}
			restfulNfaService.restNfaFlowConfig(flows, nfaInfoForm);
			restfulNfaService.restNfaClusterCommuKey(nfaInfoForm, clusterComKey);
    	}
    }
    
    private void unboundNfaRelation(List<Long> idList)
    {
    	for(Long id : idList)
    	{
    		//解除绑定的采集器
    		Long collectorId = collectorDeviceService.getCollectorIdByDevId(id);
    		if (null != collectorId)
    		{
    			List<Long> devIdList = new ArrayList<Long>();            		         		
        		devIdList.add(id);
        		collectorDeviceService.delDeviceAccess(collectorId, devIdList);
    		}   		 		    	
    	}  	
    	List<DefendGroupForm> defendGroupForms = defendGroupService.getAll();
    	for (DefendGroupForm defendGroupForm : defendGroupForms)
    	{
    		String idString = defendGroupForm.getDevices(); 
    		for (Long id : idList)
        	{
    			if (idString.contains(String.valueOf(id)))
    			{
    				if (!idString.contains(","))
    				{
    					defendGroupService.delById(defendGroupForm.getId());
    					continue;
    				}
    				defendGroupService.updateDefendGroupByDevId(defendGroupForm.getId(), id);
    			}
        	}
    	}
    	
    	//解除NFA与路由器的关联关系
    	for (Long id : idList)
    	{
    		AticDevice aticDevice = aticDeviceService.getDeviceByMoid(id);
    		if (aticDevice.getDeviceType() == 5)
    		{
    			aticDeviceNfaRouterService.deleteByNfaId(id);
    		}
    		else
    		{
    			aticDeviceNfaRouterService.deleteByRouterId(id);
    		}   		
    	}   	
    }
    
    /**
     * 保存Telnet信息
     * 
     * @param sp telnet参数
     */
    public void saveTelnet(TelnetPara sp)
    {
        getResponse().setContentType("text/html");
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (neNode != null)
        {
            if (neNode.getManagementProtocolMap().containsKey(TelnetPara.class.getName()))
            {
                sp.setId(((Protocol) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getId());
                sp.setNode(neNode);
                discoveryService.modifyManagementProtocol(sp);
            }
            else
            {
                sp.setId(null);
                discoveryService.addManagementProtocol(sp,moid);
            }
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            getOperateLog().normal("secne.dic.function.settelnet", "lego.dic.module.ResourceApplication",
                    temp[0],
                    false,
                    "secne.log.module.ne.protocol.telnet.info.sucess",
                    temp);
            SecNELogFactory.getInstance().info("save Telnet--> " + temp[0] + ", ipAddress = " + temp[1]);
        }
        else
        {
            getOperateLog().normal("secne.dic.function.settelnet", "lego.dic.module.ResourceApplication",
                    null,
                    false,
                    "secne.log.module.ne.protocol.telnet.info.failed",
                    null);
            throw new LegoCheckedException(660020L);
        }
    }
    
    public void saveSnmp()
    {
        getResponse().setContentType("text/html");
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        SnmpPara sp = snmpTemplate.getSnmpTemplate();
        enCrytpSnmp(sp);
        if (neNode == null)  
        {  
            getOperateLog().normal("secne.dic.function.setsnmp", "lego.dic.module.ResourceApplication", null, false,
                    "secne.log.module.ne.protocol.snmp.info.sucess", null);
            throw new LegoCheckedException(660020L);
        }  
        //如果不是 v3 且 未填写团体名  那么为不进行修改操作
        if (sp.getVersion() != 3 && sp.getReadComm() == null)
        {
            sp.setReadComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
        }
        if (sp.getVersion() != 3 && sp.getWriteComm() == null)
        {
            sp.setWriteComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName()))
                    .getWriteComm());
        }
        if (sp.getAuthProtocol() != null && !sp.getAuthProtocol().isEmpty() 
        		&& sp.getAuthPwd() == null)
        {
            sp.setAuthPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
        }
        if (sp.getEncryptProtocol() != null && !sp.getEncryptProtocol().isEmpty() 
        		&& sp.getEncryptPwd() == null)
        {
            sp.setEncryptPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName()))
                    .getEncryptPwd());
        }
        if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName()))
        {
            sp.setId(((Protocol) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getId());
            sp.setNode(neNode);
            discoveryService.modifyManagementProtocol(sp);
        }
        else
        {
            sp.setId(null);
            discoveryService.addManagementProtocol(sp,moid);
        }
        String[] temp = new String[2];
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        getOperateLog().normal("secne.dic.function.setsnmp", "lego.dic.module.ResourceApplication", temp[0], false,
                "secne.log.module.ne.protocol.snmp.info.sucess", temp);
        SecNELogFactory.getInstance().info("save snmp--> " + temp[0] + ", ipAddress = " + temp[1]);
        responseResult("success");
    }
    
    public void saveSnmp(SnmpPara sp)
    {
        getResponse().setContentType("text/html");
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (neNode != null)
        {
            if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName()))
            {
                sp.setId(((Protocol) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getId());
                sp.setNode(neNode);
                discoveryService.modifyManagementProtocol(sp);
            }
            else
            {
                sp.setId(null);
                discoveryService.addManagementProtocol(sp,moid);
            }
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            getOperateLog().normal("secne.dic.function.setsnmp", "lego.dic.module.ResourceApplication", temp[0],
                    false,
                    "secne.log.module.ne.protocol.snmp.info.sucess",
                    temp);
            SecNELogFactory.getInstance().info("save snmp--> " + temp[0] + ", ipAddress = " + temp[1]);
        }
        else
        {
            throw new LegoCheckedException(660020L);
        }
    }
    
}
