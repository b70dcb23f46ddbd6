/*
 * Binds sign_new_rebate_layout by holding its LinearLayout root. The static inflate and bind
 * methods are the only way to build it, because the constructor is private.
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

public final class SignNewRebateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignNewRebateLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewRebateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewRebateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params even when attachToParent is false. It may be null only
    // in that case, because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.sign_new_rebate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewRebateLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails for roots that are not LinearLayouts.
    return new SignNewRebateLayoutBinding((LinearLayout) rootView);
  }
}
