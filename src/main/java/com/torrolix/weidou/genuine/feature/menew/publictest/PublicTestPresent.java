/*
 * Fetches public-test data over HTTP with OkGo and hands each parsed result to the PublicTestUi
 * given to the constructor. Each request method builds one GET by appending a path and an id to
 * the host string, tags it, adds headers and runs it asynchronously. Nothing is returned: results
 * arrive only through ui callbacks. Success bodies are parsed with Gson, in four of the five
 * methods after org.json pulls a "data" member out of the JSON envelope. An empty body or an HTTP
 * error goes to ui.fail. The methods share no state besides ui, so they can be called in any
 * order.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.entity.res.PublicTestLoginDetailsEntity;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PublicTestPresent
        extends BasePresenterCml<PublicTestUi> {


    /**
     * Hands the view to the base presenter; every callback below reports through its ui member.
     */
    public PublicTestPresent(PublicTestUi ui) {
        super(ui);
    }

    void getConvertibleShopListPicture(String address, int bordId, String countryCode) {

        GetRequest<String> request = OkGo.get(address + "api/v2/info/carousel/" + bordId);
        // The country code, a fixed isHlj value of 1 and the current app language go out as
        // headers. The tag lets OkGo cancel this request by that name.
        final GetRequest<String> apply = request
                .tag("public_test_v2_info_carousel_boardId")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .headers(HttpHeaders.HEAD_KEY_ACCEPT_LANGUAGE, LanguageUtil.getLanguageType());
        apply.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // TextUtils.isEmpty also covers a null body. Either case shows the generic
                // localized error text, the same text every method here uses for a bad body.
                if (TextUtils.isEmpty(response.body())) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                Gson gson = new Gson();
                ArrayList<InfoCarouselBean> InfoCarouselBean;
                // This body must be a bare JSON array, not wrapped in "data" like the other
                // endpoints. A body of another shape is reported through fail.
                try {
                    InfoCarouselBean = gson.fromJson(response.body(),
                            new TypeToken<List<InfoCarouselBean>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                // Any valid JSON array reaches the UI as a list, so a body of "[]" delivers an
                // empty ArrayList rather than a failure.
                ui.getPublicTestMain(InfoCarouselBean);
            }

            @Override
            public void onError(Response<String> response) {
                // Keeps the base callback's handling, then passes the response message to the UI.
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * Fetches one agreement whose type is publicTestFlag, sent as a query parameter. For example,
     * flag 4 gives api/agreement/getOneAgreement?type=4. Unlike the other requests, it sends no
     * headers.
     */
    public void getExchangeRule(String host, int publicTestFlag) {
        GetRequest<String> request = OkGo.
                get(host + "api/agreement/getOneAgreement?type=" + publicTestFlag);
         request
                .tag("public_test_agreement_getOneAgreement_type")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body())) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());
                            ExchangeRule ExchangeRule = null;
                            // Only a body with a "data" member produces a callback. Without one,
                            // or when the body is not a JSON object, the UI gets nothing and the
                            // parse error is only printed.
                            if (object.has("data")) {
                                Gson gson = new Gson();
                                // optString returns the data member as text, which Gson then
                                // parses into the rule. A data value of JSON null becomes the text
                                // null, which Gson reads as a null rule, and that case is reported
                                // through fail.
                                ExchangeRule = gson.fromJson(object.optString("data").toString(), ExchangeRule.class);
                                if (ExchangeRule == null) {
                                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                                    return;
                                }
                                ui.getPublicTestRule(ExchangeRule);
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
     * Requests the details for id bid without login, sending the same country, flag and language
     * headers as the carousel request.
     */
    public void getNoLoginPublicTestDetails(String host, String countryCode, String bid) {

        GetRequest<String> request = OkGo.get(host + "api/testin/detail/" + bid);
        GetRequest<String> apply = request
                .tag("public_test_testin_detail_id")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .headers(HttpHeaders.HEAD_KEY_ACCEPT_LANGUAGE, LanguageUtil.getLanguageType());
        apply
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body())) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }

                        try {
                            PublicTestNoLoginDetailsEntity publicTestDetailsEntity = null;
                            JSONObject object = new JSONObject(response.body());
                            // As with the rule request, a missing "data" member or a non-object
                            // body produces no UI callback.
                            if (object.has("data")) {
                                Gson gson = new Gson();
                                String data = object.optString("data");
                                publicTestDetailsEntity = gson.fromJson(data, PublicTestNoLoginDetailsEntity.class);
                                ui.getNoLoginPublicTestDetails(publicTestDetailsEntity);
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
     * Logged-in variant: it calls detailLogin and sends the token as the Authorization header in
     * place of the country and flag headers.
     */
    public void getLoginPublicTestDetails(String host, String token, String bid) {

        GetRequest<String> request = OkGo.get(host + "api/testin/detailLogin/" + bid);
        GetRequest<String> apply = request

                .tag("public_test_testin_detailLogin_id")
                .headers("Authorization", token)
                .headers(HttpHeaders.HEAD_KEY_ACCEPT_LANGUAGE, LanguageUtil.getLanguageType());
        apply
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body())) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }

                        try {
                            PublicTestLoginDetailsEntity publicTestDetailsEntity = null;
                            JSONObject object = new JSONObject(response.body());

                            if (object.has("data")) {
                                Gson gson = new Gson();
                                String data = object.optString("data");
                                publicTestDetailsEntity = gson.fromJson(data, PublicTestLoginDetailsEntity.class);
                                ui.getLoginPublicTestDetails(publicTestDetailsEntity);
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
     * Checks bid against the verify endpoint using the login token. The UI receives the status
     * code and the raw data text unparsed.
     */
    public void getPublicTestVerify(String host, String token, String bid ) {

        GetRequest<String> request = OkGo.get(host + "api/testin/verify/" + bid);
        GetRequest<String> apply = request
                .tag("public_test_testin_verify_id")
                .headers("Authorization", token)
                .headers(HttpHeaders.HEAD_KEY_ACCEPT_LANGUAGE, LanguageUtil.getLanguageType());

        apply
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body())) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {

                            JSONObject object = new JSONObject(response.body());

                            // When the body has no code member, -1 is passed on. For example,
                            // {"data":"x"} leads to getPublicTestVerify(-1, "x").
                            int code = -1;
                            if (object.has("code")) {
                                code = object.optInt("code");
                            }
                            // The callback fires only when data is present, so a body such as
                            // {"code":401} reaches the UI nowhere.
                            if (object.has("data")) {
                                String data = object.optString("data");
                                ui.getPublicTestVerify(code, data);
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
