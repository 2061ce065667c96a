/*
 * Clock-in entry page, reachable through ARouter, whose only behavior is opening
 * ClockInListActivity when tvJr is tapped.
 */
package com.zaltabex.module_home.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.activity.ClockInListActivity;
import com.zaltabex.module_home.databinding.FragmentClockInBinding;
import com.zaltabex.module_home.model.HomePageModel;

/**
 * Callers must navigate with exactly this path string for ARouter to resolve the fragment.
 */
@Route(path = "/home/route/CLOCK_IN_PAGE")
public class ClockInFragment extends BaseViewModelFragment2<HomePageModel, FragmentClockInBinding> {


    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentClockInBinding createViewBinding() {
        return FragmentClockInBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        binding.tvJr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData is empty, so this click handler is all the work the fragment does
                // beyond creating its view model and binding.
                startActivity(new Intent(getContext(), ClockInListActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }
}
