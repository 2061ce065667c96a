/*
 * Lists clock-in diary entries on two pages, below a one-row week calendar. Each page is a
 * ClockInItemFragment that receives its tab index as the "index" argument. The header first shows
 * today's date, then the year and month of wherever the calendar moves. The action bar's right
 * icon opens AddDiaryActivity, gated by PublicFunction.checkCanUsedByPosition. Paired listeners
 * keep tabs and pages in step, and the first tab is styled as selected by hand before those
 * listeners are attached.
 */
package com.zaltabex.module_home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.libbasecoreui.adapter.DefaultViewPagerAdapter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.listener.OnBaseClick;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.TimeUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.databinding.ActivityClockInListBinding;
import com.zaltabex.module_home.fragment.ClockInItemFragment;
import com.zenvatro.lsx_ui_lib.TabLayout;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class ClockInListActivity extends BaseActivity {
  private ActivityClockInListBinding binding;
  private List<String> titleList;
  /**
   * Fragments in tab order; entry i here is both page i and tab i.
   */
  private List<Fragment> fragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this, "#FFF5F5");
        binding = ActivityClockInListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.myActionBar.setRightIconClick(new OnBaseClick<Integer>() {
            @Override
            public void onClick(Integer integer) {
                // The editor opens only when checkCanUsedByPosition(3, true) returns true;
                // otherwise the tap does nothing in this class.
                if (PublicFunction.checkCanUsedByPosition(3, true)){
                    startActivity(new Intent(ClockInListActivity.this, AddDiaryActivity.class));
                }
            }
        });
        binding.tvDate.setText(TimeUtils.dateChineseString(System.currentTimeMillis()));
        // Single-check mode with a default check keeps one day selected, and WEEK state shows a
        // single row of days.
        binding.monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        binding.monthCalendar.setCalendarState(CalendarState.WEEK);
        initTab();
        binding.monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // Replaces the initial full date with just the year and month numbers as passed
                // in, without zero padding; the day in localDate is not shown.
                binding.tvDate.setText(year+"年"+month+"月");
            }
        });

    }
    private void initTab() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("今天");
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);
            binding.tabLayout.addTab(tab);
            ClockInItemFragment clockInItemFragment = new ClockInItemFragment();
            Bundle bundle = new Bundle();
            // Index 0 or 1 tells each fragment which tab it belongs to; what it loads for each
            // index is decided inside ClockInItemFragment.
            bundle.putInt("index",i);
            clockInItemFragment.setArguments(bundle);
            fragmentList.add(clockInItemFragment);
        }
        DefaultViewPagerAdapter adapter = new DefaultViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(adapter);

        // The pager starts on page 0 and the tab listener is added only afterwards, so the first
        // tab has to be styled here to look selected.
        updateTabTextView(binding.tabLayout.getTabAt(0), true);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab for a swiped page fires onTabSelected, which restyles the tab
                // and points the pager at the page it already shows.
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    /**
     * Selected tabs get opaque gray text and a visible background image; unselected ones get the
     * same gray at half opacity and a hidden image.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView ivBg = tab.getCustomView().findViewById(R.id.iv_tab);
        tvTitle.setTextColor(Color.parseColor(isSelect ? "#4D4D4D" : "#804D4D4D"));
        ivBg.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    private View getTabView(int position) {
        // Uses tab_clock_in, whose views must include tv_tab and iv_tab for updateTabTextView to
        // find them.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_clock_in, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        tvTab.setText(titleList.get(position));
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
