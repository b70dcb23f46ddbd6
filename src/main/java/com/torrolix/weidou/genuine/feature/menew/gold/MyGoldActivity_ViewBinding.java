/*
 * Connects the gold screen's activity to its layout. The constructor looks up three required views
 * by resource id and stores them in the activity's fields, then wires three clickable views to the
 * activity's single onViewClicked handler. It keeps its own references to those clickable views so
 * that unbind can later detach their listeners. unbind reverses all of this, nulling the
 * activity's fields, and may be called only once per instance.
 */
package com.torrolix.weidou.genuine.feature.menew.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MyGoldActivity target;

  private View viewShopExchangeLayout;

  private View viewIvBack;

  private View viewTvRight;

  /**
   * Searches the window's decor view, so the content view must already be set before this runs or
   * the required lookups fail.
   */
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    View view;
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // This view is both stored in a field and made clickable, so it is found untyped first and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.vShopExchangeLayout, "field 'vShopExchangeLayout' and method 'onViewClicked'");
    target.vShopExchangeLayout = Utils.castView(view, R.id.vShopExchangeLayout, "field 'vShopExchangeLayout'", LinearLayout.class);
    viewShopExchangeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExp = null;
    target.tvGold = null;
    target.rvData = null;
    target.vShopExchangeLayout = null;

    viewShopExchangeLayout.setOnClickListener(null);
    viewShopExchangeLayout = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
