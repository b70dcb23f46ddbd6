/*
 * Binds the activity_home layout, exposing its LinearLayout root, eight child views and one
 * included layout wrapped in its own ItemFakeSearchBinding. Inflation flows through bind, which
 * checks each id in turn and either builds the binding or throws with the resource name of the
 * first missing id. The nested binding is created in the middle of that sequence, right after its
 * root view is found.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.peldezo.lottiebottomnav.LottieBottomNav;
import com.torrolix.weidou.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LottieBottomNav bottomNav;

  /**
   * Holds a binding object for the included layout, not a view; the include's own view references
   * are reached through it.
   */
  @NonNull
  public final ItemFakeSearchBinding itemFakeSearch;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ImageView sysBg;

  @NonNull
  public final ImageView sysWbBg;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView vHomeResaleGuideImg;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LottieBottomNav bottomNav, @NonNull ItemFakeSearchBinding itemFakeSearch,
      @NonNull ImageView ivTips, @NonNull RelativeLayout rlBottom, @NonNull ImageView sysBg,
      @NonNull ImageView sysWbBg, @NonNull TextView toolbarTitle,
      @NonNull ImageView vHomeResaleGuideImg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNav = bottomNav;
    this.itemFakeSearch = itemFakeSearch;
    this.ivTips = ivTips;
    this.rlBottom = rlBottom;
    this.sysBg = sysBg;
    this.sysWbBg = sysWbBg;
    this.toolbarTitle = toolbarTitle;
    this.vHomeResaleGuideImg = vHomeResaleGuideImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root instead of the parent, which
    // is what bind needs; addView then attaches it when asked, and parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      LottieBottomNav bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.item_fake_search;
      // Looked up as a plain View because only the binding built from it is kept.
      View itemFakeSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemFakeSearch == null) {
        break missingId;
      }
      // Called before ivTips and the later ids are checked, so whatever ItemFakeSearchBinding.bind
      // does with this subtree happens even when a later lookup goes on to fail.
      ItemFakeSearchBinding itemFakeSearchBinding = ItemFakeSearchBinding.bind(itemFakeSearch);

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.sys_bg;
      ImageView sysBg = ViewBindings.findChildViewById(rootView, id);
      if (sysBg == null) {
        break missingId;
      }

      id = R.id.sys_wb_bg;
      ImageView sysWbBg = ViewBindings.findChildViewById(rootView, id);
      if (sysWbBg == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vHomeResaleGuideImg;
      ImageView vHomeResaleGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (vHomeResaleGuideImg == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view; the cast needs the inflated root to
      // be a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, appBarLayout, bottomNav,
          itemFakeSearchBinding, ivTips, rlBottom, sysBg, sysWbBg, toolbarTitle,
          vHomeResaleGuideImg);
    }
    // id here is the last one assigned before the break, e.g. R.id.sys_bg when appBarLayout
    // through rlBottom were found but sys_bg was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
