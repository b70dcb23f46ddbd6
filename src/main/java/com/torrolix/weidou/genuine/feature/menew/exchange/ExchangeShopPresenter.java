/*
 * Issues the exchange-shop requests for an ExchangeShopUi: the product list by page, carousel
 * pictures for a board, one product's details, an agreement rule, and how many of a product the
 * user may exchange. Each method builds a URL from the given base, sends a GET with a language
 * header through OkGo under its own tag, and reports parsed results through the matching ui
 * callback. Empty bodies and network errors go to ui.fail. cancelTag drops all five tags together,
 * so a screen can stop every pending request from this presenter at once.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：换购商城界面逻辑代理类
 */
public class ExchangeShopPresenter extends BasePresenterCml<ExchangeShopUi> {

    public ExchangeShopPresenter(ExchangeShopUi ui) {
        super(ui);
    }

    /**
     * 获取换购商城列表
     *
     * @param pageNum
     */
    public void getConvertibleShopList(String host, int pageNum, String countryCode) {
        // The path is appended directly; page 0 gives host + "api/exchange/product?pageNum=0".
        final String url = host + "api/exchange/product?pageNum=" + pageNum;
        OkGo.<String>get(url).tag("exchange_shop_product_pageNum").headers("countryCode", countryCode).headers("Accept-Language", LanguageUtil.getLanguageType()).headers("isHlj", "1").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing "data" produces no callback, and a JSONException is only printed.
                    if (jsonObject.has("data")) {
                        final ArrayList<ConvertibleShopListEntity> convertibleShopListEntities = new Gson().fromJson(jsonObject.optString("data").toString(), new TypeToken<List<ConvertibleShopListEntity>>() {
                        }.getType());
                        ui.getConvertibleShopList(convertibleShopListEntities);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * 获取换购商城列表图片
     */
    void getConvertibleShopListPicture(String host, int boardId, String countryCode) {
        final String url = host + "api/v2/info/carousel/" + boardId;
        OkGo.<String>get(url).tag("exchange_shop_v2_info_carousel_boardId").headers("countryCode", countryCode).headers("Accept-Language", LanguageUtil.getLanguageType()).headers("isHlj", "1").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                final ArrayList<InfoCarouselBean> infoCarouselBeans;
                // Malformed JSON is caught here and reported with the generic failure message
                // rather than escaping the callback.
                try {
                    infoCarouselBeans = new Gson().fromJson(body, new TypeToken<List<InfoCarouselBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                ui.getConvertibleShopListPicture(infoCarouselBeans);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * 获取换购商品详情
     *
     * @param id
     */
    public void getConvertibleShopList(String host, int id) {
        final String url = host + "api/exchange/product/" + id;
        OkGo.<String>get(url).tag("exchange_shop_exchange_product_id").headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("data")) {
                        // Here "data" is parsed as one object rather than as an array.
                        final ConvertibleShopListEntity convertibleShopListEntity = new Gson().fromJson(jsonObject.optString("data"), ConvertibleShopListEntity.class);
                        ui.getConvertibleShopDetail(convertibleShopListEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * 获取一条协议规则详情
     *
     * @param type
     */
    public void getExchangeRule(String url, int type) {
        final String urlRule = url + "api/agreement/getOneAgreement?type=" + type;
        OkGo.<String>get(urlRule).tag("exchange_shop_agreement_getOneAgreement_type").headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing "data" ends with no callback, while a null parse result is
                    // reported as failure.
                    if (!jsonObject.has("data")) {
                        return;
                    }
                    final ExchangeRule exchangeRule = new Gson().fromJson(jsonObject.optString("data").toString(), ExchangeRule.class);
                    if (exchangeRule == null) {
                        ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                        return;
                    }
                    ui.getExchangeRule(exchangeRule);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }


    /**
     * 判断当前可兑换几个
     *
     * @param goodsID
     */
    public void getAbleExchange(String url, int goodsID, String token) {
        final String urlAble = url + "api/exchange/verify/" + goodsID;
        OkGo.<String>get(urlAble).tag("exchange_shop_exchange_verify_id").headers("Authorization", token).headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // This is false both when "code" is absent and when it is anything but 0; a
                    // body of {"code":0,"data":"3"} gives true and "3".
                    boolean isCode0 = jsonObject.has("code") && jsonObject.optInt("code") == 0;
                    // Without "data" there is no callback, even when code is 0.
                    if (jsonObject.has("data")) {
                        final String code = jsonObject.optString("data").toString();
                        ui.getAbleExchange(isCode0, code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * This covers every tag this presenter sets, so a new request or tag must also be added here
     * to be cancelled.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag("exchange_shop_product_pageNum");
        OkGo.getInstance().cancelTag("exchange_shop_v2_info_carousel_boardId");
        OkGo.getInstance().cancelTag("exchange_shop_exchange_product_id");
        OkGo.getInstance().cancelTag("exchange_shop_agreement_getOneAgreement_type");
        OkGo.getInstance().cancelTag("exchange_shop_exchange_verify_id");
    }
}
