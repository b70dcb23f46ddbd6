/*
 * Inflates or wraps the activity_info_details_new layout and gives each identified child view its
 * own typed public field, so callers reach views without repeated lookups. Both inflate overloads
 * end in bind. bind looks up every required id under the root in a fixed order, wraps four
 * included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. If any lookup returns null, bind stops at the first missing view and throws a
 * NullPointerException naming that id's resource, so no partly filled binding is returned. An
 * instance holds only final references assigned once in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.NoScrollWebView;
import com.torrolix.weidou.view.MyListview;

import me.simple.fwtv.FontWeightValueTextView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout.
 * Every field keeps pointing at the view found when bind ran, even if the tree is later changed.
 */
public final class ActivityInfoDetailsNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds an ItemErrorBinding built from the included view with id error, not the raw View; the
   * views inside that include are reached through its own fields.
   */
  @NonNull
  public final ItemErrorBinding error;

  @NonNull
  public final NetworkImageView imageInfoCover;

  @NonNull
  public final SimpleDraweeView imageProviderAvatar;

  @NonNull
  public final LinearLayout infoRecoLl;

  /**
   * Typed as plain View because bind looks it up without a narrower class; ivHaowu and ivHot are
   * the same, so widget-specific methods need a cast.
   */
  @NonNull
  public final View ivDetail;

  @NonNull
  public final View ivHaowu;

  @NonNull
  public final View ivHot;

  @NonNull
  public final RelativeLayout layoutDetailsDelivery;

  @NonNull
  public final RelativeLayout layoutDetailsEndDate;

  @NonNull
  public final RelativeLayout layoutDetailsLink;

  @NonNull
  public final RelativeLayout layoutDetailsLocation;

  @NonNull
  public final RelativeLayout layoutDetailsProvider;

  @NonNull
  public final RelativeLayout layoutDetailsTips;

  @NonNull
  public final NestedScrollView layoutScrollView;

  @NonNull
  public final MyListview listLink;

  @NonNull
  public final RecyclerView listTips;

  @NonNull
  public final LinearLayout llTrueType;

  @NonNull
  public final LinearLayout llXghw;

  /**
   * Like error, this is a nested binding (ItemLoadingBinding) for an included layout rather than
   * the view itself.
   */
  @NonNull
  public final ItemLoadingBinding loading;

  /**
   * Bound to R.id.recycler_view, while recyclerView1 is bound to the separate id
   * R.id.recyclerView; the trailing 1 only keeps the two field names apart.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlHaowu;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RecyclerView rvInfoReco;

  @NonNull
  public final LinearLayout rvInfoRecoLl;

  @NonNull
  public final LinearLayout rvTop;

  @NonNull
  public final RecyclerView rvXghw;

  @NonNull
  public final RecyclerView slDp;

  @NonNull
  public final RecyclerView slTrueDp;

  @NonNull
  public final TextView textDetailsDelivery;

  /**
   * Typed as NoScrollWebView, not TextView, despite the text prefix it shares with the
   * neighbouring fields.
   */
  @NonNull
  public final NoScrollWebView textDetailsDescription;

  @NonNull
  public final TextView textDetailsEndDate;

  @NonNull
  public final TextView textDetailsLocation;

  @NonNull
  public final TextView textDetailsProviderName;

  @NonNull
  public final FontWeightValueTextView textDetailsTitle;

  @NonNull
  public final FontWeightValueTextView textTitleTips1;

  /**
   * The three textTitleTips fields differ in type: the first is a FontWeightValueTextView, while
   * this one and textTitleTips3 are ImageViews.
   */
  @NonNull
  public final ImageView textTitleTips2;

  @NonNull
  public final ImageView textTitleTips3;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHaowu;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final RelativeLayout vArticleCoverRLayout;

  @NonNull
  public final ImageView vChannelImg;

  @NonNull
  public final FontWeightValueTextView vDetailProviderTv;

  @NonNull
  public final FontWeightValueTextView vDetailSendDateTv;

  @NonNull
  public final FontWeightValueTextView vDetailTipsTv;

  @NonNull
  public final FontWeightValueTextView vDetailsDeliveryTv;

  @NonNull
  public final FontWeightValueTextView vDetailsLinkTv;

  @NonNull
  public final FontWeightValueTextView vDetailsLocationTv;

  @NonNull
  public final ImageView vImageTreasure;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  @NonNull
  public final RelativeLayout vImgFeedbackRl;

  @NonNull
  public final RelativeLayout vImgShareRightRl;

  @NonNull
  public final FontWeightValueTextView vTitleTipsContentTv;

  @NonNull
  public final LinearLayout vToolbarLl;

  /**
   * A nested ViewActionDetailLayoutBinding for the include with id view_action_layout; it is
   * separate from actionLayout, which is a plain LinearLayout under id action_layout.
   */
  @NonNull
  public final ViewActionDetailLayoutBinding viewActionLayout;

  /**
   * A nested ViewInfoLabelLayoutBinding for the include with id view_info_label_container.
   */
  @NonNull
  public final ViewInfoLabelLayoutBinding viewInfoLabelContainer;

  /**
   * Private, so bind is the only way to build an instance. The parameters are positional and many
   * share a type, such as RelativeLayout and RecyclerView. Swapping two of them in the call from
   * bind still compiles but points a field at the wrong view, so keep the parameter order and the
   * call's argument order in step.
   */
  private ActivityInfoDetailsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appbar,
      @NonNull ItemErrorBinding error, @NonNull NetworkImageView imageInfoCover,
      @NonNull SimpleDraweeView imageProviderAvatar, @NonNull LinearLayout infoRecoLl,
      @NonNull View ivDetail, @NonNull View ivHaowu, @NonNull View ivHot,
      @NonNull RelativeLayout layoutDetailsDelivery, @NonNull RelativeLayout layoutDetailsEndDate,
      @NonNull RelativeLayout layoutDetailsLink, @NonNull RelativeLayout layoutDetailsLocation,
      @NonNull RelativeLayout layoutDetailsProvider, @NonNull RelativeLayout layoutDetailsTips,
      @NonNull NestedScrollView layoutScrollView, @NonNull MyListview listLink,
      @NonNull RecyclerView listTips, @NonNull LinearLayout llTrueType,
      @NonNull LinearLayout llXghw, @NonNull ItemLoadingBinding loading,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull RelativeLayout rlDetail, @NonNull RelativeLayout rlHaowu,
      @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlTab,
      @NonNull RecyclerView rvInfoReco, @NonNull LinearLayout rvInfoRecoLl,
      @NonNull LinearLayout rvTop, @NonNull RecyclerView rvXghw, @NonNull RecyclerView slDp,
      @NonNull RecyclerView slTrueDp, @NonNull TextView textDetailsDelivery,
      @NonNull NoScrollWebView textDetailsDescription, @NonNull TextView textDetailsEndDate,
      @NonNull TextView textDetailsLocation, @NonNull TextView textDetailsProviderName,
      @NonNull FontWeightValueTextView textDetailsTitle,
      @NonNull FontWeightValueTextView textTitleTips1, @NonNull ImageView textTitleTips2,
      @NonNull ImageView textTitleTips3, @NonNull TextView tvDetail, @NonNull TextView tvHaowu,
      @NonNull TextView tvHot, @NonNull RelativeLayout vArticleCoverRLayout,
      @NonNull ImageView vChannelImg, @NonNull FontWeightValueTextView vDetailProviderTv,
      @NonNull FontWeightValueTextView vDetailSendDateTv,
      @NonNull FontWeightValueTextView vDetailTipsTv,
      @NonNull FontWeightValueTextView vDetailsDeliveryTv,
      @NonNull FontWeightValueTextView vDetailsLinkTv,
      @NonNull FontWeightValueTextView vDetailsLocationTv, @NonNull ImageView vImageTreasure,
      @NonNull RelativeLayout vImgBackLeftRl, @NonNull RelativeLayout vImgFeedbackRl,
      @NonNull RelativeLayout vImgShareRightRl, @NonNull FontWeightValueTextView vTitleTipsContentTv,
      @NonNull LinearLayout vToolbarLl, @NonNull ViewActionDetailLayoutBinding viewActionLayout,
      @NonNull ViewInfoLabelLayoutBinding viewInfoLabelContainer) {
    // Each line stores a reference; nothing is created or checked here, so every null check must
    // already have passed in bind.
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appbar = appbar;
    this.error = error;
    this.imageInfoCover = imageInfoCover;
    this.imageProviderAvatar = imageProviderAvatar;
    this.infoRecoLl = infoRecoLl;
    this.ivDetail = ivDetail;
    this.ivHaowu = ivHaowu;
    this.ivHot = ivHot;
    this.layoutDetailsDelivery = layoutDetailsDelivery;
    this.layoutDetailsEndDate = layoutDetailsEndDate;
    this.layoutDetailsLink = layoutDetailsLink;
    this.layoutDetailsLocation = layoutDetailsLocation;
    this.layoutDetailsProvider = layoutDetailsProvider;
    this.layoutDetailsTips = layoutDetailsTips;
    this.layoutScrollView = layoutScrollView;
    this.listLink = listLink;
    this.listTips = listTips;
    this.llTrueType = llTrueType;
    this.llXghw = llXghw;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.rlDetail = rlDetail;
    this.rlHaowu = rlHaowu;
    this.rlHot = rlHot;
    this.rlTab = rlTab;
    this.rvInfoReco = rvInfoReco;
    this.rvInfoRecoLl = rvInfoRecoLl;
    this.rvTop = rvTop;
    this.rvXghw = rvXghw;
    this.slDp = slDp;
    this.slTrueDp = slTrueDp;
    this.textDetailsDelivery = textDetailsDelivery;
    this.textDetailsDescription = textDetailsDescription;
    this.textDetailsEndDate = textDetailsEndDate;
    this.textDetailsLocation = textDetailsLocation;
    this.textDetailsProviderName = textDetailsProviderName;
    this.textDetailsTitle = textDetailsTitle;
    this.textTitleTips1 = textTitleTips1;
    this.textTitleTips2 = textTitleTips2;
    this.textTitleTips3 = textTitleTips3;
    this.tvDetail = tvDetail;
    this.tvHaowu = tvHaowu;
    this.tvHot = tvHot;
    this.vArticleCoverRLayout = vArticleCoverRLayout;
    this.vChannelImg = vChannelImg;
    this.vDetailProviderTv = vDetailProviderTv;
    this.vDetailSendDateTv = vDetailSendDateTv;
    this.vDetailTipsTv = vDetailTipsTv;
    this.vDetailsDeliveryTv = vDetailsDeliveryTv;
    this.vDetailsLinkTv = vDetailsLinkTv;
    this.vDetailsLocationTv = vDetailsLocationTv;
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
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, whether it came from inflate or from a
    // caller's existing view.
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no LayoutParams from a container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityInfoDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the root's LayoutParams are generated from it. attachToParent decides
   * only whether the root is also added to parent.
   */
  @NonNull
  public static ActivityInfoDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true. With true,
    // LayoutInflater would return parent instead of the layout's own root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_info_details_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent makes this throw a NullPointerException before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a RelativeLayout and must contain every id looked up below, at
   * any depth. This also works on a view tree the caller inflated or obtained elsewhere, not just
   * one from inflate.
   */
  @NonNull
  public static ActivityInfoDetailsNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // break missingId jumps to the statements after this block, which are reached only when a
    // lookup fails; the success path returns from inside the block.
    missingId: {
      id = R.id.action_layout;
      // findChildViewById searches rootView's children and their descendants. Its generic return
      // type is taken from the variable, so a view of a different class under this id fails here
      // with a ClassCastException, not through the missing-view path.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // An include is first found as a plain View and then handed to its own binding's bind. Any
      // exception raised inside that call propagates unchanged instead of producing this method's
      // missing-view message.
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

      id = R.id.info_reco_ll;
      LinearLayout infoRecoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoRecoLl == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. For example, if iv_Detail and
      // iv_hot are both absent, the exception names iv_Detail and says nothing of iv_hot until the
      // first is restored.
      id = R.id.iv_Detail;
      View ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_haowu;
      View ivHaowu = ViewBindings.findChildViewById(rootView, id);
      if (ivHaowu == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      View ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.layout_details_delivery;
      RelativeLayout layoutDetailsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsDelivery == null) {
        break missingId;
      }

      id = R.id.layout_details_end_date;
      RelativeLayout layoutDetailsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsEndDate == null) {
        break missingId;
      }

      id = R.id.layout_details_link;
      RelativeLayout layoutDetailsLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsLink == null) {
        break missingId;
      }

      id = R.id.layout_details_location;
      RelativeLayout layoutDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsLocation == null) {
        break missingId;
      }

      id = R.id.layout_details_provider;
      RelativeLayout layoutDetailsProvider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsProvider == null) {
        break missingId;
      }

      id = R.id.layout_details_tips;
      RelativeLayout layoutDetailsTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsTips == null) {
        break missingId;
      }

      id = R.id.layout_scroll_view;
      NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.list_link;
      MyListview listLink = ViewBindings.findChildViewById(rootView, id);
      if (listLink == null) {
        break missingId;
      }

      id = R.id.list_tips;
      RecyclerView listTips = ViewBindings.findChildViewById(rootView, id);
      if (listTips == null) {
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
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Same pattern as error: the raw include is checked for null, then replaced by its
      // ItemLoadingBinding before construction.
      ItemLoadingBinding loadingBinding = ItemLoadingBinding.bind(loading);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.recyclerView and R.id.recycler_view are different resources; this lookup fills
      // recyclerView1, the one above fills recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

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

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.rv_info_reco;
      RecyclerView rvInfoReco = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoReco == null) {
        break missingId;
      }

      id = R.id.rv_info_reco_ll;
      LinearLayout rvInfoRecoLl = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoRecoLl == null) {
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
      RecyclerView slDp = ViewBindings.findChildViewById(rootView, id);
      if (slDp == null) {
        break missingId;
      }

      id = R.id.sl_true_dp;
      RecyclerView slTrueDp = ViewBindings.findChildViewById(rootView, id);
      if (slTrueDp == null) {
        break missingId;
      }

      id = R.id.text_details_delivery;
      TextView textDetailsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsDelivery == null) {
        break missingId;
      }

      id = R.id.text_details_description;
      // The declared type here is NoScrollWebView, so the layout must place that class under
      // text_details_description or the assignment fails with a ClassCastException.
      NoScrollWebView textDetailsDescription = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_details_title;
      FontWeightValueTextView textDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsTitle == null) {
        break missingId;
      }

      id = R.id.text_title_tips_1;
      FontWeightValueTextView textTitleTips1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTips1 == null) {
        break missingId;
      }

      id = R.id.text_title_tips_2;
      // Looked up as an ImageView although its id shares the text_title_tips prefix with the text
      // view above; changing the widget in the layout requires changing this type and the field
      // together.
      ImageView textTitleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTips2 == null) {
        break missingId;
      }

      id = R.id.text_title_tips_3;
      ImageView textTitleTips3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTips3 == null) {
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

      id = R.id.vArticleCoverRLayout;
      RelativeLayout vArticleCoverRLayout = ViewBindings.findChildViewById(rootView, id);
      if (vArticleCoverRLayout == null) {
        break missingId;
      }

      id = R.id.vChannelImg;
      ImageView vChannelImg = ViewBindings.findChildViewById(rootView, id);
      if (vChannelImg == null) {
        break missingId;
      }

      id = R.id.vDetailProviderTv;
      FontWeightValueTextView vDetailProviderTv = ViewBindings.findChildViewById(rootView, id);
      if (vDetailProviderTv == null) {
        break missingId;
      }

      id = R.id.vDetailSendDateTv;
      FontWeightValueTextView vDetailSendDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vDetailSendDateTv == null) {
        break missingId;
      }

      id = R.id.vDetailTipsTv;
      FontWeightValueTextView vDetailTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (vDetailTipsTv == null) {
        break missingId;
      }

      id = R.id.vDetailsDeliveryTv;
      FontWeightValueTextView vDetailsDeliveryTv = ViewBindings.findChildViewById(rootView, id);
      if (vDetailsDeliveryTv == null) {
        break missingId;
      }

      id = R.id.vDetailsLinkTv;
      FontWeightValueTextView vDetailsLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (vDetailsLinkTv == null) {
        break missingId;
      }

      id = R.id.vDetailsLocationTv;
      FontWeightValueTextView vDetailsLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (vDetailsLocationTv == null) {
        break missingId;
      }

      id = R.id.vImageTreasure;
      ImageView vImageTreasure = ViewBindings.findChildViewById(rootView, id);
      if (vImageTreasure == null) {
        break missingId;
      }

      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.vImgFeedbackRl;
      RelativeLayout vImgFeedbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgFeedbackRl == null) {
        break missingId;
      }

      id = R.id.vImgShareRightRl;
      RelativeLayout vImgShareRightRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgShareRightRl == null) {
        break missingId;
      }

      id = R.id.vTitleTipsContentTv;
      FontWeightValueTextView vTitleTipsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTipsContentTv == null) {
        break missingId;
      }

      id = R.id.vToolbarLl;
      LinearLayout vToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarLl == null) {
        break missingId;
      }

      id = R.id.view_action_layout;
      View viewActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewActionLayout == null) {
        break missingId;
      }
      // The outer view is checked for null before this call, so ViewActionDetailLayoutBinding.bind
      // always receives a non-null view.
      ViewActionDetailLayoutBinding viewActionLayoutBinding = ViewActionDetailLayoutBinding.bind(viewActionLayout);

      id = R.id.view_info_label_container;
      View viewInfoLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoLabelContainer == null) {
        break missingId;
      }
      // This is the last lookup; once it succeeds, all required views and the four nested bindings
      // exist, and the block can return without reaching the failure path.
      ViewInfoLabelLayoutBinding viewInfoLabelContainerBinding = ViewInfoLabelLayoutBinding.bind(viewInfoLabelContainer);

      // The (RelativeLayout) cast runs only after every lookup succeeds, so a root of another
      // class throws a ClassCastException here. For the four includes, the nested bindings are
      // passed, not the raw views found above.
      return new ActivityInfoDetailsNewBinding((RelativeLayout) rootView, actionLayout, appbar,
          errorBinding, imageInfoCover, imageProviderAvatar, infoRecoLl, ivDetail, ivHaowu, ivHot,
          layoutDetailsDelivery, layoutDetailsEndDate, layoutDetailsLink, layoutDetailsLocation,
          layoutDetailsProvider, layoutDetailsTips, layoutScrollView, listLink, listTips,
          llTrueType, llXghw, loadingBinding, recyclerView, recyclerView1, rlDetail, rlHaowu,
          rlHot, rlTab, rvInfoReco, rvInfoRecoLl, rvTop, rvXghw, slDp, slTrueDp, textDetailsDelivery,
          textDetailsDescription, textDetailsEndDate, textDetailsLocation, textDetailsProviderName,
          textDetailsTitle, textTitleTips1, textTitleTips2, textTitleTips3, tvDetail, tvHaowu, tvHot,
          vArticleCoverRLayout, vChannelImg, vDetailProviderTv, vDetailSendDateTv, vDetailTipsTv,
          vDetailsDeliveryTv, vDetailsLinkTv, vDetailsLocationTv, vImageTreasure, vImgBackLeftRl,
          vImgFeedbackRl, vImgShareRightRl, vTitleTipsContentTv, vToolbarLl, viewActionLayoutBinding,
          viewInfoLabelContainerBinding);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns that integer into the full resource name in package:type/entry form,
    // so the message shows the id as written in resources rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it; concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
