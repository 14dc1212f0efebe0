package com.huawei.atic.secne.protocol;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.system.template.sdk.service.ITemplateService;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import org.apache.struts2.ServletActionContext;

/**
 * Struts action whose state is request input bound through the setters below, plus service
 * references set through their own setters. It does no validation or conversion, so each value
 * stays as bound, including null when a parameter is absent.
 */
@SuppressWarnings(value = {"serial", "unchecked"})
public class ManageProtocalAction extends BaseAction {

	/**
	 * 网管防火墙下发模板RestfulDdosVO
	 */
	private transient RestfulDdosVO restfulDdosTemplate;
	// isSupportOutbound() pairs with bean property supportOutbound, while setIsSupportOutbound()
	// pairs with isSupportOutbound. Reads and writes therefore go through different property
	// names, and renaming either side changes which name binds.
	private boolean isSupportOutbound = false;
	/**
	 * ssh公钥
	 */
	private String sshPublicKey;
	/**
	 * 日志服务器地址
	 */
	private String logIp;

	/**
	 * 日志服务器口令
	 */
	private String logPwd;

	/**
	 * 日志服务器回显用加密类型
	 */
	private boolean encryptType;

	/**
	 * 设备类型
	 */
	private int deviceType;

	/**
	 * 日志服务器开关
	 */
	private int logSwitchValue;

	/*
	 * 设备集合
	 */
	private List<AticDevice> firewallList;

	/*
	 * 防火墙设备集合
	 */
	private List<AticDevice> fireDeviceList;

	/**
	 * 网元对象Id组合（逗号隔开）
	 */
	private String neIds;

	/**
	 * nfa设备对象Id组合（逗号隔开）
	 */
	private String deviceIdList;



	/**
	 * 设备Service
	 */
	private IAticDeviceService aticDeviceService;
	/**
	 * 是否为集群nfa
	 */
	private int isClusterNfa;
	/**
	 * 测试网元/防火墙的标记
	 */
	private String addNeTestFlag = "false";

	/**
	 * 认证模式
	 */
	private String authMode;

	/**
	 * 协议类型
	 */
	private String prototolType;

	/**
	 * 连接端口号
	 */
	private String port;

	/**
	 * 设备登陆名
	 */
	private String deviceLoginUser;

	/**
	 * 设备登陆密码
	 */
	private String deviceLoginPwd;

	/**
	 * 协议版本
	 */
	private String protocolVersion;

	/**
	 * 登陆超时时长
	 */
	private String loginTimeout;

	/**
	 * 响应超时时间
	 */
	private String responseTimeout;

	/**
	 * 用户私钥
	 */
	private String userPrivateKey;

	/**
	 * 私钥口令
	 */
	private String privateKeyPwd;

	/**
	 * 版本类型
	 */
	private String versionType;

	/**
	 * 重试次数
	 */
	private String retries;

	/**
	 * 超时时间
	 */
	private String timeout;

	/**
	 * 读团体名
	 */
	private String snmpReadComm;

	/**
	 * 写团体名
	 */
	private String snmpWriteComm;

	/**
	 * USM安全名
	 */
	private String v3securityName;

	/**
	 * 上下文名称
	 */
	private String v3contextName;

	/**
	 * 上下文引擎ID
	 */
	private String v3contextEngineId;

	/**
	 * 认证协议
	 */
	private String v3authProtocol;

	/**
	 * 认证密码
	 */
	private String v3authPwd;

	/**
	 * 加密协议
	 */
	private String v3encryptProtocol;

	/**
	 * 加密密码
	 */
	private String v3encryptPwd;

	/**
	 * 测试网元是否联通的标记
	 */
	private String addNeTestRouter = "";

	/**
	 * 启动网元发现延迟
	 */
	private Integer startDelay;

	/**
	 * 结束网元发现延迟
	 */
	private Integer endDelay;

	/**
	 * NE是否支持flowspec
	 */
	private Boolean flowspec = false;
	// These Boolean wrappers start as false, so their getters return false rather than null before
	// any setter runs. A setter can still store null, so callers that unbox them must allow for
	// it.
	private Boolean outbound = false;
	private Boolean disableFlowspec = false;
	private Boolean clusterOutbound = false;

