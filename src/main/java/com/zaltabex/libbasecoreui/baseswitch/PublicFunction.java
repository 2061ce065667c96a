package com.zaltabex.libbasecoreui.baseswitch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

public class PublicFunction {

    /**
     * A paid feature is free while the pay switch is off; otherwise only a VIP may use it. When
     * jump is set, a refused user is sent to log in, or, when logged in, to open the VIP.
     */
    public static boolean checkCanUsedByPosition(int position, boolean jump) {
        UserInfoUtils user = UserInfoUtils.getInstance();
        if (!SwitchKeyUtils.getPayStatus() || user.isVip()) {
            return true;
        }
        if (jump) {
            ARouter.getInstance().build(user.isLogin()
                    ? "/usermodule/route/USER_OPEN_VIP_ACTIVITY" : "/usermodule/route/USER_LOGIN").navigation();
        }
        return false;
    }
}
