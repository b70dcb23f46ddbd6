/*
 * Binds SplashActivity's skip control, ad image and two text views into the activity on
 * construction, after the superclass binder, and nulls them on unbind before delegating upward.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivitySignNew_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);
    this.target = target;

    // mSkip is looked up untyped, so skip may be any kind of View, while vSkipTv is a separate
    // TextView under its own id.
    target.mSkip = Utils.findRequiredView(source, R.id.skip, "field 'mSkip'");
    target.mAdsImage = Utils.findRequiredViewAsType(source, R.id.image_ads, "field 'mAdsImage'", ImageView.class);
    target.vAdsTv = Utils.findRequiredViewAsType(source, R.id.vAdsTv, "field 'vAdsTv'", TextView.class);
    target.vSkipTv = Utils.findRequiredViewAsType(source, R.id.vSkipTv, "field 'vSkipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A repeated unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkip = null;
    target.mAdsImage = null;
    target.vAdsTv = null;
    target.vSkipTv = null;

    super.unbind();
  }
}
