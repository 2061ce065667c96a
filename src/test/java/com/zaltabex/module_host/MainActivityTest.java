/*
 * Tests the main activity: a pager holding three routed fragments kept in step with the bottom
 * bar, and an update prompt that appears only when the stub config server offers a newer version.
 * Setup grants consent and starts the servers before each test.
 */
package com.zaltabex.module_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.adapter.DefaultViewPagerAdapter;
import com.zaltabex.module_home.HomePageFragment;
import com.zaltabex.module_home.fragment.ClockInFragment;
import com.zaltabex.module_home.fragment.DressUpFragment;
import com.zaltabex.module_host.databinding.ActivityMainBinding;
import com.zaltabex.stubs.server.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.consent();
        TestSupport.startServers();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void mainScreen_showsRoutedPagesDrivenByBottomBar() {
        // The test reads the activity's binding field directly to reach the pager and the bottom
        // bar.
        ActivityMainBinding binding = Robolectric.buildActivity(MainActivity.class).setup().get().binding;

        DefaultViewPagerAdapter adapter = (DefaultViewPagerAdapter) binding.viewPager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof HomePageFragment);
        assertTrue(adapter.getItem(1) instanceof DressUpFragment);
        assertTrue(adapter.getItem(2) instanceof ClockInFragment);
        // Selection is kept in step both ways: tapping bar child 2 moves the pager to 2, and
        // setting the pager to 1 selects child 1 and deselects child 2.
        assertTrue(binding.bbl.getChildAt(0).isSelected());

        binding.bbl.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, binding.viewPager.getCurrentItem());
        assertTrue(binding.bbl.getChildAt(2).isSelected());

        binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.bbl.getChildAt(1).isSelected());
        assertFalse(binding.bbl.getChildAt(2).isSelected());
    }

    @Test
    public void updatePrompt_onlyWhenServerOffersNewerVersion() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Absence cannot be awaited, so the test idles 20 times with 50 ms sleeps, about one
        // second, to let the startup update check finish before asserting that no alert is shown.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(latestAlert());

        // Once the server offers version 2 ("1.1"), calling checkAppUpdate again must show the
        // alert.
        ConfigServer.setLatestVersion(2, "1.1");
        activity.checkAppUpdate();
        TestSupport.idleUntil(() -> latestAlert() != null);
        assertTrue(latestAlert().isShowing());
    }

    /**
     * Returns the latest dialog only when it is an AlertDialog, so any other kind of dialog counts
     * as no alert.
     */
    private static AlertDialog latestAlert() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }
}
