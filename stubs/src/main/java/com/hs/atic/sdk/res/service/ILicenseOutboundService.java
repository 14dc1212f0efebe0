/*
 * Stand-in for the licence server's interface, which this project does not rebuild.
 */
package com.hs.atic.sdk.res.service;

public interface ILicenseOutboundService {

    /**
     * @return true when the licence allows the outbound function
     */
    boolean isSupportOutbound();
}
