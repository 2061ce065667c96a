package com.zaltabex.libbasecoreui.baseswitch;

import com.zaltabex.libbasecoreui.constants.ConfigConstants.MMKVKEY;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.utils.HttpUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app's switches (ads, pay, ad slot ids) from the config server and keeps the last
 * answer; the getters read the kept values.
 */
public class SwitchKeyUtils {

    public static void getSwitchKey(long timestamp, String nonce, String appid, String channel,
                                    BaseCallBackListener<String> listener) {
        String form = HttpUtils.form("appid", appid, "channel", channel,
                "timestamp", String.valueOf(timestamp), "nonce", nonce);
        HttpUtils.request("api/switchKey", form, new BaseCallBackListener<String>() {
            @Override
            public void onHandlerStart() {
                listener.onHandlerStart();
            }

            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject data = new JSONObject(body).getJSONObject("data");
                    MmkvUtils.save(MMKVKEY.adStatus.name(), data.getBoolean("adStatus"));
                    MmkvUtils.save(MMKVKEY.payStatus.name(), data.getBoolean("payStatus"));
                    MmkvUtils.save(MMKVKEY.adInfo.name(), data.toString());
                } catch (JSONException e) {
                    listener.onFailed(e.getMessage());
                    return;
                }
                listener.onSuccess(body);
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }
        });
    }

    public static boolean getAdStatus() {
        return (boolean) MmkvUtils.get(MMKVKEY.adStatus.name(), false);
    }

    public static boolean getPayStatus() {
        return (boolean) MmkvUtils.get(MMKVKEY.payStatus.name(), false);
    }

    private static JSONObject adInfo() {
        try {
            return new JSONObject((String) MmkvUtils.get(MMKVKEY.adInfo.name(), "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String slotId(String key, int index) {
        JSONArray ids = adInfo().optJSONArray(key);
        return ids == null ? "" : ids.optString(index);
    }

    public static int getAdType() {
        return adInfo().optInt("adType");
    }

    public static String getAdAppId() {
        return adInfo().optString("adAppId");
    }

    public static String getSplashId() {
        return adInfo().optString("splashId");
    }

    public static String getInteractionId(int index) {
        return slotId("interactionIds", index);
    }

    public static String getBannerId(int index) {
        return slotId("bannerIds", index);
    }

    public static String getFullScreenVideoId(int index) {
        return slotId("fullScreenVideoIds", index);
    }

    public static String getRewardVideoId(int index) {
        return slotId("rewardVideoIds", index);
    }

    public static String getFlowId(int index) {
        return slotId("flowIds", index);
    }

    public static String getDrawId(int index) {
        return slotId("drawIds", index);
    }
}
