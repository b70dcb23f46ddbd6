/*
 * Binds the exchange history list screen to fields of ExchangeShopHisListActivity: a RecyclerView
 * inside a SmartRefreshLayout, an empty-state text and a progress bar. A single view, ivKf, has no
 * field and is bound only so its clicks reach onViewClicked. unbind clears the fields, detaches
 * that listener and then unbinds the base class.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeShopHisListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeShopHisListActivity target;

    /**
     * Kept so unbind can take the listener off the ivKf view.
     */
    private View ivKfView;

    public ExchangeShopHisListActivity_ViewBinding(ExchangeShopHisListActivity target) {
        // Looks up views from the window's decor view, so it needs the content view in place.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeShopHisListActivity_ViewBinding(final ExchangeShopHisListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.vRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'vRecycleView'", RecyclerView.class);
        target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ivKf, "method 'onViewClicked'");
        ivKfView = view;
        // The listener holds the final target, which is why unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeShopHisListActivity target = this.target;
        // Throws on a second call because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRecycleView = null;
        target.vSmartRefreshLayout = null;
        target.tvEmpty = null;
        target.vProgressBar = null;

        ivKfView.setOnClickListener(null);
        ivKfView = null;

        super.unbind();
    }
}
