/*
 * Receives the parsed result of each ExchangeInfoExitPresenter request through one callback per
 * request; failures arrive through fail, which comes from BaseUI.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.ConvertibleShopEntity;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.shop.AddressBean;

import java.util.List;

public interface ExchangeInfoExitUi extends BaseUI {

    void getConvertibleInfoExit(List<AddressBean> mExchangeInfoList);

    void getCountryList(CountryListEntity countryListEntity);

    void getConvertibleShop(ConvertibleShopEntity convertibleShopRes);
}
