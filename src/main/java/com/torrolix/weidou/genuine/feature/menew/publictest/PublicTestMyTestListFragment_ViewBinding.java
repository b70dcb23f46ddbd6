/*
 * Binds the my-test list fragment's tab strip, pager and two text views from a caller-supplied
 * root view. unbind clears all four and throws if called again.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.tablayout.SlidingTabLayout;

public class PublicTestMyTestListFragment_ViewBinding implements Unbinder {
  private PublicTestMyTestListFragment target;

  public PublicTestMyTestListFragment_ViewBinding(PublicTestMyTestListFragment target,
      View source) {
    this.target = target;

    target.sTab = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'sTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Each lookup throws if its id is missing from source or has the wrong class, so the layout
    // must contain both text views as well as the tabs and pager.
    target.merror_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'merror_text'", TextView.class);
    target.mtv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mtv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicTestMyTestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTab = null;
    target.vp = null;
    target.merror_text = null;
    target.mtv_empty = null;
  }
}
