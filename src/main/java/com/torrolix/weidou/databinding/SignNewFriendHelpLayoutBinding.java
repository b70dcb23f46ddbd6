/*
 * Binds the sign_new_friend_help_layout resource by keeping a reference to its LinearLayout root.
 * getRoot returns that same instance on every call, and no children are looked up.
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

public final class SignNewFriendHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignNewFriendHelpLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewFriendHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewFriendHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_new_friend_help_layout, parent, false);
    // With attachToParent true, the root is added as the parent's last child. With false, the
    // caller must add getRoot() itself, and parent may then be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewFriendHelpLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new SignNewFriendHelpLayoutBinding((LinearLayout) rootView);
  }
}
