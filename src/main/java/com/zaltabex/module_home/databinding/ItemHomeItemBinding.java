/*
 * Gives typed access to the home list item layout: a ConstraintLayout root with two ImageViews and
 * a TextView. inflate creates the tree and passes it to bind, which finds each child by id and
 * either returns the binding or throws with the id name of the first view it could not find.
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

public final class ItemHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRes;

  @NonNull
  public final ImageView ivTx;

  @NonNull
  public final TextView tvName;

  private ItemHomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRes,
      @NonNull ImageView ivTx, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRes = ivRes;
    this.ivTx = ivTx;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root without attaching it; attaching is
    // handled by the next step.
    View root = inflater.inflate(R.layout.item_home_item, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, when a null parent causes a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order ivRes, ivTx, tvName. For example, if ivTx and tvName are
    // both absent, the loop breaks at ivTx and the message names only ivTx.
    missingId: {
      id = R.id.ivRes;
      ImageView ivRes = rootView.findViewById(id);
      if (ivRes == null) {
        break missingId;
      }

      id = R.id.ivTx;
      ImageView ivTx = rootView.findViewById(id);
      if (ivTx == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise, and it
      // runs only after all three lookups succeed.
      return new ItemHomeItemBinding((ConstraintLayout) rootView, ivRes, ivTx, tvName);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
