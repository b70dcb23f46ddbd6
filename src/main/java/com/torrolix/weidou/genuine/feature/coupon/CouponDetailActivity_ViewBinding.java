/*
 * Binds the coupon detail activity's app bar, toolbar, texts, number list, cover image, web view
 * and tips views on top of the base activity binding. It also routes clicks on the back and share
 * areas to the activity's onClick. Both click views are kept in fields of this binding so that
 * unbind can detach their listeners. unbind clears the activity fields, detaches the listeners,
 * and then lets the parent unbind.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class CouponDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponDetailActivity target;

  /**
   * Held only so that unbind can remove the listener. No activity field is set for this view.
   */
  private View vImgBackLeftRl;

  private View vImgShareRightRl;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for each click view in turn.
    View view;
    target.vAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'vAppBar'", AppBarLayout.class);
    target.vToolbarLl = Utils.findRequiredViewAsType(source, R.id.vToolbarLl, "field 'vToolbarLl'", LinearLayout.class);
    target.vDiscountStrengthDetailTv = Utils.findRequiredViewAsType(source, R.id.vDiscountStrengthDetailTv, "field 'vDiscountStrengthDetailTv'", TextView.class);
    target.vNumberRecyclerView = Utils.findRequiredViewAsType(source, R.id.vNumberRecyclerView, "field 'vNumberRecyclerView'", RecyclerView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.image_info_cover, "field 'mCoverImageView'", NetworkImageView.class);
    target.vToAllTv = Utils.findRequiredViewAsType(source, R.id.vToAllTv, "field 'vToAllTv'", TextView.class);
    target.vToBuyTv = Utils.findRequiredViewAsType(source, R.id.vToBuyTv, "field 'vToBuyTv'", TextView.class);
    target.vWebView = Utils.findRequiredViewAsType(source, R.id.vWebView, "field 'vWebView'", WebView.class);
    target.vImgFeedbackRl = Utils.findRequiredViewAsType(source, R.id.vImgFeedbackRl, "field 'vImgFeedbackRl'", RelativeLayout.class);
    target.vTipsTv1 = Utils.findRequiredViewAsType(source, R.id.vTipsTv1, "field 'vTipsTv1'", TextView.class);
    target.vTipsTv2 = Utils.findRequiredViewAsType(source, R.id.vTipsTv2, "field 'vTipsTv2'", TextView.class);
    target.vTipsTv3 = Utils.findRequiredViewAsType(source, R.id.vTipsTv3, "field 'vTipsTv3'", TextView.class);
    // Found as a plain View because only its clicks matter. The description text names the method
    // in any missing-view error.
    view = Utils.findRequiredView(source, R.id.vImgBackLeftRl, "method 'onClick'");
    vImgBackLeftRl = view;
    // The debouncing listener ignores a click that follows another before it re-enables itself. It
    // forwards the clicked view, so onClick can tell the back and share areas apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vImgShareRightRl, "method 'onClick'");
    vImgShareRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAppBar = null;
    target.vToolbarLl = null;
    target.vDiscountStrengthDetailTv = null;
    target.vNumberRecyclerView = null;
    target.mCoverImageView = null;
    target.vToAllTv = null;
    target.vToBuyTv = null;
    target.vWebView = null;
    target.vImgFeedbackRl = null;
    target.vTipsTv1 = null;
    target.vTipsTv2 = null;
    target.vTipsTv3 = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    vImgBackLeftRl.setOnClickListener(null);
    vImgBackLeftRl = null;
    vImgShareRightRl.setOnClickListener(null);
    vImgShareRightRl = null;

    // The parent unbind runs last, after this level's fields and listeners are cleared.
    super.unbind();
  }
}
