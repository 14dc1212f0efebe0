/*
 * Supports the flow devices' REST interface. It builds an NfaInfoForm for a device from the device
 * and flow-device services looked up in the ServiceContext. It sends cluster membership to a
 * device through the restfulNfaService bean, and isRestFulSucess judges the replies. Services are
 * fetched by bean name on every call, and a missing service makes the methods return null or a 503
 * Result rather than throw.
 */
package com.huawei.atic.util;

import com.hs.lego.core.sdk.base.ServiceContext;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.service.impl.RestfulNfaServiceImpl;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Helpers for the flow devices (type 5) and their REST interface.
 */
public final class NfaFilterUtil {

    private static final int HTTP_OK = 200;

    /** Status of the Result when there is no REST client to send with. */
    private static final int NO_CLIENT = 503;

    private NfaFilterUtil() {
    }

    /**
     * @return true for a non-empty string of decimal digits
     */
    public static boolean isNumber(String value) {
        // Character.isDigit also accepts non-ASCII digits, and a true result says nothing about
        // whether the value fits a numeric type.
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true when the device answered 200 with an "ok" description
     */
    public static boolean isRestFulSucess(Result result) {
        // Both status and body count: a 200 whose body lacks "ok" in any case is a failure, as is
        // a null Result or body.
        return result != null && result.getStatusCode() == HTTP_OK && result.getJson() != null
                && result.getJson().toLowerCase().contains("ok");
    }

    /**
     * @return how to reach the flow device's REST interface (address, port, stored API key), or null
     *         when the device is not a flow device
     */
    public static NfaInfoForm getNfaInfoFormByDeviceId(Long deviceId) {
        if (deviceId == null) {
            return null;
        }
        IAticDeviceNfaService nfaService = ServiceContext.getInstance().getService("aticDeviceNfaService",
                IAticDeviceNfaService.class);
        IAticDeviceService deviceService = ServiceContext.getInstance().getService("aticDeviceService",
                IAticDeviceService.class);
        // The flow-device record is looked up first, and the device itself is read only when that
        // record exists, so an ordinary device with no flow record yields null.
        AticDeviceNfa nfa = nfaService == null ? null : nfaService.findByMoid(deviceId);
        AticDevice device = nfa == null || deviceService == null ? null : deviceService.getDeviceByMoid(deviceId);
        if (device == null) {
            return null;
        }
        NfaInfoForm form = new NfaInfoForm();
        form.setDeviceId(deviceId);
        form.setIpAdress(device.getIpAddress());
        // nfa is non-null here, because device is only set when nfa was found.
        form.setPort(nfa.getRestfulPort());
        form.setApiKey(nfa.getApiKey());
        return form;
    }

    /**
     * Tells a flow device the cluster it belongs to ("modify") or that it left it ("delete").
     *
     * @param clusterIp the cluster's address, null when deleting
     * @param deviceIds the cluster's devices, null when deleting
     */
    public static Result deployNFAClusterInfo(NfaInfoForm nfaInfoForm, String clusterIp, String operation,
            List<Long> deviceIds) {
        JSONObject cluster = new JSONObject();
        cluster.put("operation", operation);
        // A null cluster address is sent as an empty string, as happens when deleting.
        cluster.put("clusterIp", clusterIp == null ? "" : clusterIp);
        JSONArray members = new JSONArray();
        IAticDeviceService deviceService = ServiceContext.getInstance().getService("aticDeviceService",
                IAticDeviceService.class);
        // Ids with no device are skipped, so members lists only the addresses found; with null
        // deviceIds or no device service it is an empty array.
        if (deviceIds != null && deviceService != null) {
            for (Long id : deviceIds) {
                AticDevice device = deviceService.getDeviceByMoid(id);
                if (device != null) {
                    members.add(device.getIpAddress());
                }
            }
        }
        cluster.put("members", members);
        RestfulNfaServiceImpl rest = ServiceContext.getInstance().getService("restfulNfaService",
                RestfulNfaServiceImpl.class);
        // Without the REST client this returns a Result with status 503, which isRestFulSucess
        // reports as a failure, so callers handle it like a device error.
        if (rest == null) {
            Result result = new Result();
            result.setStatusCode(NO_CLIENT);
            result.setJson("{\"errDesc\":\"the REST client is not available\"}");
            return result;
        }
        return rest.restNfaClusterInfo(nfaInfoForm, cluster);
    }
}
