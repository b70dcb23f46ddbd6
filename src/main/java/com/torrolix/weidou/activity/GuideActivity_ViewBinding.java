/*
 * Binds GuideActivity's banner and start button, and routes start-button clicks to the activity's
 * onViewClicked through a debouncing listener. The button view is also kept in this binder so
 * unbind can detach that listener after the activity's field has been nulled.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew_ViewBinding;
import com.peldezo.convenientbanner.ConvenientBanner;

public class GuideActivity_ViewBinding extends BaseActivitySignNew_ViewBinding {
  private GuideActivity target;

  private View btnStartView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);
    this.target = target;

    target.cbTest = Utils.findRequiredViewAsType(source, R.id.cb_test, "field 'cbTest'", ConvenientBanner.class);
    View view;
    // The description names both the field and the click method, so a missing btn_start reports
    // both uses; castView then checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_start, "field 'btnTest'", TextView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbTest = null;
    target.btnTest = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    super.unbind();
  }
}
