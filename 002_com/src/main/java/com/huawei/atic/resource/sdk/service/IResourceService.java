/*
 * Declares the lookup, storage and update of managed objects, and the checks of whether a device's
 * command line and an FTP server can be reached.
 */
package com.huawei.atic.resource.sdk.service;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.south.model.FtpPara;
import com.huawei.atic.south.model.TelnetPara;

/**
 * The managed objects (MOs) and the reachability of their management protocols.
 */
public interface IResourceService {

    /**
     * @return the device with its management protocols
     */
    Node getDeviceDetailInfo(Long moId);

    ManagedObject getMoByIp(String ipAddress);

    /**
     * With withSubMo false, the MO is returned without its management protocols.
     */
    ManagedObject getMoByMoId(long moId, boolean withSubMo);

    void updateMo(ManagedObject mo);

    /**
     * Stores a new MO and sets its moId.
     */
    void addMoAndSubMoWithoutDelete(ManagedObject mo);

    /**
     * Reports a failed login by throwing rather than by returning false.
     */
    boolean isTelnetReachable(String ipAddress, TelnetPara telnetPara);

    boolean isFtpReachable(FtpPara ftpPara);
}
