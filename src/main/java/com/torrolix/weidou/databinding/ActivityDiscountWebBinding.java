/*
 * Binds the discount web screen's layout, activity_discount_web, to an app bar, four image views,
 * two text views, the web view and a plain view. inflate builds the view tree and passes it to
 * bind, which looks each child up by id in the order the fields are declared and stores them in
 * final fields. Either all nine children are found and a binding is returned, or bind stops at the
 * first missing one and throws with that id's resource name.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;

public final class ActivityDiscountWebBinding implements ViewBinding {
  /**
   * rootView is kept private and exposed only through getRoot, typed as LinearLayout to match the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView vDiscountTv;

  @NonNull
  public final ImageView vImgBack;

  @NonNull
  public final ImageView vImgForward;

  @NonNull
  public final ImageView vImgReload;

  @NonNull
  public final TextView vWebUrlTv;

  @NonNull
  public final WebView vWebViewUrl;

  @NonNull
  public final View view1;

  private ActivityDiscountWebBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack, @NonNull TextView vDiscountTv,
      @NonNull ImageView vImgBack, @NonNull ImageView vImgForward, @NonNull ImageView vImgReload,
      @NonNull TextView vWebUrlTv, @NonNull WebView vWebViewUrl, @NonNull View view1) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.vDiscountTv = vDiscountTv;
    this.vImgBack = vImgBack;
    this.vImgForward = vImgForward;
    this.vImgReload = vImgReload;
    this.vWebUrlTv = vWebUrlTv;
    this.vWebViewUrl = vWebViewUrl;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done
    // separately, so the returned view is the layout root and not the parent. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_discount_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountWebBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump to the shared error below with id still set.
    // For example, if vImgForward is absent, lookups stop there and the message names vImgForward
    // even when later views are missing too.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vDiscountTv;
      TextView vDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountTv == null) {
        break missingId;
      }

      id = R.id.vImgBack;
      ImageView vImgBack = ViewBindings.findChildViewById(rootView, id);
      if (vImgBack == null) {
        break missingId;
      }

      id = R.id.vImgForward;
      ImageView vImgForward = ViewBindings.findChildViewById(rootView, id);
      if (vImgForward == null) {
        break missingId;
      }

      id = R.id.vImgReload;
      ImageView vImgReload = ViewBindings.findChildViewById(rootView, id);
      if (vImgReload == null) {
        break missingId;
      }

      id = R.id.vWebUrlTv;
      TextView vWebUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (vWebUrlTv == null) {
        break missingId;
      }

      id = R.id.vWebViewUrl;
      WebView vWebViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (vWebViewUrl == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires the layout root to
      // be a LinearLayout.
      return new ActivityDiscountWebBinding((LinearLayout) rootView, appBarLayout, ivBack,
          vDiscountTv, vImgBack, vImgForward, vImgReload, vWebUrlTv, vWebViewUrl, view1);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
