/*
 * Binds the views of the activity_add_diary layout to typed fields. The inflate methods create the
 * layout and pass its root to bind. bind looks up each required view by id, then either builds the
 * binding or throws, naming the first view it did not find. Instances are immutable and hold only
 * references to views inside the one root.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

public final class ActivityAddDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivZp;

  @NonNull
  public final TextView tvFb;

  private ActivityAddDiaryBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivZp, @NonNull TextView tvFb) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivPhoto = ivPhoto;
    this.ivZp = ivZp;
    this.tvFb = tvFb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params, and the returned
    // view stays the inflated root, which bind needs. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_add_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDiaryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the missing view for
    // the message below.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivZp;
      ImageView ivZp = rootView.findViewById(id);
      if (ivZp == null) {
        break missingId;
      }

      id = R.id.tvFb;
      TextView tvFb = rootView.findViewById(id);
      if (tvFb == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ActivityAddDiaryBinding((LinearLayout) rootView, etContent, ivPhoto, ivZp, tvFb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
