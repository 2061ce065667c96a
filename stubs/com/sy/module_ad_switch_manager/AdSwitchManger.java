// Stand-in for the ad switch manager library: no ad network here, so no ad is ever shown.
package com.sy.module_ad_switch_manager;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public class AdSwitchManger {

    public interface SplashAdListener {
        void onAdFinish();
    }

    public static void initAdSdk(Application application, boolean debug, int adType, AdConfig config) {
    }

    /** No splash ad can be filled, so the caller goes on at once. */
    public static void loadSplashAd(Activity activity, ViewGroup container, SplashAdListener listener) {
        listener.onAdFinish();
    }

    public static void loadInteractionAd(boolean show, boolean adStatus, boolean isVip, Activity activity, String tag) {
    }

    public static void loadBannerAd(boolean show, boolean adStatus, boolean isVip, Activity activity, String tag,
                                    ViewGroup container) {
    }

    /** A reward video never loads, so it never completes. */
    public static void loadRewardVideoAd(Activity activity, OnVideoAdListener listener) {
        listener.onAdLoadError();
    }
}
