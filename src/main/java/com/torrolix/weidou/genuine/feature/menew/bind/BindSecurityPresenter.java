/*
 * Talks to the account-security endpoints over OkGo and reports back to one attached view.
 * subscribe stores the view, bindInfo and bindCancel issue tagged requests whose callbacks parse
 * the JSON reply and call the view, and logout runs the injected use case. unsubscribe drops the
 * view, cancels both tags and unsubscribes the use case; every callback checks the view for null
 * first, so late replies are ignored. Each request appends its path to the host with no slash, so
 * host must end with one, and every kind of failure falls back to one localized message.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.BindInfoBean;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.usecase.user.LogoutUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Account security: reads which phone and email are bound, deletes the account with the reason
 * the user chose, and signs out afterwards. Requests are tagged so unsubscribe cancels them.
 */
public class BindSecurityPresenter extends BasePresenter implements BindSecurityContract.Presenter {
    /**
     * Separate tags let unsubscribe cancel each kind of pending request; repeated calls of one
     * method share its tag, so they are cancelled together.
     */
    private static final String TAG_INFO = "binding_info";
    private static final String TAG_CANCEL = "account_cancellation";

    private final LogoutUseCase mLogoutUseCase;
    /**
     * Null before subscribe and after unsubscribe; the cast in subscribe means a view of any other
     * type fails there with a ClassCastException.
     */
    private BindSecurityContract.View mView;

    @Inject
    public BindSecurityPresenter(LogoutUseCase logoutUseCase) {
        mLogoutUseCase = logoutUseCase;
    }

    /** GET /api/binding/info: {"code":0,"data":{...}} gives the bound phone and email. */
    @Override
    public void bindInfo(String host, String token) {
        OkGo.<String>get(host + "api/binding/info")
                .tag(TAG_INFO)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mView == null) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // optInt defaults to -1, so a reply without a code counts as a
                            // failure, as does a success with no data object; Gson's parse errors
                            // are RuntimeExceptions and land in the catch below.
                            if (obj.optInt("code", -1) == 0 && obj.optJSONObject("data") != null) {
                                mView.bindInfo(new Gson().fromJson(obj.optJSONObject("data").toString(), BindInfoBean.class));
                            } else {
                                mView.showTip(failText());
                            }
                        } catch (JSONException | RuntimeException e) {
                            mView.showTip(failText());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Keeps the base callback's error handling before the view gets the
                        // generic message.
                        super.onError(response);
                        if (mView != null) {
                            mView.showTip(failText());
                        }
                    }
                });
    }

    /**
     * Deletes the account: POST api/account/cancellation with the reason as form field "reason".
     * On success the view hears bindCancel (and then signs out); otherwise the server's text.
     */
    @Override
    public void bindCancel(String host, String token, String type) {
        OkGo.<String>post(host + "api/account/cancellation")
                .tag(TAG_CANCEL)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params("reason", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mView == null) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // Only code 0 counts as success; on any other code the server's data
                            // string becomes the tip, and a missing or empty data string falls
                            // back to the generic message.
                            if (obj.optInt("code", -1) == 0) {
                                mView.bindCancel();
                            } else {
                                String msg = obj.optString("data");
                                mView.showTip(TextUtils.isEmpty(msg) ? failText() : msg);
                            }
                        } catch (JSONException | RuntimeException e) {
                            mView.showTip(failText());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.showTip(failText());
                        }
                    }
                });
    }

    @Override
    public void logout() {
        // Only completion reaches the view; a failed logout goes to DefaultSubscriber's own
        // handling and never calls clearUser.
        mLogoutUseCase.execute(new DefaultSubscriber<Void>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.clearUser();
                }
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        mView = (BindSecurityContract.View) view;
    }

    @Override
    public void unsubscribe() {
        // The view is dropped before cancelling, so nothing a cancellation triggers can reach it.
        mView = null;
        OkGo.getInstance().cancelTag(TAG_INFO);
        OkGo.getInstance().cancelTag(TAG_CANCEL);
        mLogoutUseCase.unsubscribe();
    }

    /**
     * Reads the string through the application context, so it works even while no view is
     * attached.
     */
    private static String failText() {
        return TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74);
    }
}
