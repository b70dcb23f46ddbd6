/*
 * Fetches one page of the user's exchange history for an ExchangeShopHisListUi. The request
 * carries the token and language headers and is tagged so that the activity can cancel it in
 * onDestroy. A non-empty body with a "data" array is parsed by Gson into entities and handed to
 * getConvertibleShopList, while empty bodies and network errors go to fail.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.ConvertibleShopHisListEntity;
import com.torrolix.weidou.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：换购商城兑换历史列表界面逻辑代理类
 */
public class ExchangeShopHisListPresenter extends BasePresenterCml<ExchangeShopHisListUi> {

    public ExchangeShopHisListPresenter(ExchangeShopHisListUi ui) {
        super(ui);
    }

    /**
     * 查询兑换历史
     *
     * @param pageNum
     */
    public void getExchangeShopHisList(String host, int pageNum, String mToken) {
        // The path is appended directly, so host must already end with the separator; page 1 gives
        // host + "api/exchange/order?pageNum=1".
        final String url = host + "api/exchange/order?pageNum=" + pageNum;
        OkGo.<String>get(url).tag("exchange_shop_his_list_exchange_order_pageNum").headers("Authorization", mToken).headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                // An empty body counts as failure, which also makes the activity step a load-more
                // page back.
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A body without "data" produces no callback at all, and a JSON parse error is
                    // only printed, so the screen keeps its current state.
                    if (jsonObject.has("data")) {
                        final ArrayList<ConvertibleShopHisListEntity> convertibleShopHisListEntities = new Gson().fromJson(jsonObject.optString("data").toString(), new TypeToken<List<ConvertibleShopHisListEntity>>() {
                        }.getType());
                        ui.getConvertibleShopList(convertibleShopHisListEntities);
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
}
