/*
 * Binds the item_top_bottom_banner layout to a RelativeLayout info_news_rl and two TextViews,
 * vTipTv1 and vTipTv2. inflate builds the layout and passes its root to bind, which checks the
 * three IDs in that order and throws on the first one missing. Only when all three are found does
 * bind return a holder with the LinearLayout root.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ItemTopBottomBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout infoNewsRl;

  @NonNull
  public final TextView vTipTv1;

  @NonNull
  public final TextView vTipTv2;

  private ItemTopBottomBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout infoNewsRl, @NonNull TextView vTipTv1, @NonNull TextView vTipTv2) {
    this.rootView = rootView;
    this.infoNewsRl = infoNewsRl;
    this.vTipTv1 = vTipTv1;
    this.vTipTv2 = vTipTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params; the addView just below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBottomBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_news_rl;
      RelativeLayout infoNewsRl = ViewBindings.findChildViewById(rootView, id);
      if (infoNewsRl == null) {
        break missingId;
      }

      id = R.id.vTipTv1;
      TextView vTipTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vTipTv1 == null) {
        break missingId;
      }

      id = R.id.vTipTv2;
      TextView vTipTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vTipTv2 == null) {
        break missingId;
      }

      return new ItemTopBottomBannerBinding((LinearLayout) rootView, infoNewsRl, vTipTv1, vTipTv2);
    }
    // getResourceName turns the failing ID into its full resource name, so a missing vTipTv2
    // yields "Missing required view with ID: " followed by that name. The NullPointerException
    // reports a layout that lacks a view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
