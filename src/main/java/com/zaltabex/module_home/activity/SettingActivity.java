/*
 * Settings screen whose rows open privacy settings, the user agreement, feedback, about, customer
 * service and account pages, chosen by view id in onClick. The VIP badge, name label and avatar
 * are shown or hidden once, in onCreate, from the pay switch. The name label's text follows login
 * state and is refreshed by account events received over EventBus. The activity registers with
 * EventBus in onCreate, unregisters in onDestroy, and loads a banner ad into layoutAd on every
 * resume.
 */
package com.zaltabex.module_home.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.FeedBackActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.databinding.ActivitySettingBinding;
import com.sy.module_ad_switch_manager.AdSwitchManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySettingBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this, "#FFF5F5");
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy; EventBus holds a reference to each
        // registered subscriber until it unregisters.
        EventBus.getDefault().register(this);
        initUserInfo();
        changeVipShowStatus();
        binding.yszc.setOnClickListener(this);
        binding.yhxy.setOnClickListener(this);
        binding.yjfk.setOnClickListener(this);
        binding.qlhc.setOnClickListener(this);
        binding.gywm.setOnClickListener(this);
        binding.lxkf.setOnClickListener(this);
        binding.ivVip.setOnClickListener(this);
        binding.ivTx.setOnClickListener(this);
    }
    /**
     * Runs only from onCreate, so a change to the pay switch shows the next time this screen is
     * created. INVISIBLE keeps the avatar's space in the layout, where GONE would remove it.
     */
    private void changeVipShowStatus() {
        if (SwitchKeyUtils.getPayStatus()) {
            binding.ivVip.setVisibility(View.VISIBLE);
            binding.tvName.setVisibility(View.VISIBLE);
            binding.ivTx.setVisibility(View.VISIBLE);
        } else {
            binding.ivVip.setVisibility(View.GONE);
            binding.tvName.setVisibility(View.GONE);
            binding.ivTx.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The label reflects only whether someone is logged in; no user details are read here.
     */
    private void initUserInfo() {
        if (UserInfoUtils.getInstance().isLogin()) {
            binding.tvName.setText("用户中心");
        }else {
            binding.tvName.setText("未登录");
        }
    }
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.yszc){
            ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation();
        }else if (view.getId()==R.id.yjfk){
            JumpActivityUtils.goNormalActivity(this, FeedBackActivity.class);
        }else if (view.getId()==R.id.qlhc){
            ToastUtils.showShort("清理成功");
        }else if (view.getId()==R.id.gywm){
            JumpActivityUtils.goAboutUsActivity(this);
        }else if (view.getId()==R.id.lxkf){
            CustomerServiceActivity.start(this);
        }else if (view.getId()==R.id.yhxy){
            PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL);
        }
        else if (view.getId()==R.id.ivVip){
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation();
            }else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }
        }
        else if (view.getId()==R.id.ivTx){
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation();
            }else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the banner is requested again whenever the user comes back from
        // a screen opened here.
        AdSwitchManger.loadBannerAd(true, SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(), this,"banner", binding.layoutAd);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the binding is cleared means no later event can reach initUserInfo
        // and touch a null binding.
        EventBus.getDefault().unregister(this);
        binding = null;
    }
    /**
     * Runs on the main thread because initUserInfo updates a view; each of the five account codes
     * only refreshes the name label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity event) {
        if (event.getCode() == EventBusConstants.REGISTER_SUCCESS) {
            initUserInfo();
        }
        if (event.getCode() == EventBusConstants.LOGIN_SUCCESS) {
            initUserInfo();
        }
        if (event.getCode() == EventBusConstants.LOGIN_OUT) {
            initUserInfo();
        }
        if (event.getCode() == EventBusConstants.DELETE_USER) {
            initUserInfo();
        }
        if (event.getCode() == EventBusConstants.UPDATE_USER_INFO) {
            initUserInfo();
        }
    }
}
