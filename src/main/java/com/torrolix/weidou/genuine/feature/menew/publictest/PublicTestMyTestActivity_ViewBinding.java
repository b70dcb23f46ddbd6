/*
 * Binds only the toolbar field of the my-test activity on top of the base activity binding, and
 * clears it before the base binding's own unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PublicTestMyTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicTestMyTestActivity target;

  public PublicTestMyTestActivity_ViewBinding(PublicTestMyTestActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublicTestMyTestActivity_ViewBinding(PublicTestMyTestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PublicTestMyTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
