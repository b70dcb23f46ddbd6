/*
 * Binds the mulit_image_show layout to an androidx Toolbar and two plain Views, lh and vv. inflate
 * builds the layout and hands its root to bind, which checks lh, toolbar and vv in that order.
 * bind returns a holder only when all three exist, with the root cast to LinearLayout.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class MulitImageShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vv;

  private MulitImageShowBinding(@NonNull LinearLayout rootView, @NonNull View lh,
      @NonNull Toolbar toolbar, @NonNull View vv) {
    this.rootView = rootView;
    this.lh = lh;
    this.toolbar = toolbar;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MulitImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MulitImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params; the explicit addView attaches the
    // view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mulit_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MulitImageShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lh;
      View lh = ViewBindings.findChildViewById(rootView, id);
      if (lh == null) {
        break missingId;
      }

      // The found view is cast to the androidx.appcompat Toolbar at this assignment, so a
      // framework android.widget.Toolbar under the same ID would throw ClassCastException rather
      // than reach the missing-ID message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vv;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      return new MulitImageShowBinding((LinearLayout) rootView, lh, toolbar, vv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
