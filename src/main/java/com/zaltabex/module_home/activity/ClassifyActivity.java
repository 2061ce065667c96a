/*
 * Shows four category pages in a ViewPager driven by a custom TabLayout. Page 0 is a
 * HomeItemFragment and the others are ClassifyItemFragments, each given its tab title as the
 * "type" argument. initTab builds the tabs and fragments in one loop, so tab i and page i match,
 * then links tab selection and page swipes in both directions. The page to open comes from the
 * "position" extra, default 0, and is applied after layout.
 */
package com.zaltabex.module_home.activity;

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
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.databinding.ActivityClassifyBinding;
import com.zaltabex.module_home.fragment.ClassifyItemFragment;
import com.zaltabex.module_home.fragment.HomeItemFragment;
import com.zenvatro.lsx_ui_lib.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity {
    private ActivityClassifyBinding binding;
    /**
     * Index of the tab to open first, read from the "position" extra; it must be between 0 and 3
     * to name one of the four tabs.
     */
    private int currentPosition;
    /**
     * Tab titles in display order. They are filled at the start of initTab because getTabView
     * reads them while the tabs are created.
     */
    private List<String> titleList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this, "#FFF5F5");
        binding = ActivityClassifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        currentPosition=getIntent().getIntExtra("position",0);
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void initTab() {
        titleList = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        titleList.add("最新推荐");
        titleList.add("韩系妆");
        titleList.add("日系妆");
        titleList.add("欧美妆");
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);
            binding.tabLayout.addTab(tab);

            // Only the first tab uses HomeItemFragment; titles from index 1 on go to
            // ClassifyItemFragment.
            if (i==0){
                HomeItemFragment homeItemFragment = new HomeItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type",titleList.get(i));
                homeItemFragment.setArguments(bundle);
                list.add(homeItemFragment);
            }else {
                ClassifyItemFragment classifyItemFragment = new ClassifyItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type",titleList.get(i));
                classifyItemFragment.setArguments(bundle);
                list.add(classifyItemFragment);
            }
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state.
        DefaultViewPagerAdapter adapter = new DefaultViewPagerAdapter(getSupportFragmentManager(), titleList, list, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(adapter);
        // A tab tap restyles the tab and moves the pager. The page listener below does the
        // reverse, so swipes and taps keep both in step.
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
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Posted so it runs after the views are laid out. The tab is styled directly because at
        // position 0 the pager is already on that page, so no page change would select and style
        // it. For other positions, setCurrentItem triggers onPageSelected, which selects the tab.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                updateTabTextView(binding.tabLayout.getTabAt(currentPosition), true);
                binding.viewPager.setCurrentItem(currentPosition);
            }
        });

    }

    /**
     * Expects the tab's custom view to contain tv_tab and iv_tab. The unselected colour is the
     * same gray with alpha 0x80, about half opacity, and the background image shows only when the
     * tab is selected.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView ivBg = tab.getCustomView().findViewById(R.id.iv_tab);
        tvTitle.setTextColor(Color.parseColor(isSelect ? "#4D4D4D" : "#804D4D4D"));
        ivBg.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates tab_home without a parent and labels it with the title at this index.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_home, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        tvTab.setText(titleList.get(position));
        return view;
    }
}
