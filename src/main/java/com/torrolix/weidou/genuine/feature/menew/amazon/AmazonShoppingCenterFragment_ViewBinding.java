/*
 * Binds twelve views of the shopping center fragment into AmazonShoppingCenterFragment fields.
 * They are a SlidingTabLayout and ViewPager pair, an AppBarLayout, a search layout, the back and
 * share containers, and several text views. All lookups run in the constructor against the given
 * root, and none of the views gets a listener. unbind nulls each field once and throws if called
 * again.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.peldezo.tablayout.SlidingTabLayout;

public class AmazonShoppingCenterFragment_ViewBinding implements Unbinder {
  private AmazonShoppingCenterFragment target;

  public AmazonShoppingCenterFragment_ViewBinding(AmazonShoppingCenterFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if s_tab is absent or not a SlidingTabLayout; the same holds
    // for each id below with its own type.
    target.sTab = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'sTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The list fragments bind the same error_text id to their own tvText, but each lookup is
    // limited to the source passed in, so the bindings do not clash.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'tvText'", TextView.class);
    target.vShoppingTipsTv = Utils.findRequiredViewAsType(source, R.id.vShoppingTipsTv, "field 'vShoppingTipsTv'", TextView.class);
    target.vSubServicesTv = Utils.findRequiredViewAsType(source, R.id.vSubServicesTv, "field 'vSubServicesTv'", TextView.class);
    target.vMemberTrialTv = Utils.findRequiredViewAsType(source, R.id.vMemberTrialTv, "field 'vMemberTrialTv'", TextView.class);
    target.vContentTv = Utils.findRequiredViewAsType(source, R.id.vContentTv, "field 'vContentTv'", TextView.class);
    target.vImgBackLeftRl = Utils.findRequiredViewAsType(source, R.id.vImgBackLeftRl, "field 'vImgBackLeftRl'", RelativeLayout.class);
    target.vImgShareRl = Utils.findRequiredViewAsType(source, R.id.vImgShareRl, "field 'vImgShareRl'", RelativeLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.vAmzTitleTv = Utils.findRequiredViewAsType(source, R.id.vAmzTitleTv, "field 'vAmzTitleTv'", TextView.class);
    target.vSearchLayout = Utils.findRequiredViewAsType(source, R.id.vSearchLayout, "field 'vSearchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AmazonShoppingCenterFragment target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment keeps no view references after unbinding.
    target.sTab = null;
    target.vp = null;
    target.tvText = null;
    target.vShoppingTipsTv = null;
    target.vSubServicesTv = null;
    target.vMemberTrialTv = null;
    target.vContentTv = null;
    target.vImgBackLeftRl = null;
    target.vImgShareRl = null;
    target.mAppBarLayout = null;
    target.vAmzTitleTv = null;
    target.vSearchLayout = null;
  }
}
