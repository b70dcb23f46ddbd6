/*
 * Binds this fragment's recycler view, a linear layout and two text views from its root view;
 * unbind nulls the four fields and throws if it already ran.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class TieZiResaleFragment_ViewBinding implements Unbinder {
  private TieZiResaleFragment target;

  public TieZiResaleFragment_ViewBinding(TieZiResaleFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'vRecyclerView'", RecyclerView.class);
    target.ll_tiezi_empty = Utils.findRequiredViewAsType(source, R.id.ll_tiezi_empty, "field 'll_tiezi_empty'", LinearLayout.class);
    target.vTieZiTv = Utils.findRequiredViewAsType(source, R.id.vTieZiTv, "field 'vTieZiTv'", TextView.class);
    // This lookup casts to TextView, so the view with id iv_fabu in this layout must be a TextView
    // or binding throws.
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", TextView.class);
  }

  @Override
  public void unbind() {
    TieZiResaleFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.ll_tiezi_empty = null;
    target.vTieZiTv = null;
    target.iv_fabu = null;
  }
}
