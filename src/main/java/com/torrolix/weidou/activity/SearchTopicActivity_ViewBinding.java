/*
 * Binds SearchTopicActivity's result list, content container, error page, search input, action
 * texts, title and refresh layout, then clears them on unbind before the superclass does the same.
 * No click listeners are attached here, so unbind has nothing to detach.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchTopicActivity target;

  public SearchTopicActivity_ViewBinding(SearchTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTopicActivity_ViewBinding(SearchTopicActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // mContainer and mErrorView use the untyped lookup, so only presence is checked and any View
    // subclass is accepted under container and error_page.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mErrorView = Utils.findRequiredView(source, R.id.error_page, "field 'mErrorView'");
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    // The cast check means etContent must be an EditText or a subclass of it in the layout.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'sTitle'", TextView.class);
    // The view under swipe_container must be a SmartRefreshLayout; any other widget there fails
    // the cast.
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContainer = null;
    target.mErrorView = null;
    target.tvOk = null;
    target.mEtContent = null;
    target.tvCancle = null;
    target.sTitle = null;
    target.vSmartRefreshLayout = null;

    super.unbind();
  }
}
