/*
 * Binds the fragment_base_search_recyclerview layout: an included item_empty layout wrapped in
 * ItemEmptyBinding, a RecyclerView, a SmartRefreshLayout and the LinearLayout root. The root can
 * be reached in two ways, through getRoot and through the public rootView field, and both refer to
 * the same object, cast from the view passed to bind. bind resolves item_empty, recyclerView and
 * swipe_container in that order and throws for the first one that is absent.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;

public final class FragmentBaseSearchRecyclerviewBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ItemEmptyBinding itemEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  private FragmentBaseSearchRecyclerviewBinding(@NonNull LinearLayout rootView_,
      @NonNull ItemEmptyBinding itemEmpty, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootView, @NonNull SmartRefreshLayout swipeContainer) {
    this.rootView_ = rootView_;
    this.itemEmpty = itemEmpty;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentBaseSearchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSearchRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_search_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSearchRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_empty;
      View itemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemEmpty == null) {
        break missingId;
      }
      ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.bind(itemEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup because findChildViewById searches only
      // descendants and would never return the root itself; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object, so getRoot() and the rootView field
      // always agree.
      return new FragmentBaseSearchRecyclerviewBinding((LinearLayout) rootView, itemEmptyBinding,
          recyclerView, rootView_, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
