/*
 * Calls the invite-task endpoint for a given task type and reports the outcome to the UI. Type 0
 * is a status query whose answer reaches the UI as 1 or 0. Types 1 and 2 show a toast when the
 * server reports the expected status string. Empty bodies and HTTP errors go to ui.fail. Malformed
 * JSON, or a response without a "data" key, produces no UI callback.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NewUserTaskPresent extends BasePresenterCml<NewUserTaskUI> {
    private static final String TAG="NewUserTaskPresent";
    /**
     * Prefix placed in front of both toast texts.
     */
    private static final String OBJ_STRING="\uD83C\uDF89";

    public NewUserTaskPresent(NewUserTaskUI ui) {
        super(ui);
    }
    public void getNewUserTaskType(final Context context,String baseUrl,String token,int type){
        // The type is appended to the path, so baseUrl must end with a slash. For example, type 2
        // requests baseUrl + "api/invite/task/2". The token is sent as the Authorization header
        // exactly as given.
        GetRequest<String> request= OkGo.<String>get(baseUrl+"api/invite/task/"+type)
                .tag("new_user_task_type")
                .headers("Authorization",token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj","1");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json=response.body();
                if (TextUtils.isEmpty(json)) {
                    // An empty body is reported with a localized message rather than the
                    // response's own text.
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.has("data")) {
                        // The "data" value is read as raw text and then parsed by Gson into a
                        // String.
                        String resultStatus = new Gson().fromJson(obj.optString("data"), String.class);
                        Timber.tag(TAG).i("onSuccess: ===========%s", resultStatus);
                        // The constant is on the left, so a null status simply falls through to
                        // the else branch.
                        if("成功".equals(resultStatus)){
                            // For the status query, success is reported as 1 and the method
                            // returns without a toast.
                            if(type==0){
                                ui.getNewUserTaskStatus(1);
                                return;
                            }
                            if(type==1){
                                ToastUtils.showShort(context,OBJ_STRING+"今日浏览任务达成！");
                            }else if(type==2){
                                ToastUtils.showShort(context,OBJ_STRING+"今日评价任务达成！");
                            }
                        }else {
                            // A non-matching status reports 0 only for type 0, and types 1 and 2
                            // stay silent.
                            if(type==0){
                                ui.getNewUserTaskStatus(0);
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed, and the UI receives no fail callback.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Passes the HTTP response message to the UI.
                ui.fail(response.message());
            }
        });
    }



}
