/*
 * Binds this fragment's list, its container layout and a text view from the inflated root view;
 * unbind nulls all three and rejects a repeat call.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CollectResaleFragment_ViewBinding implements Unbinder {
  /**
   * Only unbind reads this, and clearing it is what makes a second unbind fail.
   */
  private CollectResaleFragment target;

  public CollectResaleFragment_ViewBinding(CollectResaleFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'vRecyclerView'", RecyclerView.class);
    target.vRelativeLayout = Utils.findRequiredViewAsType(source, R.id.vRelativeLayout, "field 'vRelativeLayout'", RelativeLayout.class);
    // Must be a TextView in the layout, since the lookup casts to that type.
    target.vCollectTv = Utils.findRequiredViewAsType(source, R.id.vCollectTv, "field 'vCollectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectResaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRelativeLayout = null;
    target.vCollectTv = null;
  }
}
