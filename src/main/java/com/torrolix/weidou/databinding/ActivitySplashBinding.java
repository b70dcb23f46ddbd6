/*
 * Wraps the splash layout's root LinearLayout and its four required child views (an image, a plain
 * View named skip and two text views) in one immutable holder. Both inflate overloads end in bind,
 * and a caller that already has the view tree can call bind directly. bind looks up each id in a
 * fixed order and stops with a NullPointerException that names the first id it cannot find, so a
 * returned object never holds a null field.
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

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact view that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAds;

  @NonNull
  public final View skip;

  @NonNull
  public final TextView vAdsTv;

  @NonNull
  public final TextView vSkipTv;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAds,
      @NonNull View skip, @NonNull TextView vAdsTv, @NonNull TextView vSkipTv) {
    this.rootView = rootView;
    this.imageAds = imageAds;
    this.skip = skip;
    this.vAdsTv = vAdsTv;
    this.vSkipTv = vSkipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the new tree gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attach is forced to false, so the inflater can still build layout
    // params from the parent without adding the view; attaching happens on the next lines. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id tried, so a break leaves it on the view that was missing;
    // for example, if image_ads resolves but skip does not, the message below names skip.
    missingId: {
      id = R.id.image_ads;
      ImageView imageAds = ViewBindings.findChildViewById(rootView, id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.vAdsTv;
      TextView vAdsTv = ViewBindings.findChildViewById(rootView, id);
      if (vAdsTv == null) {
        break missingId;
      }

      id = R.id.vSkipTv;
      TextView vSkipTv = ViewBindings.findChildViewById(rootView, id);
      if (vSkipTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySplashBinding((LinearLayout) rootView, imageAds, skip, vAdsTv, vSkipTv);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
