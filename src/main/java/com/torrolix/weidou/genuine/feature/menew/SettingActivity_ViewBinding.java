/*
 * Binds the settings screen's views to SettingActivity fields and sends clicks on ten views to the
 * activity's single onViewClicked handler. unbind undoes both. The constructor looks up each view
 * by resource id in the given root. Where the activity has a field, it casts the view and stores
 * it there. It also keeps its own reference to every clickable view, so unbind can detach that
 * view's listener. unbind may run only once; a second call throws.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are held here only so unbind can clear their listeners; five of them have no
   * matching activity field.
   */
  private View newFeatureClickView;

  private View blackListClickView;

  private View ystkClickView;

  private View yhxyClickView;

  private View newMultilingualClickView;

  private View rateClickView;

  private View userSecurityClickView;

  private View feedbackClickView;

  private View clearLlClickView;

  private View vICPTvClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The lookups start from the window's decor view, so they search the whole window, and the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // missing from source; castView throws the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.new_feature, "field 'newFeature' and method 'onViewClicked'");
    target.newFeature = Utils.castView(view, R.id.new_feature, "field 'newFeature'", TextView.class);
    newFeatureClickView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap reaches the activity once. The clicked view is passed on so onViewClicked
    // can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blackList, "field 'mblackList' and method 'onViewClicked'");
    target.mblackList = Utils.castView(view, R.id.blackList, "field 'mblackList'", TextView.class);
    blackListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ystk, "field 'mystk' and method 'onViewClicked'");
    target.mystk = Utils.castView(view, R.id.ystk, "field 'mystk'", TextView.class);
    ystkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'myhxy' and method 'onViewClicked'");
    target.myhxy = Utils.castView(view, R.id.yhxy, "field 'myhxy'", TextView.class);
    yhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound to fields only and get no click listener.
    target.vVersionTv = Utils.findRequiredViewAsType(source, R.id.vVersionTv, "field 'vVersionTv'", TextView.class);
    target.vClearContentTv = Utils.findRequiredViewAsType(source, R.id.vClearContentTv, "field 'vClearContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_multilingual, "field 'vNewMultilingual' and method 'onViewClicked'");
    target.vNewMultilingual = Utils.castView(view, R.id.new_multilingual, "field 'vNewMultilingual'", TextView.class);
    newMultilingualClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only wired for clicks; the activity has no field for them, so this
    // class holds the only reference.
    view = Utils.findRequiredView(source, R.id.rate, "method 'onViewClicked'");
    rateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.User_security, "method 'onViewClicked'");
    userSecurityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_ll, "method 'onViewClicked'");
    clearLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vICPTv, "method 'onViewClicked'");
    vICPTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields means it holds no views after unbinding; any later use of them
    // gives a NullPointerException.
    target.newFeature = null;
    target.mblackList = null;
    target.mystk = null;
    target.myhxy = null;
    target.vVersionTv = null;
    target.vClearContentTv = null;
    target.vNewMultilingual = null;

    // Removing each listener drops the anonymous listener's reference to target, so these views no
    // longer keep the activity reachable.
    newFeatureClickView.setOnClickListener(null);
    newFeatureClickView = null;
    blackListClickView.setOnClickListener(null);
    blackListClickView = null;
    ystkClickView.setOnClickListener(null);
    ystkClickView = null;
    yhxyClickView.setOnClickListener(null);
    yhxyClickView = null;
    newMultilingualClickView.setOnClickListener(null);
    newMultilingualClickView = null;
    rateClickView.setOnClickListener(null);
    rateClickView = null;
    userSecurityClickView.setOnClickListener(null);
    userSecurityClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    clearLlClickView.setOnClickListener(null);
    clearLlClickView = null;
    vICPTvClickView.setOnClickListener(null);
    vICPTvClickView = null;

    // The parent's unbind runs only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
