/*
 * Lets the user search topics by keyword, page through the results, pick topics and hand the picks
 * back to the calling screen. It starts from intent extras: the initial keyword, the count already
 * selected ("size") and an initial result list ("list"). search fetches one page from the server
 * and either replaces or extends mModelList depending on isLoadMore, then pushes the list and the
 * selected count to the adapter. The adapter calls back addData and deleteData, which keep remer
 * (the picked beans) and the counter sz in step and refresh the title. Tapping OK returns remer
 * under "list" with RESULT_OK, or shows a tip if nothing is picked.
 */
package com.torrolix.weidou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.SearchTopicAdapter;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.databinding.ActivitySearchResultBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SearchTopicActivity extends BaseActivity implements SearchTopicAdapter.DoClickListener {

    private final static String TAG = "SearchTopicActivity";

    private SearchTopicAdapter adapter;
    /**
     * Base address from the "save" preferences; search appends the API path directly to it with no
     * separator.
     */
    private String host;
    /**
     * Sent as a request header; defaults to "0" when never saved.
     */
    private String countryCode;
    /**
     * Selected-topic count, seeded from the "size" extra, raised and lowered by
     * addData/deleteData, and shown in the title and passed to the adapter.
     */
    private int sz;
    /**
     * While true, the keyboard search action is ignored; the response handlers clear it.
     */
    private boolean searching;
    /**
     * Zero-based page index: a new search or a refresh resets it to 0, and load-more increments
     * it.
     */
    private int mPageNum = 0;

    private List<SearchTopicBean> mModelList;
    /**
     * Tells onSuccess whether to clear the list before adding (false) or append (true).
     */
    private boolean isLoadMore = false;

    private ActivitySearchResultBinding binding;
    /**
     * Picked beans in the order they were added; this is what OK returns.
     */
    private List<SearchTopicBean> remer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before the layout holding its views is inflated.
        Fresco.initialize(this);

        binding = ActivitySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SearchTopicActivity.this.finish();
            }
        });
        init();
    }


    private void init() {

        mModelList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("save", Context.MODE_PRIVATE);
        host = sp.getString("host", "");
        countryCode = sp.getString("countryCode", "0");
        // Appending "" means a missing extra shows up as the text "null" rather than a null
        // string.
        String editStr = getIntent().getStringExtra("text") + "";
        sz = getIntent().getIntExtra("size", 0);
        // Replaces the list created above; absent extra yields null, handled next.
        mModelList = (List<SearchTopicBean>) getIntent().getSerializableExtra("list");
        if (mModelList == null) {
            mModelList = new ArrayList<>();
        }

        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page; the footer is finished immediately, before the response
                // arrives.
                isLoadMore = true;
                mPageNum++;
                search(binding.etContent.getText().toString().trim(), mPageNum);
                binding.swipeContainer.finishLoadMore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 0 and replaces the current results.
                isLoadMore = false;
                mPageNum = 0;
                search(binding.etContent.getText().toString().trim(), mPageNum);
                binding.swipeContainer.finishRefresh(true);

            }
        });


        binding.swipeContainer.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(ContextCompat.getColor(this, R.color.text_black)));
        binding.swipeContainer.setRefreshFooter(new ClassicsFooter(this));

        setToolbarTitle(getString(R.string.fragment_me_new_text_478));
        // Title shows the selected count passed in, before any change.
        binding.itemTreasureTopicSelectedTitle.title.setText(String.format(getString(R.string.fragment_me_new_text_479), sz));

        binding.etContent.setText(editStr);

        remer = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchTopicAdapter(this);
        adapter.setDoClickListener(this);
        adapter.setNum(sz);
        binding.recyclerView.setAdapter(adapter);

        adapter.setData(mModelList);
        // With no initial results the OK button stays hidden; only a non-empty search response
        // shows it again.
        if (mModelList.size() == 0) {
            binding.tvOk.setVisibility(View.GONE);
            binding.errorPage.errorPageView.setVisibility(View.VISIBLE);

        } else {
            binding.errorPage.errorPageView.setVisibility(View.GONE);
        }


        binding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searching) {
                    return true;
                }
                // A blank keyword shows a tip and sends no request.
                if (binding.etContent.getText().toString().trim().isEmpty()) {
                    Snackbar snackbar = Snackbar.make(binding.container, getString(R.string.fragment_me_new_text_348), Snackbar.LENGTH_SHORT);
                    TextView tv = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                    tv.setTextColor(getResources().getColor(R.color.bottombar_icon_activate));
                    snackbar.show();
                    binding.tvCancle.setVisibility(View.GONE);
                    return true;
                }
                hideSoftInput(binding.etContent);
                binding.tvCancle.setVisibility(View.VISIBLE);
                // A keyboard search always starts over at page 0 and replaces the list.
                isLoadMore = false;
                mPageNum = 0;
                search(binding.etContent.getText().toString().trim(), mPageNum);
                return true;
            }
            return false;
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear button is visible only while the field has text.
                binding.tvCancle.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        binding.tvCancle.setOnClickListener(v -> {
            binding.etContent.setText("");
            hideSoftInput(binding.etContent);
        });


        binding.tvOk.setOnClickListener(view -> {
            // Nothing picked: show a tip and keep the screen open.
            if (remer.size() == 0) {
                showTips(getString(R.string.fragment_me_new_text_480));
                return;
            }
            Intent intent = new Intent();
            // remer is an ArrayList, so the cast to Serializable holds.
            intent.putExtra("list", (Serializable) remer);
            Timber.tag("topic_debug").e("size==%s", remer.size());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }


    @Override
    public void addData(String code, int sizes, SearchTopicBean bean) {
        // sz counts selected topics; bean.id is overwritten with the given index.
        sz++;
        bean.id = sizes;

        // Added without a duplicate check; removal in deleteData takes one entry per call.
        remer.add(bean);
        binding.itemTreasureTopicSelectedTitle.title.setText(String.format(getString(R.string.fragment_me_new_text_479), sz));

    }

    @Override
    public void deleteData(String code, int sizes, SearchTopicBean bean) {
        // Counter drops by one on every call, whether or not the bean is found in remer.
        sz--;
        bean.id = sizes;
        // Matches by object identity and removes only that bean.
        for (int i = 0; i < remer.size(); i++) {
            if (remer.get(i) == bean) {
                remer.remove(i);
                break;
            }
        }
        binding.itemTreasureTopicSelectedTitle.title.setText(String.format(getString(R.string.fragment_me_new_text_479), sz));

    }

    @Override
    public void showTips() {
        // Callback from the adapter; shows the fixed topic_error message.
        Snackbar snackbar = Snackbar.make(binding.container, getString(R.string.topic_error), Snackbar.LENGTH_SHORT);
        TextView tv = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.bottombar_icon_activate));
        snackbar.show();
    }

    public void showTips(String str) {
        Snackbar snackbar = Snackbar.make(binding.container, str, Snackbar.LENGTH_SHORT);
        TextView tv = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.bottombar_icon_activate));
        snackbar.show();
    }

    public void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // No input service means there is nothing to hide.
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void search(String finalKeywords, int pageNum) {
        // Host, fixed path, page number and keyword are joined as-is; page 2 with keyword "cat"
        // ends in ".../page/2?keyword=cat".
        String perfix = host + "api/algolia/app/topicV2/page/" + pageNum + "?keyword=" + finalKeywords;
        // The tag lets onDestroy cancel this request if it is still pending.
        OkGo.<String>get(perfix).tag("search_topic_algolia_app_topicV2_page_keyword")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            searching = false;
                            JSONObject rootObject = new JSONObject(body);

                            // Only a load-more keeps the earlier pages; any other search starts
                            // from an empty list.
                            if (!isLoadMore) {
                                mModelList.clear();
                            }
                            // Expects a "topics" object whose "topicDTOList" holds a JSON array;
                            // optString gives "" when it is missing, and Gson returns null for
                            // empty input, hence the null check.
                            if (rootObject.has("topics")) {
                                JSONObject topics = rootObject.optJSONObject("topics");
                                if (topics != null) {
                                    List<SearchTopicBean> shoplist = new Gson().fromJson(topics.optString("topicDTOList"), new TypeToken<List<SearchTopicBean>>() {
                                    }.getType());
                                    if (shoplist != null) {
                                        mModelList.addAll(shoplist);
                                    }
                                }

                            }
                            // An empty result shows the error page; a non-empty one shows the
                            // results and the OK button.
                            if (mModelList.size() == 0) {
                                binding.errorPage.errorPageView.setVisibility(View.VISIBLE);
                            } else {
                                binding.errorPage.errorPageView.setVisibility(View.GONE);
                                binding.tvOk.setVisibility(View.VISIBLE);
                            }
                            Timber.tag("topic_debug").e("大小：%s", mModelList.size());
                            // sz may have changed through selections since the request was sent,
                            // so the title and adapter are refreshed with its current value.
                            binding.itemTreasureTopicSelectedTitle.title.setText(String.format(getString(R.string.fragment_me_new_text_479), sz));
                            adapter.setNum(sz);
                            adapter.setData(mModelList);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Both branches show the error page, but only a non-empty keyword also
                        // shows a tip and clears searching.
                        if (TextUtils.isEmpty(finalKeywords)) {
                            binding.errorPage.errorPageView.setVisibility(View.VISIBLE);
                        } else {
                            binding.errorPage.errorPageView.setVisibility(View.VISIBLE);
                            showTips(getString(R.string.fragment_me_new_text_344));
                            searching = false;
                        }
                        Timber.tag(TAG).e("SearchError:  %s", response.message());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any search still in flight so its callback does not touch views after the screen
        // is gone.
        OkGo.getInstance().cancelTag("search_topic_algolia_app_topicV2_page_keyword");
    }


}
