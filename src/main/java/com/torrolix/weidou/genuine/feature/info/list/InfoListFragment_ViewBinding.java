/*
 * Looks up four views inside a fragment's view hierarchy by resource id and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor must run after the
 * fragment's layout exists, and unbind may run only once.
 */
package com.torrolix.weidou.genuine.feature.info.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.view.MyGv;

public class InfoListFragment_ViewBinding implements Unbinder {
  private InfoListFragment target;

  public InfoListFragment_ViewBinding(InfoListFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGv.class);
    target.llGw = Utils.findRequiredViewAsType(source, R.id.llGw, "field 'llGw'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    InfoListFragment target = this.target;
    // A second unbind call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.gw = null;
    target.llGw = null;
    target.mNestedScrollView = null;
  }
}
