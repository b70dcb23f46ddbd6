/*
 * Binds the public-test details activity's layout to the activity's view fields and routes clicks
 * from nine of those views to one handler on the activity. The constructor looks up each view by
 * resource id under a root view, casts it to the field's type and stores it on the target. Views
 * that also take clicks are kept here as well. unbind undoes this: it nulls every target field,
 * removes the click listeners through the kept references, then lets the base binding release its
 * part. Binding needs the layout already inflated, and unbind may run only once.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.view.RollPagerView;

/**
 * Extends the base activity binding, whose constructor runs first with the same target and root
 * and whose unbind runs last.
 */
public class PublicTestDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private PublicTestDetailsActivity target;

  /**
   * Raw references to the clickable views. They are kept apart from the target's fields because
   * unbind nulls those fields before it removes the listeners.
   */
  private View toolbarView;
  private View commodityTvView;
  private View commentTvView;
  private View reportTvView;
  private View detailsTvView;
  private View evaPerNumTvView;
  private View requestedNumTvView;
  private View layoutBuyNowView;
  private View layoutApplyNowView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  public PublicTestDetailsActivity_ViewBinding(PublicTestDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field when an id is absent from
   * source. castView and findRequiredViewAsType throw when a view has the wrong class. A layout
   * change that drops or retypes one of these views therefore fails here at bind time, not later
   * as a null field.
   */
  public PublicTestDetailsActivity_ViewBinding(final PublicTestDetailsActivity target,
      View source) {
    // The parent binding runs first with the same target and root.
    super(target, source);

    this.target = target;

    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.sc, "field 'vScrollView'", NestedScrollView.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", RollPagerView.class);
    View view;
    // Clickable views are found untyped first so the same View can be cast into the typed field
    // and also kept in toolbarView for listener removal. The description string names both the
    // field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClicked'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // In ButterKnife the debounce flag is shared by these listeners, so a second tap on any bound
    // view is ignored until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same onViewClicked with the clicked view, so the handler
        // must tell the sources apart by that view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.vCdLinearLayout = Utils.findRequiredViewAsType(source, R.id.cd_ll, "field 'vCdLinearLayout'", LinearLayout.class);
    // The commodity, comment, report and details text views repeat the toolbar's steps: find, cast
    // into the field, keep the raw View, attach the listener.
    view = Utils.findRequiredView(source, R.id.cd_tv_commodity, "field 'vCommodityTv' and method 'onViewClicked'");
    target.vCommodityTv = Utils.castView(view, R.id.cd_tv_commodity, "field 'vCommodityTv'", TextView.class);
    commodityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_tv_comment, "field 'vCommentTv' and method 'onViewClicked'");
    target.vCommentTv = Utils.castView(view, R.id.cd_tv_comment, "field 'vCommentTv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_tv_report, "field 'vReportTv' and method 'onViewClicked'");
    target.vReportTv = Utils.castView(view, R.id.cd_tv_report, "field 'vReportTv'", TextView.class);
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_tv_details, "field 'vDetailsTv' and method 'onViewClicked'");
    target.vDetailsTv = Utils.castView(view, R.id.cd_tv_details, "field 'vDetailsTv'", TextView.class);
    detailsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click handler are found and cast in one call and need no kept reference,
    // since unbind only nulls them.
    target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'vTitleTv'", TextView.class);
    target.vLlPublicPeopleNum = Utils.findRequiredViewAsType(source, R.id.vLlPublicPeopleNum, "field 'vLlPublicPeopleNum'", LinearLayout.class);
    target.vPublicPeopleNumTv = Utils.findRequiredViewAsType(source, R.id.vPublicPeopleNumTv, "field 'vPublicPeopleNumTv'", TextView.class);
    target.vLlClaimConditions = Utils.findRequiredViewAsType(source, R.id.vLlClaimConditions, "field 'vLlClaimConditions'", LinearLayout.class);
    target.vClaimConditionsTv = Utils.findRequiredViewAsType(source, R.id.vClaimConditionsTv, "field 'vClaimConditionsTv'", TextView.class);
    target.vLlMarket = Utils.findRequiredViewAsType(source, R.id.vLlMarket, "field 'vLlMarket'", LinearLayout.class);
    target.vMarketTv = Utils.findRequiredViewAsType(source, R.id.vMarketTv, "field 'vMarketTv'", TextView.class);
    target.vContentLl = Utils.findRequiredViewAsType(source, R.id.vContentLl, "field 'vContentLl'", LinearLayout.class);
    target.vEvaPerLl = Utils.findRequiredViewAsType(source, R.id.vEvaPerLl, "field 'vEvaPerLl'", LinearLayout.class);
    target.vRlEvaPerNumTv = Utils.findRequiredViewAsType(source, R.id.vRlEvaPerNumTv, "field 'vRlEvaPerNumTv'", RelativeLayout.class);
    // Only this text view takes clicks. The RelativeLayout bound just above gets no listener.
    view = Utils.findRequiredView(source, R.id.vEvaPerNumTv, "field 'vEvaPerNumTv' and method 'onViewClicked'");
    target.vEvaPerNumTv = Utils.castView(view, R.id.vEvaPerNumTv, "field 'vEvaPerNumTv'", TextView.class);
    evaPerNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vEvaPerRecyclerView = Utils.findRequiredViewAsType(source, R.id.vEvaPerRecyclerView, "field 'vEvaPerRecyclerView'", RecyclerView.class);
    target.vTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.vTimeTitleTv, "field 'vTimeTitleTv'", TextView.class);
    // The day, hour, minute and second text views are plain fields with no listener.
    target.vDaysTv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'vDaysTv'", TextView.class);
    target.vHoursTv = Utils.findRequiredViewAsType(source, R.id.hours_tv, "field 'vHoursTv'", TextView.class);
    target.vMinutesTv = Utils.findRequiredViewAsType(source, R.id.minutes_tv, "field 'vMinutesTv'", TextView.class);
    target.vSecondsTv = Utils.findRequiredViewAsType(source, R.id.seconds_tv, "field 'vSecondsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vRequestedNumTv, "field 'vRequestedNumTv' and method 'onViewClicked'");
    target.vRequestedNumTv = Utils.castView(view, R.id.vRequestedNumTv, "field 'vRequestedNumTv'", TextView.class);
    requestedNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vTimeLLayout = Utils.findRequiredViewAsType(source, R.id.vTimeLLayout, "field 'vTimeLLayout'", LinearLayout.class);
    target.vWebProIntLl = Utils.findRequiredViewAsType(source, R.id.vWebProIntLl, "field 'vWebProIntLl'", LinearLayout.class);
    target.vWebProInt = Utils.findRequiredViewAsType(source, R.id.vWebProInt, "field 'vWebProInt'", WebView.class);
    target.vAssReportLl = Utils.findRequiredViewAsType(source, R.id.vAssReportLl, "field 'vAssReportLl'", LinearLayout.class);
    target.vAssReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.vAssReportRecyclerView, "field 'vAssReportRecyclerView'", RecyclerView.class);
    target.vRelDiscountsLl = Utils.findRequiredViewAsType(source, R.id.vRelDiscountsLl, "field 'vRelDiscountsLl'", LinearLayout.class);
    target.vRvInfoImages = Utils.findRequiredViewAsType(source, R.id.rv_info_images, "field 'vRvInfoImages'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // The buy-now and apply-now RelativeLayouts take the click listener as whole containers.
    view = Utils.findRequiredView(source, R.id.vLayoutBuyNow, "field 'vLayoutBuyNow' and method 'onViewClicked'");
    target.vLayoutBuyNow = Utils.castView(view, R.id.vLayoutBuyNow, "field 'vLayoutBuyNow'", RelativeLayout.class);
    layoutBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vLayoutApplyNow, "field 'vLayoutApplyNow' and method 'onViewClicked'");
    target.vLayoutApplyNow = Utils.castView(view, R.id.vLayoutApplyNow, "field 'vLayoutApplyNow'", RelativeLayout.class);
    layoutApplyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vApplyNowTv = Utils.findRequiredViewAsType(source, R.id.vApplyNowTv, "field 'vApplyNowTv'", TextView.class);
    target.vLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'vLoading'", TextView.class);
    // Bound as plain View with no cast, so any view class under these ids is accepted.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    target.lh = Utils.findRequiredView(source, R.id.lh, "field 'lh'");
  }

  /**
   * A second call throws, because the first one clears target. Afterwards every bound field on the
   * activity is null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the local still reaches the
    // activity for the nulling below.
    PublicTestDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vScrollView = null;
    target.vBanner = null;
    target.mToolbar = null;
    target.vCdLinearLayout = null;
    target.vCommodityTv = null;
    target.vCommentTv = null;
    target.vReportTv = null;
    target.vDetailsTv = null;
    target.vTitleTv = null;
    target.vLlPublicPeopleNum = null;
    target.vPublicPeopleNumTv = null;
    target.vLlClaimConditions = null;
    target.vClaimConditionsTv = null;
    target.vLlMarket = null;
    target.vMarketTv = null;
    target.vContentLl = null;
    target.vEvaPerLl = null;
    target.vRlEvaPerNumTv = null;
    target.vEvaPerNumTv = null;
    target.vEvaPerRecyclerView = null;
    target.vTimeTitleTv = null;
    target.vDaysTv = null;
    target.vHoursTv = null;
    target.vMinutesTv = null;
    target.vSecondsTv = null;
    target.vRequestedNumTv = null;
    target.vTimeLLayout = null;
    target.vWebProIntLl = null;
    target.vWebProInt = null;
    target.vAssReportLl = null;
    target.vAssReportRecyclerView = null;
    target.vRelDiscountsLl = null;
    target.vRvInfoImages = null;
    target.ll = null;
    target.vLayoutBuyNow = null;
    target.vLayoutApplyNow = null;
    target.vApplyNowTv = null;
    target.vLoading = null;
    target.vv = null;
    target.lh = null;

    // Each listener is removed before its reference is dropped, so a view no longer holds the
    // anonymous listener that captures target.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    commodityTvView.setOnClickListener(null);
    commodityTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    reportTvView.setOnClickListener(null);
    reportTvView = null;
    detailsTvView.setOnClickListener(null);
    detailsTvView = null;
    evaPerNumTvView.setOnClickListener(null);
    evaPerNumTvView = null;
    requestedNumTvView.setOnClickListener(null);
    requestedNumTvView = null;
    layoutBuyNowView.setOnClickListener(null);
    layoutBuyNowView = null;
    layoutApplyNowView.setOnClickListener(null);
    layoutApplyNowView = null;

    // The parent's bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
