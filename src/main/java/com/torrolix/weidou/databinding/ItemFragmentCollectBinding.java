/*
 * Binds the item_fragment_collect layout, exposing the vCollectTv TextView, the vRecycleView
 * RecyclerView and the vRelativeLayout RelativeLayout under a LinearLayout root. The inflate
 * overloads hand the new view to bind, which checks the three IDs in that order and constructs the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ItemFragmentCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vCollectTv;

  /**
   * The RecyclerView is only referenced here. Its adapter and layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final RelativeLayout vRelativeLayout;

  private ItemFragmentCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView vCollectTv,
      @NonNull RecyclerView vRecycleView, @NonNull RelativeLayout vRelativeLayout) {
    this.rootView = rootView;
    this.vCollectTv = vCollectTv;
    this.vRecycleView = vRecycleView;
    this.vRelativeLayout = vRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind gets the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes the reported ID. If vCollectTv and vRelativeLayout are both missing,
      // the message names only vCollectTv.
      id = R.id.vCollectTv;
      TextView vCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (vCollectTv == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vRelativeLayout;
      RelativeLayout vRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRelativeLayout == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new ItemFragmentCollectBinding((LinearLayout) rootView, vCollectTv, vRecycleView,
          vRelativeLayout);
    }
    // Converts the failing int ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
