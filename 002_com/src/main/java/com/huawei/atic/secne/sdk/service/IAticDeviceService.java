package com.huawei.atic.secne.sdk.service;

import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNexthop;
import com.huawei.atic.device.model.Interface;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;

import java.util.List;
import java.util.Map;

import org.snmp4j.util.TableEvent;

/**
 * 公共的设备服务
 */
public interface IAticDeviceService {
	
	/**
	 * 添加或修改设备
	 * @param aticDevice
	 */
	public void saveOrUpdate(AticDevice aticDevice);
	
	/**
	 * 根据设备IP查询设备ID
	 * @param deviceIp
	 * @return
	 */
	public Long getMoidByIP(String deviceIp);
	
	/**
	 * 根据moid查询设备状态
	 * @param moid
	 * @return
	 */
	public int getStatusByMoid(long moid);
	
	/**
	 * 根据ID查询设备
	 * @param moId
	 * @return 设备对象
	 */
	public AticDevice getDeviceByMoid(long moId);
	
	/**
	 * 功能描述：根据IP 获取Device
	 * @param ip ip
	 * @return 设备对象
	 */
	public AticDevice getDeviceByIp(String ip);

	/**
	 * 更新设备MO名称
	 * @param moId
	 * @param moName
	 */
	public void updateMOName(long moId, String moName);
	/**
	 * 分页查询设备列表
	 * @param index 起始下标
	 * @param pageSize 页大小
	 * @return 分页信息对象
	 */
	public Paging getDeviceByPage(String hql,int index,int pageSize,long moId);
	
	/**
	 * 分页查询设备列表
	 * @param conditionMap 过滤条件
	 * @param start 起始下标
	 * @param pageSize 页大小
	 * @return 分页信息对象
	 */
	public Paging getDeviceByPage(Map<String,String> conditionMap, int start, int pageSize);
	
	/**
	 * 分页查询设备列表
	 * @param index 起始下标
	 * @param pageSize 页大小
	 * @return 分页信息对象
	 */
	public Paging getDeviceByPage(String hql,int index,int pageSize);

	/**
	 * 查询所有设备
	 * @return 设备列表
	 */
	public List<AticDevice> getAllDevice();
	
	/**
     * 根据设备ID列表查找NFA2000-V设备
     * @param ids 设备ID列表
     * @return 查询到的设备列表
     */
    public List<AticDevice> getNfa2000VByIds(List<Long> ids);
    
	/**
     * 查询所有NFA2000-V虚拟防火墙
     * @return 设备列表
     */
    public List<AticDevice> getAllNfa2000VCluster();
    
    /**
     * Returns a list of AticDevice and takes no filter, unlike the overloads that take a device
     * id.
     */
    public List<AticDevice> getAllSysLog();
    /**
     * 查询所有NFA2000-V
     * @return 设备列表
     */
    public List<AticDevice> getAllNfa2000V();
    
    /**
     * 查询所有设备
     * @return 设备列表
     */
    public List<AticDevice> getAllDevice(final long moid,final boolean debug);
    
    
    /**
     * 获取所有能做清洗的设备
     * @return 设备列表
     */
    public List<AticDevice> getCleanDevice();
    
	/**
	 * 获取所有能做检测的设备
	 * @return 设备列表
	 */
	public List<AticDevice> getDetectDevice();
	
	/**
     * 获取所有能做清洗的设备
     * @param deviceId 
     * @return 设备列表
     */
    public List<AticDevice> getCleanDevice(long deviceId);
    
    
    /**
	 * 获取所有能做检测的设备
	 * @param deviceId 
	 * @return 设备列表
	 */
	public List<AticDevice> getDetectDevice(long deviceId);
	
	/**
	 * 获取所有作为网络流量采集的设备
	 * @return 设备列表
	 */
	public List<AticDevice> getAntiDDoSDevice();
	/**
	 * 获取所有能做网络流量采集的设备
	 * @param deviceId
	 * @return 设备列表
	 */
	public List<AticDevice> getAntiDDoSDevice(long deviceId);
	
	 /**
     * 获取所有能做日志采集的的设备
     * @return 设备列表
     */
	public List<AticDevice> getSyslogDevice();
	
