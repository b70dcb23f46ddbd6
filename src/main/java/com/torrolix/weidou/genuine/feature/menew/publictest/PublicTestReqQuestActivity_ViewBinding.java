/*
 * Binds the request activity's web view after the base activity binding has run. On unbind it
 * clears the web view before handing off to the base.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PublicTestReqQuestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicTestReqQuestActivity target;

  public PublicTestReqQuestActivity_ViewBinding(PublicTestReqQuestActivity target) {
    // The decor view is the lookup root, so this must follow setContentView or the required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public PublicTestReqQuestActivity_ViewBinding(PublicTestReqQuestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vWebView = Utils.findRequiredViewAsType(source, R.id.vWebView, "field 'vWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PublicTestReqQuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWebView = null;

    super.unbind();
  }
}
