// Stand-in for the sign-in/VIP user module's provider: no one is ever logged in, so there is nothing to refresh.
package com.zaltabex.stubs.usermodule;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltabex.lib_provider.IUserModuleProvider;

@Route(path = "/usermodule/route/USER_PROVIDER")
public class UserModuleProvider implements IUserModuleProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void updateUserInfoByToken() {
    }
}
