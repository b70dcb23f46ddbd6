/*
 * Attaches the detail screen's loading TextView to its mLoadingView field after the base class has
 * done its own bindings, and fails if that view is not in the layout. The one-argument constructor
 * uses the window's decor view as the root for the lookup. unbind clears the field and then the
 * base bindings; a second call throws, because target has already been set to null.
 */
package com.torrolix.weidou.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class MarkDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MarkDetailActivity target;

    public MarkDetailActivity_ViewBinding(MarkDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarkDetailActivity_ViewBinding(MarkDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", TextView.class);
    }

    @Override
    public void unbind() {
        MarkDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;

        super.unbind();
    }
}
