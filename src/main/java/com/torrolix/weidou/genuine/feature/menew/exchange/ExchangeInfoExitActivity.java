/*
 * A checkout form for redeeming one catalog item with coins. The item ("itemList") and a "tag"
 * arrive in the intent extras. The screen shows the item's first image, title and coin price, then
 * asks the presenter for the item's country. The user types a recipient, or picks a saved one from
 * ExchangeAddressActivity, which fills the fields. On confirm, toConvertibleShop validates the
 * fields, builds a ConvertibleShopBuyEntity and submits it. A result with code 0 opens
 * ExchangeShopHisListActivity with the same tag and closes this screen.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityExchangeInfoExitBinding;
import com.torrolix.weidou.entity.req.ConvertibleShopBuyEntity;
import com.torrolix.weidou.entity.res.ConvertibleShopEntity;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.shop.ShopUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.List;

public class ExchangeInfoExitActivity extends BaseActivity implements ExchangeInfoExitUi {

    private static final String TAG = "ExchangeInfoExitActivity";

    private SharedPreferences sps;
    private String host, mToken;

    private ConvertibleShopListEntity mConvertibleShopListEntity;
    /**
     * mAddressId 0 and mAddressType 0 mark a manually typed address. A picked address sets them to
     * its id and 1, and they stay that way even if the fields are edited afterwards.
     */
    private long mAddressId = 0;
    private int mAddressType = 0;

    private CountryListEntity mCountryListEntity;

    private ExchangeInfoExitPresenter mExchangeInfoExitPresenter;

    /**
     * Passed through unchanged to the history list opened after a successful purchase.
     */
    private int mTag = 0;

    private ActivityExchangeInfoExitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExchangeInfoExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        setToolbarTitle("");
        initView();
        initClick();
    }

    private void initClick() {
        binding.vOkExchangeTv.setOnClickListener(v -> toConvertibleShop());
        binding.llAddress.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ExchangeAddressActivity.class);
            // Request code 1 is the code onActivityResult checks when reading the chosen address.
            startActivityForResult(intent, 1);
        });
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The screen expects the item under "itemList"; both getCountryList and the image and
            // title setup below read it without checking for null.
            mConvertibleShopListEntity = (ConvertibleShopListEntity) bundle.getSerializable("itemList");
            mTag = bundle.getInt("tag", 0);
        }
        mExchangeInfoExitPresenter = new ExchangeInfoExitPresenter(this);
        sps = getSharedPreferences("save", MODE_PRIVATE);
        host = sps.getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");

        // This call must come after the presenter and the host and token are set above, because it
        // uses all three.
        getCountryList();
        ShopUtils.addTextChange(binding.etName);
        ShopUtils.addTextChange(binding.etPhone);
        ShopUtils.addTextChange(binding.etAddress);
        ShopUtils.addTextChange(binding.etCity);
        ShopUtils.addTextChange(binding.etZipCode);

        // Only the first image is shown, with the default icon as placeholder and error image. An
        // empty list shows the icon directly.
        if (mConvertibleShopListEntity.getImgList().size() > 0) {
            Glide.with(this).load(mConvertibleShopListEntity.getImgList().get(0).getImg()).placeholder(R.drawable.morenicon).error(R.drawable.morenicon).into(binding.picture);
        } else {
            binding.picture.setImageResource(R.drawable.morenicon);
        }
        binding.title.setText(mConvertibleShopListEntity.getTitle());
        binding.vConvertibleIntegralTv.setText(String.valueOf(mConvertibleShopListEntity.getCoin()));
        // The quantity is fixed at one, which matches the submitted payPrice being the single
        // item's coin price.
        binding.vNumTv.setText("x1");
    }

    private void getCountryList() {
        mExchangeInfoExitPresenter.getCountryList(host, mConvertibleShopListEntity.getId(), mToken);
    }
    @Override
    public void getCountryList(CountryListEntity countryList) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        // A null country leaves mCountryListEntity null, which later makes toConvertibleShop stop
        // with the same toast.
        if (countryList != null) {
            mCountryListEntity = countryList;
            binding.tvCountry.setText(mCountryListEntity.getChname());
        } else {
            Utils.showToast(this, getString(R.string.fragment_me_new_text_591));
        }
    }

    @Override
    public void getConvertibleShop(ConvertibleShopEntity mConvertibleShopEntity) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        // The server's data string is shown as a toast in both branches. Only code 0 navigates
        // away.
        if (mConvertibleShopEntity.getCode()==0) {
            Utils.showToast(this, mConvertibleShopEntity.getData());
            Intent intent = new Intent();
            intent.setClass(this, ExchangeShopHisListActivity.class);
            intent.putExtra("tag", mTag);
            // CLEAR_TOP removes any activities above an existing history screen, so it is reused
            // instead of being stacked again. finish then closes this form.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Utils.showToast(this, mConvertibleShopEntity.getData());
        }
    }

    @Override
    public void fail(String msg) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        Utils.showToast(this, msg);
    }

    @Override
    public void getConvertibleInfoExit(List<AddressBean> mList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result under request code 1 that carries an intent and
        // a "bean" is applied.
        if (requestCode == 1 && data != null) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
            if (bean != null) {
                mAddressId = bean.id;
                // The type changes to 1 only when a bean was actually returned. Cancelling the
                // picker leaves the manual values in place.
                mAddressType = 1;
                binding.etName.setText(bean.recipients);
                binding.etPhone.setText(bean.mobile);
                binding.etAddress.setText(bean.address);
                binding.etCity.setText(bean.city);
                binding.etZipCode.setText(bean.zipCode);
            }
        }
    }

    /**
     * Checks the fields in the order name, phone, street address, zip code, city, then country.
     * The first empty one shows its toast and stops the submission. Fields are trimmed first, so
     * input made only of spaces counts as empty.
     */
    private void toConvertibleShop() {
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, "\u8bf7\u8f93\u2f0a\u6536\u8d27\u2f08\u59d3\u540d");
            return;
        }
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // Only emptiness is checked here; no format check follows.
            Utils.showToast(this, "请填写06或07开头的十位法国手机号");
            return;
        }
        String address = binding.etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Utils.showToast(this, "\u8bf7\u8f93\u2f0a\u6536\u8d27\u4eba\u95e8\u724c\u53f7\u52a0\u8857\u9053\u540d\u79f0");
            return;
        }
        String zipCode = binding.etZipCode.getText().toString().trim();
        if (TextUtils.isEmpty(zipCode)) {
            Utils.showToast(this, "请输入收货人邮编");
            return;
        }

        String city = binding.etCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            Utils.showToast(this, "收货人所在城市名");
            return;
        }
        // The country comes only from the earlier getCountryList response and cannot be typed in,
        // so a failed lookup blocks every submission.
        if (mCountryListEntity == null) {
            Utils.showToast(this, getString(R.string.fragment_me_new_text_591));
            return;
        }
        ConvertibleShopBuyEntity entity = new ConvertibleShopBuyEntity();
        entity.setAddress(address);
        entity.setAddressId(mAddressId);
        entity.setAddressType(mAddressType);
        entity.setCity(city);
        entity.setCountryId(mCountryListEntity.getCountryId());
        entity.setMobile(phone);
        // The price sent is the item's coin value, with the product id from the same entity.
        entity.setPayPrice(mConvertibleShopListEntity.getCoin());
        entity.setProductId(mConvertibleShopListEntity.getId());
        entity.setRecipients(name);
        entity.setZipCode(zipCode);

        // The progress view is shown just before the request; the success and fail callbacks both
        // hide it again.
        binding.pbProgress.vPrLayout.setVisibility(View.VISIBLE);
        mExchangeInfoExitPresenter.getConvertibleShop(host, entity, mToken);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and pairs with the country and purchase requests made
        // through the presenter.
        mExchangeInfoExitPresenter.cancelTag();
    }

}
