/*
 * Loads one test's user list over HTTP and passes it to the screen. The GET request is tagged,
 * sent with the current language header, and its body is parsed; Gson turns the "data" object into
 * a PublicTestUser.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.entity.res.PublicTestUser;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicTestUserListPresent extends BasePresenterCml<PublicTestUserListUi> {
    public PublicTestUserListPresent(PublicTestUserListUi ui) {
        super(ui);
    }

    public void getPublicTestUserList (String url, int type, long test_id) {

        // The path is added straight onto url, e.g. host "h/", test 5 and type 2 give
        // "h/api/testin/user/5/type/2".
        GetRequest request = OkGo.<String>get(url + "api/testin/user/" + test_id + "/type/" + type)
                .tag("testin_user_id_type");

        request.headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // An empty body reports a localized failure and stops here.
                if (TextUtils.isEmpty(json)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    // With no "data" key, or when parsing throws a JSONException, neither UserList
                    // nor fail is called, so the screen keeps its earlier state.
                    if (object.has("data")) {
                        PublicTestUser bean = new Gson().fromJson(object.optString("data").toString(), PublicTestUser.class);
                        ui.UserList(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Passes the HTTP status message to the screen.
                ui.fail(response.message());
            }
        });
    }
}
