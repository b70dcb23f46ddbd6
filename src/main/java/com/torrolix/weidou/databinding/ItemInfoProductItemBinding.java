/*
 * Binds the item_info_product_item layout, exposing its image SimpleDraweeView and its
 * info_news_rl LinearLayout under a LinearLayout root. Both inflate overloads end in bind, which
 * checks the two IDs in order and throws a NullPointerException naming the first missing one.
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

public final class ItemInfoProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the image library's SimpleDraweeView, so images are set through that class's methods
   * rather than plain ImageView calls.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final LinearLayout infoNewsRl;

  private ItemInfoProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull LinearLayout infoNewsRl) {
    this.rootView = rootView;
    this.image = image;
    this.infoNewsRl = infoNewsRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the layout root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_info_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is looked up first, so when both IDs are missing, only image appears in the message.
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_news_rl;
      LinearLayout infoNewsRl = ViewBindings.findChildViewById(rootView, id);
      if (infoNewsRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemInfoProductItemBinding((LinearLayout) rootView, image, infoNewsRl);
    }
    // The message shows the failing ID's resource name, for example one ending in id/info_news_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
