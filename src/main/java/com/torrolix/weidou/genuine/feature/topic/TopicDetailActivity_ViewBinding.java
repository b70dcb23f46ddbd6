/*
 * Finds the topic detail screen's views by resource id under a source view, stores them in fields
 * of a TopicDetailActivity, and nulls those fields again in unbind. It extends
 * BaseActivity_ViewBinding, so the base lookups run first on construction and run last on unbind.
 * A second unbind throws.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.peldezo.xrecyclerview.XRecyclerView;

public class TopicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups below throw.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    // Lets the base class bind its own views on the same source before this class fills the fields
    // it adds.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the source or the view is not of the
    // given class, so the layout must hold all fourteen views.
    target.vImgBackLeftRl = Utils.findRequiredViewAsType(source, R.id.vImgBackLeftRl, "field 'vImgBackLeftRl'", RelativeLayout.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_coverImage = Utils.findRequiredViewAsType(source, R.id.iv_coverImage, "field 'iv_coverImage'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_viewCount = Utils.findRequiredViewAsType(source, R.id.tv_viewCount, "field 'tv_viewCount'", TextView.class);
    target.tv_commentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tv_commentCount'", TextView.class);
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.join = Utils.findRequiredViewAsType(source, R.id.join, "field 'join'", Button.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
    // The field name differs from the id here and for des (tv_des), so renaming either side means
    // keeping the pair in step.
    target.vAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'vAppBar'", AppBarLayout.class);
    target.vToolbarLl = Utils.findRequiredViewAsType(source, R.id.vToolbarLl, "field 'vToolbarLl'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // The first unbind nulls target, so a repeat call fails here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImgBackLeftRl = null;
    target.iv_background = null;
    target.iv_coverImage = null;
    target.tv_title = null;
    target.tv_viewCount = null;
    target.tv_commentCount = null;
    target.tv_title_two = null;
    target.join = null;
    target.rv = null;
    target.vAppBar = null;
    target.vToolbarLl = null;
    target.tv_empty = null;
    target.tv_load = null;
    target.des = null;

    // Runs after this class clears its fields, which reverses the constructor order.
    super.unbind();
  }
}
