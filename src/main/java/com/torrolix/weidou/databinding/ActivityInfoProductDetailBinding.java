/*
 * Binds the activity_info_product_detail layout to one object with fifty-two typed references plus
 * its LinearLayout root. Forty-eight point straight at views, and four hold nested bindings for
 * included layouts: ItemErrorBinding, ItemLoadingBinding, ViewActionDetailLayoutBinding and
 * ViewInfoLabelLayoutBinding. Both inflate overloads end in bind, which looks up each id in the
 * order the fields are declared. It builds a nested binding as soon as that include's root is
 * found, and on the first missing id it stops and throws with that id's resource name. Field
 * values never change after construction, so callers read views from them directly.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.peldezo.chart.AAChartCreator.AAChartView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.view.MyListview;

/**
 * Instances come only from bind through the private constructor, so every direct view field has
 * passed bind's null check.
 */
public final class ActivityInfoProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The LinearLayout under action_layout; it is separate from viewActionLayout, which wraps a
   * different include id.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * btSixty and btThirty are plain Buttons; the binding holds them but attaches no listeners.
   */
  @NonNull
  public final Button btSixty;

  @NonNull
  public final Button btThirty;

  /**
   * Holds the binding of an included layout rather than the view itself; the error include's views
   * are reached through this object.
   */
  @NonNull
  public final ItemErrorBinding error;

  /**
   * Declared with the Volley NetworkImageView type, so the layout's view with id image_info_cover
   * must be that class or a subclass.
   */
  @NonNull
  public final NetworkImageView imageInfoCover;

  /**
   * Typed as Fresco's SimpleDraweeView; like every field here, the declared class must match the
   * inflated view or bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imageProviderAvatar;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivHaowu;

  @NonNull
  public final ImageView ivHot;

  /**
   * The six layoutDetails fields are typed only as ViewGroup, so code needing a specific layout
   * class must cast them itself.
   */
  @NonNull
  public final ViewGroup layoutDetailsBrandFr;

  @NonNull
  public final ViewGroup layoutDetailsDelivery;

  @NonNull
  public final ViewGroup layoutDetailsEndDate;

  @NonNull
  public final ViewGroup layoutDetailsLink;

  @NonNull
  public final ViewGroup layoutDetailsLocation;

  @NonNull
  public final ViewGroup layoutDetailsProvider;

  @NonNull
  public final NestedScrollView layoutScrollView;

  /**
   * MyListview is the app's own view class; the binding only stores the reference found under
   * list_link.
   */
  @NonNull
  public final MyListview listLink;

  @NonNull
  public final LinearLayout llTrueType;

  @NonNull
  public final LinearLayout llXghw;

  /**
   * Nested binding for the loading include, built in bind right after its root is found.
   */
  @NonNull
  public final ItemLoadingBinding loading;

  @NonNull
  public final RelativeLayout rlHaowu;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RecyclerView rvInfoReco;

  /**
   * Despite the rv prefix this reference is a LinearLayout, matching the type bind looks it up as.
   */
  @NonNull
  public final LinearLayout rvTop;

  @NonNull
  public final RecyclerView rvXghw;

  @NonNull
  public final RecyclerView slDp;

  @NonNull
  public final RecyclerView slTrueDp;

  @NonNull
  public final TextView textDetailsBrandFr;

  @NonNull
  public final TextView textDetailsDelivery;

  /**
   * A WebView, not a TextView, even though the name follows the text_details pattern.
   */
  @NonNull
  public final WebView textDetailsDescription;

  @NonNull
  public final TextView textDetailsEndDate;

  @NonNull
  public final TextView textDetailsLocation;

  @NonNull
  public final TextView textDetailsProviderName;

  @NonNull
  public final TextView textDetailsTipPrime;

  @NonNull
  public final TextView textDetailsTipPrime1;

  @NonNull
  public final TextView textDetailsTitle;

  @NonNull
  public final TextView textDetailsTitle2;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHaowu;

  @NonNull
  public final TextView tvHot;

  /**
   * Stored as found; nothing in this binding configures the chart, so callers set its options
   * after binding.
   */
  @NonNull
  public final AAChartView vAAChartView;

  @NonNull
  public final LinearLayout vChartViewLl;

  @NonNull
  public final ImageView vImageTreasure;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast; vImgShareRightRl below is typed the same way.
   */
  @NonNull
  public final View vImgBackLeftRl;

  @NonNull
  public final RelativeLayout vImgFeedbackRl;

  @NonNull
  public final View vImgShareRightRl;

  @NonNull
  public final TextView vTitleTipsContentTv;

  @NonNull
  public final LinearLayout vToolbarLl;

  /**
   * Nested bindings for two included layouts, both created in bind only after all earlier ids have
   * been found.
   */
  @NonNull
  public final ViewActionDetailLayoutBinding viewActionLayout;

  @NonNull
  public final ViewInfoLabelLayoutBinding viewInfoLabelContainer;

  /**
   * Takes fifty-three arguments in the same order as the fields; since many share a type, swapping
   * two of the same type would still compile and bind each field to the other's view.
   */
  private ActivityInfoProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appbar, @NonNull Button btSixty,
      @NonNull Button btThirty, @NonNull ItemErrorBinding error,
      @NonNull NetworkImageView imageInfoCover, @NonNull SimpleDraweeView imageProviderAvatar,
      @NonNull ImageView ivDetail, @NonNull ImageView ivHaowu, @NonNull ImageView ivHot,
      @NonNull ViewGroup layoutDetailsBrandFr, @NonNull ViewGroup layoutDetailsDelivery,
      @NonNull ViewGroup layoutDetailsEndDate, @NonNull ViewGroup layoutDetailsLink,
      @NonNull ViewGroup layoutDetailsLocation, @NonNull ViewGroup layoutDetailsProvider,
      @NonNull NestedScrollView layoutScrollView, @NonNull MyListview listLink,
      @NonNull LinearLayout llTrueType, @NonNull LinearLayout llXghw,
      @NonNull ItemLoadingBinding loading, @NonNull RelativeLayout rlHaowu,
      @NonNull RelativeLayout rlHot, @NonNull RecyclerView rvInfoReco, @NonNull LinearLayout rvTop,
      @NonNull RecyclerView rvXghw, @NonNull RecyclerView slDp, @NonNull RecyclerView slTrueDp,
      @NonNull TextView textDetailsBrandFr, @NonNull TextView textDetailsDelivery,
      @NonNull WebView textDetailsDescription, @NonNull TextView textDetailsEndDate,
      @NonNull TextView textDetailsLocation, @NonNull TextView textDetailsProviderName,
      @NonNull TextView textDetailsTipPrime, @NonNull TextView textDetailsTipPrime1,
      @NonNull TextView textDetailsTitle, @NonNull TextView textDetailsTitle2,
      @NonNull TextView tvAverage, @NonNull TextView tvDetail, @NonNull TextView tvHaowu,
      @NonNull TextView tvHot, @NonNull AAChartView vAAChartView,
      @NonNull LinearLayout vChartViewLl, @NonNull ImageView vImageTreasure,
      @NonNull View vImgBackLeftRl, @NonNull RelativeLayout vImgFeedbackRl,
      @NonNull View vImgShareRightRl, @NonNull TextView vTitleTipsContentTv,
      @NonNull LinearLayout vToolbarLl, @NonNull ViewActionDetailLayoutBinding viewActionLayout,
      @NonNull ViewInfoLabelLayoutBinding viewInfoLabelContainer) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appbar = appbar;
    this.btSixty = btSixty;
    this.btThirty = btThirty;
    this.error = error;
    this.imageInfoCover = imageInfoCover;
    this.imageProviderAvatar = imageProviderAvatar;
    this.ivDetail = ivDetail;
    this.ivHaowu = ivHaowu;
    this.ivHot = ivHot;
    this.layoutDetailsBrandFr = layoutDetailsBrandFr;
    this.layoutDetailsDelivery = layoutDetailsDelivery;
    this.layoutDetailsEndDate = layoutDetailsEndDate;
    this.layoutDetailsLink = layoutDetailsLink;
    this.layoutDetailsLocation = layoutDetailsLocation;
    this.layoutDetailsProvider = layoutDetailsProvider;
    this.layoutScrollView = layoutScrollView;
    this.listLink = listLink;
    this.llTrueType = llTrueType;
    this.llXghw = llXghw;
    this.loading = loading;
    this.rlHaowu = rlHaowu;
    this.rlHot = rlHot;
    this.rvInfoReco = rvInfoReco;
    this.rvTop = rvTop;
    this.rvXghw = rvXghw;
    this.slDp = slDp;
    this.slTrueDp = slTrueDp;
    this.textDetailsBrandFr = textDetailsBrandFr;
    this.textDetailsDelivery = textDetailsDelivery;
    this.textDetailsDescription = textDetailsDescription;
    this.textDetailsEndDate = textDetailsEndDate;
    this.textDetailsLocation = textDetailsLocation;
    this.textDetailsProviderName = textDetailsProviderName;
    this.textDetailsTipPrime = textDetailsTipPrime;
    this.textDetailsTipPrime1 = textDetailsTipPrime1;
    this.textDetailsTitle = textDetailsTitle;
    this.textDetailsTitle2 = textDetailsTitle2;
    this.tvAverage = tvAverage;
    this.tvDetail = tvDetail;
    this.tvHaowu = tvHaowu;
    this.tvHot = tvHot;
    this.vAAChartView = vAAChartView;
    this.vChartViewLl = vChartViewLl;
    this.vImageTreasure = vImageTreasure;
    this.vImgBackLeftRl = vImgBackLeftRl;
    this.vImgFeedbackRl = vImgFeedbackRl;
    this.vImgShareRightRl = vImgShareRightRl;
    this.vTitleTipsContentTv = vTitleTipsContentTv;
    this.vToolbarLl = vToolbarLl;
    this.viewActionLayout = viewActionLayout;
    this.viewInfoLabelContainer = viewInfoLabelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout's root, not the parent; the explicit
    // addView below attaches it and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still leaves the inflated tree added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityInfoProductDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it holds the first missing one.
    int id;
    missingId: {
      id = R.id.action_layout;
      // Each lookup infers its type from the variable, so a view of another class under this id
      // throws ClassCastException instead of taking the null path.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bt_sixty;
      // A subclass of Button declared in the layout still passes this lookup, since a subclass is
      // assignable to the Button variable.
      Button btSixty = ViewBindings.findChildViewById(rootView, id);
      if (btSixty == null) {
        break missingId;
      }

      id = R.id.bt_thirty;
      Button btThirty = ViewBindings.findChildViewById(rootView, id);
      if (btThirty == null) {
        break missingId;
      }

      id = R.id.error;
      // The include root is fetched as a plain View and immediately wrapped by
      // ItemErrorBinding.bind; the raw view is not stored.
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      ItemErrorBinding errorBinding = ItemErrorBinding.bind(error);

      id = R.id.image_info_cover;
      NetworkImageView imageInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoCover == null) {
        break missingId;
      }

      id = R.id.image_provider_avatar;
      SimpleDraweeView imageProviderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageProviderAvatar == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so iv_Detail must match the layout's id exactly, capital
      // D included.
      id = R.id.iv_Detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_haowu;
      ImageView ivHaowu = ViewBindings.findChildViewById(rootView, id);
      if (ivHaowu == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.layout_details_brand_fr;
      // Assigned as ViewGroup, so any layout class under this id, for example a LinearLayout or
      // FrameLayout, satisfies the lookup.
      ViewGroup layoutDetailsBrandFr = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsBrandFr == null) {
        break missingId;
      }

      id = R.id.layout_details_delivery;
      ViewGroup layoutDetailsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsDelivery == null) {
        break missingId;
      }

      id = R.id.layout_details_end_date;
      ViewGroup layoutDetailsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsEndDate == null) {
        break missingId;
      }

      id = R.id.layout_details_link;
      ViewGroup layoutDetailsLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsLink == null) {
        break missingId;
      }

      id = R.id.layout_details_location;
      ViewGroup layoutDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsLocation == null) {
        break missingId;
      }

      id = R.id.layout_details_provider;
      ViewGroup layoutDetailsProvider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsProvider == null) {
        break missingId;
      }

      id = R.id.layout_scroll_view;
      NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.list_link;
      // Typed as MyListview, so the layout must use that class or a subclass under list_link.
      MyListview listLink = ViewBindings.findChildViewById(rootView, id);
      if (listLink == null) {
        break missingId;
      }

      id = R.id.ll_true_type;
      LinearLayout llTrueType = ViewBindings.findChildViewById(rootView, id);
      if (llTrueType == null) {
        break missingId;
      }

      id = R.id.llXghw;
      LinearLayout llXghw = ViewBindings.findChildViewById(rootView, id);
      if (llXghw == null) {
        break missingId;
      }

      id = R.id.loading;
      // Same pattern as error: only the ItemLoadingBinding built from this view reaches the
      // constructor.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ItemLoadingBinding loadingBinding = ItemLoadingBinding.bind(loading);

      id = R.id.rl_haowu;
      RelativeLayout rlHaowu = ViewBindings.findChildViewById(rootView, id);
      if (rlHaowu == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rv_info_reco;
      RecyclerView rvInfoReco = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoReco == null) {
        break missingId;
      }

      id = R.id.rv_top;
      LinearLayout rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.rv_xghw;
      RecyclerView rvXghw = ViewBindings.findChildViewById(rootView, id);
      if (rvXghw == null) {
        break missingId;
      }

      id = R.id.sl_dp;
      // sl_dp and sl_true_dp are both looked up as RecyclerViews.
      RecyclerView slDp = ViewBindings.findChildViewById(rootView, id);
      if (slDp == null) {
        break missingId;
      }

      id = R.id.sl_true_dp;
      RecyclerView slTrueDp = ViewBindings.findChildViewById(rootView, id);
      if (slTrueDp == null) {
        break missingId;
      }

      id = R.id.text_details_brand_fr;
      TextView textDetailsBrandFr = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsBrandFr == null) {
        break missingId;
      }

      id = R.id.text_details_delivery;
      TextView textDetailsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsDelivery == null) {
        break missingId;
      }

      id = R.id.text_details_description;
      // Order example: if both text_details_description and tv_hot are absent, this check fails
      // first, so the message names text_details_description.
      WebView textDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsDescription == null) {
        break missingId;
      }

      id = R.id.text_details_end_date;
      TextView textDetailsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsEndDate == null) {
        break missingId;
      }

      id = R.id.text_details_location;
      TextView textDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsLocation == null) {
        break missingId;
      }

      id = R.id.text_details_provider_name;
      TextView textDetailsProviderName = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsProviderName == null) {
        break missingId;
      }

      id = R.id.text_details_tip_prime;
      TextView textDetailsTipPrime = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsTipPrime == null) {
        break missingId;
      }

      id = R.id.text_details_tip_prime1;
      TextView textDetailsTipPrime1 = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsTipPrime1 == null) {
        break missingId;
      }

      id = R.id.text_details_title;
      TextView textDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsTitle == null) {
        break missingId;
      }

      id = R.id.text_details_title2;
      TextView textDetailsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_Detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_haowu;
      TextView tvHaowu = ViewBindings.findChildViewById(rootView, id);
      if (tvHaowu == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.vAAChartView;
      // The chart view is checked like any other child and only needs to be present and of the
      // AAChartView class.
      AAChartView vAAChartView = ViewBindings.findChildViewById(rootView, id);
      if (vAAChartView == null) {
        break missingId;
      }

      id = R.id.vChartViewLl;
      LinearLayout vChartViewLl = ViewBindings.findChildViewById(rootView, id);
      if (vChartViewLl == null) {
        break missingId;
      }

      id = R.id.vImageTreasure;
      ImageView vImageTreasure = ViewBindings.findChildViewById(rootView, id);
      if (vImageTreasure == null) {
        break missingId;
      }

      id = R.id.vImgBackLeftRl;
      // Found as a plain View, the widest type, so any class under this id passes; only absence
      // makes it fail.
      View vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.vImgFeedbackRl;
      RelativeLayout vImgFeedbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgFeedbackRl == null) {
        break missingId;
      }

      id = R.id.vImgShareRightRl;
      View vImgShareRightRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgShareRightRl == null) {
        break missingId;
      }

      id = R.id.vTitleTipsContentTv;
      TextView vTitleTipsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTipsContentTv == null) {
        break missingId;
      }

      id = R.id.vToolbarLl;
      // vToolbarLl is the last plain-view lookup; the two remaining ids are include roots that
      // become nested bindings.
      LinearLayout vToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarLl == null) {
        break missingId;
      }

      id = R.id.view_action_layout;
      View viewActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewActionLayout == null) {
        break missingId;
      }
      // Built before view_info_label_container is checked, so this nested bind has already run on
      // its subtree when that last lookup fails.
      ViewActionDetailLayoutBinding viewActionLayoutBinding = ViewActionDetailLayoutBinding.bind(viewActionLayout);

      id = R.id.view_info_label_container;
      View viewInfoLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoLabelContainer == null) {
        break missingId;
      }
      // The last nested binding; after it every required id has been found.
      ViewInfoLabelLayoutBinding viewInfoLabelContainerBinding = ViewInfoLabelLayoutBinding.bind(viewInfoLabelContainer);

      // Argument order must match the constructor parameters exactly; the cast also requires the
      // inflated root to be a LinearLayout, else ClassCastException after all fifty-two lookups
      // succeeded.
      return new ActivityInfoProductDetailBinding((LinearLayout) rootView, actionLayout, appbar,
          btSixty, btThirty, errorBinding, imageInfoCover, imageProviderAvatar, ivDetail, ivHaowu,
          ivHot, layoutDetailsBrandFr, layoutDetailsDelivery, layoutDetailsEndDate,
          layoutDetailsLink, layoutDetailsLocation, layoutDetailsProvider, layoutScrollView,
          listLink, llTrueType, llXghw, loadingBinding, rlHaowu, rlHot, rvInfoReco, rvTop, rvXghw,
          slDp, slTrueDp, textDetailsBrandFr, textDetailsDelivery, textDetailsDescription,
          textDetailsEndDate, textDetailsLocation, textDetailsProviderName, textDetailsTipPrime,
          textDetailsTipPrime1, textDetailsTitle, textDetailsTitle2, tvAverage, tvDetail, tvHaowu,
          tvHot, vAAChartView, vChartViewLl, vImageTreasure, vImgBackLeftRl, vImgFeedbackRl,
          vImgShareRightRl, vTitleTipsContentTv, vToolbarLl, viewActionLayoutBinding,
          viewInfoLabelContainerBinding);
    }
    // Only reached through a break; getResourceName gives the package:type/name form, so a missing
    // rv_xghw is reported as Missing required view with ID: <package>:id/rv_xghw.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this get no binding at all, even though every view found before the break
    // exists in the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
