/*
 * Looks up eight views by resource ID under a root view and stores each one in a field of the
 * given GoodTextActivity. It also wires the toolbar cancel and next views so that a click calls
 * the activity's onViewClicked with the clicked view. All lookups happen in the constructor, so
 * the layout must already be in place. unbind clears the fields and listeners, and it may run only
 * once after construction.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.wefika.flowlayout.FlowLayout;

public class GoodTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind sets it to null, so a second call fails
   * fast.
   */
  private GoodTextActivity target;

  private View toolbarCancelView;

  private View toolbarNextView;

  public GoodTextActivity_ViewBinding(GoodTextActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  public GoodTextActivity_ViewBinding(final GoodTextActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing from the layout or if the view is not of the
    // requested class; the quoted string only names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
    target.vTitleCount = Utils.findRequiredViewAsType(source, R.id.titleCount, "field 'vTitleCount'", TextView.class);
    target.vRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'vRootView'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flowLayout'", FlowLayout.class);
    target.mTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'mTopicRecyclerView'", RecyclerView.class);
    target.mRecyclerView_lable = Utils.findRequiredViewAsType(source, R.id.recycler_view_lable, "field 'mRecyclerView_lable'", RecyclerView.class);
    target.vTopicTv = Utils.findRequiredViewAsType(source, R.id.topic, "field 'vTopicTv'", TextView.class);
    target.vCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'vCityTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "method 'onViewClicked'");
    toolbarCancelView = view;
    // The listener hands the tapped view on as p0, so one handler serves both toolbar views.
    // Repeat taps that arrive before the main thread runs again are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_next, "method 'onViewClicked'");
    toolbarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.vTitleCount = null;
    target.vRootView = null;
    target.flowLayout = null;
    target.mTopicRecyclerView = null;
    target.mRecyclerView_lable = null;
    target.vTopicTv = null;
    target.vCityTv = null;

    // Each anonymous listener captures the activity, so removing them keeps the views from holding
    // it.
    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;
    toolbarNextView.setOnClickListener(null);
    toolbarNextView = null;

    super.unbind();
  }
}
