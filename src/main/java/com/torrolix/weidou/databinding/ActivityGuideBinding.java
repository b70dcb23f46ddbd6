/*
 * Inflates the guide screen and binds a start Button and a ConvenientBanner. bind returns an
 * instance only when both IDs are found under a LinearLayout root; otherwise it throws.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldezo.convenientbanner.ConvenientBanner;
import com.torrolix.weidou.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * A banner view from the com.peldezo.convenientbanner library, bound from the ID cb_test.
   */
  @NonNull
  public final ConvenientBanner cbTest;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull ConvenientBanner cbTest) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cbTest = cbTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // If btn_start is absent, id still holds R.id.btn_start at the break and cb_test is never
    // looked up.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cb_test;
      ConvenientBanner cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other class.
      return new ActivityGuideBinding((LinearLayout) rootView, btnStart, cbTest);
    }
    // Turns the failed ID into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
