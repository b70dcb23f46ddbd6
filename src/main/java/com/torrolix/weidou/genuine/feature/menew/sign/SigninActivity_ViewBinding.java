/*
 * Connects the sign-in screen's layout to SigninActivity: every required view is found by id and
 * written into an activity field, and nine of them also get a click listener that forwards the
 * clicked view to target.onViewClicked. The base binding runs first through super with the same
 * root, then this class binds its own views. The clickable views are also kept in private fields
 * so that unbind can still reach them to detach listeners after the activity fields have been
 * nulled. Unbinding clears the activity fields, removes the listeners, and calls the base unbind
 * last.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.view.CustomRoundAngleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

public class SigninActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from any reference the base binding holds; unbind sets it to null, so a second
   * unbind throws before reaching the listener removal or super.unbind.
   */
  private SigninActivity target;

  /**
   * These nine fields hold the views that carry listeners; unbind nulls the matching activity
   * fields before it removes the listeners, so it needs these separate references to reach the
   * views.
   */
  private View rl1View;
  private View rl4View;
  private View rl2View;
  private View rl5View;
  private View rl3View;
  private View rl6View;
  private View rl7View;
  private View vMyGoldLayoutView;
  private View vRightTvView;

  public SigninActivity_ViewBinding(SigninActivity target) {
    // Uses the window's decor view as the search root, which only finds the layout's views once
    // the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    // The base binding searches the same root first, so any id it requires must also be present in
    // this layout or construction fails there.
    super(target, source);

    this.target = target;

    // Scratch variable for the clickable views: each is found untyped once, then the same object
    // is cast into the activity field, remembered for unbind, and given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivImageBg = Utils.findRequiredViewAsType(source, R.id.iv_image_bg, "field 'ivImageBg'", CustomRoundAngleImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The description names both the field and the method, so the exception for a missing rl_1
    // says that both the field and the click handler depend on it.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has run, so a quick double tap calls onViewClicked once; all nine listeners share that
    // method, so it has to tell sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows are bound in the order 1, 4, 2, 5, 3, 6, 7; each lookup is independent of the
    // others, so this order changes only which missing id is reported first.
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_5, "field 'rl5' and method 'onViewClicked'");
    target.rl5 = Utils.castView(view, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onViewClicked'");
    target.rl6 = Utils.castView(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_7, "field 'rl7' and method 'onViewClicked'");
    target.rl7 = Utils.castView(view, R.id.rl_7, "field 'rl7'", RelativeLayout.class);
    rl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven day labels are bound as plain TextViews with no listener; clicks on the day rows
    // go through the rl views above instead.
    target.vTextDay1 = Utils.findRequiredViewAsType(source, R.id.vTextDay1, "field 'vTextDay1'", TextView.class);
    target.vTextDay2 = Utils.findRequiredViewAsType(source, R.id.vTextDay2, "field 'vTextDay2'", TextView.class);
    target.vTextDay3 = Utils.findRequiredViewAsType(source, R.id.vTextDay3, "field 'vTextDay3'", TextView.class);
    target.vTextDay4 = Utils.findRequiredViewAsType(source, R.id.vTextDay4, "field 'vTextDay4'", TextView.class);
    target.vTextDay5 = Utils.findRequiredViewAsType(source, R.id.vTextDay5, "field 'vTextDay5'", TextView.class);
    target.vTextDay6 = Utils.findRequiredViewAsType(source, R.id.vTextDay6, "field 'vTextDay6'", TextView.class);
    target.vTextDay7 = Utils.findRequiredViewAsType(source, R.id.vTextDay7, "field 'vTextDay7'", TextView.class);
    // Same pattern as the numbered rows: the view must exist and be a RelativeLayout, and its
    // clicks go to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.vMyGoldLayout, "field 'vMyGoldLayout' and method 'onViewClicked'");
    target.vMyGoldLayout = Utils.castView(view, R.id.vMyGoldLayout, "field 'vMyGoldLayout'", RelativeLayout.class);
    vMyGoldLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vConvertibleIntegralTv = Utils.findRequiredViewAsType(source, R.id.vConvertibleIntegralTv, "field 'vConvertibleIntegralTv'", TextView.class);
    // The field name differs from the id here (vRecycleView from recycler_view, and below
    // vSmartRefreshLayout from swipe_container, vProgressBar from pb); renaming an id in the
    // layout means changing the matching R.id reference here.
    target.vRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'vRecycleView'", RecyclerView.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
    target.vParentLayout = Utils.findRequiredViewAsType(source, R.id.vParentLayout, "field 'vParentLayout'", LinearLayout.class);
    target.vRecyclerViewCouplet = Utils.findRequiredViewAsType(source, R.id.vRecyclerViewCouplet, "field 'vRecyclerViewCouplet'", RecyclerView.class);
    target.vRecyclerViewSurprise = Utils.findRequiredViewAsType(source, R.id.vRecyclerViewSurprise, "field 'vRecyclerViewSurprise'", RecyclerView.class);
    target.vSignParentRl = Utils.findRequiredViewAsType(source, R.id.vSignParentRl, "field 'vSignParentRl'", RelativeLayout.class);
    target.vAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'vAppBarLayout'", AppBarLayout.class);
    target.vTvTipsNumber = Utils.findRequiredViewAsType(source, R.id.vTvTipsNumber, "field 'vTvTipsNumber'", TextView.class);
    // The last of the nine click sources; unlike the layout rows, it is cast to a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'vRightTv' and method 'onViewClicked'");
    target.vRightTv = Utils.castView(view, R.id.tv_right, "field 'vRightTv'", TextView.class);
    vRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRulesLl = Utils.findRequiredViewAsType(source, R.id.vRulesLl, "field 'vRulesLl'", LinearLayout.class);
    target.vEggsActivityLl = Utils.findRequiredViewAsType(source, R.id.vEggsActivityLl, "field 'vEggsActivityLl'", LinearLayout.class);
    target.vAwardTv = Utils.findRequiredViewAsType(source, R.id.vAwardTv, "field 'vAwardTv'", TextView.class);
    target.vDateTv = Utils.findRequiredViewAsType(source, R.id.vDateTv, "field 'vDateTv'", TextView.class);
    // The RollingTextView field takes the view with id alphaBetView, so the field and the id do
    // not share a name.
    target.rollingTextView = Utils.findRequiredViewAsType(source, R.id.alphaBetView, "field 'rollingTextView'", RollingTextView.class);
    target.vRulesCodeLl = Utils.findRequiredViewAsType(source, R.id.vRulesCodeLl, "field 'vRulesCodeLl'", LinearLayout.class);
    target.vSurpriseLl = Utils.findRequiredViewAsType(source, R.id.vSurpriseLl, "field 'vSurpriseLl'", LinearLayout.class);
    target.bt_yq = Utils.findRequiredViewAsType(source, R.id.bt_yq, "field 'bt_yq'", ImageView.class);
    target.gz_bt = Utils.findRequiredViewAsType(source, R.id.gz_bt, "field 'gz_bt'", TextView.class);
    target.yq_bt = Utils.findRequiredViewAsType(source, R.id.yq_bt, "field 'yq_bt'", TextView.class);
    // Bound without a type, so the field gets a plain View and only the id's presence is checked.
    target.yq_view = Utils.findRequiredView(source, R.id.yq_view, "field 'yq_view'");
    target.bg_hu = Utils.findRequiredViewAsType(source, R.id.bg_hu, "field 'bg_hu'", ImageView.class);
    target.iv_yq_gif = Utils.findRequiredViewAsType(source, R.id.iv_yq_gif, "field 'iv_yq_gif'", ImageView.class);
    target.iv_yq = Utils.findRequiredViewAsType(source, R.id.iv_yq, "field 'iv_yq'", ImageView.class);
    target.vAlphaBetViewLl = Utils.findRequiredViewAsType(source, R.id.vAlphaBetViewLl, "field 'vAlphaBetViewLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SigninActivity target = this.target;
    // A second unbind stops here, before any field is touched or super.unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of a bound field in the activity sees null, so activity code
    // that may run after unbind must check for it.
    target.mToolbar = null;
    target.ivImageBg = null;
    target.iv1 = null;
    target.rl1 = null;
    target.iv4 = null;
    target.rl4 = null;
    target.iv2 = null;
    target.rl2 = null;
    target.iv5 = null;
    target.rl5 = null;
    target.iv3 = null;
    target.rl3 = null;
    target.iv6 = null;
    target.rl6 = null;
    target.iv7 = null;
    target.rl7 = null;
    target.vTextDay1 = null;
    target.vTextDay2 = null;
    target.vTextDay3 = null;
    target.vTextDay4 = null;
    target.vTextDay5 = null;
    target.vTextDay6 = null;
    target.vTextDay7 = null;
    target.vMyGoldLayout = null;
    target.vConvertibleIntegralTv = null;
    target.vRecycleView = null;
    target.vSmartRefreshLayout = null;
    target.vProgressBar = null;
    target.vParentLayout = null;
    target.vRecyclerViewCouplet = null;
    target.vRecyclerViewSurprise = null;
    target.vSignParentRl = null;
    target.vAppBarLayout = null;
    target.vTvTipsNumber = null;
    target.vRightTv = null;
    target.vRulesLl = null;
    target.vEggsActivityLl = null;
    target.vAwardTv = null;
    target.vDateTv = null;
    target.rollingTextView = null;
    target.vRulesCodeLl = null;
    target.vSurpriseLl = null;
    target.bt_yq = null;
    target.gz_bt = null;
    target.yq_bt = null;
    target.yq_view = null;
    target.bg_hu = null;
    target.iv_yq_gif = null;
    target.iv_yq = null;
    target.vAlphaBetViewLl = null;

    // The anonymous listeners capture the final target, so removing them keeps a view that
    // outlives the activity from holding it; each kept reference is nulled right after its
    // listener is removed.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    rl7View.setOnClickListener(null);
    rl7View = null;
    vMyGoldLayoutView.setOnClickListener(null);
    vMyGoldLayoutView = null;
    vRightTvView.setOnClickListener(null);
    vRightTvView = null;

    // The base unbind runs last, after this class's target, fields and listeners are already
    // cleared.
    super.unbind();
  }
}
