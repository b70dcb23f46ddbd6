/*
 * Talks to the rabbit-game backend for the sign screen: each public method fires one asynchronous
 * OkGo HTTP request built from a base URL and an authorization token, then parses the reply and
 * hands the result to the SignNewUi held as ui by BasePresenterCml. Replies are read as a JSON
 * object with a "code" and a "data" field; "data" becomes a bean, a list or a plain message
 * depending on the endpoint. Every request carries a fixed tag, and cancel() cancels all seventeen
 * of those tags at once. A network error or empty body is reported through ui.fail, except for the
 * pilfer request, which shows a toast instead.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.bean.AlertBean;
import com.torrolix.weidou.bean.SignNewPilferListBean;
import com.torrolix.weidou.bean.SignNewSpecialBean;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignNewPresenter extends BasePresenterCml<SignNewUi> {
    private static final String TAG = "SignNewPresenter";
    /**
     * Used only by getRabbitPilfer's error path, to show a toast; every other method reports
     * through ui.
     */
    private Context mContext;

    /**
     * Package-private, so only code in this package can create the presenter; the ui reference is
     * stored by the base class and used by every callback below.
     */
    SignNewPresenter(SignNewUi ui, Context context) {
        super(ui);
        mContext = context;
    }

    /**
     * Each tag here matches the fixed tag set by exactly one request method, so this cancels any
     * request still in flight. Because tags are fixed strings, two calls to the same method share
     * one tag and are both cancelled.
     */
    public void cancel() {
        OkGo.getInstance().cancelTag("userDetail");
        OkGo.getInstance().cancelTag("userAlert");
        OkGo.getInstance().cancelTag("shake");
        OkGo.getInstance().cancelTag("shake_replenish_count");
        OkGo.getInstance().cancelTag("share_code_type");
        OkGo.getInstance().cancelTag("getSpecialRabbit_type");
        OkGo.getInstance().cancelTag("getShakeRabbitReplenish_advIds");
        OkGo.getInstance().cancelTag("pilferList");
        OkGo.getInstance().cancelTag("bestowList");
        OkGo.getInstance().cancelTag("doBestow_cardId_userId");
        OkGo.getInstance().cancelTag("pilfer_userId");
        OkGo.getInstance().cancelTag("doDefense");
        OkGo.getInstance().cancelTag("getDefense");
        OkGo.getInstance().cancelTag("doLottery");
        OkGo.getInstance().cancelTag("doHarvest");
        OkGo.getInstance().cancelTag("compound");
        OkGo.getInstance().cancelTag("addEmail_email");
    }

    //api/rabbit/userDetail
    public void getUserDetailStatues(String advUrl, String authorization) {
        // The path is appended with no leading slash, so advUrl must end with "/" for a valid URL.
        // The "isHlj" header is sent only by this request and the three after it.
        GetRequest<String> userDetailStatues = OkGo.<String>get(advUrl + "api/rabbit/userDetail")
                .tag("userDetail")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1");
        // execute() returns at once; the result comes back later through onSuccess or onError.
        userDetailStatues.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // An empty body counts as a network failure and ends here, before any JSON
                // parsing.
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======= " + json);
                    // If the reply has no "data" key, no UI callback is made at all and the screen
                    // gets neither a bean nor a failure.
                    if (jsonObject.has("data")) {
                        // optString turns a nested JSON object back into its text form, which Gson
                        // then maps onto the bean; a Gson parse error is not a JSONException, so
                        // the catch below does not handle it.
                        SignNewUserCoupletBean bean = new Gson().fromJson(jsonObject.optString("data"), SignNewUserCoupletBean.class);
                        ui.onUserDetailStatues(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "onSuccess: =====" + e.toString());
                    // When the body is not valid JSON, the UI still receives an empty bean instead
                    // of nothing, so it can render a default state.
                    SignNewUserCoupletBean bean = new SignNewUserCoupletBean();
                    ui.onUserDetailStatues(bean);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs the base callback's own handling before the UI is told about
                // the failure.
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //api/rabbit/userAlert
    public void getUserAlert(String advUrl, String authorization) {
        GetRequest<String> userAlert = OkGo.<String>get(advUrl + "api/rabbit/userAlert")
                .tag("userAlert")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1");
        userAlert.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    // Only the presence of "code" is checked, not its value, so "data" is parsed
                    // as an alert even for a nonzero code. A missing "data" gives "" from
                    // optString, and Gson returns null for empty input, so the UI can receive
                    // null.
                    if (jsonObject.has("code")) {
                        AlertBean bean = new Gson().fromJson(jsonObject.optString("data"), AlertBean.class);
                        ui.onUserAlert(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //api/rabbit/shake
    public void getRabbitShake(String advUrl, String authorization) {
        GetRequest<String> rabbitShake = OkGo.<String>get(advUrl + "api/rabbit/shake")
                .tag("shake")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1");
        rabbitShake.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======= " + json);
                    if (jsonObject.has("code")) {
                        // optInt yields 0 when "code" is not a number, so a non-numeric code is
                        // handled like success. With code 0 "data" is a reward bean; otherwise
                        // "data" is treated as a message for ui.fail.
                        if (jsonObject.optInt("code") == 0) {
                            if (jsonObject.has("data")) {
                                SignNewSpecialBean bean = new Gson().fromJson(jsonObject.optString("data"), SignNewSpecialBean.class);
                                ui.onRabbitShake(bean);
                            }
                        } else {
                            // A nonzero code without a "data" field produces no UI callback.
                            if (jsonObject.has("data")) {
                                String message = jsonObject.optString("data");
                                ui.fail(message);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");

            }
        });
    }

    //api/rabbit/shake/replenish/[count]
    public void getRabbitShakeSupplement(String advUrl, String authorization, int count) {
        // The count goes straight into the path: a count of 3 requests
        // "api/rabbit/shake/replenish/3".
        GetRequest<String> rabbitShake = OkGo.<String>get(advUrl + "api/rabbit/shake/replenish/" + count)
                .tag("shake_replenish_count")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1");
        rabbitShake.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        // "code" is read as text and parsed by Gson: a reply code of 0 gives "0",
                        // which Gson reads as 0 and selects the success branch.
                        Integer code = new Gson().fromJson(jsonObject.optString("code"), Integer.class);
                        if (code == 0) {
                            // The success branch does not check for "data"; a missing field
                            // reaches the UI as "".
                            String data = jsonObject.optString("data");
                            ui.onRabbitShakeReplenish(data);

                        } else {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.optString("data");
                                // The failure branch has its own UI callback, unlike
                                // getRabbitShake, which routes its failure message through
                                // ui.fail.
                                ui.onRabbitShakeReplenishFail(data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //api/rabbit/share/[code]/[type]
    public void getRabbitShare(String advUrl, String authorization, String code, int type, String content) {
        // No "isHlj" header here. code and type are concatenated into the path unencoded, so code
        // must already be safe as a single URL segment.
        GetRequest<String> rabbitShare = OkGo.<String>get(advUrl + "api/rabbit/share/" + code + "/" + type)
                .tag("share_code_type")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        rabbitShare.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        // The "data" text goes to onRabbitShareFail whatever the reply code is,
                        // and the caller's content string is passed back untouched so the UI knows
                        // what was being shared.
                        ui.onRabbitShareFail(data, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //api/rabbit/getSpecialRabbit/[type]
    public void getRabbitSpecial(String advUrl, String authorization, int type) {
        // type becomes the last path segment, e.g. type 2 requests
        // "api/rabbit/getSpecialRabbit/2".
        GetRequest<String> rabbitSpecial = OkGo.<String>get(advUrl + "api/rabbit/getSpecialRabbit/" + type)
                .tag("getSpecialRabbit_type")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        rabbitSpecial.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        if (jsonObject.optInt("code") == 0) {
                            if (jsonObject.has("data")) {
                                SignNewSpecialBean bean = new Gson().fromJson(jsonObject.optString("data"), SignNewSpecialBean.class);
                                // onRabbitSpecial is overloaded: this call picks the bean version,
                                // and the failure branch below picks the String version, chosen by
                                // the static type of the argument.
                                ui.onRabbitSpecial(bean);
                            }
                        } else {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.optString("data");
                                // On a nonzero code, "data" is passed as text to the String
                                // overload, not to ui.fail.
                                ui.onRabbitSpecial(data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //api/rabbit/getShakeRabbitReplenish/[advIds]
    public void getRabbitReplenish(String advUrl, String authorization, String advIds) {
        // advIds is appended as given, with no encoding; it must already be a single path segment.
        GetRequest<String> rabbitReplenish = OkGo.<String>get(advUrl + "api/rabbit/getShakeRabbitReplenish/" + advIds)
                .tag("getShakeRabbitReplenish_advIds")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        rabbitReplenish.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        // Only code 0 with "data" reaches the UI; any other code is dropped
                        // silently.
                        if (jsonObject.optInt("code") == 0) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.optString("data");
                                ui.onRabbitReplenish(data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //api/rabbit/pilferList
    public void getRabbitPilferList(String advUrl, String authorization) {
        GetRequest<String> rabbitPilferList = OkGo.<String>get(advUrl + "api/rabbit/pilferList")
                .tag("pilferList")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        rabbitPilferList.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List element type at runtime,
                    // which Gson needs to build SignNewPilferListBean items instead of generic
                    // maps.
                    Type type = new TypeToken<List<SignNewPilferListBean>>() {
                    }.getType();
                    // There is no check for "code" or "data"; a missing "data" gives "", for which
                    // Gson returns null, so the UI may get a null list.
                    List<SignNewPilferListBean> lists = gson.fromJson(jsonObject.optString("data"), type);
                    ui.onRabbitPilferList(lists);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //    /api/rabbit/bestowList
    public void getRabbitBestowList(String advUrl, String authorization, String cardId) {
        // cardId is not sent with the request; it is only carried through to onRabbitBestowList so
        // the UI knows which card the list belongs to.
        GetRequest<String> rabbitBestowList = OkGo.<String>get(advUrl + "api/rabbit/bestowList")
                .tag("bestowList")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        rabbitBestowList.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    Gson gson = new Gson();
                    // Same list shape and parsing as getRabbitPilferList, including a possible
                    // null list when "data" is absent.
                    Type type = new TypeToken<List<SignNewPilferListBean>>() {
                    }.getType();
                    List<SignNewPilferListBean> lists = gson.fromJson(jsonObject.optString("data"), type);
                    ui.onRabbitBestowList(lists, cardId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }


    // /api/rabbit/doBestow/[cardId]/[userId]
    public void sendCard(String advUrl, String authorization, long cardId, long userId) {
        // Both ids are sent as path segments of a GET: cardId 12 and userId 34 request
        // "api/rabbit/doBestow/12/34".
        GetRequest<String> sendCard = OkGo.<String>get(advUrl + "api/rabbit/doBestow/" + cardId + "/" + userId)
                .tag("doBestow_cardId_userId")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        sendCard.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        // Both code and data go to the UI unfiltered, so success and failure are
                        // told apart in onRabbitBestow, not here.
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.onRabbitBestow(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //    /api/rabbit/pilfer/[userId]
    public void getRabbitPilfer(String advUrl, String authorization, Long userId) {
        // userId is boxed, so string concatenation turns a null id into the path segment "null"
        // instead of throwing.
        GetRequest<String> rabbitPilfer = OkGo.<String>get(advUrl + "api/rabbit/pilfer/" + userId)
                .tag("pilfer_userId")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        rabbitPilfer.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    // This request uses its own failure text in place of the shared network
                    // message used elsewhere.
                    ui.fail("内卷失败，网络错误了！再试一试吧！");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        // Same split as getRabbitShake: code 0 parses "data" into a bean for the
                        // success callback, and any other code passes "data" as text to the
                        // failure callback.
                        if (jsonObject.optInt("code") == 0) {
                            if (jsonObject.has("data")) {
                                SignNewSpecialBean bean = new Gson().fromJson(jsonObject.optString("data"), SignNewSpecialBean.class);
                                ui.onRabbitPilferSuccess(bean);
                            }
                        } else {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.optString("data");
                                ui.onRabbitPilferFail(data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Reports through a toast on mContext, not through ui.fail, so the UI gets no
                // failure callback for this request.
                ToastUtils.showToastWithLong(mContext, "内卷失败，网络错误了！再试一试吧！");
            }
        });
    }

    //    /api/rabbit/doDefense
    public void doDefense(String advUrl, String authorization) {
        // Same envelope handling as sendCard: when "code" is present, the UI gets the raw code and
        // "data" text and decides the outcome itself.
        GetRequest<String> defense = OkGo.<String>get(advUrl + "api/rabbit/doDefense")
                .tag("doDefense")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        defense.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        // optInt gives 0 when "code" is not numeric, and optString gives "" when
                        // "data" is missing, so the UI always receives non-null values here.
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.doDefense(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

    //  /api/rabbit/getDefense
    public void getDefense(String advUrl, String authorization) {
        // Reads the defense state; the reply is forwarded as code plus "data" text exactly like
        // doDefense.
        GetRequest<String> getDefense = OkGo.<String>get(advUrl + "api/rabbit/getDefense")
                .tag("getDefense")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        getDefense.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.getDefense(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");

            }
        });
    }

    // /api/rabbit/doLottery
    public void doLottery(String advUrl, String authorization) {
        // Forwards code and "data" text to ui.doLottery; a body without "code" produces no
        // callback.
        GetRequest<String> doLottery = OkGo.<String>get(advUrl + "api/rabbit/doLottery")
                .tag("doLottery")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        doLottery.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.doLottery(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");

            }
        });
    }

    // /api/rabbit/doHarvest
    public void doHarvest(String advUrl, String authorization) {
        // Same pattern as doLottery, delivered to ui.doHarvest.
        GetRequest<String> doHarvest = OkGo.<String>get(advUrl + "api/rabbit/doHarvest")
                .tag("doHarvest")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        doHarvest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.doHarvest(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");

            }
        });
    }

    //  /api/rabbit/compound
    public void compound(String advUrl, String authorization) {
        // Same pattern again, delivered to ui.compound; nothing else is sent besides the two
        // headers.
        GetRequest<String> compound = OkGo.<String>get(advUrl + "api/rabbit/compound")
                .tag("compound")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        compound.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.compound(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");

            }
        });
    }

    //    /api/rabbit/addEmail/[email]
    public void addEmail(String advUrl, String authorization, String email) {
        PostRequest<String> addEmail = OkGo.<String>post(advUrl + "api/rabbit/addEmail/" + Uri.encode(email, "@"))
                .tag("addEmail_email")
                .headers("Authorization", authorization)
                .headers("Accept-Language", LanguageUtil.getLanguageType());
        addEmail.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (TextUtils.isEmpty(json)) {
                    ui.fail("网络不好，请稍后再试。");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Log.i(TAG, "onSuccess: ======== " + json);
                    if (jsonObject.has("code")) {
                        // The UI gets the raw code and "data" text, so it decides whether the
                        // address was accepted.
                        int code = jsonObject.optInt("code");
                        String data = jsonObject.optString("data");
                        ui.addEmail(code, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail("网络不好，请稍后再试。");
            }
        });
    }

}
