/*
 * Binds the dress-up layout, whose root is a NestedScrollView, to typed fields for six child
 * views. An inflate overload creates the tree and passes it to bind; bind can also be called on an
 * existing view. bind checks the children in a fixed order and either returns a fully populated
 * instance or throws, so every public field of a returned binding is non-null.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.SelfAdaptionImageView;
import com.zaltabex.module_home.R;

public final class FragmentDressUpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView hfx;

  @NonNull
  public final SelfAdaptionImageView ivBanner;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView mhlj;

  @NonNull
  public final ImageView mzlj;

  @NonNull
  public final ImageView yjkt;

  private FragmentDressUpBinding(@NonNull NestedScrollView rootView, @NonNull ImageView hfx,
      @NonNull SelfAdaptionImageView ivBanner, @NonNull ImageView ivTitle, @NonNull ImageView mhlj,
      @NonNull ImageView mzlj, @NonNull ImageView yjkt) {
    this.rootView = rootView;
    this.hfx = hfx;
    this.ivBanner = ivBanner;
    this.ivTitle = ivTitle;
    this.mhlj = mhlj;
    this.mzlj = mzlj;
    this.yjkt = yjkt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even when it is not attached yet; attaching happens on
    // the next lines only when requested.
    View root = inflater.inflate(R.layout.fragment_dress_up, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order hfx, ivBanner, ivTitle, mhlj, mzlj, yjkt. If several are missing,
    // the first in that order is the one reported, because id is set just before each search.
    missingId: {
      id = R.id.hfx;
      ImageView hfx = rootView.findViewById(id);
      if (hfx == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      // The declared type requires this id to be a SelfAdaptionImageView; a view of another class
      // with this id throws ClassCastException here rather than yielding null.
      SelfAdaptionImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.mhlj;
      ImageView mhlj = rootView.findViewById(id);
      if (mhlj == null) {
        break missingId;
      }

      id = R.id.mzlj;
      ImageView mzlj = rootView.findViewById(id);
      if (mzlj == null) {
        break missingId;
      }

      id = R.id.yjkt;
      ImageView yjkt = rootView.findViewById(id);
      if (yjkt == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a NestedScrollView and otherwise throws
      // ClassCastException.
      return new FragmentDressUpBinding((NestedScrollView) rootView, hfx, ivBanner, ivTitle, mhlj,
          mzlj, yjkt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
