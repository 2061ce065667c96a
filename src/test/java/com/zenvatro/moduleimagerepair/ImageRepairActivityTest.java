/*
 * Drives the image repair screen end to end under Robolectric. Each test writes a photo file,
 * opens the screen through its ARouter route, then waits with TestSupport.idleUntil until a result
 * image, a toast or finishing appears. The cases cover a processed result that is shown and saved
 * as PNG to the gallery, a reported size that sends the photo through the crop screen first, a
 * stopped image API server, and a file that cannot be decoded. TestSupport setup runs before each
 * test and is reset after it.
 */
package com.zenvatro.moduleimagerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yalantis.ucrop.UCropActivity;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.stubs.server.ImageApiServer;
import com.zenvatro.moduleimagerepair.activity.ImageRepairActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRepairActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestSupport.consent();
        TestSupport.startServers();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Writes either a 64×64 PNG or a text file that no image decoder accepts. In the PNG the left
     * 32 columns are 0xE0C080 and the right 32 are 0x405080; for example i = 100 gives x = 36, y =
     * 1, so it gets the right colour.
     */
    private File photo(boolean image) throws IOException {
        File f = tmp.newFile();
        if (image) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, i % 64 < 32 ? 0xE0C080 : 0x405080);
            }
            ImageIO.write(img, "png", f);
        } else {
            Files.write(f.toPath(), "not an image".getBytes());
        }
        return f;
    }

    /**
     * The side is set as both width and height, so the screen judges size from the entity and not
     * from the file: 4000 makes it crop a 64-pixel file. Earlier starts are cleared so the wait
     * sees only the intent from this navigation; that intent is recorded, not run, so the activity
     * is then built from it and taken through setup.
     */
    private ImageRepairActivity open(File photo, int side, int type) {
        SelectMediaEntity entity = new SelectMediaEntity();
        entity.setTargetPath(photo.getPath());
        entity.setWidth(side);
        entity.setHeight(side);
        shadowOf(app).clearNextStartedActivities();
        ARouter.getInstance().build("/imagerepair/route/ACTIVITY_IMAGE_REPAIR")
                .withSerializable("entity", entity).withInt("type", type).navigation();
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ImageRepairActivity.class, intent).setup().get();
    }

    private static ImageView image(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Clicks every direct child TextView of the action bar whose text is the save label; if none
     * matches, nothing is clicked.
     */
    private static void clickSave(Activity a) {
        ViewGroup bar = a.findViewById(R.id.myActionBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && "保存".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    @Test
    public void cartoonResultIsShownAndSavedToGallery() throws IOException {
        ImageRepairActivity a = open(photo(true), 64, ImageRepairActivity.TYPE_IMAGE_MANHUA);
        assertEquals("人像漫画风", ((MyActionBar) a.findViewById(R.id.myActionBar)).getTitle());
        assertNotNull(image(a, R.id.ivOldImage).getDrawable());

        TestSupport.idleUntil(() -> image(a, R.id.ivNewImage).getDrawable() != null);
        assertEquals("图片处理成功！", ShadowToast.getTextOfLatestToast());
        // Pixel (8,8) lies in the left half, so the unprocessed image would read opaque 0xFFE0C080
        // there; a different value shows the screen displays the result, not the input.
        int shown = ((BitmapDrawable) image(a, R.id.ivNewImage).getDrawable()).getBitmap().getPixel(8, 8);
        assertNotEquals(0xFFE0C080, shown);

        // The first insert into the shadow content resolver is expected to get id 1, so
        // registering this URI captures the bytes the save writes.
        Uri galleryItem = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(galleryItem, gallery);
        clickSave(a);
        TestSupport.idleUntil(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // PNG is lossless, so the saved pixel must equal the shown one exactly.
        assertEquals(shown, ImageIO.read(new ByteArrayInputStream(gallery.toByteArray())).getRGB(8, 8));
        assertTrue(a.isFinishing());
    }

    @Test
    public void photoOver3072IsCroppedFirst() throws IOException {
        File small = photo(true);
        ImageRepairActivity a = open(small, 4000, ImageRepairActivity.TYPE_IMAGE_ENHANCE);
        // With so large a reported side the screen starts the crop activity for a result instead
        // of processing; the test answers with the original file as the crop output, and
        // processing then goes on.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(small)));
        TestSupport.idleUntil(() -> image(a, R.id.ivNewImage).getDrawable() != null);

        ImageRepairActivity failed = open(small, 4000, ImageRepairActivity.TYPE_IMAGE_ENHANCE);
        // The first crop intent is reused to answer the second activity's crop request, which is
        // built the same way; a result without an output URI gives the crop-failure toast and
        // finishes the screen.
        shadowOf(failed).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals("图片裁剪出现问题，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void keyInfoFailureToastsAndCloses() throws IOException {
        // The image API server is stopped before the screen opens, so its first network request
        // fails; only the toast's prefix is checked.
        ImageApiServer.stop();
        ImageRepairActivity a = open(photo(true), 64, ImageRepairActivity.TYPE_IMAGE_REPAIR);
        TestSupport.idleUntil(a::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
    }

    @Test
    public void refusedRequestToastsItsErrorAndNothingIsSaved() throws IOException {
        // A text file is sent as the photo: the error message comes back as a toast, no result
        // image appears and the screen stays open.
        ImageRepairActivity a = open(photo(false), 64, ImageRepairActivity.TYPE_IMAGE_REPAIR);
        TestSupport.idleUntil(() -> "图片无法解码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(image(a, R.id.ivNewImage).getDrawable());
        assertFalse(a.isFinishing());

        // Saving with no result gives the empty-data toast and inserts nothing into the gallery.
        clickSave(a);
        TestSupport.idleUntil(() -> "图片数据为空，保存失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }
}
