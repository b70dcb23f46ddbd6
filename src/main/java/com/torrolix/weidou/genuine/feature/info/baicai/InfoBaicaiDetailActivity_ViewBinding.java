/*
 * Wires InfoBaicaiDetailActivity to its detail layout. The constructor stores 28 views in the
 * activity's fields and attaches a debounced click listener to five views, each of which forwards
 * to the activity's onClick(View). unbind nulls the activity fields, removes the five listeners
 * and then hands off to the base activity binding's unbind.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import android.view.View;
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
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.genuine.feature.weight.StickyScrollView;

public class InfoBaicaiDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InfoBaicaiDetailActivity target;

  /**
   * Click-source views are kept here only so unbind can detach their listeners. The like layout is
   * also stored in the activity; the other four are not.
   */
  private View viewActionLikeLayout;

  private View viewActionCommentLayout;

  private View viewActionSaveLayout;

  private View viewImgBackLeftRl;

  private View viewImgShareRightRl;

  public InfoBaicaiDetailActivity_ViewBinding(InfoBaicaiDetailActivity target) {
    // Using the decor view as the root means every id below is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public InfoBaicaiDetailActivity_ViewBinding(final InfoBaicaiDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A reused holder for views that also get a listener; each listener block reads it right after
    // the lookup that sets it.
    View view;
    target.mActionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'mActionLike'", TextView.class);
    target.action_save_account = Utils.findRequiredViewAsType(source, R.id.action_save_account, "field 'action_save_account'", TextView.class);
    target.mActionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'mActionComment'", TextView.class);
    target.mActionSave = Utils.findRequiredViewAsType(source, R.id.action_save, "field 'mActionSave'", ImageView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.image_info_cover, "field 'mCoverImageView'", NetworkImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    // The loading and error views are bound as plain View, so their layout type can change without
    // breaking these lookups.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.llXghw = Utils.findRequiredViewAsType(source, R.id.llXghw, "field 'llXghw'", LinearLayout.class);
    target.rv_xghw = Utils.findRequiredViewAsType(source, R.id.rv_xghw, "field 'rv_xghw'", RecyclerView.class);
    target.mActionLikeImg = Utils.findRequiredViewAsType(source, R.id.action_like_img, "field 'mActionLikeImg'", ImageView.class);
    target.Lottie_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'Lottie_view'", LottieAnimationView.class);
    target.Lottie_view_save = Utils.findRequiredViewAsType(source, R.id.animation_view_save, "field 'Lottie_view_save'", LottieAnimationView.class);
    target.action_buy_layout = Utils.findRequiredViewAsType(source, R.id.action_buy_layout, "field 'action_buy_layout'", RelativeLayout.class);
    // The description names both the field and onClick, so the exception for a missing
    // action_like_layout reports both uses.
    view = Utils.findRequiredView(source, R.id.action_like_layout, "field 'action_like_layout' and method 'onClick'");
    // castView checks that the view just found is a LinearLayout and throws IllegalStateException
    // if it is not.
    target.action_like_layout = Utils.castView(view, R.id.action_like_layout, "field 'action_like_layout'", LinearLayout.class);
    viewActionLikeLayout = view;
    // DebouncingOnClickListener drops any click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the clicked view to the same onClick, leaving the activity to
        // tell the sources apart by that view.
        target.onClick(v);
      }
    });
    target.vRelativeLayoutWeb = Utils.findRequiredViewAsType(source, R.id.vRelativeLayoutWeb, "field 'vRelativeLayoutWeb'", RelativeLayout.class);
    target.vBehaviorViewLayout = Utils.findRequiredViewAsType(source, R.id.vBehaviorViewLayout, "field 'vBehaviorViewLayout'", RelativeLayout.class);
    target.vBehaviorViewLayout1 = Utils.findRequiredViewAsType(source, R.id.vBehaviorViewLayout1, "field 'vBehaviorViewLayout1'", RelativeLayout.class);
    target.vTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'vTvDetail'", TextView.class);
    // Id content1 must hold a StickyScrollView and id content a NestedScrollView; each lookup
    // throws if the type differs.
    target.vNestedScrollView1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'vNestedScrollView1'", StickyScrollView.class);
    target.vNestedScrollView = Utils.findRequiredViewAsType(source, R.id.content, "field 'vNestedScrollView'", NestedScrollView.class);
    target.vGradualView = Utils.findRequiredView(source, R.id.vGradualView, "field 'vGradualView'");
    target.vToolbarLl = Utils.findRequiredViewAsType(source, R.id.vToolbarLl, "field 'vToolbarLl'", LinearLayout.class);
    target.vRelativeLayout = Utils.findRequiredViewAsType(source, R.id.vRelativeLayout, "field 'vRelativeLayout'", RelativeLayout.class);
    target.vViewActionLayout = Utils.findRequiredView(source, R.id.view_action_layout, "field 'vViewActionLayout'");
    // The comment layout is needed only for its listener, so the view goes into
    // viewActionCommentLayout and not into an activity field.
    view = Utils.findRequiredView(source, R.id.action_comment_layout, "method 'onClick'");
    viewActionCommentLayout = view;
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
    view = Utils.findRequiredView(source, R.id.vImgBackLeftRl, "method 'onClick'");
    viewImgBackLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The share view is bound in the same way: it is kept only for its listener and forwards to
    // onClick like the others.
    view = Utils.findRequiredView(source, R.id.vImgShareRightRl, "method 'onClick'");
    viewImgShareRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InfoBaicaiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind hits the check above and never
    // touches the views again.
    this.target = null;

    // Once this runs, every field listed below reads null in the activity, so activity code that
    // runs after unbind cannot use these views.
    target.mActionLike = null;
    target.action_save_account = null;
    target.mActionComment = null;
    target.mActionSave = null;
    target.mCoverImageView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.llXghw = null;
    target.rv_xghw = null;
    target.mActionLikeImg = null;
    target.Lottie_view = null;
    target.Lottie_view_save = null;
    target.action_buy_layout = null;
    target.action_like_layout = null;
    target.vRelativeLayoutWeb = null;
    target.vBehaviorViewLayout = null;
    target.vBehaviorViewLayout1 = null;
    target.vTvDetail = null;
    target.vNestedScrollView1 = null;
    target.vNestedScrollView = null;
    target.vGradualView = null;
    target.vToolbarLl = null;
    target.vRelativeLayout = null;
    target.vViewActionLayout = null;

    // Listeners are removed before the references are dropped; otherwise each view would keep an
    // anonymous listener that still holds the activity as target.
    viewActionLikeLayout.setOnClickListener(null);
    viewActionLikeLayout = null;
    viewActionCommentLayout.setOnClickListener(null);
    viewActionCommentLayout = null;
    viewActionSaveLayout.setOnClickListener(null);
    viewActionSaveLayout = null;
    viewImgBackLeftRl.setOnClickListener(null);
    viewImgBackLeftRl = null;
    viewImgShareRightRl.setOnClickListener(null);
    viewImgShareRightRl = null;

    // The base unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
