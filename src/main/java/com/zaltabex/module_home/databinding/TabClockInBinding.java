/*
 * Binds the clock-in tab layout: a ConstraintLayout root with an ImageView, a TextView and a
 * divider view, looked up by the ids iv_tab, tv_tab and v_line. inflate builds the tree from
 * R.layout.tab_clock_in and hands it to bind, which returns the binding or throws if a child is
 * missing. TabHomeBinding uses the same three ids but inflates a different layout.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

public final class TabClockInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final View vLine;

  private TabClockInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTab,
      @NonNull TextView tvTab, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tvTab = tvTab;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching applies the parent's layout parameters; the root
    // is added only if the caller asks.
    View root = inflater.inflate(R.layout.tab_clock_in, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabClockInBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the first of iv_tab, tv_tab,
    // v_line that returned null.
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class with this id is accepted; only its absence causes a
      // failure.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the tab layout's root is a
      // ConstraintLayout.
      return new TabClockInBinding((ConstraintLayout) rootView, ivTab, tvTab, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
