/*
 * Binds the item_fake_search layout and exposes nineteen views under a LinearLayout root: eight
 * TextViews, four ImageViews, five RelativeLayouts and two LinearLayouts. The inflate overloads
 * hand the new view to bind, which looks up each ID in field order and constructs the binding only
 * when all nineteen are found. The first missing ID stops the lookup and produces a
 * NullPointerException carrying that ID's resource name. Every field is final and non-null, so
 * callers can use any reference without checking it.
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

import com.torrolix.weidou.R;

/**
 * Each public field is assigned once by the private constructor, and bind is the only caller of
 * that constructor.
 */
public final class ItemFakeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView fakeSearchView;

  @NonNull
  public final ImageView ivGuanZhu;

  @NonNull
  public final ImageView ivMyCoupon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearch2;

  @NonNull
  public final LinearLayout llFakeSearchView;

  @NonNull
  public final TextView tvAjouter;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvRecommend;

  /**
   * vGuanZhuLayout, vHqLayout and vResaleLayout each come with a matching TextView title field.
   * The binding stores every one as a separate reference and records no link between a layout and
   * its title.
   */
  @NonNull
  public final RelativeLayout vGuanZhuLayout;

  @NonNull
  public final TextView vGuanZhuTitle;

  @NonNull
  public final RelativeLayout vHqLayout;

  @NonNull
  public final TextView vHqTitle;

  @NonNull
  public final RelativeLayout vHwSearchAndLableLayout;

  @NonNull
  public final RelativeLayout vHwSearchLayout;

  @NonNull
  public final RelativeLayout vResaleLayout;

  @NonNull
  public final TextView vResaleTitle;

  @NonNull
  public final TextView vToolbarTitle;

  @NonNull
  public final LinearLayout vZkSearchLayout;

  /**
   * The argument order in bind must match this list exactly. There are eight TextViews and five
   * RelativeLayouts, so swapping two same-typed arguments would compile and still point fields at
   * the wrong views.
   */
  private ItemFakeSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView fakeSearchView,
      @NonNull ImageView ivGuanZhu, @NonNull ImageView ivMyCoupon, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearch2, @NonNull LinearLayout llFakeSearchView,
      @NonNull TextView tvAjouter, @NonNull TextView tvCommunity, @NonNull TextView tvRecommend,
      @NonNull RelativeLayout vGuanZhuLayout, @NonNull TextView vGuanZhuTitle,
      @NonNull RelativeLayout vHqLayout, @NonNull TextView vHqTitle,
      @NonNull RelativeLayout vHwSearchAndLableLayout, @NonNull RelativeLayout vHwSearchLayout,
      @NonNull RelativeLayout vResaleLayout, @NonNull TextView vResaleTitle,
      @NonNull TextView vToolbarTitle, @NonNull LinearLayout vZkSearchLayout) {
    this.rootView = rootView;
    this.fakeSearchView = fakeSearchView;
    this.ivGuanZhu = ivGuanZhu;
    this.ivMyCoupon = ivMyCoupon;
    this.ivSearch = ivSearch;
    this.ivSearch2 = ivSearch2;
    this.llFakeSearchView = llFakeSearchView;
    this.tvAjouter = tvAjouter;
    this.tvCommunity = tvCommunity;
    this.tvRecommend = tvRecommend;
    this.vGuanZhuLayout = vGuanZhuLayout;
    this.vGuanZhuTitle = vGuanZhuTitle;
    this.vHqLayout = vHqLayout;
    this.vHqTitle = vHqTitle;
    this.vHwSearchAndLableLayout = vHwSearchAndLableLayout;
    this.vHwSearchLayout = vHwSearchLayout;
    this.vResaleLayout = vResaleLayout;
    this.vResaleTitle = vResaleTitle;
    this.vToolbarTitle = vToolbarTitle;
    this.vZkSearchLayout = vZkSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFakeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFakeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.item_fake_search, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFakeSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. For example,
    // if tv_ajouter is absent, the first six lookups succeed and only tv_ajouter is reported,
    // whatever else is missing after it.
    missingId: {
      id = R.id.fake_search_view;
      TextView fakeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearchView == null) {
        break missingId;
      }

      id = R.id.iv_GuanZhu;
      ImageView ivGuanZhu = ViewBindings.findChildViewById(rootView, id);
      if (ivGuanZhu == null) {
        break missingId;
      }

      id = R.id.iv_my_coupon;
      ImageView ivMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoupon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search2;
      ImageView ivSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch2 == null) {
        break missingId;
      }

      id = R.id.ll_fake_search_view;
      LinearLayout llFakeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (llFakeSearchView == null) {
        break missingId;
      }

      id = R.id.tv_ajouter;
      TextView tvAjouter = ViewBindings.findChildViewById(rootView, id);
      if (tvAjouter == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.vGuanZhuLayout;
      RelativeLayout vGuanZhuLayout = ViewBindings.findChildViewById(rootView, id);
      if (vGuanZhuLayout == null) {
        break missingId;
      }

      id = R.id.vGuanZhuTitle;
      TextView vGuanZhuTitle = ViewBindings.findChildViewById(rootView, id);
      if (vGuanZhuTitle == null) {
        break missingId;
      }

      id = R.id.vHqLayout;
      RelativeLayout vHqLayout = ViewBindings.findChildViewById(rootView, id);
      if (vHqLayout == null) {
        break missingId;
      }

      id = R.id.vHqTitle;
      TextView vHqTitle = ViewBindings.findChildViewById(rootView, id);
      if (vHqTitle == null) {
        break missingId;
      }

      id = R.id.vHwSearchAndLableLayout;
      RelativeLayout vHwSearchAndLableLayout = ViewBindings.findChildViewById(rootView, id);
      if (vHwSearchAndLableLayout == null) {
        break missingId;
      }

      id = R.id.vHwSearchLayout;
      RelativeLayout vHwSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vHwSearchLayout == null) {
        break missingId;
      }

      id = R.id.vResaleLayout;
      RelativeLayout vResaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vResaleLayout == null) {
        break missingId;
      }

      id = R.id.vResaleTitle;
      TextView vResaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vResaleTitle == null) {
        break missingId;
      }

      id = R.id.vToolbarTitle;
      TextView vToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vZkSearchLayout;
      LinearLayout vZkSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vZkSearchLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ItemFakeSearchBinding((LinearLayout) rootView, fakeSearchView, ivGuanZhu,
          ivMyCoupon, ivSearch, ivSearch2, llFakeSearchView, tvAjouter, tvCommunity, tvRecommend,
          vGuanZhuLayout, vGuanZhuTitle, vHqLayout, vHqTitle, vHwSearchAndLableLayout,
          vHwSearchLayout, vResaleLayout, vResaleTitle, vToolbarTitle, vZkSearchLayout);
    }
    // Builds the message from the resource name of the failing ID, for example one ending in
    // id/vZkSearchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
