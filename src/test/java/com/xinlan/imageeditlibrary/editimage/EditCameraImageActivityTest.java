/*
 * Drives the image editor under Robolectric against a 120x80 photo filled with one colour. Each
 * test calls open to write the photo, launch MyImageEditActivity with the input path, an output
 * path and a start mode, and wait for the main bitmap. It then taps panel labels, Apply, Cancel,
 * Save or Back, and checks the bitmap's pixels and size, the mOpTimes counter, toasts and whether
 * the activity finishes. tap and click each run the main looper for 500 ms afterwards so posted
 * work settles before the next step. setUp records privacy consent and tearDown resets the shared
 * state through TestSupport.
 */
package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.ui.MyImageEditActivity;
import com.zaltabex.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp")
public class EditCameraImageActivityTest {
    /**
     * Set by open; every test calls open first, so the helpers below rely on it being non-null.
     */
    private EditCameraImageActivity activity;
    /**
     * The save path passed to the editor; saveNeedsAnEditThenWritesTheOutput checks that a
     * non-empty file appears here.
     */
    private File output;

    @Before
    public void setUp() {
        TestSupport.consent();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Writes the test photo, starts the editor on it and returns once the main bitmap has loaded;
     * editType goes through unchanged as the EDIT_TYPE extra.
     */
    private void open(int editType) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // A single colour, red 200, green 100, blue 50, makes the centre pixel (60, 40) a fair
        // sample of the whole image after an edit.
        bitmap.eraseColor(Color.rgb(200, 100, 50));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the cache directory exists at this point; the "out" subdirectory is not created
        // here.
        output = new File(app.getCacheDir(), "out/edited.jpg");
        Intent intent = new Intent(app, MyImageEditActivity.class)
                .putExtra(EditCameraImageActivity.FILE_PATH, photo.getPath())
                .putExtra(EditCameraImageActivity.EXTRA_OUTPUT, output.getPath())
                .putExtra(EditCameraImageActivity.EDIT_TYPE, editType);
        activity = Robolectric.buildActivity(MyImageEditActivity.class, intent).setup().get();
        // Waits up to 10 s for getMainBit to become non-null, then runs one more 500 ms idle
        // before the test starts tapping.
        TestSupport.idleUntil(() -> activity.getMainBit() != null);
        idle();
    }

    private static void idle() {
        // idleFor moves the shadow clock forward 500 ms, so delayed messages that fall due in that
        // window run too, not only those already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(String text) {
        // find returns null when no view shows the text, so a missing label fails the test here
        // with a NullPointerException.
        View view = TestSupport.find(activity.getWindow().getDecorView(), text);
        view.performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private View panel() {
        // The open panel's root view; tests cast it to EditText in the text panel and to SeekBar
        // in the rotate panel.
        return ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    /**
     * Sends down, one move and up with the same down time, 10 ms apart, so the view sees a single
     * jump from (x1, y1) to (x2, y2).
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void filterAndBeautyPreviewThenApply() throws IOException {
        open(-1);
        Bitmap original = activity.getMainBit();
        tap("滤镜");
        tap("黑白");
        // Cancelling a filter preview must leave the very same bitmap object, checked by
        // reference, and bring back the function row.
        click(R.id.cancel);
        assertSame(original, activity.getMainBit());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.func_layout).getVisibility());

        tap("滤镜");
        tap("黑白");
        click(R.id.apply);
        int grey = activity.getMainBit().getPixel(60, 40);
        // A black-and-white result has equal red, green and blue at the sampled pixel.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        tap("美颜");
        tap("重度");
        click(R.id.apply);
        // The grey pixel has equal channels; the heavy beauty setting must lift red by more than
        // 20 above that value.
        assertTrue(Color.red(activity.getMainBit().getPixel(60, 40)) > Color.red(grey) + 20);
        // Only the two applied edits count; the cancelled preview adds nothing.
        assertEquals(2, activity.mOpTimes);
    }

    @Test
    public void stickerTextAndPaintAreDrawnIntoTheImage() throws IOException {
        open(EditCameraImageActivity.MODE_STICKERS);
        tap("circle.png");
        click(R.id.apply);
        int centre = activity.getMainBit().getPixel(60, 40);
        // The background is (200, 100, 50), so red above 220 and green below 70 at the centre show
        // the sticker was drawn over it.
        assertTrue(Color.red(centre) > 220 && Color.green(centre) < 70);

        Bitmap before = activity.getMainBit();
        tap("文字");
        ((EditText) panel()).setText("Hello");
        click(R.id.apply);
        // sameAs compares pixels, so the bitmap must differ in at least one pixel once the text is
        // applied.
        assertFalse(before.sameAs(activity.getMainBit()));

        before = activity.getMainBit();
        tap("涂鸦");
        View canvas = activity.mPaintView;
        // A horizontal stroke across the middle of the canvas, 5 px in from each side.
        drag(canvas, 5, canvas.getHeight() / 2f, canvas.getWidth() - 5, canvas.getHeight() / 2f);
        click(R.id.apply);
        assertFalse(before.sameAs(activity.getMainBit()));
        // Sticker, text and paint make three applied operations.
        assertEquals(3, activity.mOpTimes);
    }

    @Test
    public void cropAndRotateChangeTheSize() throws IOException {
        open(-1);
        tap("裁剪");
        RectF all = new RectF(activity.mCropPanel.getCropRect());
        // The crop rect starts over the whole image, so dragging its bottom-right corner to its
        // centre halves both sides: 120x80 becomes 60x40, within 1 px for rounding.
        drag(activity.mCropPanel, all.right, all.bottom, all.centerX(), all.centerY());
        click(R.id.apply);
        assertEquals(60, activity.getMainBit().getWidth(), 1);
        assertEquals(40, activity.getMainBit().getHeight(), 1);
        tap("裁剪");
        // On reopening, the crop rect must match the new image's drawable bounds mapped through
        // the image matrix, i.e. where the smaller image is now shown.
        RectF shown = new RectF(activity.mainImage.getDrawable().getBounds());
        activity.mainImage.getImageMatrix().mapRect(shown);
        assertEquals(shown.toShortString(), new RectF(activity.mCropPanel.getCropRect()).toShortString());
        click(R.id.cancel);

        tap("旋转");
        ((SeekBar) panel()).setProgress(90);
        click(R.id.apply);
        assertEquals(40, activity.getMainBit().getWidth(), 1);
        assertEquals(60, activity.getMainBit().getHeight(), 1);
    }

    @Test
    public void saveNeedsAnEditThenWritesTheOutput() throws IOException {
        open(-1);
        // Saving before any edit shows the mod_save_tip toast and keeps the editor open.
        click(R.id.save_btn);
        assertEquals(activity.getString(R.string.mod_save_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap("滤镜");
        tap("怀旧");
        click(R.id.apply);
        click(R.id.save_btn);
        // Saving runs asynchronously; the test waits up to 10 s for the activity to finish before
        // checking the file.
        TestSupport.idleUntil(activity::isFinishing);
        assertTrue(output.length() > 0);
        assertEquals(activity.getString(R.string.save_success_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePanelThenAsksBeforeDroppingEdits() throws IOException {
        open(-1);
        tap("滤镜");
        // With a panel open, Back only closes it: mode returns to MODE_NONE and the activity stays
        // open.
        activity.onBackPressed();
        idle();
        assertEquals(EditCameraImageActivity.MODE_NONE, activity.mode);
        assertFalse(activity.isFinishing());

        tap("滤镜");
        tap("暖色");
        click(R.id.apply);
        // After an applied edit, Back asks first; only the positive button finishes the activity.
        click(R.id.back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
