/*
 * Beauty panel: each button chooses a level by its index and previews it on the main image view.
 * The preview is kept in beautified until it is applied or dropped. Level 0 keeps no preview, so
 * applying it only returns.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

/**
 * Smooths (a blurred copy blended over the photo) and whitens (brightness lifted), by level.
 */
public class BeautyFragment extends BaseEditCameraFragment {
    private static final String[] NAMES = {"原图", "轻度", "中度", "重度"};
    private Bitmap beautified;

    public static BeautyFragment newInstance() {
        return new BeautyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buttonRow(NAMES, v -> preview((int) v.getTag()));
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_BEAUTY;
    }

    private void preview(int level) {
        Bitmap src = activity.getMainBit();
        beautified = null;
        if (level > 0) {
            // step is 3, 5 or 7 for levels 1 to 3, so higher levels shrink the copy more and blur
            // more; Math.max keeps each side of a tiny image at 1 pixel or more.
            int w = src.getWidth(), h = src.getHeight(), step = 2 * level + 1;
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, w / step), Math.max(1, h / step), true);
            Bitmap smooth = src.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // An alpha of 120 out of 255 lets the enlarged blurred copy cover the photo only
            // partly.
            paint.setAlpha(120);
            new Canvas(smooth).drawBitmap(small, null, new Rect(0, 0, w, h), paint);
            // Each RGB channel becomes k times itself plus t. At level 2, k is 1.12 and t is 20,
            // so a channel value of 100 becomes 132.
            float k = 1 + 0.06f * level, t = 10f * level;
            beautified = colorFiltered(smooth, new ColorMatrix(new float[]{
                    k, 0, 0, 0, t, 0, k, 0, 0, t, 0, 0, k, 0, t, 0, 0, 0, 1, 0}));
        }
        activity.mainImage.setImageBitmap(beautified == null ? src : beautified);
    }

    public void applyBeauty() {
        if (beautified == null) {
            backToMain();
        } else {
            apply(beautified);
        }
    }

    @Override
    public void backToMain() {
        beautified = null;
        activity.mainImage.setImageBitmap(activity.getMainBit());
        super.backToMain();
    }
}
