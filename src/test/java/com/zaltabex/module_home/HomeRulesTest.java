/*
 * Checks two home-module rules. HomeItemAdapter must pick an item's image from its category name
 * and position, and show none for an unknown category. PublicFunction.checkCanUsedByPosition must
 * pass when pay is off or the user is a VIP, and otherwise return false and start LoginActivity or
 * OpenVipActivity depending on the isLogin flag. The flags are MmkvUtils values that the test sets
 * one by one; consent and reset surround each test.
 */
package com.zaltabex.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.constants.ConfigConstants.MMKVKEY;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_home.adapter.HomeItemAdapter;
import com.zaltabex.module_home.ban.HomeItemBean;
import com.zaltabex.stubs.usermodule.LoginActivity;
import com.zaltabex.stubs.usermodule.OpenVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestSupport.consent();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Builds position + 1 beans of one kind, binds only the last row into a holder created with a
     * bare FrameLayout parent, and returns the resource id the shadow recorded for the row's
     * drawable, or null when there is none.
     */
    private static Integer imageAt(String kind, int position) {
        List<HomeItemBean> beans = new ArrayList<>();
        for (int i = 0; i <= position; i++) beans.add(new HomeItemBean(kind, "t" + i, "", 0));
        HomeItemAdapter adapter = new HomeItemAdapter();
        adapter.setData(beans);
        HomeItemAdapter.MyViewHolder holder = adapter.onCreateViewHolder(
                new FrameLayout(ApplicationProvider.getApplicationContext()), 0);
        adapter.onBindViewHolder(holder, position);
        ImageView image = holder.itemView.findViewById(R.id.ivRes);
        return image.getDrawable() == null ? null : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adapterCyclesTheImagesOfTheItemsCategory() {
        // Later positions map back to low-numbered images, as position 7 of the first category
        // here expects image 2.
        assertEquals(R.mipmap.bg_img_xdth_2, (int) imageAt("心得分享", 7));
        assertEquals(R.mipmap.bg_img_cltj_6, (int) imageAt("潮流推荐", 5));
        assertEquals(R.mipmap.bg_img_zxtj_1, (int) imageAt("最新推荐", 4));
        assertEquals(R.mipmap.bg_img_hxz_2, (int) imageAt("韩系妆", 5));
        assertEquals(R.mipmap.bg_img_rxz_4, (int) imageAt("日系妆", 3));
        assertEquals(R.mipmap.bg_img_omz_1, (int) imageAt("欧美妆", 3));
        // An unknown category leaves the image view without a drawable.
        assertNull(imageAt("其他", 0));
    }

    @Test
    public void gatePassesWhenPayIsOffOrVipAndOtherwiseSendsToLoginOrVip() {
        // With no flags saved, the gate passes and starts nothing; getNextStartedActivity consumes
        // each intent it returns, so every check sees only what the call just before it started.
        assertTrue(PublicFunction.checkCanUsedByPosition(1, true));
        assertNull(shadowOf(app).getNextStartedActivity());

        MmkvUtils.save(MMKVKEY.payStatus.name(), true);
        // Pay on and not logged in: the gate fails and sends the user to LoginActivity.
        assertFalse(PublicFunction.checkCanUsedByPosition(1, true));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MmkvUtils.save(MMKVKEY.isLogin.name(), true);
        // Logged in but not a VIP: the gate fails and opens OpenVipActivity instead.
        assertFalse(PublicFunction.checkCanUsedByPosition(1, true));
        assertEquals(OpenVipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MmkvUtils.save(MMKVKEY.isVip.name(), true);
        // With the VIP flag set, the gate passes again even though pay is still on.
        assertTrue(PublicFunction.checkCanUsedByPosition(1, true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
