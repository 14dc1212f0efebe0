/*
 * Encrypts and decrypts stored secrets with AES-GCM under a key hashed from one setting. It also
 * hashes shared keys with PBKDF2, salted from another setting. The settings file is loaded once,
 * when the class is initialised, but each call looks its setting up again, with system properties
 * ahead of the file. encrypt puts a fresh random IV before the cipher text, and decrypt reads the
 * first 12 bytes back as that IV, so both methods depend on the same layout and key.
 */
package com.hs.lego.core.sdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of stored secrets and the PBKDF2 hash of shared keys. The AES key and the
 * PBKDF2 salt come from the settings file dataprotect.properties on the class path; the system
 * properties of the same names take precedence.
 */
public final class AESUtil {

    private static final String SETTINGS = "dataprotect.properties";

    /**
     * The usual 12-byte GCM nonce. decrypt splits its input at this offset, so changing the value
     * leaves every stored value unreadable.
     */
    private static final int IV_LENGTH = 12;

    /**
     * A 128-bit tag adds 16 bytes to every cipher text, and decrypt checks it.
     */
    private static final int TAG_BITS = 128;

    /**
     * The iteration count and output size shape every hash. Changing either gives a different hash
     * for the same key, so stored hashes stop matching.
     */
    private static final int PBKDF2_ITERATIONS = 10000;

    private static final int PBKDF2_BITS = 256;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Loaded during class initialisation. An exception from load() surfaces as
     * ExceptionInInitializerError, and the class cannot be used after that.
     */
    private static final Properties SETTING = load();

    private AESUtil() {
    }

    private static Properties load() {
        Properties p = new Properties();
        try (InputStream in = AESUtil.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            // A missing file leaves the properties empty, so every setting must then come from
            // system properties.
            if (in != null) {
                p.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
        return p;
    }

    private static String setting(String name) {
        // The system property wins; the file's value serves only as the default.
        String value = System.getProperty(name, SETTING.getProperty(name));
        if (value == null) {
            throw new IllegalStateException(name + " is not set in " + SETTINGS);
        }
        return value;
    }

    private static SecretKeySpec key() throws NoSuchAlgorithmException {
        // Hashing the setting with SHA-256 gives exactly 32 bytes, an AES-256 key, whatever the
        // setting's length. The key is rebuilt on every call, so a changed system property takes
        // effect at once, and values sealed under the earlier key no longer decrypt.
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest(setting("dataprotect.key").getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    /**
     * @param plain text to protect, null stays null
     * @return Base64 of the random IV followed by the cipher text
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on each call, so the same text encrypts differently every time. GCM
            // must not reuse an IV under the same key.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Example: 5 bytes of text give 21 sealed bytes (5 plus the 16-byte tag). With the
            // 12-byte IV in front that makes 33 bytes, which Base64 writes as 44 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    /**
     * @param sealed a value made by {@link #encrypt(String)}, null stays null
     * @return the plain text
     */
    public static String decrypt(String sealed) {
        if (sealed == null) {
            return null;
        }
        try {
            byte[] in = Base64.getDecoder().decode(sealed);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            // The cipher text and tag start after the IV, and doFinal checks the tag before it
            // returns any text.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("decryption failed", e);
        }
    }

    /**
     * @param pwd a shared key as the user typed it
     * @return the hex PBKDF2-HMAC-SHA256 hash of it, the same for the same key
     */
    public static String getPBKDF2SHA256Pwd(String pwd) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // A null pwd throws NullPointerException here. The same key and salt always give the same
        // hash, so the result can be compared with a stored hash.
        PBEKeySpec spec = new PBEKeySpec(pwd.toCharArray(),
                setting("dataprotect.salt").getBytes(StandardCharsets.UTF_8), PBKDF2_ITERATIONS, PBKDF2_BITS);
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Two lower-case hex digits per byte, so 32 bytes give 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
