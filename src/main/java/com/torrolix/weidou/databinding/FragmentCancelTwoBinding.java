/*
 * Gives typed, final references to the views of the fragment_cancel_two layout: six ImageViews, a
 * LinearLayout holding an EditText, and two TextViews, all under a LinearLayout root. Either
 * inflate overload builds the view tree and passes its root to bind, which fetches each child by
 * id in a fixed order. An instance exists only when all ten children were found. Otherwise bind
 * throws a NullPointerException naming the first id that was absent, so every public field of a
 * returned object is non-null.
 */
package com.torrolix.weidou.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentCancelTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTongyi1;

  @NonNull
  public final ImageView ivTongyi2;

  @NonNull
  public final ImageView ivTongyi3;

  @NonNull
  public final ImageView ivTongyi4;

  @NonNull
  public final ImageView ivTongyi5;

  @NonNull
  public final ImageView ivTongyi6;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final EditText tvReason;

  @NonNull
  public final TextView vTCancel;

  @NonNull
  public final TextView vTNext;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private FragmentCancelTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTongyi1,
      @NonNull ImageView ivTongyi2, @NonNull ImageView ivTongyi3, @NonNull ImageView ivTongyi4,
      @NonNull ImageView ivTongyi5, @NonNull ImageView ivTongyi6, @NonNull LinearLayout llReason,
      @NonNull EditText tvReason, @NonNull TextView vTCancel, @NonNull TextView vTNext) {
    this.rootView = rootView;
    this.ivTongyi1 = ivTongyi1;
    this.ivTongyi2 = ivTongyi2;
    this.ivTongyi3 = ivTongyi3;
    this.ivTongyi4 = ivTongyi4;
    this.ivTongyi5 = ivTongyi5;
    this.ivTongyi6 = ivTongyi6;
    this.llReason = llReason;
    this.tvReason = tvReason;
    this.vTCancel = vTCancel;
    this.vTNext = vTNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without layout params from a parent, for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is false here. The addView below does any attaching, so the layout's own root is what gets
    // returned and bound either way.
    View root = inflater.inflate(R.layout.fragment_cancel_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // below. id always holds the id of the lookup tried last.
    missingId: {
      id = R.id.iv_tongyi1;
      ImageView ivTongyi1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi1 == null) {
        break missingId;
      }

      id = R.id.iv_tongyi2;
      ImageView ivTongyi2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi2 == null) {
        break missingId;
      }

      id = R.id.iv_tongyi3;
      ImageView ivTongyi3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi3 == null) {
        break missingId;
      }

      id = R.id.iv_tongyi4;
      ImageView ivTongyi4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi4 == null) {
        break missingId;
      }

      id = R.id.iv_tongyi5;
      ImageView ivTongyi5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi5 == null) {
        break missingId;
      }

      id = R.id.iv_tongyi6;
      ImageView ivTongyi6 = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi6 == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      EditText tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.vTCancel;
      TextView vTCancel = ViewBindings.findChildViewById(rootView, id);
      if (vTCancel == null) {
        break missingId;
      }

      id = R.id.vTNext;
      TextView vTNext = ViewBindings.findChildViewById(rootView, id);
      if (vTNext == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // all ten children were found.
      return new FragmentCancelTwoBinding((LinearLayout) rootView, ivTongyi1, ivTongyi2, ivTongyi3,
          ivTongyi4, ivTongyi5, ivTongyi6, llReason, tvReason, vTCancel, vTNext);
    }
    // The lookups stop at the first null, so the message names only that view. For example, if
    // iv_tongyi1 and iv_tongyi2 are found but iv_tongyi3 is not, id is still R.id.iv_tongyi3 here
    // and the resource name is built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
