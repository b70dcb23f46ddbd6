/*
 * Binds HomeActivity's toolbar, search, tab-title, background and bottom-navigation views by id
 * into the activity's fields, and releases them on unbind. The constructor first lets the
 * superclass binder bind from the same root, then fills every field here. None of these views gets
 * a listener, so unbind only nulls references and then calls the superclass unbind. A missing or
 * wrongly typed view aborts construction and leaves the activity partly bound.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.peldezo.lottiebottomnav.LottieBottomNav;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise every required lookup fails.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // Comes first so the superclass binder fills the fields declared on the base activity before
    // any of this class's lookups can throw.
    super(target, source);
    this.target = target;

    // Each call searches the whole source tree by id and binds the first match, so each id should
    // appear only once in the inflated layout.
    target.vHomeResaleGuideImg = Utils.findRequiredViewAsType(source, R.id.vHomeResaleGuideImg, "field 'vHomeResaleGuideImg'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFakeSearchView = Utils.findRequiredViewAsType(source, R.id.fake_search_view, "field 'mFakeSearchView'", TextView.class);
    target.llFakeSearchView = Utils.findRequiredViewAsType(source, R.id.ll_fake_search_view, "field 'llFakeSearchView'", LinearLayout.class);
    target.tvAjouter = Utils.findRequiredViewAsType(source, R.id.tv_ajouter, "field 'tvAjouter'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.iv_my_coupon = Utils.findRequiredViewAsType(source, R.id.iv_my_coupon, "field 'iv_my_coupon'", ImageView.class);
    target.mrecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mrecommend'", TextView.class);
    target.mcommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mcommunity'", TextView.class);
    // The field name and the id differ here (iv_search2), so renaming either side means checking
    // the other; the quoted text is used only in the error message.
    target.ivSearchhw = Utils.findRequiredViewAsType(source, R.id.iv_search2, "field 'ivSearchhw'", ImageView.class);
    target.sys_wb_bg = Utils.findRequiredViewAsType(source, R.id.sys_wb_bg, "field 'sys_wb_bg'", ImageView.class);
    target.sys_bg = Utils.findRequiredViewAsType(source, R.id.sys_bg, "field 'sys_bg'", ImageView.class);
    target.vToolbarTitle = Utils.findRequiredViewAsType(source, R.id.vToolbarTitle, "field 'vToolbarTitle'", TextView.class);
    target.vHwSearchLayout = Utils.findRequiredViewAsType(source, R.id.vHwSearchLayout, "field 'vHwSearchLayout'", RelativeLayout.class);
    target.vHqTitle = Utils.findRequiredViewAsType(source, R.id.vHqTitle, "field 'vHqTitle'", TextView.class);
    target.vHqLayout = Utils.findRequiredViewAsType(source, R.id.vHqLayout, "field 'vHqLayout'", RelativeLayout.class);
    target.vResaleTitle = Utils.findRequiredViewAsType(source, R.id.vResaleTitle, "field 'vResaleTitle'", TextView.class);
    target.vResaleLayout = Utils.findRequiredViewAsType(source, R.id.vResaleLayout, "field 'vResaleLayout'", RelativeLayout.class);
    target.vHwSearchAndLableLayout = Utils.findRequiredViewAsType(source, R.id.vHwSearchAndLableLayout, "field 'vHwSearchAndLableLayout'", RelativeLayout.class);
    target.vZkSearchLayout = Utils.findRequiredViewAsType(source, R.id.vZkSearchLayout, "field 'vZkSearchLayout'", LinearLayout.class);
    target.mNotif = Utils.findRequiredViewAsType(source, R.id.notif, "field 'mNotif'", ImageView.class);
    // toolbar_title and vToolbarTitle are separate ids bound to separate fields, so both must
    // exist in the layout.
    target.mToolbarTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTextView'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // The cast check fails if the layout declares any widget other than a LottieBottomNav under
    // bottom_nav.
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", LottieBottomNav.class);
    target.vGuanZhuLayout = Utils.findRequiredViewAsType(source, R.id.vGuanZhuLayout, "field 'vGuanZhuLayout'", RelativeLayout.class);
    target.vGuanZhuTitle = Utils.findRequiredViewAsType(source, R.id.vGuanZhuTitle, "field 'vGuanZhuTitle'", TextView.class);
    target.iv_GuanZhu = Utils.findRequiredViewAsType(source, R.id.iv_GuanZhu, "field 'iv_GuanZhu'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHomeResaleGuideImg = null;
    target.mAppBarLayout = null;
    target.mFakeSearchView = null;
    target.llFakeSearchView = null;
    target.tvAjouter = null;
    target.ivSearch = null;
    target.iv_my_coupon = null;
    target.mrecommend = null;
    target.mcommunity = null;
    target.ivSearchhw = null;
    target.sys_wb_bg = null;
    target.sys_bg = null;
    target.vToolbarTitle = null;
    target.vHwSearchLayout = null;
    target.vHqTitle = null;
    target.vHqLayout = null;
    target.vResaleTitle = null;
    target.vResaleLayout = null;
    target.vHwSearchAndLableLayout = null;
    target.vZkSearchLayout = null;
    target.mNotif = null;
    target.mToolbarTextView = null;
    target.ivTips = null;
    target.rl_bottom = null;
    target.bottomNav = null;
    target.vGuanZhuLayout = null;
    target.vGuanZhuTitle = null;
    target.iv_GuanZhu = null;

    // Runs after this class's fields are cleared, so the superclass releases its bindings last,
    // the reverse of construction order.
    super.unbind();
  }
}
