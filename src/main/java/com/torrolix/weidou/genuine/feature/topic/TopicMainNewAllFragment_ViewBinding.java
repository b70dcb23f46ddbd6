/*
 * Binds a TiLinearLayout and a RecyclerView from a fragment's root view into a
 * TopicMainNewAllFragment, and clears both on unbind. The source must be the inflated root. Each
 * lookup throws if its id is missing or the view has the wrong class. A second unbind throws.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.TiLinearLayout;

public class TopicMainNewAllFragment_ViewBinding implements Unbinder {
  private TopicMainNewAllFragment target;

  public TopicMainNewAllFragment_ViewBinding(TopicMainNewAllFragment target, View source) {
    this.target = target;

    target.ti_linear = Utils.findRequiredViewAsType(source, R.id.ti_linear, "field 'ti_linear'", TiLinearLayout.class);
    target.vRecycleView1 = Utils.findRequiredViewAsType(source, R.id.vRecycleView1, "field 'vRecycleView1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicMainNewAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ti_linear = null;
    target.vRecycleView1 = null;
  }
}
