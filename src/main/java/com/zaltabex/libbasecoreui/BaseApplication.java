package com.zaltabex.libbasecoreui;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.zenvatro.moduleimagerepair.activity.utils.CacheUtils;

public class BaseApplication extends Application {
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        Utils.init(this);
        CacheUtils.INSTANCE.init(this);
    }

    /**
     * Starts the SDKs that may only run after the privacy consent. None of this build's SDKs
     * collects personal data before the ad SDK, which the launcher sets up once the switch keys
     * are known, so there is nothing more to start here.
     */
    public void initThirdSdk() {
    }
}
