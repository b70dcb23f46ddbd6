/*
 * Extends the base binding so that ArticleTypeListActivity gets its toolbar plus four required
 * views: the data list, its swipe refresh layout, an error text and a loading frame. The base
 * constructor runs first and the base unbind runs last, wrapping this class's own binding and
 * clearing.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ArticleTypeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * A typed reference of its own, since the base class keeps its target private. It is nulled at
   * the start of unbind.
   */
  private ArticleTypeListActivity target;

  public ArticleTypeListActivity_ViewBinding(ArticleTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleTypeListActivity_ViewBinding(ArticleTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.srefresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'srefresh'", SwipeRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.flLoad = Utils.findRequiredViewAsType(source, R.id.fl_load, "field 'flLoad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.srefresh = null;
    target.errorText = null;
    target.flLoad = null;

    // Runs after the subclass fields are cleared and nulls mToolbar. The base check cannot fail
    // here, because the base class tracks its own target.
    super.unbind();
  }
}
