/*
 * Wraps a layout whose root is itself a FloatingSearchView and which has no child fields. bind
 * therefore only checks the root and casts it, while inflate and getRoot work as in the other
 * bindings.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.torrolix.weidou.R;

public final class ViewFloatingSearchViewBinding implements ViewBinding {
  @NonNull
  private final FloatingSearchView rootView;

  private ViewFloatingSearchViewBinding(@NonNull FloatingSearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the search view itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.view_floating_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingSearchViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only explicit failure. The cast below
    // throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFloatingSearchViewBinding((FloatingSearchView) rootView);
  }
}
