package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.common.SecNELogFactory;
import com.huawei.atic.secne.ddos.DdosDeviceAction;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secservice.nfa.restful.model.ApiKeyObject;
import com.huawei.atic.secservice.nfa.restful.model.DelayTimeObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.model.SnmpObject;
import com.huawei.atic.secservice.nfa.restful.model.SyslogObject;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;

/**
 * Pushes NFA settings (SNMP, delay time, RESTful key and port, syslog) to the device through its
 * RESTful interface and stores them locally only after the device accepts them. The field
 * aticDeviceNfa is read as the incoming values, while each save loads the stored record by moid
 * into a separate local variable.
 */
public class ManageProtocalAction extends BaseAction
{
    /**
     * 日志
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
        
    /**
     * SNMP模板
     */
    private transient TemplateVO snmpTemplate;  
    
    /**
     * nfa设备实体 
     */
    private AticDeviceNfa aticDeviceNfa;

    /**
     * NFA设备的ID
     */
    private Long moid;

    /**
     * 设备IP地址
     */
    private String ipAddress;

    /**
     * 开始延时
     */
    private Integer startDelay;

    /**
     * 结束延时
     */
    private Integer endDelay;
        
        
    /**
     * 资源服务的接口类
     */
    private IResourceService resourceService;
        
    /**
     * NFA设备的服务类
     */
    private IAticDeviceNfaService aticDeviceNfaService;

    /**
     * 发现协议服务接口
     */
    private IDiscoveryService discoveryService;
    
