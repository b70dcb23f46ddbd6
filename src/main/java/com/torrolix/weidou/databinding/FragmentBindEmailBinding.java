/*
 * Binds the fragment_bind_email layout, which holds an EditText, two LinearLayouts and two
 * TextViews beneath a LinearLayout root. inflate builds the tree, and bind resolves user_email,
 * button_login, ll_email, tv_button and tv_error in that order. It returns an instance only when
 * all five are present and otherwise throws a NullPointerException naming the first missing id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This capitalised field is bound from the snake-case id user_email, so searching the layout for
   * the field name will not find its id.
   */
  @NonNull
  public final EditText UserEmail;

  /**
   * This field is declared as a LinearLayout although its id is button_login; whatever view
   * carries that id must be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonLogin;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvError;

  private FragmentBindEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText UserEmail,
      @NonNull LinearLayout buttonLogin, @NonNull LinearLayout llEmail, @NonNull TextView tvButton,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.UserEmail = UserEmail;
    this.buttonLogin = buttonLogin;
    this.llEmail = llEmail;
    this.tvButton = tvButton;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here and addView is called separately below, a null parent is
    // acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_email;
      EditText UserEmail = ViewBindings.findChildViewById(rootView, id);
      if (UserEmail == null) {
        break missingId;
      }

      id = R.id.button_login;
      LinearLayout buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentBindEmailBinding((LinearLayout) rootView, UserEmail, buttonLogin, llEmail,
          tvButton, tvError);
    }
    // For example, with user_email and button_login present but ll_email missing, id still holds
    // R.id.ll_email, and the message is the fixed prefix followed by that id's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
