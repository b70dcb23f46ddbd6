/*
 * Lists the user's saved delivery addresses. onCreate sets up the view, reads the host and token,
 * creates an ExchangeInfoExitPresenter with this activity as its UI callback, and requests the
 * address list. The result arrives through getConvertibleInfoExit, which either fills the adapter
 * or shows the empty-state text; fail hides the progress view and shows a toast. The country and
 * purchase callbacks are left empty because this screen only asks for addresses.
 * ExchangeInfoExitActivity opens this screen with request code 1 and reads an AddressBean under
 * the "bean" extra from its result.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.torrolix.weidou.adapter.ExchangeAddressAdapter;
import com.torrolix.weidou.databinding.ActivityAddressBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopEntity;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.List;

public class ExchangeAddressActivity extends BaseActivity implements ExchangeInfoExitUi {

    private static final String TAG = "ExchangeAddressActivity";

    private SharedPreferences sps;
    private String host, mToken;

    private ExchangeInfoExitPresenter mExchangeInfoExitPresenter;
    private ActivityAddressBinding binding;

    private ExchangeAddressAdapter mExchangeAddressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        setToolbarTitle("");
        initView();
    }

    private void initView(){
        mExchangeInfoExitPresenter = new ExchangeInfoExitPresenter(this);
        // The host comes from the "save" preferences file and the token from
        // SharedPreferencesImpl. Both default to an empty string when absent.
        sps = getSharedPreferences("save", MODE_PRIVATE);
        host = sps.getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");

        Constants.initXrecycleView(this, false, false, binding.rv);
        mExchangeAddressAdapter = new ExchangeAddressAdapter(this);
        binding.rv.setAdapter(mExchangeAddressAdapter);

        // The request goes out only after the adapter is attached, because the callback writes its
        // results straight into mExchangeAddressAdapter.
        getConvertibleInfoExit();
    }

    private void getConvertibleInfoExit() {
        mExchangeInfoExitPresenter.getConvertibleInfoExit(host, mToken);
    }
    @Override
    public void getConvertibleInfoExit(List<AddressBean> beans) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        // A null or empty list shows the no-address text. The adapter is not cleared in that case,
        // so any rows it already holds stay visible.
        if (beans != null && beans.size() > 0) {
            binding.tvNoAddress.setVisibility(View.GONE);
            mExchangeAddressAdapter.setData(beans);
        } else {
            binding.tvNoAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCountryList(CountryListEntity mCountryListEntity) {

    }

    @Override
    public void getConvertibleShop(ConvertibleShopEntity mConvertibleShopEntity) {

    }

    @Override
    public void fail(String msg) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        Utils.showToast(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and pairs with the request started in initView.
        mExchangeInfoExitPresenter.cancelTag();
    }

}
