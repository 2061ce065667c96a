package com.zaltabex.libbasecoreui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyStatusBarUtils {

    /**
     * Paints the status bar in colour ("#RRGGBB" or "#AARRGGBB"). A fully transparent colour lets
     * the layout run under the bar; a light colour gets dark icons.
     */
    public static void setStatusBar(Activity activity, String colour) {
        int color = Color.parseColor(colour);
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        int flags = 0;
        if (Color.alpha(color) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Color.alpha(color) == 0 || Color.luminance(color) > 0.5f) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
