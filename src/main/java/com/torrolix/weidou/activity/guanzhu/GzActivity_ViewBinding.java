/*
 * Fills GzActivity's one ImageView field from the layout and clears it on unbind; the base binding
 * gets the same target and source first and is unbound last, so the two bindings nest.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class GzActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GzActivity target;

    public GzActivity_ViewBinding(GzActivity activity) {
        // The decor view roots the whole window, so call this after the content view is set or the
        // lookup below fails.
        this(activity, activity.getWindow().getDecorView());
    }

    public GzActivity_ViewBinding(GzActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mImgViewGuanZhu = Utils.findRequiredViewAsType(source, R.id.iv_GuanZhu, "field 'mImgViewGuanZhu'", ImageView.class);
    }

    @Override
    public void unbind() {
        GzActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImgViewGuanZhu = null;
        super.unbind();
    }
}
