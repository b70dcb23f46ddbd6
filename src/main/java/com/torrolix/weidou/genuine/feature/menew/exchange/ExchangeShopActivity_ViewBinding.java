/*
 * Binds the ExchangeShopActivity screen's collapsing app bar, toolbar, view pager, product list,
 * refresh layout, points card and labels, and a loading text to the activity's fields. Only the
 * title text also gets a click listener, which forwards to onViewClicked. The title view is held
 * so unbind can remove that listener. Binding runs after the base class binds its own views.
 * unbind clears the fields, then the title listener, then the base.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeShopActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeShopActivity target;

    /**
     * Held only for unbind, which detaches the title's click listener through it.
     */
    private View titleView;

    public ExchangeShopActivity_ViewBinding(ExchangeShopActivity target) {
        // Uses the whole window's decor view as the root, which needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeShopActivity_ViewBinding(final ExchangeShopActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        // The field name differs from the id: vIntegralTv is filled from the view with id
        // vConvertibleIntegralTv, so renaming either side must keep this link.
        target.vIntegralTv = Utils.findRequiredViewAsType(source, R.id.vConvertibleIntegralTv, "field 'vIntegralTv'", TextView.class);
        target.vRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'vRecycleView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
        // The title is fetched once as a plain View so the same instance can be cast for the field
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'vTitleTv' and method 'onViewClicked'");
        target.vTitleTv = Utils.castView(view, R.id.tv_title, "field 'vTitleTv'", TextView.class);
        titleView = view;
        // Debouncing drops a click that lands while an earlier click is still being processed on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vConvertibleIntegralCardView = Utils.findRequiredViewAsType(source, R.id.vConvertibleIntegralCardView, "field 'vConvertibleIntegralCardView'", RelativeLayout.class);
        target.vLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'vLoading'", TextView.class);
        target.vCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.vCoordinatorLayout, "field 'vCoordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        ExchangeShopActivity target = this.target;
        // Guards against unbinding twice; the target is cleared before any field, so a repeat call
        // throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mViewPager = null;
        target.mCollapsingToolbar = null;
        target.vIntegralTv = null;
        target.vRecycleView = null;
        target.mToolbar = null;
        target.vSmartRefreshLayout = null;
        target.vTitleTv = null;
        target.vConvertibleIntegralCardView = null;
        target.vLoading = null;
        target.vCoordinatorLayout = null;

        titleView.setOnClickListener(null);
        titleView = null;

        super.unbind();
    }
}
