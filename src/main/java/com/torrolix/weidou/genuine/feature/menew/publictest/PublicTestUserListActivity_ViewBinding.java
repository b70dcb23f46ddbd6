/*
 * Binds the user-list activity's toolbar on top of the base activity binding and clears it on
 * unbind, before the base releases its own views.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PublicTestUserListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicTestUserListActivity target;

  public PublicTestUserListActivity_ViewBinding(PublicTestUserListActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PublicTestUserListActivity_ViewBinding(PublicTestUserListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PublicTestUserListActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
