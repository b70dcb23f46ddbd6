/*
 * Wraps the LinearLayout root of sign_new_add_email_layout in a typed holder with no child views,
 * so bind succeeds on any LinearLayout root and throws ClassCastException for any other root type.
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

public final class SignNewAddEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignNewAddEmailLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewAddEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewAddEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params suited
    // to it; only the addView call below attaches the root, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_new_add_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewAddEmailLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignNewAddEmailLayoutBinding((LinearLayout) rootView);
  }
}
