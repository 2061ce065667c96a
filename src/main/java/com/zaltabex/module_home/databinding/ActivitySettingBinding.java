/*
 * Collects the ten views of activity_setting into public final fields. The inflate overloads
 * create the layout and delegate to bind, which looks up each id under the given root in
 * declaration order and throws as soon as one is missing. Only a complete set of views reaches the
 * private constructor, so every field of a returned binding is non-null.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is kept private and handed out through getRoot, typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gywm;

  @NonNull
  public final ImageView ivTx;

  @NonNull
  public final ImageView ivVip;

  /**
   * This is the only container among the bound views; the rest are TextViews and ImageViews.
   */
  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final TextView lxkf;

  @NonNull
  public final TextView qlhc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView yhxy;

  @NonNull
  public final TextView yjfk;

  @NonNull
  public final TextView yszc;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView gywm,
      @NonNull ImageView ivTx, @NonNull ImageView ivVip, @NonNull FrameLayout layoutAd,
      @NonNull TextView lxkf, @NonNull TextView qlhc, @NonNull TextView tvName,
      @NonNull TextView yhxy, @NonNull TextView yjfk, @NonNull TextView yszc) {
    this.rootView = rootView;
    this.gywm = gywm;
    this.ivTx = ivTx;
    this.ivVip = ivVip;
    this.layoutAd = layoutAd;
    this.lxkf = lxkf;
    this.qlhc = qlhc;
    this.tvName = tvName;
    this.yhxy = yhxy;
    this.yjfk = yjfk;
    this.yszc = yszc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached root: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces ten nested ifs. A break skips the return and falls through to the
    // error path, with id still set to the failed lookup.
    missingId: {
      id = R.id.gywm;
      TextView gywm = rootView.findViewById(id);
      if (gywm == null) {
        break missingId;
      }

      id = R.id.ivTx;
      ImageView ivTx = rootView.findViewById(id);
      if (ivTx == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      FrameLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.lxkf;
      TextView lxkf = rootView.findViewById(id);
      if (lxkf == null) {
        break missingId;
      }

      // Lookups go by id under the root, so these views may sit at any depth of the layout.
      id = R.id.qlhc;
      TextView qlhc = rootView.findViewById(id);
      if (qlhc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.yhxy;
      TextView yhxy = rootView.findViewById(id);
      if (yhxy == null) {
        break missingId;
      }

      id = R.id.yjfk;
      TextView yjfk = rootView.findViewById(id);
      if (yjfk == null) {
        break missingId;
      }

      id = R.id.yszc;
      TextView yszc = rootView.findViewById(id);
      if (yszc == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, gywm, ivTx, ivVip, layoutAd, lxkf,
          qlhc, tvName, yhxy, yjfk, yszc);
    }
    // If several views are missing, only the first in this lookup order is reported. For example,
    // if lxkf and yszc are both missing, the message names lxkf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
