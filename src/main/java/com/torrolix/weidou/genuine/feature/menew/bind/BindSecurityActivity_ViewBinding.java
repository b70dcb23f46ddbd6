/*
 * Binds a BindSecurityActivity's phone and email state text views, a security status image and a
 * cancellation view. Clicks on the phone state, email state and cancellation views go to the
 * activity's onViewClicked through debouncing listeners. Phone and email state are both fields and
 * click targets, so one lookup feeds both. The cancellation view is kept only in this binding, for
 * listener removal. unbind nulls the three fields, detaches the three listeners and then defers to
 * the base binding.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class BindSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindSecurityActivity target;

  /**
   * Private references used only by unbind to remove the listeners attached in the constructor.
   */
  private View phoneStateView;

  private View emailStateView;

  private View cancellationView;

  public BindSecurityActivity_ViewBinding(BindSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindSecurityActivity_ViewBinding(final BindSecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone_state, "field 'tv_phone_state' and method 'onViewClicked'");
    // castView throws if the view at this ID is not a TextView.
    target.tv_phone_state = Utils.castView(view, R.id.phone_state, "field 'tv_phone_state'", TextView.class);
    phoneStateView = view;
    // The tapped view reaches onViewClicked as p0, which tells the shared handler which view was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_state, "field 'tv_email_state' and method 'onViewClicked'");
    target.tv_email_state = Utils.castView(view, R.id.email_state, "field 'tv_email_state'", TextView.class);
    emailStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_security_status = Utils.findRequiredViewAsType(source, R.id.image_security_status, "field 'iv_security_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancellation, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindSecurityActivity target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_state = null;
    target.tv_email_state = null;
    target.iv_security_status = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // alive.
    phoneStateView.setOnClickListener(null);
    phoneStateView = null;
    emailStateView.setOnClickListener(null);
    emailStateView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;

    super.unbind();
  }
}
