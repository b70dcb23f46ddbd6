/*
 * Binds the fragment's sliding tab strip and pager from a caller-supplied root view and clears
 * them on unbind. There is no base binding, so these two fields are all it manages.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.tablayout.SlidingTabLayout;

public class PublicTestListFragment_ViewBinding implements Unbinder {
  private PublicTestListFragment target;

  public PublicTestListFragment_ViewBinding(PublicTestListFragment target, View source) {
    this.target = target;

    target.sTab = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'sTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PublicTestListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTab = null;
    target.vp = null;
  }
}
