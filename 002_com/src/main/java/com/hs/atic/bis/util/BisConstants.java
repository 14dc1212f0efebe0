/*
 * Holds two read-only maps from a defence group's mode value to its text key: detection mode 1 is
 * balanced and 0 is redundancy, cleaning mode 0 is disabled and 1 is enabled. Both maps are built
 * once in the static block and wrapped as unmodifiable, so every caller shares the same maps and
 * cannot change them. A value with no entry gives null from get.
 */
package com.hs.atic.bis.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Text keys of the defence groups' modes, by mode value.
 */
public final class BisConstants {

    private static final Map<Integer, String> DETECT_MODES;

    private static final Map<Integer, String> CLEAN_MODES;

    static {
        Map<Integer, String> detect = new HashMap<Integer, String>();
        detect.put(1, "atic.bis.defend.group.detect.mode.balanced");
        detect.put(0, "atic.bis.defend.group.detect.mode.redundancy");
        DETECT_MODES = Collections.unmodifiableMap(detect);
        Map<Integer, String> clean = new HashMap<Integer, String>();
        clean.put(0, "atic.bis.defend.group.clean.mode.disable");
        clean.put(1, "atic.bis.defend.group.clean.mode.enable");
        CLEAN_MODES = Collections.unmodifiableMap(clean);
    }

    private BisConstants() {
    }

    public static Map<Integer, String> getDefendGroupDetectModeI18nMap() {
        return DETECT_MODES;
    }

    public static Map<Integer, String> getDefendGroupCleanModeI18nMap() {
        return CLEAN_MODES;
    }
}
