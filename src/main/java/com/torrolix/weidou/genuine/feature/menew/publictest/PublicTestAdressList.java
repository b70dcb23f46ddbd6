/*
 * Shows the saved addresses for one test item in a RecyclerView, loaded through
 * PublicInfoPresenter with the "id" extra, the host from the "save" preferences and a token. The
 * presenter answers through the PublicInfoUi callbacks: an address list fills PublicAddressAdapter
 * or shows the empty notice, and fail shows a message. The country and order callbacks do nothing
 * on this screen.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.torrolix.weidou.databinding.ActivityAddressBinding;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.List;

/**
 * 交换地址列表页面
 */
public class PublicTestAdressList extends BaseActivity implements PublicInfoUi {

    private static final String TAG = "ExchangeAddressActivity";
    private PublicInfoPresenter mExchangeInfoExitPresenter;
    private ActivityAddressBinding binding;
    private long testinId;
    private String host;
    private PublicAddressAdapter mExchangeAddressAdapter;
    private String mToken;
    private SharedPreferences sps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle("");
        initView();
    }

    private void initView() {
        mExchangeInfoExitPresenter = new PublicInfoPresenter(this);
        // -1 marks a missing id; getConvertibleInfoExit then sends no request.
        testinId = getIntent().getLongExtra("id", -1);
        sps = this.getSharedPreferences("save", MODE_PRIVATE);
        host = sps.getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        Constants.initXrecycleView(this, false, false, binding.rv);
        mExchangeAddressAdapter = new PublicAddressAdapter(PublicTestAdressList.this);
        binding.rv.setAdapter(mExchangeAddressAdapter);
        // Runs last, after the adapter is attached, so the callback has an adapter to fill.
        getConvertibleInfoExit();
    }

    private void getConvertibleInfoExit() {
        if (testinId != -1) {
            mExchangeInfoExitPresenter.getConvertibleInfoExit(host, mToken, testinId);
        }
    }

    /**
     * 初始化列表页面
     */
    @Override
    public void getConvertibleInfoExit(List<AddressBean> mExchangeAddressBean) {
        // Progress hides on both outcomes. An empty list leaves the adapter untouched and shows
        // the no-address text.
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        if (mExchangeAddressBean.size() > 0) {
            binding.tvNoAddress.setVisibility(View.GONE);
            mExchangeAddressAdapter.setData(mExchangeAddressBean);
        } else {
            binding.tvNoAddress.setVisibility(View.VISIBLE);
        }
    }

    //不执行
    public void getConvertibleShop(boolean b, String msg) {
    }

    public void getCountryList(List<CountryListEntity> mCountryListEntity) {

    }

    public void fail(String msg) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        Utils.showToast(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExchangeInfoExitPresenter.cancelTag();
    }
}
