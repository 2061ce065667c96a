/*
 * Shows the contact-customer-service page on the shared text-page layout, with its text taken from
 * the customer_service_text string resource.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.widget.MyActionBar;

public class CustomerServiceActivity extends BaseActivity {

    /**
     * Opens this screen with a plain explicit Intent that carries no extras, started from the
     * given context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((MyActionBar) findViewById(R.id.myActionBar)).setTitle("联系客服");
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.customer_service_text);
    }
}
