/*
 * Connects eight widgets of a bottom dialog fragment to its fields by id and releases them on
 * unbind: an image, several texts and two edit fields. Each lookup is required, so construction
 * stops with an exception if the layout lacks an id or holds an incompatible widget type there.
 * Layout and field types must therefore change together.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BottomDialogFragment_ViewBinding implements Unbinder {
  private BottomDialogFragment target;

  /**
   * source must be the root view the fragment inflated, because only views under it are searched.
   */
  public BottomDialogFragment_ViewBinding(BottomDialogFragment target, View source) {
    this.target = target;

    target.vCheckCancelImage = Utils.findRequiredViewAsType(source, R.id.vCheckCancelImage, "field 'vCheckCancelImage'", ImageView.class);
    target.vSelectedCountryTv = Utils.findRequiredViewAsType(source, R.id.vSelectedCountryTv, "field 'vSelectedCountryTv'", TextView.class);
    target.vEditTextPhone = Utils.findRequiredViewAsType(source, R.id.vEditTextPhone, "field 'vEditTextPhone'", EditText.class);
    target.vEditTextVerify = Utils.findRequiredViewAsType(source, R.id.vEditTextVerify, "field 'vEditTextVerify'", EditText.class);
    target.vGetVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.vGetVerifyCodeTv, "field 'vGetVerifyCodeTv'", TextView.class);
    target.vToVerifyInfoTv = Utils.findRequiredViewAsType(source, R.id.vToVerifyInfoTv, "field 'vToVerifyInfoTv'", TextView.class);
    target.vPhoneTipsTv = Utils.findRequiredViewAsType(source, R.id.vPhoneTipsTv, "field 'vPhoneTipsTv'", TextView.class);
    target.vVerifyTipsTv = Utils.findRequiredViewAsType(source, R.id.vVerifyTipsTv, "field 'vVerifyTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields keeps a repeated call failing at the null check
    // above rather than touching the fragment twice.
    this.target = null;

    target.vCheckCancelImage = null;
    target.vSelectedCountryTv = null;
    target.vEditTextPhone = null;
    target.vEditTextVerify = null;
    target.vGetVerifyCodeTv = null;
    target.vToVerifyInfoTv = null;
    target.vPhoneTipsTv = null;
    target.vVerifyTipsTv = null;
  }
}
