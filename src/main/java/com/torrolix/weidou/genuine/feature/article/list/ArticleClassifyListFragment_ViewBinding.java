/*
 * Binds thirteen required views of ArticleClassifyListFragment and nulls them all in unbind. They
 * cover a search bar, three lists, two kinds of refresh layout, an empty-state layout and a
 * progress bar. There is only the constructor that takes a root view, so the caller supplies the
 * view to search. Any missing id or mismatched type makes the constructor throw, so the layout
 * must contain every one of these views.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.TiLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleClassifyListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null so that a second call
   * throws.
   */
  private ArticleClassifyListFragment target;

  public ArticleClassifyListFragment_ViewBinding(ArticleClassifyListFragment target, View source) {
    this.target = target;

    // TiLinearLayout is a custom class, and the cast check requires the view under this id to be
    // that type or a subclass of it.
    target.ti_linear = Utils.findRequiredViewAsType(source, R.id.ti_linear, "field 'ti_linear'", TiLinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.vCancelTv = Utils.findRequiredViewAsType(source, R.id.vCancelTv, "field 'vCancelTv'", TextView.class);
    target.mLayoutDefaultText = Utils.findRequiredViewAsType(source, R.id.layout_default, "field 'mLayoutDefaultText'", LinearLayout.class);
    target.vSearchLayout = Utils.findRequiredViewAsType(source, R.id.vSearchLayout, "field 'vSearchLayout'", LinearLayout.class);
    target.vRecycleView1 = Utils.findRequiredViewAsType(source, R.id.vRecycleView1, "field 'vRecycleView1'", RecyclerView.class);
    // Each refresh container is checked against its own library class: the androidx
    // SwipeRefreshLayout here and SmartRefreshLayout further down.
    target.vSwipeRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.vSwipeRefreshLayout1, "field 'vSwipeRefreshLayout1'", SwipeRefreshLayout.class);
    target.vRecycleView2 = Utils.findRequiredViewAsType(source, R.id.vRecycleView2, "field 'vRecycleView2'", RecyclerView.class);
    target.vSmartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.vSmartRefreshLayout1, "field 'vSmartRefreshLayout1'", SmartRefreshLayout.class);
    target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", ImageView.class);
    target.vViewEmptyLayout = Utils.findRequiredViewAsType(source, R.id.vViewEmptyLayout, "field 'vViewEmptyLayout'", RelativeLayout.class);
    target.vRecycleView3 = Utils.findRequiredViewAsType(source, R.id.vRecycleView3, "field 'vRecycleView3'", RecyclerView.class);
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ArticleClassifyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail fast instead of nulling the fields
    // twice.
    this.target = null;

    target.ti_linear = null;
    target.mEtSearch = null;
    target.vCancelTv = null;
    target.mLayoutDefaultText = null;
    target.vSearchLayout = null;
    target.vRecycleView1 = null;
    target.vSwipeRefreshLayout1 = null;
    target.vRecycleView2 = null;
    target.vSmartRefreshLayout1 = null;
    target.delete_button = null;
    target.vViewEmptyLayout = null;
    target.vRecycleView3 = null;
    target.vProgressBar = null;
  }
}
