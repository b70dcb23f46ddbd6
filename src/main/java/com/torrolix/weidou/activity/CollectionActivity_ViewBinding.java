/*
 * Binds the collection screen's list, empty-state text, toolbar cancel and select-all/delete texts
 * by resource id into CollectionActivity's fields, and clears them on unbind. Construction runs
 * the superclass binder on the same root first, then looks up each required view; unbind nulls
 * this class's fields before delegating to the superclass, and may run only once.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view is not of the given class, so a layout that drops one of these ids fails
    // here rather than later.
    target.rvTieZi = Utils.findRequiredViewAsType(source, R.id.rv_tiezi, "field 'rvTieZi'", RecyclerView.class);
    target.tvZksc = Utils.findRequiredViewAsType(source, R.id.tv_zksc, "field 'tvZksc'", TextView.class);
    target.tvGlsc = Utils.findRequiredViewAsType(source, R.id.tv_glsc, "field 'tvGlsc'", TextView.class);
    target.tvCollectEmpty = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty, "field 'tvCollectEmpty'", TextView.class);
    target.vToolbarCancel = Utils.findRequiredViewAsType(source, R.id.toolbar_cancel, "field 'vToolbarCancel'", TextView.class);
    target.vAllSelectTv = Utils.findRequiredViewAsType(source, R.id.vAllSelectTv, "field 'vAllSelectTv'", TextView.class);
    target.vDeleteTv = Utils.findRequiredViewAsType(source, R.id.vDeleteTv, "field 'vDeleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTieZi = null;
    target.tvZksc = null;
    target.tvGlsc = null;
    target.tvCollectEmpty = null;
    target.vToolbarCancel = null;
    target.vAllSelectTv = null;
    target.vDeleteTv = null;

    super.unbind();
  }
}
