/*
 * Binds a drafts screen's two lists, status texts, a layout, and select-all and delete texts to
 * the activity, and wires the back image to the activity's onViewClicked. The clicked view is kept
 * in a field so unbind can reach it. unbind clears the activity fields first, then detaches that
 * listener.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View view7f0a025c;

  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rv_haowen = Utils.findRequiredViewAsType(source, R.id.rv_haowen, "field 'rv_haowen'", RecyclerView.class);
    target.tvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'tvGl'", TextView.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.vChildLl = Utils.findRequiredViewAsType(source, R.id.vChildLl, "field 'vChildLl'", LinearLayout.class);
    target.vAllSelectTv = Utils.findRequiredViewAsType(source, R.id.vAllSelectTv, "field 'vAllSelectTv'", TextView.class);
    target.vDeleteTv = Utils.findRequiredViewAsType(source, R.id.vDeleteTv, "field 'vDeleteTv'", TextView.class);
    // The description names the method rather than a field, because this view is looked up only to
    // attach a click handler and is never stored on the activity.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a025c = view;
    // The debouncing listener lets one click through and ignores others arriving before it resets,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraft = null;
    target.tvEmpty = null;
    target.rv_haowen = null;
    target.tvGl = null;
    target.error_text = null;
    target.vChildLl = null;
    target.vAllSelectTv = null;
    target.vDeleteTv = null;

    // Without this, the anonymous listener would keep the activity reachable through the captured
    // target after unbind.
    view7f0a025c.setOnClickListener(null);
    view7f0a025c = null;
  }
}
