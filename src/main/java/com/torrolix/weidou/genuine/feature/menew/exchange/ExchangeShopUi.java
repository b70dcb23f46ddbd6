/*
 * Callbacks that ExchangeShopPresenter delivers results to: exchange eligibility, shop list, rule,
 * item detail and carousel pictures.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;

public interface ExchangeShopUi extends BaseUI{

    void getAbleExchange(boolean exchangeAble, String reason);

    void getConvertibleShopList(List<ConvertibleShopListEntity> exchangeShopList);

    /**
     * ExchangeShopRulesActivity renders rule.getInfo() as the HTML body of its page.
     */
    void getExchangeRule(ExchangeRule rule);

    void getConvertibleShopDetail(ConvertibleShopListEntity exchangeGoodsBean);

    void getConvertibleShopListPicture(ArrayList<InfoCarouselBean> carouselBeanArrayList);
}
