/*
 * Sends the agreement, share-code and invite-code requests with OkGo and reports the results to a
 * UserProtocolUi. Every request sends the isHlj and Accept-Language headers. The two code requests
 * also send the token as Authorization. Each request carries its own tag so cancelTag can drop all
 * three together. Replies are parsed as JSON. An empty body or an error response reaches ui.fail,
 * a body that is not valid JSON is only logged, and a reply with the expected fields goes to
 * getUserRule or getCodeResult.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  用户协议、注册协议
 */

public class UserProtocolPresenter extends BasePresenterCml<UserProtocolUi> {
    public UserProtocolPresenter(UserProtocolUi userProtocolUi) {
        super(userProtocolUi);
    }

    /**
     * The id goes into the query string, so id 10 requests api/agreement/getOneAgreementById?id=10
     * on the given base URL.
     */
    public void getExchangeRule(String URL_STATIC, Long id) {
        GetRequest<String> request = OkGo.<String>get(URL_STATIC + "api/agreement/getOneAgreementById?id=" + id)
                .tag("user_protocol_agreement_getOneAgreementById")
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    // Only the "data" value is mapped. optString returns that nested object as
                    // JSON text for Gson. A reply without "data" calls no UI method.
                    if (json.has("data")) {
                        Gson gson = new Gson();
                        ExchangeRule rule = gson.fromJson(json.optString("data").toString(), ExchangeRule.class);
                        // Gson yields null when "data" holds JSON null, and that case is reported
                        // as a failure.
                        if (rule == null) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        ui.getUserRule(rule);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The library's default error handling runs first, then the response message becomes
            // the failure text.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    /**
     * Success needs "code" equal to 0 and a "data" field. For example, {"code":0,"data":true}
     * calls getCodeResult(true, code) with the code that was sent. {"code":1,"data":"expired"}
     * passes "expired" to fail. A reply with no "data" fails with an empty message.
     */
    public void getCodeResult(String URL_STATIC, String token, String code) {
        GetRequest<String> request = OkGo.<String>get(URL_STATIC + "api/couplet/verifyShareCode/" + code)
                .tag("user_protocol_couplet_verifyShareCode")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1");
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.has("code") && json.optInt("code") == 0 && json.has("data")) {
                        ui.getCodeResult(true, code);
                    } else {
                        ui.fail(json.optString("data"));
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
     * POST form of the code check. On success it reports the server's "data" string instead of the
     * submitted invite code.
     */
    public void getInviteCodeResult(String URL_STATIC, String token, String inviteCode) {
        PostRequest<String> request = OkGo.<String>post(URL_STATIC + "api/invite/exchange/" + inviteCode)
                .tag("user_protocol_invite_exchange_code")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1");
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (TextUtils.isEmpty(data)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.has("code") && json.optInt("code") == 0 && json.has("data")) {
                        ui.getCodeResult(true, json.optString("data"));
                    } else {
                        ui.fail(json.optString("data"));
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
     * Cancels every tag these methods set, whether or not a request is pending. The activity calls
     * this from onDestroy.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag("user_protocol_agreement_getOneAgreementById");         //  用户协议、注册协议
        OkGo.getInstance().cancelTag("user_protocol_couplet_verifyShareCode");
        OkGo.getInstance().cancelTag("user_protocol_invite_exchange_code");
    }
}
