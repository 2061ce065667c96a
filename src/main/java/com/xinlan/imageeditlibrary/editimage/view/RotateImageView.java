/*
 * Holds one bitmap and an angle in degrees. Each draw builds a matrix that turns the bitmap about
 * its centre, then fits the rotated bounds to the view and centres them.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a bitmap turned by an angle, scaled to fit the view.
 */
public class RotateImageView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int angle;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBit(Bitmap bitmap) {
        this.bitmap = bitmap;
        angle = 0;
        invalidate();
    }

    public void rotate(int angle) {
        this.angle = angle;
        invalidate();
    }

    public int getRotateAngle() {
        return angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(r);
        // For example, a 400 by 300 bitmap at 90 degrees has bounds of 300 by 400. In a 600 by 600
        // view the scale is min(2, 1.5) = 1.5, which gives 450 by 600, centred with 75 pixels on
        // each side.
        float scale = Math.min(getWidth() / r.width(), getHeight() / r.height());
        m.postTranslate(-r.left, -r.top);
        m.postScale(scale, scale);
        m.postTranslate((getWidth() - r.width() * scale) / 2, (getHeight() - r.height() * scale) / 2);
        canvas.drawBitmap(bitmap, m, paint);
    }
}
