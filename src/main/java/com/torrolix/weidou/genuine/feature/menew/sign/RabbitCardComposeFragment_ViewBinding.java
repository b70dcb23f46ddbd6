/*
 * Binds every @BindView field of RabbitCardComposeFragment to views found by id under a root view,
 * and clears them again on unbind. The constructor does all lookups at once, so a missing id or a
 * wrong view type fails immediately. unbind nulls the same fields, so the fragment does not keep
 * views from a released layout.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class RabbitCardComposeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then throws.
   */
  private RabbitCardComposeFragment target;

  /**
   * Utils.findRequiredViewAsType throws if the id is absent or the view is not the given class.
   * The quoted description names the field in that error.
   */
  public RabbitCardComposeFragment_ViewBinding(RabbitCardComposeFragment target, View source) {
    this.target = target;

    target.vNoComposeImg = Utils.findRequiredViewAsType(source, R.id.vNoComposeImg, "field 'vNoComposeImg'", ImageView.class);
    target.vOpenCompose = Utils.findRequiredView(source, R.id.vOpenCompose, "field 'vOpenCompose'");
    target.vComposeImg = Utils.findRequiredViewAsType(source, R.id.vComposeImg, "field 'vComposeImg'", ImageView.class);
    target.vBtnTv = Utils.findRequiredViewAsType(source, R.id.vBtnTv, "field 'vBtnTv'", TextView.class);
    target.vComposeRl0 = Utils.findRequiredViewAsType(source, R.id.vComposeRl0, "field 'vComposeRl0'", RelativeLayout.class);
    target.vComposeRl1 = Utils.findRequiredViewAsType(source, R.id.vComposeRl1, "field 'vComposeRl1'", RelativeLayout.class);
    target.vComposeRl2 = Utils.findRequiredViewAsType(source, R.id.vComposeRl2, "field 'vComposeRl2'", RelativeLayout.class);
    target.vGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.vGetMoneyTv, "field 'vGetMoneyTv'", TextView.class);
    // The id vGoWeChatImg fills the field vBtn2Tv, so renaming either one needs both sides kept in
    // step.
    target.vBtn2Tv = Utils.findRequiredViewAsType(source, R.id.vGoWeChatImg, "field 'vBtn2Tv'", ImageView.class);
    target.vImageBrand = Utils.findRequiredViewAsType(source, R.id.vImageBrand, "field 'vImageBrand'", ImageView.class);
    target.vOpenintTimeTv = Utils.findRequiredViewAsType(source, R.id.vOpenintTimeTv, "field 'vOpenintTimeTv'", TextView.class);
    target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.vTitleTv, "field 'vTitleTv'", TextView.class);
    target.vLogoImgTv = Utils.findRequiredViewAsType(source, R.id.vLogoImgTv, "field 'vLogoImgTv'", ImageView.class);
    target.vQRCode = Utils.findRequiredViewAsType(source, R.id.vQRCode, "field 'vQRCode'", ImageView.class);
    target.vTipsTv1 = Utils.findRequiredViewAsType(source, R.id.vTipsTv1, "field 'vTipsTv1'", TextView.class);
    target.vQRCode2 = Utils.findRequiredViewAsType(source, R.id.vQRCode2, "field 'vQRCode2'", ImageView.class);
    target.vTipsTv2 = Utils.findRequiredViewAsType(source, R.id.vTipsTv2, "field 'vTipsTv2'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  /**
   * Clears the target reference first, then every bound field. It is valid only once per binding.
   */
  @Override
  public void unbind() {
    RabbitCardComposeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNoComposeImg = null;
    target.vOpenCompose = null;
    target.vComposeImg = null;
    target.vBtnTv = null;
    target.vComposeRl0 = null;
    target.vComposeRl1 = null;
    target.vComposeRl2 = null;
    target.vGetMoneyTv = null;
    target.vBtn2Tv = null;
    target.vImageBrand = null;
    target.vOpenintTimeTv = null;
    target.vTitleTv = null;
    target.vLogoImgTv = null;
    target.vQRCode = null;
    target.vTipsTv1 = null;
    target.vQRCode2 = null;
    target.vTipsTv2 = null;
    target.iv_logo = null;
  }
}
