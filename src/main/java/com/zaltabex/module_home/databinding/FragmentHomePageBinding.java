/*
 * Binds the home page layout, a LinearLayout root with nine required children: several ImageViews,
 * a SelfAdaptionImageView, a TabLayout from com.zenvatro.lsx_ui_lib and a ViewPager. inflate
 * builds the tree and hands it to bind. bind resolves every child by id in a fixed order and
 * either returns an instance whose fields are all non-null or throws, naming the first id it could
 * not find. The root must be a LinearLayout, which is checked only once every lookup has
 * succeeded.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.libbasecoreui.widget.SelfAdaptionImageView;
import com.zaltabex.module_home.R;
import com.zenvatro.lsx_ui_lib.TabLayout;

public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hxz;

  @NonNull
  public final SelfAdaptionImageView ivBanner;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView omz;

  @NonNull
  public final ImageView rxz;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView zxtj;

  private FragmentHomePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView hxz,
      @NonNull SelfAdaptionImageView ivBanner, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTitle, @NonNull ImageView omz, @NonNull ImageView rxz,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull ImageView zxtj) {
    this.rootView = rootView;
    this.hxz = hxz;
    this.ivBanner = ivBanner;
    this.ivSetting = ivSetting;
    this.ivTitle = ivTitle;
    this.omz = omz;
    this.rxz = rxz;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.zxtj = zxtj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching, if asked for, is done next by
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: hxz, ivBanner, ivSetting, ivTitle, omz, rxz, tabLayout, viewPager, zxtj.
    // Because id is reassigned before each search, a break reports the earliest missing view in
    // this order. For example, with both omz and zxtj absent, the message names omz.
    missingId: {
      id = R.id.hxz;
      ImageView hxz = rootView.findViewById(id);
      if (hxz == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      // If the view with this id is not a SelfAdaptionImageView, this assignment throws
      // ClassCastException rather than breaking out.
      SelfAdaptionImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.omz;
      ImageView omz = rootView.findViewById(id);
      if (omz == null) {
        break missingId;
      }

      id = R.id.rxz;
      ImageView rxz = rootView.findViewById(id);
      if (rxz == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // This must be the TabLayout from com.zenvatro.lsx_ui_lib. A view with this id of another
      // class fails with ClassCastException at this assignment.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This type is androidx.viewpager.widget.ViewPager; a view of any other class with this id
      // fails with ClassCastException.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zxtj;
      ImageView zxtj = rootView.findViewById(id);
      if (zxtj == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new FragmentHomePageBinding((LinearLayout) rootView, hxz, ivBanner, ivSetting, ivTitle,
          omz, rxz, tabLayout, viewPager, zxtj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
