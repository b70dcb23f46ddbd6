/*
 * Binds ResaleProfileFragment's list, empty-state layout, error text and scroll view from the
 * fragment's root, and clears them in unbind. The list is an XRecyclerView found under the id
 * vRecycleView. The layout must use that class there, or construction throws.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.xrecyclerview.XRecyclerView;

public class ResaleProfileFragment_ViewBinding implements Unbinder {
  private ResaleProfileFragment target;

  @UiThread
  public ResaleProfileFragment_ViewBinding(ResaleProfileFragment target, View source) {
    this.target = target;

    // The field is named rv, but the lookup uses vRecycleView, so renaming the id breaks this
    // binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'rv'", XRecyclerView.class);
    target.ll_resale_empty = Utils.findRequiredViewAsType(source, R.id.ll_resale_empty, "field 'll_resale_empty'", LinearLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ResaleProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting target before clearing makes a repeat unbind throw at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.rv = null;
    target.ll_resale_empty = null;
    target.error_text = null;
    target.mNestedScrollView = null;
  }
}
