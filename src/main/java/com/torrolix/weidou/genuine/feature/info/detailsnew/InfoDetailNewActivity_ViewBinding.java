/*
 * Finds views in the activity's layout by resource id, stores them in the activity's fields, and
 * attaches click handlers that forward to the activity's showProviderDetail, goToMall or onClick
 * methods. The constructor does all of the binding at once. unbind reverses it: it nulls every
 * assigned field, detaches each stored listener and then hands off to the base binding. Twelve
 * View fields keep the clickable views so their listeners can be removed later. A null target
 * marks a binding that is already cleared, so unbind works once per construction.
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

/**
 * Extends the base activity binding, whose constructor binds the shared views before this class
 * binds the detail-screen views.
 */
public class InfoDetailNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind reads it as its guard and clears it first, so
   * a second unbind fails instead of nulling twice.
   */
  private InfoDetailNewActivity target;

  /**
   * Holds the provider layout only so unbind can detach its click listener; the activity's own
   * field is nulled separately.
   */
  private View viewProviderLayout;

  private View viewLocationText;

  private View viewImageTreasure;

  private View viewHaowu;

  private View viewHot;

  private View viewDetail;

  /**
   * The back, buy, like, comment, share and save views have no activity field, so these binding
   * fields are the only references through which unbind can reach their listeners.
   */
  private View viewBackLeft;

  private View viewActionBuy;

  private View viewActionLikeLayout;

  private View viewActionCommentLayout;

  private View viewShareRight;

  private View viewActionSaveLayout;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. Call it only after the activity has set its content view, or the required lookups
   * fail.
   */
  public InfoDetailNewActivity_ViewBinding(InfoDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Calls super first so the base class binds its views before this constructor assigns the
   * screen-specific ones.
   */
  public InfoDetailNewActivity_ViewBinding(final InfoDetailNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // A single local is reused for each view that is both assigned and made clickable, so each one
    // is stored in its own binding field right after lookup.
    View view;
    // findRequiredViewAsType looks up and casts in one step. The quoted description names the
    // field in the failure raised when the id is missing or the view has a different type.
    target.vAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'vAppBar'", AppBarLayout.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.image_info_cover, "field 'mCoverImageView'", NetworkImageView.class);
    target.mActionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'mActionComment'", TextView.class);
    target.action_save_account = Utils.findRequiredViewAsType(source, R.id.action_save_account, "field 'action_save_account'", TextView.class);
    // Bound as a WebView, so callers fill it by loading content rather than by setting text.
    target.mDetailsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_details_description, "field 'mDetailsDescriptionTextView'", WebView.class);
    target.mDetailsTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_details_title, "field 'mDetailsTitleTextView'", TextView.class);
    target.vTitleTipsContentTv = Utils.findRequiredViewAsType(source, R.id.vTitleTipsContentTv, "field 'vTitleTipsContentTv'", TextView.class);
    target.mDetailsTitleTips1Tv = Utils.findRequiredViewAsType(source, R.id.text_title_tips_1, "field 'mDetailsTitleTips1Tv'", TextView.class);
    // Tips 2 and 3 are bound as ImageView, unlike tips 1, which is a TextView.
    target.mDetailsTitleTips2Tv = Utils.findRequiredViewAsType(source, R.id.text_title_tips_2, "field 'mDetailsTitleTips2Tv'", ImageView.class);
    target.mDetailsTitleTips3Tv = Utils.findRequiredViewAsType(source, R.id.text_title_tips_3, "field 'mDetailsTitleTips3Tv'", ImageView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_location, "field 'mLocationLayout'", ViewGroup.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_link, "field 'mLinkLayout'", ViewGroup.class);
    target.mDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_delivery, "field 'mDeliveryLayout'", ViewGroup.class);
    target.mEndDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_end_date, "field 'mEndDateLayout'", ViewGroup.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_tips, "field 'mTipLayout'", ViewGroup.class);
    // Looks up once and then casts, so the same view becomes the field and the click source; the
    // description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.layout_details_provider, "field 'mProviderlayout' and method 'showProviderDetail'");
    target.mProviderlayout = Utils.castView(view, R.id.layout_details_provider, "field 'mProviderlayout'", ViewGroup.class);
    viewProviderLayout = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProviderDetail();
      }
    });
    // A tap on the location text, not on its surrounding layout, calls goToMall.
    view = Utils.findRequiredView(source, R.id.text_details_location, "field 'mLocationTextView' and method 'goToMall'");
    target.mLocationTextView = Utils.castView(view, R.id.text_details_location, "field 'mLocationTextView'", TextView.class);
    viewLocationText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToMall();
      }
    });
    target.mLinkList = Utils.findRequiredViewAsType(source, R.id.list_link, "field 'mLinkList'", MyListview.class);
    target.mDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.text_details_delivery, "field 'mDeliveryTextView'", TextView.class);
    target.mEndDateTextView = Utils.findRequiredViewAsType(source, R.id.text_details_end_date, "field 'mEndDateTextView'", TextView.class);
    target.mTipList = Utils.findRequiredViewAsType(source, R.id.list_tips, "field 'mTipList'", RecyclerView.class);
    target.mProviderAvatarView = Utils.findRequiredViewAsType(source, R.id.image_provider_avatar, "field 'mProviderAvatarView'", SimpleDraweeView.class);
    target.mProviderNameView = Utils.findRequiredViewAsType(source, R.id.text_details_provider_name, "field 'mProviderNameView'", TextView.class);
    target.mLLayoutRvInfoReco = Utils.findRequiredViewAsType(source, R.id.rv_info_reco_ll, "field 'mLLayoutRvInfoReco'", LinearLayout.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", LinearLayout.class);
    target.mLLayoutInfoReco = Utils.findRequiredViewAsType(source, R.id.info_reco_ll, "field 'mLLayoutInfoReco'", LinearLayout.class);
    target.mRvInfoReco = Utils.findRequiredViewAsType(source, R.id.rv_info_reco, "field 'mRvInfoReco'", RecyclerView.class);
    // recycler_view and recyclerView are two different ids bound to two different fields; mixing
    // them up would swap the lists.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'vRecyclerView'", RecyclerView.class);
    target.vDanPinRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'vDanPinRecyclerView'", RecyclerView.class);
    target.layout_scroll_view = Utils.findRequiredViewAsType(source, R.id.layout_scroll_view, "field 'layout_scroll_view'", NestedScrollView.class);
    // Bound as a plain View with no cast, so any view type in the layout works here.
    target.vViewActionLayout = Utils.findRequiredView(source, R.id.view_action_layout, "field 'vViewActionLayout'");
    target.mInfoLabelLayoutContainer = Utils.findRequiredView(source, R.id.view_info_label_container, "field 'mInfoLabelLayoutContainer'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.llXghw = Utils.findRequiredViewAsType(source, R.id.llXghw, "field 'llXghw'", LinearLayout.class);
    // Each view wired to onClick passes itself, so the activity's single onClick must tell the
    // views apart by id. A new clickable id needs a matching branch there.
    view = Utils.findRequiredView(source, R.id.vImageTreasure, "field 'vImageTreasure' and method 'onClick'");
    target.vImageTreasure = Utils.castView(view, R.id.vImageTreasure, "field 'vImageTreasure'", ImageView.class);
    viewImageTreasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_xghw = Utils.findRequiredViewAsType(source, R.id.rv_xghw, "field 'rv_xghw'", RecyclerView.class);
    target.sl_dp = Utils.findRequiredViewAsType(source, R.id.sl_dp, "field 'sl_dp'", RecyclerView.class);
    target.sl_true_dp = Utils.findRequiredViewAsType(source, R.id.sl_true_dp, "field 'sl_true_dp'", RecyclerView.class);
    target.vToolbarLl = Utils.findRequiredViewAsType(source, R.id.vToolbarLl, "field 'vToolbarLl'", LinearLayout.class);
    target.ll_true_type = Utils.findRequiredViewAsType(source, R.id.ll_true_type, "field 'll_true_type'", LinearLayout.class);
    target.action_layout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    // The haowu, hot and detail tabs each bind a text view that is clickable and a companion view
    // (iv_*) that is not, so only taps on the text switch tabs.
    view = Utils.findRequiredView(source, R.id.tv_haowu, "field 'tv_haowu' and method 'onClick'");
    target.tv_haowu = Utils.castView(view, R.id.tv_haowu, "field 'tv_haowu'", TextView.class);
    viewHaowu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The indicator is bound as a plain View and has no listener.
    target.iv_haowu = Utils.findRequiredView(source, R.id.iv_haowu, "field 'iv_haowu'");
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'onClick'");
    target.tv_hot = Utils.castView(view, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    viewHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_hot = Utils.findRequiredView(source, R.id.iv_hot, "field 'iv_hot'");
    view = Utils.findRequiredView(source, R.id.tv_Detail, "field 'tv_Detail' and method 'onClick'");
    target.tv_Detail = Utils.castView(view, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_Detail = Utils.findRequiredView(source, R.id.iv_Detail, "field 'iv_Detail'");
    // The three tab containers are bound as RelativeLayouts and stay passive; clicks are handled
    // only by the text views bound above.
    target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RelativeLayout.class);
    target.rl_hot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
    target.rl_haowu = Utils.findRequiredViewAsType(source, R.id.rl_haowu, "field 'rl_haowu'", RelativeLayout.class);
    target.mActionLikeImg = Utils.findRequiredViewAsType(source, R.id.action_like_img, "field 'mActionLikeImg'", ImageView.class);
    target.mActionSave = Utils.findRequiredViewAsType(source, R.id.action_save, "field 'mActionSave'", ImageView.class);
    target.mActionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'mActionLike'", TextView.class);
    // There are two separate animation views, one for like and one for save, so each action can
    // play its own animation.
    target.Lottie_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'Lottie_view'", LottieAnimationView.class);
    target.Lottie_view_save = Utils.findRequiredViewAsType(source, R.id.animation_view_save, "field 'Lottie_view_save'", LottieAnimationView.class);
    target.action_buy_layout = Utils.findRequiredViewAsType(source, R.id.action_buy_layout, "field 'action_buy_layout'", RelativeLayout.class);
    target.vImgFeedbackRl = Utils.findRequiredViewAsType(source, R.id.vImgFeedbackRl, "field 'vImgFeedbackRl'", RelativeLayout.class);
    // This view is bound for its click only, with no activity field, so viewBackLeft is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.vImgBackLeftRl, "method 'onClick'");
    viewBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buy button forwards to onClick, while its container action_buy_layout was bound above as
    // a field with no listener.
    view = Utils.findRequiredView(source, R.id.action_buy, "method 'onClick'");
    viewActionBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The like and save layouts take the taps, while the image, text and animation views inside
    // them are bound only for display updates.
    view = Utils.findRequiredView(source, R.id.action_like_layout, "method 'onClick'");
    viewActionLikeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_comment_layout, "method 'onClick'");
    viewActionCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Share and back are both wired to onClick, so that handler also covers navigation and
    // sharing, not just content actions.
    view = Utils.findRequiredView(source, R.id.vImgShareRightRl, "method 'onClick'");
    viewShareRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_save_layout, "method 'onClick'");
    viewActionSaveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every binding this constructor made and then the base class's; the activity's view
   * fields are null afterwards.
   */
  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the guard trips on any later call
    // while the fields can still be nulled through the local.
    InfoDetailNewActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were assigned, so the activity stops referencing the
    // views of the layout being torn down.
    target.vAppBar = null;
    target.mCoverImageView = null;
    target.mActionComment = null;
    target.action_save_account = null;
    target.mDetailsDescriptionTextView = null;
    target.mDetailsTitleTextView = null;
    target.vTitleTipsContentTv = null;
    target.mDetailsTitleTips1Tv = null;
    target.mDetailsTitleTips2Tv = null;
    target.mDetailsTitleTips3Tv = null;
    target.mLocationLayout = null;
    target.mLinkLayout = null;
    target.mDeliveryLayout = null;
    target.mEndDateLayout = null;
    target.mTipLayout = null;
    target.mProviderlayout = null;
    target.mLocationTextView = null;
    target.mLinkList = null;
    target.mDeliveryTextView = null;
    target.mEndDateTextView = null;
    target.mTipList = null;
    target.mProviderAvatarView = null;
    target.mProviderNameView = null;
    target.mLLayoutRvInfoReco = null;
    target.rv_top = null;
    target.mLLayoutInfoReco = null;
    target.mRvInfoReco = null;
    target.vRecyclerView = null;
    target.vDanPinRecyclerView = null;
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
    target.rl_detail = null;
    target.rl_hot = null;
    target.rl_haowu = null;
    target.mActionLikeImg = null;
    target.mActionSave = null;
    target.mActionLike = null;
    target.Lottie_view = null;
    target.Lottie_view_save = null;
    target.action_buy_layout = null;
    target.vImgFeedbackRl = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity alive. These fields are always set in the constructor, so no null check is needed
    // before calling setOnClickListener.
    viewProviderLayout.setOnClickListener(null);
    viewProviderLayout = null;
    viewLocationText.setOnClickListener(null);
    viewLocationText = null;
    viewImageTreasure.setOnClickListener(null);
    viewImageTreasure = null;
    viewHaowu.setOnClickListener(null);
    viewHaowu = null;
    viewHot.setOnClickListener(null);
    viewHot = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewBackLeft.setOnClickListener(null);
    viewBackLeft = null;
    viewActionBuy.setOnClickListener(null);
    viewActionBuy = null;
    viewActionLikeLayout.setOnClickListener(null);
    viewActionLikeLayout = null;
    viewActionCommentLayout.setOnClickListener(null);
    viewActionCommentLayout = null;
    viewShareRight.setOnClickListener(null);
    viewShareRight = null;
    viewActionSaveLayout.setOnClickListener(null);
    viewActionSaveLayout = null;

    // The base class is unbound last, after this subclass has released everything it bound.
    super.unbind();
  }
}
