package com.zaltabex.lib_provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserModuleProvider extends IProvider {
    void updateUserInfoByToken();
}