    /**
     * NFA设备的RESTful服务类
     */
    private IRestfulNfaService restfulNfaService;

    
    /**
    *保存Nfa snmp参数
     * 
     */
    public void saveNFASnmp()
    {    		
        //数据返回Form类型
        getResponse().setContentType("text/html");
    	// Encryption runs before the blanks are filled from the stored SNMP record below. Only
    	// values sent in this request pass through encryptLocal; stored values are copied as they
    	// are.
    	SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
        //对密码明文加密并更新
        enCrytpSnmp(snmpPara);
        // The user's permission on moid is checked before the device records are read.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDeviceNfa aticDeviceNFA = aticDeviceNfaService.findByMoid(moid);
        
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        // temp holds {name, IP} as the operation-log parameters, and temp[0] is also the logged
        // object name.
        String[] temp = new String[2];
        // A missing node is logged with no object name and then aborts with 660020.
        if (null == neNode)
        {
            getOperateLog().normal(
                  "secne.dic.function.setnfasnmp",
                  "lego.dic.module.ResourceApplication",
                  null,
                  false,
                  "secne.log.module.ne.protocol.nfasnmp.info.failed",
                  null);
            throw new LegoCheckedException(660020L);    
        }
              // A null community means "keep the stored one". An empty string is neither encrypted
              // nor replaced. Version 3 skips the community fallback entirely.
              if (3 != snmpPara.getVersion())
        {
            if (null == snmpPara.getReadComm())
            {
                snmpPara.setReadComm(((SnmpPara)neNode.getManagementProtocolMap().get(
                    SnmpPara.class.getName())).getReadComm());
            }
        }
          
       if (3 != snmpPara.getVersion())
        {
            if (null == snmpPara.getWriteComm())
            {
               
               snmpPara.setWriteComm(((SnmpPara)neNode.getManagementProtocolMap().get(
                   SnmpPara.class.getName())).getWriteComm());
            }
        }
          
        // Passwords are only taken from the stored record when a protocol is chosen and the
        // password is null.
        if ((null != snmpPara.getAuthProtocol()) && !snmpPara.getAuthProtocol().isEmpty())
        {
            if (null == snmpPara.getAuthPwd())
            { 
                snmpPara.setAuthPwd(((SnmpPara)neNode.getManagementProtocolMap().get(
                  SnmpPara.class.getName())).getAuthPwd());
            }
        }    
        
        if ((null != snmpPara.getEncryptProtocol()) && !snmpPara.getEncryptProtocol().isEmpty())
        {
            if (null == snmpPara.getEncryptPwd())
            {                
                snmpPara.setEncryptPwd(((SnmpPara)neNode.getManagementProtocolMap().get(
                  SnmpPara.class.getName())).getEncryptPwd());
            }
        }  
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        
        try
        {  
        	NfaInfoForm nfaInfoForm = new NfaInfoForm();
        	nfaInfoForm.setApiKey(aticDeviceNFA.getApiKey());
        	nfaInfoForm.setIpAdress(neNode.getIpAddress());
        	nfaInfoForm.setPort(aticDeviceNFA.getRestfulPort());
        	SnmpObject snmpObject = new SnmpObject();
        	
        	snmpObject.setEnable(DdosDeviceAction.ENABLE_INT);
        	// The version codes map 0 to "v1", 1 to "v2c" and 3 to "v3". Any other code leaves the
        	// version unset on the request.
        	if(0==snmpPara.getVersion()){
        		snmpObject.setVersion("v1");
            }else if(1==snmpPara.getVersion()){
            	snmpObject.setVersion("v2c");
            }else if(3==snmpPara.getVersion()){
            	snmpObject.setVersion("v3");
            } 
        	snmpObject.setReadCommunity(snmpPara.getReadComm());
        	snmpObject.setWriteCommunity(snmpPara.getWriteComm());
        	snmpObject.setV3Username(snmpPara.getSecurityName());
        	snmpObject.setV3EnvironmentName(snmpPara.getContextName());
        	snmpObject.setV3EnvironmentId(snmpPara.getContextEngineId());
        	snmpObject.setV3AuthProtocol(snmpPara.getAuthProtocol());
        	snmpObject.setV3AuthKey(snmpPara.getAuthPwd());
        	snmpObject.setV3EncryProtocol(snmpPara.getEncryptProtocol());
        	snmpObject.setV3EncryKey(snmpPara.getEncryptPwd());
           // aticDeviceNfa holds the submitted values and aticDeviceNFA holds the stored entity.
           // The two names differ only in case. A blank trap IP clears the stored trap settings
           // and sends no trap server to the device.
           if (StringUtils.isNotBlank(aticDeviceNfa.getTrapDstIp()))
           {
            	aticDeviceNFA.setTrapDstIp(aticDeviceNfa.getTrapDstIp());	
            	aticDeviceNFA.setTrapDstPort(aticDeviceNfa.getTrapDstPort());	
            	aticDeviceNFA.setTrapSecurityName(aticDeviceNfa.getTrapSecurityName());	
            	
            	snmpObject.setTrapServerIp(aticDeviceNfa.getTrapDstIp());
            	snmpObject.setTrapServerPort(aticDeviceNfa.getTrapDstPort());
            	snmpObject.setTrapSecurityName(aticDeviceNfa.getTrapSecurityName());
		   }else{
			    aticDeviceNFA.setTrapDstIp("");	
            	aticDeviceNFA.setTrapDstPort(null);	
            	aticDeviceNFA.setTrapSecurityName("");	
		   }
        	
        	aticDeviceNFA.setLocation(aticDeviceNfa.getLocation());	
        	aticDeviceNFA.setContact(aticDeviceNfa.getContact());
        	snmpObject.setLocation(aticDeviceNfa.getLocation());
        	snmpObject.setContact(aticDeviceNfa.getContact());
        	// The device is configured first. The local protocol record and the NFA entity change
        	// only when checkJson accepts the reply.
        	Result restNFADeviceManageResult = restfulNfaService.restNfaSnmpConfig(snmpObject,nfaInfoForm);
        	if(null != restNFADeviceManageResult)
            {
        		boolean resultSnmp = checkJson(restNFADeviceManageResult);
        		 if(!resultSnmp){
        			 logger.error("ManageProtocalAction.saveNFASnmp() is failed, restNfaSnmpConfig() return result = "+getcleanedMessage(restNFADeviceManageResult.toString()));
        			 getOperateLog().normal("secne.dic.function.setnfasnmp","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfasnmp.info.failed",temp);
        		 }else{
        			 // An existing SNMP record is updated under its own id. Otherwise a new one is
        			 // added for moid.
        			 if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName()))
                     {
                         snmpPara.setId(((Protocol)neNode.getManagementProtocolMap().get(
                             SnmpPara.class.getName())).getId());
                         snmpPara.setNode(neNode);
                         discoveryService.modifyManagementProtocol(snmpPara);
                     }
                     else
                     {
                         // The id is cleared so the add creates a new record rather than reusing a
                         // submitted id.
                         snmpPara.setId(null);
                         discoveryService.addManagementProtocol(snmpPara, moid);
                     }
        			 temp[0] = neNode.getName();
                     temp[1] = neNode.getIpAddress();     
                     getOperateLog().normal("secne.dic.function.setnfasnmp","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfasnmp.info.sucess",temp);
                     SecNELogFactory.getInstance().info("save nfasnmp--> " + temp[0] + ", ipAddress = "
                         + temp[1]);
                     aticDeviceNfaService.saveOrUpdate(aticDeviceNFA);
                     // The reply body is "success". The failure paths of saveNFASnmp,
                     // saveDelayTime and saveSysLog answer "failures", while saveRestFul answers
                     // "failure".
                     this.responseResult("success");
        		 }
            }        		       
        }
        catch (LegoCheckedException e)
        {
            getOperateLog().normal("secne.dic.function.setnfasnmp","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfasnmp.info.failed",temp);
            logger.error("ManageProtocalAction.testSNMPProtocol()--->>>", e);
            this.responseResult("failures");
        }
    }
    
    
    /**
     * 打开NFA延时页面
     * 
     * @return Action路径SUCCESS
     */
    public String editDelayTimeFra()
    {
        // The node's IP is stored in the ipAddress field for the page.
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();
        // 查看权限
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        if (null == aticDeviceNfa)
        {
            // A device without an NFA record cannot open the delay page.
            throw new LegoCheckedException(201L);
        }
        startDelay = aticDeviceNfa.getStartDelay();
        endDelay = aticDeviceNfa.getEndDelay();
        // An unset delay is shown as start 1 and end 10.
        if (startDelay == null)
        {
            startDelay = 1;
        }
        if (endDelay == null)
        {
            endDelay = 10;
        }
        return "success";
    }
    
    
    /**
     * Nfa 设置延时
     */
    
    public void saveDelayTime()
    {
        // 数据返回Form类型
        getResponse().setContentType("text/html");
        
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDeviceNfa aticDeviceNFA = aticDeviceNfaService.findByMoid(moid);

        Node neNode = resourceService.getDeviceDetailInfo(moid);
        String[] temp = new String[2];
        if (null == neNode)
        {
            getOperateLog().normal(
                "secne.dic.function.setnfadelaytime",
                "lego.dic.module.ResourceApplication",
                null,
                false,
                "secne.log.module.ne.protocol.nfa.delayTime.info.failed",
                null);
            throw new LegoCheckedException(660020L);
        }

        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        try
        {
	      	  NfaInfoForm nfaInfoForm = new  NfaInfoForm();
	      	  nfaInfoForm.setApiKey(aticDeviceNFA.getApiKey());
	      	  nfaInfoForm.setIpAdress(neNode.getIpAddress());
	      	  nfaInfoForm.setPort(aticDeviceNFA.getRestfulPort());
	      	  DelayTimeObject delayTimeObject =new DelayTimeObject();
	      	  // The delays come from the request fields, not from the stored record. They are
	      	  // written to the entity only after the device accepts them.
	      	  delayTimeObject.setStartDelay(startDelay);
	      	  delayTimeObject.setEndDelay(endDelay);
	      	  
		      Result delayTimeResult = restfulNfaService.restNfaDelayTimeConfig(delayTimeObject,nfaInfoForm);
		      if(null != delayTimeResult)
		      {
		    	  boolean resultSnmp = checkJson(delayTimeResult);
		    	   if(!resultSnmp){
		        	  logger.error("ManageProtocalAction.restNfaDelayTimeConfig() is failed, restNfaDelayTimeConfig() return result = "+getcleanedMessage(delayTimeResult.toString()));
		    		  getOperateLog().normal("secne.dic.function.setnfadelaytime","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfa.delayTime.info.failed",temp);
		    	   }else{
		    		         aticDeviceNFA.setStartDelay(startDelay);
		      				 aticDeviceNFA.setEndDelay(endDelay);
		      				 temp[0] = neNode.getName();
		 	                 temp[1] = neNode.getIpAddress();
		 	                 getOperateLog().normal("secne.dic.function.setnfadelaytime","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfa.delayTime.info.sucess",temp);
		 	                 SecNELogFactory.getInstance().info("save delayTime--> " + temp[0] + ", ipAddress = "+ temp[1]);
		 	                 aticDeviceNfaService.saveOrUpdate(aticDeviceNFA);
		 	                 this.responseResult("success");
		    	   }	      		      
		      }                     
        }
        catch (LegoCheckedException e)
        {
            getOperateLog().normal(
                "secne.dic.function.setnfadelaytime",
                "lego.dic.module.ResourceApplication",
                temp[0],
                false,
                "secne.log.module.ne.protocol.nfa.delayTime.info.failed",
                temp);
            logger.error("ManageProtocalAction.restNfaDelayTimeConfig()--->>>", e);
            this.responseResult("failures");
        }
    }

    /**
     * 加密snmp协议密码
     * 
     * @param snmpPara snmp协议对象
     */
    private void enCrytpSnmp(SnmpPara snmpPara)
    {
        // Each secret is encrypted only when it is non-null and non-empty. An empty string is kept
        // as empty.
        if (snmpPara.getAuthPwd() != null && !snmpPara.getAuthPwd().equals(""))
        {
            snmpPara.setAuthPwd(encryptLocal(new StringBuffer(snmpPara.getAuthPwd())));
        }
        
        if (snmpPara.getEncryptPwd() != null && !snmpPara.getEncryptPwd().equals(""))
        {
            snmpPara.setEncryptPwd(encryptLocal(new StringBuffer(snmpPara.getEncryptPwd())));
        }
        if (snmpPara.getReadComm() != null && !snmpPara.getReadComm().equals(""))
        {
            snmpPara.setReadComm(encryptLocal(new StringBuffer(snmpPara.getReadComm())));
        }
        if (snmpPara.getWriteComm() != null && !snmpPara.getWriteComm().equals(""))
        {
            snmpPara.setWriteComm(encryptLocal(new StringBuffer(snmpPara.getWriteComm())));
        }
    }

    /**
     * 加密telnet协议密码
     * 
     * @param telnetPara telnet协议对象
     */
    private void enCrytpTelnet(TelnetPara telnetPara)
    {
        if (telnetPara.getLoginPwd() != null && !telnetPara.getLoginPwd().equals(""))
        {
            telnetPara.setLoginPwd(encryptLocal(new StringBuffer(telnetPara.getLoginPwd())));
        }
        if (telnetPara.getPrivateKeyPwd() != null && !telnetPara.getPrivateKeyPwd().equals(""))
        {
            telnetPara.setPrivateKeyPwd(encryptLocal(new StringBuffer(telnetPara.getPrivateKeyPwd())));
        }
        if (telnetPara.getPrivilegePwd() != null && !telnetPara.getPrivilegePwd().equals(""))
        {
            telnetPara.setPrivilegePwd(encryptLocal(new StringBuffer(telnetPara.getPrivilegePwd())));
        }
    }

    /**
     * 加密密码
     * 
     * @param pucPlainText 明文
     * @return 密文
     */
    private String encryptLocal(StringBuffer pucPlainText)
    {
        // The plain text is passed in as a StringBuffer, and the return value is what gets stored
        // and sent.
        return DataProtectServiceConst.sdpEncryptLocal(pucPlainText);
    }
    
    
    /**
     * @Title: getcleanedMessage 
     * @Description: 字符转换
     * @param message
     * @return String
    */
    private String getcleanedMessage(String message)
	{
		// A null message is logged as an empty string.
		if (message == null)
		{
			return "";
		}
		// CR and LF become underscores so a device reply logs as one line. For example, "a\r\nb"
		// becomes "a__b".
		message = message.replace('\n', '_').replace('\r', '_');
		return message;
	}
    
    /**
     *@Description: restful用于连接nfa webui web服务 从新密钥进行初始化和更新密钥
     */
    public void saveRestFul()
    {
        // 数据返回Form类型
        getResponse().setContentType("text/html");
        // 查看权限
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null == neNode)
        {
            getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",null,false,"secne.log.module.ne.protocol.restful.info.failed",null);
            throw new LegoCheckedException(660020L);
        }
        String[] temp = new String[2];
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        AticDeviceNfa nfa = aticDeviceNfaService.findByMoid(moid);
        // A missing NFA record answers "failure" without calling the device.
        if(null == nfa)
        {
            this.responseResult("failure");
            getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.failed",temp);
            return;
        }
        NfaInfoForm nfaInfoForm = new NfaInfoForm();
        nfaInfoForm.setApiKey(nfa.getApiKey());
        nfaInfoForm.setIpAdress(neNode.getIpAddress());
        nfaInfoForm.setPort(aticDeviceNfa.getRestfulPort());
        // This authenticates with the stored key, through nfaInfoForm. The port is the submitted
        // one from aticDeviceNfa, not the stored one.
        Result flag = restfulNfaService.anthApiKeyOnNfa(nfaInfoForm);
        // Any status other than 200 from the key check is treated as a failed authentication, and
        // nothing is changed.
        if(200 == flag.getStatusCode())
        {
            boolean apikeyFlag = true;
            ApiKeyObject apiKeyObject = new ApiKeyObject();
            String apiKey = null;
            // A blank submitted key keeps the stored key, and no modify call is made, so
            // apikeyFlag stays true. A non-blank key is encrypted and sent to the device while
            // still authenticating with the old key.
            if(StringUtils.isBlank(aticDeviceNfa.getApiKey()))
            {
            	apiKey = nfa.getApiKey();
            }else{
            	apiKey = DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(aticDeviceNfa.getApiKey()));
                apiKeyObject.setUpdateApiKey(apiKey);
                Result restful = restfulNfaService.restNfaModifyApiKey(apiKeyObject,nfaInfoForm);
                apikeyFlag = validateJson(restful);
            }
            if(apikeyFlag)
            {
                try
                {
                    // The port and key are saved locally only after the device accepted the key
                    // change, or no change was needed.
                    nfa.setApiKey(apiKey);
                    nfa.setRestfulPort(aticDeviceNfa.getRestfulPort());
                    getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.sucess",temp);
                    SecNELogFactory.getInstance().info("save restful--> " + temp[0] + ", ipAddress = " + temp[1]);
                    aticDeviceNfaService.saveOrUpdate(nfa);
                    this.responseResult("success");            
                }
                catch (Exception e)
                {
                    getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.failed",temp);
                    logger.error(e.getMessage(),e);
                    this.responseResult("failure");
                }
            }
        }else{
    		getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.failed",temp);
    		logger.error("ManageProtocalAction.saveRestFul() is failed");
    		this.responseResult("failure");
    	}
    }
    
    
    /**
     * @Title: validateJson 
     * @Description: 请求返回的json解析
     * @param result 请求结果
     * @return boolean true：状态码200且返回成功，false：其他情况
    */
    private boolean validateJson(Result result){
   	// This returns true only for HTTP 200 where errDesc is exactly "" and resultCode equals "true"
   	// in any case. A missing errDesc fails, because "".equals(null) is false.
   	if (null == result)
		{
			return false;
		}
				int statusCode = result.getStatusCode();
				if (200 == statusCode)
				{
					// The casts to String mean that a non-string errDesc or resultCode throws
					// ClassCastException instead of returning false.
					JSONObject json = JSONObject.fromObject(result.getJson());
					String errDesc = (String) json.get("errDesc");
					String resultCode = (String) json.get("resultCode");
					if ("".equals(errDesc)
							&& "true".equalsIgnoreCase(resultCode))
					{
						return true;
					}
					return false;
				}
				return false;
   }
    
    /**
     * 
     * @Title: saveSysLog
     * @Description: nfa 设置系统日志信息
     * @return void
     */
    public void saveSysLog()
    {
        // 数据返回Form类型
        getResponse().setContentType("text/html");
        AticDeviceNfa nfaPage = aticDeviceNfaService.findByMoid(moid);
        if(null == nfaPage)
        {
            // A missing NFA record aborts before any request is built.
            logger.error("AticDeviceNfa is null");
            throw new LegoCheckedException(201L);
        }
        NfaInfoForm nfaInfoForm = new NfaInfoForm();
        nfaInfoForm.setApiKey(nfaPage.getApiKey());
        nfaInfoForm.setPort(nfaPage.getRestfulPort());
        String syslogDstIp = aticDeviceNfa.getSyslogDstIp();
        SyslogObject syslogObject = new SyslogObject();
        syslogObject.setEnable(DdosDeviceAction.ENABLE_INT);
        syslogObject.setServerIp(syslogDstIp);
        syslogObject.setServerPort(aticDeviceNfa.getSyslogDstPort());
        // 1 表示TCP，其他为UDP
        if(1 == aticDeviceNfa.getSyslogProtocol().intValue())
        {
        	syslogObject.setProtocol("TCP");	
        }else{
        	syslogObject.setProtocol("UDP");
        }
        // 查看权限
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        // 修改的设备
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null == neNode)
        {
            getOperateLog().normal(
                "secne.dic.function.setsyslog",
                "lego.dic.module.ResourceApplication",
                null,
                false,
                "secne.log.module.ne.protocol.syslog.info.failed",
                null);
            throw new LegoCheckedException(660020L);
        }
        String[] temp = new String[2];
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        // The IP comes from the node, not from the NFA record.
        nfaInfoForm.setIpAdress(neNode.getIpAddress());
        Result restNfaSyslogResult = restfulNfaService.restNfaSyslogConfig(syslogObject,nfaInfoForm);
        // checkJson receives the result even when it is null. The else branch logs both the null
        // and non-null cases.
        boolean resultSysLog = checkJson(restNfaSyslogResult);
        if(resultSysLog)
        {
        	// The record is reloaded after the device accepts, and only the three syslog fields
        	// are copied, so other stored fields stay as they are.
        	AticDeviceNfa entity = aticDeviceNfaService.findByMoid(moid);
            entity.setSyslogDstIp(aticDeviceNfa.getSyslogDstIp());
            entity.setSyslogDstPort(aticDeviceNfa.getSyslogDstPort());
            entity.setSyslogProtocol(aticDeviceNfa.getSyslogProtocol());
            try
            {
                getOperateLog().normal(
                    "secne.dic.function.setsyslog",
                    "lego.dic.module.ResourceApplication",
                    temp[0],
                    false,
                    "secne.log.module.ne.protocol.syslog.info.sucess",
                    temp);
                SecNELogFactory.getInstance().info("save syslog--> " + temp[0]
                    + ", ipAddress = " + temp[1]);
                aticDeviceNfaService.saveOrUpdate(entity);
                this.responseResult("success");
            }
            catch (Exception e)
            {
                logger.error("ManageProtocalAction.saveSysLog() is failed--->>>", e);
                getOperateLog().normal(
                    "secne.dic.function.setsyslog",
                    "lego.dic.module.ResourceApplication",
                    temp[0],
                    false,
                    "secne.log.module.ne.protocol.syslog.info.failed",
                    temp);
                this.responseResult("failures");
            }
        }else{
        	if(null != restNfaSyslogResult){
        		logger.error("ManageProtocalAction.saveSysLog() is failed, restNfaSyslogConfig() return result = "+getcleanedMessage(restNfaSyslogResult.toString()));
        	}else{
        		logger.error("ManageProtocalAction.saveSysLog() is failed, restNfaSyslogConfig() return result = null");
        	}
	    	 getOperateLog().normal(
	                 "secne.dic.function.setsyslog",
	                 "lego.dic.module.ResourceApplication",
	                 temp[0],
	                 false,
	                 "secne.log.module.ne.protocol.syslog.info.failed",
	                 temp);
        }
        
    }
    
    /**
     * @Title: restfulValidate 
     * @Description: restful端口校验
     * @return boolean true：校验通过，false：校验失败
    */
    public boolean restfulValidate()
    {
        // The port must be in 1..65535, and null fails. For example, 0 and 65536 fail, and 1 and
        // 65535 pass.
        Integer restful = aticDeviceNfa.getRestfulPort();
        if(null != restful)
        {
            if (restful < 1 || restful > 65535)
            {
            	logger.error("restful validation failed, restful = "+restful);
                return false;
            }
        }else{
        	return false;
        }
             return true;    	
    }

        
}
