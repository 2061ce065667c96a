package com.zaltabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.stubs.server.ConfigServer;
import com.zaltabex.stubs.server.ImageApiServer;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until done holds, giving background work up to 10 s. */
    public static void idleUntil(BooleanSupplier done) {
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
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void startServers() {
        ConfigServer.start(port(R.string.config_server_url));
        ImageApiServer.start(port(R.string.image_api_url));
    }

    public static void stopConfigServer() {
        ConfigServer.stop();
    }

    /** Call in @After. The servers stop too: a test class in another sandbox loads its own copies. */
    public static void reset() {
        ARouter.getInstance().destroy();
        ConfigServer.setSwitches(true, true);
        ConfigServer.setLatestVersion(1, "1.0");
        ConfigServer.stop();
        ImageApiServer.stop();
    }

    private static int port(int setting) {
        return URI.create(RuntimeEnvironment.getApplication().getString(setting)).getPort();
    }
}
