/*
 * Fetches exchange data from the server through OkGo, parses the JSON replies and passes the
 * results to an ExchangeInfoExitUi view. Each request joins the host base URL with a relative
 * path, sends the token as the Authorization header and the current language as Accept-Language.
 * Each request also carries its own tag, so cancelTag can abort any of the three calls still in
 * flight. Empty bodies and network errors both go to ui.fail. The two GET replies are unwrapped
 * from their "data" field, while the POST reply is parsed whole.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.req.ConvertibleShopBuyEntity;
import com.torrolix.weidou.entity.res.ConvertibleShopEntity;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeInfoExitPresenter extends BasePresenterCml<ExchangeInfoExitUi> {

    public ExchangeInfoExitPresenter(ExchangeInfoExitUi ui) {
        super(ui);
    }

    public void getConvertibleInfoExit(String host, String token) {
        GetRequest<String> register = OkGo
                .<String>get(host + "api/dg/address/searchExchange").tag("exchange_info_exit_bg_address_searchExchange").headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        ((GetRequest) register).execute(new StringCallback() {

            public void onSuccess(Response<String> response) {
                String body = response.body();
                // A null or empty body reports a localized generic error and skips parsing.
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // If the reply has no "data" key, neither success nor fail is called, so the
                    // view gets no callback at all.
                    if (jsonObject.has("data")) {
                        String optString = jsonObject.optString("data");
                        // The TypeToken keeps the generic element type, so Gson builds AddressBean
                        // elements rather than generic maps.
                        ArrayList<AddressBean> arrayList = new Gson().fromJson(optString, new TypeToken<List<AddressBean>>() {
                        }.getType());
                        ui.getConvertibleInfoExit(arrayList);
                    }
                } catch (JSONException e) {
                    // A malformed JSON body is only printed; the view is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport or HTTP errors pass the response's message text to the view.
                ui.fail(response.message());
            }
        });
    }

    /**
     * footId becomes the last path segment, for example 12 gives
     * ".../api/exchange/countryByUser/12".
     */
    public void getCountryList(String host, int footId, String token) {
        GetRequest<String> register = OkGo
                .<String>get(host + "api/exchange/countryByUser/" + footId).tag("exchange_info_exit_countryByUser_footId").headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        ((GetRequest) register).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("data")) {
                        String optString = jsonObject.optString("data");
                        // Here "data" holds a single object, not an array.
                        CountryListEntity convertibleShopEntity = new Gson().fromJson(optString, CountryListEntity.class);
                        ui.getCountryList(convertibleShopEntity);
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
     * Places an exchange order: the request entity is serialized by Gson and sent as the raw
     * application/json body.
     */
    public void getConvertibleShop(String host, ConvertibleShopBuyEntity convertibleShopBuyEntity, String token) {
        PostRequest<String> postRequest = OkGo
                .<String>post(host + "api/exchange/buy").tag("exchange_info_exit_buy");
        PostRequest<String> uRequestBody = postRequest
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .upRequestBody(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(convertibleShopBuyEntity)));
        uRequestBody.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                // Unlike the GET handlers, the whole body maps to ConvertibleShopEntity, with no
                // "data" unwrapping.
                ConvertibleShopEntity convertibleShopEntity = new Gson().fromJson(body, ConvertibleShopEntity.class);
                ui.getConvertibleShop(convertibleShopEntity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * These tag strings must stay identical to the ones set on the three requests, or cancelling
     * misses them.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag("exchange_info_exit_bg_address_searchExchange");
        OkGo.getInstance().cancelTag("exchange_info_exit_countryByUser_footId");
        OkGo.getInstance().cancelTag("exchange_info_exit_buy");
    }
}
