/*
 * Stores the time of the last permission request through MmkvUtils and reports whether 48 hours
 * have passed. savePermissionApplyTime restarts the wait.
 */
package com.zaltabex.module_host.utils;

import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * Keeps a refused permission from being asked again more than once in 48 hours.
 */
public class PermissionTimeUtil {
    private static final long INTERVAL_MS = 48L * 60 * 60 * 1000;

    public static boolean checkIsShowApplyPermission() {
        // The default of 0 makes the first check true. 48 hours is 172,800,000 ms.
        long last = (long) MmkvUtils.get(ConfigConstants.MMKVKEY.permissionApplyTime.name(), 0L);
        return System.currentTimeMillis() - last >= INTERVAL_MS;
    }

    public static void savePermissionApplyTime() {
        MmkvUtils.save(ConfigConstants.MMKVKEY.permissionApplyTime.name(), System.currentTimeMillis());
    }
}
