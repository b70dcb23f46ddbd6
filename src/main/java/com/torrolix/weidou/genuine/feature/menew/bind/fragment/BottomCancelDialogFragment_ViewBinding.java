/*
 * Binds the cancel and next labels and one image of a bottom dialog into a
 * BottomCancelDialogFragment, and nulls them on unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BottomCancelDialogFragment_ViewBinding implements Unbinder {
  private BottomCancelDialogFragment target;

  public BottomCancelDialogFragment_ViewBinding(BottomCancelDialogFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field.
    target.vTCancel = Utils.findRequiredViewAsType(source, R.id.vTCancel, "field 'vTCancel'", TextView.class);
    target.vTNext = Utils.findRequiredViewAsType(source, R.id.vTNext, "field 'vTNext'", TextView.class);
    target.iv_tongyi = Utils.findRequiredViewAsType(source, R.id.iv_tongyi, "field 'iv_tongyi'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomCancelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a second unbind throws instead of nulling the fields
    // twice.
    this.target = null;

    target.vTCancel = null;
    target.vTNext = null;
    target.iv_tongyi = null;
  }
}
