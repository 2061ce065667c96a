/*
 * Binds activity_image_reapir's two image views and action bar to fields. inflate builds the
 * layout from R.layout.activity_image_reapir and passes the root to bind. bind looks up
 * ivNewImage, ivOldImage and myActionBar in that order and throws on the first one missing, so a
 * returned binding has all three.
 */
package com.zenvatro.moduleimagerepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zenvatro.moduleimagerepair.R;

public final class ActivityImageReapirBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewImage;

  @NonNull
  public final ImageView ivOldImage;

  @NonNull
  public final MyActionBar myActionBar;

  private ActivityImageReapirBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewImage,
      @NonNull ImageView ivOldImage, @NonNull MyActionBar myActionBar) {
    this.rootView = rootView;
    this.ivNewImage = ivNewImage;
    this.ivOldImage = ivOldImage;
    this.myActionBar = myActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageReapirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageReapirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view returned by inflate is the layout itself, not
    // parent.
    View root = inflater.inflate(R.layout.activity_image_reapir, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageReapirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each findViewById keeps the error path pointing at the lookup that
      // failed.
      id = R.id.ivNewImage;
      ImageView ivNewImage = rootView.findViewById(id);
      if (ivNewImage == null) {
        break missingId;
      }

      id = R.id.ivOldImage;
      ImageView ivOldImage = rootView.findViewById(id);
      if (ivOldImage == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      MyActionBar myActionBar = rootView.findViewById(id);
      if (myActionBar == null) {
        break missingId;
      }

      return new ActivityImageReapirBinding((LinearLayout) rootView, ivNewImage, ivOldImage,
          myActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, such as id/ivOldImage when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
