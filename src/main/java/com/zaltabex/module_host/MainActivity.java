/*
 * Main screen that shows three fragments resolved through ARouter in a view pager. At creation it
 * refreshes user info when the pay switch is on and a user provider exists, then checks for an app
 * update. Each onResume asks AdSwitchManger for an interaction ad, passing the ad switch and the
 * user's VIP status. The permission subscription is kept in dispose so onDestroy can cancel it.
 */
package com.zaltabex.module_host;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.adapter.DefaultViewPagerAdapter;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.databinding.ActivityMainBinding;
import com.zaltabex.module_host.utils.PermissionTimeUtil;
import com.sy.module_ad_switch_manager.AdSwitchManger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/route/common/MainActivity")
public class MainActivity extends BaseActivity {
    ActivityMainBinding binding;
    private Disposable dispose;
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this,"#FFF5F5");
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // navigation() returns an Object, so each result is cast to Fragment. The add order below
        // sets the page order.
        Fragment firstFragment=(Fragment) ARouter.getInstance().build("/home/route/HOME_PAGE").withString("name","我叫张三").navigation();
        Fragment secondFragment = (Fragment) ARouter.getInstance().build("/home/route/DRESS_UP_PAGE").withString("name","我叫张三").navigation();
        Fragment thirdFragment = (Fragment) ARouter.getInstance().build("/home/route/CLOCK_IN_PAGE").withString("name","我叫张三").navigation();

        fragmentList = new ArrayList<>();
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        DefaultViewPagerAdapter adapter = new DefaultViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.bbl.setViewPager(binding.viewPager);

        // The user provider can be null, so the refresh is guarded against it as well as the pay
        // switch.
        if(SwitchKeyUtils.getPayStatus()&&ProviderManager.getInstance().getUserModuleProvider()!=null){
            ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
        }
        checkAppUpdate();
    }

    /**
     * Fixed tag passed with each interaction ad request.
     */
    private final String NewInteractionAdTag="NewInteractionAdTag";
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen requests an
        // interaction ad again.
        AdSwitchManger.loadInteractionAd(true,SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(),this,NewInteractionAdTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no permission request was made.
        if(null!=dispose)dispose.dispose();
    }

    /**
     * Only acts on API 23 and above, when READ_PHONE_STATE is not yet granted and
     * PermissionTimeUtil allows a prompt. The request time is saved after subscribing, and the
     * grant result is ignored.
     */
    private void applyPhoneStatePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions=new RxPermissions(this);
            if(!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)){
                if(PermissionTimeUtil.checkIsShowApplyPermission()){
                    dispose = rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {});
                    PermissionTimeUtil.savePermissionApplyTime();
                }
            }
        }
    }
}
