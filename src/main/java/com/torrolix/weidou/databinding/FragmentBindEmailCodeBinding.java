/*
 * Binds the fragment_bind_email_code layout under a LinearLayout root: a LinearLayout under
 * button_login, a VerificationCodeView, an ImageView and four TextViews. inflate defers to bind,
 * which resolves the seven ids in field order. It either returns a fully populated instance or
 * throws a NullPointerException naming the first id not found, so no partially bound instance is
 * ever created.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jyn.vcview.VerificationCodeView;
import com.torrolix.weidou.R;

public final class FragmentBindEmailCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLogin;

  /**
   * This field is bound from the id ed_VerificationCodeView, which mixes snake case and camel
   * case, so the id and the field name differ in spelling.
   */
  @NonNull
  public final VerificationCodeView edVerificationCodeView;

  @NonNull
  public final TextView emailCodeTitle;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvError;

  /**
   * Each of the two resend views must exist under its own id, tv_resend for this one and iv_resend
   * for ivResend, or bind fails.
   */
  @NonNull
  public final TextView tvResend;

  private FragmentBindEmailCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLogin, @NonNull VerificationCodeView edVerificationCodeView,
      @NonNull TextView emailCodeTitle, @NonNull ImageView ivResend, @NonNull TextView tvButton,
      @NonNull TextView tvError, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.edVerificationCodeView = edVerificationCodeView;
    this.emailCodeTitle = emailCodeTitle;
    this.ivResend = ivResend;
    this.tvButton = tvButton;
    this.tvError = tvError;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent and does no attaching, so the XML root's layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that an attaching caller does not add the root twice;
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bind_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEmailCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_login;
      LinearLayout buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      // This lookup is reached only after button_login was found, so a layout missing both views
      // reports button_login, because the lookups run in this order.
      id = R.id.ed_VerificationCodeView;
      VerificationCodeView edVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (edVerificationCodeView == null) {
        break missingId;
      }

      id = R.id.email_code_title;
      TextView emailCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailCodeTitle == null) {
        break missingId;
      }

      id = R.id.iv_resend;
      ImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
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

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The constructor parameters follow the same order as the lookups. tvButton, tvError and
      // tvResend are all TextViews, so only their position here keeps them correct.
      return new FragmentBindEmailCodeBinding((LinearLayout) rootView, buttonLogin,
          edVerificationCodeView, emailCodeTitle, ivResend, tvButton, tvError, tvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
