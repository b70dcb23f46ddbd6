/*
 * Gives typed access to the LinearLayout root of sign_new_invite_layout. inflate builds that view
 * from the resource, bind accepts a view that is already inflated, and both return a new holder.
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

public final class SignNewInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignNewInviteLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params, so the
    // caller must supply params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_new_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewInviteLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout.
    return new SignNewInviteLayoutBinding((LinearLayout) rootView);
  }
}
