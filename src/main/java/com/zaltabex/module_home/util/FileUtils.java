/*
 * Returns the absolute path of the app's own pictures folder on external storage, creating the
 * folder first when it is absent.
 */
package com.zaltabex.module_home.util;

import android.os.Environment;

import com.zaltabex.libbasecoreui.BaseApplication;

import java.io.File;

public class FileUtils {

    public static String getImageFolderPath() {
        File dir = BaseApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
