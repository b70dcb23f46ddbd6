/*
 * Binds an error TextView and an XRecyclerView from a fragment's view into
 * AmazonBestSellingZoneFragment fields and nulls them on unbind. Unlike the activity bindings, it
 * implements Unbinder directly and has no parent class.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.xrecyclerview.XRecyclerView;

public class AmazonBestSellingZoneFragment_ViewBinding implements Unbinder {
  private AmazonBestSellingZoneFragment target;

  public AmazonBestSellingZoneFragment_ViewBinding(AmazonBestSellingZoneFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if error_text is missing from source or is not a TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'tvText'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AmazonBestSellingZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.rv = null;
  }
}
