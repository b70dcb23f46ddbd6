/*
 * Collects a recipient's delivery details for one public-test item and submits them through
 * PublicInfoPresenter, which reports back through the PublicInfoUi callbacks implemented here. On
 * creation it reads the item from the launching intent's "bean" extra, the host from the "save"
 * preferences and a token, then asks the presenter for the country list, which selects the first
 * country by default. Picking a saved address opens PublicTestAdressList with request code 1 and
 * copies the returned AddressBean into the form. Tapping the confirm view checks the fields in
 * order and sends a ConvertibleShopBuyEntity. A successful submit posts
 * PublicTestChildRefreshEvent on the bus and closes the screen.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityPublicInfoBinding;
import com.torrolix.weidou.entity.req.ConvertibleShopBuyEntity;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.module.TestListMyTestModule;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicTestChildRefreshEvent;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.shop.ShopUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 交换信息资料页面
 */
public class PublicTestAddressInfoActivity extends BaseActivity implements PublicInfoUi {

    private static final String TAG = "ExchangeInfoExitActivity";
    private ActivityPublicInfoBinding binding;
    private PublicInfoPresenter mPresenter;
    private String host;
    private String mToken;
    private List<CountryListEntity> mCountryListEntity;
    /**
     * Id of the saved address picked from the list; stays 0 while the form is typed by hand.
     */
    private long mAddressId = 0;
    /**
     * 0 until a saved address is chosen in onActivityResult, then 1; sent as the request's address
     * type.
     */
    private int mAddressType = 0;
    /**
     * Country sent with the order; 0 until the country list arrives or the picker selects one.
     */
    private int mCountryID = 0;
    /**
     * Test item shown at the top, whose testin id is used for both the country request and the
     * order; read from the "bean" intent extra.
     */
    private TestListMyTestModule mConvertibleShopListEntity;
    /**
     * Id handed on to the address list screen.
     */
    private long testinId;

