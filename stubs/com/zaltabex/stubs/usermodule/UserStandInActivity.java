// Stand-in for the sign-in/VIP user module: its pages only say that sign-in is not available here.
package com.zaltabex.stubs.usermodule;

import android.os.Bundle;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.widget.MyActionBar;

public class UserStandInActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((MyActionBar) findViewById(R.id.myActionBar)).setTitle("用户中心");
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.user_module_unavailable);
    }
}
