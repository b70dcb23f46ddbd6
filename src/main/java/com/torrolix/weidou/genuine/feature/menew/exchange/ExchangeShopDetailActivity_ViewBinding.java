/*
 * Binds four views of ExchangeShopDetailActivity: a loading text, a WebView for the description,
 * an action layout and a coin image. No click handlers are attached. unbind therefore just clears
 * the target reference, nulls those fields and then unbinds the base class.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ExchangeShopDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeShopDetailActivity target;

    public ExchangeShopDetailActivity_ViewBinding(ExchangeShopDetailActivity target) {
        // Resolves views against the decor view, which only holds the layout after setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeShopDetailActivity_ViewBinding(ExchangeShopDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", TextView.class);
        // The view with id tvDes must be a WebView; the typed lookup fails with the quoted
        // description otherwise.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", WebView.class);
        target.action_layout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
        target.mivcoin = Utils.findRequiredViewAsType(source, R.id.ivcoin, "field 'mivcoin'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExchangeShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.tvDes = null;
        target.action_layout = null;
        target.mivcoin = null;

        super.unbind();
    }
}
