/*
 * Binds R.layout.view_info_label_layout. bind looks up ll, text_label_1, text_label_2 and
 * vHotZkImg under the LinearLayout root and keeps the root as llParent. It throws naming the first
 * absent ID; otherwise the private constructor stores the views and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ViewInfoLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  /**
   * Same object as rootView. It is set by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final ImageView vHotZkImg;

  private ViewInfoLabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llParent, @NonNull TextView textLabel1, @NonNull TextView textLabel2,
      @NonNull ImageView vHotZkImg) {
    this.rootView = rootView;
    this.ll = ll;
    this.llParent = llParent;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.vHotZkImg = vHotZkImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the layout root that bind expects. Attaching happens
   * afterwards and requires a non-null parent.
   */
  @NonNull
  public static ViewInfoLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_info_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order ll, text_label_1, text_label_2, vHotZkImg. If both labels are absent,
   * only text_label_1 is named in the exception.
   */
  @NonNull
  public static ViewInfoLabelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The cast comes after the ll lookup, so a missing ll raises the NullPointerException before
      // a wrong root type can raise ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.text_label_1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.text_label_2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.vHotZkImg;
      ImageView vHotZkImg = ViewBindings.findChildViewById(rootView, id);
      if (vHotZkImg == null) {
        break missingId;
      }

      return new ViewInfoLabelLayoutBinding((LinearLayout) rootView, ll, llParent, textLabel1,
          textLabel2, vHotZkImg);
    }
    // Uses the resource name of the last assigned id, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
