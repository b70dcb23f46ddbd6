/*
 * Copies the back, title and close views of a BindEmailActivity's layout into its fields and nulls
 * them again on unbind, with no listeners attached. Back and close must be LinearLayouts and the
 * title a TextView at their IDs, or the constructor throws.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class BindEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindEmailActivity target;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // The decor view serves as the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(BindEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_close = null;

    super.unbind();
  }
}