	// This is a separate int with its own accessors, and nothing in this class keeps it in step
	// with the Boolean flowspec. Being primitive, it reads 0 when never set.
	private int isFlowspec;

	/**
	 * bgp的routerId
	 */
	private String bgpRouterId;

	/**
	 * bgp 本地地址
	 */
	private String localAddress;
	/**
	 * bgp autonomousSystemNumber
	 */
	private Long localAs;

	/**
	 * 网元资源查询Service
	 */
	private IResourceService resourceService;

	/**
	 * 集群Service
	 */
	private IClusterService clusterService;

	/**
	 * ATIC NFA Service
	 */
	private IAticDeviceNfaService aticDeviceNfaService;

	/**
	 * ATIC Router Service
	 */
	private IAticDeviceRouterService aticDeviceRouterService;

	/**
	 * ATIC NfaRouter Service
	 */
	private IAticDeviceNfaRouterService aticDeviceNfaRouterService;

	/**
	 * 模板service
	 */
	private ITemplateService templateService;

	/**
	 * restful service
	 */
	private IRestfulNfaService restfulNfaService;

	private IDiscoveryService discoveryService;
	/**
	 * 设备采集service
	 */
	private ICollectorDeviceService collectorDeviceService;

	/**
	 * 设备采集service
	 */
	private ICollectorService collectorService;
	/**
	 * 防护组管理
	 */
	private IDefendGroupService defendGroupService;

	/**
	 * @Fields sysLogService : 系统日志服务
	 */
	private ISysOptLog sysLogService;

	// These wrapper fields have no initial value and stay null until their setters are called.
	// Unboxing restfulDdosEnable, restfulDdosType or restfulDdosPort while null throws
	// NullPointerException.
	private Boolean restfulDdosEnable;
	private Integer restfulDdosType;
	private Integer restfulDdosPort;
	private String restfulDdosIp;
	private String restfulDdosUser;
	private String restfulDdosPassword;
	/**
	 * @DESC 设置logIp
	 * @param logIp
	 */
	public void setLogIp(final String logIp) {
		// logIp has no getter in this class, so it is write-only here.
		this.logIp = logIp;
	}

	public String getSshPublicKey() {
		return sshPublicKey;
	}

	public void setSshPublicKey(String sshPublicKey) {
		this.sshPublicKey = sshPublicKey;
	}

	/**
	 * @DESC 获取日志服务器口令
	 * @return logPwd
	 */
	public String getLogPwd() {
		return logPwd;
	}

	/**
	 * @DESC 设置日志服务器口令
	 * @param logPwd
	 */
	public void setLogPwd(final String logPwd) {
		this.logPwd = logPwd;
	}

	public int getDeviceType() {
		// deviceType, logSwitchValue and isClusterNfa are primitives, so each reads 0 when the
		// request never sets it. 0 cannot be told apart from an explicit 0.
		return deviceType;
	}

