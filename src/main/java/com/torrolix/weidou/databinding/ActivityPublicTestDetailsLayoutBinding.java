/*
 * Binds a LinearLayout-rooted detail layout with fourteen required children: TextViews,
 * RelativeLayouts, a NestedScrollView, a Toolbar, plain Views and one included layout. Both
 * inflate overloads hand their tree to bind, which resolves the IDs in field order and stops at
 * the first absent one. The included layout is found as a View and wrapped through
 * PublicTestDetailsChildrenLayoutBinding.bind, so callers reach it through a nested binding
 * object. Every field is final and assigned once by the private constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityPublicTestDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cdLl;

  @NonNull
  public final TextView cdTvComment;

  @NonNull
  public final TextView cdTvCommodity;

  @NonNull
  public final TextView cdTvDetails;

  @NonNull
  public final TextView cdTvReport;

  @NonNull
  public final View lh;

  @NonNull
  public final TextView loading;

  /**
   * A nested binding for the included layout, not the included View itself.
   */
  @NonNull
  public final PublicTestDetailsChildrenLayoutBinding publicTestDetailsChildrenLayout;

  @NonNull
  public final NestedScrollView sc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vApplyNowTv;

  @NonNull
  public final RelativeLayout vLayoutApplyNow;

  @NonNull
  public final RelativeLayout vLayoutBuyNow;

  @NonNull
  public final View vv;

  private ActivityPublicTestDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cdLl, @NonNull TextView cdTvComment, @NonNull TextView cdTvCommodity,
      @NonNull TextView cdTvDetails, @NonNull TextView cdTvReport, @NonNull View lh,
      @NonNull TextView loading,
      @NonNull PublicTestDetailsChildrenLayoutBinding publicTestDetailsChildrenLayout,
      @NonNull NestedScrollView sc, @NonNull Toolbar toolbar, @NonNull TextView vApplyNowTv,
      @NonNull RelativeLayout vLayoutApplyNow, @NonNull RelativeLayout vLayoutBuyNow,
      @NonNull View vv) {
    this.rootView = rootView;
    this.cdLl = cdLl;
    this.cdTvComment = cdTvComment;
    this.cdTvCommodity = cdTvCommodity;
    this.cdTvDetails = cdTvDetails;
    this.cdTvReport = cdTvReport;
    this.lh = lh;
    this.loading = loading;
    this.publicTestDetailsChildrenLayout = publicTestDetailsChildrenLayout;
    this.sc = sc;
    this.toolbar = toolbar;
    this.vApplyNowTv = vApplyNowTv;
    this.vLayoutApplyNow = vLayoutApplyNow;
    this.vLayoutBuyNow = vLayoutBuyNow;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicTestDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicTestDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false during inflation. attachToParent only triggers the addView below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_public_test_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicTestDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order, and id is set before each one so that, after a
    // break, it names the first missing view. For example, if the first six are found but loading
    // is absent, the block is left at the seventh step and the message names the loading resource.
    missingId: {
      id = R.id.cd_ll;
      LinearLayout cdLl = ViewBindings.findChildViewById(rootView, id);
      if (cdLl == null) {
        break missingId;
      }

      id = R.id.cd_tv_comment;
      TextView cdTvComment = ViewBindings.findChildViewById(rootView, id);
      if (cdTvComment == null) {
        break missingId;
      }

      id = R.id.cd_tv_commodity;
      TextView cdTvCommodity = ViewBindings.findChildViewById(rootView, id);
      if (cdTvCommodity == null) {
        break missingId;
      }

      id = R.id.cd_tv_details;
      TextView cdTvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cdTvDetails == null) {
        break missingId;
      }

      id = R.id.cd_tv_report;
      TextView cdTvReport = ViewBindings.findChildViewById(rootView, id);
      if (cdTvReport == null) {
        break missingId;
      }

      id = R.id.lh;
      View lh = ViewBindings.findChildViewById(rootView, id);
      if (lh == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.public_test_details_children_layout;
      // Located as a View and then wrapped. A missing container is reported under this ID before
      // the nested bind is attempted.
      View publicTestDetailsChildrenLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTestDetailsChildrenLayout == null) {
        break missingId;
      }
      // Runs in the middle of the lookup sequence, so the nested binding is built before the
      // remaining IDs are checked. If one of those is then missing, the exception is thrown and
      // the nested binding is never returned.
      PublicTestDetailsChildrenLayoutBinding publicTestDetailsChildrenLayoutBinding = PublicTestDetailsChildrenLayoutBinding.bind(publicTestDetailsChildrenLayout);

      id = R.id.sc;
      NestedScrollView sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vApplyNowTv;
      TextView vApplyNowTv = ViewBindings.findChildViewById(rootView, id);
      if (vApplyNowTv == null) {
        break missingId;
      }

      id = R.id.vLayoutApplyNow;
      // Both RelativeLayouts are matched only by ID, so their order here only decides which one is
      // reported when both are missing.
      RelativeLayout vLayoutApplyNow = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutApplyNow == null) {
        break missingId;
      }

      id = R.id.vLayoutBuyNow;
      RelativeLayout vLayoutBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutBuyNow == null) {
        break missingId;
      }

      id = R.id.vv;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // Fifteen arguments, root first, in constructor order. Several neighbouring parameters share
      // the TextView, RelativeLayout or View type, so a swapped pair would compile without
      // complaint.
      return new ActivityPublicTestDetailsLayoutBinding((LinearLayout) rootView, cdLl, cdTvComment,
          cdTvCommodity, cdTvDetails, cdTvReport, lh, loading,
          publicTestDetailsChildrenLayoutBinding, sc, toolbar, vApplyNowTv, vLayoutApplyNow,
          vLayoutBuyNow, vv);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
