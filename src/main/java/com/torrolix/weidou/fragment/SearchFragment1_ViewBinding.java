/*
 * Reads nine views from SearchFragment1's root view, among them a ViewPager, a SlidingTabLayout, a
 * ListView and a search EditText, and writes each into the fragment's matching field; unbind
 * clears the binding's reference and then all nine fields.
 */
package com.torrolix.weidou.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.peldezo.tablayout.SlidingTabLayout;

public class SearchFragment1_ViewBinding implements Unbinder {
    private SearchFragment1 target;

    public SearchFragment1_ViewBinding(SearchFragment1 target, View source) {
        this.target = target;
        // Lookups run in this order and stop at the first failure: if, say, view_pager_info is
        // missing, mRootView is already set but the seven fields after mViewPager stay unassigned
        // and the exception leaves the constructor.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_info, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.s_tab, "field 'mTabLayout'", SlidingTabLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.llLv = Utils.findRequiredViewAsType(source, R.id.llLv, "field 'llLv'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", ImageView.class);
        target.vCancelTv = Utils.findRequiredViewAsType(source, R.id.vCancelTv, "field 'vCancelTv'", TextView.class);
        target.vLayoutParent = Utils.findRequiredViewAsType(source, R.id.vLayoutParent, "field 'vLayoutParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The binding holds the fragment only until unbind; after that, a repeated call throws
        // instead of silently doing nothing.
        SearchFragment1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRootView = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.lv = null;
        target.llLv = null;
        target.et_search = null;
        target.delete_button = null;
        target.vCancelTv = null;
        target.vLayoutParent = null;
    }
}
