/*
 * Fills three view fields of this fragment, a recycler view, a relative layout and a text view,
 * from the root view passed in; unbind sets them back to null once.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CollectGongLueFragment_ViewBinding implements Unbinder {
  private CollectGongLueFragment target;

  public CollectGongLueFragment_ViewBinding(CollectGongLueFragment target, View source) {
    this.target = target;

    // The id is vRecycleView while the field is vRecyclerView; the lookup goes by id, so the
    // layout must use that id.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'vRecyclerView'", RecyclerView.class);
    target.vRelativeLayout = Utils.findRequiredViewAsType(source, R.id.vRelativeLayout, "field 'vRelativeLayout'", RelativeLayout.class);
    target.vCollectTv = Utils.findRequiredViewAsType(source, R.id.vCollectTv, "field 'vCollectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectGongLueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRelativeLayout = null;
    target.vCollectTv = null;
  }
}
