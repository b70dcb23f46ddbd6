/*
 * Shows the articles of one category, fetched from the server, with pull-to-refresh and load-more
 * paging. onCreate reads the category id and title from the intent and opens the "save"
 * preferences, then initView fetches the first page and builds a new adapter around it. loadmore
 * asks for the entries after the last loaded article's id and appends them to that adapter. Both
 * requests carry tags so onDestroy can cancel them.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.ArticleTypeListAdapter;
import com.torrolix.weidou.bean.ArticleTypeBean;
import com.torrolix.weidou.databinding.ActivityArtivleTypeListBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.bean.ArticleBean;

import java.util.List;

public class ArticleTypeListActivity extends BaseActivity {

    /**
     * Category id from the intent, appended to every request path.
     */
    private String cateId;
    /**
     * The "save" preferences file, reread on each request for the host prefix and the country code
     * header.
     */
    private SharedPreferences sps;
    private ActivityArtivleTypeListBinding binding;
    /**
     * Stays null until the first page arrives; loadmore is only registered on this adapter, so it
     * runs after one exists.
     */
    private ArticleTypeListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtivleTypeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Fresco.initialize(this);
        String title = getIntent().getStringExtra("title");
        setToolbarTitle(title);
        cateId = getIntent().getStringExtra("cateId");
        sps = getSharedPreferences("save", Context.MODE_PRIVATE);
        // A pull-to-refresh reruns the first-page request, which replaces the adapter and discards
        // any pages loaded so far.
        binding.srefresh.setOnRefreshListener(this::initView);
        // The loading overlay stays up until the first response or error hides it.
        binding.itemLoading.flLoad.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView() {
        String url = sps.getString("host", "");
        String countryCode = sps.getString("countryCode", "0");
        OkGo.<String>get(url + "api/discovery/v3/articles/cate/" + cateId)
                .tag("article_type_discovery_v3_articles_cateId")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        binding.itemLoading.flLoad.setVisibility(View.GONE);
                        // Stops the swipe spinner if this request came from a pull-to-refresh.
                        if (binding.srefresh.isRefreshing())
                            binding.srefresh.setRefreshing(false);
                        String json = response.body();
                        // An empty body is handled like a failure: the error text shows and any
                        // list already on screen is left as it was.
                        if (TextUtils.isEmpty(json)) {
                            binding.itemError.errorText.setVisibility(View.VISIBLE);
                            return;
                        }
                        binding.itemError.errorText.setVisibility(View.GONE);

                        // Each successful first load creates a new layout manager and adapter, so
                        // the list restarts from this page.
                        ArticleTypeBean articleTypeBean = new Gson().fromJson(json, ArticleTypeBean.class);
                        List<ArticleBean> list = articleTypeBean.getArticleList();
                        binding.rvData.setLayoutManager(new LinearLayoutManager(ArticleTypeListActivity.this));
                        listAdapter = new ArticleTypeListAdapter(R.layout.item_article, list);
                        binding.rvData.setAdapter(listAdapter);
                        // Load-more is wired only after a first page exists, because loadmore
                        // needs the adapter's last item as its cursor.
                        listAdapter.setOnLoadMoreListener(() -> loadmore(), binding.rvData);
                        listAdapter.setOnItemClickListener((adapter, view, position) -> {
                            ArticleBean bean = list.get(position);
                            // Null entries and entries with id -1 are ignored instead of opening a
                            // detail screen.
                            if (bean == null || bean.getId() == -1) {
                                return;
                            }
                            new Navigator().article(ArticleTypeListActivity.this, bean.getId(), view, "Article List", null);
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure both the overlay and the spinner are cleared so the user can
                        // pull to retry.
                        binding.itemLoading.flLoad.setVisibility(View.GONE);
                        if (binding.srefresh.isRefreshing())
                            binding.srefresh.setRefreshing(false);
                        binding.itemError.errorText.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadmore() {
        // The last loaded article's id is the cursor: if it is 120, the request path ends in
        // /from/120.
        ArticleBean item = listAdapter.getData().get(listAdapter.getData().size() - 1);
        String url = sps.getString("host", "");
        String countryCode = sps.getString("countryCode", "5");
        OkGo.<String>get(url + "api/discovery/v3/articles/cate/" + cateId + "/from/" + item.getId())
                .tag("article_type_discovery_v3_articles_cateId_from_id")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // The loading state is cleared before the body is checked, so an empty
                        // reply ends this round without marking the end or a failure.
                        listAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        ArticleTypeBean articleTypeBean = new Gson().fromJson(json, ArticleTypeBean.class);
                        List<ArticleBean> list = articleTypeBean.getArticleList();
                        listAdapter.addData(list);
                        // An empty page means no more articles exist, so the adapter is told that
                        // loading has ended.
                        if (list.size() == 0) {
                            listAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Marks this page load as failed; nothing is appended.
                        listAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both tags stops late callbacks from touching the binding or adapter after the
        // activity is gone.
        OkGo.getInstance().cancelTag("article_type_discovery_v3_articles_cateId");
        OkGo.getInstance().cancelTag("article_type_discovery_v3_articles_cateId_from_id");
    }
}
