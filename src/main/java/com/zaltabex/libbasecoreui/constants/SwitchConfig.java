package com.zaltabex.libbasecoreui.constants;

public class SwitchConfig {
    /**
     * Set once a reward video has been watched to the end; unlocks the cartoon tool.
     */
    public static boolean KEY_JILI_VIDEO_AD = false;
}
