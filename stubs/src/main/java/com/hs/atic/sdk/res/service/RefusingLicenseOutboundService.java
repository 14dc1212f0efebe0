/*
 * Stand-in for the licence server, which this project does not rebuild. Without it no licence
 * can be checked, so it always refuses.
 */
package com.hs.atic.sdk.res.service;

public class RefusingLicenseOutboundService implements ILicenseOutboundService {

    @Override
    public boolean isSupportOutbound() {
        return false;
    }
}
