/*
 * Binds the rules screen's web view and progress bar. The base activity binding runs first in the
 * constructor and last in unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PublicTestRulesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicTestRulesActivity target;

  public PublicTestRulesActivity_ViewBinding(PublicTestRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublicTestRulesActivity_ViewBinding(PublicTestRulesActivity target, View source) {
    super(target, source);

    this.target = target;

    // The id name differs from the field name. The description string names the field, so a
    // missing id is reported by field.
    target.vWbRuleInfo = Utils.findRequiredViewAsType(source, R.id.tvRuleinfor, "field 'vWbRuleInfo'", WebView.class);
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PublicTestRulesActivity target = this.target;
    // Throws on a repeat call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWbRuleInfo = null;
    target.vProgressBar = null;

    super.unbind();
  }
}
