/*
 * Labels a device's CPU index by matching it against the comma-separated SPU slot list stored on
 * the device; getCpuDesc relies on checkSpuSlot.
 */
package com.huawei.atic.util;

import com.huawei.atic.device.model.AticDevice;

/**
 * The CPUs of a protection device: its CPU index is the slot of a service board (SPU), as the
 * device's stored SPU slot list ("3,5,") says.
 */
public final class DevCpuDescrUtil {

    /** Description of a CPU that is not on a service board. */
    public static final String UNKNOWN = "unknow";

    private DevCpuDescrUtil() {
    }

    /**
     * @return true when the CPU index is the slot of one of the device's service boards
     */
    public static boolean checkSpuSlot(AticDevice device, Integer index) {
        if (device == null || index == null || device.getSpuSlot() == null) {
            return false;
        }
        // Each entry is trimmed and compared as text, so with "3,5," index 5 matches, the trailing
        // empty entry never matches anything, and index 4 returns false.
        for (String slot : device.getSpuSlot().split(",")) {
            if (slot.trim().equals(index.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return "SPU slot n" for a service board's CPU, otherwise "unknow"
     */
    public static String getCpuDesc(AticDevice device, Integer index) {
        // Index 3 on a device with "3,5," gives "SPU slot 3"; a null device, index or slot list
        // gives "unknow".
        return checkSpuSlot(device, index) ? "SPU slot " + index : UNKNOWN;
    }
}
