/*
 * Looks up the fragment's tab strip, pager, error text, live layout and hint views in a source
 * view and stores them in the fragment's fields, then routes clicks on the iv_all view to the
 * fragment's onViewClicked. The constructor does every lookup and sets the listener; unbind undoes
 * both and may run only once per instance.
 */
package com.torrolix.weidou.tabfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.NoScrollViewPager;
import com.peldezo.tablayout.SlidingTabLayout;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  private View view7f0a025b;

  public TabFragment_ViewBinding(final TabFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.sTab = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'sTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.action_live_layout_out = Utils.findRequiredViewAsType(source, R.id.action_live_layout_out, "field 'action_live_layout_out'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "method 'onViewClicked'");
    // The view is kept so unbind can remove this listener.
    view7f0a025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTab = null;
    target.vp = null;
    target.errorText = null;
    target.action_live_layout_out = null;
    target.tv_hint = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    view7f0a025b.setOnClickListener(null);
    view7f0a025b = null;
  }
}
