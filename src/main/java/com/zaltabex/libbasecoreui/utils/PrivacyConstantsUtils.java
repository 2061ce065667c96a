/*
 * Names the two legal pages shown in the app. Each has a display title and a file name, which is
 * turned into a full URL against the configured server.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;

import com.zaltabex.libbasecoreui.R;

public class PrivacyConstantsUtils {

    public enum ProtocolType {
        USER_PROTOCOL("用户协议", "agreement.html"),
        PRIVACY_PROTOCOL("隐私政策", "privacy.html");

        public final String title;
        private final String path;

        ProtocolType(String title, String path) {
            this.title = title;
            this.path = path;
        }

        public String getUrl(Context context) {
            // Plain string concatenation, e.g. a base ending in "/" plus "privacy.html".
            return context.getString(R.string.config_server_url) + path;
        }
    }
}
