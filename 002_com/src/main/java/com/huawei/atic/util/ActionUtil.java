package com.huawei.atic.util;

import com.hs.atic.bis.util.BisUtil;
import com.hs.lego.cbb.user.sdk.model.User;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Helpers of the device pages' actions.
 */
public final class ActionUtil {

    /** What privateFileToString gives for a file that is not a private key. */
    public static final String PRIVATE_FILE_ERROR = "privateFileError";

    /** The largest key file taken. */
    private static final long MAX_KEY_FILE = 16 * 1024;

    private ActionUtil() {
    }

    /**
     * @param ddosType the device's protection type; every type takes the same rights
     * @return true when the user may export the device's data: an administrator, or a user the
     *         device is granted to
     */
    public static boolean checkExportDeviceAuthority(int ddosType, User user, long moId) {
        return BisUtil.isGranted(user, moId);
    }

    /**
     * @return the text of an uploaded SSH private key file, or "privateFileError" when the file is
     *         too large or holds no PEM private key
     */
    public static String privateFileToString(File file) throws IOException {
        if (file.length() > MAX_KEY_FILE) {
            return PRIVATE_FILE_ERROR;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        if (!text.startsWith("-----BEGIN ") || !text.contains("PRIVATE KEY-----")) {
            return PRIVATE_FILE_ERROR;
        }
        return text;
    }
}
