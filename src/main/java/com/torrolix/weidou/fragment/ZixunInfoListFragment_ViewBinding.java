/*
 * Binds two tip TextViews and a RelativeLayout of ZixunInfoListFragment from the root view passed
 * in and clears all three on unbind.
 */
package com.torrolix.weidou.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;

public class ZixunInfoListFragment_ViewBinding implements Unbinder {
    private ZixunInfoListFragment target;

    public ZixunInfoListFragment_ViewBinding(ZixunInfoListFragment target, View source) {
        this.target = target;
        target.vTipTv1 = Utils.findRequiredViewAsType(source, R.id.vTipTv1, "field 'vTipTv1'", TextView.class);
        target.vTipTv2 = Utils.findRequiredViewAsType(source, R.id.vTipTv2, "field 'vTipTv2'", TextView.class);
        // Here info_news_rl is stored under its own name; it must be a RelativeLayout or the
        // lookup throws.
        target.info_news_rl = Utils.findRequiredViewAsType(source, R.id.info_news_rl, "field 'info_news_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZixunInfoListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind fail at the check above.
        this.target = null;
        target.vTipTv1 = null;
        target.vTipTv2 = null;
        target.info_news_rl = null;
    }
}
