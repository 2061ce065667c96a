/*
 * Start-up screen that runs the consent, configuration and ad steps before opening the main route.
 * On first run it shows a non-cancelable privacy dialog. Refusing closes the screen, and agreeing
 * initializes third-party SDKs and then requests the remote switch configuration. Returning users
 * go straight to that request. A successful response initializes the ad SDK, then either shows a
 * splash ad or opens MainActivity, depending on the ad switch. A failed request opens MainActivity
 * directly.
 */
package com.zaltabex.module_host;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.baseswitch.GeneratorUtil;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyDialogBuilder;
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig;
import com.zaltabex.libbasecoreui.widget.PrivacyAgreementDialog;
import com.zaltabex.module_host.databinding.ActivityLauncherBinding;
import com.sy.module_ad_switch_manager.AdConfig;
import com.sy.module_ad_switch_manager.AdSwitchManger;

public class LauncherActivity extends AppCompatActivity {
    private ActivityLauncherBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app's task already exists, this instance closes itself. The existing task is
        // then shown instead of the start-up flow running again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyStatusBarUtils.setStatusBar(LauncherActivity.this,"#00FFFFFF");
        showDialog();
    }

    private void showDialog() {
        // The dialog appears only while the stored flag is false, which is also the default when
        // no value has been stored yet.
        if (!(boolean) MmkvUtils.get(ConfigConstants.MMKVKEY.privacyDialogIsShow.name(),false)){
            PrivacyAgreementDialog privacyAgreementDialog = PrivacyDialogBuilder.create(this)
                    .setDialogStyle(PrivacyDialogConfig.DIALOG_STYLE_WHITE_1)
                    .setCancelName("拒绝并退出")
                    .setConfirmName("阅读并同意")
                    .setDialogTitle("温馨提示")
                    .setReplayCompanyName(AppConfigInfo.APP_COMPANY)
                    .setReplayAppName(AppConfigInfo.APP_NAME)
                    .setCustomJump(false)
                    .setPrivacyDialogListener(new PrivacyDialogConfig.PrivacyDialogListener() {
                        @Override
                        public void cancel() {
                            finish();
                        }

                        @Override
                        public void confirm() {
                            // Third-party SDKs are initialized here only after the user agrees,
                            // before the switch request.
                            BaseApplication.getApplication().initThirdSdk();
                            getSwitchKey();
                        }

                        @Override
                        public void clickAgreementText() {

                        }

                        @Override
                        public void clickPrivacyText() {

                        }
                    })
                    .build();
            // Back presses and outside touches cannot dismiss the dialog, so only its two buttons
            // end it.
            privacyAgreementDialog.setCancelable(false);
            privacyAgreementDialog.show();

        }
        else {
            getSwitchKey();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void goMain(){
        ARouter.getInstance().build("/route/common/MainActivity").navigation();
        finish();
    }


    /**
     * Builds the ad configuration from values loaded by getSwitchKey, using slot index 0 for each
     * ad type. It must run only after a successful switch response.
     */
    private void initAdSdk(){
        AdConfig adConfig=new AdConfig.Builder()
                .setAdAppId(SwitchKeyUtils.getAdAppId())
                .setSplashId(SwitchKeyUtils.getSplashId())
                .setInteractionExpressId(SwitchKeyUtils.getInteractionId(0))
                .setBannerId(SwitchKeyUtils.getBannerId(0))
                .setFullScreenVideoId(SwitchKeyUtils.getFullScreenVideoId(0))
                .setRewardVideoId(SwitchKeyUtils.getRewardVideoId(0))
                .setInformationFlowId(SwitchKeyUtils.getFlowId(0))
                .setDrawFlowId(SwitchKeyUtils.getDrawId(0))
                .build();
        AdSwitchManger.initAdSdk(getApplication(),false, SwitchKeyUtils.getAdType(),adConfig);
    }

    /**
     * Each request carries the current time in milliseconds, a fresh 32-character random nonce,
     * the application id and the channel. Both callback outcomes eventually reach goMain.
     */
    private void getSwitchKey(){
        long timestamp=System.currentTimeMillis();
        String nonce= GeneratorUtil.randomSequence(32);
        String appid= AppConfigInfo.APPLICATION_ID;
        String channel=AppConfigInfo.CHANNEL;
        System.out.println("appid========"+appid+"  nonce==========="+nonce+"  channel========"+channel);
        SwitchKeyUtils.getSwitchKey(timestamp, nonce,appid,channel, new BaseCallBackListener<String>() {
            @Override
            public void onHandlerStart() {

            }

            @Override
            public void onSuccess(String data) {
                System.out.println("get-------------1" +SwitchKeyUtils.getAdStatus());
                // The ad SDK is initialized even when the ad switch is off; only the splash step
                // depends on the switch.
                initAdSdk();
                if(SwitchKeyUtils.getAdStatus()){//广告开关打开
                    loadAd();
                }else {
                    goMain();
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure the ad SDK is not initialized.
                System.out.println("get-------------2" +error);
                //请求失败
                goMain();
            }
        });
    }


    private void loadAd(){
        // The splash ad renders into splashAdContainer, and the callback continues to the main
        // screen.
        AdSwitchManger.loadSplashAd(this, binding.splashAdContainer, () -> {
            goMain();
        });
    }
}
