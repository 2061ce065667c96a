/*
 * Holds the five views of activity_clock_in_list: a month calendar, an action bar, a tab strip, a
 * date label and a pager. Building goes from inflate to bind to the private constructor. bind
 * checks the views in the order the fields are declared and stops at the first one that is absent.
 * The binding keeps no state beyond these references.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.necer.calendar.NCalendar;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.module_home.R;
import com.zenvatro.lsx_ui_lib.TabLayout;

public final class ActivityClockInListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A calendar view from the com.necer calendar library.
   */
  @NonNull
  public final NCalendar monthCalendar;

  @NonNull
  public final MyActionBar myActionBar;

  /**
   * Uses this project's TabLayout, so getTabAt and newTab return its own Tab type without casts.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ViewPager viewPager;

  private ActivityClockInListBinding(@NonNull LinearLayout rootView,
      @NonNull NCalendar monthCalendar, @NonNull MyActionBar myActionBar,
      @NonNull TabLayout tabLayout, @NonNull TextView tvDate, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.monthCalendar = monthCalendar;
    this.myActionBar = myActionBar;
    this.tabLayout = tabLayout;
    this.tvDate = tvDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.monthCalendar;
      NCalendar monthCalendar = rootView.findViewById(id);
      if (monthCalendar == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      MyActionBar myActionBar = rootView.findViewById(id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout. Any other root
      // makes bind throw ClassCastException.
      return new ActivityClockInListBinding((LinearLayout) rootView, monthCalendar, myActionBar,
          tabLayout, tvDate, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
