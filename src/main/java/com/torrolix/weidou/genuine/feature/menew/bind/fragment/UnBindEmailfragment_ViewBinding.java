/*
 * Binds three text views, an unbind button container and its label into an UnBindEmailfragment,
 * and clears those five fields on unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class UnBindEmailfragment_ViewBinding implements Unbinder {
  private UnBindEmailfragment target;

  /**
   * Every lookup is required: an absent id, or a view that is not the expected TextView or
   * LinearLayout, ends binding with an exception naming the field.
   */
  public UnBindEmailfragment_ViewBinding(UnBindEmailfragment target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.button_unbind = Utils.findRequiredViewAsType(source, R.id.button_unbind, "field 'button_unbind'", LinearLayout.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
  }

  @Override
  public void unbind() {
    UnBindEmailfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat unbind throws at the check instead of
    // passing.
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.button_unbind = null;
    target.tv_button = null;
  }
}
