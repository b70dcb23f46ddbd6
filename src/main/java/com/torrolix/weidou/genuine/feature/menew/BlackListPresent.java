/*
 * Sends the blocked-user requests and turns each reply into exactly one BlackListUi callback. Both
 * calls carry the same auth, language and isHlj headers and the tag TAG, so cancelTag() stops
 * whichever is still running. A reply counts as success only when its JSON "code" is 0. Any other
 * code, an unparsable body or a network error ends in ui.fail(), with either the server's text or
 * the fixed failure string.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.BlackList;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users the signed-in user blocked (GET api/account/black) and unblocks one
 * (DELETE api/account/black/{uuid}); blocking itself is done from a profile
 * (POST api/account/black/{uuid}). host must end with "/".
 */
public class BlackListPresent extends BasePresenterCml<BlackListUi> {
    private static final String TAG = "account_black";

    public BlackListPresent(BlackListUi ui) {
        super(ui);
    }

    public void getBlackList(String host, String token) {
        OkGo.<String>get(host + "api/account/black")
                .tag(TAG)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // A missing code reads as -1, so a body without one is treated as a
                            // failure.
                            if (obj.optInt("code", -1) != 0) {
                                ui.fail(message(obj));
                                return;
                            }
                            // The "data" field is parsed as a list of BlackList. Gson yields null
                            // for an empty string (for example when "data" is absent), and that
                            // null becomes an empty list, so the screen always gets a list.
                            List<BlackList> list = g.fromJson(obj.optString("data"), new TypeToken<List<BlackList>>() {
                            }.getType());
                            ui.onBlackList(list == null ? new ArrayList<>() : list);
                        } catch (JSONException | RuntimeException e) {
                            // Gson's JsonSyntaxException is a RuntimeException, so a malformed
                            // data list lands here as well as a body that is not JSON.
                            ui.fail(failText());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ui.fail(failText());
                    }
                });
    }

    /**
     * The uuid given here is passed back unchanged to onRemoved, and the screen uses it to find
     * the row to drop.
     */
    public void RemoveBlackList(String host, String token, String uuid) {
        OkGo.<String>delete(host + "api/account/black/" + uuid)
                .tag(TAG)
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            if (obj.optInt("code", -1) == 0) {
                                ui.onRemoved(uuid);
                            } else {
                                ui.fail(message(obj));
                            }
                        } catch (JSONException | RuntimeException e) {
                            ui.fail(failText());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ui.fail(failText());
                    }
                });
    }

    /**
     * TAG is a shared constant, so this cancels every OkGo request tagged with it, including ones
     * started by other instances.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag(TAG);
    }

    /**
     * "data" is used as the error text only when it looks like plain text. An empty value, or one
     * starting with "[" or "{" (a JSON array or object), falls back to failText(). For example,
     * {"code":3,"data":"no such user"} shows "no such user", while {"code":3,"data":[]} shows the
     * fixed string.
     */
    private static String message(JSONObject obj) {
        String msg = obj.optString("data");
        return TextUtils.isEmpty(msg) || msg.startsWith("[") || msg.startsWith("{") ? failText() : msg;
    }

    /**
     * Read through the application context, so this static helper needs no activity.
     */
    private static String failText() {
        return TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74);
    }
}
