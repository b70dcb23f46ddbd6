/*
 * Binds the product detail screen's views into an InfoProductDetail instance and wires its click
 * handlers, using ButterKnife's helpers. The constructor looks up each view by resource id inside
 * the given root, assigns it to a field on the target, and attaches debouncing click listeners
 * that forward to showProviderDetail, goToMall or the shared onClick(View). Views that carry a
 * listener are also kept in this class's own fields so unbind can detach their listeners later.
 * unbind clears the target's view fields, then removes and forgets every listener, then hands over
 * to the base binding; it works only once per binding.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.view.MyListview;
import com.peldezo.chart.AAChartCreator.AAChartView;

/**
 * Owns the link between one InfoProductDetail and its views; the superclass binds whatever the
 * base activity declares, and this subclass adds the detail screen's own views.
 */
public class InfoProductDetail_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value marks a binding that
   * has already been cleared.
   */
  private InfoProductDetail target;

  /**
   * Each of the following View fields holds a view that received a click listener, kept here only
   * so unbind can call setOnClickListener(null) on it; some of them, such as backLeftLayout, have
   * no matching field on the target.
   */
  private View providerLayoutView;

  private View locationTextView;

  private View treasureImageView;

  private View haowuTextView;

  private View hotTextView;

  private View detailTextView;

  private View backLeftLayout;

  private View buyView;

  private View likeLayoutView;

  private View commentLayoutView;

  private View shareRightLayout;

  private View saveLayoutView;

  /**
   * Binds against the activity window's decor view, so every id below must exist somewhere in the
   * window's view tree once the content view is set.
   */
  public InfoProductDetail_ViewBinding(InfoProductDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass runs first so the base activity's bindings are in place before the detail views
   * are assigned.
   */
  public InfoProductDetail_ViewBinding(final InfoProductDetail target, View source) {
    super(target, source);

    this.target = target;

    // Reused scratch variable for each lookup that also needs a listener, so the found view can be
    // both cast into a target field and stored for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description only feeds that error message.
    target.vAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'vAppBar'", AppBarLayout.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.image_info_cover, "field 'mCoverImageView'", NetworkImageView.class);
    target.mActionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'mActionComment'", TextView.class);
    target.action_save_account = Utils.findRequiredViewAsType(source, R.id.action_save_account, "field 'action_save_account'", TextView.class);
    target.mDetailsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_details_description, "field 'mDetailsDescriptionTextView'", WebView.class);
    target.mDetailsTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_details_title, "field 'mDetailsTitleTextView'", TextView.class);
    target.mDetailsTitleTextView2 = Utils.findRequiredViewAsType(source, R.id.text_details_title2, "field 'mDetailsTitleTextView2'", TextView.class);
    target.mDetailsTipsTextViewPrime = Utils.findRequiredViewAsType(source, R.id.text_details_tip_prime, "field 'mDetailsTipsTextViewPrime'", TextView.class);
    target.mDetailsTipsTextViewPrime1 = Utils.findRequiredViewAsType(source, R.id.text_details_tip_prime1, "field 'mDetailsTipsTextViewPrime1'", TextView.class);
    target.vTitleTipsContentTv = Utils.findRequiredViewAsType(source, R.id.vTitleTipsContentTv, "field 'vTitleTipsContentTv'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_location, "field 'mLocationLayout'", ViewGroup.class);
    target.mBrandFrLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_brand_fr, "field 'mBrandFrLayout'", ViewGroup.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_link, "field 'mLinkLayout'", ViewGroup.class);
    target.mDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_delivery, "field 'mDeliveryLayout'", ViewGroup.class);
    target.mEndDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_end_date, "field 'mEndDateLayout'", ViewGroup.class);
    // Looked up untyped first so a missing view is reported with both the field and the method in
    // the message; castView then checks the ViewGroup type separately.
    view = Utils.findRequiredView(source, R.id.layout_details_provider, "field 'mProviderlayout' and method 'showProviderDetail'");
    target.mProviderlayout = Utils.castView(view, R.id.layout_details_provider, "field 'mProviderlayout'", ViewGroup.class);
    // Stored before the listener is set so unbind can detach exactly this instance later.
    providerLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap on the provider row calls showProviderDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProviderDetail();
      }
    });
    // The location text is both a field and a click target; tapping it calls goToMall on the
    // target with no argument.
    view = Utils.findRequiredView(source, R.id.text_details_location, "field 'mLocationTextView' and method 'goToMall'");
    target.mLocationTextView = Utils.castView(view, R.id.text_details_location, "field 'mLocationTextView'", TextView.class);
    locationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMall();
      }
    });
    target.mBrandFrTextView = Utils.findRequiredViewAsType(source, R.id.text_details_brand_fr, "field 'mBrandFrTextView'", TextView.class);
    target.mLinkList = Utils.findRequiredViewAsType(source, R.id.list_link, "field 'mLinkList'", MyListview.class);
    target.mDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.text_details_delivery, "field 'mDeliveryTextView'", TextView.class);
    target.mEndDateTextView = Utils.findRequiredViewAsType(source, R.id.text_details_end_date, "field 'mEndDateTextView'", TextView.class);
    target.mProviderAvatarView = Utils.findRequiredViewAsType(source, R.id.image_provider_avatar, "field 'mProviderAvatarView'", SimpleDraweeView.class);
    target.mProviderNameView = Utils.findRequiredViewAsType(source, R.id.text_details_provider_name, "field 'mProviderNameView'", TextView.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", LinearLayout.class);
    target.mRvInfoReco = Utils.findRequiredViewAsType(source, R.id.rv_info_reco, "field 'mRvInfoReco'", RecyclerView.class);
    target.layout_scroll_view = Utils.findRequiredViewAsType(source, R.id.layout_scroll_view, "field 'layout_scroll_view'", NestedScrollView.class);
    // Bound as plain View with no type check, so any widget class at this id is accepted.
    target.vViewActionLayout = Utils.findRequiredView(source, R.id.view_action_layout, "field 'vViewActionLayout'");
    target.mInfoLabelLayoutContainer = Utils.findRequiredView(source, R.id.view_info_label_container, "field 'mInfoLabelLayoutContainer'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.llXghw = Utils.findRequiredViewAsType(source, R.id.llXghw, "field 'llXghw'", LinearLayout.class);
    // This and the later onClick bindings all forward the clicked view, so target.onClick must
    // tell the sources apart, for example by the view's id.
    view = Utils.findRequiredView(source, R.id.vImageTreasure, "field 'vImageTreasure' and method 'onClick'");
    target.vImageTreasure = Utils.castView(view, R.id.vImageTreasure, "field 'vImageTreasure'", ImageView.class);
    treasureImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_xghw = Utils.findRequiredViewAsType(source, R.id.rv_xghw, "field 'rv_xghw'", RecyclerView.class);
    target.sl_dp = Utils.findRequiredViewAsType(source, R.id.sl_dp, "field 'sl_dp'", RecyclerView.class);
    target.sl_true_dp = Utils.findRequiredViewAsType(source, R.id.sl_true_dp, "field 'sl_true_dp'", RecyclerView.class);
    target.vToolbarLl = Utils.findRequiredViewAsType(source, R.id.vToolbarLl, "field 'vToolbarLl'", LinearLayout.class);
    target.ll_true_type = Utils.findRequiredViewAsType(source, R.id.ll_true_type, "field 'll_true_type'", LinearLayout.class);
    target.action_layout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    // The same pattern binds tv_haowu, tv_hot and tv_Detail; each gets its own listener instance,
    // and each is stored in a separate field so unbind reaches all of them.
    view = Utils.findRequiredView(source, R.id.tv_haowu, "field 'tv_haowu' and method 'onClick'");
    target.tv_haowu = Utils.castView(view, R.id.tv_haowu, "field 'tv_haowu'", TextView.class);
    haowuTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator views under each tab text are bound as plain View, so the target can only use
    // them through View methods unless it casts them.
    target.iv_haowu = Utils.findRequiredView(source, R.id.iv_haowu, "field 'iv_haowu'");
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'onClick'");
    target.tv_hot = Utils.castView(view, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    hotTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_hot = Utils.findRequiredView(source, R.id.iv_hot, "field 'iv_hot'");
    view = Utils.findRequiredView(source, R.id.tv_Detail, "field 'tv_Detail' and method 'onClick'");
    target.tv_Detail = Utils.castView(view, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
    detailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_Detail = Utils.findRequiredView(source, R.id.iv_Detail, "field 'iv_Detail'");
    target.rl_hot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
    target.rl_haowu = Utils.findRequiredViewAsType(source, R.id.rl_haowu, "field 'rl_haowu'", RelativeLayout.class);
    target.mActionLikeImg = Utils.findRequiredViewAsType(source, R.id.action_like_img, "field 'mActionLikeImg'", ImageView.class);
    target.mActionSave = Utils.findRequiredViewAsType(source, R.id.action_save, "field 'mActionSave'", ImageView.class);
    target.mActionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'mActionLike'", TextView.class);
    // Both animation views are required, so the layout must include animation_view and
    // animation_view_save even when no animation plays.
    target.Lottie_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'Lottie_view'", LottieAnimationView.class);
    target.Lottie_view_save = Utils.findRequiredViewAsType(source, R.id.animation_view_save, "field 'Lottie_view_save'", LottieAnimationView.class);
    target.action_buy_layout = Utils.findRequiredViewAsType(source, R.id.action_buy_layout, "field 'action_buy_layout'", RelativeLayout.class);
    target.vImgFeedbackRl = Utils.findRequiredViewAsType(source, R.id.vImgFeedbackRl, "field 'vImgFeedbackRl'", RelativeLayout.class);
    target.tv_average = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tv_average'", TextView.class);
    target.bt_thirty = Utils.findRequiredViewAsType(source, R.id.bt_thirty, "field 'bt_thirty'", TextView.class);
    target.bt_sixty = Utils.findRequiredViewAsType(source, R.id.bt_sixty, "field 'bt_sixty'", TextView.class);
    target.vAAChartView = Utils.findRequiredViewAsType(source, R.id.vAAChartView, "field 'vAAChartView'", AAChartView.class);
    target.vChartViewLl = Utils.findRequiredViewAsType(source, R.id.vChartViewLl, "field 'vChartViewLl'", LinearLayout.class);
    // Method-only binding: no target field receives this view, so the reference stored in
    // backLeftLayout is the only handle unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.vImgBackLeftRl, "method 'onClick'");
    backLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buy button is bound separately from action_buy_layout above; only action_buy gets a
    // listener, so taps that land on the layout outside this view are not forwarded.
    view = Utils.findRequiredView(source, R.id.action_buy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The like, comment and save layouts take the clicks, while their inner image and text views
    // are bound above only as fields.
    view = Utils.findRequiredView(source, R.id.action_like_layout, "method 'onClick'");
    likeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_comment_layout, "method 'onClick'");
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share control routes into the same onClick as the back control, again told apart only by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.vImgShareRightRl, "method 'onClick'");
    shareRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener bound; if any earlier lookup throws, the constructor stops there, and views
    // already bound keep their listeners with no binding object returned to clear them.
    view = Utils.findRequiredView(source, R.id.action_save_layout, "method 'onClick'");
    saveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run before the target is discarded; afterwards every bound field on the target is null,
   * so target code touching these views after unbind will hit null references.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled before the fields are cleared.
    InfoProductDetail target = this.target;
    // A second call finds target null and throws here, before touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails on the check above.
    this.target = null;

    // The target's fields are reset in the same set the constructor assigned, so a field added to
    // the constructor must also be added here or the view will stay referenced.
    target.vAppBar = null;
    target.mCoverImageView = null;
    target.mActionComment = null;
    target.action_save_account = null;
    target.mDetailsDescriptionTextView = null;
    target.mDetailsTitleTextView = null;
    target.mDetailsTitleTextView2 = null;
    target.mDetailsTipsTextViewPrime = null;
    target.mDetailsTipsTextViewPrime1 = null;
    target.vTitleTipsContentTv = null;
    target.mLocationLayout = null;
    target.mBrandFrLayout = null;
    target.mLinkLayout = null;
    target.mDeliveryLayout = null;
    target.mEndDateLayout = null;
    target.mProviderlayout = null;
    target.mLocationTextView = null;
    target.mBrandFrTextView = null;
    target.mLinkList = null;
    target.mDeliveryTextView = null;
    target.mEndDateTextView = null;
    target.mProviderAvatarView = null;
    target.mProviderNameView = null;
    target.rv_top = null;
    target.mRvInfoReco = null;
    target.layout_scroll_view = null;
    target.vViewActionLayout = null;
    target.mInfoLabelLayoutContainer = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.llXghw = null;
    target.vImageTreasure = null;
    target.rv_xghw = null;
    target.sl_dp = null;
    target.sl_true_dp = null;
    target.vToolbarLl = null;
    target.ll_true_type = null;
    target.action_layout = null;
    target.tv_haowu = null;
    target.iv_haowu = null;
    target.tv_hot = null;
    target.iv_hot = null;
    target.tv_Detail = null;
    target.iv_Detail = null;
    target.rl_hot = null;
    target.rl_haowu = null;
    target.mActionLikeImg = null;
    target.mActionSave = null;
    target.mActionLike = null;
    target.Lottie_view = null;
    target.Lottie_view_save = null;
    target.action_buy_layout = null;
    target.vImgFeedbackRl = null;
    target.tv_average = null;
    target.bt_thirty = null;
    target.bt_sixty = null;
    target.vAAChartView = null;
    target.vChartViewLl = null;

    // Each listener holds the target, so removing it breaks the path from a view that outlives the
    // binding back to the activity; the stored reference is dropped right after.
    providerLayoutView.setOnClickListener(null);
    providerLayoutView = null;
    locationTextView.setOnClickListener(null);
    locationTextView = null;
    treasureImageView.setOnClickListener(null);
    treasureImageView = null;
    haowuTextView.setOnClickListener(null);
    haowuTextView = null;
    hotTextView.setOnClickListener(null);
    hotTextView = null;
    detailTextView.setOnClickListener(null);
    detailTextView = null;
    // Method-only views are released through these fields alone, since the target never held them.
    backLeftLayout.setOnClickListener(null);
    backLeftLayout = null;
    buyView.setOnClickListener(null);
    buyView = null;
    likeLayoutView.setOnClickListener(null);
    likeLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    shareRightLayout.setOnClickListener(null);
    shareRightLayout = null;
    saveLayoutView.setOnClickListener(null);
    saveLayoutView = null;

    // The base binding is cleared last, after every detail-specific reference is gone.
    super.unbind();
  }
}
