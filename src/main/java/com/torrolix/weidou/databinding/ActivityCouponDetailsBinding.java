/*
 * Gives typed access to the required children of an R.layout.activity_coupon_details tree under a
 * LinearLayout root, including an AppBarLayout, a Volley NetworkImageView, a RecyclerView and a
 * WebView. Callers either inflate, which ends in bind, or call bind on a root they built. bind
 * resolves fourteen children in a fixed order, throws for the first absent one, and only then
 * builds the instance, so none of its fields is ever null.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;

public final class ActivityCouponDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This is a Volley NetworkImageView; bind only locates it and sets no image or URL.
   */
  @NonNull
  public final NetworkImageView imageInfoCover;

  @NonNull
  public final TextView vDiscountStrengthDetailTv;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  @NonNull
  public final RelativeLayout vImgFeedbackRl;

  @NonNull
  public final RelativeLayout vImgShareRightRl;

  @NonNull
  public final RecyclerView vNumberRecyclerView;

  /**
   * vTipsTv1 to vTipsTv3 are three distinct views with three ids; another tip would need its own
   * field, parameter, assignment and lookup.
   */
  @NonNull
  public final TextView vTipsTv1;

  @NonNull
  public final TextView vTipsTv2;

  @NonNull
  public final TextView vTipsTv3;

  @NonNull
  public final TextView vToAllTv;

  @NonNull
  public final TextView vToBuyTv;

  @NonNull
  public final LinearLayout vToolbarLl;

  @NonNull
  public final WebView vWebView;

  /**
   * Six TextView parameters and three RelativeLayout parameters are positional; a swapped pair
   * compiles and only shows up as wrong views at runtime.
   */
  private ActivityCouponDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull NetworkImageView imageInfoCover, @NonNull TextView vDiscountStrengthDetailTv,
      @NonNull RelativeLayout vImgBackLeftRl, @NonNull RelativeLayout vImgFeedbackRl,
      @NonNull RelativeLayout vImgShareRightRl, @NonNull RecyclerView vNumberRecyclerView,
      @NonNull TextView vTipsTv1, @NonNull TextView vTipsTv2, @NonNull TextView vTipsTv3,
      @NonNull TextView vToAllTv, @NonNull TextView vToBuyTv, @NonNull LinearLayout vToolbarLl,
      @NonNull WebView vWebView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageInfoCover = imageInfoCover;
    this.vDiscountStrengthDetailTv = vDiscountStrengthDetailTv;
    this.vImgBackLeftRl = vImgBackLeftRl;
    this.vImgFeedbackRl = vImgFeedbackRl;
    this.vImgShareRightRl = vImgShareRightRl;
    this.vNumberRecyclerView = vNumberRecyclerView;
    this.vTipsTv1 = vTipsTv1;
    this.vTipsTv2 = vTipsTv2;
    this.vTipsTv3 = vTipsTv3;
    this.vToAllTv = vToAllTv;
    this.vToBuyTv = vToBuyTv;
    this.vToolbarLl = vToolbarLl;
    this.vWebView = vWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent, so the root's layout_ attributes are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; if it were true, the inflater would return parent and the
    // bind below would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_coupon_details, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Null here means R.id.appbar is absent from every child subtree, or rootView is not a
      // ViewGroup at all.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image_info_cover;
      NetworkImageView imageInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoCover == null) {
        break missingId;
      }

      // From this id on, every id is camel case; R field names are case-sensitive and must match
      // the layout exactly.
      id = R.id.vDiscountStrengthDetailTv;
      TextView vDiscountStrengthDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountStrengthDetailTv == null) {
        break missingId;
      }

      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.vImgFeedbackRl;
      RelativeLayout vImgFeedbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgFeedbackRl == null) {
        break missingId;
      }

      id = R.id.vImgShareRightRl;
      RelativeLayout vImgShareRightRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgShareRightRl == null) {
        break missingId;
      }

      id = R.id.vNumberRecyclerView;
      RecyclerView vNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.vTipsTv1;
      TextView vTipsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vTipsTv1 == null) {
        break missingId;
      }

      id = R.id.vTipsTv2;
      TextView vTipsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vTipsTv2 == null) {
        break missingId;
      }

      id = R.id.vTipsTv3;
      TextView vTipsTv3 = ViewBindings.findChildViewById(rootView, id);
      if (vTipsTv3 == null) {
        break missingId;
      }

      id = R.id.vToAllTv;
      TextView vToAllTv = ViewBindings.findChildViewById(rootView, id);
      if (vToAllTv == null) {
        break missingId;
      }

      id = R.id.vToBuyTv;
      TextView vToBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (vToBuyTv == null) {
        break missingId;
      }

      id = R.id.vToolbarLl;
      LinearLayout vToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarLl == null) {
        break missingId;
      }

      id = R.id.vWebView;
      // This is the last lookup; a view under R.id.vWebView that is not a WebView throws
      // ClassCastException at this assignment instead of breaking to the error path.
      WebView vWebView = ViewBindings.findChildViewById(rootView, id);
      if (vWebView == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups succeed; a non-LinearLayout root
      // still throws ClassCastException here.
      return new ActivityCouponDetailsBinding((LinearLayout) rootView, appbar, imageInfoCover,
          vDiscountStrengthDetailTv, vImgBackLeftRl, vImgFeedbackRl, vImgShareRightRl,
          vNumberRecyclerView, vTipsTv1, vTipsTv2, vTipsTv3, vToAllTv, vToBuyTv, vToolbarLl,
          vWebView);
    }
    // Example: with appbar and image_info_cover present but vDiscountStrengthDetailTv absent, id
    // holds R.id.vDiscountStrengthDetailTv and the message ends in
    // package:id/vDiscountStrengthDetailTv; the remaining eleven ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
