/*
 * Crop panel: it shows a crop box over the main image, fitted to the image's on-screen bounds. On
 * apply it maps the chosen box back to bitmap pixels and cuts out that region; a box that misses
 * the bitmap leaves the image unchanged.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

public class CropFragment extends BaseEditCameraFragment {

    public static CropFragment newInstance() {
        return new CropFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView hint = new TextView(getContext());
        hint.setText("拖动边角选择裁剪区域");
        return hint;
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_CROP;
        // Without a main bitmap, no layout listener is added and the crop box is not shown.
        if (activity.getMainBit() == null) {
            return;
        }
        // The image is placed anew once the panel is laid out: the box follows it then.
        activity.mainImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The listener removes itself, so a later layout does not reset the box the user
                // has already moved.
                v.removeOnLayoutChangeListener(this);
                Bitmap main = activity.getMainBit();
                RectF bounds = new RectF(0, 0, main.getWidth(), main.getHeight());
                bitmapToView().mapRect(bounds);
                activity.mCropPanel.setCropRect(bounds);
            }
        });
        activity.mainImage.requestLayout();
        activity.mCropPanel.setVisibility(View.VISIBLE);
    }

    public void applyCropImage() {
        RectF selected = new RectF(activity.mCropPanel.getCropRect());
        Matrix inverse = new Matrix();
        bitmapToView().invert(inverse);
        inverse.mapRect(selected);
        Bitmap main = activity.getMainBit();
        Rect rect = new Rect();
        // Rounding and then intersecting keeps the region inside the bitmap, and intersect returns
        // false when the two do not overlap at all. For example, a box mapped to -3.4 to 120.6
        // across rounds to -3 to 121, then becomes 0 to 121.
        selected.round(rect);
        if (rect.intersect(0, 0, main.getWidth(), main.getHeight())) {
            apply(Bitmap.createBitmap(main, rect.left, rect.top, rect.width(), rect.height()));
        } else {
            backToMain();
        }
    }

    @Override
    public void backToMain() {
        activity.mCropPanel.setVisibility(View.GONE);
        super.backToMain();
    }
}
