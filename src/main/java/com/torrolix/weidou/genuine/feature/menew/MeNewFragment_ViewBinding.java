/*
 * Attaches 41 views of a fragment to its fields by id and makes the take-photo image call the
 * fragment's onClick. That image is both a field and a click target, so it is kept twice: cast
 * into the field, and stored raw for later listener removal. unbind nulls every field, then
 * removes that listener. Both steps assume the constructor finished without throwing.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.debug.EnvironmentButton;

public class MeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null marks the binding as released.
   */
  private MeNewFragment target;

  /**
   * Holds the raw take-photo view so unbind can detach the click listener that the constructor
   * attached.
   */
  private View view7f0a01b5;

  /**
   * source has to be the fragment's inflated root. A missing id or a wrong widget class at any
   * lookup throws and leaves the fragment partly bound, with fields set before the failure already
   * filled.
   */
  public MeNewFragment_ViewBinding(final MeNewFragment target, View source) {
    this.target = target;

    // The view at this id must be an EnvironmentButton or a subclass of it, or the type check
    // throws.
    target.mEnvironmentButton = Utils.findRequiredViewAsType(source, R.id.login_environment_button, "field 'mEnvironmentButton'", EnvironmentButton.class);
    // The view is found once as a plain View and then cast for the field, so one object serves
    // both the field and the click listener. The description names both uses for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.fab_take_photo, "field 'floatingActionButton' and method 'onClick'");
    // castView checks the type separately from the lookup above, so a view that is not an
    // ImageView throws here even though the lookup succeeded.
    target.floatingActionButton = Utils.castView(view, R.id.fab_take_photo, "field 'floatingActionButton'", ImageView.class);
    view7f0a01b5 = view;
    // The listener captures the final target and calls its onClick directly. Its debouncing base
    // drops further clicks arriving before it resets, so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // Bound untyped, so any view class at this id works; the same holds for lll below.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.vBatchWithdrawRl = Utils.findRequiredViewAsType(source, R.id.vBatchWithdrawRl, "field 'vBatchWithdrawRl'", RelativeLayout.class);
    target.vBatchWithdrawTv = Utils.findRequiredViewAsType(source, R.id.vBatchWithdrawTv, "field 'vBatchWithdrawTv'", TextView.class);
    target.vAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'vAppBarLayout'", AppBarLayout.class);
    target.vParentLayout = Utils.findRequiredViewAsType(source, R.id.vParentLayout, "field 'vParentLayout'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // SimpleDraweeView is the Fresco image view, and mPicture, iv_guide and topBackground all
    // require it at their ids.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNotif = Utils.findRequiredViewAsType(source, R.id.notif, "field 'mNotif'", TextView.class);
    target.lll = Utils.findRequiredView(source, R.id.lll, "field 'lll'");
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.dynamicMenuTitle = Utils.findRequiredViewAsType(source, R.id.dynamicMenuTitle, "field 'dynamicMenuTitle'", TextView.class);
    target.fl_dynamicMenuTitle = Utils.findRequiredViewAsType(source, R.id.fl_dynamicMenuTitle, "field 'fl_dynamicMenuTitle'", FrameLayout.class);
    target.rlUnLogin = Utils.findRequiredViewAsType(source, R.id.rl_un_login, "field 'rlUnLogin'", RelativeLayout.class);
    target.llLogining = Utils.findRequiredViewAsType(source, R.id.ll_logining, "field 'llLogining'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.vCouponLayout = Utils.findRequiredViewAsType(source, R.id.vCouponLayout, "field 'vCouponLayout'", FrameLayout.class);
    target.vExchangeLayout = Utils.findRequiredViewAsType(source, R.id.vExchangeLayout, "field 'vExchangeLayout'", FrameLayout.class);
    target.tv_dongtai_num = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_num, "field 'tv_dongtai_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_attention_num = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tv_attention_num'", TextView.class);
    target.vCardLayout = Utils.findRequiredViewAsType(source, R.id.vCardLayout, "field 'vCardLayout'", LinearLayout.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tvTestMsg = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTestMsg'", TextView.class);
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.top_background, "field 'topBackground'", SimpleDraweeView.class);
    target.login_wechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'login_wechat'", ImageView.class);
    target.login_fb = Utils.findRequiredViewAsType(source, R.id.login_fb, "field 'login_fb'", ImageView.class);
    target.vMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'vMsg'", FrameLayout.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.iv_new_user_enter = Utils.findRequiredViewAsType(source, R.id.iv_new_user_enter, "field 'iv_new_user_enter'", ImageView.class);
    target.vPageGuideRl1 = Utils.findRequiredViewAsType(source, R.id.vPageGuideRl1, "field 'vPageGuideRl1'", RelativeLayout.class);
    target.vPageGuideRl2 = Utils.findRequiredViewAsType(source, R.id.vPageGuideRl2, "field 'vPageGuideRl2'", RelativeLayout.class);
    target.vPageGuideLl = Utils.findRequiredViewAsType(source, R.id.vPageGuideLl, "field 'vPageGuideLl'", LinearLayout.class);
    // This is the last lookup. If it fails, every field above is already set, but the binding
    // object is never returned, so unbind cannot be called to clear them.
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    MeNewFragment target = this.target;
    // A second call throws here because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so any field added to the constructor
    // needs a matching line in this list.
    target.mEnvironmentButton = null;
    target.floatingActionButton = null;
    target.mLoadingView = null;
    target.vBatchWithdrawRl = null;
    target.vBatchWithdrawTv = null;
    target.vAppBarLayout = null;
    target.vParentLayout = null;
    target.mToolbar = null;
    target.vTitleTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPicture = null;
    target.iv_guide = null;
    target.mName = null;
    target.mNotif = null;
    target.lll = null;
    target.ll2 = null;
    target.dynamicMenuTitle = null;
    target.fl_dynamicMenuTitle = null;
    target.rlUnLogin = null;
    target.llLogining = null;
    target.tvLevel = null;
    target.tvIntegral = null;
    target.vCouponLayout = null;
    target.vExchangeLayout = null;
    target.tv_dongtai_num = null;
    target.tv_fans_num = null;
    target.tv_attention_num = null;
    target.vCardLayout = null;
    target.tv_card = null;
    target.tvTestMsg = null;
    target.topBackground = null;
    target.login_wechat = null;
    target.login_fb = null;
    target.vMsg = null;
    target.iv_setting = null;
    target.iv_new_user_enter = null;
    target.vPageGuideRl1 = null;
    target.vPageGuideRl2 = null;
    target.vPageGuideLl = null;
    target.mCollapsingToolbar = null;

    // The anonymous listener holds the fragment, so without removing it the view would keep the
    // fragment reachable after unbind.
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
  }
}
