/*
 * Tests the settings screen by tapping each row, launching the activity its intent names, and
 * checking that page's content. Starts are read from the application shadow after waiting for
 * them, so starts posted asynchronously are also caught. Feedback tests use the stub config server
 * from TestSupport. Account tests store flags through MmkvUtils and post EventBus events, while
 * the pay test stores a flag before opening the screen.
 */
package com.zaltabex.module_home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.constants.ConfigConstants.MMKVKEY;
import com.zaltabex.libbasecoreui.ui.AboutUsActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.FeedBackActivity;
import com.zaltabex.libbasecoreui.ui.PrivacySettingActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.module_home.R;
import com.zaltabex.stubs.server.ConfigServer;
import com.zaltabex.stubs.usermodule.LoginActivity;
import com.zaltabex.stubs.usermodule.OpenVipActivity;
import com.zaltabex.stubs.usermodule.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.consent();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Each call builds a fresh activity through the full setup lifecycle, so values stored
     * beforehand are read at creation time.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The start may be posted, so this idles until peekNextStartedActivity, which does not
     * consume, sees one, and then pops it. Reading from the application shadow catches starts made
     * by any activity.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestSupport.idleUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /**
     * The target class is asserted first, so a wrong route fails with a clear class mismatch. The
     * activity is then built from that same intent so its extras reach it.
     */
    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The loaded URL must be the config_server_url string followed by the path, for example that
     * base plus "privacy.html".
     */
    private static void assertWebPage(PrivacyWebActivity web, String title, String path) {
        assertEquals(title, ((MyActionBar) web.findViewById(R.id.myActionBar)).getTitle());
        assertEquals(web.getString(R.string.config_server_url) + path,
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void privacySettings_routedPageOpensPrivacyPolicy() {
        // Two hops: the settings row opens PrivacySettingActivity, and its tvContent opens the
        // policy page.
        PrivacySettingActivity page = launch(PrivacySettingActivity.class, click(open(), R.id.yszc));
        assertWebPage(launch(PrivacyWebActivity.class, click(page, R.id.tvContent)), "隐私政策", "privacy.html");
    }

    @Test
    public void userAgreement_opensAgreementPage() {
        assertWebPage(launch(PrivacyWebActivity.class, click(open(), R.id.yhxy)), "用户协议", "agreement.html");
    }

    @Test
    public void aboutUs_showsAppNameAndVersion() {
        AboutUsActivity page = launch(AboutUsActivity.class, click(open(), R.id.gywm));
        // The name and version must appear on two lines joined by a single newline.
        assertEquals("美妆小技巧\nV1.0", text(page, R.id.tvContent));
    }

    @Test
    public void customerService_showsContactText() {
        CustomerServiceActivity page = launch(CustomerServiceActivity.class, click(open(), R.id.lxkf));
        assertEquals(page.getString(R.string.customer_service_text), text(page, R.id.tvContent));
    }

    @Test
    public void clearCache_toasts() {
        open().findViewById(R.id.qlhc).performClick();
        // The toast may come from posted work, so the test waits until one exists and then reads
        // its text from the android.R.id.message view.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("清理成功", message.getText().toString());
    }

    @Test
    public void feedback_emptyRefused_textAcceptedByConfigServer() {
        // Only this test starts the servers; the unreachable case below stops the config server
        // instead.
        TestSupport.startServers();
        FeedBackActivity page = launch(FeedBackActivity.class, click(open(), R.id.yjfk));
        View field = page.findViewById(R.id.etContent);
        // The bottom edge of the input field must lie within the decor view's height, which means
        // the field is fully on screen vertically.
        int[] at = new int[2];
        field.getLocationInWindow(at);
        assertTrue(at[1] + field.getHeight() <= page.getWindow().getDecorView().getHeight());
        ((EditText) field).setText("  ");
        // Whitespace-only text counts as empty: the refusal toast appears and the page stays open.
        page.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.etContent)).setText("希望多一些眼妆教程");
        page.findViewById(R.id.btnSubmit).performClick();
        // Once the page finishes, the success toast must be the latest toast and the stub server
        // must have recorded the text.
        TestSupport.idleUntil(page::isFinishing);
        assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
        assertTrue(ConfigServer.feedback().contains("希望多一些眼妆教程"));
    }

    @Test
    public void feedback_serverUnreachable_staysOpen() {
        // With the config server down, submitting shows the failure toast and the page must not
        // finish.
        TestSupport.stopConfigServer();
        FeedBackActivity page = launch(FeedBackActivity.class, click(open(), R.id.yjfk));
        ((EditText) page.findViewById(R.id.etContent)).setText("无法连接");
        page.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idleUntil(() -> "提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void label_followsAccountEvents_andAvatarRoutesFollowLogin() {
        SettingActivity activity = open();
        // While logged out, both ivVip and ivTx route to LoginActivity.
        assertEquals("未登录", text(activity, R.id.tvName));
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.ivVip).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.ivTx).getComponent().getClassName());

        // The flag flips before each of the five events, so the expected states run true, false,
        // true, false, true. The label is read right after post with no idle, so it must change
        // during delivery. The loop ends logged in, which is why ivVip and ivTx then route to
        // OpenVipActivity and UserInfoActivity.
        boolean login = false;
        for (int code : new int[]{EventBusConstants.REGISTER_SUCCESS, EventBusConstants.LOGIN_OUT,
                EventBusConstants.LOGIN_SUCCESS, EventBusConstants.DELETE_USER, EventBusConstants.UPDATE_USER_INFO}) {
            login = !login;
            MmkvUtils.save(MMKVKEY.isLogin.name(), login);
            EventBus.getDefault().post(new EventEntity(code));
            assertEquals(login ? "用户中心" : "未登录", text(activity, R.id.tvName));
        }
        assertEquals(OpenVipActivity.class.getName(), click(activity, R.id.ivVip).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), click(activity, R.id.ivTx).getComponent().getClassName());
    }

    @Test
    public void vipNameAndAvatar_followPaySwitch() {
        // payStatus is stored before each open, so each state gets its own activity. When it is
        // off, the VIP icon and name are GONE but the avatar is INVISIBLE, which keeps its layout
        // space.
        MmkvUtils.save(MMKVKEY.payStatus.name(), true);
        SettingActivity on = open();
        assertEquals(View.VISIBLE, on.findViewById(R.id.ivVip).getVisibility());
        assertEquals(View.VISIBLE, on.findViewById(R.id.tvName).getVisibility());
        assertEquals(View.VISIBLE, on.findViewById(R.id.ivTx).getVisibility());

        MmkvUtils.save(MMKVKEY.payStatus.name(), false);
        SettingActivity off = open();
        assertEquals(View.GONE, off.findViewById(R.id.ivVip).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.tvName).getVisibility());
        assertEquals(View.INVISIBLE, off.findViewById(R.id.ivTx).getVisibility());
    }
}
