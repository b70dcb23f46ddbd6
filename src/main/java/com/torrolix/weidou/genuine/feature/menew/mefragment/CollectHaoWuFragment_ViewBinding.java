/*
 * Fills this fragment's recycler view and relative layout fields from the given root view, and
 * clears them in unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CollectHaoWuFragment_ViewBinding implements Unbinder {
  private CollectHaoWuFragment target;

  public CollectHaoWuFragment_ViewBinding(CollectHaoWuFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'vRecyclerView'", RecyclerView.class);
    // Throws if the layout has no view with this id or it is not a RelativeLayout, naming the
    // field in the message.
    target.vRelativeLayout = Utils.findRequiredViewAsType(source, R.id.vRelativeLayout, "field 'vRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectHaoWuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRelativeLayout = null;
  }
}
