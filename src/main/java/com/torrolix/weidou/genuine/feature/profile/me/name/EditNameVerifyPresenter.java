/*
 * Asks the server whether a nickname is acceptable before the name is saved. verifyNickName sends
 * a tagged GET request with the token in the Authorization header and the current language in
 * Accept-Language, then reports to the UI. A JSON body with a code field goes to nickNameVerify,
 * with the data string as the message, and an empty body or a request error goes to fail.
 * cancelTag cancels requests under the same tag.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNameVerifyPresenter extends BasePresenterCml<EditNameVerifyUi> {


    public EditNameVerifyPresenter(EditNameVerifyUi ui) {
        super(ui);
    }

    public void verifyNickName(String host, String name, String token) {
        // The host is joined to the path with no separator, so it must end with a slash. The name
        // becomes the last path segment.
        GetRequest getRequest = OkGo.get(host + "api/account/me/nickname/verify/" + name);
        // This is the same tag string that cancelTag uses, which is how the activity's onDestroy
        // reaches this request.
        getRequest.tag("edit_name_account_me_nickname_verify");
        getRequest.headers("Authorization", token);
        getRequest.headers("Accept-Language", LanguageUtil.getLanguageType());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String stringBody = response.body();
                if (TextUtils.isEmpty(stringBody)) {
                    // An empty body is reported through fail with a fixed resource string rather
                    // than through a verify code.
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                } else {
                    try {
                        JSONObject data = new JSONObject(stringBody);
                        // A body without "code", or one that does not parse, calls neither UI
                        // method, so that tap produces no feedback.
                        if (data.has("code")) {
                            int code = data.optInt("code");
                            // The data field carries the message that the activity shows when the
                            // code is not 0.
                            String msg = data.optString("data");
                            ui.nickNameVerify(code, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    public void cancelTag() {
        OkGo.getInstance().cancelTag("edit_name_account_me_nickname_verify");
    }
}
