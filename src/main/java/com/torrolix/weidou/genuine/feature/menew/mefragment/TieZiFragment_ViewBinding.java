/*
 * Binds the fragment's tab layout and view pager from the root view passed in, and unbind clears
 * them so the fragment does not hold its old views.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.ViewTabLayout;

public class TieZiFragment_ViewBinding implements Unbinder {
  private TieZiFragment target;

  public TieZiFragment_ViewBinding(TieZiFragment target, View source) {
    this.target = target;

    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'vTabLayout'", ViewTabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TieZiFragment target = this.target;
    // Fails on a repeat call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
