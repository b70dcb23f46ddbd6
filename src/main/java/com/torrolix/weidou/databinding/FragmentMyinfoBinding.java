/*
 * Holds typed references to the fragment_myinfo layout: a LinearLayout root, an XRecyclerView, and
 * the child with id item_empty wrapped through ItemEmptyBinding. inflate creates the view tree and
 * passes its root to bind. bind resolves each child by id in a fixed order and throws on the first
 * one missing, so a returned holder has every field non-null.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;

public final class FragmentMyinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the item_empty child as the result of ItemEmptyBinding.bind rather than as the bare
   * View.
   */
  @NonNull
  public final ItemEmptyBinding itemEmpty;

  @NonNull
  public final XRecyclerView xRecyclerView;

  private FragmentMyinfoBinding(@NonNull LinearLayout rootView, @NonNull ItemEmptyBinding itemEmpty,
      @NonNull XRecyclerView xRecyclerView) {
    this.rootView = rootView;
    this.itemEmpty = itemEmpty;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to compute layout params; attaching happens in the next step.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_empty;
      View itemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemEmpty == null) {
        break missingId;
      }
      // This nested bind runs before the x_recycler_view lookup, so any failure inside it surfaces
      // before that id is checked.
      ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.bind(itemEmpty);

      id = R.id.x_recycler_view;
      XRecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      return new FragmentMyinfoBinding((LinearLayout) rootView, itemEmptyBinding, xRecyclerView);
    }
    // id still holds the id of the lookup that failed. For example, if x_recycler_view is absent,
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
