/*
 * Wraps the library's photo-handling screen. Saving goes straight to the parent, and each resume
 * asks AdSwitchManger for an interaction ad under the "koutu" key, passing the ad switch and VIP
 * status.
 */
package com.zaltabex.module_home.activity;

import com.dongchuangli.lib_koutu.activity.PhotoHandleActivity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.sy.module_ad_switch_manager.AdSwitchManger;

public class KoutuActivity  extends PhotoHandleActivity {

    @Override
    protected void savePhoto() {
        super.savePhoto();
    }
    @Override
    protected void onResume() {
        super.onResume();
        AdSwitchManger.loadInteractionAd(true, SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(), this,"koutu");
    }
}
