/*
 * Binds the exchange form of ExchangeInfoExitActivity to its fields: the address row and its
 * labels, the recipient input boxes, the product summary and a progress bar. Two views, the
 * address row and the confirm button, also send clicks to the activity's single onViewClicked,
 * which must tell them apart by the clicked view. Both views are kept in fields so unbind can
 * detach their listeners. unbind nulls the fields first, then removes the listeners, then unbinds
 * the base class.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class ExchangeInfoExitActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExchangeInfoExitActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view, since that listener
     * holds the activity.
     */
    private View addressView;

    private View okExchangeView;

    public ExchangeInfoExitActivity_ViewBinding(ExchangeInfoExitActivity target) {
        // Looks up views from the decor view, so call this only once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeInfoExitActivity_ViewBinding(final ExchangeInfoExitActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a RelativeLayout and fails with the given description otherwise.
        view = Utils.findRequiredView(source, R.id.llAddress, "field 'vRlAddress' and method 'onViewClicked'");
        target.vRlAddress = Utils.castView(view, R.id.llAddress, "field 'vRlAddress'", RelativeLayout.class);
        addressView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vAddressTv = Utils.findRequiredViewAsType(source, R.id.vAddressTv, "field 'vAddressTv'", TextView.class);
        target.vCountryTv = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'vCountryTv'", TextView.class);
        target.vNameEt = Utils.findRequiredViewAsType(source, R.id.etName, "field 'vNameEt'", EditText.class);
        target.vPhoneEt = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'vPhoneEt'", EditText.class);
        target.vAddressEt = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'vAddressEt'", EditText.class);
        target.vZipCodeEt = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'vZipCodeEt'", EditText.class);
        target.vCityEt = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'vCityEt'", EditText.class);
        target.vPictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'vPictureImg'", ImageView.class);
        target.vTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitleTv'", TextView.class);
        target.vConvertibleIntegralTv = Utils.findRequiredViewAsType(source, R.id.vConvertibleIntegralTv, "field 'vConvertibleIntegralTv'", TextView.class);
        target.vNumTv = Utils.findRequiredViewAsType(source, R.id.vNumTv, "field 'vNumTv'", TextView.class);
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'vProgressBar'", ProgressBar.class);
        // The confirm view has no field; it is bound only for its click, which goes to the same
        // onViewClicked as the address row.
        view = Utils.findRequiredView(source, R.id.vOkExchangeTv, "method 'onViewClicked'");
        okExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeInfoExitActivity target = this.target;
        // A second call finds target null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRlAddress = null;
        target.vAddressTv = null;
        target.vCountryTv = null;
        target.vNameEt = null;
        target.vPhoneEt = null;
        target.vAddressEt = null;
        target.vZipCodeEt = null;
        target.vCityEt = null;
        target.vPictureImg = null;
        target.vTitleTv = null;
        target.vConvertibleIntegralTv = null;
        target.vNumTv = null;
        target.vProgressBar = null;

        // Removing the listeners before dropping the view references stops the views from keeping
        // the activity alive through the captured target.
        addressView.setOnClickListener(null);
        addressView = null;
        okExchangeView.setOnClickListener(null);
        okExchangeView = null;

        // The base class is unbound last, after this class's own fields.
        super.unbind();
    }
}
