/*
 * Gives typed access to the required children of an R.layout.activity_brandlist tree. inflate
 * builds the tree, and bind, which also takes a root inflated elsewhere, resolves each child in a
 * fixed order and throws rather than return with a gap.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;

public final class ActivityBrandlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is declared as a plain View, so whatever widget carries R.id.join is accepted without a
   * type check.
   */
  @NonNull
  public final View join;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLoad;

  private ActivityBrandlistBinding(@NonNull LinearLayout rootView, @NonNull View join,
      @NonNull XRecyclerView rv, @NonNull Toolbar toolbar, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.join = join;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandlistBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the root's layout_ attributes are not
    // applied and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_brandlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.join;
      View join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.rv;
      // The generic return type is inferred from this assignment, so a view of another class under
      // R.id.rv throws ClassCastException here rather than taking the missing-id path.
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws otherwise, even when all four children
      // were found.
      return new ActivityBrandlistBinding((LinearLayout) rootView, join, rv, toolbar, tvLoad);
    }
    // Example: a tree with join and rv but no toolbar stops with id equal to R.id.toolbar, and
    // tv_load is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
