/*
 * Issues the four GET requests behind the topic screen through OkGo and reports each result to the
 * view. Every request sends a version header of "1.0", topic requests also send countryCode, and
 * each carries a tag that the activity cancels in onDestroy. On success, an empty body becomes
 * fail with a string resource; otherwise Gson parses the body into a TopicBean for
 * UpdateTopicDetail or UpdateTopicDetailFanye. Transport errors call fail with the response
 * message. Only the two detail requests first ask ContentRemoved whether the body marks removed
 * content, and they stop after showContentRemoved.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.entry.ContentRemoved;

public class TopicDetialPresent extends BasePresenterCml<TopicDetailContract> {
    public TopicDetialPresent(TopicDetailContract ui) {
        super(ui);
    }

    /**
     * Topic first page: host "H/" and id 7 give "H/api/topic/v4/country/7".
     */
    public void getTopicDetail(String host, int id, String countryCode) {
        GetRequest<String> topicDetail2 = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(host + "api/topic/v4/country/" + id).tag("topic_details_v4_country_id")).headers("countryCode", countryCode)).headers("version", "1.0");
        topicDetail2.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                } else {
                    // A removed verdict ends here, so UpdateTopicDetail is not called for this
                    // body.
                    if (ContentRemoved.judgeBody(body) == ContentRemoved.Verdict.REMOVED) {
                        ui.showContentRemoved();
                        return;
                    }
                    // The anonymous TypeToken subclass gives Gson TopicBean as the target type.
                    TopicBean data = new Gson().fromJson(body, new TypeToken<TopicBean>() {
                    }.getType());
                    ui.UpdateTopicDetail(data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Message of the failed response; the activity shows it only if it is non-empty.
                ui.fail(response.message());
            }
        });
    }

    /**
     * Next topic page after item from: id 7 and from 42 give
     * "api/topic/v4/country/7/treasure/from/42".
     */
    public void getTopicDetailFanye(String host, int id, String countryCode, int from) {
        GetRequest<String> topicDetail2 = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(host + "api/topic/v4/country/" + id + "/treasure/from/" + from).tag("topic_details_v4_country_id_treasure_from_lastId")).headers("countryCode", countryCode)).headers("version", "1.0");
        topicDetail2.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                } else {
                    TopicBean data = new Gson().fromJson(body, new TypeToken<TopicBean>() {
                    }.getType());
                    ui.UpdateTopicDetailFanye(data);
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
     * Brand first page at "api/topic/v4/brand/" plus the id, sent without a countryCode header.
     */
    public void getBrandDetail(String host, int id) {
        GetRequest<String> topicDetail2 = (GetRequest) ((GetRequest) OkGo.get(host + "api/topic/v4/brand/" + id).tag("topic_details_v4_brand_id")).headers("version", "1.0");
        topicDetail2.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                } else {
                    if (ContentRemoved.judgeBody(body) == ContentRemoved.Verdict.REMOVED) {
                        ui.showContentRemoved();
                        return;
                    }
                    TopicBean data = new Gson().fromJson(body, new TypeToken<TopicBean>() {
                    }.getType());
                    ui.UpdateTopicDetail(data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ui.fail(response.message());
            }
        });
    }

    public void getBrandDetailFanye(String host, int id, int from) {
        // Brand paging puts the id before "brand": id 7 and from 42 give
        // "api/topic/v4/7/brand/treasure/from/42".
        GetRequest<String> topicDetail2 = (GetRequest) ((GetRequest) OkGo.get(host + "api/topic/v4" + "/" + id + "/brand/treasure/from/" + from).tag("topic_details_v4_brand_id_treasure_from_lastId")).headers("version", "1.0");
        topicDetail2.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                } else {
                    TopicBean data = new Gson().fromJson(body, new TypeToken<TopicBean>() {
                    }.getType());
                    ui.UpdateTopicDetailFanye(data);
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
