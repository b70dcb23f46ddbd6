/*
 * Binds the optional toolbar of a BaseActivitySignNew into its mToolbar field and clears it again
 * on unbind, so the activity can use the view without doing its own lookup.
 */
package com.torrolix.weidou.genuine.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BaseActivitySignNew_ViewBinding implements Unbinder {
  private BaseActivitySignNew target;

  public BaseActivitySignNew_ViewBinding(BaseActivitySignNew target) {
    // Searches the whole window decor view, so the activity's layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivitySignNew_ViewBinding(BaseActivitySignNew target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivitySignNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
