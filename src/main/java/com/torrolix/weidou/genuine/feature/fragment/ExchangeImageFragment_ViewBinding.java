/*
 * Looks up the single picture ImageView for ExchangeImageFragment under the given root and stores
 * it in mPicture. unbind nulls it and the binding's own target, so neither object still refers to
 * the view.
 */
package com.torrolix.weidou.genuine.feature.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class ExchangeImageFragment_ViewBinding implements Unbinder {
  private ExchangeImageFragment target;

  public ExchangeImageFragment_ViewBinding(ExchangeImageFragment target, View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExchangeImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mPicture = null;
  }
}
