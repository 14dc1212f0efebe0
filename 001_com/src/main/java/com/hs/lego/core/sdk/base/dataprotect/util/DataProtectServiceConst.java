/*
 * Wraps AESUtil so callers can encrypt from a String or a StringBuffer and decrypt to either. Null
 * passes through as null in every direction.
 */
package com.hs.lego.core.sdk.base.dataprotect.util;

import com.hs.lego.core.sdk.util.AESUtil;

/**
 * Encrypts secrets before they are stored and decrypts them for use.
 */
public final class DataProtectServiceConst {

    private DataProtectServiceConst() {
    }

    public static String sdpEncryptLocal(String plain) {
        return AESUtil.encrypt(plain);
    }

    public static String sdpEncryptLocal(StringBuffer plain) {
        // The buffer's current text is taken as one String; a null buffer gives null.
        return AESUtil.encrypt(plain == null ? null : plain.toString());
    }

    public static String sdpDecryptLocal(String sealed) {
        return AESUtil.decrypt(sealed);
    }

    public static StringBuffer sdpDecryptLocalBuffer(String sealed) {
        String plain = AESUtil.decrypt(sealed);
        // Null only when the input was null; a failed decryption throws IllegalStateException from
        // AESUtil.
        return plain == null ? null : new StringBuffer(plain);
    }
}
