/*
 * Binds ExchangeShopRulesActivity's WebView for the rules text and its progress bar. unbind clears
 * both fields before calling the base unbind.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ExchangeShopRulesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeShopRulesActivity target;

    public ExchangeShopRulesActivity_ViewBinding(ExchangeShopRulesActivity target) {
        // Takes the decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeShopRulesActivity_ViewBinding(ExchangeShopRulesActivity target, View source) {
        super(target, source);

        this.target = target;

        // The view with id tvRuleinfor must be a WebView, or the typed lookup fails with the
        // quoted field name.
        target.vWbRuleInfo = Utils.findRequiredViewAsType(source, R.id.tvRuleinfor, "field 'vWbRuleInfo'", WebView.class);
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ExchangeShopRulesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vWbRuleInfo = null;
        target.vProgressBar = null;

        super.unbind();
    }
}
