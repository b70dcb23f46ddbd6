/*
 * Binds ImagePagerActivity's pager, back area, tip banner, buy icon and save row into the
 * activity, with no click handlers attached here. Unbind nulls those fields and then releases the
 * superclass binder.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ImagePagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImagePagerActivity target;

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The back control is bound from vImgBackLeftRl even though the field is llBack; the class
    // check uses RelativeLayout, so the field's type must accept one.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.vImgBackLeftRl, "field 'llBack'", RelativeLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", RelativeLayout.class);
    target.ivBuy = Utils.findRequiredViewAsType(source, R.id.ivBuy, "field 'ivBuy'", ImageView.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind throw.
    this.target = null;

    target.mViewPager = null;
    target.llBack = null;
    target.rlTips = null;
    target.ivBuy = null;
    target.llSave = null;

    super.unbind();
  }
}
