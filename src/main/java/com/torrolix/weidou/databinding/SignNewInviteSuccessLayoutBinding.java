/*
 * Keeps the inflated sign_new_invite_success_layout root as a LinearLayout and exposes it through
 * getRoot. No child lookups run, so bind never reports a missing view.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrolix.weidou.R;

public final class SignNewInviteSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignNewInviteSuccessLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewInviteSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewInviteSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the view is attached
    // exactly once, by the addView call that follows.
    View root = inflater.inflate(R.layout.sign_new_invite_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewInviteSuccessLayoutBinding bind(@NonNull View rootView) {
    // Reached only when a Java caller ignores @NonNull; the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignNewInviteSuccessLayoutBinding((LinearLayout) rootView);
  }
}
