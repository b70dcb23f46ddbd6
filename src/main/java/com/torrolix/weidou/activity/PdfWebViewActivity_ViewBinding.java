/*
 * Binds PdfWebViewActivity's PDFView and wires the back icon's clicks to onViewClicked,
 * implementing Unbinder directly with no superclass binder. The back icon is not stored in the
 * activity, only in ivBackView, which unbind uses to remove the listener.
 */
package com.torrolix.weidou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.torrolix.weidou.R;

public class PdfWebViewActivity_ViewBinding implements Unbinder {
  private PdfWebViewActivity target;

  private View ivBackView;

  public PdfWebViewActivity_ViewBinding(PdfWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfWebViewActivity_ViewBinding(final PdfWebViewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PdfWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the unbound activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

  }
}
