/*
 * Binds two tip TextViews and a RelativeLayout of YinLiuInfoListFragement from its root view and
 * nulls them on unbind, which may run only once.
 */
package com.torrolix.weidou.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class YinLiuInfoListFragement_ViewBinding implements Unbinder {
    private YinLiuInfoListFragement target;

    public YinLiuInfoListFragement_ViewBinding(YinLiuInfoListFragement target, View source) {
        this.target = target;
        target.vTipTv1 = Utils.findRequiredViewAsType(source, R.id.vTipTv1, "field 'vTipTv1'", TextView.class);
        target.vTipTv2 = Utils.findRequiredViewAsType(source, R.id.vTipTv2, "field 'vTipTv2'", TextView.class);
        // The field name differs from the id: info_news_rl in the layout lands in vInfoNewsRl, and
        // the quoted text names the field, so a missing view is reported by its field name.
        target.vInfoNewsRl = Utils.findRequiredViewAsType(source, R.id.info_news_rl, "field 'vInfoNewsRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        YinLiuInfoListFragement target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.vTipTv1 = null;
        target.vTipTv2 = null;
        target.vInfoNewsRl = null;
    }
}
