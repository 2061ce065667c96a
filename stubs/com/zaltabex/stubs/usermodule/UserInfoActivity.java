// Stand-in for the sign-in/VIP user module: route target of /usermodule/route/USER_INFO_ACTIVITY.
package com.zaltabex.stubs.usermodule;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/usermodule/route/USER_INFO_ACTIVITY")
public class UserInfoActivity extends UserStandInActivity {
}
