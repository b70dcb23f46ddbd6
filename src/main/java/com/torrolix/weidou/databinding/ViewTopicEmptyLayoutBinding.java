/*
 * Binds R.layout.view_topic_empty_layout, whose RelativeLayout root holds one required TextView.
 * bind takes the root itself as rlParent, then looks up tv_empty, and throws naming tv_empty if
 * that lookup fails.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ViewTopicEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so getRoot() and rlParent are
   * identical.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvEmpty;

  private ViewTopicEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rlParent = rlParent;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_topic_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly rather than searched for, since findChildViewById looks only
      // among descendants. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ViewTopicEmptyLayoutBinding((RelativeLayout) rootView, rlParent, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
