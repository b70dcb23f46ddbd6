/*
 * Attaches the view pager and its tab layout from a caller-supplied root view onto
 * MessageTabFragment, and detaches both in unbind. It has no base binding class, so it implements
 * Unbinder itself and binds nothing else.
 */
package com.torrolix.weidou.genuine.feature.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;

public class MessageTabFragment_ViewBinding implements Unbinder {
    private MessageTabFragment target;

    public MessageTabFragment_ViewBinding(MessageTabFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_info, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MessageTabFragment target = this.target;
        // A second unbind fails loudly here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
