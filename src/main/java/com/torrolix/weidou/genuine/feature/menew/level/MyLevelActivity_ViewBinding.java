/*
 * Connects the level screen's activity to its layout. The constructor fills ten view fields by
 * resource id: one avatar, five text views, three recycler views and a progress bar. It then
 * routes clicks on three more views to the activity's onViewClicked, which receives the clicked
 * view so it can tell them apart. References to the clickable views are kept here only so unbind
 * can detach their listeners; unbind nulls all ten fields and may run once per instance.
 */
package com.torrolix.weidou.genuine.feature.menew.level;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.MyCircleImageView;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  private View viewIvBack;

  private View viewTvRight;

  private View viewLlmyexp;

  /**
   * Looks up views under the activity window's decor view, which holds content only after the
   * layout has been set.
   */
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", MyCircleImageView.class);
    target.tvMeLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_me_level_1, "field 'tvMeLevel1'", TextView.class);
    target.tvExpSum = Utils.findRequiredViewAsType(source, R.id.tv_expSum, "field 'tvExpSum'", TextView.class);
    target.tvMeLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_me_level_2, "field 'tvMeLevel2'", TextView.class);
    target.tvExpNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_expNextLevel, "field 'tvExpNextLevel'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_nextLevel, "field 'tvNextLevel'", TextView.class);
    target.rvTequan = Utils.findRequiredViewAsType(source, R.id.rv_tequan, "field 'rvTequan'", RecyclerView.class);
    target.rvShengji = Utils.findRequiredViewAsType(source, R.id.rv_shengji, "field 'rvShengji'", RecyclerView.class);
    target.rvJiangli = Utils.findRequiredViewAsType(source, R.id.rv_jiangli, "field 'rvJiangli'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmyexp, "method 'onViewClicked'");
    viewLlmyexp = view;
    // The anonymous listener captures the activity, which is why unbind must clear it to drop that
    // reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMeLevel1 = null;
    target.tvExpSum = null;
    target.tvMeLevel2 = null;
    target.tvExpNextLevel = null;
    target.tvNextLevel = null;
    target.rvTequan = null;
    target.rvShengji = null;
    target.rvJiangli = null;
    target.progressBar = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlmyexp.setOnClickListener(null);
    viewLlmyexp = null;
  }
}
