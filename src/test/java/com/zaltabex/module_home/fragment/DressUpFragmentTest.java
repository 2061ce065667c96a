/*
 * Tests the dress-up fragment's tool buttons. Each tool asks for a photo with an ACTION_PICK
 * request; the test answers with a generated file's URI and then checks the activity the tool
 * starts next. Setup grants storage permissions and attaches the routed fragment to a
 * FragmentActivity. Native graphics mode makes Bitmap drawing and PNG encoding produce real image
 * data.
 */
package com.zaltabex.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;
import com.xinlan.imageeditlibrary.editimage.ui.MyImageEditActivity;
import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.constants.SwitchConfig;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.activity.KoutuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressUpFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity hosting the fragment, shared by the helpers so results and starts are read from
     * it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestSupport.consent();
        // Storage permissions are granted before the fragment is attached.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/home/route/DRESS_UP_PAGE").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @After
    public void tearDown() {
        // KEY_JILI_VIDEO_AD is a static field that one test sets to true, so it is put back here
        // after every test.
        SwitchConfig.KEY_JILI_VIDEO_AD = false;
        TestSupport.reset();
    }

    private static void idle() {
        // Unlike idle(), idleFor also advances the looper clock by 300 ms, so tasks delayed within
        // that window run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Writes a 60x60 white PNG with a black square over x and y 20 to 39, which is far below the 5
     * MB limit.
     */
    private File photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 20; x < 40; x++) {
            for (int y = 20; y < 40; y++) {
                bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a tool, answers the photo picker with the file, returns what the tool started. */
    private Intent pick(int toolId, File photo) {
        host.findViewById(toolId).performClick();
        idle();
        ShadowActivity shadow = shadowOf(host);
        // Pops the picker request, which must be an ACTION_PICK.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // Answers that request with RESULT_OK and the file URI, as a gallery would.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // Skips any ACTION_PICK intents still queued on the application and returns the first
        // other start, or null when the tool started nothing.
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && Intent.ACTION_PICK.equals(next.getAction()));
        return next;
    }

    @Test
    public void beautyAndHairToolsOpenTheEditorOnTheirPanel() throws IOException {
        Intent filter = pick(R.id.mzlj, photo());
        assertEquals(MyImageEditActivity.class.getName(), filter.getComponent().getClassName());
        // The filter tool uses MODE_FILTER and the hair tool uses MODE_STICKERS; the FILE_PATH
        // extra must name a file that exists.
        assertEquals(EditCameraImageActivity.MODE_FILTER, filter.getIntExtra(EditCameraImageActivity.EDIT_TYPE, -1));
        assertTrue(new File(filter.getStringExtra(EditCameraImageActivity.FILE_PATH)).exists());

        Intent sticker = pick(R.id.hfx, photo());
        assertEquals(EditCameraImageActivity.MODE_STICKERS, sticker.getIntExtra(EditCameraImageActivity.EDIT_TYPE, -1));
    }

    @Test
    public void cartoonToolOpensRepairWithType1002UpTo5MB() throws IOException {
        // Even with this switch set to true, the cartoon tool must still go to the picker here and
        // then to the repair screen.
        SwitchConfig.KEY_JILI_VIDEO_AD = true;
        Intent repair = pick(R.id.mhlj, photo());
        assertEquals("com.zenvatro.moduleimagerepair.activity.ImageRepairActivity", repair.getComponent().getClassName());
        assertEquals(1002, repair.getIntExtra("type", 0));

        File big = new File(app.getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            // Writes 5*1024*1024+1 = 5242881 bytes, one byte over the limit, so pick returns null
            // and the size toast appears.
            out.write(new byte[5 * 1024 * 1024 + 1]);
        }
        assertNull(pick(R.id.mhlj, big));
        assertEquals("选择的图片不能大于5MB！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartoonToolOffersTheAdWhenAdsAreOn() {
        // With adStatus stored as true, a tap shows CommonTipsDialog. Choosing "观看广告" closes it,
        // while on a second tap choosing "开通会员" leads on to the picker request.
        MmkvUtils.save(ConfigConstants.MMKVKEY.adStatus.name(), true);
        host.findViewById(R.id.mhlj).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonTipsDialog);

        TestSupport.find(dialog.getWindow().getDecorView(), "观看广告").performClick();
        idle();
        assertFalse(dialog.isShowing());

        host.findViewById(R.id.mhlj).performClick();
        TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通会员").performClick();
        idle();
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cutOutToolOpensTheCutOutScreenWithThePhoto() throws IOException {
        // The cut-out tool starts KoutuActivity with a "path" extra that names an existing file.
        Intent started = pick(R.id.yjkt, photo());
        assertEquals(KoutuActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(new File(started.getStringExtra("path")).exists());
    }
}
