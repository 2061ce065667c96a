/*
 * Answers login and VIP questions from flags kept through MmkvUtils, via one eagerly created
 * shared instance.
 */
package com.zaltabex.libbasecoreui.user;

import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        // Defaults to false when the flag was never saved. The cast expects the value to have been
        // saved as a Boolean.
        return (boolean) MmkvUtils.get(ConfigConstants.MMKVKEY.isLogin.name(), false);
    }

    public boolean isVip() {
        // A stored VIP flag counts only while logged in, so after a logout this returns false
        // whatever the VIP flag holds.
        return isLogin() && (boolean) MmkvUtils.get(ConfigConstants.MMKVKEY.isVip.name(), false);
    }
}
