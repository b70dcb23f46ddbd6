/*
 * Binds the post_treasure_check_bottom_dialog layout to eight typed children: an ImageView
 * vCheckCancelImage, two EditTexts for phone and verification input, and five TextViews. inflate
 * builds the layout and hands its root to bind, which looks up the IDs in declaration order and
 * stops at the first missing one with an exception that names it. Only when all eight are found
 * does bind build the holder, with the root cast to LinearLayout. The public fields are final, so
 * each binding stays tied to the one view tree it was created from.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class PostTreasureCheckBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is set once by the constructor from a lookup that already passed its null check, so
   * none is null after bind returns.
   */
  @NonNull
  public final ImageView vCheckCancelImage;

  @NonNull
  public final EditText vEditTextPhone;

  @NonNull
  public final EditText vEditTextVerify;

  @NonNull
  public final TextView vGetVerifyCodeTv;

  @NonNull
  public final TextView vPhoneTipsTv;

  @NonNull
  public final TextView vSelectedCountryTv;

  @NonNull
  public final TextView vToVerifyInfoTv;

  @NonNull
  public final TextView vVerifyTipsTv;

  private PostTreasureCheckBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vCheckCancelImage, @NonNull EditText vEditTextPhone,
      @NonNull EditText vEditTextVerify, @NonNull TextView vGetVerifyCodeTv,
      @NonNull TextView vPhoneTipsTv, @NonNull TextView vSelectedCountryTv,
      @NonNull TextView vToVerifyInfoTv, @NonNull TextView vVerifyTipsTv) {
    this.rootView = rootView;
    this.vCheckCancelImage = vCheckCancelImage;
    this.vEditTextPhone = vEditTextPhone;
    this.vEditTextVerify = vEditTextVerify;
    this.vGetVerifyCodeTv = vGetVerifyCodeTv;
    this.vPhoneTipsTv = vPhoneTipsTv;
    this.vSelectedCountryTv = vSelectedCountryTv;
    this.vToVerifyInfoTv = vToVerifyInfoTv;
    this.vVerifyTipsTv = vVerifyTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostTreasureCheckBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostTreasureCheckBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation only borrows parent's layout params. The explicit addView
    // below then attaches the view, so attachToParent true requires a non-null parent, while false
    // leaves placement to the caller.
    View root = inflater.inflate(R.layout.post_treasure_check_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostTreasureCheckBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vCheckCancelImage;
      ImageView vCheckCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (vCheckCancelImage == null) {
        break missingId;
      }

      id = R.id.vEditTextPhone;
      // The two EditText lookups cast to EditText at assignment, so a plain TextView under
      // vEditTextPhone or vEditTextVerify throws ClassCastException instead of reaching the
      // missing-ID path.
      EditText vEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (vEditTextPhone == null) {
        break missingId;
      }

      id = R.id.vEditTextVerify;
      EditText vEditTextVerify = ViewBindings.findChildViewById(rootView, id);
      if (vEditTextVerify == null) {
        break missingId;
      }

      id = R.id.vGetVerifyCodeTv;
      TextView vGetVerifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (vGetVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.vPhoneTipsTv;
      TextView vPhoneTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneTipsTv == null) {
        break missingId;
      }

      id = R.id.vSelectedCountryTv;
      TextView vSelectedCountryTv = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedCountryTv == null) {
        break missingId;
      }

      id = R.id.vToVerifyInfoTv;
      TextView vToVerifyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (vToVerifyInfoTv == null) {
        break missingId;
      }

      id = R.id.vVerifyTipsTv;
      TextView vVerifyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (vVerifyTipsTv == null) {
        break missingId;
      }

      return new PostTreasureCheckBottomDialogBinding((LinearLayout) rootView, vCheckCancelImage,
          vEditTextPhone, vEditTextVerify, vGetVerifyCodeTv, vPhoneTipsTv, vSelectedCountryTv,
          vToVerifyInfoTv, vVerifyTipsTv);
    }
    // For example, a layout with every view except vVerifyTipsTv passes seven checks and then
    // breaks with id at vVerifyTipsTv, and the message gives that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
