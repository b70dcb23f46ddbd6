/*
 * Binds eight views of an email verification-code layout, including a VerificationCodeView, into
 * fields of a BindEmailTwofragment, and nulls them again on unbind. The lookups and the clears
 * follow the same field list, so a field added in one place needs adding in the other.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.torrolix.weidou.R;

public class BindEmailTwofragment_ViewBinding implements Unbinder {
  private BindEmailTwofragment target;

  /**
   * findRequiredViewAsType throws if source lacks an id or the view has another type. The quoted
   * field name goes into that message, so a layout mismatch points at the right field.
   */
  public BindEmailTwofragment_ViewBinding(BindEmailTwofragment target, View source) {
    this.target = target;

    target.email_code_title = Utils.findRequiredViewAsType(source, R.id.email_code_title, "field 'email_code_title'", TextView.class);
    target.tv_resend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.iv_resend = Utils.findRequiredViewAsType(source, R.id.iv_resend, "field 'iv_resend'", ImageView.class);
    target.ed_VerificationCodeView = Utils.findRequiredViewAsType(source, R.id.ed_VerificationCodeView, "field 'ed_VerificationCodeView'", VerificationCodeView.class);
    target.ll_resend = Utils.findRequiredViewAsType(source, R.id.ll_resend, "field 'll_resend'", LinearLayout.class);
    target.button_login = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'button_login'", LinearLayout.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
  }

  @Override
  public void unbind() {
    BindEmailTwofragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_code_title = null;
    target.tv_resend = null;
    target.tv_error = null;
    target.iv_resend = null;
    target.ed_VerificationCodeView = null;
    target.ll_resend = null;
    target.button_login = null;
    target.tv_button = null;
  }
}
