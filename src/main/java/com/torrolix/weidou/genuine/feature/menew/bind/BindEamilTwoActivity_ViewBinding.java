/*
 * Binds the back, title and close views of a BindEamilTwoActivity's layout into its fields and
 * clears them on unbind; no clicks are wired here. The back and close views are looked up as
 * LinearLayout, so the layout must use that class at those IDs or construction throws.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class BindEamilTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindEamilTwoActivity target;

  public BindEamilTwoActivity_ViewBinding(BindEamilTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindEamilTwoActivity_ViewBinding(BindEamilTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindEamilTwoActivity target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_close = null;

    super.unbind();
  }
}
