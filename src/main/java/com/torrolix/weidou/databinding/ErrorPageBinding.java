/*
 * Binds the error_page layout, whose LinearLayout root must contain a descendant with id
 * error_page_view. That descendant is kept only as a plain View, with no more specific type.
 * inflate builds the tree and hands it to bind, which either returns the binding or throws naming
 * the missing id.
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

import com.torrolix.weidou.R;

public final class ErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View errorPageView;

  private ErrorPageBinding(@NonNull LinearLayout rootView, @NonNull View errorPageView) {
    this.rootView = rootView;
    this.errorPageView = errorPageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_page_view;
      // findChildViewById searches the root's descendants, not the root itself, so a root that
      // carries this id would not satisfy the lookup.
      View errorPageView = ViewBindings.findChildViewById(rootView, id);
      if (errorPageView == null) {
        break missingId;
      }

      return new ErrorPageBinding((LinearLayout) rootView, errorPageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
