/*
 * Holds one collector's identity, address, type, runtime load and device capacity figures as a
 * plain serializable bean with paired getters and setters. Each setter stores exactly what it is
 * given, with no checks and no derived values. A new instance starts with type 3, while the other
 * fields keep Java defaults (0 or null) until they are set.
 */
package com.huawei.atic.collector.entity;

import java.io.Serializable;

/**
 * 采集器信息类实体
 */
public class CollectorInfo implements Serializable
{
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 7731420776465334275L;
	
	//采集器id
	private long id;
	//采集器名字
	private String name;
	//ip地址
	private String ipAddress;
	//采集器类型 默认为3
	private int type = 3;
	// 采集器类型
	private String typeStr;
	//状态
	private int status;
	//cpu百分比
	private int cpuUsed;
	//内存百分比
	private int memoryUsed;
	//磁盘信息
	private String diskInfo;
	//能添加的设备总数
	private int sysTotal;
	//已经添加的设备数
	private int sysUsed;
	//可添加的流量设备数
	private int onlineTotal;
	//已经添加的流量设备数
	private int onlineUsed;
	//可添加的上报采集设备数
	private int dumpTotal;
	//已经添加的上报采集设备数
	private int dumpUsed;
	
	//采集器下所属设备数目
	private int deviceCount;
	
	// 加密key
	private String encrypKey;
	
	/**
	 * Returns the key string exactly as it was set; nothing is encrypted or decoded here.
	 */
	public String getEncrypKey() {
		return encrypKey;
	}

	public void setEncrypKey(String encrypKey) {
		this.encrypKey = encrypKey;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getType() {
		return type;
	}

	/**
	 * Overwrites the starting value of 3; there is no range check, so any int is kept.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Stores whatever integer the caller passes; a 0 to 100 percentage range is not enforced here,
	 * and the same holds for memoryUsed.
	 */
	public int getCpuUsed() {
		return cpuUsed;
	}

	public void setCpuUsed(int cpuUsed) {
		this.cpuUsed = cpuUsed;
	}

	public int getMemoryUsed() {
		return memoryUsed;
	}

	public void setMemoryUsed(int memoryUsed) {
		this.memoryUsed = memoryUsed;
	}

	public String getDiskInfo() {
		return diskInfo;
	}

	public void setDiskInfo(String diskInfo) {
		this.diskInfo = diskInfo;
	}

	public int getDeviceCount() {
		return deviceCount;
	}

	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	/**
	 * The capacity and usage counters are independent fields, so nothing here keeps sysUsed at or
	 * below sysTotal, or keeps the flow and report counts in line with the system counts.
	 */
	public int getSysTotal() {
		return sysTotal;
	}

	public void setSysTotal(int sysTotal) {
		this.sysTotal = sysTotal;
	}

	public int getSysUsed() {
		return sysUsed;
	}

	public void setSysUsed(int sysUsed) {
		this.sysUsed = sysUsed;
	}

	public int getOnlineTotal() {
		return onlineTotal;
	}

	public void setOnlineTotal(int onlineTotal) {
		this.onlineTotal = onlineTotal;
	}

	public int getOnlineUsed() {
		return onlineUsed;
	}

	public void setOnlineUsed(int onlineUsed) {
		this.onlineUsed = onlineUsed;
	}

	public int getDumpTotal() {
		return dumpTotal;
	}

	public void setDumpTotal(int dumpTotal) {
		this.dumpTotal = dumpTotal;
	}

	public int getDumpUsed() {
		return dumpUsed;
	}

	public void setDumpUsed(int dumpUsed) {
		this.dumpUsed = dumpUsed;
	}
}
