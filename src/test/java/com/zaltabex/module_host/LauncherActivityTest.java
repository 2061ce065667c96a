/*
 * Tests the launcher's consent flow. On first launch a privacy dialog appears; agreeing stores the
 * consent flag, then the launcher fetches switches from the stub config server, starts
 * MainActivity and finishes. Refusing finishes without storing consent or starting anything.
 * Unlike the other tests, setUp does not grant consent; it only starts the servers.
 */
package com.zaltabex.module_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.widget.PrivacyAgreementDialog;
import com.zaltabex.stubs.server.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The MMKV key under which consent is stored and read.
     */
    private static final String CONSENT = ConfigConstants.MMKVKEY.privacyDialogIsShow.name();

    @Before
    public void setUp() {
        TestSupport.startServers();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunch_agreeStoresConsentFetchesSwitchesAndOpensMainRoute() {
        // In these tests the first argument ends up as the ad status and the second as the pay
        // status: (true, false) gives ad on and pay off here, and (false, true) gives the reverse
        // below.
        ConfigServer.setSwitches(true, false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        PrivacyAgreementDialog dialog = (PrivacyAgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tvPrivacyTitle)).getText().toString());
        String content = ((TextView) dialog.findViewById(R.id.tvPrivacyContent)).getText().toString();
        // The dialog text must contain both the company and app name constants.
        assertTrue(content.contains(AppConfigInfo.APP_COMPANY) && content.contains(AppConfigInfo.APP_NAME));
        assertEquals("拒绝并退出", ((TextView) dialog.findViewById(R.id.tvPrivacyCancel)).getText().toString());

        dialog.findViewById(R.id.tvPrivacyConfirm).performClick();
        // Consent is stored as soon as the confirm button is clicked, before any idling.
        assertTrue((boolean) MmkvUtils.get(CONSENT, false));
        TestSupport.idleUntil(launcher::isFinishing);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SwitchKeyUtils.getAdStatus());
        assertFalse(SwitchKeyUtils.getPayStatus());
        // The asserted id must match what the stub config server supplies for index 0.
        assertEquals("947100001", SwitchKeyUtils.getInteractionId(0));
    }

    @Test
    public void refusingConsent_closesLauncherWithoutStoringIt() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.tvPrivacyCancel).performClick();

        assertTrue(launcher.isFinishing());
        assertFalse((boolean) MmkvUtils.get(CONSENT, false));
        // Nothing may be started after refusing.
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunch_skipsDialogAndStoresAdSwitchOff() {
        MmkvUtils.save(CONSENT, true);
        // Application.onCreate is run again after consent is stored, so app startup sees it the
        // way it would on a later launch.
        RuntimeEnvironment.getApplication().onCreate();
        ConfigServer.setSwitches(false, true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.idleUntil(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SwitchKeyUtils.getAdStatus());
        assertTrue(SwitchKeyUtils.getPayStatus());
    }

    @Test
    public void switchServerDown_stillOpensMainWithoutSwitches() {
        MmkvUtils.save(CONSENT, true);
        RuntimeEnvironment.getApplication().onCreate();
        // With the config server stopped, the launcher must still open MainActivity, and the ad
        // status reads false.
        TestSupport.stopConfigServer();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        TestSupport.idleUntil(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SwitchKeyUtils.getAdStatus());
    }
}
