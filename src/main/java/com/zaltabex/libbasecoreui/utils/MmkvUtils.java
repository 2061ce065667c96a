/*
 * Saves and reads single values in a private SharedPreferences file named "mmkv" of the
 * application. save chooses a typed setter from the value's runtime class, and get returns
 * whatever object was stored.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltabex.libbasecoreui.BaseApplication;

/**
 * Key-value store. MMKV's native library cannot load on every host, so SharedPreferences keeps
 * the values.
 */
public class MmkvUtils {

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /**
     * Booleans and Longs keep their type. Anything else is stored as its toString, e.g. Integer 5
     * becomes the string "5", and a null value removes the key.
     */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // following get already sees them.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        // The object comes back from getAll with no type check; the default is used only when the
        // key is absent.
        Object value = prefs().getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
