/*
 * Shows one exchange order, passed in as the "itemBean" extra, and offers the same
 * customer-contact popup as the list. onCreate reads the entity before initView, which copies its
 * fields into the views, computes the total coins and requests the contact through sendGet under
 * action code 500. onSuccess stores the contact, which the ivKf click handler reads.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityExchangeShopListDetailsBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopHisListEntity;
import com.torrolix.weidou.shop.BaseBarNetActivity;
import com.torrolix.weidou.shop.ShopUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.WebPop;

import org.json.JSONObject;

/**
 * 功能描述：换购商城兑换历史列表界面详情
 */
public class ExchangeShopHisListDetailsActivity extends BaseBarNetActivity {

    private static final String TAG = "ExchangeShopHisListDetailsActivity";
    private ActivityExchangeShopListDetailsBinding binding;
    private ConvertibleShopHisListEntity mConvertibleShopHisListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityExchangeShopListDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle("");
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // This must be read before initView, which dereferences it for every field it shows.
        mConvertibleShopHisListEntity = (ConvertibleShopHisListEntity) getIntent().getSerializableExtra("itemBean");
        initView();
    }

    private void initView() {
        // The number and time labels are a string-resource prefix followed by the raw value.
        binding.vExchangeNumberTv.setText(getString(R.string.fragment_me_new_text_203) + mConvertibleShopHisListEntity.getNo());
        binding.vExchangeStatusTv.setText(mConvertibleShopHisListEntity.getStatus());
        binding.vExchangeTimeTv.setText(getString(R.string.fragment_me_new_text_204) + mConvertibleShopHisListEntity.getAddTime());
        // The same default icon is shown while the image loads and when loading fails.
        Glide.with(this).load(mConvertibleShopHisListEntity.getImg()).placeholder(R.drawable.morenicon).error(R.drawable.morenicon).into(binding.picture);
        binding.title.setText(mConvertibleShopHisListEntity.getTitle());
        // The total is the per-item coin sum times the count, both parsed from strings; "150" and
        // "2" show 300 and "x2".
        int singleSumCoin = Integer.parseInt(mConvertibleShopHisListEntity.getSumCoin());
        int num = Integer.parseInt(mConvertibleShopHisListEntity.getCount());
        binding.vConvertibleIntegralTv.setText(String.valueOf(singleSumCoin * num));
        binding.vNumTv.setText("x" + num);
        binding.vReceiptNameTv.setText(mConvertibleShopHisListEntity.getRecipients());
        binding.vReceiptMobileTv.setText(mConvertibleShopHisListEntity.getMobile());
        binding.vReceiptAddressTv.setText(mConvertibleShopHisListEntity.getAddress());
        // Zip code and city share one view, separated by a single space.
        binding.vZipCodeCityTv.setText(mConvertibleShopHisListEntity.getZipCode() + " " + mConvertibleShopHisListEntity.getCity());

        binding.ivKf.setOnClickListener(view -> {
            // With no contact yet, the tap shows a message and requests it again instead of
            // opening the popup.
            if (contact == null) {
                Utils.showToast(ExchangeShopHisListDetailsActivity.this, getString(R.string.fragment_me_new_text_170));
                getInfo();
            } else {
                //点击事件记录
                Bundle bundle = new Bundle();
                bundle.putString("category", "product_page");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_dg_mall_contact", bundle);
                }
                // The popup is created and bound to the contact on the first tap only; later taps
                // show the same instance.
                if (webPop == null) {
                    webPop = new WebPop();
                    webPop.showSelectPop(ExchangeShopHisListDetailsActivity.this, contact);
                }
                webPop.show();
            }
        });
        // The contact is requested once on open, and the ivKf handler asks again if it is still
        // missing.
        getInfo();
    }

    private WebPop webPop;
    /**
     * Filled only from a successful action-500 reply and null until then.
     */
    public String contact;

    @Override
    public void onSuccess(JSONObject j, int actionCode) {
        // Stops when ShopUtils.isFail judges the reply a failure; only action 500 is handled.
        if (ShopUtils.isFail(this, j)) {
            return;
        }
        switch (actionCode) {
            case 500:
                if (j.has("data")) {
                    JSONObject data = j.optJSONObject("data");
                    if (data != null && data.has("contact")) {
                        contact = data.optString("contact");
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int actionCode) {

    }

    private void getInfo() {
        sendGet("api/dg/view/search", new String[]{}, new String[]{}, 500);
    }
}
