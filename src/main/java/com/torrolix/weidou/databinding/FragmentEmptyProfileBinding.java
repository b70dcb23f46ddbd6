/*
 * Binds the fragment_empty_profile layout, which has one required child, a SimpleDraweeView with
 * id vPicture, under a LinearLayout root. inflate creates the tree, and bind either wraps it or
 * throws a NullPointerException naming vPicture's resource.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public final class FragmentEmptyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView vPicture;

  private FragmentEmptyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView vPicture) {
    this.rootView = rootView;
    this.vPicture = vPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_empty_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyProfileBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break happens only when vPicture is absent, so id at the throw is
    // always R.id.vPicture.
    missingId: {
      id = R.id.vPicture;
      SimpleDraweeView vPicture = ViewBindings.findChildViewById(rootView, id);
      if (vPicture == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentEmptyProfileBinding((LinearLayout) rootView, vPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
