/*
 * Gives typed access to the children of an R.layout.activity_artivle_type_list tree, wrapping the
 * two included layouts in their own bindings. Callers either inflate, which always finishes in
 * bind, or call bind on a root they inflated themselves. A missing child or a non-LinearLayout
 * root makes bind throw instead of returning a partial object.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityArtivleTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is built from the view under R.id.item_error through ItemErrorBinding.bind; itemLoading
   * below is built the same way.
   */
  @NonNull
  public final ItemErrorBinding itemError;

  @NonNull
  public final ItemLoadingBinding itemLoading;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout srefresh;

  private ActivityArtivleTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemErrorBinding itemError, @NonNull ItemLoadingBinding itemLoading,
      @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout srefresh) {
    this.rootView = rootView;
    this.itemError = itemError;
    this.itemLoading = itemLoading;
    this.rvData = rvData;
    this.srefresh = srefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtivleTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtivleTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_artivle_type_list, parent, false);
    // When this is true, parent must be non-null; the view is added only after inflation, so the
    // method returns the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtivleTypeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_error;
      View itemError = ViewBindings.findChildViewById(rootView, id);
      if (itemError == null) {
        break missingId;
      }
      // Any exception from the nested bind surfaces here, before rv_data and srefresh are looked
      // up.
      ItemErrorBinding itemErrorBinding = ItemErrorBinding.bind(itemError);

      id = R.id.item_loading;
      View itemLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemLoading == null) {
        break missingId;
      }
      ItemLoadingBinding itemLoadingBinding = ItemLoadingBinding.bind(itemLoading);

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.srefresh;
      SwipeRefreshLayout srefresh = ViewBindings.findChildViewById(rootView, id);
      if (srefresh == null) {
        break missingId;
      }

      // The root's type is checked only at runtime: a root of any other type throws
      // ClassCastException here.
      return new ActivityArtivleTypeListBinding((LinearLayout) rootView, itemErrorBinding,
          itemLoadingBinding, rvData, srefresh);
    }
    // id is the last value assigned before the break, so only the first missing child is named;
    // for example, a tree lacking both rv_data and srefresh reports rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
