/*
 * Binds the item_error layout, exposing its error_text TextView and its fl_error_view FrameLayout
 * under a LinearLayout root. Both inflate overloads pass the new view to bind, which checks the
 * two IDs in order before building. The first absent ID raises a NullPointerException that names
 * it.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout flErrorView;

  private ItemErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull FrameLayout flErrorView) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.flErrorView = flErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind gets the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // error_text is checked first, so if both views are missing, only error_text is named.
      // fl_error_view is reported only when error_text exists.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fl_error_view;
      FrameLayout flErrorView = ViewBindings.findChildViewById(rootView, id);
      if (flErrorView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type fails with a ClassCastException
      // here.
      return new ItemErrorBinding((LinearLayout) rootView, errorText, flErrorView);
    }
    // getResourceName turns the int held in id into a readable name, for example one ending in
    // id/fl_error_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