    /**
     * 获取所有能做日志采集的设备
     * @param deviceId
     * @return 设备列表
     */
	public List<AticDevice> getSyslogDevice(long deviceId);
	
	/**
	 * 通过设备id查询对应的设备接口列表
	 * @param deviceId 设备id
	 * @return 设备接口
	 */
	public List<Interface> getIfNeedMonitor(long deviceId);
    
    /**
     * 同步设备
     * @param moIds
     */
    public void syncDeviceList(List<Long> moIds);
    /**
     * 发现设备
     * @param zoneId 登录区域ID
     * @param type 设备类型
     * @param ip IP地址
     * @param loginName 登录名称
     * @param password 密码
     * @return 设备ID
     */
    public long discoveryDevice(long zoneId,int type,String ip,String loginName,String password);
    
    /**
     * 删除设备并返回删除状态
     * @param moIds
     * @return 删除状态
     */
   public List<BatchOperation> deleteDevice(List<Long> moIds);
    
    /**
     * 发起SNMP查询
     * @param oids OID列表
     * @param moId 管理对象ID
     * @return 查询到的值
     */
    public List<String> snmpGet(List<String> oids, long moId);
    
    /**
     * 发起SNMP查询
     * @param oids OID数组
     * @param moId 管理对象ID
     * @return 查询到的表格数据
     */
    public List<String[]> snmpGetTable(String[] oids, long moId);
    
    /**
     * 发起SNMP表格查询，返回原始结果
     * @param oids
     * @param moId
     * @return
     */
    public List<TableEvent> snmpGetTableOrigial(String[] oids, long moId);
    
    /**
     * 连接指定ip、端口的telnet服务
     * @param ip 对应ip
     * @param telnetPara telnet配置
     * @return 连接调通
     */
    public boolean testTelnet(String ip,TelnetPara telnetPara);
    
    /**
     * 连接指定设备的FTP服务
     * @param device 设备
     * @return 连接调通
     */
    public boolean testFtp(AticDevice device);
    
    /**
     * 测试SNMP连接
     * @param ip 对应ip
     * @param snmpPara SNMP配置
     * @return 连接调通
     */
    public boolean testSnmp(String ip,SnmpPara snmpPara);
    
    /**
     * 根据设备ID查询该设备的telnetPara
     * @param deviceId
     * @return
     */
    public TelnetPara getDeviceTelnetPara(long deviceId);
    
    /**
     * 根据设备ID查询该设备的snmpPara
     * @param deviceId
     * @return
     */
    public SnmpPara getDeviceSnmpPara(long deviceId);
    
    /**
     * 从设备获取VPN
     * @param deviceId
     * @return
     */
    public List<String> getVpnListFromDevice(long deviceId);
    
    /**
     * 从数据库获取VPN
     * @param deviceId
     * @return
     */
    public List<String> getVpnListFromDB(long deviceId);
    
    /**
     * 分页查询VPN
     * @param deviceId 设备ID
     * @param RuleName 策略名称
     * @param pageIndex 起始下标
     * @param pageSize 页大小
     * @return 分页信息对象
     */
    public Paging queryByPageVpnForm(long deviceId,String RuleName,int pageIndex,int pageSize);
    
    /**
     * 判断设备名称是否已存在(新增)
     * @param moName
     * @return 存在true 不存在false
     */
    public boolean checkMOName(String moName);
    
    /**
     * 判断设备名称是否已存在(修改)
     * @param moName
     * @param moId
     * @return 存在true 不存在false
     */
    public boolean checkMOName(String moName,long moId);
    
    /**
     * 经过设备账号命令列表，获取命令执行输出内容
     * @param cmds
     * @param deviceId
     * @return 命令执行输出内容
     */
    public List<String> execCmd(List<String> cmds, long deviceId);
    
    /**
     * 经过设备账号命令列表，获取命令执行输出内容
     * @param cmds
     * @param deviceId
     * @param msTimeout
     * @return 命令执行输出内容
     */
    public List<String> execCmd(List<String> cmds, long deviceId, int msTimeout);
    
    /**
     * 经过设备执行命令
     * @param cmds
     * @param deviceId
     */
    public void execNoResultCmd(List<String> cmds, long deviceId);
    
