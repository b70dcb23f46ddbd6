/*
 * Looks up the recycler view, relative layout and text view of this fragment under the root view
 * it is given and stores them in the fragment's fields; unbind drops them.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class CollectZheKouFragment_ViewBinding implements Unbinder {
  private CollectZheKouFragment target;

  public CollectZheKouFragment_ViewBinding(CollectZheKouFragment target, View source) {
    // Every lookup here is required, so construction fails at the first missing id and later
    // fields stay unset.
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'vRecyclerView'", RecyclerView.class);
    target.vRelativeLayout = Utils.findRequiredViewAsType(source, R.id.vRelativeLayout, "field 'vRelativeLayout'", RelativeLayout.class);
    target.vCollectTv = Utils.findRequiredViewAsType(source, R.id.vCollectTv, "field 'vCollectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectZheKouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRelativeLayout = null;
    target.vCollectTv = null;
  }
}
