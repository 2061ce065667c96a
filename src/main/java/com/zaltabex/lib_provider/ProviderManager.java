package com.zaltabex.lib_provider;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProviderManager {
    private static final ProviderManager INSTANCE = new ProviderManager();

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    public IUserModuleProvider getUserModuleProvider() {
        return ARouter.getInstance().navigation(IUserModuleProvider.class);
    }
}
