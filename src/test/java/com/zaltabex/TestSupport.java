/*
 * Static helpers shared by the Robolectric tests. Tests call consent in @Before to save the
 * privacy flag and start the third-party SDKs, and reset in @After to tear down ARouter, put the
 * config server's switches and version back and stop both servers. idleUntil pumps the main looper
 * until a condition holds, find looks a view up by its label, and startServers starts the servers
 * on the ports taken from the app's URL string resources.
 */
package com.zaltabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.stubs.server.ConfigServer;
import com.zaltabex.stubs.server.ImageApiServer;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

public final class TestSupport {
    /**
     * The enum constant's name, used as the MmkvUtils key for the consent flag.
     */
    private static final String CONSENT = ConfigConstants.MMKVKEY.privacyDialogIsShow.name();

    private TestSupport() {
    }

    /** Runs the main looper until done holds, giving background work up to 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is wall-clock time, so the 20 ms sleeps count toward the 10 s; done is
        // checked after each idle pass, so a condition already true returns after one pass.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause gives threads outside the looper time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view under view whose text or content description is text. */
    public static View find(View view, String text) {
        // && binds tighter than ||, so a view matches when it is a TextView with exactly this
        // text, or when its content description equals text; String.valueOf turns a null
        // description into "null".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // Depth-first, in child order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void startServers() {
        // Each server listens on the port from the URL the app is configured with, so the app's
        // requests reach it.
        ConfigServer.start(port(R.string.config_server_url));
        ImageApiServer.start(port(R.string.image_api_url));
    }

    public static void stopConfigServer() {
        ConfigServer.stop();
    }

    /** The user has agreed to the privacy dialog, so the third-party SDKs run. */
    public static void consent() {
        MmkvUtils.save(CONSENT, true);
        // The flag is saved before initThirdSdk runs.
        BaseApplication.getApplication().initThirdSdk();
    }

    /** Call in @After. The servers stop too: a test class in another sandbox loads its own copies. */
    public static void reset() {
        // ARouter is destroyed only when the consent flag is set.
        if ((boolean) MmkvUtils.get(CONSENT, false)) {
            ARouter.getInstance().destroy();
        }
        // Puts the config server back to both switches on and version 1 "1.0" before stopping it.
        ConfigServer.setSwitches(true, true);
        ConfigServer.setLatestVersion(1, "1.0");
        ConfigServer.stop();
        ImageApiServer.stop();
    }

    private static int port(int setting) {
        // URI.getPort returns -1 when the URL names no port.
        return URI.create(RuntimeEnvironment.getApplication().getString(setting)).getPort();
    }
}
