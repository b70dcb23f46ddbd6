/*
 * Binds a single frame layout container into the payment activity and clears it in unbind. Unlike
 * the other activity bindings here, it implements Unbinder directly and has no parent binding to
 * call.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CouponPaymentActivity_ViewBinding implements Unbinder {
  private CouponPaymentActivity target;

  public CouponPaymentActivity_ViewBinding(CouponPaymentActivity target) {
    // When no view is passed, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CouponPaymentActivity_ViewBinding(CouponPaymentActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CouponPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
