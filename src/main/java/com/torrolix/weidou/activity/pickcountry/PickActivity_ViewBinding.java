/*
 * Looks up PickActivity's list, side bar, search box and letter label by id and stores them in the
 * activity's fields, then clears them on unbind. The base binding is built first with the same
 * target and source, and it is unbound only after the four fields are nulled.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.peldezo.xrecyclerview.XRecyclerView;

public class PickActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PickActivity target;

    public PickActivity_ViewBinding(PickActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PickActivity_ViewBinding(PickActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // given class; the quoted text names the field in that message.
        target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", XRecyclerView.class);
        target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", SideBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    }

    @Override
    public void unbind() {
        PickActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvPick = null;
        target.side = null;
        target.etSearch = null;
        target.tvLetter = null;
        super.unbind();
    }
}
