/*
 * Shared base for the edit panels: it keeps the host activity, calls onShow once the panel's view
 * exists, and gives subclasses helpers to build previews and commit results. apply hands a
 * finished bitmap to the activity and then calls backToMain, which subclasses override to undo
 * their own overlays before calling up. bitmapToView and drawOver link overlay views, laid out in
 * view coordinates, to main-bitmap pixels.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

/**
 * An edit panel: its controls sit in the activity's container, its preview over the main image.
 */
public abstract class BaseEditCameraFragment extends Fragment {
    protected EditCameraImageActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Because of this cast, a panel can only be attached to an EditCameraImageActivity or a
        // subclass; any other host throws ClassCastException.
        activity = (EditCameraImageActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onShow();
    }

    public abstract void onShow();

    public void backToMain() {
        activity.mode = EditCameraImageActivity.MODE_NONE;
        activity.showFunc();
    }

    protected void apply(Bitmap result) {
        activity.changeMainBitmap(result, true);
        backToMain();
    }

    /**
     * Maps main-bitmap pixels to coordinates of the main image view (and of the panels over it).
     */
    protected Matrix bitmapToView() {
        Bitmap main = activity.getMainBit();
        Drawable drawable = activity.mainImage.getDrawable();
        Matrix m = new Matrix(activity.mainImage.getImageMatrix());
        // The image view's matrix maps drawable pixels to view pixels, and the pre-scale first
        // maps bitmap pixels to drawable pixels. This handles a drawable whose intrinsic size
        // differs from the bitmap: for a 2000-pixel-wide bitmap shown through a 1000-wide
        // drawable, x is scaled by 0.5 first.
        m.preScale(drawable.getIntrinsicWidth() / (float) main.getWidth(),
                drawable.getIntrinsicHeight() / (float) main.getHeight());
        return m;
    }

    /**
     * A copy of the main bitmap with what the overlay view shows drawn into it.
     */
    protected Bitmap drawOver(View overlay) {
        Bitmap out = activity.getMainBit().copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates back to bitmap pixels, so the overlay lands where it
        // appeared over the image. If the matrix cannot be inverted, inverse keeps its identity
        // value.
        bitmapToView().invert(inverse);
        canvas.concat(inverse);
        overlay.draw(canvas);
        return out;
    }

    protected static Bitmap colorFiltered(Bitmap src, ColorMatrix cm) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    protected View buttonRow(String[] names, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < names.length; i++) {
            Button button = new Button(getContext());
            button.setText(names[i]);
            // The tag holds the button's index in names, and click listeners read it back as the
            // choice.
            button.setTag(i);
            button.setOnClickListener(listener);
            row.addView(button);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(row);
        return scroll;
    }
}
