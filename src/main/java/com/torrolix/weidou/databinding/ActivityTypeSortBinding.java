/*
 * Gives typed access to the type-sort layout: its root LinearLayout plus an ImageView, a
 * RecyclerView and two TextViews, all required. Both inflate overloads create the view tree from
 * the layout resource and route it through bind, and bind also accepts a tree inflated elsewhere.
 * bind looks up the four ids in order and builds the holder only when all are present. Otherwise
 * it throws a NullPointerException that names the missing id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityTypeSortBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTypeAll;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView vEditFinishTv;

  /**
   * Private; bind is the only caller and passes only views it has already found, so each final
   * field is non-null.
   */
  private ActivityTypeSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvTypeAll, @NonNull TextView tvDes, @NonNull TextView vEditFinishTv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTypeAll = rvTypeAll;
    this.tvDes = tvDes;
    this.vEditFinishTv = vEditFinishTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held at false during inflation so the returned view is the layout root itself,
    // which bind needs. If attachToParent is true, the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_type_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeSortBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure; if iv_close is found but
    // rv_type_all is not, id is left on rv_type_all and the remaining ids are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_type_all;
      RecyclerView rvTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeAll == null) {
        break missingId;
      }

      // tv_des is also used by the topic-detail binding; each lookup is scoped to its own
      // rootView, so the two do not clash.
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.vEditFinishTv;
      TextView vEditFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (vEditFinishTv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // class.
      return new ActivityTypeSortBinding((LinearLayout) rootView, ivClose, rvTypeAll, tvDes,
          vEditFinishTv);
    }
    // Only reached through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
