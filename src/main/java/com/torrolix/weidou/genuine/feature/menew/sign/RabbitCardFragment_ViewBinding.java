/*
 * ButterKnife binding for RabbitCardFragment. The constructor looks up the four views in the
 * inflated root and assigns them to the fragment's fields. unbind sets them back to null, so the
 * fragment holds no view references after teardown.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class RabbitCardFragment_ViewBinding implements Unbinder {
  private RabbitCardFragment target;

  public RabbitCardFragment_ViewBinding(RabbitCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vRabbitCardInitRl = Utils.findRequiredViewAsType(source, R.id.vRabbitCardInitRl, "field 'vRabbitCardInitRl'", RelativeLayout.class);
    target.vPropertyRabbitCardInitImg = Utils.findRequiredViewAsType(source, R.id.vPropertyRabbitCardInitImg, "field 'vPropertyRabbitCardInitImg'", ImageView.class);
    target.vBtnTv = Utils.findRequiredViewAsType(source, R.id.vBtnTv, "field 'vBtnTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RabbitCardFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRabbitCardInitRl = null;
    target.vPropertyRabbitCardInitImg = null;
    target.vBtnTv = null;
  }
}
