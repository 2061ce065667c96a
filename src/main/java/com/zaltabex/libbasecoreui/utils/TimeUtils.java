/*
 * Formats millisecond timestamps as date or date-time text with fixed patterns, in the Chinese
 * locale and the device's time zone.
 */
package com.zaltabex.libbasecoreui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * A new SimpleDateFormat on each call means no formatter is shared between threads.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String dateChineseString(long time) {
        return format("yyyy年MM月dd日", time);
    }

    public static String dateMonthString(long time) {
        return format("yyyy-MM", time);
    }

    public static String dateString(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getDetailTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }
}
