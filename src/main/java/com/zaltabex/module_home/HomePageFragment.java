/*
 * Builds a home screen fragment with a two-tab custom TabLayout above a ViewPager of
 * HomeItemFragment pages, plus four category buttons and a settings icon that open other
 * activities. createViewModel and createViewBinding supply the model and the inflated binding used
 * by initView and initData. initView attaches the click listeners, and initData builds the tabs
 * and pages. Tab selection and page swipes drive each other: selecting a tab moves the pager, and
 * a page change selects its tab, whose listener restyles it.
 */
package com.zaltabex.module_home;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.zaltabex.libbasecoreui.adapter.DefaultViewPagerAdapter;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.activity.ClassifyActivity;
import com.zaltabex.module_home.activity.SettingActivity;
import com.zaltabex.module_home.databinding.FragmentHomePageBinding;
import com.zaltabex.module_home.fragment.HomeItemFragment;
import com.zaltabex.module_home.model.HomePageModel;
import com.zenvatro.lsx_ui_lib.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/route/HOME_PAGE")
public class HomePageFragment extends BaseViewModelFragment2<HomePageModel, FragmentHomePageBinding> implements View.OnClickListener {

    /**
     * Marked for ARouter field injection; its only use here is the log line in initView.
     */
    @Autowired
    String name;

    /**
     * Tab titles, also passed to each page as its "type" argument; getTabView reads it, so both
     * titles are added before the loop that calls it.
     */
    private  List<String> titleList;
    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentHomePageBinding createViewBinding() {
        return FragmentHomePageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        LogUtils.d("接收到的参数："+ name);
        binding.zxtj.setOnClickListener(this);
        binding.hxz.setOnClickListener(this);
        binding.rxz.setOnClickListener(this);
        binding.omz.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initTab();
    }

    private void initTab() {
        titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titleList.add("心得分享");
        titleList.add("潮流推荐");
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            ((View) tab.getCustomView().getParent()).setTag(i);
            binding.tabLayout.addTab(tab);
            HomeItemFragment fragment = new HomeItemFragment();
            Bundle bundle = new Bundle();
            // Each page is told which tab it belongs to through the title string, not the index.
            bundle.putString("type", titleList.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // With this behaviour only the visible page reaches the resumed state, and the other page
        // stays at most started.
        DefaultViewPagerAdapter adapter = new DefaultViewPagerAdapter(getChildFragmentManager(), titleList, fragments, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(adapter);
        // Styles the first tab as selected by hand, because the selection listener is registered
        // only afterwards.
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
                // Keeps the tab strip in step with swipes; selecting the tab also fires
                // onTabSelected, which sets the pager to the same position it already shows.
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView iv_tab = tab.getCustomView().findViewById(R.id.iv_tab);
        // Selected text is opaque #4D4D4D, and unselected text is the same colour with alpha 0x80,
        // about half opacity.
        tv_tab.setTextColor(Color.parseColor(isSelect ? "#4D4D4D" : "#804D4D4D"));
        iv_tab.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * 生成Tab 视图
     */
    private View getTabView(int position) {
        // Inflated with no parent, so the layout's root is not attached here and the tab takes the
        // view as its custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_home, null);
        TextView tv_tab = view.findViewById(R.id.tv_tab);
        tv_tab.setText(titleList.get(position));
        return view;
    }
    @Override
    public void onClick(View view) {
        // The four category buttons map to ClassifyActivity positions 0 to 3 in this order, and
        // the settings icon opens SettingActivity.
        if(view.getId() == R.id.zxtj){
            goClassifyActivity(0);
        }
        else if(view.getId() == R.id.hxz){
            goClassifyActivity(1);
        }
        else if(view.getId() == R.id.rxz){
            goClassifyActivity(2);
        }
        else if(view.getId() == R.id.omz){
            goClassifyActivity(3);
        }
        else if(view.getId() == R.id.ivSetting){
            startActivity(new Intent(getContext(), SettingActivity.class));
        }
    }

    /**
     * Sends the chosen index as the "position" extra; for example, tapping hxz opens
     * ClassifyActivity with position 1.
     */
    private void goClassifyActivity(int position){
        Intent intent = new Intent(getContext(), ClassifyActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
