/*
 * Shows one of the protocol pages in a WebView. start puts the chosen ProtocolType into the
 * Intent. onCreate reads it back and uses its title for the bar and its getUrl result for the
 * page.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;

public class PrivacyWebActivity extends BaseActivity {

    public static void start(Context context, PrivacyConstantsUtils.ProtocolType type) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        // An enum is Serializable, so the constant travels in the Intent as is and is read back
        // with getSerializableExtra under the same "type" key.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        // The key must match the one that start writes.
        PrivacyConstantsUtils.ProtocolType type =
                (PrivacyConstantsUtils.ProtocolType) getIntent().getSerializableExtra("type");
        ((MyActionBar) findViewById(R.id.myActionBar)).setTitle(type.title);
        ((WebView) findViewById(R.id.webView)).loadUrl(type.getUrl(this));
    }
}
