/*
 * Shows the About page on the shared text-page layout: a fixed bar title, and content giving the
 * app's name with its version name below it.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.widget.MyActionBar;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is the app name, a line break, then "V" and the version name, e.g. "Demo"
        // and "V1.2.0" on two lines.
        setContentView(R.layout.activity_text_page);
        ((MyActionBar) findViewById(R.id.myActionBar)).setTitle("关于我们");
        ((TextView) findViewById(R.id.tvContent))
                .setText(AppUtils.getAppName() + "\nV" + AppUtils.getAppVersionName());
    }
}
