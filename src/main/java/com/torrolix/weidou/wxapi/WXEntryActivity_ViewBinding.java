/*
 * Binds the login screen's views and clicks on top of the base activity binding, which the super
 * constructor runs first. Besides the Facebook login button and a loading view, the WeChat login,
 * Facebook login and close views each get a debounced listener. Each listener forwards to the
 * activity's single onClick, which must tell the views apart by the view passed in. unbind clears
 * this class's fields and listeners before handing off to the base unbind.
 */
package com.torrolix.weidou.wxapi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class WXEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WXEntryActivity target;

  private View view7f0a0302;

  private View view7f0a0300;

  private View view7f0a0129;

  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // With no explicit root, lookups search the activity's window decor view, so setContentView
    // must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLoginButtonFB = Utils.findRequiredViewAsType(source, R.id.login_fb_button, "field 'mLoginButtonFB'", LoginButton.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    // Each clickable view is kept in its own field so unbind can remove exactly the listeners set
    // here.
    view7f0a0302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fb, "method 'onClick'");
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButtonFB = null;
    target.mLoadingView = null;

    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;

    // Base bindings are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
