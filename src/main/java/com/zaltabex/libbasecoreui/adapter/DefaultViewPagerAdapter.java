package com.zaltabex.libbasecoreui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DefaultViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> list;

    public DefaultViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        this(fm, null, list, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public DefaultViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> list, int behavior) {
        super(fm, behavior);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
