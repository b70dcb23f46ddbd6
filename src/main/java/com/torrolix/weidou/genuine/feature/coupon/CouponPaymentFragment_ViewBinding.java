/*
 * Binds a payment form fragment: a total value text, and four input groups (ID card, period of
 * validity, security code, card holders), each with a layout, an edit text and an error tip. It
 * also binds pay and terms texts. A back control is wired so that its clicks reach the fragment's
 * onClick. unbind clears all fifteen form fields, then detaches and drops the back listener.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CouponPaymentFragment_ViewBinding implements Unbinder {
  private CouponPaymentFragment target;

  /**
   * Kept only so that unbind can detach the back listener. No fragment field receives this view.
   */
  private View vImgBackLeft;

  /**
   * target is final so that the click listener can capture it.
   */
  public CouponPaymentFragment_ViewBinding(final CouponPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.VTotalValueTv = Utils.findRequiredViewAsType(source, R.id.VTotalValueTv, "field 'VTotalValueTv'", TextView.class);
    // Each input group binds its layout, edit text and error tip in that order, and all three are
    // required.
    target.vEtIdCardLayout = Utils.findRequiredViewAsType(source, R.id.vEtIdCardLayout, "field 'vEtIdCardLayout'", LinearLayout.class);
    target.vEtIdCard = Utils.findRequiredViewAsType(source, R.id.vEtIdCard, "field 'vEtIdCard'", EditText.class);
    target.vTipsIdCardErrorTv = Utils.findRequiredViewAsType(source, R.id.vTipsIdCardErrorTv, "field 'vTipsIdCardErrorTv'", TextView.class);
    target.vEtPeriodOfValidityLayout = Utils.findRequiredViewAsType(source, R.id.vEtPeriodOfValidityLayout, "field 'vEtPeriodOfValidityLayout'", LinearLayout.class);
    target.vEtPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.vEtPeriodOfValidity, "field 'vEtPeriodOfValidity'", EditText.class);
    target.vTipsPeriodOfValidityErrorTv = Utils.findRequiredViewAsType(source, R.id.vTipsPeriodOfValidityErrorTv, "field 'vTipsPeriodOfValidityErrorTv'", TextView.class);
    target.vEtSecurityCodeLayout = Utils.findRequiredViewAsType(source, R.id.vEtSecurityCodeLayout, "field 'vEtSecurityCodeLayout'", LinearLayout.class);
    target.vEtSecurityCode = Utils.findRequiredViewAsType(source, R.id.vEtSecurityCode, "field 'vEtSecurityCode'", EditText.class);
    target.vTipsSecurityCodeErrorTv = Utils.findRequiredViewAsType(source, R.id.vTipsSecurityCodeErrorTv, "field 'vTipsSecurityCodeErrorTv'", TextView.class);
    target.vEtCardHoldersLayout = Utils.findRequiredViewAsType(source, R.id.vEtCardHoldersLayout, "field 'vEtCardHoldersLayout'", LinearLayout.class);
    target.vEtCardHolders = Utils.findRequiredViewAsType(source, R.id.vEtCardHolders, "field 'vEtCardHolders'", EditText.class);
    target.vTipsCardHoldersErrorTv = Utils.findRequiredViewAsType(source, R.id.vTipsCardHoldersErrorTv, "field 'vTipsCardHoldersErrorTv'", TextView.class);
    target.vPayTv = Utils.findRequiredViewAsType(source, R.id.vPayTv, "field 'vPayTv'", TextView.class);
    target.vPaymentTermsTv = Utils.findRequiredViewAsType(source, R.id.vPaymentTermsTv, "field 'vPaymentTermsTv'", TextView.class);
    // A missing back control throws with a message naming onClick rather than a field.
    view = Utils.findRequiredView(source, R.id.vImgBackLeft, "method 'onClick'");
    vImgBackLeft = view;
    // The listener is debounced, so a rapid second tap is ignored. It passes the tapped view on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From this point a second unbind throws, because target is now null.
    this.target = null;

    target.VTotalValueTv = null;
    target.vEtIdCardLayout = null;
    target.vEtIdCard = null;
    target.vTipsIdCardErrorTv = null;
    target.vEtPeriodOfValidityLayout = null;
    target.vEtPeriodOfValidity = null;
    target.vTipsPeriodOfValidityErrorTv = null;
    target.vEtSecurityCodeLayout = null;
    target.vEtSecurityCode = null;
    target.vTipsSecurityCodeErrorTv = null;
    target.vEtCardHoldersLayout = null;
    target.vEtCardHolders = null;
    target.vTipsCardHoldersErrorTv = null;
    target.vPayTv = null;
    target.vPaymentTermsTv = null;

    // Detaching the listener breaks the view's link to the anonymous listener that captured the
    // fragment. This runs after the field clears.
    vImgBackLeft.setOnClickListener(null);
    vImgBackLeft = null;
  }
}
