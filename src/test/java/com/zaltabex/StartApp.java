/*
 * Walks the app's first screens and records them. It starts the local servers, builds
 * LauncherActivity, saves the consent dialog and confirms it, then builds the activity the
 * launcher started and saves each of three ViewPager pages. shot draws a view tree into a PNG and
 * prints the texts that collectTexts gathers from its visible views. The servers have to be up
 * before the launcher is built, and TestSupport.reset runs at the end.
 */
package com.zaltabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.module_host.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: launches the app from LauncherActivity as a new user would, with the
 * stand-in servers up, and saves each screen it reaches to target/screens/ with the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        TestSupport.startServers();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The consent dialog is the latest dialog shown during the launcher's setup.
        Dialog consent = ShadowDialog.getLatestDialog();
        shot(consent.getWindow().getDecorView(), "1-launcher-consent");
        consent.findViewById(R.id.tvPrivacyConfirm).performClick();
        // Confirming consent makes the launcher finish; the wait allows up to 10 s for that.
        TestSupport.idleUntil(launcher::isFinishing);

        // Robolectric records a started activity without creating it, so the intent is taken from
        // the application's queue and the activity is built from it by hand.
        Intent main = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity mainActivity = Robolectric.buildActivity(loadClass(main), main).setup().get();
        ViewPager pager = mainActivity.findViewById(R.id.viewPager);
        String[] pages = {"2-main-home", "3-main-dress-up", "4-main-clock-in"};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            // A condition that is already true makes idleUntil run the main looper exactly once,
            // letting the page change settle before the shot.
            TestSupport.idleUntil(() -> true);
            shot(mainActivity.getWindow().getDecorView(), pages[i]);
        }
        TestSupport.reset();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void shot(View root, String name) throws IOException {
        // The bitmap takes the root's laid-out size; Bitmap.createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; mkdirs creates target/screens
        // when it is missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + file + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is hidden or has no visible area on screen is skipped together with all of
        // its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are left out; the rest are appended in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
