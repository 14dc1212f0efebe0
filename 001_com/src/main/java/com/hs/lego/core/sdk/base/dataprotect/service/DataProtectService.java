/*
 * Decrypts a stored value with the local AES key and ignores the domain id. Null input gives null;
 * a value that fails to decrypt throws IllegalStateException.
 */
package com.hs.lego.core.sdk.base.dataprotect.service;

import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;

/**
 * The data-protection service over the local key.
 */
public class DataProtectService implements IDataProtectService {

    @Override
    public StringBuffer sdpDecrypt(String sealed, long domainId) {
        return DataProtectServiceConst.sdpDecryptLocalBuffer(sealed);
    }
}
