/*
 * Custom view that shades the area outside a crop rectangle and frames the rectangle in white. On
 * touch-down it decides whether a corner or the inside is being dragged; move events then change
 * crop while keeping it within bounds and at least touchSize wide and high. getCropRect returns
 * the field itself, not a copy.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop rectangle inside the image bounds: drag a corner to resize it, its inside to move it.
 */
public class CropImageView extends View {
    private static final int MOVE = 4;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    private final RectF bounds = new RectF();
    private final RectF crop = new RectF();
    private final float touchSize;
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp in pixels; it is both the corner hit radius and the smallest side the box can
        // shrink to.
        touchSize = 24 * getResources().getDisplayMetrics().density;
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the image bounds, in view coordinates, and selects all of them.
     */
    public void setCropRect(RectF imageBounds) {
        bounds.set(imageBounds);
        crop.set(imageBounds);
        invalidate();
    }

    public RectF getCropRect() {
        return crop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), crop.top, shade);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, shade);
        canvas.drawRect(crop, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] corners = {crop.left, crop.top, crop.right, crop.top, crop.left, crop.bottom, crop.right, crop.bottom};
            // Corners are checked after the inside test and override it, so a touch near a corner
            // resizes the box even when it is inside. When several corners are in range, the last
            // one checked wins.
            dragging = crop.contains(x, y) ? MOVE : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(corners[2 * i] - x) < touchSize && Math.abs(corners[2 * i + 1] - y) < touchSize) {
                    dragging = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging >= 0) {
            float dx = x - lastX, dy = y - lastY;
            if (dragging == MOVE) {
                // Each offset is limited to the room left on that side, so the box slides up to an
                // edge and stops there without changing size.
                crop.offset(clamp(dx, bounds.left - crop.left, bounds.right - crop.right),
                        clamp(dy, bounds.top - crop.top, bounds.bottom - crop.bottom));
            } else {
                // The corners go left-top, right-top, left-bottom, right-bottom, so an even index
                // moves the left edge and an index below 2 moves the top edge.
                if (dragging % 2 == 0) {
                    crop.left = clamp(crop.left + dx, bounds.left, crop.right - touchSize);
                } else {
                    crop.right = clamp(crop.right + dx, crop.left + touchSize, bounds.right);
                }
                if (dragging < 2) {
                    crop.top = clamp(crop.top + dy, bounds.top, crop.bottom - touchSize);
                } else {
                    crop.bottom = clamp(crop.bottom + dy, crop.top + touchSize, bounds.bottom);
                }
            }
            invalidate();
        }
        // The position is stored on every event, including touch-down, so the first move is
        // measured from the touch point.
        lastX = x;
        lastY = y;
        return dragging >= 0;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