    /**
     * 检测ip格式是否合法
     * @param ipAddress ip地址
     * @return true/false 合法/不合法
     */
    public boolean checkIpAddress(String ipAddress);
    
    /**
	 * 根据区域查询所有设备
	 * @param zoneId
	 * @return
	 */
	public List<AticDevice> getDeviceByZoneId(long zoneId);
	
	/**
	 * 根据设备名称获取设备
	 * @param deviceName
	 * @return
	 */
	public List<AticDevice> getDeviceIdByDeviceName(String deviceName);
	
	/**
	 * 根据设备TYPE和直属区域查找设备
	 * @param type
	 * @return
	 */
	public List<AticDevice> getAntiddosDevice(int type, long zoneId,boolean antiDdosPushRule);
	
	/**
     * 刷新设备板卡信息
     * @param aticDevice
     */
    public void refreshCard(AticDevice aticDevice); 

    /**
     * 用于单独测试获取SNMP对应OID
     * @param ip
     * @param para
     * @param oid
     * @return
     */
    public String testSnmpOid(String ip, SnmpPara para,String oid);
    
    /**
     * 查询所有NFA2000-V设备
     * @return
     */
	public List<AticDevice> getNFA2000VDevice();

	/**
	 * Overload of the method above that takes a device id, like the paired getCleanDevice and
	 * getDetectDevice methods.
	 */
	public List<AticDevice> getNFA2000VDevice(long deviceId);
    
    /**
     * Keyed by moId rather than deviceId. It returns a list of AticDevice.
     */
    public List<AticDevice> getNFA2000VDevicePrivilege(long moId);
    /**
     *  设备探测||Ati配置库巡检  查询需要处理的设备
     * @return
     */
	public List<AticDevice> getNeedMonitorDevice();
	
	/**
	 * Variant of getClusterAndNfa that takes a device id.
	 */
	public List<AticDevice> getClusterAndNfa(long deviceId);
	
	/**
	 * Variant of getClusterAndNfa with no device filter.
	 */
	public List<AticDevice> getClusterAndNfa();
	
	/**
	 * Takes a boxed Long, so a null cluster id can reach the implementation.
	 */
	public List<AticDevice> getDeviceListByClusterId(Long clusterId);
	
	/**
	 * Variant with no filter; the privilege variant below is keyed by moid.
	 */
	public List<AticDevice> getNfaAndRoute() ;
	
	public List<AticDevice> getNfaAndRouteByPrivilege(long moid);

	/**
	 * Takes a device list and returns a device list. The argument and the result are separate
	 * parameters of the contract.
	 */
	public List<AticDevice> setStatusToAticDevice(List<AticDevice> deviceList);
	
	/**
     * 保存下一跳ip
     * @param aticDeviceNexthop
     */
	public void saveNexthopIp(AticDeviceNexthop aticDeviceNexthop);
	
	/**
     * 根据设备id获取下一跳ip
     * @param deviceId
     * @return 
     */
	public AticDeviceNexthop getNexthopIpByMoid(long deviceId);
	
	/**
     * 根据设备ip获取下一跳ip
     * @param deviceIp
     * @return 
     */
	public String getNexthopIpByDeviceIpAndCleanType(String deviceIp, String cleanType, boolean throwFlag);
	
	/**
	 * Counterpart of the String-returning overload above. It takes no throw flag and returns the
	 * whole AticDeviceNexthop record.
	 */
	public AticDeviceNexthop getNexthopIpByDeviceIpAndCleanType(
			String deviceIp, String cleanType);
	
	/**
	 * 查询所有的清洗设备
	 * @return
	 */
	public List<AticDevice> queryCleanAllDevice();

	/**
     * 经过设备账号命令列表，获取命令执行输出内容
     * @param cmds
     * @param deviceId
     * @return 命令执行输出内容
     */
    public List<String> execCmdNoTransaction(List<String> cmds, long deviceId);
    
    /**
     * 经过设备账号命令列表，获取命令执行输出内容
     * @param cmds
     * @param deviceId
     * @param msTimeout
     * @return 命令执行输出内容
     */
    public List<String> execCmdNoTransaction(List<String> cmds, long deviceId, int msTimeout);
	
}
