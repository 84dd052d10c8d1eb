/*
 * Stand-in for the vivo ad SDK's log switch, which is not rebuilt here: it keeps the setting.
 */
package com.vivo.mobilead.util;

public class VOpenLog {
    private static boolean sEnableLog;

    /**
     * Only stored here; nothing reads it, so no SDK logging is switched on.
     */
    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }
}
