/*
 * Issues the network calls for the public test info screen through OkGo and reports the parsed
 * results to a PublicInfoUi: the address list for a test id, the country list for a test id, and
 * the confirmation of an exchange. Each request sends the token as Authorization and the current
 * language as Accept-Language. Each request also carries its own tag, so cancelTag can abort
 * whatever is still in flight. The three responses are read the same way: an empty body becomes a
 * fail message, a JSON envelope is read for its data or code field, and malformed JSON is only
 * logged.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.req.ConvertibleShopBuyEntity;
import com.torrolix.weidou.entity.res.CountryListEntity;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

class PublicInfoPresenter extends BasePresenterCml<PublicInfoUi> {

    public PublicInfoPresenter(PublicInfoUi ui) {
        super(ui);
    }

    //获取众测地址列表
    public void getConvertibleInfoExit(String host, String token, long testinId){
        OkGo.<String>get(host + "api/dg/address/searchTestin/" + testinId)
                .tag("public_info_dg_address_searchTestin_id")
                .headers("Authorization",token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty or null body is reported as a generic failure string. A non-empty body
                // without a "data" key produces no UI callback at all, and a JSONException is only
                // printed, so the UI also hears nothing in that case.
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    if (jsonObject.has("data")) {
                        String data1=jsonObject.optString("data");
                        // The "data" value is taken as a string and handed to Gson as a JSON array
                        // of AddressBean, so the UI receives the entries in array order.
                        ArrayList<AddressBean> list = new Gson().fromJson(data1,new TypeToken<List<AddressBean>>(){}.getType());
                        ui.getConvertibleInfoExit(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
               // HTTP or transport errors reach the UI as the response's message text.
               ui.fail(response.message());
            }
        });
    }

    //获取说明国家列表
    public void getCountryList(String host, long testinId, String token){
        OkGo.<String>get(host + "api/testin/countryByTestin/" + testinId)
                .tag("public_info_testin_countryByTestin_id")
                .headers("Authorization",token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    if (jsonObject.has("data")) {
                        String data1=jsonObject.optString("data");
                        // Same envelope handling as the address list, with the data array decoded
                        // into CountryListEntity items.
                        List<CountryListEntity> list = new Gson().fromJson(data1,new TypeToken<List<CountryListEntity>>(){}.getType());
                        ui.getCountryList(list);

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

    //确认兑换
    public void getConvertibleShop(String host, ConvertibleShopBuyEntity convertibleShopBuyEntity, String token){
        // The entity is serialized to JSON by Gson and posted as the raw request body with content
        // type application/json.
        OkGo.<String>post(host + "api/testin/confirm")
                .tag("public_info_testin_confirm")
                .headers("Authorization",token)
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .upRequestBody(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(convertibleShopBuyEntity)))
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // The outcome is taken from "code": 0 means success and any other value means
                    // failure. In both cases the "data" field is passed along as the message text,
                    // and a body without "code" produces no callback.
                    if (jsonObject.has("code")) {
                        int code=jsonObject.optInt("code");
                        String message=jsonObject.optString("data");
                        if (code == 0) {
                            ui.getConvertibleShop(true,message);
                        }else {
                            ui.getConvertibleShop(false,message);
                        }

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
     * These tag strings must stay identical to the ones set on each request above, otherwise the
     * matching call can no longer be cancelled.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag("public_info_dg_address_searchTestin_id");
        OkGo.getInstance().cancelTag("public_info_testin_countryByTestin_id");
        OkGo.getInstance().cancelTag("public_info_testin_confirm");
    }
}
