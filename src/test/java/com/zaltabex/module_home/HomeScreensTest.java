/*
 * Robolectric tests drive the home module's screens through their real views and check what each
 * tap starts. The home page fragment comes from the router and is attached to a bare host
 * activity. Its lists are compared, title by title, with the items parsed from the bundled
 * hzds.json asset and filtered by kind. Taps are checked by popping the next intent the activity
 * started. TestSupport.consent runs before each test and TestSupport.reset runs after it.
 */
package com.zaltabex.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.libbasecoreui.widget.ProgressWebview;
import com.zaltabex.module_home.activity.ClassifyActivity;
import com.zaltabex.module_home.activity.SettingActivity;
import com.zaltabex.module_home.activity.WebUrlActivity;
import com.zaltabex.module_home.adapter.HomeItemAdapter;
import com.zaltabex.module_home.ban.HomeItemBean;
import com.zaltabex.module_home.fragment.HomeItemFragment;
import com.zaltabex.module_home.video.JZMediaIjk;
import com.zaltabex.module_home.video.VideoActivity;
import com.zenvatro.lsx_ui_lib.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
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
     * Runs the tasks already queued on the main looper, so fragment transactions and adapter
     * updates posted by the screens land before any view is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Parses the whole asset array, then keeps only beans whose kind_fst equals kind, in file
     * order. Beans with a null kind_fst are dropped because the comparison is made as
     * kind.equals(...). The result is the expected list order for a tab.
     */
    static List<HomeItemBean> assetItems(String kind) {
        List<HomeItemBean> all = GsonUtils.fromJson(HomeItemFragment.getFileText(ApplicationProvider.getApplicationContext(),
                "hzds.json", "utf-8"), new TypeToken<List<HomeItemBean>>() {}.getType());
        return all.stream().filter(b -> kind.equals(b.kind_fst)).collect(Collectors.toList());
    }

    /**
     * Lists are compared by field3 alone, so the asserts check titles and their order rather than
     * relying on HomeItemBean equality.
     */
    private static List<String> titles(List<HomeItemBean> beans) {
        return beans.stream().map(b -> b.field3).collect(Collectors.toList());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Assumes the page's list uses a HomeItemAdapter; any other adapter fails the cast.
     */
    private static List<HomeItemBean> shown(Fragment page) {
        return ((HomeItemAdapter) list(page).getAdapter()).getData();
    }

    /**
     * Matches on the "type" argument each page was created with. get() throws when no page
     * matches, and a fragment without arguments throws a NullPointerException, so either case
     * fails the test.
     */
    private static Fragment pageOf(List<Fragment> fragments, String type) {
        return fragments.stream().filter(f -> type.equals(f.getArguments().getString("type"))).findFirst().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so only rows
     * already on screen can be tapped. The video test scrolls before tapping for this reason.
     */
    private static void tapItem(Fragment page, int position) {
        list(page).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivRes).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes exactly one
     * start. The button loop below relies on this to read one intent per click.
     */
    private static Intent next(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homePageListsEachKindKeepsTabsAndPagerInStepAndOpensScreens() {
        // The "name" extra passed through the router must end up in HomePageFragment.name, which
        // the test asserts below.
        Fragment home = (Fragment) ARouter.getInstance().build("/home/route/HOME_PAGE")
                .withString("name", "首页").navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null. The following
        // idle lets the pager create its child pages.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();
        assertEquals("首页", ((HomePageFragment) home).name);

        View root = home.getView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        ViewPager pager = root.findViewById(R.id.viewPager);
        // One tab for each of the two kinds whose lists are checked next.
        assertEquals(2, tabs.getTabCount());
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        assertEquals(titles(assetItems("心得分享")), titles(shown(pageOf(pages, "心得分享"))));
        assertEquals(titles(assetItems("潮流推荐")), titles(shown(pageOf(pages, "潮流推荐"))));

        // Selection is checked in both directions: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        // Tapping row 1 must start VideoActivity with a parcelable "data" extra whose field3
        // equals that of asset item 1 of the same kind.
        tapItem(pageOf(pages, "心得分享"), 1);
        Intent video = next(host);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(assetItems("心得分享").get(1).field3, ((HomeItemBean) video.getParcelableExtra("data")).field3);

        // Each button's index becomes the "position" extra; for example, the third button,
        // R.id.rxz, must start ClassifyActivity with position 2.
        int[] buttons = {R.id.zxtj, R.id.hxz, R.id.rxz, R.id.omz};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).performClick();
            Intent classify = next(host);
            assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
            assertEquals(i, classify.getIntExtra("position", -1));
        }
        root.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void classifyStartsOnGivenTabListsArticlesAndOpensThem() {
        // Position 2 must open the pager on the third page and select the matching tab.
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(app, ClassifyActivity.class).putExtra("position", 2)).setup().get();
        idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());

        Fragment japanese = pageOf(activity.getSupportFragmentManager().getFragments(), "日系妆");
        // This tab's expected list comes from HomeItemBean.getHomeItemData, while the "最新推荐" tab
        // below is compared against the asset items.
        List<HomeItemBean> articles = HomeItemBean.getHomeItemData("日系妆");
        assertEquals(titles(articles), titles(shown(japanese)));
        tapItem(japanese, 0);
        Intent web = next(activity);
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        // The web intent carries the tab's type as its title and the tapped article's oss_file as
        // its url.
        assertEquals("日系妆", web.getStringExtra("title"));
        assertEquals(articles.get(0).oss_file, web.getStringExtra("url"));

        // The idle after selecting lets the pager attach page 0 before it is looked up by type.
        tabs.getTabAt(0).select();
        idle();
        Fragment latest = pageOf(activity.getSupportFragmentManager().getFragments(), "最新推荐");
        assertEquals(titles(assetItems("最新推荐")), titles(shown(latest)));
    }

    @Test
    public void webPageShowsTitleLoadsUrlWithProgressAndBackCloses() {
        String url = "https://mp.weixin.qq.com/s/FEx0DcdO2UDOkHQ9JhfhTQ";
        WebUrlActivity activity = Robolectric.buildActivity(WebUrlActivity.class, new Intent(app, WebUrlActivity.class)
                .putExtra("title", "日系妆").putExtra("url", url)).setup().get();
        MyActionBar bar = activity.findViewById(R.id.myActionBar);
        ProgressWebview web = activity.findViewById(R.id.webView);
        assertEquals("日系妆", bar.getTitle());
        // Robolectric's shadow WebView records the requested URL without fetching it.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Treats the first child of ProgressWebview as its progress bar.
        ProgressBar progress = (ProgressBar) web.getChildAt(0);
        // Calling the chrome client directly simulates loading. A value of 40 shows the bar at 40,
        // and 100 hides it with GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        ((ViewGroup) bar).getChildAt(0).performClick();
        // The action bar's first child works as the back control, and clicking it finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPlaysItemListsSameKindSwitchesAndReleasesOnPause() {
        // Item 0 of this kind is passed in; the list on the video screen must show every item of
        // the same kind.
        List<HomeItemBean> items = assetItems("潮流推荐");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("data", items.get(0))).setup();
        VideoActivity activity = controller.get();
        idle();
        Jzvd player = activity.findViewById(R.id.jzVideo);
        assertEquals(items.get(0).field3, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(items.get(0).oss_file, player.jzDataSource.getCurrentUrl());
        // The player uses JZMediaIjk as its media interface and registers itself as
        // Jzvd.CURRENT_JZVD.
        assertSame(JZMediaIjk.class, player.mediaInterface.getClass());
        assertSame(player, Jzvd.CURRENT_JZVD);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(titles(items), titles(((HomeItemAdapter) list.getAdapter()).getData()));
        // The scroll plus idle lays out row 2 so its view holder exists. Tapping a row here swaps
        // the title and URL in place instead of starting another activity.
        list.scrollToPosition(2);
        idle();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivRes).performClick();
        assertEquals(items.get(2).field3, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(items.get(2).oss_file, player.jzDataSource.getCurrentUrl());

        // Pausing clears Jzvd.CURRENT_JZVD. A new intent with item 1 then reuses the same
        // activity, keeps it running and makes the same player current again.
        controller.pause();
        assertEquals(null, Jzvd.CURRENT_JZVD);
        controller.newIntent(new Intent(app, VideoActivity.class).putExtra("data", items.get(1)));
        assertFalse(activity.isFinishing());
        assertSame(player, Jzvd.CURRENT_JZVD);
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
