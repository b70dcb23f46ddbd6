/*
 * Binds single_product_fragment, a RelativeLayout root that holds an app bar, a toolbar, a
 * RecyclerView, a TextView, a LinearLayout and a nested layout wrapped in its own
 * ItemEmptyBinding. bind resolves the children by id in order and hands the nested layout to
 * ItemEmptyBinding.bind. It throws a NullPointerException naming the first id it cannot find. Two
 * fields with similar names hold different views: rootView_ is the inflated root returned by
 * getRoot, and rootView is a descendant whose id is root_view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;

public final class SingleProductFragmentBinding implements ViewBinding {
  /**
   * Holds the outer root passed to bind. getRoot returns this field, not the public rootView
   * field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ItemEmptyBinding itemEmpty;

  /**
   * The view found below the root under R.id.root_view. It is never the same object as getRoot(),
   * because the lookup searches only the root's children.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final LinearLayout vCoordinatorLayout;

  private SingleProductFragmentBinding(@NonNull RelativeLayout rootView_,
      @NonNull AppBarLayout appBarLayout, @NonNull ItemEmptyBinding itemEmpty,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rvData, @NonNull Toolbar toolbar,
      @NonNull TextView tvRight, @NonNull LinearLayout vCoordinatorLayout) {
    this.rootView_ = rootView_;
    this.appBarLayout = appBarLayout;
    this.itemEmpty = itemEmpty;
    this.rootView = rootView;
    this.rvData = rvData;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.vCoordinatorLayout = vCoordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SingleProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. addView attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleProductFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.item_empty;
      // Looked up as a plain View because it is wrapped in a binding object instead of being
      // stored directly.
      View itemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemEmpty == null) {
        break missingId;
      }
      // Any exception from ItemEmptyBinding.bind propagates out of this method before the
      // remaining ids are checked.
      ItemEmptyBinding binditemEmpty = ItemEmptyBinding.bind(itemEmpty);

      id = R.id.root_view;
      // This local has the same name as the constructor's first parameter but is passed in the
      // rootView position below; the cast outer root fills rootView_.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.vCoordinatorLayout;
      LinearLayout vCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCoordinatorLayout == null) {
        break missingId;
      }

      return new SingleProductFragmentBinding((RelativeLayout) rootView, appBarLayout,
          binditemEmpty, rootView_, rvData, toolbar, tvRight, vCoordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
