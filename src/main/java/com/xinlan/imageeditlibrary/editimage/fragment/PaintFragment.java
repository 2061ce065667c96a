/*
 * Doodle panel: while it is open, it shows the activity's paint view over the image, and on apply
 * it draws the strokes into a copy of the main bitmap through drawOver. With no strokes, applying
 * only returns.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

public class PaintFragment extends BaseEditCameraFragment {

    public static PaintFragment newInstance() {
        return new PaintFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView hint = new TextView(getContext());
        hint.setText("在图片上涂鸦");
        return hint;
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_PAINT;
        activity.mPaintView.setVisibility(View.VISIBLE);
    }

    public void savePaintImage() {
        if (activity.mPaintView.isEmpty()) {
            backToMain();
        } else {
            apply(drawOver(activity.mPaintView));
        }
    }

    @Override
    public void backToMain() {
        // The strokes are cleared before the view is hidden, so the next visit starts blank.
        activity.mPaintView.clear();
        activity.mPaintView.setVisibility(View.GONE);
        super.backToMain();
    }
}
