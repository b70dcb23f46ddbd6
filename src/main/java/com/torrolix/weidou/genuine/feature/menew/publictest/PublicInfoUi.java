/*
 * Declares the callbacks PublicInfoPresenter uses to hand back the address list, the country list
 * and the exchange result, while failures go through the inherited fail method.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.shop.AddressBean;

import java.util.List;

interface PublicInfoUi extends BaseUI {
    //获取众测地址列表
    void getConvertibleInfoExit(List<AddressBean> data);
    //获取说明国家列表
    void getCountryList(List<CountryListEntity> list);
    //是否兑换成功
    void getConvertibleShop(boolean isSuccess,String message);
}
