/*
 * Binds a payment-status fragment's success and error layouts with their tip texts, and sends
 * clicks on the two action texts to the fragment's onClick. Both action views are stored here so
 * that unbind can remove their listeners after clearing the four fragment fields.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CouponPaymentStatusFragment_ViewBinding implements Unbinder {
  private CouponPaymentStatusFragment target;

  /**
   * The two click views live on this binding, not on the fragment, so only unbind can detach them.
   */
  private View vPaySuccessTv;

  private View vPayErrorTv;

  public CouponPaymentStatusFragment_ViewBinding(final CouponPaymentStatusFragment target,
      View source) {
    this.target = target;

    View view;
    target.vSuccessLl = Utils.findRequiredViewAsType(source, R.id.vSuccessLl, "field 'vSuccessLl'", LinearLayout.class);
    target.vSuccessTvTips = Utils.findRequiredViewAsType(source, R.id.vSuccessTvTips, "field 'vSuccessTvTips'", TextView.class);
    target.vErrorLl = Utils.findRequiredViewAsType(source, R.id.vErrorLl, "field 'vErrorLl'", LinearLayout.class);
    target.vErrorTvTips = Utils.findRequiredViewAsType(source, R.id.vErrorTvTips, "field 'vErrorTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vPaySuccessTv, "method 'onClick'");
    vPaySuccessTv = view;
    // Both listeners forward the clicked view to the same onClick, so the fragment tells the
    // success and error actions apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vPayErrorTv, "method 'onClick'");
    vPayErrorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponPaymentStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a repeat call throw.
    this.target = null;

    target.vSuccessLl = null;
    target.vSuccessTvTips = null;
    target.vErrorLl = null;
    target.vErrorTvTips = null;

    vPaySuccessTv.setOnClickListener(null);
    vPaySuccessTv = null;
    vPayErrorTv.setOnClickListener(null);
    vPayErrorTv = null;
  }
}
