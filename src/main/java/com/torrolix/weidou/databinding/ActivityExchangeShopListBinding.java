/*
 * Inflates the exchange shop list screen and looks up its five required children: a progress
 * include, a RecyclerView, a SmartRefreshLayout, a Toolbar and an empty-state TextView. Both
 * inflate overloads build the view tree and pass it to bind. bind either returns an object whose
 * final fields hold every view or throws NullPointerException. Callers reach the views through the
 * fields without repeating the lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;

public final class ActivityExchangeShopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PbProgressBinding pbProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityExchangeShopListBinding(@NonNull LinearLayout rootView,
      @NonNull PbProgressBinding pbProgress, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only lets the root's layout parameters
    // be built against it. Adding the view is done explicitly below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeShopListBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in alphabetical order, and each is stored in id before its lookup. A break
    // therefore leaves id naming the first absent view: if only swipe_container is missing, id
    // equals R.id.swipe_container and the later toolbar and tv_empty lookups never run.
    missingId: {
      id = R.id.pb_progress;
      View pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }
      // The view found under pb_progress is wrapped by PbProgressBinding.bind, and that binding is
      // what gets stored.
      PbProgressBinding pbProgressBinding = PbProgressBinding.bind(pbProgress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityExchangeShopListBinding((LinearLayout) rootView, pbProgressBinding,
          recyclerView, swipeContainer, toolbar, tvEmpty);
    }
    // Reached only through a break; getResourceName turns the int ID into a "package:type/name"
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
