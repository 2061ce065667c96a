/*
 * Shows a web page under a titled action bar. Callers launch it through start, which puts the
 * title and URL into the intent extras under the keys "title" and "url". onCreate reads the same
 * two keys back to set the bar's title and load the page, so both sides must keep these key
 * strings in step.
 */
package com.zaltabex.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.libbasecoreui.widget.ProgressWebview;
import com.zaltabex.module_home.R;

public class WebUrlActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this, "#FFFFFF");
        setContentView(R.layout.activity_web_url);

        MyActionBar myActionBar = findViewById(R.id.myActionBar);
        ProgressWebview webView = findViewById(R.id.webView);
        // getStringExtra returns null for a missing key, so an activity started without start
        // passes null title and URL on unchecked.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        myActionBar.setTitle(title);
        webView.loadUrl(url);
    }

}
