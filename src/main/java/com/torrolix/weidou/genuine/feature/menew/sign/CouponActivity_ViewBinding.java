/*
 * Looks up eight views in the coupon screen's layout by resource id, writes them into
 * CouponActivity's fields, and clears those fields again in unbind. The one-argument constructor
 * searches the activity window's decor view, so the activity's content must already be set when it
 * runs. No click listeners are attached, so unbinding only drops the view references. unbind may
 * run once per instance; a second call throws.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity until unbind runs; unbind sets it to null, and that null marks
   * this binding as spent.
   */
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's content
    // layout can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view is not of the given class, so a layout that drops or retypes one of these ids
    // fails while binding rather than on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.vAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'vAppBarLayout'", AppBarLayout.class);
    target.rv_bottom_data = Utils.findRequiredViewAsType(source, R.id.rv_bottom_data, "field 'rv_bottom_data'", RecyclerView.class);
    target.rv_top_data = Utils.findRequiredViewAsType(source, R.id.rv_top_data, "field 'rv_top_data'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.scroll_data = Utils.findRequiredViewAsType(source, R.id.scroll_data, "field 'scroll_data'", NestedScrollView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.vCouponBgLl = Utils.findRequiredViewAsType(source, R.id.vCouponBgLl, "field 'vCouponBgLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // this.target is cleared before the fields, so a repeated unbind reaches this throw instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.vAppBarLayout = null;
    target.rv_bottom_data = null;
    target.rv_top_data = null;
    target.tvEmpty = null;
    target.scroll_data = null;
    target.ll_bottom = null;
    target.vCouponBgLl = null;
  }
}
