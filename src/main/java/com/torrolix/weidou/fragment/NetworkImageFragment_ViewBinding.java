/*
 * Binds NetworkImageFragment's PhotoDraweeView from the fragment's inflated view and clears it on
 * unbind; it implements Unbinder directly, so there is no base binding and no decor-view
 * constructor.
 */
package com.torrolix.weidou.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class NetworkImageFragment_ViewBinding implements Unbinder {
    private NetworkImageFragment target;

    public NetworkImageFragment_ViewBinding(NetworkImageFragment target, View source) {
        this.target = target;
        target.mPhotoDraweeView = Utils.findRequiredViewAsType(source, R.id.image_info_image, "field 'mPhotoDraweeView'", PhotoDraweeView.class);
    }

    @Override
    public void unbind() {
        NetworkImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second call throws.
        this.target = null;
        target.mPhotoDraweeView = null;
    }
}
