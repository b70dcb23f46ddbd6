/*
 * Binds the coupon payment web page's layout: inflate builds the view tree from
 * activity_coupon_pay_webview and hands it to bind, which finds the loading indicator and the web
 * view under the root and keeps them in final fields. A binding is only built once every required
 * child is present; otherwise bind throws, naming the first missing id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityCouponPayWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View pbLoading;

  @NonNull
  public final WebView webview;

  private ActivityCouponPayWebviewBinding(@NonNull LinearLayout rootView, @NonNull View pbLoading,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponPayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponPayWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that parent
    // while still returning the root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_coupon_pay_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponPayWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so after a break it names the first view that was not
    // found; for example, a missing webview leaves id as R.id.webview.
    missingId: {
      id = R.id.pb_loading;
      View pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityCouponPayWebviewBinding((LinearLayout) rootView, pbLoading, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
