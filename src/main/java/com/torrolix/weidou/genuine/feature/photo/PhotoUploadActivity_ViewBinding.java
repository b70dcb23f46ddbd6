/*
 * Binds the edit-area LinearLayout of PhotoUploadActivity on top of what the base activity binding
 * sets up, and in unbind clears that field before letting the base clear its own.
 */
package com.torrolix.weidou.genuine.feature.photo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PhotoUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoUploadActivity target;

    public PhotoUploadActivity_ViewBinding(PhotoUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoUploadActivity_ViewBinding(PhotoUploadActivity target, View source) {

        super(target, source);

        // The target is kept so unbind can clear the field; unbind then nulls it to mark the
        // binding as spent.
        this.target = target;

        target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PhotoUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_edit = null;

        super.unbind();
    }
}
