/*
 * Binds the single toolbar field of a PublicTestActivity on construction and nulls it on unbind,
 * calling the parent binding before and after.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PublicTestActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PublicTestActivity target;

    public PublicTestActivity_ViewBinding(PublicTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicTestActivity_ViewBinding(PublicTestActivity target, View source) {
        super(target, source);
        this.target = target;

        // mToolbar must be the androidx appcompat Toolbar found under R.id.toolbar; a platform
        // android.widget.Toolbar at that id would fail the type check.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PublicTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;

        super.unbind();
    }
}
