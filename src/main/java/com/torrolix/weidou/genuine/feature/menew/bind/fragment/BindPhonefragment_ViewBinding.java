/*
 * Wires seven views of a phone-binding layout into a BindPhonefragment and releases them on
 * unbind. These are the country label, the phone and code inputs, the get-code and verify labels,
 * and two tip texts. Binding happens once in the constructor; unbind then drops this object's
 * target and every field the constructor set.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BindPhonefragment_ViewBinding implements Unbinder {
  private BindPhonefragment target;

  /**
   * source must be the inflated root holding all seven ids. A missing or mistyped view throws at
   * the first failing line, and the fields assigned before it stay set.
   */
  public BindPhonefragment_ViewBinding(BindPhonefragment target, View source) {
    this.target = target;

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
    BindPhonefragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, so a repeated unbind hits the
    // check above.
    this.target = null;

    target.vSelectedCountryTv = null;
    target.vEditTextPhone = null;
    target.vEditTextVerify = null;
    target.vGetVerifyCodeTv = null;
    target.vToVerifyInfoTv = null;
    target.vPhoneTipsTv = null;
    target.vVerifyTipsTv = null;
  }
}
