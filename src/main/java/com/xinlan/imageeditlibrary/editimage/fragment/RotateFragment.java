/*
 * Rotate panel: a seek bar from 0 to 360 sets the angle on the activity's rotate view, which shows
 * the turned image while the main image view is hidden. Applying rotates the main bitmap by that
 * angle, and backToMain shows the main view again.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

public class RotateFragment extends BaseEditCameraFragment {
    private SeekBar seekBar;

    public static RotateFragment newInstance() {
        return new RotateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        seekBar = new SeekBar(getContext());
        seekBar.setMax(360);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                activity.mRotatePanel.rotate(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return seekBar;
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_ROTATE;
        // Resetting the bar to 0 matches addBit below, which also sets the view's angle back to 0.
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        activity.mRotatePanel.addBit(activity.getMainBit());
        activity.mRotatePanel.setVisibility(View.VISIBLE);
        activity.mainImage.setVisibility(View.INVISIBLE);
    }

    public void applyRotateImage() {
        // A value of 360 from the bar wraps to 0 and is treated as no rotation.
        int angle = activity.mRotatePanel.getRotateAngle() % 360;
        if (angle == 0) {
            backToMain();
            return;
        }
        Bitmap main = activity.getMainBit();
        Matrix m = new Matrix();
        m.postRotate(angle);
        // With a rotation matrix, createBitmap sizes the result to the turned bounds, so 90
        // degrees on a 400 by 300 image gives 300 by 400; true turns on filtering for the
        // resampled pixels.
        apply(Bitmap.createBitmap(main, 0, 0, main.getWidth(), main.getHeight(), m, true));
    }

    @Override
    public void backToMain() {
        activity.mRotatePanel.setVisibility(View.GONE);
        activity.mainImage.setVisibility(View.VISIBLE);
        super.backToMain();
    }
}
