/*
 * Binds the amazon_layout_fragment layout to a holder with its root LinearLayout and twelve
 * required descendants: an AppBarLayout, a SlidingTabLayout, seven TextViews, two RelativeLayouts,
 * a LinearLayout and a ViewPager. Either inflate overload inflates the layout resource and calls
 * bind, or bind can be applied to a tree inflated elsewhere. bind resolves the twelve ids strictly
 * in order, and the first one with no view ends the search with a NullPointerException naming that
 * id. Only when all twelve are found is the holder built, so every public field is non-null.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.peldezo.tablayout.SlidingTabLayout;
import com.torrolix.weidou.R;

public final class AmazonLayoutFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this exact instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final SlidingTabLayout sTab;

  @NonNull
  public final TextView vAmzTitleTv;

  @NonNull
  public final TextView vContentTv;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  @NonNull
  public final RelativeLayout vImgShareRl;

  @NonNull
  public final TextView vMemberTrialTv;

  @NonNull
  public final LinearLayout vSearchLayout;

  @NonNull
  public final TextView vShoppingTipsTv;

  @NonNull
  public final TextView vSubServicesTv;

  @NonNull
  public final ViewPager vp;

  /**
   * Thirteen positional parameters, many of them TextView, so the argument order in bind must
   * track this list exactly; a swap compiles and silently mixes up fields.
   */
  private AmazonLayoutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView errorText,
      @NonNull SlidingTabLayout sTab, @NonNull TextView vAmzTitleTv, @NonNull TextView vContentTv,
      @NonNull RelativeLayout vImgBackLeftRl, @NonNull RelativeLayout vImgShareRl,
      @NonNull TextView vMemberTrialTv, @NonNull LinearLayout vSearchLayout,
      @NonNull TextView vShoppingTipsTv, @NonNull TextView vSubServicesTv, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorText = errorText;
    this.sTab = sTab;
    this.vAmzTitleTv = vAmzTitleTv;
    this.vContentTv = vContentTv;
    this.vImgBackLeftRl = vImgBackLeftRl;
    this.vImgShareRl = vImgShareRl;
    this.vMemberTrialTv = vMemberTrialTv;
    this.vSearchLayout = vSearchLayout;
    this.vShoppingTipsTv = vShoppingTipsTv;
    this.vSubServicesTv = vSubServicesTv;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazonLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent with no attachment; the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held false so the inflater returns the layout root itself, which bind needs; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.amazon_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonLayoutFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the catch-all code after it can read the last id tried.
    int id;
    // Each step sets id, searches, and breaks on null; if appBarLayout, error_text and s_tab
    // resolve but vAmzTitleTv does not, the message names vAmzTitleTv and the eight ids after it
    // are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.s_tab;
      // A view carrying this id but of another class would throw ClassCastException at this
      // assignment instead of reaching the missing-view error.
      SlidingTabLayout sTab = ViewBindings.findChildViewById(rootView, id);
      if (sTab == null) {
        break missingId;
      }

      id = R.id.vAmzTitleTv;
      TextView vAmzTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vAmzTitleTv == null) {
        break missingId;
      }

      id = R.id.vContentTv;
      TextView vContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentTv == null) {
        break missingId;
      }

      // vImgBackLeftRl is also used by the topic-detail binding; each lookup is scoped to its own
      // rootView.
      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.vImgShareRl;
      RelativeLayout vImgShareRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgShareRl == null) {
        break missingId;
      }

      id = R.id.vMemberTrialTv;
      TextView vMemberTrialTv = ViewBindings.findChildViewById(rootView, id);
      if (vMemberTrialTv == null) {
        break missingId;
      }

      id = R.id.vSearchLayout;
      LinearLayout vSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSearchLayout == null) {
        break missingId;
      }

      id = R.id.vShoppingTipsTv;
      TextView vShoppingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (vShoppingTipsTv == null) {
        break missingId;
      }

      id = R.id.vSubServicesTv;
      TextView vSubServicesTv = ViewBindings.findChildViewById(rootView, id);
      if (vSubServicesTv == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the root must be a LinearLayout or the cast
      // throws.
      return new AmazonLayoutFragmentBinding((LinearLayout) rootView, appBarLayout, errorText, sTab,
          vAmzTitleTv, vContentTv, vImgBackLeftRl, vImgShareRl, vMemberTrialTv, vSearchLayout,
          vShoppingTipsTv, vSubServicesTv, vp);
    }
    // getResourceName turns id into readable package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
