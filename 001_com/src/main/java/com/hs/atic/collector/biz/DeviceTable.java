/*
 * Holds one process-wide map of registered devices keyed by moId. add, update and delete change
 * the map, and isDeviceAddress scans it to tell whether an address belongs to any device. The
 * ConcurrentHashMap lets receiver threads scan it while other threads change entries.
 */
package com.hs.atic.collector.biz;

import com.hs.atic.collector.entity.monitor.DeviceObj;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices the server has registered at this collector, by moId.
 */
public final class DeviceTable {

    private static final DeviceTable INSTANCE = new DeviceTable();

    private final Map<Long, DeviceObj> devices = new ConcurrentHashMap<Long, DeviceObj>();

    private DeviceTable() {
    }

    public static DeviceTable getInstance() {
        return INSTANCE;
    }

    public void add(DeviceObj device) {
        // A device with the same moId is overwritten; a null moId makes ConcurrentHashMap throw
        // NullPointerException.
        devices.put(device.getMoId(), device);
    }

    /**
     * @return false when no device has that moId
     */
    public boolean update(DeviceObj device) {
        // replace writes only when the key is already present, so update never adds a new device.
        return devices.replace(device.getMoId(), device) != null;
    }

    public void delete(Long moId) {
        devices.remove(moId);
    }

    /**
     * @return whether a registered device sends its logs from, or is known by, this address
     */
    public boolean isDeviceAddress(String ip) {
        // Scans every device on each call and tests both addresses; a device whose addresses are
        // null never matches, since ip.equals(null) is false.
        for (DeviceObj device : devices.values()) {
            if (ip.equals(device.getLogIp()) || ip.equals(device.getDeviceIp())) {
                return true;
            }
        }
        return false;
    }
}
