/*
 * Binds TypeSortActivity's description text, the finish and close controls and the full type list,
 * and routes clicks on both controls to one onViewClicked(View) method through debouncing
 * listeners. The two clickable views are also kept in this binder so unbind can detach their
 * listeners. Unbind nulls the fields, then removes the listeners, then unbinds the superclass.
 */
package com.torrolix.weidou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class TypeSortActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TypeSortActivity target;

  private View vEditFinishView;

  private View vCloseView;

  public TypeSortActivity_ViewBinding(TypeSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeSortActivity_ViewBinding(final TypeSortActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vEditFinishTv, "field 'vEditFinishTv' and method 'onViewClicked'");
    target.vEditFinishTv = Utils.castView(view, R.id.vEditFinishTv, "field 'vEditFinishTv'", TextView.class);
    vEditFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners pass the clicked view, so onViewClicked must tell the finish text from
        // the close icon by the view it receives, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    // Reuses the local view variable; vEditFinishView already holds the previous view, so
    // overwriting it here loses nothing.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'vCloseImg' and method 'onViewClicked'");
    target.vCloseImg = Utils.castView(view, R.id.iv_close, "field 'vCloseImg'", ImageView.class);
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvTypeAll = Utils.findRequiredViewAsType(source, R.id.rv_type_all, "field 'rvTypeAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypeSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.vEditFinishTv = null;
    target.vCloseImg = null;
    target.rvTypeAll = null;

    // Listeners are removed through the binder's own references because the activity's
    // vEditFinishTv and vCloseImg were nulled just above.
    vEditFinishView.setOnClickListener(null);
    vEditFinishView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;

    super.unbind();
  }
}
