/*
 * Static helpers for the camera edit screen: one starts it for a selected media entry by passing
 * on the entry's target path, the other builds a progress dialog whose message comes from a string
 * resource.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;

public class EditImageActivity {

    /**
     * The target class, output path and editType go to EditCameraImageActivity.start unchanged.
     */
    public static void start(Activity activity, Class<? extends EditCameraImageActivity> clazz,
                             SelectMediaEntity entity, String outPath, int editType) {
        EditCameraImageActivity.start(activity, clazz, entity.getTargetPath(), outPath, editType);
    }

    public static Dialog getLoadingDialog(Context context, int titleRes, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(titleRes));
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
