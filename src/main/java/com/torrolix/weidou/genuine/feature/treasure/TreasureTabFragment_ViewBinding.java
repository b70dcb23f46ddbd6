/*
 * Binds the treasure tab fragment's views by id from its inflated root: the sliding tab strip,
 * view pager, app bar, refresh layout, banner list, error text and photo button. unbind nulls all
 * of them. The caller supplies the source view, and unbinding twice throws.
 */
package com.torrolix.weidou.genuine.feature.treasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldezo.tablayout.SlidingTabLayout;

public class TreasureTabFragment_ViewBinding implements Unbinder {
  private TreasureTabFragment target;

  public TreasureTabFragment_ViewBinding(TreasureTabFragment target, View source) {
    this.target = target;

    // Ids and fields differ for s_tab, error_text, app_bar, refresh_view and sl_topic_banner, so a
    // layout rename needs the matching change here.
    target.sTab = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'sTab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'tvText'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
    // The sl_topic_banner id must hold a RecyclerView, or the lookup throws.
    target.sl_dp = Utils.findRequiredViewAsType(source, R.id.sl_topic_banner, "field 'sl_dp'", RecyclerView.class);
    target.fab_take_photo = Utils.findRequiredViewAsType(source, R.id.fab_take_photo, "field 'fab_take_photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    TreasureTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.sTab = null;
    target.vp = null;
    target.tvText = null;
    target.mAppBarLayout = null;
    target.vSmartRefreshLayout = null;
    target.sl_dp = null;
    target.fab_take_photo = null;
  }
}
