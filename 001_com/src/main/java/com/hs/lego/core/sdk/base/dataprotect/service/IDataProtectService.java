package com.hs.lego.core.sdk.base.dataprotect.service;

/**
 * Decrypts stored secrets for the services that use them.
 */
public interface IDataProtectService {

    /**
     * @param sealed the stored value
     * @param domainId the key domain; this program has one
     * @return the plain text
     */
    StringBuffer sdpDecrypt(String sealed, long domainId);
}
