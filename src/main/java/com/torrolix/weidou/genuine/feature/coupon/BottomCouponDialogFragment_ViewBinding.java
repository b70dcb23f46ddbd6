/*
 * Fills a coupon dialog fragment's fields from a root view: close buttons, cancel row, title and
 * text views, barcode image and layout containers. unbind nulls the same fields. All fifteen
 * lookups are required, so construction fails at the first id the layout lacks. No click listeners
 * are attached here.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class BottomCouponDialogFragment_ViewBinding implements Unbinder {
  private BottomCouponDialogFragment target;

  public BottomCouponDialogFragment_ViewBinding(BottomCouponDialogFragment target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing id stops binding, and every later field stays
    // unset.
    target.vT_userd = Utils.findRequiredViewAsType(source, R.id.vT_userd, "field 'vT_userd'", TextView.class);
    target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", ImageView.class);
    target.bt_close1 = Utils.findRequiredViewAsType(source, R.id.bt_close1, "field 'bt_close1'", ImageView.class);
    target.vCancelLl = Utils.findRequiredViewAsType(source, R.id.vCancelLl, "field 'vCancelLl'", LinearLayout.class);
    target.vT_save = Utils.findRequiredViewAsType(source, R.id.vT_save, "field 'vT_save'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    target.text10 = Utils.findRequiredViewAsType(source, R.id.text10, "field 'text10'", TextView.class);
    // The field vImgQrCode is bound to the vBarCodeImg id, so the field name and the layout id
    // differ. A rename on either side must keep this pairing.
    target.vImgQrCode = Utils.findRequiredViewAsType(source, R.id.vBarCodeImg, "field 'vImgQrCode'", ImageView.class);
    target.vEmptyRl = Utils.findRequiredViewAsType(source, R.id.vEmptyRl, "field 'vEmptyRl'", RelativeLayout.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BottomCouponDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared makes any later unbind call throw
    // instead of repeating the work.
    this.target = null;

    target.vT_userd = null;
    target.bt_close = null;
    target.bt_close1 = null;
    target.vCancelLl = null;
    target.vT_save = null;
    target.title = null;
    target.title1 = null;
    target.text2 = null;
    target.text4 = null;
    target.text6 = null;
    target.text8 = null;
    target.text10 = null;
    target.vImgQrCode = null;
    target.vEmptyRl = null;
    target.rl_coupon = null;
  }
}
