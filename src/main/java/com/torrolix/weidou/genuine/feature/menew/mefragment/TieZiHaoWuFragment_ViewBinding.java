/*
 * Finds a recycler view, a linear layout and two image views under the fragment's root view and
 * stores them in its fields; unbind nulls all four and rejects a second call.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class TieZiHaoWuFragment_ViewBinding implements Unbinder {
  private TieZiHaoWuFragment target;

  /**
   * Lookups are by id alone; each throws if its id is absent or the view has a different type.
   */
  public TieZiHaoWuFragment_ViewBinding(TieZiHaoWuFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'vRecyclerView'", RecyclerView.class);
    target.ll_tiezi_empty = Utils.findRequiredViewAsType(source, R.id.ll_tiezi_empty, "field 'll_tiezi_empty'", LinearLayout.class);
    target.iv_fabu_tips = Utils.findRequiredViewAsType(source, R.id.iv_fabu_tips, "field 'iv_fabu_tips'", ImageView.class);
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
  }

  @Override
  public void unbind() {
    TieZiHaoWuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding can never be unbound twice.
    this.target = null;

    target.vRecyclerView = null;
    target.ll_tiezi_empty = null;
    target.iv_fabu_tips = null;
    target.iv_fabu = null;
  }
}
