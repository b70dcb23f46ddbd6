/*
 * Loads topic categories for the fragment and reports them through TopicMainNewUi. getTopicMainNew
 * sends one GET with country and language headers and passes the parsed "data" array to
 * onTopicMainNewSuccess. An empty body or a network error goes to fail instead.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.TopicMainNewBean;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicMainNewPresenter extends BasePresenterCml<TopicMainNewUi> {

    private static final String TAG = "MyLevelPresenter";

    TopicMainNewPresenter(TopicMainNewUi ui) {
        super(ui);
    }

    /**
     * host must already end with a slash, since the path is appended directly. The result arrives
     * through the ui callbacks, not as a return value.
     */
    public void getTopicMainNew(String host, String countryCode) {
        OkGo.<String>get(host + "api/topic/topicListCate")
                .tag("topic_main_new_topic_topicListCate")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // An empty body counts as a failure and reports a fixed message.
                        if (TextUtils.isEmpty(data)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Without a "data" key, neither callback runs, so the screen keeps
                            // what it had.
                            if (jsonObject.has("data")) {
                                String json = jsonObject.optString("data");
                                // The expected shape is {"data":[...]}; Gson builds the bean list
                                // from the text of that array.
                                ArrayList<TopicMainNewBean> topicMainNewBeans = new Gson().fromJson(json, new TypeToken<List<TopicMainNewBean>>() {
                                }.getType());
                                ui.onTopicMainNewSuccess(topicMainNewBeans);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; no callback runs.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The response message is shown to the user as the error text.
                        ui.fail(response.message());
                    }
                });

    }
}
