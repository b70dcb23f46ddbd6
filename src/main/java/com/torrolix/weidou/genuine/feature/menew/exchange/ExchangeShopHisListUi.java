/*
 * Callback contract for the history presenter: each parsed page arrives through
 * getConvertibleShopList, and errors arrive through fail inherited from BaseUI.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.ConvertibleShopHisListEntity;

import java.util.List;

/**
 * 功能描述：换购商城兑换历史列表界面逻辑接口类
 */
public interface ExchangeShopHisListUi extends BaseUI {

    void getConvertibleShopList(List<ConvertibleShopHisListEntity> shopList);
}
