/*
 * Binds R.layout.view_search_layout_view, a LinearLayout root with three required children: an
 * ImageView, an EditText and a TextView. inflate builds the tree and delegates to bind, which
 * fills the final fields through the private constructor only after every lookup found its view.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

/**
 * Uses the same R.id names and field set as ViewSearchLayoutViewAmzBinding; only the layout
 * resource inflated differs.
 */
public final class ViewSearchLayoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView vCancelTv;

  private ViewSearchLayoutViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteButton, @NonNull EditText etSearch, @NonNull TextView vCancelTv) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.etSearch = etSearch;
    this.vCancelTv = vCancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, while the parent still shapes its
    // LayoutParams. The manual addView then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.view_search_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayoutViewBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that yields null jumps past the return, leaving id at that view's id for
    // the error message.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.vCancelTv;
      TextView vCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (vCancelTv == null) {
        break missingId;
      }

      return new ViewSearchLayoutViewBinding((LinearLayout) rootView, deleteButton, etSearch,
          vCancelTv);
    }
    // getResourceName yields the id's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
