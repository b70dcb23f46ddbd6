/*
 * Connects three views of the exchange address screen to fields of ExchangeAddressActivity: a
 * progress bar, an XRecyclerView list and a no-address text. The constructor fills those fields
 * after the base binding has run. unbind clears them and then calls the base unbind. No click
 * handlers are attached, so unbind has no listeners to release.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.peldezo.xrecyclerview.XRecyclerView;

public class ExchangeAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeAddressActivity target;

    public ExchangeAddressActivity_ViewBinding(ExchangeAddressActivity target) {
        // Uses the window's decor view as the lookup root, so this must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeAddressActivity_ViewBinding(ExchangeAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
        target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tvNoAddress, "field 'tvNoAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vProgressBar = null;
        target.rv = null;
        target.tvNoAddress = null;

        super.unbind();
    }
}
