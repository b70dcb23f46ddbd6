/*
 * Binds a LinearLayout-rooted layout that contains an ImageView and a WebView, both required. The
 * static inflate methods hand the created tree to bind. bind looks up each child in turn and
 * either returns the filled holder or throws an exception naming the first absent ID.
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

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView pdfWebView;

  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView pdfWebView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pdfWebView = pdfWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached here. attachToParent only controls the explicit addView call
    // that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only once iv_back has been found. If pdf_web_view is absent, id now holds its
      // value and the exception names it.
      id = R.id.pdf_web_view;
      WebView pdfWebView = ViewBindings.findChildViewById(rootView, id);
      if (pdfWebView == null) {
        break missingId;
      }

      // All references are captured at this point and the binding does no further lookups. Views
      // swapped into the tree later are not reflected in these final fields.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, ivBack, pdfWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
