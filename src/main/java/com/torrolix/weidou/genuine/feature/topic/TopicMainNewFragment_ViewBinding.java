/*
 * Binds the search-and-list views of a TopicMainNewFragment from its inflated root: the search
 * field, the cancel text and delete icon, the layouts, two recycler views and a refresh layout.
 * unbind nulls each of them. The caller supplies the source view, and a second unbind throws.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.TiLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicMainNewFragment_ViewBinding implements Unbinder {
  private TopicMainNewFragment target;

  public TopicMainNewFragment_ViewBinding(TopicMainNewFragment target, View source) {
    this.target = target;

    target.ti_linear = Utils.findRequiredViewAsType(source, R.id.ti_linear, "field 'ti_linear'", TiLinearLayout.class);
    // The et_search id is bound to mEtSearch. layout_default and swipe_container below also differ
    // from their field names, so a rename must update both the id and the field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.vCancelTv = Utils.findRequiredViewAsType(source, R.id.vCancelTv, "field 'vCancelTv'", TextView.class);
    target.mLayoutDefaultText = Utils.findRequiredViewAsType(source, R.id.layout_default, "field 'mLayoutDefaultText'", LinearLayout.class);
    target.vSearchLayout = Utils.findRequiredViewAsType(source, R.id.vSearchLayout, "field 'vSearchLayout'", LinearLayout.class);
    target.vRecycleView1 = Utils.findRequiredViewAsType(source, R.id.vRecycleView1, "field 'vRecycleView1'", RecyclerView.class);
    // A SmartRefreshLayout is expected under swipe_container, so a different class at that id
    // makes the lookup throw.
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
    target.vRecycleView2 = Utils.findRequiredViewAsType(source, R.id.vRecycleView2, "field 'vRecycleView2'", RecyclerView.class);
    target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", ImageView.class);
    // Untyped lookup, so vViewActionLayout is held as a plain View.
    target.vViewActionLayout = Utils.findRequiredView(source, R.id.view_action_layout, "field 'vViewActionLayout'");
  }

  @Override
  public void unbind() {
    TopicMainNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException rather than a
    // repeat clear.
    this.target = null;

    target.ti_linear = null;
    target.mEtSearch = null;
    target.vCancelTv = null;
    target.mLayoutDefaultText = null;
    target.vSearchLayout = null;
    target.vRecycleView1 = null;
    target.vSmartRefreshLayout = null;
    target.vRecycleView2 = null;
    target.delete_button = null;
    target.vViewActionLayout = null;
  }
}
