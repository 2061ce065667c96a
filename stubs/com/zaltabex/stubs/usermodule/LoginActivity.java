// Stand-in for the sign-in/VIP user module: route target of /usermodule/route/USER_LOGIN.
package com.zaltabex.stubs.usermodule;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/usermodule/route/USER_LOGIN")
public class LoginActivity extends UserStandInActivity {
}
