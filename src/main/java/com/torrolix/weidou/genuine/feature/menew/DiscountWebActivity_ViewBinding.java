/*
 * Binds a web page screen's controls on top of whatever the parent binding sets up: a WebView, two
 * texts, back, reload and forward images, an app bar and one untyped view. Construction runs the
 * parent first and then this class. unbind reverses that order, clearing these fields before
 * handing off to the parent.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class DiscountWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Private to this class, so this subclass tracks its own bound state apart from the parent
   * class.
   */
  private DiscountWebActivity target;

  public DiscountWebActivity_ViewBinding(DiscountWebActivity target) {
    // Using the window's decor view as the search root means lookups cover the whole activity
    // window, not just the content view.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountWebActivity_ViewBinding(DiscountWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vWebView = Utils.findRequiredViewAsType(source, R.id.vWebViewUrl, "field 'vWebView'", WebView.class);
    target.vWebUrlTv = Utils.findRequiredViewAsType(source, R.id.vWebUrlTv, "field 'vWebUrlTv'", TextView.class);
    target.vDiscountTv = Utils.findRequiredViewAsType(source, R.id.vDiscountTv, "field 'vDiscountTv'", TextView.class);
    target.vImgTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vImgTitleBack'", ImageView.class);
    target.vImgBack = Utils.findRequiredViewAsType(source, R.id.vImgBack, "field 'vImgBack'", ImageView.class);
    target.vImgReload = Utils.findRequiredViewAsType(source, R.id.vImgReload, "field 'vImgReload'", ImageView.class);
    target.vImgForward = Utils.findRequiredViewAsType(source, R.id.vImgForward, "field 'vImgForward'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This view is bound as a plain View with no type check, so any widget kind at this id is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    DiscountWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a repeated call throw above before the parent's unbind is reached.
    this.target = null;

    target.vWebView = null;
    target.vWebUrlTv = null;
    target.vDiscountTv = null;
    target.vImgTitleBack = null;
    target.vImgBack = null;
    target.vImgReload = null;
    target.vImgForward = null;
    target.appBarLayout = null;
    target.view1 = null;

    super.unbind();
  }
}
