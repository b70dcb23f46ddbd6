/*
 * Binds the address form of a PublicTestAddressInfoActivity. Eleven fields are filled by id and
 * type, and three clickable views send every click to the activity's onViewClicked with the tapped
 * view as argument. The clickable views are kept in fields of this binding so that unbind can
 * detach their listeners. unbind nulls the activity's fields, removes those three listeners, then
 * calls the parent's unbind. The target field doubles as the guard that makes a repeat unbind
 * throw.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class PublicTestAddressInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PublicTestAddressInfoActivity target;

    /**
     * Held here, not on the activity, so unbind can reach each clickable view and clear its
     * listener.
     */
    private View viewVOkExchangeTv;
    private View viewLlAddress;
    private View viewLlCountry;

    public PublicTestAddressInfoActivity_ViewBinding(PublicTestAddressInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicTestAddressInfoActivity_ViewBinding(PublicTestAddressInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // Reused for each of the three click targets. findRequiredView checks only that the view
        // is present, not its type, since any View can take a click listener.
        View view;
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

        view = Utils.findRequiredView(source, R.id.vOkExchangeTv, "method 'onViewClicked'");
        viewVOkExchangeTv = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a quick double tap on the exchange view reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the constructor's target argument, not the
                // field, so it keeps the activity reachable until unbind removes the listener.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.llAddress, "method 'onViewClicked'");
        viewLlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.llCountry, "method 'onViewClicked'");
        viewLlCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublicTestAddressInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Listeners are removed before the view references are dropped; nulling only the fields
        // would leave the views holding listeners that still point at the activity.
        viewVOkExchangeTv.setOnClickListener(null);
        viewVOkExchangeTv = null;
        viewLlAddress.setOnClickListener(null);
        viewLlAddress = null;
        viewLlCountry.setOnClickListener(null);
        viewLlCountry = null;

        super.unbind();
    }
}
