/*
 * Binds the coupon save activity's back and print images and its PDF view on top of the base
 * activity binding. The parent binds first in the constructor, and unbind clears these three
 * fields before calling the parent's unbind.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class CouponSaveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponSaveActivity target;

  public CouponSaveActivity_ViewBinding(CouponSaveActivity target) {
    // Without a source view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponSaveActivity_ViewBinding(CouponSaveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.vPrintImg = Utils.findRequiredViewAsType(source, R.id.vPrintImg, "field 'vPrintImg'", ImageView.class);
    // The field pdfView maps to the pdf_view id. Both the id and the PDFView type must match the
    // layout, or binding throws.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    CouponSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.vPrintImg = null;
    target.pdfView = null;

    super.unbind();
  }
}
