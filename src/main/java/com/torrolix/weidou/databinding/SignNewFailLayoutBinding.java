/*
 * Holds the LinearLayout root of sign_new_fail_layout and nothing else. The one-argument inflate
 * calls the three-argument form with no parent, which passes the inflated root to bind.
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

/**
 * 失败view
 */
public final class SignNewFailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignNewFailLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_new_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewFailLayoutBinding bind(@NonNull View rootView) {
    // The annotation does not stop Java callers from passing null, so this check turns null into
    // an NPE that names the argument before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignNewFailLayoutBinding((LinearLayout) rootView);
  }
}
