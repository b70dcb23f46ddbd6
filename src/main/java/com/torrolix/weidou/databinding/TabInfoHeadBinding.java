/*
 * Binds tab_info_head, whose LinearLayout root contains a RecyclerView and a LinearLayout that
 * callers reach through public final fields. bind finds both by id, rv_data first. The constructor
 * runs only when both exist, so neither field is ever null.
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

import com.torrolix.weidou.R;

public final class TabInfoHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final LinearLayout vLayoutLook;

  private TabInfoHeadBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvData,
      @NonNull LinearLayout vLayoutLook) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.vLayoutLook = vLayoutLook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInfoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInfoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the root is not attached. addView then attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_info_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInfoHeadBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // If rv_data is missing, the block exits with id still equal to R.id.rv_data and vLayoutLook
    // is never searched, so each call reports only one absent view.
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.vLayoutLook;
      LinearLayout vLayoutLook = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutLook == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TabInfoHeadBinding((LinearLayout) rootView, rvData, vLayoutLook);
    }
    // getResourceName maps the int id to a name such as "com.torrolix.weidou:id/vLayoutLook" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
