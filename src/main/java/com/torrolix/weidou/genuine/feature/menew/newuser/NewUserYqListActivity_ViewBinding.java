/*
 * Binds the five views a NewUserYqListActivity needs, by id under a root view, and clears them
 * again in unbind. The same target-null check guards against unbinding twice, and the parent
 * binding is set up first and released last.
 */
package com.torrolix.weidou.genuine.feature.menew.newuser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class NewUserYqListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewUserYqListActivity target;

    public NewUserYqListActivity_ViewBinding(NewUserYqListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUserYqListActivity_ViewBinding(NewUserYqListActivity target, View source) {
        super(target, source);
        this.target = target;

        // MRecycleView is filled from R.id.User_list, an id that does not match its name. A
        // missing view there, or one that is not a RecyclerView, makes binding throw with the
        // field name in the message.
        target.MRecycleView = Utils.findRequiredViewAsType(source, R.id.User_list, "field 'MRecycleView'", RecyclerView.class);
        target.bt_yq = Utils.findRequiredViewAsType(source, R.id.bt_yq, "field 'bt_yq'", TextView.class);
        target.vNoListLl = Utils.findRequiredViewAsType(source, R.id.vNoListLl, "field 'vNoListLl'", LinearLayout.class);
        target.vYqUserTv = Utils.findRequiredViewAsType(source, R.id.vYqUserTv, "field 'vYqUserTv'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        NewUserYqListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.MRecycleView = null;
        target.bt_yq = null;
        target.vNoListLl = null;
        target.vYqUserTv = null;
        target.tv_msg = null;

        super.unbind();
    }
}
