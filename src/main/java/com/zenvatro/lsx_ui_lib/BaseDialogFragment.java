/*
 * Subclasses give a layout, a gravity and three setup hooks. onCreateView inflates the layout,
 * onViewCreated runs initView, initData and initEvent in that order, and onStart styles the
 * window. show uses the class's simple name as the fragment tag.
 */
package com.zenvatro.lsx_ui_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog built from a layout: subclasses give the layout and gravity and wire its views.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void initView(Context context, View parent, AttributeSet attrs);

    public abstract int getGravity();

    public abstract void initData(Context context);

    public abstract void initEvent(Context context);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; DialogFragment places it in its dialog itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attrs is always null, so initView cannot read XML attributes from it.
        initView(requireContext(), view, null);
        initData(requireContext());
        initEvent(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, once the dialog and its window exist. The window fills the width,
        // wraps its height and sits at getGravity().
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getGravity());
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
