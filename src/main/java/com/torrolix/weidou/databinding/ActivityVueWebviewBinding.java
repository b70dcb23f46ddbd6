/*
 * Wraps the vue_webview layout's root LinearLayout with its required Toolbar and WebView. The
 * inflate overloads create the view tree from the layout resource and pass it to bind, which can
 * also be called on an existing tree. bind looks up the toolbar first and then the WebView. If
 * either is absent, it throws a NullPointerException naming the first missing id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityVueWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView vueWebview;

  private ActivityVueWebviewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView vueWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vueWebview = vueWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVueWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVueWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach held false, the inflater returns the layout root, which is what bind expects; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vue_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVueWebviewBinding bind(@NonNull View rootView) {
    int id;
    // If toolbar is missing, the break happens before vue_webview is searched, so the message
    // reports toolbar even when both views are absent.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vue_webview;
      WebView vueWebview = ViewBindings.findChildViewById(rootView, id);
      if (vueWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityVueWebviewBinding((LinearLayout) rootView, toolbar, vueWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
