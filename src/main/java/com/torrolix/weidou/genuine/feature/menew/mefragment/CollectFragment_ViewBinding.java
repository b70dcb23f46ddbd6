/*
 * Binds the collect fragment's tab layout and view pager from its inflated root view, and unbind
 * nulls both fields so the fragment stops referencing views it no longer shows.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.ViewTabLayout;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'vTabLayout'", ViewTabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    // Guards against a second unbind; target becomes null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
