/*
 * Binds tequan_item, a LinearLayout root with a MyCircleImageView and a TextView, and exposes both
 * as fields. bind looks them up by id and either builds a complete holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.MyCircleImageView;

public final class TequanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCircleImageView ivImage;

  @NonNull
  public final TextView tvName;

  private TequanItemBinding(@NonNull LinearLayout rootView, @NonNull MyCircleImageView ivImage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TequanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TequanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, so the
    // size set on the item's root is honoured; attaching is left to addView.
    View root = inflater.inflate(R.layout.tequan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TequanItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      // The view found must be a MyCircleImageView; a view of another class with this id fails the
      // implied cast.
      MyCircleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new TequanItemBinding((LinearLayout) rootView, ivImage, tvName);
    }
    // Runs only after a break, so id names the view that was not found. For example, it is
    // R.id.tv_name when the image was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