    /**
     * Puts the id under the "id" extra, which initView reads together with a "bean" extra.
     */
    public static Intent getCallingIntent(Context context, long id) {
        Intent in = new Intent(context, PublicTestAddressInfoActivity.class);
        in.putExtra("id", id);
        return in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPublicInfoBinding.inflate(getLayoutInflater());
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

    private void initView() {
        // Both extras are read only when "id" is present; otherwise testinId stays 0 and the item
        // stays null.
        if (getIntent().hasExtra("id")) {
            testinId = getIntent().getExtras().getLong("id");
            mConvertibleShopListEntity = (TestListMyTestModule) getIntent().getSerializableExtra("bean");
        }
        mPresenter = new PublicInfoPresenter(this);
        SharedPreferences sps = this.getSharedPreferences("save", MODE_PRIVATE);
        host = sps.getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        // Needs the item, host and token loaded just above; does nothing when the item is null.
        getCountryList();
        ShopUtils.addTextChange(binding.etName);
        ShopUtils.addTextChange(binding.etPhone);
        ShopUtils.addTextChange(binding.etAddress);
        ShopUtils.addTextChange(binding.etCity);
        ShopUtils.addTextChange(binding.etZipCode);
        // Without an item only the default picture is set, and title and price keep their layout
        // values.
        if (mConvertibleShopListEntity != null) {
            if (mConvertibleShopListEntity.getImg() != null) {
                Glide.with(this)
                        .load(mConvertibleShopListEntity.getImg())
                        .placeholder(R.drawable.morenicon)
                        .error(R.drawable.morenicon)
                        .into(binding.picture);
            } else {
                binding.picture.setImageResource(R.drawable.morenicon);
            }
            binding.title.setText(mConvertibleShopListEntity.getTitle());
            binding.vConvertibleIntegralTv.setText(String.valueOf(mConvertibleShopListEntity.getPrice()));
        } else {
            binding.picture.setImageResource(R.drawable.morenicon);
        }
        binding.vNumTv.setText("");
    }

    /**
     * Requests countries for this test item; the answer arrives in getCountryList(List) or in
     * fail.
     */
    private void getCountryList() {
        if (mConvertibleShopListEntity != null) {
            mPresenter.getCountryList(host, mConvertibleShopListEntity.getTestinId(), mToken);
        }
    }

    @Override
    public void getCountryList(List<CountryListEntity> entity) {
        // Hides the progress overlay first, so it clears on both the empty path and the filled
        // path. An empty or null list shows a toast and mCountryID keeps 0. Otherwise the first
        // country is shown and selected; for example, a list [A with id 5, B with id 9] shows A
        // and sets 5.
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        if (entity == null || entity.isEmpty()) {
            Utils.showToast(this, getResources().getString(R.string.fragment_me_new_text_591));
            return;
        }
        mCountryListEntity = entity;
        binding.tvCountry.setText(mCountryListEntity.get(0).getChname());
        mCountryID = mCountryListEntity.get(0).getCountryId();
    }

    /**
     * 初始化国籍
     */
    private void initOptionPicker() {
        // Builds the display names in the same order as mCountryListEntity, so the picker's
        // first-column index options1 maps straight back to the entity list.
        List<String> cateListCopy = new ArrayList<>();
        for (CountryListEntity str : mCountryListEntity) {
            cateListCopy.add(str.getChname());
        }
        // The picker always opens on the first row because of setSelectOptions(0), not on the
        // country chosen before. Confirming writes both the shown name and mCountryID.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            binding.tvCountry.setText(mCountryListEntity.get(options1).getChname());
            mCountryID = mCountryListEntity.get(options1).getCountryId();
        })
                .setTitleText("")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#ececec"))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(Color.parseColor("#3e3e3e"))
                .setTextColorCenter(Color.parseColor("#3e3e3e"))
                .setCancelColor(Color.parseColor("#3e3e3e"))
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.edit_save))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvOptions.setPicker(cateListCopy);//一级选择器
        pvOptions.show();
    }

    /**
     * Result of the order submit. On success the server message is shown,
     * PublicTestChildRefreshEvent tells bus listeners to reload, and the screen closes. On failure
     * the screen also closes, but the event is not posted.
     */
    public void getConvertibleShop(boolean isSuccess, String msg) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        if (isSuccess) {
            Utils.showToast(this, msg);
            BusProvider.get().post(new PublicTestChildRefreshEvent());
            finish();
        } else {
            Utils.showToast(this, "");
            finish();
        }
    }

    /**
     * Hides the progress overlay and shows the message, but keeps the screen open so the form can
     * be sent again.
     */
    public void fail(String msg) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        Utils.showToast(this, msg);
    }

    public void getConvertibleInfoExit(List<AddressBean> mExchangeAddressBean) {
        //不执行
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address list started from llAddress. A result with no data or
        // no "bean" extra leaves the form unchanged.
        if (requestCode == 1 && data != null) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("bean");
            if (addressBean != null) {
                mAddressId = addressBean.id;
                // Marks the order as using a saved address, so the request carries its id and type
                // 1 instead of 0 and 0. Fields can still be edited afterwards, and the id and type
                // stay those of the chosen address.
                mAddressType = 1;
                binding.etName.setText(addressBean.recipients);
                binding.etPhone.setText(addressBean.mobile);
                binding.etAddress.setText(addressBean.address);
                binding.etCity.setText(addressBean.city);
                binding.etZipCode.setText(addressBean.zipCode);
            }
        }
    }

    private void initClick() {
        binding.vOkExchangeTv.setOnClickListener(v -> toConvertibleShop());

        binding.llAddress.setOnClickListener(v -> {
            // The test id lets the list load addresses for this item; request code 1 ties the
            // result back to onActivityResult.
            Intent intent = new Intent(getApplicationContext(), PublicTestAdressList.class);
            intent.putExtra("id", testinId);
            startActivityForResult(intent, 1);
        });
        binding.llCountry.setOnClickListener(v -> {
            // The picker needs the list loaded by getCountryList. Until then, or if that list came
            // back empty, only a toast is shown.
            if (mCountryListEntity == null || mCountryListEntity.size() <= 0) {
                ToastUtils.showShort(this, getResources().getString(R.string.fragment_me_new_text_592));
                return;
            }
            initOptionPicker();
        });
    }

    private void toConvertibleShop() {
        // Fields are checked in the order name, phone, address, zip code, city. The first one that
        // is empty after trimming shows its own toast and stops the method, so no request is sent.
        // Only emptiness is checked.
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, "请输⼊收货⼈姓名");
            return;
        }
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(this, "请填写06或07开头的十位法国手机号");
            return;
        }
        String address = binding.etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Utils.showToast(this, "请输⼊收货人门牌号加街道名称");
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


        // mAddressId and mAddressType are 0 unless a saved address was picked. mCountryID is
        // either the first country or the picker's choice.
        ConvertibleShopBuyEntity req = new ConvertibleShopBuyEntity();
        req.setAddress(address);
        req.setAddressId(mAddressId);
        req.setAddressType(mAddressType);
        req.setCity(city);
        req.setCountryId(mCountryID);
        req.setMobile(phone);
        req.setTestinId(mConvertibleShopListEntity.getTestinId());
        req.setRecipients(name);
        req.setZipCode(zipCode);
        // The overlay is shown before the call and hidden again by getConvertibleShop or fail.
        binding.pbProgress.vPrLayout.setVisibility(View.VISIBLE);
        mPresenter.getConvertibleShop(host, req, mToken);
    }
}
