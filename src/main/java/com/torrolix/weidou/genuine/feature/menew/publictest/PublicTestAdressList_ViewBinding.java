/*
 * Binds the progress bar, the address list and the empty-list text of a PublicTestAdressList by
 * id, and releases them in unbind, which throws if called a second time.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.peldezo.xrecyclerview.XRecyclerView;

public class PublicTestAdressList_ViewBinding extends BaseActivity_ViewBinding {
    private PublicTestAdressList target;

    public PublicTestAdressList_ViewBinding(PublicTestAdressList target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicTestAdressList_ViewBinding(PublicTestAdressList target, View source) {
        super(target, source);
        this.target = target;

        // vProgressBar reads R.id.pb, the same id name the address info screen uses. Each lookup
        // is scoped to this activity's own root, so the two screens do not clash.
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
        // rv must be the imported XRecyclerView type; a plain RecyclerView at R.id.rv fails the
        // type check and binding throws.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
        target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tvNoAddress, "field 'tvNoAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        PublicTestAdressList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vProgressBar = null;
        target.rv = null;
        target.tvNoAddress = null;

        super.unbind();
    }
}
