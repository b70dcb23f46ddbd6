/*
 * Binds the error TextView and XRecyclerView of a today's special offer list into
 * AmazonTodaySpecialOfferListFragment fields, looking both up from the fragment's root view, and
 * nulls them on unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.xrecyclerview.XRecyclerView;

public class AmazonTodaySpecialOfferListFragment_ViewBinding implements Unbinder {
  private AmazonTodaySpecialOfferListFragment target;

  public AmazonTodaySpecialOfferListFragment_ViewBinding(
      AmazonTodaySpecialOfferListFragment target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'tvText'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AmazonTodaySpecialOfferListFragment target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.rv = null;
  }
}
