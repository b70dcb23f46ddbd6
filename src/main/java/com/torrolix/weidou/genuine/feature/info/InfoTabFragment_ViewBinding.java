/*
 * Binds InfoTabFragment's view pager and tab layout to views under the given root and clears them
 * in unbind. The pager comes from view_pager_info rather than the view_pager id used by
 * FavoTabFragment_ViewBinding, while both bindings use the sliding_tabs id.
 */
package com.torrolix.weidou.genuine.feature.info;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;

public class InfoTabFragment_ViewBinding implements Unbinder {
  private InfoTabFragment target;

  public InfoTabFragment_ViewBinding(InfoTabFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_info, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InfoTabFragment target = this.target;
    // A null target means an earlier unbind has already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
