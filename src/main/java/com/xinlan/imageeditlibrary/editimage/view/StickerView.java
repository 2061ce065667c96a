/*
 * Keeps matching lists of sticker bitmaps and placement matrices, drawn in list order so later
 * stickers sit on top. A new sticker gets a null matrix, which onDraw replaces with a translation
 * that centres it at the view's current size. A touch-down picks the topmost sticker under the
 * finger, and move events then translate its matrix.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers placed over the image; a new one starts in the centre and can be dragged.
 */
public class StickerView extends View {
    /**
     * Same length and indexes as matrices; addBitImage and clear always change both lists
     * together.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int moving = -1;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBitImage(Bitmap bitmap) {
        bitmaps.add(bitmap);
        matrices.add(null);
        invalidate();
    }

    public boolean isEmpty() {
        return bitmaps.isEmpty();
    }

    public void clear() {
        bitmaps.clear();
        matrices.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (matrices.get(i) == null) {
                Matrix m = new Matrix();
                m.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
                matrices.set(i, m);
            }
            canvas.drawBitmap(bitmap, matrices.get(i), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = -1;
                // The search runs from the last added sticker down, matching the draw order, so
                // the sticker drawn on top is picked; the loop stops at the first hit.
                for (int i = bitmaps.size() - 1; i >= 0 && moving < 0; i--) {
                    RectF bounds = new RectF(0, 0, bitmaps.get(i).getWidth(), bitmaps.get(i).getHeight());
                    // A sticker that has not been drawn yet has no matrix, so it is tested at its
                    // untranslated bounds at the top-left.
                    if (matrices.get(i) != null) {
                        matrices.get(i).mapRect(bounds);
                    }
                    if (bounds.contains(x, y)) {
                        moving = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving >= 0) {
                    matrices.get(moving).postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
        // Returning false when no sticker is hit lets the touch go to the views below.
        return moving >= 0;
    }
}
