/*
 * Binds the fragment_tabinfo layout, whose root must be a LinearLayout, to two fields: a nested
 * ItemEmptyBinding and an XRecyclerView. inflate creates the tree and hands it to bind. bind
 * checks both children in order and throws naming the first absent ID.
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

public final class FragmentTabinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemEmptyBinding itemEmpty;

  @NonNull
  public final XRecyclerView rv;

  private FragmentTabinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyBinding itemEmpty, @NonNull XRecyclerView rv) {
    this.rootView = rootView;
    this.itemEmpty = itemEmpty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, which
    // keeps the parent's layout parameters either way.
    View root = inflater.inflate(R.layout.fragment_tabinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabinfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view. item_empty is
    // checked before rv, so if both are absent the message names item_empty.
    missingId: {
      id = R.id.item_empty;
      View itemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemEmpty == null) {
        break missingId;
      }
      // Wrapping happens only once the included view is known to exist.
      ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.bind(itemEmpty);

      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentTabinfoBinding((LinearLayout) rootView, itemEmptyBinding, rv);
    }
    // This line is reached only via break. The resource name of the failed ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
