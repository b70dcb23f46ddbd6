/*
 * Binds the detail screen for one past exchange to fields of ExchangeShopHisListDetailsActivity:
 * order number, status and time labels, a product summary, and the receipt details. Only ivKf
 * reacts to input. Its clicks go to onViewClicked through a debouncing listener, and the view
 * itself is kept for unbind. The constructor runs the base binding first. unbind reverses the
 * work: target cleared, fields nulled, listener removed, base unbound.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ExchangeShopHisListDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeShopHisListDetailsActivity target;

    /**
     * Holds the ivKf view only so unbind can detach its click listener.
     */
    private View ivKfView;

    public ExchangeShopHisListDetailsActivity_ViewBinding(ExchangeShopHisListDetailsActivity target) {
        // Defaults the root to the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeShopHisListDetailsActivity_ViewBinding(final ExchangeShopHisListDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails, naming the quoted field, if the id is missing or the view is not the
        // requested type, so the layout must contain all eleven of these views.
        target.vExchangeNumberTv = Utils.findRequiredViewAsType(source, R.id.vExchangeNumberTv, "field 'vExchangeNumberTv'", TextView.class);
        target.vExchangeStatusTv = Utils.findRequiredViewAsType(source, R.id.vExchangeStatusTv, "field 'vExchangeStatusTv'", TextView.class);
        target.vExchangeTimeTv = Utils.findRequiredViewAsType(source, R.id.vExchangeTimeTv, "field 'vExchangeTimeTv'", TextView.class);
        target.vPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'vPicture'", ImageView.class);
        target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitleTv'", TextView.class);
        target.vConvertibleIntegralTv = Utils.findRequiredViewAsType(source, R.id.vConvertibleIntegralTv, "field 'vConvertibleIntegralTv'", TextView.class);
        target.vNumTv = Utils.findRequiredViewAsType(source, R.id.vNumTv, "field 'vNumTv'", TextView.class);
        target.vReceiptNameTv = Utils.findRequiredViewAsType(source, R.id.vReceiptNameTv, "field 'vReceiptNameTv'", TextView.class);
        target.vReceiptMobileTv = Utils.findRequiredViewAsType(source, R.id.vReceiptMobileTv, "field 'vReceiptMobileTv'", TextView.class);
        target.vReceiptAddressTv = Utils.findRequiredViewAsType(source, R.id.vReceiptAddressTv, "field 'vReceiptAddressTv'", TextView.class);
        target.vZipCodeCityTv = Utils.findRequiredViewAsType(source, R.id.vZipCodeCityTv, "field 'vZipCodeCityTv'", TextView.class);
        // ivKf has no matching field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ivKf, "method 'onViewClicked'");
        ivKfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeShopHisListDetailsActivity target = this.target;
        // The null check makes a repeated unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vExchangeNumberTv = null;
        target.vExchangeStatusTv = null;
        target.vExchangeTimeTv = null;
        target.vPicture = null;
        target.vTitleTv = null;
        target.vConvertibleIntegralTv = null;
        target.vNumTv = null;
        target.vReceiptNameTv = null;
        target.vReceiptMobileTv = null;
        target.vReceiptAddressTv = null;
        target.vZipCodeCityTv = null;

        // Dropping the listener releases the activity reference it captured.
        ivKfView.setOnClickListener(null);
        ivKfView = null;

        super.unbind();
    }
}
