/*
 * Binds the resale detail screen's views into the fields of a ResaleDetailActivity, looking each
 * one up by resource ID in a source view and checking its type. The back control is the one view
 * that also gets a click listener; its clicks go to the activity's onViewClicked. The base binding
 * runs first, then this class fills its own fields. unbind reverses the work: it nulls every
 * field, detaches the listener and then lets the base class clear its part, and it may run only
 * once per instance.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.genuine.feature.weight.CustomViewPager;

public class ResaleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound. It is set in the constructor and nulled in unbind, where null
     * marks that the bindings are already cleared.
     */
    private ResaleDetailActivity target;

    /**
     * Holds the back view itself so unbind can still remove its listener after the activity's
     * field has been nulled.
     */
    private View viewImgBackLeftRl;

    /**
     * Searches the window's whole decor view. The content view must therefore already be set, or
     * the required lookups below throw.
     */
    public ResaleDetailActivity_ViewBinding(ResaleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResaleDetailActivity_ViewBinding(final ResaleDetailActivity target, View source) {
        // The base class binds its own views before this subclass binds any fields.
        super(target, source);

        this.target = target;

        View view;
        // One lookup fills both the typed field and the local view. The description names both the
        // field and onViewClicked, so a missing ID is reported against both. castView throws
        // IllegalStateException if the view is not a RelativeLayout.
        target.vImgBackLeftRl = Utils.castView(view = Utils.findRequiredView(source, R.id.vImgBackLeftRl, "field 'vImgBackLeftRl' and method 'onViewClicked'"), R.id.vImgBackLeftRl, "field 'vImgBackLeftRl'", RelativeLayout.class);
        viewImgBackLeftRl = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable runs,
        // so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes on the clicked view so onViewClicked can branch on its ID.
                target.onViewClicked(clickedView);
            }
        });
        // Each required lookup throws IllegalStateException, quoting its field string, if the ID
        // is missing; the typed form also throws on a type mismatch. Binding stops at the first
        // failure, leaving later fields unset.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mActionComment = Utils.findRequiredViewAsType(source, R.id.action_comment, "field 'mActionComment'", TextView.class);
        target.action_comment_layout_out = Utils.findRequiredViewAsType(source, R.id.action_comment_layout_out, "field 'action_comment_layout_out'", LinearLayout.class);
        target.mActionLikeImg = Utils.findRequiredViewAsType(source, R.id.action_like_img, "field 'mActionLikeImg'", ImageView.class);
        target.mActionLike = Utils.findRequiredViewAsType(source, R.id.action_like, "field 'mActionLike'", TextView.class);
        target.mActionLikeLayout = Utils.findRequiredViewAsType(source, R.id.action_like_layout, "field 'mActionLikeLayout'", LinearLayout.class);
        target.mActionSave = Utils.findRequiredViewAsType(source, R.id.action_save, "field 'mActionSave'", ImageView.class);
        target.mActionSaveAccount = Utils.findRequiredViewAsType(source, R.id.action_save_account, "field 'mActionSaveAccount'", TextView.class);
        target.mActionSaveLayout = Utils.findRequiredViewAsType(source, R.id.action_save_layout, "field 'mActionSaveLayout'", LinearLayout.class);
        target.mActionBuy = Utils.findRequiredViewAsType(source, R.id.action_buy, "field 'mActionBuy'", TextView.class);
        target.mActionBuyLayout = Utils.findRequiredViewAsType(source, R.id.action_buy_layout, "field 'mActionBuyLayout'", RelativeLayout.class);
        target.mActionRemoveLayout = Utils.findRequiredViewAsType(source, R.id.action_remove_layout, "field 'mActionRemoveLayout'", RelativeLayout.class);
        // Bound as plain View with no type check, so any widget carrying these IDs is accepted.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.error, "field 'mErrorView'");
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mIndicator'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.vViewActionLayout = Utils.findRequiredView(source, R.id.view_action_layout, "field 'vViewActionLayout'");
        target.Lottie_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'Lottie_view'", LottieAnimationView.class);
        target.Lottie_view_save = Utils.findRequiredViewAsType(source, R.id.animation_view_save, "field 'Lottie_view_save'", LottieAnimationView.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
        target.comment_profile_picture_out = Utils.findRequiredViewAsType(source, R.id.comment_profile_picture_out, "field 'comment_profile_picture_out'", SimpleDraweeView.class);
        target.comment_picture_out = Utils.findRequiredViewAsType(source, R.id.comment_picture_out, "field 'comment_picture_out'", ImageView.class);
        target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
        target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
        target.vCityTv = Utils.findRequiredViewAsType(source, R.id.vCityTv, "field 'vCityTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second unbind call throw instead of
        // silently running again.
        ResaleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vImgBackLeftRl = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
        target.mNestedScrollView = null;
        target.mActionComment = null;
        target.action_comment_layout_out = null;
        target.mActionLikeImg = null;
        target.mActionLike = null;
        target.mActionLikeLayout = null;
        target.mActionSave = null;
        target.mActionSaveAccount = null;
        target.mActionSaveLayout = null;
        target.mActionBuy = null;
        target.mActionBuyLayout = null;
        target.mActionRemoveLayout = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mErrorText = null;
        target.mIndicator = null;
        target.tv_hint = null;
        target.vViewActionLayout = null;
        target.Lottie_view = null;
        target.Lottie_view_save = null;
        target.ll_share = null;
        target.ll_edit = null;
        target.comment_profile_picture_out = null;
        target.comment_picture_out = null;
        target.mPicture = null;
        target.mUserId = null;
        target.vCityTv = null;

        // Detaching drops the anonymous listener's reference to the activity, so the view no
        // longer keeps the activity reachable.
        viewImgBackLeftRl.setOnClickListener(null);
        viewImgBackLeftRl = null;

        // The base class clears its bindings last, the reverse of the constructor's order.
        super.unbind();
    }
}
