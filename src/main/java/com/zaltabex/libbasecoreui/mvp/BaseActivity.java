package com.zaltabex.libbasecoreui.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the config server for the newest version and offers it only when its versionCode is
     * higher than this app's.
     */
    public void checkAppUpdate() {
        HttpUtils.request("api/updateInfo?appid=" + AppConfigInfo.APPLICATION_ID, null, new BaseCallBackListener<String>() {
            @Override
            public void onHandlerStart() {
            }

            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject data = new JSONObject(body).getJSONObject("data");
                    if (data.getInt("versionCode") > AppUtils.getAppVersionCode() && !isFinishing()) {
                        new AlertDialog.Builder(BaseActivity.this)
                                .setTitle("发现新版本 " + data.optString("versionName"))
                                .setMessage(data.optString("content"))
                                .setNegativeButton("以后再说", null)
                                .setPositiveButton("立即更新", (dialog, which) -> startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("downloadUrl")))))
                                .show();
                    }
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
}
