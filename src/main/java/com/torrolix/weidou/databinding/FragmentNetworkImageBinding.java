/*
 * Holds a typed reference to the one PhotoDraweeView in the fragment_network_image layout,
 * together with its LinearLayout root. inflate builds the view tree and hands it to bind, which
 * finds the image view by id and throws naming that id if it is absent.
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

import me.relex.photodraweeview.PhotoDraweeView;

public final class FragmentNetworkImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoDraweeView imageInfoImage;

  private FragmentNetworkImageBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoDraweeView imageInfoImage) {
    this.rootView = rootView;
    this.imageInfoImage = imageInfoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. Adding happens below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_network_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkImageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the code after this block can only ever report image_info_image as
    // missing.
    missingId: {
      id = R.id.image_info_image;
      PhotoDraweeView imageInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNetworkImageBinding((LinearLayout) rootView, imageInfoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
