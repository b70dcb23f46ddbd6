/*
 * Gives typed access to the required children of an R.layout.activity_convertible_layout tree
 * under a LinearLayout root, including an AppBarLayout, a CoordinatorLayout, a SmartRefreshLayout
 * and an AutoScrollViewPager. The inflate overloads create the tree and finish in bind; bind may
 * also be given a root inflated elsewhere. It resolves the ten children in order inside a labelled
 * block and throws for the first one missing, so the constructor only ever receives non-null
 * views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.AutoScrollViewPager;

public final class ActivityConvertibleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is typed TextView, so the view under R.id.loading must be a TextView or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final TextView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vConvertibleIntegralCardView;

  @NonNull
  public final TextView vConvertibleIntegralTv;

  @NonNull
  public final CoordinatorLayout vCoordinatorLayout;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * loading, tvTitle and vConvertibleIntegralTv are all TextView, so their order here must match
   * the call in bind exactly; a swap still compiles.
   */
  private ActivityConvertibleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView loading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vConvertibleIntegralCardView,
      @NonNull TextView vConvertibleIntegralTv, @NonNull CoordinatorLayout vCoordinatorLayout,
      @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vConvertibleIntegralCardView = vConvertibleIntegralCardView;
    this.vConvertibleIntegralTv = vConvertibleIntegralTv;
    this.vCoordinatorLayout = vCoordinatorLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertibleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertibleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachToRoot false keeps the return
    // value as the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_convertible_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertibleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The search visits each child of rootView and that child's whole subtree, so the app bar is
      // found however deep it sits, but an id on rootView itself never matches.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // A view of any class other than SmartRefreshLayout under R.id.swipe_container throws
      // ClassCastException on this assignment instead of taking the missing-id path.
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vConvertibleIntegralCardView;
      RelativeLayout vConvertibleIntegralCardView = ViewBindings.findChildViewById(rootView, id);
      if (vConvertibleIntegralCardView == null) {
        break missingId;
      }

      id = R.id.vConvertibleIntegralTv;
      TextView vConvertibleIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (vConvertibleIntegralTv == null) {
        break missingId;
      }

      id = R.id.vCoordinatorLayout;
      CoordinatorLayout vCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup: reaching the constructor requires it to succeed as well, and the
      // view must be an AutoScrollViewPager.
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityConvertibleLayoutBinding((LinearLayout) rootView, appBarLayout, loading,
          recyclerView, swipeContainer, toolbar, tvTitle, vConvertibleIntegralCardView,
          vConvertibleIntegralTv, vCoordinatorLayout, viewPager);
    }
    // Example: if recycler_view is absent, the break carries R.id.recycler_view and
    // swipe_container onward is never searched; the message ends with a name of the form
    // package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
