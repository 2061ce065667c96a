/*
 * Builds file paths for edited images, with the current time in milliseconds in the name and a
 * .jpg extension. Only the path string is built; no file is created.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {

    public static String getImageOutputPath() {
        // This folder belongs to the app itself and lies in external storage.
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * A path in the public pictures folder, where the gallery finds the copy.
     */
    public static String getPublicPicturePath(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(dir, context.getPackageName() + "_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
