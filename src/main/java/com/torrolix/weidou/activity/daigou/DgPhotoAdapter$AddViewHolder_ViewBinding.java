/*
 * Finds the add cell's FrameLayout by id in the item view and stores it on the holder. unbind
 * clears it, and only one unbind is allowed: a second call throws IllegalStateException.
 */
package com.torrolix.weidou.activity.daigou;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class DgPhotoAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private DgPhotoAdapter.AddViewHolder target;

  public DgPhotoAdapter$AddViewHolder_ViewBinding(DgPhotoAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType leaves fl null, rather than failing, when the layout lacks the id.
    target.fl = Utils.findOptionalViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DgPhotoAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
  }
}
