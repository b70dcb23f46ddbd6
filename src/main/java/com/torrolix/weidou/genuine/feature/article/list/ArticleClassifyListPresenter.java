/*
 * Fetches the hot guide list with one OkGo GET, sending the country code, the language and a fixed
 * isHlj header, and parses the JSON body on success. Each response ends in a ui callback:
 * onArticleHotSuccess with a possibly empty list, or fail with a message.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.ArticleHotBean;
import com.torrolix.weidou.common.mvp.presenter.BasePresenterCml;
import com.torrolix.weidou.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the hot guides (GET api/v1/article/hot) for the guide category screen.
 */
public class ArticleClassifyListPresenter extends BasePresenterCml<ArticleClassifyListUi> {

    public ArticleClassifyListPresenter(ArticleClassifyListUi ui) {
        super(ui);
    }

    public void getArticleNewHot(String host, String countryCode) {
        // The tag names this request so it can be cancelled by that string through OkGo.
        OkGo.<String>get(host + "api/v1/article/hot")
                .tag("article_classify_list_article_hot")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body counts as a failure, shown with the generic error string,
                        // not as an empty list.
                        if (TextUtils.isEmpty(body)) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                            return;
                        }
                        try {
                            // The list is under "data" (or "articleList"), as the API's DataListBean reads it.
                            JSONObject object = new JSONObject(body);
                            // A present "data" key wins even when empty: {"data":""} yields an
                            // empty list and never looks at "articleList"; optString returns ""
                            // for an absent key.
                            String data = object.has("data") ? object.optString("data") : object.optString("articleList");
                            List<ArticleHotBean> list = TextUtils.isEmpty(data) ? null
                                    : g.fromJson(data, new TypeToken<List<ArticleHotBean>>() {
                                    }.getType());
                            // The ui receives a non-null list on this path.
                            ui.onArticleHotSuccess(list == null ? new ArrayList<>() : list);
                        } catch (JSONException | RuntimeException e) {
                            ui.fail(TorroLixApplication.getContext().getString(R.string.fragment_me_new_text_74));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP errors pass the response's own message, which can
                        // differ from the generic string.
                        ui.fail(response.message());
                    }
                });
    }
}
