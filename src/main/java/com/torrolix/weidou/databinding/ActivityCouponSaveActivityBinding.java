/*
 * Binds the coupon save screen's layout, activity_coupon_save_activity, to a back image, a web
 * view held as pdfView, and a print image. inflate builds the tree and calls bind, which looks the
 * three children up in a fixed order. It either returns a binding holding all of them or throws
 * for the first one it cannot find.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityCouponSaveActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView pdfView;

  @NonNull
  public final ImageView vPrintImg;

  private ActivityCouponSaveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull WebView pdfView, @NonNull ImageView vPrintImg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pdfView = pdfView;
    this.vPrintImg = vPrintImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponSaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponSaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate returning the layout root. It is added to the parent
    // by hand afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_coupon_save_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponSaveActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      WebView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Checked last, so if both pdf_view and vPrintImg are absent the error names pdf_view.
      id = R.id.vPrintImg;
      ImageView vPrintImg = ViewBindings.findChildViewById(rootView, id);
      if (vPrintImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ActivityCouponSaveActivityBinding((LinearLayout) rootView, ivBack, pdfView,
          vPrintImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
