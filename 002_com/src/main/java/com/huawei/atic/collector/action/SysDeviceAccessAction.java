/*
 * Lets a collector be given devices: queryByKey filters every device down to those no collector
 * holds yet and matches them by name and address, then returns one page as row maps.
 * addDeviceAccess reads the chosen ids from a JSON list and passes them to the collector service
 * with the collector id. Paging uses the start, pageSize and total fields inherited from
 * BaseAction, and both services must be injected first.
 */
package com.huawei.atic.collector.action;

import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Gives devices to a collector (selectDevAccess.jsp): lists the devices that no collector has yet,
 * by name and address, and adds the chosen ones to the collector.
 */
public class SysDeviceAccessAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    /**
     * The collector that addDeviceAccess gives the devices to.
     */
    private Long colId;

    private String devName;

    private String ipAddress;

    /**
     * JSON array text of the chosen devices, each an object with a "modId" member.
     */
    private String devList;

    /**
     * Rebuilt on each query; the page reads these rows by their keys.
     */
    private transient List<Map<String, Object>> filterDevAccesList;

    private transient IAticDeviceService aticDeviceService;

    private transient ICollectorDeviceService collectorDeviceService;

    /**
     * The devices of no collector whose name and address contain the keys, one page of them.
     *
     * @return success
     */
    public String queryByKey() {
        // Ids of the devices some collector already holds.
        List<Long> given = collectorDeviceService.getAllDeviceAccess();
        List<AticDevice> found = new ArrayList<AticDevice>();
        for (AticDevice device : aticDeviceService.getAllDevice()) {
            // Devices already held are skipped; both keys must match, and a blank key matches
            // every device.
            if (!given.contains(device.getMoId()) && contains(device.getName(), devName)
                    && contains(device.getIpAddress(), ipAddress)) {
                found.add(device);
            }
        }
        // total counts every match, not just the page, so the page can show how many pages exist.
        total = found.size();
        // Example: 25 matches with start 20 and pageSize 10 give rows 20 to 24; start 30 gives an
        // empty page, since from is capped at 25.
        int from = Math.min(start, total);
        // A pageSize of 0 or less returns everything from start on.
        int to = pageSize > 0 ? Math.min(from + pageSize, total) : total;
        filterDevAccesList = new ArrayList<Map<String, Object>>();
        // Only the page's devices get their status filled in, not every match.
        for (AticDevice device : aticDeviceService.setStatusToAticDevice(found.subList(from, to))) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("moId", device.getMoId());
            row.put("systemName", device.getName());
            row.put("ddosType", device.getDdosType());
            row.put("ipaddress", device.getIpAddress());
            row.put("status", device.getStatus());
            filterDevAccesList.add(row);
        }
        return SUCCESS;
    }

    /**
     * Adds the devices of devList ([{modId, name}]) to the collector colId; answers success, or
     * failure with the batch result kept for /batchOper.do.
     */
    public void addDeviceAccess() {
        List<Long> deviceIds = new ArrayList<Long>();
        for (Object item : JSONArray.fromObject(devList)) {
            // Reads the "modId" member of each entry.
            deviceIds.add(((JSONObject) item).getLong("modId"));
        }
        bathResult(collectorDeviceService.addDeviceAccess(colId, deviceIds, null));
    }

    /**
     * Case-sensitive substring test: the key is trimmed but the value is not, and a null value
     * fails any non-blank key.
     */
    private static boolean contains(String value, String key) {
        return key == null || key.trim().isEmpty() || (value != null && value.contains(key.trim()));
    }

    public Long getColId() {
        return colId;
    }

    public void setColId(Long colId) {
        this.colId = colId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setDevList(String devList) {
        this.devList = devList;
    }

    public List<Map<String, Object>> getFilterDevAccesList() {
        return filterDevAccesList;
    }

    public void setAticDeviceService(IAticDeviceService aticDeviceService) {
        this.aticDeviceService = aticDeviceService;
    }

    public void setCollectorDeviceService(ICollectorDeviceService collectorDeviceService) {
        this.collectorDeviceService = collectorDeviceService;
    }
}
