/*
 * Binds MyCouponListFragment's sliding tab strip and view pager from the root view passed in, and
 * releases both references on unbind. A second unbind throws, because target is cleared before the
 * fields.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.tablayout.SlidingTabLayout;

public class MyCouponListFragment_ViewBinding implements Unbinder {
  private MyCouponListFragment target;

  public MyCouponListFragment_ViewBinding(MyCouponListFragment target, View source) {
    this.target = target;

    // Field sTab maps to layout id s_tab, so renaming either side breaks the lookup at runtime.
    target.sTab = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'sTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTab = null;
    target.vp = null;
  }
}
