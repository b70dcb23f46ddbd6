/*
 * Binds a LinearLayout and a SimpleDraweeView of PackageListFragment from the given root view and
 * nulls them again on unbind.
 */
package com.torrolix.weidou.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public class PackageListFragment_ViewBinding implements Unbinder {
    private PackageListFragment target;

    public PackageListFragment_ViewBinding(PackageListFragment target, View source) {
        this.target = target;
        // Here info_news_rl must be a LinearLayout in this fragment's layout; the class is checked
        // at lookup, and a mismatch throws IllegalStateException.
        target.info_news_rl = Utils.findRequiredViewAsType(source, R.id.info_news_rl, "field 'info_news_rl'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        PackageListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.info_news_rl = null;
        target.image = null;
    }
}
