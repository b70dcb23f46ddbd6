/*
 * Binds the fragment_cancel_one layout: an ImageView under iv_tongyi and two TextViews under
 * vTCancel and vTNext, all inside a LinearLayout root. inflate passes the new root to bind, which
 * checks each id in that order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentCancelOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name drops the underscore of its id, iv_tongyi.
   */
  @NonNull
  public final ImageView ivTongyi;

  @NonNull
  public final TextView vTCancel;

  @NonNull
  public final TextView vTNext;

  private FragmentCancelOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTongyi,
      @NonNull TextView vTCancel, @NonNull TextView vTNext) {
    this.rootView = rootView;
    this.ivTongyi = ivTongyi;
    this.vTCancel = vTCancel;
    this.vTNext = vTNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form is called with false so the parent only shapes the layout params;
    // attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_cancel_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tongyi;
      ImageView ivTongyi = ViewBindings.findChildViewById(rootView, id);
      if (ivTongyi == null) {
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

      // All three lookups succeeded at this point, so every field is non-null; the root cast still
      // throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCancelOneBinding((LinearLayout) rootView, ivTongyi, vTCancel, vTNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
