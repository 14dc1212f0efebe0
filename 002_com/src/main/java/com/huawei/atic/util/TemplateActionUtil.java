/*
 * Exposes ActionUtil's privateFileToString to the template pages, passing the file and any
 * IOException straight through.
 */
package com.huawei.atic.util;

import java.io.File;
import java.io.IOException;

/**
 * Helpers of the protocol template pages.
 */
public final class TemplateActionUtil {

    private TemplateActionUtil() {
    }

    /**
     * @see ActionUtil#privateFileToString(File)
     */
    public static String privateFileToString(File file) throws IOException {
        return ActionUtil.privateFileToString(file);
    }
}
