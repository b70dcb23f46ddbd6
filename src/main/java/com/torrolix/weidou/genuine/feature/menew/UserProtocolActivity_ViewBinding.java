/*
 * Binds a WebView and a ProgressBar from the protocol screen's layout into UserProtocolActivity
 * fields and clears them again on unbind, with no click handling.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class UserProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserProtocolActivity target;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vWbRuleInfo = Utils.findRequiredViewAsType(source, R.id.tvRuleinfor, "field 'vWbRuleInfo'", WebView.class);
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserProtocolActivity target = this.target;
    // Fails on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWbRuleInfo = null;
    target.vProgressBar = null;

    super.unbind();
  }
}
