/*
 * Binds nine views of PickCountryCityActivity, including two XRecyclerViews, a SideBar and several
 * TextViews, each fetched by id and cast to the stated class. The base binding is constructed
 * first with the same arguments; unbind nulls all nine fields and then unbinds the base, so the
 * activity must not touch these views afterwards.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.peldezo.xrecyclerview.XRecyclerView;

public class PickCountryCityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PickCountryCityActivity target;

    public PickCountryCityActivity_ViewBinding(PickCountryCityActivity activity) {
        // Roots the lookups at the window's decor view, so the content view must be set first.
        this(activity, activity.getWindow().getDecorView());
    }

    public PickCountryCityActivity_ViewBinding(PickCountryCityActivity target, View source) {
        super(target, source);
        this.target = target;
        // The two lists come from separate ids, rv_pick_1 and rv_pick_2; a layout missing either
        // one makes this constructor throw before any later field is set.
        target.rvPick1 = Utils.findRequiredViewAsType(source, R.id.rv_pick_1, "field 'rvPick1'", XRecyclerView.class);
        target.rvPick2 = Utils.findRequiredViewAsType(source, R.id.rv_pick_2, "field 'rvPick2'", XRecyclerView.class);
        target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", SideBar.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.vCityTipsTv = Utils.findRequiredViewAsType(source, R.id.vCityTipsTv, "field 'vCityTipsTv'", TextView.class);
        target.vCityTv = Utils.findRequiredViewAsType(source, R.id.vCityTv, "field 'vCityTv'", TextView.class);
        target.vRelocateTv = Utils.findRequiredViewAsType(source, R.id.vRelocateTv, "field 'vRelocateTv'", TextView.class);
        target.vCurrentLocationCityTv = Utils.findRequiredViewAsType(source, R.id.vCurrentLocationCityTv, "field 'vCurrentLocationCityTv'", TextView.class);
        target.vCurrentLocationCityRl = Utils.findRequiredViewAsType(source, R.id.vCurrentLocationCityRl, "field 'vCurrentLocationCityRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fields reachable after this.target is cleared; clearing it
        // first makes a second unbind hit the check below and throw.
        PickCountryCityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvPick1 = null;
        target.rvPick2 = null;
        target.side = null;
        target.tvLetter = null;
        target.vCityTipsTv = null;
        target.vCityTv = null;
        target.vRelocateTv = null;
        target.vCurrentLocationCityTv = null;
        target.vCurrentLocationCityRl = null;
        super.unbind();
    }
}
