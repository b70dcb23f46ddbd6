/*
 * Drives the sign-in and couplet screen: each public method sends one HTTP request and hands the
 * parsed result, or an error string, to the SigninUi held in ui. The two sign calls go through
 * RetrofitTools and transform() with a DefaultSubscriber. The couplet calls use OkGo directly,
 * sending the caller's token as Authorization plus the current language, and tag each request so
 * it can be cancelled by that tag. On the OkGo paths an empty body is reported through ui.fail
 * with the same string resource. The methods share no state besides ui, so they can be called in
 * any order.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.bean.SignExtractBean;
import com.torrolix.weidou.bean.SignReceiverCoupon;
import com.torrolix.weidou.bean.SignSuccessBean;
import com.torrolix.weidou.bean.SignUserCoupletBean;
import com.torrolix.weidou.bean.SignYqmCodeBean;
import com.torrolix.weidou.common.DefaultSubscriber;
import com.torrolix.weidou.common.http.RetrofitTools;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SigninPresenter extends BasePresenterCml<SigninUi> {
    private static final String TAG = "SigninPresenter";

    /**
     * The given ui receives every success and failure callback issued by the requests below.
     */
    public SigninPresenter(SigninUi ui) {
        super(ui);
    }


    /**
     * Calls api/award/sign/details under host, maps the "data" member into SignBean for
     * onSignInfo, and routes errors to fail; nothing reaches the UI on the reLogin path.
     */
    public void getSignDetails(Context context, String host){
        transform(RetrofitTools.getInstance().getService(context,host).getCommon("api/award/sign/details")).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The details are under "data", as the other readers of this call take them.
                SignBean signBean= g.fromJson(jsonElement.getAsJsonObject().get("data"),SignBean.class);
                ui.onSignInfo(signBean);
            }

            @Override
            public void _onError(String ex) {
                ui.fail(ex);
            }

            @Override
            public void reLogin(String _e) {

            }
        });
    }

    /**
     * Calls api/award/sign and reports either onSignSuccess or fail with the server's message.
     */
    void sign(Context context, String host){
        transform(RetrofitTools.getInstance().getService(context,host).getCommon("api/award/sign")).subscribe(new DefaultSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement jsonElement) {
                // The whole response is mapped, not just "data", and this is done before the code
                // check so that a refusal can still show its msg; for example,
                // {"code":1,"msg":"x"} ends in fail("x"), while a body with no "code" key counts
                // as success.
                SignSuccessBean signSuccessBean = g.fromJson(jsonElement.toString(),SignSuccessBean.class);
                // A refused sign (code other than 0) is no success.
                if (jsonElement.getAsJsonObject().has("code") && jsonElement.getAsJsonObject().get("code").getAsInt() != 0) {
                    ui.fail(signSuccessBean.getMsg());
                    return;
                }
                ui.onSignSuccess(signSuccessBean);
            }

            @Override
            public void _onError(String ex) {
                ui.fail(ex);
            }

            @Override
            public void reLogin(String _e) {

            }
        });
    }

    /*获取用户春联状态*/
    public void getUserChunLianStaues(String host,String token){
         /*获取用户春联状态*/
        OkGo.<String>get(host+"api/couplet/userDetail").tag("couplet_userDetail").headers("Authorization",token)
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    // Runs on OkGo's callback; every exit either calls the UI once or, on a JSON
                    // failure or a missing "data", calls nothing.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body=response.body();
                        if (TextUtils.isEmpty(body)){
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            // The body is parsed first as a JSONObject only to find "data", and
                            // the text of that member is then handed to Gson for
                            // SignUserCoupletBean; a malformed body is printed and the screen gets
                            // no callback.
                            JSONObject jsonObject=new JSONObject(body);
                            Log.i(TAG, "onSuccess: ======= "+body);
                            if (jsonObject.has("data")){
                                SignUserCoupletBean signUserCoupletBean =
                                        new Gson().fromJson(jsonObject.optString("data"), SignUserCoupletBean.class);
                                ui.onChunLianStatues(signUserCoupletBean);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Reports OkGo's response message after the superclass handling has run.
                        ui.fail(response.message());
                    }
                });
     }


    /*获取砸蛋信息*/
    public void getPlayResult(String host,String token,int type,String eggType,String code){
        // An eggType of "0" picks the plain extract endpoint; any other eggType falls through to
        // the choice made by code below.
        if (eggType.equals("0")) {
                /*普通砸蛋*/
             OkGo.<String>get(host+"api/couplet/extract").tag("couplet_extract")
                     .headers("Authorization",token)
                     .headers("Accept-Language",LanguageUtil.getLanguageType())
                     .execute(new StringCallback() {
                         @Override
                         public void onSuccess(Response<String> response) {
                             String body=response.body();
                             if (TextUtils.isEmpty(body)){
                                 ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                                 return;
                             }
                              // The full body is mapped, so getCode and getData read the top-level
                              // fields; type, eggType and code are passed back to onPlay
                              // unchanged, so the UI can tell which of the three requests replied.
                              SignExtractBean extractBean =new Gson().fromJson(body,SignExtractBean.class);
                             Timber.tag("getPlayResult").i("getPlayResult =================%s", body);
                             ui.onPlay(extractBean.getCode(),extractBean.getData(),type, eggType, code);

                         }

                         @Override
                         public void onError(Response<String> response) {
                             super.onError(response);
                             ui.fail(response.message());
                         }
                     });
         }else{
            // A code of "0" means no share code was given and the brokenEgg endpoint is used; any
            // other value, e.g. "AB12", is appended to the path as
            // api/couplet/importShareCode/AB12.
            if (code.equals("0")) {
                /*金蛋和分享*/
                //金蛋: api/couplet/brokenEgg
                OkGo.<String>get(host+"api/couplet/brokenEgg").tag("couplet_brokenEgg")
                        .headers("Authorization",token)
                        .headers("Accept-Language",LanguageUtil.getLanguageType())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body=response.body();
                                if (TextUtils.isEmpty(body)){
                                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                                    return;
                                }
                                // Same handling as the plain extract branch: the whole body goes
                                // to SignExtractBean and then to onPlay.
                                SignExtractBean extractBean =new Gson().fromJson(body,SignExtractBean.class);
                                Timber.tag("getPlayResult").i("getPlayResult =================%s", body);
                                ui.onPlay(extractBean.getCode(),extractBean.getData(),type, eggType, code);

                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ui.fail(response.message());
                            }
                        });
            }else {
                 /*分享*/
                //分享: api/couplet/importShareCode/{shareCode}
                OkGo.<String>get(host+"api/couplet/importShareCode/"+code).tag("couplet_brokenEgg_code")
                        .headers("Authorization",token)
                        .headers("Accept-Language",LanguageUtil.getLanguageType())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body=response.body();
                                if (TextUtils.isEmpty(body)){
                                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                                    return;
                                }
                                // The share-code branch uses its own tag, couplet_brokenEgg_code,
                                // so it can be cancelled apart from the plain brokenEgg request.
                                SignExtractBean extractBean =new Gson().fromJson(body,SignExtractBean.class);
                                Timber.tag("getPlayResult").i("getPlayResult =================%s", body);
                                ui.onPlay(extractBean.getCode(),extractBean.getData(),type, eggType, code);

                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ui.fail(response.message());
                            }
                        });
            }
        }
    }

    /*获取领取优惠券*/
    public void getReceiverCoupon(String host,String token){
       // Calls api/couplet/convert to claim a coupon; the result reaches onReceiverCoupon with a
       // status string of "0" or "1".
       OkGo.<String>get(host+"api/couplet/convert").tag("couplet_convert")
                .headers("Authorization",token)
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body=response.body();
                        if (TextUtils.isEmpty(body)){
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject jsonObject=new JSONObject(body);
                            Timber.tag("SigninPresenter").i("onSuccess: ======== %s", body);
                            // A body without "code" produces no callback at all.
                            if (jsonObject.has("code")){
                                // "code" is read as text and converted by Gson, so both a numeric
                                // 0 and the string "0" come out as 0.
                                int code=new Gson().fromJson(jsonObject.optString("code"), Integer.class);
                                // Success sends the parsed coupon with status "0"; any other code
                                // sends null with status "1`; both branches need a "data" key, and
                                // without it nothing is called.
                                if (code==0) {
                                    if (jsonObject.has("data")){
                                        SignReceiverCoupon receiverCoupon=
                                                new Gson().fromJson(jsonObject.optString("data"), SignReceiverCoupon.class);
                                        ui.onReceiverCoupon(receiverCoupon,"0");
                                    }
                                }else {
                                    if (jsonObject.has("data")){
                                        ui.onReceiverCoupon(null,"1");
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
                        ui.fail(response.message());
                    }
                });

    }
    /*签到提醒*/
    public void getSignWarn(String host,String token){
          // Calls api/couplet/remind and passes the top-level code and data of the whole body to
          // onSignWarn.
          OkGo.<String>get(host+"api/couplet/remind").tag("couplet_remind")
                .headers("Authorization",token)
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body=response.body();
                        if (TextUtils.isEmpty(body)){
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        SignExtractBean extractBean =new Gson().fromJson(body,SignExtractBean.class);
                        Timber.tag("getSignWarn").i("getSignWarn =================%s", body);
                        ui.onSignWarn(extractBean.getCode(),extractBean.getData());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ui.fail(response.message());
                    }
                });

    }

    /*获取邀请码信息*/
    public void getYqmCode(String host,String token){
           // Calls api/couplet/shareCode and passes the image and url of the "data" member to
           // onCodeResult, in that order.
           OkGo.<String>get(host+"api/couplet/shareCode").tag("couplet_shareCode")
                .headers("Authorization",token)
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body=response.body();
                        if (TextUtils.isEmpty(body)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // When "data" is missing, optString yields an empty string, Gson
                            // returns null for it, and the null check below turns that into fail.
                            SignYqmCodeBean extractBean = new Gson().fromJson(jsonObject.optString("data"), SignYqmCodeBean.class);
                            if (extractBean == null) {
                                ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                                return;
                            }
                            Timber.tag("getSignWarn").i("getSignWarn =================%s", body);
                            // Img fills the first parameter of onCodeResult and url fills the
                            // second.
                            ui.onCodeResult(extractBean.getImg(),extractBean.getUrl());
                        }catch (JSONException e){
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
