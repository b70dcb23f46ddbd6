/*
 * Gives TreasureProfileFragment the same four views, with the same ids, as the resale fragment
 * binding: the list, empty layout, error text and nested scroll view. The constructor looks them
 * up in the passed root and throws if any is missing. Unbind nulls them, once.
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

public class TreasureProfileFragment_ViewBinding implements Unbinder {
  private TreasureProfileFragment target;

  @UiThread
  public TreasureProfileFragment_ViewBinding(TreasureProfileFragment target, View source) {
    this.target = target;

    // The field is named rv while the id is vRecycleView; the layout must carry that id with an
    // XRecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.vRecycleView, "field 'rv'", XRecyclerView.class);
    target.ll_resale_empty = Utils.findRequiredViewAsType(source, R.id.ll_resale_empty, "field 'll_resale_empty'", LinearLayout.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TreasureProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call fails the check above.
    this.target = null;

    target.rv = null;
    target.ll_resale_empty = null;
    target.error_text = null;
    target.mNestedScrollView = null;
  }
}
