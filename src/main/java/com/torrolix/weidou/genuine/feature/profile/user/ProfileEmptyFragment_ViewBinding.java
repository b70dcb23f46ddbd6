/*
 * Binds the single picture view of ProfileEmptyFragment from the fragment's root view and clears
 * it in unbind. There is no decor-view constructor, so the caller must pass the inflated root.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public class ProfileEmptyFragment_ViewBinding implements Unbinder {
  private ProfileEmptyFragment target;

  @UiThread
  public ProfileEmptyFragment_ViewBinding(ProfileEmptyFragment target, View source) {
    this.target = target;

    target.vPicture = Utils.findRequiredViewAsType(source, R.id.vPicture, "field 'vPicture'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ProfileEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the old view tree be freed while the fragment object stays
    // alive.
    target.vPicture = null;
  }
}
