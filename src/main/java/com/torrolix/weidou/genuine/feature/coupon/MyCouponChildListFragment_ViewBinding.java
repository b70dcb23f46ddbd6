/*
 * Connects MyCouponChildListFragment's view fields to views found under a given root, and later
 * detaches them. The constructor looks up each view by id and stores it in the fragment. unbind
 * clears those fields, and it may run only once: it nulls its own target reference first, so a
 * second call throws.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.xrecyclerview.XRecyclerView;

public class MyCouponChildListFragment_ViewBinding implements Unbinder {
  private MyCouponChildListFragment target;

  public MyCouponChildListFragment_ViewBinding(MyCouponChildListFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the named class,
    // so the layout must contain all five views.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
    target.vBtn1 = Utils.findRequiredViewAsType(source, R.id.vBtn1, "field 'vBtn1'", TextView.class);
    target.vBtn2 = Utils.findRequiredViewAsType(source, R.id.vBtn2, "field 'vBtn2'", TextView.class);
    target.vChildLl = Utils.findRequiredViewAsType(source, R.id.vChildLl, "field 'vChildLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponChildListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.rv = null;
    target.vBtn1 = null;
    target.vBtn2 = null;
    target.vChildLl = null;
  }
}
