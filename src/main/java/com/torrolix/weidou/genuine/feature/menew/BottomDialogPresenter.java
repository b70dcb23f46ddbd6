/*
 * Sends the phone-binding requests for the bottom dialog and passes the parsed results to the
 * BottomDialogUi given to the constructor, which hands it to the base class. Each method builds a
 * GET URL by appending a path to host, adds the Authorization token, Accept-Language and isHlj
 * headers, and runs the request asynchronously through OkGo. The body's JSON fields become the
 * callback arguments, while empty bodies and transport errors go to fail.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.VerifyUserIsBindMobileEntity;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomDialogPresenter extends BasePresenterCml<BottomDialogUi> {
    public BottomDialogPresenter(BottomDialogUi bottomDialogUi) {
        super(bottomDialogUi);
    }

    /**
     * Requests an SMS code for mobile, for example host plus
     * "api/binding/sendAuth/mobile/44-7700900123". Host is joined without a separator, so it must
     * end with a slash.
     */
    public void getMobileCode(String host, String token, String mobile) {
        // The tag names the request so that OkGo can cancel it by that tag.
        OkGo.<String>get(host + "api/binding/sendAuth/mobile/" + mobile)
                .tag("bottom_dialog_binding_sendAuth_mobile")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body is reported with a generic string resource instead of
                        // being parsed.
                        if (TextUtils.isEmpty(body)) {
                            ui.fail(TorroLixApplication.getContext()
                                    .getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // If there is no "code" key, or parsing fails below, the UI receives
                            // no callback at all.
                            if (jsonObject.has("code")) {
                                int resultCode = jsonObject.optInt("code");
                                // The "data" field is passed on as the message text.
                                String data = jsonObject.optString("data");
                                ui.mobileCode(resultCode, data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // HTTP or transport errors forward the response's message text to fail.
                        ui.fail(response.message());
                    }
                });
    }

    /**
     * Checks the code the user typed. Both values go into the path in the order mobileCode/mobile,
     * for example ".../123456/44-7700900123".
     */
    public void getMobileVerifyCode(String host, String token, String mobileCode, String mobile) {
        OkGo.<String>get(host + "api/binding/verifyCode/mobile/"
                + mobileCode + "/" + mobile)
                .tag("bottom_dialog_binding_verifyCode_mobile_code")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (TextUtils.isEmpty(body)) {
                            ui.fail(TorroLixApplication.getContext()
                                    .getString(R.string.fragment_me_new_text_74));
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.has("code")) {
                                // optInt returns 0 when "code" is present but not numeric, and the
                                // UI handles 0 as a successful bind.
                                int codeResult = jsonObject.optInt("code");
                                String message = jsonObject.optString("data");
                                ui.codeVerifyBinding(codeResult, message);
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
     * Fetches the binding info. When the body has a "data" key, its value is parsed with Gson into
     * VerifyUserIsBindMobileEntity and passed to verifyUserIsBindMobile.
     */
    public void getVerifyInfo(String host, String token) {
        OkGo.<String>get(host + "api/binding/info")
                .tag("bottom_dialog_binding_info")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (TextUtils.isEmpty(body)) {
                            ui.fail(TorroLixApplication.getContext()
                                    .getString(R.string.fragment_me_new_text_74));
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.has("data")) {
                                VerifyUserIsBindMobileEntity verifyUserIsBindMobileEntity =
                                        new Gson().fromJson(jsonObject.optString("data"), VerifyUserIsBindMobileEntity.class);
                                ui.verifyUserIsBindMobile(verifyUserIsBindMobileEntity);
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
