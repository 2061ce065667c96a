// Stand-in for the ad switch manager library's reward-video listener.
package com.sy.module_ad_switch_manager;

public interface OnVideoAdListener {
    void onVideoError();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdShow();

    void onAdVideoClick();

    void onAdClose();

    void onAdLoadError();

    void onRewardVerify();
}
