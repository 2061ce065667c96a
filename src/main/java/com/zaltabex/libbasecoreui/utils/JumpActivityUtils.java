/*
 * Starts Activities from a given Activity with plain explicit Intents that have no extras and no
 * flags.
 */
package com.zaltabex.libbasecoreui.utils;

import android.app.Activity;
import android.content.Intent;

import com.zaltabex.libbasecoreui.ui.AboutUsActivity;

public class JumpActivityUtils {

    /**
     * The calling Activity is the context, so the new screen joins that Activity's task.
     */
    public static void goNormalActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void goAboutUsActivity(Activity activity) {
        goNormalActivity(activity, AboutUsActivity.class);
    }
}
