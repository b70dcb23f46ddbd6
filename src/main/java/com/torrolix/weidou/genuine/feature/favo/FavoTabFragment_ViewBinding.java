/*
 * Attaches FavoTabFragment's view pager and Material tab layout, found by id under the given root,
 * and detaches them again in unbind. Like the other bindings here, unbind throws if it runs a
 * second time.
 */
package com.torrolix.weidou.genuine.feature.favo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;

public class FavoTabFragment_ViewBinding implements Unbinder {
  private FavoTabFragment target;

  public FavoTabFragment_ViewBinding(FavoTabFragment target, View source) {
    this.target = target;

    // The ids view_pager and sliding_tabs differ from the field names, so a layout change must
    // keep these ids, whatever the fields are called.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FavoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
