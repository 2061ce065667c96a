/*
 * Tests the clock-in diary: entries go straight into DiaryDbManager, then ClockInListActivity,
 * AddDiaryActivity and ClockInFragment are built and driven. The list activity has
 * ClockInItemFragment pages told apart by their "index" argument; the assertions treat index 0 as
 * the month list and index 1 as today's list. Adding a diary goes through an ACTION_PICK result
 * and a UCrop crop before publishing, and deleting goes through a MessageDialogFragment after a
 * long press. freshDb clears the manager's singleton before each test, and tearDown resets the
 * shared state.
 */
package com.zaltabex.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.entity.db.ClockInEntity;
import com.zaltabex.libbasecoreui.manager.DiaryDbManager;
import com.zaltabex.libbasecoreui.utils.TimeUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.module_home.activity.AddDiaryActivity;
import com.zaltabex.module_home.activity.ClockInListActivity;
import com.zaltabex.module_home.dialogfragment.MessageDialogFragment;
import com.zaltabex.module_home.fragment.ClockInFragment;
import com.zaltabex.module_home.fragment.ClockInItemFragment;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockInDiaryTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance, so a test's saved entries and expected strings all use the same
     * moment.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void freshDb() throws Exception {
        TestSupport.consent();
        // Sets the private static instance to null by reflection so the next getInstance builds a
        // fresh manager for this test.
        Field f = DiaryDbManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static DiaryDbManager db() {
        return DiaryDbManager.getInstance();
    }

    /**
     * create_time, date, day and month all come from one time, so the entry sorts and groups by
     * that moment; photos is a fixed one-element JSON array.
     */
    private static ClockInEntity save(String content, long time) {
        ClockInEntity e = new ClockInEntity();
        e.setContent(content);
        e.setPhotos("[\"/sdcard/a.jpg\"]");
        e.setCreate_time(time);
        e.setDate(time);
        e.setDay(TimeUtils.dateString(time));
        e.setMonth(TimeUtils.dateMonthString(time));
        db().saveClockInEntity(e);
        return e;
    }

    private static View page(FragmentActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches a page by its "index" argument, not by its place in the fragment manager's
            // list.
            if (f instanceof ClockInItemFragment && f.requireArguments().getInt("index") == index) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static RecyclerView list(FragmentActivity a, int index) {
        return page(a, index).findViewById(R.id.recyclerView);
    }

    private static int count(FragmentActivity a, int index) {
        RecyclerView rv = list(a, index);
        // A hidden RecyclerView counts as zero entries, since the page then shows its empty state.
        return rv.getVisibility() == View.VISIBLE ? rv.getAdapter().getItemCount() : 0;
    }

    private AddDiaryActivity publish(AddDiaryActivity add, String text) {
        ((EditText) add.findViewById(R.id.etContent)).setText(text);
        add.findViewById(R.id.tvFb).performClick();
        return add;
    }

    @Test
    public void clockInPageOpensListOfMonthAndToday() {
        // Forty days back always lies in an earlier month; two days back may or may not, which the
        // month count below allows for.
        save("上个月的妆", now - 40 * DAY);
        save("前天的妆", now - 2 * DAY);
        save("今天早些的妆", now - 1000);
        save("今天的妆", now);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClockInFragment()).commitNow();
        host.findViewById(R.id.tvJr).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClockInListActivity.class.getName(), intent.getComponent().getClassName());

        ClockInListActivity a = Robolectric.buildActivity(ClockInListActivity.class, intent).setup().get();
        // Both of today's entries must show on page 1 within 10 s.
        TestSupport.idleUntil(() -> count(a, 1) == 2);
        assertEquals(TimeUtils.dateChineseString(now), ((TextView) a.findViewById(R.id.tvDate)).getText().toString());
        boolean sameMonth = TimeUtils.dateMonthString(now - 2 * DAY).equals(TimeUtils.dateMonthString(now));
        // On the 1st or 2nd of a month, now - 2 * DAY falls in the month before, so the month page
        // holds 2 entries instead of 3.
        assertEquals(sameMonth ? 3 : 2, count(a, 0));
        RecyclerView month = list(a, 0);
        // 1000 and 2000 carry no mode bits, so they act as UNSPECIFIED specs; the layout pass
        // creates the child rows read below.
        month.measure(1000, 2000);
        month.layout(0, 0, 1000, 2000);
        View row = month.getChildAt(0);
        // The newest entry comes first: "now" before "now - 1000".
        assertEquals("今天的妆", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("今天早些的妆", ((TextView) month.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
        assertEquals(TimeUtils.getDetailTime(now), ((TextView) row.findViewById(R.id.tvDate)).getText().toString());

        ViewGroup calendar = a.findViewById(R.id.monthCalendar);
        assertEquals(2, calendar.getChildCount());
        LocalDate date = new LocalDate();
        // Joda numbers days 1 (Monday) to 7 (Sunday); % 7 turns Sunday into 0, so other is
        // tomorrow's column counted from Sunday, wrapping Saturday (6) to 0. On a Wednesday (3),
        // other is 4.
        int other = (date.getDayOfWeek() % 7 + 1) % 7;
        ((ViewGroup) calendar.getChildAt(1)).getChildAt(other).performClick();
        // Goes back to the week's Sunday and forward by other: Wednesday minus 3 is Sunday, plus 4
        // is Thursday; on a Saturday, minus 6 and plus 0 gives that week's Sunday.
        LocalDate picked = date.minusDays(date.getDayOfWeek() % 7).plusDays(other);
        // Picking a day other than today makes the title show the picked day's year and month.
        assertEquals(picked.getYear() + "年" + picked.getMonthOfYear() + "月",
                ((TextView) a.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void addPicksCropsAndSavesThenListsReload() throws Exception {
        // Storage permission is granted up front, before the photo button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClockInListActivity listActivity = Robolectric.buildActivity(ClockInListActivity.class).setup().get();
        // With an empty database, the month page must show its no-data view.
        TestSupport.idleUntil(() -> page(listActivity, 0).findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        ((MyActionBar) listActivity.findViewById(R.id.myActionBar)).getChildAt(2).performClick();
        Intent addIntent = shadowOf(listActivity).getNextStartedActivity();
        assertEquals(AddDiaryActivity.class.getName(), addIntent.getComponent().getClassName());
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class, addIntent).setup().get();

        add.findViewById(R.id.ivZp).performClick();
        IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File src = new File(app.getCacheDir(), "src.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the 400x300 PNG as the pick result; the idle lets the activity react by starting
        // the crop.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        shadowOf(Looper.getMainLooper()).idle();

        IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) cropActivity.findViewById(android.R.id.content)).getChildAt(0);
        // The crop screen's first control must end UCrop with RESULT_OK and a 400x200 image: the
        // full 400 px width at half its length.
        root.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        Intent result = shadowOf(cropActivity).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
        assertEquals(400, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // Delivers the crop result, so the cropped file's path becomes the diary's photo.
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_OK, result);

        publish(add, "新的日记");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The entry is stored under today's day string.
        List<ClockInEntity> saved = db().getClockInDiaryData(TimeUtils.dateString(System.currentTimeMillis()));
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getPhotos().contains(UCrop.getOutput(result).getPath()));
        // The open list activity must reload to show the one new entry on both pages.
        TestSupport.idleUntil(() -> count(listActivity, 0) == 1 && count(listActivity, 1) == 1);
    }

    @Test
    public void editReplacesEntryWithCurrentTime() {
        ClockInEntity old = save("旧内容", now - 2 * DAY);
        // Passing the entity as "data" opens the form in edit mode with its text filled in.
        Intent intent = new Intent(app, AddDiaryActivity.class).putExtra("data", old);
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class, intent).setup().get();
        assertEquals("旧内容", ((EditText) add.findViewById(R.id.etContent)).getText().toString());
        publish(add, "改过的内容");
        // The edit removes the entry from its old day and stores it under today with the new text,
        // the same photos and a create_time no earlier than now.
        assertTrue(db().getClockInDiaryData(TimeUtils.dateString(now - 2 * DAY)).isEmpty());
        List<ClockInEntity> today = db().getClockInDiaryData(TimeUtils.dateString(System.currentTimeMillis()));
        assertEquals(1, today.size());
        assertEquals("改过的内容", today.get(0).getContent());
        assertEquals(old.getPhotos(), today.get(0).getPhotos());
        assertTrue(today.get(0).getCreate_time() >= now);
    }

    @Test
    public void longPressConfirmsDeleteAndShowsEmptyState() {
        save("要删的", now);
        ClockInListActivity a = Robolectric.buildActivity(ClockInListActivity.class).setup().get();
        TestSupport.idleUntil(() -> count(a, 1) == 1);
        RecyclerView rv = list(a, 1);
        rv.measure(1000, 2000);
        rv.layout(0, 0, 1000, 2000);

        View item = rv.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down, one second of looper time, then up: long enough for a long press; after Cancel in
        // the dialog, no activity may start and the entry stays.
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        dialogButton(a, R.id.tv_cancel).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, db().getClockInDiaryData(TimeUtils.dateString(now)).size());

        // A second long press, this time confirmed, deletes the entry and empties both pages.
        rv.getChildAt(0).performLongClick();
        dialogButton(a, R.id.tv_determine).performClick();
        assertTrue(db().getClockInDiaryData(TimeUtils.dateString(now)).isEmpty());
        TestSupport.idleUntil(() -> page(a, 1).findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE
                && page(a, 0).findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a, 1).getVisibility());
    }

    /**
     * Idles first so the dialog's pending show runs, then looks for an added MessageDialogFragment
     * in each top-level fragment's child manager.
     */
    private static View dialogButton(FragmentActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MessageDialogFragment && child.isAdded()) {
                    return child.requireView().findViewById(id);
                }
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void saveNeedsTextThenPhoto() {
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class).setup().get();
        // Whitespace-only text is rejected first; text without a photo is rejected next, and
        // nothing is saved or closed.
        publish(add, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        publish(add, "只有文字");
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(db().getClockInDiaryData(TimeUtils.dateString(now)).isEmpty());
    }
}
