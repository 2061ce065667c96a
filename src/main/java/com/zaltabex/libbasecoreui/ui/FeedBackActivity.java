/*
 * Sends user feedback. The submit button reads the trimmed text and posts it to the server's
 * "feedback" path through HttpUtils as a form field named "content". A success closes the screen
 * and a failure keeps it open.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.HttpUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((MyActionBar) findViewById(R.id.myActionBar)).setTitle("意见反馈");
        EditText etContent = findViewById(R.id.etContent);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // Trimming first means input made only of spaces or newlines counts as empty, so no
            // request is sent.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                showToast("请输入反馈内容");
                return;
            }
            // HttpUtils posts the listener's results to the main thread, so the callbacks can show
            // toasts and call finish.
            HttpUtils.request("feedback", HttpUtils.form("content", content), new BaseCallBackListener<String>() {
                @Override
                public void onHandlerStart() {
                }

                @Override
                public void onSuccess(String data) {
                    showToast("反馈成功，感谢您的支持");
                    // The screen closes only on success.
                    finish();
                }

                @Override
                public void onFailed(String error) {
                    // The screen stays open with the text still in the field, so the user can
                    // press submit again.
                    showToast("提交失败，请稍后重试");
                }
            });
        });
    }
}
