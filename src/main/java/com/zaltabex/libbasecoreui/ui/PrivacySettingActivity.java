/*
 * Privacy settings page, reachable through an ARouter route. It reuses the text-page layout and
 * turns its content line into a single tappable "privacy policy" entry that opens that policy in
 * PrivacyWebActivity.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;

/**
 * Other modules open this screen by this path through ARouter, without a compile-time reference to
 * the class.
 */
@Route(path = "/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY")
public class PrivacySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((MyActionBar) findViewById(R.id.myActionBar)).setTitle("隐私设置");
        // The layout's content TextView serves as the clickable entry here, so no separate layout
        // is needed.
        TextView entry = findViewById(R.id.tvContent);
        entry.setText("隐私政策");
        entry.setOnClickListener(v ->
                PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.PRIVACY_PROTOCOL));
    }
}
