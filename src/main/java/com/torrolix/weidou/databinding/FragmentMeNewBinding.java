/*
 * Holds forty typed references for the fragment_me_new layout under a LinearLayout root:
 * thirty-nine views plus one nested ItemLoadingLoginBinding. The views include an AppBarLayout
 * with a CollapsingToolbarLayout and Toolbar, a TabLayout with a ViewPager, several
 * SimpleDraweeViews and an EnvironmentButton. inflate builds the tree and passes the root to bind,
 * which resolves each child by id in the order the fields are declared. The included
 * item_loading_login subtree is wrapped in its own binding as soon as it is found. Construction
 * happens only after every lookup succeeds. The first absent id stops the search and is reported
 * by a NullPointerException carrying its resource name.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.debug.EnvironmentButton;

public final class FragmentMeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView dynamicMenuTitle;

  @NonNull
  public final ImageView fabTakePhoto;

  @NonNull
  public final FrameLayout flDynamicMenuTitle;

  /**
   * Unlike the other fields, this is a binding and not a view. It wraps the included
   * item_loading_login subtree, so that subtree's views are reached through this object rather
   * than directly from this class.
   */
  @NonNull
  public final ItemLoadingLoginBinding itemLoadingLogin;

  @NonNull
  public final SimpleDraweeView ivGuide;

  @NonNull
  public final ImageView ivNewUserEnter;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llLogining;

  @NonNull
  public final LinearLayout lll;

  /**
   * Typed as the app's EnvironmentButton, so the layout must declare that class, or a subclass of
   * it, at login_environment_button for bind to succeed.
   */
  @NonNull
  public final EnvironmentButton loginEnvironmentButton;

  @NonNull
  public final ImageView loginFb;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final FrameLayout msg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notif;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final RelativeLayout rlUnLogin;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleDraweeView topBackground;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvDongtaiNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vBatchWithdrawRl;

  @NonNull
  public final TextView vBatchWithdrawTv;

  @NonNull
  public final LinearLayout vCardLayout;

  @NonNull
  public final FrameLayout vCouponLayout;

  @NonNull
  public final FrameLayout vExchangeLayout;

  @NonNull
  public final LinearLayout vPageGuideLl;

  @NonNull
  public final RelativeLayout vPageGuideRl1;

  @NonNull
  public final RelativeLayout vPageGuideRl2;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Takes the root plus the forty references in field order. Many parameters share a type
   * (TextView, ImageView, LinearLayout, RelativeLayout, FrameLayout), so swapping two of the same
   * type would still compile but assign views to the wrong fields. The argument list in bind must
   * therefore keep matching this order exactly.
   */
  private FragmentMeNewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView dynamicMenuTitle,
      @NonNull ImageView fabTakePhoto, @NonNull FrameLayout flDynamicMenuTitle,
      @NonNull ItemLoadingLoginBinding itemLoadingLogin, @NonNull SimpleDraweeView ivGuide,
      @NonNull ImageView ivNewUserEnter, @NonNull ImageView ivSetting, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llLogining, @NonNull LinearLayout lll,
      @NonNull EnvironmentButton loginEnvironmentButton, @NonNull ImageView loginFb,
      @NonNull ImageView loginWechat, @NonNull FrameLayout msg, @NonNull TextView name,
      @NonNull TextView notif, @NonNull SimpleDraweeView picture, @NonNull RelativeLayout rlUnLogin,
      @NonNull TabLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull SimpleDraweeView topBackground, @NonNull TextView tvAttentionNum,
      @NonNull TextView tvCard, @NonNull TextView tvDongtaiNum, @NonNull TextView tvFansNum,
      @NonNull TextView tvIntegral, @NonNull TextView tvLevel, @NonNull TextView tvTest,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vBatchWithdrawRl,
      @NonNull TextView vBatchWithdrawTv, @NonNull LinearLayout vCardLayout,
      @NonNull FrameLayout vCouponLayout, @NonNull FrameLayout vExchangeLayout,
      @NonNull LinearLayout vPageGuideLl, @NonNull RelativeLayout vPageGuideRl1,
      @NonNull RelativeLayout vPageGuideRl2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.dynamicMenuTitle = dynamicMenuTitle;
    this.fabTakePhoto = fabTakePhoto;
    this.flDynamicMenuTitle = flDynamicMenuTitle;
    this.itemLoadingLogin = itemLoadingLogin;
    this.ivGuide = ivGuide;
    this.ivNewUserEnter = ivNewUserEnter;
    this.ivSetting = ivSetting;
    this.ll2 = ll2;
    this.llLogining = llLogining;
    this.lll = lll;
    this.loginEnvironmentButton = loginEnvironmentButton;
    this.loginFb = loginFb;
    this.loginWechat = loginWechat;
    this.msg = msg;
    this.name = name;
    this.notif = notif;
    this.picture = picture;
    this.rlUnLogin = rlUnLogin;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.topBackground = topBackground;
    this.tvAttentionNum = tvAttentionNum;
    this.tvCard = tvCard;
    this.tvDongtaiNum = tvDongtaiNum;
    this.tvFansNum = tvFansNum;
    this.tvIntegral = tvIntegral;
    this.tvLevel = tvLevel;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.vBatchWithdrawRl = vBatchWithdrawRl;
    this.vBatchWithdrawTv = vBatchWithdrawTv;
    this.vCardLayout = vCardLayout;
    this.vCouponLayout = vCouponLayout;
    this.vExchangeLayout = vExchangeLayout;
    this.vPageGuideLl = vPageGuideLl;
    this.vPageGuideRl1 = vPageGuideRl1;
    this.vPageGuideRl2 = vPageGuideRl2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root carries no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attach is false so the layout's
    // own root comes back and can be passed to bind.
    View root = inflater.inflate(R.layout.fragment_me_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs every lookup here, so a layout edit that drops or renames any of the forty ids
    // makes inflate throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static FragmentMeNewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below lands after this block with id set to the id just tried.
    // Finishing all lookups returns from inside it.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups run in field declaration order, which decides which missing view is reported. If
      // both toolbar and tv_title are absent, only toolbar is named, because it is searched first
      // and the search stops there.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.dynamicMenuTitle;
      TextView dynamicMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMenuTitle == null) {
        break missingId;
      }

      id = R.id.fab_take_photo;
      // The generic lookup result is checked against ImageView on assignment. A view of an
      // unrelated class at fab_take_photo therefore throws ClassCastException instead of being
      // reported as missing.
      ImageView fabTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (fabTakePhoto == null) {
        break missingId;
      }

      id = R.id.fl_dynamicMenuTitle;
      FrameLayout flDynamicMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (flDynamicMenuTitle == null) {
        break missingId;
      }

      id = R.id.item_loading_login;
      // Looked up as a plain View, because only its presence is checked here. Typing the views
      // inside the subtree is left to ItemLoadingLoginBinding.
      View itemLoadingLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadingLogin == null) {
        break missingId;
      }
      // The nested bind runs immediately after the null check and before the remaining lookups.
      // Any exception it throws leaves this method uncaught, ahead of any later missing id in this
      // layout.
      ItemLoadingLoginBinding itemLoadingLoginBinding = ItemLoadingLoginBinding.bind(itemLoadingLogin);

      id = R.id.iv_guide;
      // ivGuide, picture and topBackground are SimpleDraweeViews, so the layout must use that
      // class, or a subclass of it, at each of those three ids.
      SimpleDraweeView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_new_user_enter;
      ImageView ivNewUserEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivNewUserEnter == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_logining;
      LinearLayout llLogining = ViewBindings.findChildViewById(rootView, id);
      if (llLogining == null) {
        break missingId;
      }

      id = R.id.lll;
      LinearLayout lll = ViewBindings.findChildViewById(rootView, id);
      if (lll == null) {
        break missingId;
      }

      id = R.id.login_environment_button;
      EnvironmentButton loginEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEnvironmentButton == null) {
        break missingId;
      }

      id = R.id.login_fb;
      ImageView loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      ImageView loginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.msg;
      FrameLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notif;
      TextView notif = ViewBindings.findChildViewById(rootView, id);
      if (notif == null) {
        break missingId;
      }

      id = R.id.picture;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.rl_un_login;
      RelativeLayout rlUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlUnLogin == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // This is the Material TabLayout imported above, so the view at R.id.tablayout must be one
      // of that class.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the androidx appcompat Toolbar. A platform android.widget.Toolbar at this id is
      // not a subclass of it and would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_background;
      SimpleDraweeView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_dongtai_num;
      TextView tvDongtaiNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDongtaiNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBatchWithdrawRl;
      RelativeLayout vBatchWithdrawRl = ViewBindings.findChildViewById(rootView, id);
      if (vBatchWithdrawRl == null) {
        break missingId;
      }

      id = R.id.vBatchWithdrawTv;
      TextView vBatchWithdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (vBatchWithdrawTv == null) {
        break missingId;
      }

      id = R.id.vCardLayout;
      LinearLayout vCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCardLayout == null) {
        break missingId;
      }

      id = R.id.vCouponLayout;
      FrameLayout vCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCouponLayout == null) {
        break missingId;
      }

      id = R.id.vExchangeLayout;
      FrameLayout vExchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vExchangeLayout == null) {
        break missingId;
      }

      id = R.id.vPageGuideLl;
      LinearLayout vPageGuideLl = ViewBindings.findChildViewById(rootView, id);
      if (vPageGuideLl == null) {
        break missingId;
      }

      id = R.id.vPageGuideRl1;
      RelativeLayout vPageGuideRl1 = ViewBindings.findChildViewById(rootView, id);
      if (vPageGuideRl1 == null) {
        break missingId;
      }

      id = R.id.vPageGuideRl2;
      RelativeLayout vPageGuideRl2 = ViewBindings.findChildViewById(rootView, id);
      if (vPageGuideRl2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // itemLoadingLoginBinding, not the raw View found for item_loading_login, goes into the
      // constructor. Every other argument is the view from its lookup, in constructor order.
      return new FragmentMeNewBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar,
          dynamicMenuTitle, fabTakePhoto, flDynamicMenuTitle, itemLoadingLoginBinding, ivGuide,
          ivNewUserEnter, ivSetting, ll2, llLogining, lll, loginEnvironmentButton, loginFb,
          loginWechat, msg, name, notif, picture, rlUnLogin, tablayout, toolbar, topBackground,
          tvAttentionNum, tvCard, tvDongtaiNum, tvFansNum, tvIntegral, tvLevel, tvTest, tvTitle,
          vBatchWithdrawRl, vBatchWithdrawTv, vCardLayout, vCouponLayout, vExchangeLayout,
          vPageGuideLl, vPageGuideRl1, vPageGuideRl2, viewpager);
    }
    // Example: if every lookup through tv_level succeeds but tv_test is absent, id is R.id.tv_test
    // here. That id is the only one named, even if later ids such as tv_title are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
