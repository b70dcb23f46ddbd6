/*
 * Binds the activity_image_pager layout, exposing its LinearLayout root, a ViewPager and a
 * RelativeLayout, and throws from bind naming whichever of the two ids is found missing first.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;

public final class ActivityImagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  private ActivityImagePagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull RelativeLayout vImgBackLeftRl) {
    this.rootView = rootView;
    this.pager = pager;
    this.vImgBackLeftRl = vImgBackLeftRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      // A view with id pager that is not a ViewPager fails this assignment with ClassCastException
      // instead of reaching the null check.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the root itself must be a LinearLayout.
      return new ActivityImagePagerBinding((LinearLayout) rootView, pager, vImgBackLeftRl);
    }
    // Turns the int id into its resource name, so the message shows, say, id/vImgBackLeftRl rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
