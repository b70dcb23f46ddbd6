/*
 * Inflates a screen holding a FrameLayout, an ImageView and a Toolbar and binds all three. bind
 * throws NullPointerException with the resource name of the first ID it cannot find, and otherwise
 * returns an instance whose fields hold the views.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID fl; any child content placed in it is not tracked by this binding.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivGuanZhu;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGzBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivGuanZhu, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivGuanZhu = ivGuanZhu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the explicit add below runs only for a true
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGzBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fl, iv_GuanZhu, toolbar; the break leaves id on the first one that is missing.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // The ID keeps its mixed-case form iv_GuanZhu, while the field drops the underscore as
      // ivGuanZhu.
      id = R.id.iv_GuanZhu;
      ImageView ivGuanZhu = ViewBindings.findChildViewById(rootView, id);
      if (ivGuanZhu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other class throws ClassCastException.
      return new ActivityGzBinding((LinearLayout) rootView, fl, ivGuanZhu, toolbar);
    }
    // Reached only through a break from the labelled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
