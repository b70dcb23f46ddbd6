/*
 * Fills a photo cell holder's image view, container layout and delete view by id from the item
 * view, and nulls all three on unbind. unbind may run only once; after that, target is null and a
 * second call throws IllegalStateException.
 */
package com.torrolix.weidou.activity.daigou;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class DgPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private DgPhotoAdapter.PhotoViewHolder target;

  public DgPhotoAdapter$PhotoViewHolder_ViewBinding(DgPhotoAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findOptionalViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.rl = Utils.findOptionalViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Plain findViewById with no cast keeps this typed as View and yields null when the layout
    // lacks the id, which is why the adapter checks it before use.
    target.mDeleteView = source.findViewById(R.id.delete);
  }

  @Override
  public void unbind() {
    DgPhotoAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.rl = null;
    target.mDeleteView = null;
  }
}
