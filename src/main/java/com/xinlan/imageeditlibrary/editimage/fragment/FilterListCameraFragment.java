/*
 * Filter panel: each button index chooses a colour matrix, which is previewed on the main image
 * view, and applying commits the last preview. Index 0 means the unfiltered image, so applying it
 * only returns.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

public class FilterListCameraFragment extends BaseEditCameraFragment {
    private static final String[] NAMES = {"原图", "黑白", "怀旧", "暖色", "冷色"};
    private Bitmap filtered;

    public static FilterListCameraFragment newInstance() {
        return new FilterListCameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buttonRow(NAMES, v -> preview((int) v.getTag()));
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_FILTER;
    }

    private void preview(int index) {
        ColorMatrix cm = new ColorMatrix();
        // Indexes 1 and 2 drop saturation to grey. Index 2 then tints that grey by scaling green
        // to 0.9 and blue to 0.7, so a grey of 200 becomes 200, 180, 140.
        if (index == 1 || index == 2) {
            cm.setSaturation(0);
        }
        if (index == 2) {
            ColorMatrix sepia = new ColorMatrix();
            sepia.setScale(1f, 0.9f, 0.7f, 1f);
            cm.postConcat(sepia);
        } else if (index == 3) {
            // setScale replaces the identity here, so warm and cool only scale channels: warm
            // raises red and lowers blue, and cool does the reverse.
            cm.setScale(1.1f, 1f, 0.8f, 1f);
        } else if (index == 4) {
            cm.setScale(0.8f, 1f, 1.1f, 1f);
        }
        filtered = index == 0 ? null : colorFiltered(activity.getMainBit(), cm);
        activity.mainImage.setImageBitmap(filtered == null ? activity.getMainBit() : filtered);
    }

    public void applyFilterImage() {
        if (filtered == null) {
            backToMain();
        } else {
            apply(filtered);
        }
    }

    @Override
    public void backToMain() {
        filtered = null;
        activity.mainImage.setImageBitmap(activity.getMainBit());
        super.backToMain();
    }
}
