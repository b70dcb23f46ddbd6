/*
 * Reads sign-in related state from shared preferences and opens the sign-in panel. openSignedIn
 * first requires a cached user, parsed by Gson from the "user" preference. It then requests
 * award/sign/details from the host saved in the "save" preferences and stores the returned
 * modelShow under ModelShow. Finally it starts SigninActivity with the cached user's coin, exp,
 * level and signToday values.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.bean.MeUserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到相关的本地判定与签到面板入口。
 */
public final class CheckIn {

    private CheckIn() {}

    /** Rabbit 状态非 0 即为已激活。 */
    public static boolean rabbitActive(Context context) {
        // A missing RabbitStatus key reads as 0 and therefore counts as inactive.
        return context.getApplicationContext()
                .getSharedPreferences("Rabbit", Context.MODE_PRIVATE)
                .getInt("RabbitStatus", 0) != 0;
    }

    /** 当前登录 token，从默认偏好读取。 */
    public static String token(Context context) {
        // Returns an empty string, not null, when no token has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("token", "");
    }

    /** 拉 award/sign/details 写入 ModelShow 后打开 SigninActivity。没有缓存用户时返回 false。 */
    @SuppressWarnings("deprecation")
    public static boolean openSignedIn(final Activity activity, final String authorization) {
        final MeUserBean user = cachedMeUser(activity);
        // Returning false here means no request is sent and nothing is opened.
        if (user == null) return false;
        final Context app = activity.getApplicationContext();
        String host = app.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        OkGo.<String>get(host + "api/award/sign/details")
            .tag("award_sign_details")
            .headers("Authorization", authorization)
            .headers("Accept-Language", LanguageUtil.getLanguageType())
            .execute(new StringCallback() {
                // Only onSuccess is overridden, so the sign-in panel opens only after a successful
                // response, even though the method has already returned true.
                @Override public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject json = new JSONObject(body);
                            if (json.has("data")) {
                                JSONObject data = new JSONObject(json.optString("data"));
                                // data is re-parsed from its string form, and a data object
                                // without modelShow stores "1". Malformed JSON is swallowed, and
                                // the activity still opens with ModelShow unchanged.
                                String modelShow = data.optString("modelShow", "1");
                                PreferenceManager.getDefaultSharedPreferences(app).edit()
                                        .putString("ModelShow", modelShow).apply();
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    // The start is posted to the UI thread and uses the user read before the
                    // request was sent.
                    activity.runOnUiThread(() -> activity.startActivity(SigninActivity.getCallingIntent(activity,
                            user.getCoin(), user.getExp(), user.getLevel(), user.signToday)));
                }
            });
        return true;
    }

    /** 读默认偏好里缓存的用户；没有或解析失败返回 null。 */
    private static MeUserBean cachedMeUser(Context context) {
        try {
            String json = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .getString("user", "");
            if (TextUtils.isEmpty(json)) return null;
            return new Gson().fromJson(json, MeUserBean.class);
        } catch (Exception e) {
            Log.w("CheckIn", "cachedMeUser: " + e.getMessage());
            return null;
        }
    }
}
