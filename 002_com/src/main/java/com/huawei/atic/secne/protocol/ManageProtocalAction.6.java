package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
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
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.plat.template.webapp.TelnetTemplateVO;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.res.model.form.AticDeviceRouterForm;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.common.SecNEReportLogFactory;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.util.TemplateActionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts2.ServletActionContext;

public class ManageProtocalAction extends BaseAction {

    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private transient TemplateVO snmpTemplate;

    private transient TelnetTemplateVO telnetTemplate;
    

    private transient FtpVO ftpTemplate;
    /**
     * 	满足用户条件的ID
     */
    private String flowIdList;
    
    /**
     * 流采集器设备对象
     */
    List<AticDeviceRouterForm> flowFormList;

    private Integer sauthMode;

    private Long moid;

    private String simpleSystemName;

    private String ipAddress;

    private File privateKeyFile;

    private String testOid;

    private String sshPublicKey;

    private IAticDeviceService aticDeviceService;

    private String addNeTestFlag = "false";

    private IResourceService resourceService;

    private IAticDeviceNfaService aticDeviceNfaService;

    private IAticDeviceRouterService aticDeviceRouterService;

    private ISysOptLog sysLogService;
    
    public void testSNMPProtocol()
    {
        getResponse().setContentType("text/html");
        
        SnmpPara sp = snmpTemplate.getSnmpTemplate();
        enCrytpSnmp(sp);
        Node neNode = null;
        if(!"true".equals(addNeTestFlag)){
        	 neNode = resourceService.getDeviceDetailInfo(moid);
        }
        SysOptLog sysLog = new SysOptLog();
		sysLog.setDate(new java.util.Date());
		sysLog.setTerminalIp(getRequest().getRemoteAddr());
		sysLog.setOperator(getLegoUser().getUserName());
		sysLog.setLevel(SysoplogLevel.normal.getValue());
		sysLog.setOperation("secne.dic.function.snmp.test");
		sysLog.setModule("lego.dic.module.ResourceApplication");
		String[] temp = new String[2];
        if(!"true".equals(addNeTestFlag)){
        	if(neNode == null){
        		//创建一个id表示ne不存在
        		sysLog.setDetail("secne.log.module.ne.protocol.nfasnmp.test.failed1");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
        		throw new LegoCheckedException(660020L);
        	} 
        	temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
        	// 如果没有提交密文信息到后台，则从数据库读取
            if (sp.getVersion() != 3 && null == sp.getReadComm())
            {
            	sp.setReadComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
            }
            if (sp.getVersion() != 3 && null == sp.getWriteComm())
            {
            	sp.setWriteComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getWriteComm());
            }
            if (null != sp.getAuthProtocol()&& !sp.getAuthProtocol().isEmpty() && null == sp.getAuthPwd())
            {
            	sp.setAuthPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
            }
            if (null != sp.getEncryptProtocol()&& !sp.getEncryptProtocol().isEmpty() && null == sp.getEncryptPwd())
            {
            	sp.setEncryptPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getEncryptPwd());
            }
        }else{
        	//告警规则添加ne要测试的没有NE对象，所以直接使用ipAddress
        	 temp[0] = ipAddress;
             temp[1] = ipAddress;
        }
        try
        {
        	sysLog.setTarget(temp[1]);
            sp.setIsSnmpTest(true);
            boolean result = aticDeviceService.testSnmp(ipAddress, sp);
            //需要区分失败和成功
            if(result){
            	responseResult(getText("lego.discover.testsuccess"));
            	getOperateLog().normal("secne.dic.function.snmp.test", "lego.dic.module.ResourceApplication",temp[0] , false, "secne.log.module.ne.protocol.nfasnmp.test.success", temp);
            }else if(3 ==sp.getVersion()){
            	sysLog.setDetail("lego.discover.snmpv3.testfailure");
        		sysLog.setResult(0);
        		sysLog.setDetailPara(new String[] { sp.getSecurityName() });
        		sysLogService.writeOptLog(sysLog);
            	responseResult(getText("lego.discover.snmpv3.testfailure", new String[] { sp.getSecurityName() }));
            }else{
            	sysLog.setDetail("lego.discover.snmpv12.testfailure");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
            	responseResult(getText("lego.discover.snmpv12.testfailure"));
            }
			return;
		} catch (LegoCheckedException e) {
			sysLog.setDetail("secne.log.module.ne.protocol.nfasnmp.test.failed1");
    		sysLog.setResult(0);
    		sysLog.setDetailPara(temp);
    		sysLogService.writeOptLog(sysLog);
    		throw new LegoCheckedException(e.getErrorCode(), e);
		}catch (Exception e) {
			sysLog.setDetail("secne.log.module.ne.protocol.nfasnmp.test.failed1");
    		sysLog.setResult(0);
    		sysLog.setDetailPara(temp);
    		sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test snmp", e);
            throw new LegoCheckedException(660052L, e);
        }
    }
    
    public void testSNMPOID()
    {
        getResponse().setContentType("text/html");
        
        SnmpPara sp = snmpTemplate.getSnmpTemplate();
        
        enCrytpSnmp(sp);
         
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if(null==neNode){
        	throw new LegoCheckedException(660020L);
        }
      
        
        // 如果没有提交密文信息到后台，则从数据库读取
        if (3 != sp.getVersion() && null == sp.getReadComm())
        {
        	sp.setReadComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
        }
        if (3 != sp.getVersion() && null == sp.getWriteComm())
        {
        	sp.setWriteComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getWriteComm());
        }
        if (null != sp.getAuthProtocol() && !sp.getAuthProtocol().isEmpty() &&  null == sp.getAuthPwd())
        {
        	sp.setAuthPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
        }
        if (null != sp.getEncryptProtocol() && !sp.getEncryptProtocol().isEmpty() &&  null == sp.getEncryptPwd())
        {
        	sp.setEncryptPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getEncryptPwd());
        }
        try
        {
            String result = aticDeviceService.testSnmpOid(ipAddress, sp, testOid);
            
			if(!StringUtils.isEmpty(result))
			{
			    responseResult("success," + result);
            }
			else
			{
			    responseResult("failure," + getText("lego.discover.testfailure"));
			}
        }
        catch (Exception e)
        {
            SecNEReportLogFactory.getInstance().error("test snmp testOid", e);
            throw new LegoCheckedException(660052L, e);
        }
    }
    
    
    public void testTelnetProtocol()
    {
    	getResponse().setContentType("text/html");
    	if(telnetTemplate.getPrototolType()==1){
        	telnetTemplate.setAuthMode(sauthMode);
        }
        SysOptLog sysLog = new SysOptLog();
		sysLog.setDate(new java.util.Date());
		sysLog.setTerminalIp(getRequest().getRemoteAddr());
		sysLog.setOperator(getLegoUser().getUserName());
		sysLog.setLevel(SysoplogLevel.normal.getValue());
		sysLog.setOperation("secne.dic.function.telnet.test");
		sysLog.setModule("lego.dic.module.ResourceApplication");
        if (!isPrivateFileExist())
        {
        	sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
            return;
        }
        TelnetPara sp = telnetTemplate.getTemplate();

        enCrytpTelnet(sp);

        try
        {
        	if(!"true".equals(addNeTestFlag)){
        		AticDevice device = aticDeviceService.getDeviceByMoid(moid);
    		    sysLog.setTarget(device.getName());
    		    Node neNode = resourceService.getDeviceDetailInfo(moid);
    		    if(neNode == null){
    		    	sysLog.setDetail("lego.discover.testfailure");
    	    		sysLog.setResult(0);
    	    		sysLogService.writeOptLog(sysLog);
    		    	throw new LegoCheckedException(660020L);
    		    }
	            if (0 == sp.getProtocolType() && 0 != sp.getAuthMode() && null == sp.getLoginPwd())
	            {
	            	sp.setLoginPwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getLoginPwd());
	            }
	            if (1 == sp.getProtocolType())
	            {
	                if (0 == sp.getAuthMode() && null == sp.getLoginPwd())
	                {
	                	sp.setLoginPwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getLoginPwd());
	                }
	                if (1 == sp.getAuthMode() && null == sp.getPrivateKeyPwd())
	                {
	                	sp.setPrivateKeyPwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getPrivateKeyPwd());
	                }
	                String sshKey = AticUtil.replaceBlank(sshPublicKey.trim());
	                if(!AticUtil.isNull(sshKey))
	                {
	                	sp.setHostKey(sshKey);
	                }
	            }
	            if (sp.isIsEnable() && null == sp.getPrivilegePwd())
	            {
	            	sp.setPrivilegePwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getPrivilegePwd());
	            }
        	}
           	boolean result = aticDeviceService.testTelnet(ipAddress,sp);
           	if (result)
            {
        		sysLog.setDetail("lego.discover.testsuccess");
        		sysLog.setResult(1);
        		sysLogService.writeOptLog(sysLog);
        		responseResult(getText("lego.discover.testsuccess"));
        		
        	}
            else{
            	sysLog.setDetail("lego.discover.testfailure");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
        		responseResult(getText("lego.discover.testfailure"));
        	}
            
			return;
		} catch (LegoCheckedException e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
    		throw new LegoCheckedException(e.getErrorCode(), e);
		}catch (Exception e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);
            throw new LegoCheckedException(660050L, e);
        }
    }
    
    public void testFtpProtocol()
    {
        SysOptLog sysLog = new SysOptLog();
		sysLog.setDate(new java.util.Date());
		sysLog.setTerminalIp(getRequest().getRemoteAddr());
		sysLog.setOperator(getLegoUser().getUserName());
		sysLog.setLevel(SysoplogLevel.normal.getValue());
		sysLog.setOperation("secne.dic.function.ftp.test");
		sysLog.setModule("lego.dic.module.ResourceApplication");
        
        try
        {
        	 AticDevice device = aticDeviceService.getDeviceByMoid(moid);
	         device.setFtpType(ftpTemplate.getProtocolType());
	         device.setFtpPort(ftpTemplate.getPort());
	         device.setFtpUser(ftpTemplate.getLoginUser());
	         sysLog.setTarget(device.getName());
	         if(ftpTemplate.getLoginPwd() != null){
	         try {
	            device.setFtpPassword(
	                    DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(ftpTemplate.getLoginPwd())));
	        } catch (Exception e) {
	            logger.error(e.getMessage(), e);
	        }}
             boolean result = aticDeviceService.testFtp(device);
            if(result)
            {
            	sysLog.setDetail("lego.discover.testsuccess");
        		sysLog.setResult(1);
        		sysLogService.writeOptLog(sysLog);
        	    responseResult(getText("lego.discover.testsuccess"));
			}
			else
			{
				sysLog.setDetail("lego.discover.testfailure");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
				responseResult(getText("lego.discover.testfailure"));
			}
            
			return;
		} catch (LegoCheckedException e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
    		throw new LegoCheckedException(e.getErrorCode(), e);
		}catch (Exception e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);
            throw new LegoCheckedException(660050L, e);
        }
    }
    
    private boolean isPrivateFileExist()
    {
        if ((telnetTemplate.getPrototolType() == 1) && (telnetTemplate.getAuthMode() == 1))
        {
            if (privateKeyFile != null && privateKeyFile.exists())
            {
                String privateKey ;
                try
                {
                    privateKey= TemplateActionUtil.privateFileToString(privateKeyFile);
                    if(privateKey != null && privateKey.equals("privateFileError")){
                    	responseResult("privateFileError");
                        return false;
                    }
                    telnetTemplate.setUserPrivateKey(privateKey);
                }
                catch (IOException e)
                {
                    log.error("Exception happened when read private file.", e);
                    responseResult("privateFileError");
                    return false;
                }
            }
            else
            {
                if (telnetTemplate.getUserPrivateKey() == null
                        || telnetTemplate.getUserPrivateKey().equals(""))
                {
                    responseResult("noPrivateKeyFile");
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }
    
    /**
     * 检查接口调用返回的结果.
     * @param result 调用返回的结果
     * @return 接口调用是否成功
     */
    private boolean checkJson(Result result)
    {
        if (null == result)
        {
            return false;
        }
        int statusCode = result.getStatusCode();
        if (200 == statusCode)
        {
            String json = result.getJson();
            if (null != json)
            {
                if (json.contains("OK") || json.contains("ok"))
                {
                    return true;
                }
                return false;
            }
        }
        else
        {
            return false;
        }
        return false;
    }

    /**
     * 多选框选择流采集器列表
     * @return
     */
    public String editFlowList(){
    	Set<Long> flowSet = new HashSet<Long>();

        BisUtil.checkUserSecurity(new ArrayList<Long>(flowSet));
        
        dealRelNe(flowSet);
        
        User currentUser = (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");

        List<AticDeviceRouter> list = this.aticDeviceRouterService.queryAll(currentUser.getUserID(),"true".equalsIgnoreCase(currentUser.getIsAdmin()));
        
    	if(null != list && !list.isEmpty()){
    		flowFormList = new ArrayList<>();
    		for (AticDeviceRouter entity : list) {
    			if(!flowSet.contains(entity.getMoId())){
    				AticDeviceRouterForm form = new AticDeviceRouterForm();
    				form.setMoId(entity.getMoId());
    				form.setName(entity.getParameter().getName());
    				form.setFlowSrcIp(entity.getFlowSrcIp());
    				form.setFlowDstPort(entity.getFlowDstPort());
    				form.setSampleMode(entity.getSampleMode());
    				form.setSampleRatio(entity.getSampleRatio());
    				form.setAgeTime(entity.getAgeTime());
    				form.setCpuOid(entity.getCpuOid());
    				form.setMemeryOid(entity.getMemeryOid());
    				flowFormList.add(form);
    			}
    		}
    	}
    	
   		return "success";
    }
    
    
    
    private List<AticDevice> firewallList;
    
    /**
     * 防火墙没有选择列表曾经的选择，
     */
    private List<AticDevice> fireDeviceList;
    
    /**
     * 新增网元已经选择的ID
     */
    private String neIds;
    
    /**
     * 新建弹出防火墙选择列表
     * @return
     */
    public String editFireDeviceList(){
    	//多选框回填防火墙设备
    	fireDeviceList = aticDeviceService.getDeviceListByClusterId(moid);
    	
        Object userObj = ServletActionContext.getRequest().getSession()
                .getAttribute("currentUser");

        long userId = null == userObj ? 1 : ((User) userObj).getUserID();

        //多选框回填
        firewallList = aticDeviceService.getNfaAndRouteByPrivilege(userId);
        //firewallList为查询到的列表，fireDeviceList为曾经选中的列表，
        firewallList.addAll(fireDeviceList);
        
        firewallList = aticDeviceService.setStatusToAticDevice(firewallList);
        //排除锚定的防火墙及状态异常的设备
        AticDeviceNfa nfaDev = aticDeviceNfaService.findByFlowspec(true);
        List<AticDevice> aticNfa = new ArrayList<>();
        for (AticDevice aticDevice : firewallList) {
        	if(null != nfaDev){
        		if(aticDevice.getMoId() == nfaDev.getMoId()){
            		aticNfa.add(aticDevice);
            	}
        	}
        	if(5 == aticDevice.getDeviceType() && 0 != aticDevice.getStatus()){
            	aticNfa.add(aticDevice);
            }	
        }
        firewallList.removeAll(aticNfa);
        //排除本来集群上的防火墙
        List<Long> moIdList = new ArrayList<>();
    	if(neIds != null && !"".equals(neIds)){
        String[] idStrings = neIds.split(",");
        for (String id : idStrings) {
    		moIdList.add(Long.valueOf(id));
    	}
    	}
        if(0 != moIdList.size()){
        	List<AticDevice> aticDevices=new ArrayList<>();
        	for (AticDevice aticDevice : firewallList) {
    		if(moIdList.contains(aticDevice.getMoId())){
    			aticDevices.add(aticDevice);
    		}
    	}
        	firewallList.removeAll(aticDevices);
    }
        //防火墙多选框类模糊查询搜索
        List<AticDevice> aticDevices=new ArrayList<>();
        if (!StringUtils.isEmpty(simpleSystemName))
        {
            for (AticDevice temp : firewallList){
            	if(temp.getName().contains(String.valueOf(simpleSystemName))){
            		aticDevices.add(temp);
            	}
            }
              firewallList.clear();
            for (AticDevice temp : aticDevices){
            	firewallList.add(temp);
            }
        }
    	return "success";
    }
    // 将已关联的流采集器ID加入flowSet
    private void dealRelNe(Set<Long> flowSet) {
    	if(!StringUtils.isEmpty(flowIdList)){
    		String[] flowArray = flowIdList.split(",");
    		for (String moId : flowArray) {
    			if(!StringUtils.isEmpty(moId)){
    				try{
    					flowSet.add(Long.parseLong(moId));
    				} catch (Exception e) {
    					logger.error(moId+ "is not in flowSet");
    				}
    			}
    		}
    	}
	}
}
