/*
 * Binds MyCouponListActivity's back image and tv_gl text to views in its layout, on top of
 * whatever the base activity binding sets up. unbind clears this class's two fields before handing
 * off to the base unbind.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class MyCouponListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponListActivity target;

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
    // The decor view is the root of the whole window, so these lookups can succeed only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_gl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'tv_gl'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_gl = null;

    super.unbind();
  }
}
