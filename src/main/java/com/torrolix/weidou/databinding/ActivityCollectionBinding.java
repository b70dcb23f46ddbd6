/*
 * Gives typed access to the required children of an R.layout.activity_collection tree, a
 * RecyclerView plus six TextViews, under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind can also be used on a root inflated elsewhere; it resolves the children in a
 * fixed order and throws on the first missing one, so no instance is created with a null field.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTiezi;

  @NonNull
  public final TextView toolbarCancel;

  @NonNull
  public final TextView tvCollectEmpty;

  @NonNull
  public final TextView tvGlsc;

  @NonNull
  public final TextView tvZksc;

  @NonNull
  public final TextView vAllSelectTv;

  @NonNull
  public final TextView vDeleteTv;

  /**
   * Six of the parameters are TextView, so swapping any two here or in the call inside bind
   * compiles yet wires the wrong views.
   */
  private ActivityCollectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTiezi,
      @NonNull TextView toolbarCancel, @NonNull TextView tvCollectEmpty, @NonNull TextView tvGlsc,
      @NonNull TextView tvZksc, @NonNull TextView vAllSelectTv, @NonNull TextView vDeleteTv) {
    this.rootView = rootView;
    this.rvTiezi = rvTiezi;
    this.toolbarCancel = toolbarCancel;
    this.tvCollectEmpty = tvCollectEmpty;
    this.tvGlsc = tvGlsc;
    this.tvZksc = tvZksc;
    this.vAllSelectTv = vAllSelectTv;
    this.vDeleteTv = vDeleteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when parent is given;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tiezi;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root always
      // fails on R.id.rv_tiezi.
      RecyclerView rvTiezi = ViewBindings.findChildViewById(rootView, id);
      if (rvTiezi == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      TextView toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.tv_collect_empty;
      TextView tvCollectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectEmpty == null) {
        break missingId;
      }

      id = R.id.tv_glsc;
      TextView tvGlsc = ViewBindings.findChildViewById(rootView, id);
      if (tvGlsc == null) {
        break missingId;
      }

      id = R.id.tv_zksc;
      TextView tvZksc = ViewBindings.findChildViewById(rootView, id);
      if (tvZksc == null) {
        break missingId;
      }

      // This id and R.id.vDeleteTv are camel case while the earlier ones use underscores; each R
      // field must match the layout id exactly.
      id = R.id.vAllSelectTv;
      TextView vAllSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (vAllSelectTv == null) {
        break missingId;
      }

      id = R.id.vDeleteTv;
      TextView vDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteTv == null) {
        break missingId;
      }

      return new ActivityCollectionBinding((LinearLayout) rootView, rvTiezi, toolbarCancel,
          tvCollectEmpty, tvGlsc, tvZksc, vAllSelectTv, vDeleteTv);
    }
    // Example: with rv_tiezi through tv_zksc present but vAllSelectTv absent, id is
    // R.id.vAllSelectTv at the break and vDeleteTv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