	public void setDeviceType(final int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return 回显用加密类型
	 */
	public boolean isEncryptType() {
		return encryptType;
	}

	/**
	 * @param encryptType 回显用加密类型
	 */
	public void setEncryptType(boolean encryptType) {
		this.encryptType = encryptType;
	}

	/**
	 * @DESC 获取日志服务器开关
	 * @return logSwitchValue
	 */
	public int getLogSwitchValue() {
		return logSwitchValue;
	}

	/**
	 * @DESC 设置日志服务器开关
	 * @param logSwitchValue
	 */
	public void setLogSwitchValue(final int logSwitchValue) {
		this.logSwitchValue = logSwitchValue;
	}

	public HttpServletRequest getRequest() {
		// Looks up the request through the Struts thread-bound action context on each call. It
		// returns the request of the calling thread, and null outside request handling, so the
		// reference should not be kept across requests.
		return ServletActionContext.getRequest();
	}

	/**
	 * @DESC 获取user用户session
	 * @return User
	 */
	public User getLegoUser() {
		// Returns null when the session has no "currentUser" attribute. Throws ClassCastException
		// if that attribute holds anything other than User.
		return (User) this.getSession().getAttribute("currentUser");
	}

	/**
	 *@return the firewallList
	 */
	public List<AticDevice> getFirewallList() {
		// Returns the stored list itself, not a copy, so changes made by the caller alter this
		// action's state. getFireDeviceList behaves the same way.
		return firewallList;
	}

	/**
	 * @param firewallList
	 *            the firewallList to set
	 */
	public void setFirewallList(List<AticDevice> firewallList) {
		this.firewallList = firewallList;
	}

	/**
	 *@return the fireDeviceList
	 */
	public List<AticDevice> getFireDeviceList() {
		return fireDeviceList;
	}

	/**
	 * @param fireDeviceList
	 *            the fireDeviceList to set
	 */
	public void setFireDeviceList(List<AticDevice> fireDeviceList) {
		this.fireDeviceList = fireDeviceList;
	}

	/**
	 *@return the neIds
	 */
	public String getNeIds() {
		// neIds holds several ids joined by commas in one string, e.g. "3,7,12". Splitting and
		// trimming are left to whoever reads it.
		return neIds;
	}

	/**
	 * @param neIds
	 *            the neIds to set
	 */
	public void setNeIds(String neIds) {
		this.neIds = neIds;
	}

	/**
	 * @return 设备id字符串
	 */
	public String getDeviceIdList() {
		// deviceIdList is also a comma-joined string of ids, not a List, despite its name.
		return deviceIdList;
	}

	/**
	 * @param deviceIdList 设备id字符串
	 */
	public void setDeviceIdList(String deviceIdList) {
		this.deviceIdList = deviceIdList;
	}

	/**
	 *@return the isClusterNfa
	 */
	public int getIsClusterNfa() {
		return isClusterNfa;
	}

	/**
	 * @param isClusterNfa
	 *            the isClusterNfa to set
	 */
	public void setIsClusterNfa(int isClusterNfa) {
		this.isClusterNfa = isClusterNfa;
	}

	/**
	 *@return the addNeTestFlag
	 */
	public String getAddNeTestFlag() {
		// addNeTestFlag is text that defaults to "false", not a boolean. Checks on it must compare
		// strings, and a caller can set any other text or null.
		return addNeTestFlag;
	}

	/**
	 * @param addNeTestFlag
	 *            the addNeTestFlag to set
	 */
	public void setAddNeTestFlag(String addNeTestFlag) {
		this.addNeTestFlag = addNeTestFlag;
	}

	public String getAuthMode() {
		return authMode;
	}

	public void setAuthMode(String authMode) {
		this.authMode = authMode;
	}

	public String getPrototolType() {
		return prototolType;
	}

	public void setPrototolType(String prototolType) {
		this.prototolType = prototolType;
	}

	// The port, and the timeout, retry and version values below, are held as raw strings. No
	// parsing or range check happens in this class, so a non-numeric or out-of-range value passes
	// through unchanged.
	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getDeviceLoginUser() {
		return deviceLoginUser;
	}

	public void setDeviceLoginUser(String deviceLoginUser) {
		this.deviceLoginUser = deviceLoginUser;
	}

	public String getDeviceLoginPwd() {
		return deviceLoginPwd;
	}

	public void setDeviceLoginPwd(String deviceLoginPwd) {
		this.deviceLoginPwd = deviceLoginPwd;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(String loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	public String getResponseTimeout() {
		return responseTimeout;
	}

	public void setResponseTimeout(String responseTimeout) {
		this.responseTimeout = responseTimeout;
	}

	public String getUserPrivateKey() {
		return userPrivateKey;
	}

	public void setUserPrivateKey(String userPrivateKey) {
		this.userPrivateKey = userPrivateKey;
	}

	public String getPrivateKeyPwd() {
		return privateKeyPwd;
	}

	public void setPrivateKeyPwd(String privateKeyPwd) {
		this.privateKeyPwd = privateKeyPwd;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public String getRetries() {
		return retries;
	}

	public void setRetries(String retries) {
		this.retries = retries;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public String getSnmpReadComm() {
		return snmpReadComm;
	}

	public void setSnmpReadComm(String snmpReadComm) {
		this.snmpReadComm = snmpReadComm;
	}

	public String getSnmpWriteComm() {
		return snmpWriteComm;
	}

	public void setSnmpWriteComm(String snmpWriteComm) {
		this.snmpWriteComm = snmpWriteComm;
	}

	public String getV3securityName() {
		return v3securityName;
	}

	public void setV3securityName(String v3securityName) {
		this.v3securityName = v3securityName;
	}

	public String getV3contextName() {
		return v3contextName;
	}

	public void setV3contextName(String v3contextName) {
		this.v3contextName = v3contextName;
	}

	public String getV3contextEngineId() {
		return v3contextEngineId;
	}

	public void setV3contextEngineId(String v3contextEngineId) {
		this.v3contextEngineId = v3contextEngineId;
	}

	public String getV3authProtocol() {
		return v3authProtocol;
	}

	public void setV3authProtocol(String v3authProtocol) {
		this.v3authProtocol = v3authProtocol;
	}

	public String getV3authPwd() {
		return v3authPwd;
	}

	public void setV3authPwd(String v3authPwd) {
		this.v3authPwd = v3authPwd;
	}

	public String getV3encryptProtocol() {
		return v3encryptProtocol;
	}

	public void setV3encryptProtocol(String v3encryptProtocol) {
		this.v3encryptProtocol = v3encryptProtocol;
	}

	public String getV3encryptPwd() {
		return v3encryptPwd;
	}

	public void setV3encryptPwd(String v3encryptPwd) {
		this.v3encryptPwd = v3encryptPwd;
	}

	/**
	 *@return the addNeTestRouter
	 */
	public String getAddNeTestRouter() {
		// addNeTestRouter defaults to an empty string rather than null, unlike the other String
		// fields, which start as null.
		return addNeTestRouter;
	}

	/**
	 * @param addNeTestRouter
	 *            the addNeTestRouter to set
	 */
	public void setAddNeTestRouter(String addNeTestRouter) {
		this.addNeTestRouter = addNeTestRouter;
	}

	/**
	 *@return the startDelay
	 */
	public Integer getStartDelay() {
		// startDelay and endDelay are Integer objects and stay null until set, unlike the
		// primitive fields, which default to 0.
		return startDelay;
	}

	/**
	 * @param startDelay
	 *            the startDelay to set
	 */
	public void setStartDelay(Integer startDelay) {
		this.startDelay = startDelay;
	}

	/**
	 *@return the endDelay
	 */
	public Integer getEndDelay() {
		return endDelay;
	}

	/**
	 * @param endDelay
	 *            the endDelay to set
	 */
	public void setEndDelay(Integer endDelay) {
		this.endDelay = endDelay;
	}

	/**
	 *@return the flowspec
	 */
	public Boolean getFlowspec() {
		// The getter returns the Boolean object, so after setFlowspec(null) it yields null even
		// though the field started as false.
		return flowspec;
	}

	/**
	 *
	 * @return 是否支持outbound
	 */
	public boolean isSupportOutbound() {
		return isSupportOutbound;
	}

	/**
	 * @param isSupportOutbound 是否支持outbound
	 */
	public void setIsSupportOutbound(final boolean isSupportOutbound) {
		this.isSupportOutbound = isSupportOutbound;
	}

	/**
	 * @return the outbound
	 */
	public Boolean getOutbound() {
		return outbound;
	}

	/**
	 * @param outbound the outbound to set
	 */
	public void setOutbound(Boolean outbound) {
		this.outbound = outbound;
	}

	/**
	 * @return the clusterOutbound
	 */
	public Boolean getClusterOutbound() {
		return clusterOutbound;
	}

	/**
	 * @param clusterOutbound the clusterOutbound to set
	 */
	public void setClusterOutbound(Boolean clusterOutbound) {
		this.clusterOutbound = clusterOutbound;
	}

	/**
	 *@return the isFlowspec
	 */
	public int getIsFlowspec() {
		return isFlowspec;
	}

	/**
	 * @param isFlowspec
	 *            the isFlowspec to set
	 */
	public void setIsFlowspec(int isFlowspec) {
		this.isFlowspec = isFlowspec;
	}

	/**
	 * @param flowspec
	 *            the flowspec to set
	 */
	public void setFlowspec(Boolean flowspec) {
		this.flowspec = flowspec;
	}

	/**
	 *@return the bgpRouterId
	 */
	public String getBgpRouterId() {
		return bgpRouterId;
	}

	/**
	 * @param bgpRouterId
	 *            the bgpRouterId to set
	 */
	public void setBgpRouterId(String bgpRouterId) {
		this.bgpRouterId = bgpRouterId;
	}

	/**
	 *@return the localAddress
	 */
	public String getLocalAddress() {
		return localAddress;
	}

	/**
	 * @param localAddress
	 *            the localAddress to set
	 */
	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	/**
	 *@return the localAs
	 */
	public Long getLocalAs() {
		// localAs is a Long and can be null, so unboxing it without a check throws
		// NullPointerException.
		return localAs;
	}

	/**
	 * @param localAs
	 *            the localAs to set
	 */
	public void setLocalAs(Long localAs) {
		this.localAs = localAs;
	}

	/**
	 * @return the aticDeviceService
	 */
	public IAticDeviceService getAticDeviceService() {
		return aticDeviceService;
	}

	/**
	 * @param aticDeviceService
	 *            the aticDeviceService to set
	 */
	public void setAticDeviceService(IAticDeviceService aticDeviceService) {
		this.aticDeviceService = aticDeviceService;
	}

	/**
	 *@return the resourceService
	 */
	public IResourceService getResourceService() {
		return resourceService;
	}

	/**
	 * @param resourceService
	 *            the resourceService to set
	 */
	public void setResourceService(IResourceService resourceService) {
		this.resourceService = resourceService;
	}

	/**
	 *@return the clusterService
	 */
	public IClusterService getClusterService() {
		return clusterService;
	}

	/**
	 * @param clusterService
	 *            the clusterService to set
	 */
	public void setClusterService(IClusterService clusterService) {
		this.clusterService = clusterService;
	}

	/**
	 *@return the aticDeviceNfaService
	 */
	public IAticDeviceNfaService getAticDeviceNfaService() {
		return aticDeviceNfaService;
	}

	/**
	 * @param aticDeviceNfaService
	 *            the aticDeviceNfaService to set
	 */
	public void setAticDeviceNfaService(
			IAticDeviceNfaService aticDeviceNfaService) {
		this.aticDeviceNfaService = aticDeviceNfaService;
	}

	/**
	 *@return the aticDeviceRouterService
	 */
	public IAticDeviceRouterService getAticDeviceRouterService() {
		return aticDeviceRouterService;
	}

	/**
	 * @param aticDeviceRouterService
	 *            the aticDeviceRouterService to set
	 */
	public void setAticDeviceRouterService(
			IAticDeviceRouterService aticDeviceRouterService) {
		this.aticDeviceRouterService = aticDeviceRouterService;
	}

	/**
	 *@return the aticDeviceNfaRouterService
	 */
	public IAticDeviceNfaRouterService getAticDeviceNfaRouterService() {
		return aticDeviceNfaRouterService;
	}

	/**
	 * @param aticDeviceNfaRouterService
	 *            the aticDeviceNfaRouterService to set
	 */
	public void setAticDeviceNfaRouterService(
			IAticDeviceNfaRouterService aticDeviceNfaRouterService) {
		this.aticDeviceNfaRouterService = aticDeviceNfaRouterService;
	}

	public ITemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(ITemplateService templateService) {
		this.templateService = templateService;
	}

	/**
	 * @return the restfulNfaService
	 */
	public IRestfulNfaService getRestfulNfaService() {
		return restfulNfaService;
	}

	/**
	 * @param restfulNfaService the restfulNfaService to set
	 */
	public void setRestfulNfaService(IRestfulNfaService restfulNfaService) {
		this.restfulNfaService = restfulNfaService;
	}

	/**
	 * @return the collectorDeviceService
	 */
	public ICollectorDeviceService getCollectorDeviceService() {
		return collectorDeviceService;
	}

	/**
	 * @param collectorDeviceService the collectorDeviceService to set
	 */
	public void setCollectorDeviceService(
			ICollectorDeviceService collectorDeviceService) {
		this.collectorDeviceService = collectorDeviceService;
	}

	/**
	 * @return the collectorService
	 */
	public ICollectorService getCollectorService() {
		return collectorService;
	}

	/**
	 * @param collectorService the collectorService to set
	 */
	public void setCollectorService(ICollectorService collectorService) {
		this.collectorService = collectorService;
	}

	/**
	 * @return IDefendGroupService 防护组管理
	 */
	public IDefendGroupService getDefendGroupService() {
		return defendGroupService;
	}

	/**
	 * @param defendGroupService 防护组管理
	 */
	public void setDefendGroupService(IDefendGroupService defendGroupService) {
		this.defendGroupService = defendGroupService;
	}

	/**
	 * @return the sysLogService
	 */
	public ISysOptLog getSysLogService() {
		return sysLogService;
	}

	/**
	 * @param sysLogService the sysLogService to set
	 */
	public void setSysLogService(ISysOptLog sysLogService) {
		this.sysLogService = sysLogService;
	}

	/**
	 *
	 * @return IDiscoveryService
	 */
	public IDiscoveryService getDiscoveryService() {
		return discoveryService;
	}

	/**
	 * @param discoveryService
	 */
	public void setDiscoveryService(IDiscoveryService discoveryService) {
		this.discoveryService = discoveryService;
	}
	/**
	 *
	 * @return 是否禁用flowspec
	 */
	public Boolean getDisableFlowspec() {
		return disableFlowspec;
	}
	/**
	 *
	 * @param disableFlowspec  是否禁用flowspec
	 */
	public void setDisableFlowspec(Boolean disableFlowspec) {
		this.disableFlowspec = disableFlowspec;
	}

	/**
	 * @return the restfulDdosTemplate
	 */
	public RestfulDdosVO getRestfulDdosTemplate() {
		// The field is transient, so if this action is serialized the template is not written and
		// a restored copy holds null here.
		return restfulDdosTemplate;
	}

	/**
	 * @param restfulDdosTemplate the restfulDdosTemplate to set
	 */
	public void setRestfulDdosTemplate(RestfulDdosVO restfulDdosTemplate) {
		this.restfulDdosTemplate = restfulDdosTemplate;
	}

	/**
	 * @return the restfulDdosEnable
	 */
	public Boolean getRestfulDdosEnable() {
		return restfulDdosEnable;
	}

	/**
	 * @param restfulDdosEnable the restfulDdosEnable to set
	 */
	public void setRestfulDdosEnable(Boolean restfulDdosEnable) {
		this.restfulDdosEnable = restfulDdosEnable;
	}

	/**
	 * @return the restfulDdosType
	 */
	public Integer getRestfulDdosType() {
		return restfulDdosType;
	}

	/**
	 * @param type the restfulDdosType to set
	 */
	public void setRestfulDdosType(Integer type) {
		// The parameter name differs from the field, but only restfulDdosType is assigned.
		this.restfulDdosType = type;
	}

	/**
	 * @return the restfulDdosPort
	 */
	public Integer getRestfulDdosPort() {
		return restfulDdosPort;
	}

	/**
	 * @param port the restfulDdosPort to set
	 */
	public void setRestfulDdosPort(Integer port) {
		// The parameter shares its name with the port field, but only restfulDdosPort is written.
		// The string port stays untouched, so the two hold independent values.
		this.restfulDdosPort = port;
	}

	/**
	 * @return the restfulDdosIp
	 */
	public String getRestfulDdosIp() {
		return restfulDdosIp;
	}

	/**
	 * @param restfulDdosIp the restfulDdosIp to set
	 */
	public void setRestfulDdosIp(String restfulDdosIp) {
		this.restfulDdosIp = restfulDdosIp;
	}

	/**
	 * @return the restfulDdosUser
	 */
	public String getRestfulDdosUser() {
		return restfulDdosUser;
	}

	/**
	 * @param restfulDdosUser the restfulDdosUser to set
	 */
	public void setRestfulDdosUser(String restfulDdosUser) {
		this.restfulDdosUser = restfulDdosUser;
	}

	/**
	 * @return the restfulDdosPassword
	 */
	public String getRestfulDdosPassword() {
		return restfulDdosPassword;
	}

	/**
	 * @param restfulDdosPassword the restfulDdosPassword to set
	 */
	public void setRestfulDdosPassword(String restfulDdosPassword) {
		this.restfulDdosPassword = restfulDdosPassword;
	}

}
