package com.torrolix.weidou.genuine.feature.treasure.post.topic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.SearchTopicAdapter;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.databinding.ActivitySearchResultBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Topic picker of a new haul: lists topics (all, or those matching the typed keyword), up to three
 * can be chosen, and the choice goes back under "list" with result code 54321. The topics already
 * chosen come in under "rem".
 */
public class PostTopicActivity extends BaseActivity implements SearchTopicAdapter.DoClickListener {

    public static final int RESULT_TOPICS = 54321;
    private static final int MAX_TOPICS = 3;
    private static final String TAG_SEARCH = "post_topic_algolia_app_topicV2_page_keyword";

    private ActivitySearchResultBinding binding;
    private SearchTopicAdapter mAdapter;
    private final List<SearchTopicBean> mTopics = new ArrayList<>();
    /** The chosen topics, with the id the adapter reports (negative for brand topics). */
    private final ArrayList<SearchTopicBean> mSelected = new ArrayList<>();
    private String mHost;
    private String mCountryCode;
    private String mKeyword = "";
    private int mPage = 0;
    private boolean mLoadMore;

    public static Intent getCallingIntent(Context context, ArrayList<String> topics) {
        Intent intent = new Intent(context, PostTopicActivity.class);
        intent.putStringArrayListExtra("topics", topics);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mToolbar = binding.toolbar;
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        SharedPreferences sp = getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = sp.getString("host", "");
        mCountryCode = sp.getString("countryCode", "0");

        @SuppressWarnings("unchecked")
        List<SearchTopicBean> rem = (List<SearchTopicBean>) getIntent().getSerializableExtra("rem");
        if (rem != null) {
            mSelected.addAll(rem);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchTopicAdapter(this);
        mAdapter.setDoClickListener(this);
        mAdapter.setNum(mSelected.size());
        mAdapter.setData(mTopics);
        binding.recyclerView.setAdapter(mAdapter);
        showCount();

        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoadMore = true;
                mPage++;
                search();
                refreshLayout.finishLoadMore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mLoadMore = false;
                mPage = 0;
                search();
                refreshLayout.finishRefresh(true);
            }
        });

        binding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mKeyword = binding.etContent.getText().toString().trim();
                hideSoftInput(binding.etContent);
                binding.tvCancle.setVisibility(mKeyword.isEmpty() ? View.GONE : View.VISIBLE);
                mLoadMore = false;
                mPage = 0;
                search();
                return true;
            }
            return false;
        });
        binding.tvCancle.setOnClickListener(v -> {
            binding.etContent.setText("");
            binding.tvCancle.setVisibility(View.GONE);
            hideSoftInput(binding.etContent);
            mKeyword = "";
            mLoadMore = false;
            mPage = 0;
            search();
        });
        binding.tvOk.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("list", (Serializable) mSelected);
            setResult(RESULT_TOPICS, data);
            finish();
        });

        search();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.fragment_me_new_text_478));
    }

    private void showCount() {
        binding.itemTreasureTopicSelectedTitle.title.setText(
                String.format(getString(R.string.fragment_me_new_text_479), mSelected.size()));
    }

    private void search() {
        String keyword;
        try {
            keyword = URLEncoder.encode(mKeyword, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            keyword = mKeyword;
        }
        OkGo.<String>get(mHost + "api/algolia/app/topicV2/page/" + mPage + "?keyword=" + keyword)
                .tag(TAG_SEARCH)
                .headers("countryCode", mCountryCode)
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<SearchTopicBean> page = null;
                        try {
                            JSONObject topics = new JSONObject(response.body()).optJSONObject("topics");
                            if (topics != null) {
                                page = new Gson().fromJson(topics.optString("topicDTOList"),
                                        new TypeToken<List<SearchTopicBean>>() {
                                        }.getType());
                            }
                        } catch (JSONException e) {
                            showTips();
                        }
                        if (!mLoadMore) {
                            mTopics.clear();
                        }
                        if (page != null) {
                            for (SearchTopicBean bean : page) {
                                bean.select = isSelected(bean) ? 1 : 0;
                                mTopics.add(bean);
                            }
                        }
                        binding.errorPage.errorPageView.setVisibility(mTopics.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setNum(mSelected.size());
                        mAdapter.setData(mTopics);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mTopics.isEmpty()) {
                            binding.errorPage.errorPageView.setVisibility(View.VISIBLE);
                        }
                        showTips();
                    }
                });
    }

    private static int reportedId(SearchTopicBean bean) {
        return bean.group == 1 ? -bean.id : bean.id;
    }

    private boolean isSelected(SearchTopicBean bean) {
        for (SearchTopicBean selected : mSelected) {
            if (selected.id == reportedId(bean) || selected.id == bean.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addData(String title, int id, SearchTopicBean itemsBean) {
        if (mSelected.size() >= MAX_TOPICS) {
            // undo the adapter's selection: at most three topics
            itemsBean.select = 0;
            mAdapter.setNum(mSelected.size());
            mAdapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.fragment_me_new_text_344, Toast.LENGTH_SHORT).show();
            return;
        }
        SearchTopicBean chosen = new SearchTopicBean();
        chosen.id = id;
        chosen.title = title;
        chosen.coverImageUrl = itemsBean.coverImageUrl;
        chosen.group = itemsBean.group;
        chosen.itemsCount = itemsBean.itemsCount;
        chosen.itemsViewCount = itemsBean.itemsViewCount;
        chosen.select = 1;
        mSelected.add(chosen);
        showCount();
    }

    @Override
    public void deleteData(String title, int id, SearchTopicBean itemsBean) {
        for (int i = mSelected.size() - 1; i >= 0; i--) {
            if (mSelected.get(i).id == id || mSelected.get(i).id == itemsBean.id) {
                mSelected.remove(i);
            }
        }
        showCount();
    }

    @Override
    public void showTips() {
        Toast.makeText(this, R.string.topic_error, Toast.LENGTH_SHORT).show();
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG_SEARCH);
    }
}
