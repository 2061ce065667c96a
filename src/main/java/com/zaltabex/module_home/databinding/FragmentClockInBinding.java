/*
 * Binds fragment_clock_in's single TextView, tvJr, under a LinearLayout root. Creation goes from
 * inflate to bind to the constructor, and bind throws rather than return a binding with a null
 * field.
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

import com.zaltabex.module_home.R;

public final class FragmentClockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers read it directly, and it cannot be replaced after binding.
   */
  @NonNull
  public final TextView tvJr;

  private FragmentClockInBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJr) {
    this.rootView = rootView;
    this.tvJr = tvJr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvJr;
      TextView tvJr = rootView.findViewById(id);
      if (tvJr == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even though tvJr was found.
      return new FragmentClockInBinding((LinearLayout) rootView, tvJr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
