/*
 * Decrypts a settings-file secret through AESUtil and returns it as a StringBuffer.
 */
package com.hs.lego.core.sdk.base.dataprotect.util;

import com.hs.lego.core.sdk.util.AESUtil;

/**
 * Decrypts the secrets held in the programs' settings files.
 */
public final class AticDataProtector {

    private AticDataProtector() {
    }

    public static StringBuffer sdpDecryptInitData(String sealed) {
        // Unlike sdpDecryptLocalBuffer, a null input ends in a NullPointerException: decrypt
        // returns null and the StringBuffer constructor rejects it.
        return new StringBuffer(AESUtil.decrypt(sealed));
    }
}
