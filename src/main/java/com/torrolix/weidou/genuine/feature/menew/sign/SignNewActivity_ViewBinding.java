/*
 * ButterKnife binding for SignNewActivity, extending the base activity's binding. The base
 * constructor binds the inherited fields first; this constructor then looks up thirty-four views
 * in the given root and assigns them to the activity. unbind reverses this: it nulls each field
 * here and then calls super.unbind, so the base fields are cleared last. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be set
 * when it runs.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew_ViewBinding;
import com.torrolix.weidou.view.LetterSpacingTextView;

public class SignNewActivity_ViewBinding extends BaseActivitySignNew_ViewBinding {
    /**
     * Kept separately from the base binding's own reference; null means unbind has already run.
     */
    private SignNewActivity target;

    public SignNewActivity_ViewBinding(SignNewActivity target) {
        // The decor view is the root of the whole window, so any id inside the content view can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SignNewActivity_ViewBinding(SignNewActivity target, View source) {
        // Inherited fields are bound first; a missing id there throws before any field below is
        // assigned.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // class. A throw partway through leaves the earlier fields set and the later ones
        // unassigned.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.toolbar_cancel = Utils.findRequiredViewAsType(source, R.id.toolbar_cancel, "field 'toolbar_cancel'", ImageView.class);
        target.vCrazyRollRecordRv = Utils.findRequiredViewAsType(source, R.id.vCrazyRollRecordRv, "field 'vCrazyRollRecordRv'", RecyclerView.class);
        // The layout must declare this view as LetterSpacingTextView or a subclass, not a plain
        // TextView, or the type check throws.
        target.vFinishCountTv = Utils.findRequiredViewAsType(source, R.id.vFinishCountTv, "field 'vFinishCountTv'", LetterSpacingTextView.class);
        target.vShakeRl = Utils.findRequiredViewAsType(source, R.id.vShakeRl, "field 'vShakeRl'", RelativeLayout.class);
        target.vShakeTv = Utils.findRequiredViewAsType(source, R.id.vShakeTv, "field 'vShakeTv'", TextView.class);
        // One unnumbered group of layout and tab image, followed by four numbered groups that each
        // add a count TextView.
        target.vRabbitTypeRl = Utils.findRequiredViewAsType(source, R.id.vRabbitTypeRl, "field 'vRabbitTypeRl'", RelativeLayout.class);
        target.vRabbitTab = Utils.findRequiredViewAsType(source, R.id.vRabbitTab, "field 'vRabbitTab'", ImageView.class);
        target.vRabbitTypeRl1 = Utils.findRequiredViewAsType(source, R.id.vRabbitTypeRl1, "field 'vRabbitTypeRl1'", RelativeLayout.class);
        target.vRabbitTab1 = Utils.findRequiredViewAsType(source, R.id.vRabbitTab1, "field 'vRabbitTab1'", ImageView.class);
        target.vNum1 = Utils.findRequiredViewAsType(source, R.id.vNum1, "field 'vNum1'", TextView.class);
        target.vRabbitTypeRl2 = Utils.findRequiredViewAsType(source, R.id.vRabbitTypeRl2, "field 'vRabbitTypeRl2'", RelativeLayout.class);
        target.vRabbitTab2 = Utils.findRequiredViewAsType(source, R.id.vRabbitTab2, "field 'vRabbitTab2'", ImageView.class);
        target.vNum2 = Utils.findRequiredViewAsType(source, R.id.vNum2, "field 'vNum2'", TextView.class);
        target.vRabbitTypeRl3 = Utils.findRequiredViewAsType(source, R.id.vRabbitTypeRl3, "field 'vRabbitTypeRl3'", RelativeLayout.class);
        target.vRabbitTab3 = Utils.findRequiredViewAsType(source, R.id.vRabbitTab3, "field 'vRabbitTab3'", ImageView.class);
        target.vNum3 = Utils.findRequiredViewAsType(source, R.id.vNum3, "field 'vNum3'", TextView.class);
        target.vRabbitTypeRl4 = Utils.findRequiredViewAsType(source, R.id.vRabbitTypeRl4, "field 'vRabbitTypeRl4'", RelativeLayout.class);
        target.vRabbitTab4 = Utils.findRequiredViewAsType(source, R.id.vRabbitTab4, "field 'vRabbitTab4'", ImageView.class);
        target.vNum4 = Utils.findRequiredViewAsType(source, R.id.vNum4, "field 'vNum4'", TextView.class);
        target.vConstraintLayout = Utils.findRequiredViewAsType(source, R.id.vConstraintLayout, "field 'vConstraintLayout'", ConstraintLayout.class);
        target.vNewYearGoodsStoreRl = Utils.findRequiredViewAsType(source, R.id.vNewYearGoodsStoreRl, "field 'vNewYearGoodsStoreRl'", RelativeLayout.class);
        target.vRewindNumTv = Utils.findRequiredViewAsType(source, R.id.vRewindNumTv, "field 'vRewindNumTv'", TextView.class);
        target.vGiftedCountTv = Utils.findRequiredViewAsType(source, R.id.vGiftedCountTv, "field 'vGiftedCountTv'", TextView.class);
        target.vRewindRl = Utils.findRequiredViewAsType(source, R.id.vRewindRl, "field 'vRewindRl'", RelativeLayout.class);
        target.vLeftRecordLl = Utils.findRequiredViewAsType(source, R.id.vLeftRecordLl, "field 'vLeftRecordLl'", LinearLayout.class);
        target.vImgBgIcon = Utils.findRequiredViewAsType(source, R.id.vImgBgIcon, "field 'vImgBgIcon'", ImageView.class);
        target.vText3 = Utils.findRequiredViewAsType(source, R.id.vText3, "field 'vText3'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tv_logo'", TextView.class);
        target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
        target.iv_gif_rl = Utils.findRequiredViewAsType(source, R.id.iv_gif_rl, "field 'iv_gif_rl'", RelativeLayout.class);
        // Bound as a plain View through findRequiredView, so a view of any class with this id is
        // accepted.
        target.vBgView = Utils.findRequiredView(source, R.id.vBgView, "field 'vBgView'");
        target.vShakeImg = Utils.findRequiredViewAsType(source, R.id.vShakeImg, "field 'vShakeImg'", ImageView.class);
    }

    /**
     * Clearing this.target before nulling the fields is what makes a second call fail the check
     * with IllegalStateException.
     */
    @Override
    public void unbind() {
        SignNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.toolbar_cancel = null;
        target.vCrazyRollRecordRv = null;
        target.vFinishCountTv = null;
        target.vShakeRl = null;
        target.vShakeTv = null;
        target.vRabbitTypeRl = null;
        target.vRabbitTab = null;
        target.vRabbitTypeRl1 = null;
        target.vRabbitTab1 = null;
        target.vNum1 = null;
        target.vRabbitTypeRl2 = null;
        target.vRabbitTab2 = null;
        target.vNum2 = null;
        target.vRabbitTypeRl3 = null;
        target.vRabbitTab3 = null;
        target.vNum3 = null;
        target.vRabbitTypeRl4 = null;
        target.vRabbitTab4 = null;
        target.vNum4 = null;
        target.vConstraintLayout = null;
        target.vNewYearGoodsStoreRl = null;
        target.vRewindNumTv = null;
        target.vGiftedCountTv = null;
        target.vRewindRl = null;
        target.vLeftRecordLl = null;
        target.vImgBgIcon = null;
        target.vText3 = null;
        target.iv_logo = null;
        target.tv_logo = null;
        target.iv_gif = null;
        target.iv_gif_rl = null;
        target.vBgView = null;
        target.vShakeImg = null;
        // Runs last, so the base class's bindings are cleared after this class's own.
        super.unbind();
    }
}
