/*
 * Shows a topic category list and a keyword search over topics on one screen, switching between
 * two lists. The presenter loads categories at creation and hands them back through
 * onTopicMainNewSuccess, while search sends its own paged GET request and fills the second list.
 * mPageNum and isLoadMore are shared by the text watcher, the load-more listener and the search
 * reply handler: a new keyword resets them so the reply replaces the results, and load more
 * advances them so the reply appends. Only showRv1, showRv2 and unShowRv1AndRv2 change which list,
 * container or action layout is visible.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.TopicMainNewAdapter;
import com.torrolix.weidou.adapter.TopicMainNewSearchAdapter;
import com.torrolix.weidou.base.BaseFragment;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.bean.TopicMainNewBean;
import com.torrolix.weidou.databinding.FragmentTopicNewBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicMainNewFragment extends BaseFragment<FragmentTopicNewBinding> implements TopicMainNewUi {

    private static final String TAG = "TopicMainNewFragment";
    private TopicMainNewPresenter mTopicMainNewPresenter;
    /**
     * Category rows shown by mTopicMainNewAdapter, replaced as a whole on each category reply.
     */
    private List<TopicMainNewBean> mTopicMainNewList = new ArrayList<>();
    private TopicMainNewAdapter mTopicMainNewAdapter;
    /**
     * Search results shown in vRecycleView2: cleared for a new keyword or an empty box, and
     * appended to on load more.
     */
    private List<SearchTopicBean> mTopicMainNewLists = new ArrayList<>();
    private TopicMainNewSearchAdapter mTopicMainNewSearchAdapter;
    /**
     * Base URL read from preferences; request paths are appended to it directly, so it is expected
     * to end with a slash.
     */
    private String host;
    /**
     * Zero-based page number sent in the search path, reset to 0 for a new keyword or on cancel
     * and raised by one on each load more.
     */
    private int mPageNum = 0;
    private SharedPreferences sps;
    private String countryCode;
    /**
     * When true, the next search reply appends to the results instead of replacing them.
     */
    private boolean isLoadMore = false;
    EventLogger mEventLogger;

    public static TopicMainNewFragment newInstance() {
        return new TopicMainNewFragment();
    }

    @Override
    protected FragmentTopicNewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        binding = FragmentTopicNewBinding.inflate(inflater, parent, false);
        return binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopicMainNewPresenter = new TopicMainNewPresenter(this);
        // Host and country code come from the private "save" preferences; with the empty host
        // default, only the relative path would be requested.
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        host = sps.getString("host", "");
        countryCode = sps.getString("countryCode", "5");
        mTopicMainNewPresenter.getTopicMainNew(host, countryCode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.vRecycleView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        mTopicMainNewAdapter = new TopicMainNewAdapter(requireActivity(), R.layout.item_topic_new, mTopicMainNewList);
        binding.vRecycleView1.setAdapter(mTopicMainNewAdapter);
        binding.vRecycleView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        mTopicMainNewSearchAdapter = new TopicMainNewSearchAdapter(R.layout.item_topic_selected_new, mTopicMainNewLists);
        binding.vRecycleView2.setAdapter(mTopicMainNewSearchAdapter);
        // The click reads its bean from the same list the search adapter shows, so position
        // indexes mTopicMainNewLists directly.
        mTopicMainNewSearchAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SearchTopicBean bean = mTopicMainNewLists.get(position);
            // Results in group 1 open the brand page by id; any other group opens topic details
            // with the id, cover image and title.
            if (bean.group == 1) {
                Navigator navigator = new Navigator();
                navigator.brand(requireContext(), bean.id, "1");
            } else {
                Navigator navigator = new Navigator();
                navigator.topicDetails(requireContext(), bean.id, bean.coverImageUrl, bean.title, null);
            }
            // The click is logged only when an event logger has been set.
            if (mEventLogger != null) {
                Bundle params = new Bundle();
                params.putString("话题名称", bean.title);
                params.putString("Type", "search");
                mEventLogger.logFirebase("click_topic_tag", params);
            }
        });
        binding.tiLinear.getLeftImg().setOnClickListener(v -> _mActivity.finish());
        // Tapping the placeholder bar swaps it for the search box, shows the category list and
        // opens the keyboard on the input.
        binding.layoutDefault.setOnClickListener(v -> {
            binding.layoutDefault.setVisibility(View.GONE);
            binding.vSearchLayout.setVisibility(View.VISIBLE);
            showRv1();
            binding.etSearch.requestFocus();
            UIUtils.openKeyboard(binding.etSearch, requireActivity());
        });
        // Cancel resets paging, brings the placeholder bar back and clears the text.
        binding.vCancelTv.setOnClickListener(v -> {
            isLoadMore = false;
            mPageNum = 0;
            binding.layoutDefault.setVisibility(View.VISIBLE);
            binding.vSearchLayout.setVisibility(View.GONE);
            showRv1();
            // Clearing the text also fires afterTextChanged with an empty value, which cancels any
            // pending search and empties the results.
            binding.etSearch.setText("");
            UIUtils.hideKeyboard(binding.etSearch, requireActivity());
        });

        // Only load more is used here; pull-to-refresh is turned off, and onRefresh just closes
        // the header.
        binding.swipeContainer.setEnableRefresh(false);
        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Marks the reply to be appended, then asks for the next page of the trimmed text.
                // Example: after page 0 for "tea", the first load more asks for page 1 and adds
                // its topics below the earlier ones.
                isLoadMore = true;
                mPageNum = mPageNum + 1;
                search(binding.etSearch.getText().toString().trim(), mPageNum);
                // The footer is closed right away, not when the reply arrives.
                binding.swipeContainer.finishLoadMore(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.swipeContainer.finishRefresh(true);
            }
        });
        binding.swipeContainer.setRefreshHeader(new MaterialHeader(requireActivity()).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_black)));
        binding.swipeContainer.setRefreshFooter(new ClassicsFooter(requireActivity()));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text restarts at page 0 and replaces the results. Typing
                // "ab" sends page 0 for "a" and then for "ab", and the first request is cancelled
                // if it is still pending.
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    binding.deleteButton.setVisibility(View.VISIBLE);
                    mPageNum = 0;
                    isLoadMore = false;
                    search(content, mPageNum);
                } else {
                    binding.deleteButton.setVisibility(View.GONE);
                    // An empty box drops the search results and returns to the category list. The
                    // search adapter is not notified because its view is hidden. A search still
                    // on its way is cancelled, so its reply cannot reopen the results.
                    OkGo.getInstance().cancelTag("topic_main_new_algolia_app_topicV2_page_keyword");
                    mTopicMainNewLists.clear();
                    showRv1();
                }
            }
        });
        // Delete goes through setText, so the empty-text branch of the watcher does the cleanup.
        binding.deleteButton.setOnClickListener(v -> (binding).etSearch.setText(""));
        mTopicMainNewPresenter.getTopicMainNew(host, countryCode);
    }

    /**
     * Requests one page of topics matching content and shows the reply in vRecycleView2. The
     * caller must set page and isLoadMore first.
     */
    private void search(String content, int page) {
        // Encode the keyword so characters like '&' or '#' stay part of the query value
        String keyword;
        try {
            // Example: "a&b c" is encoded as "a%26b+c".
            keyword = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback to the raw text is not expected
            // to run.
            keyword = content;
        }
        // Only the newest search is answered: an earlier one still on its way is cancelled.
        OkGo.getInstance().cancelTag("topic_main_new_algolia_app_topicV2_page_keyword");
        // Example: page 2 for "tea" requests host + "api/algolia/app/topicV2/page/2?keyword=tea",
        // sending the country and language headers.
        OkGo.<String>get(host + "api/algolia/app/topicV2/page/" + page + "?keyword=" + keyword)
                .tag("topic_main_new_algolia_app_topicV2_page_keyword")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // The results view is shown before parsing; if the list ends up empty, the
                        // action layout replaces it further down.
                        showRv2();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A first-page reply replaces the list; a load-more reply keeps the
                            // earlier pages.
                            if (!isLoadMore) {
                                mTopicMainNewLists.clear();
                            }
                            // Expected shape is {"topics":{"topicDTOList":[...]}}. Without
                            // "topics" or its list, the cleared list stays empty.
                            if (jsonObject.has("topics")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("topics");
                                if (jsonObject1 != null) {
                                    String json = jsonObject1.optString("topicDTOList");
                                    // Gson builds beans from the list text; a null result adds
                                    // nothing.
                                    List<SearchTopicBean> lists = new Gson().fromJson(json, new TypeToken<List<SearchTopicBean>>() {
                                    }.getType());
                                    if (lists != null) {
                                        mTopicMainNewLists.addAll(lists);
                                    }
                                }
                            }
                            // When there are no rows at all, including after an empty first page,
                            // the action layout is shown instead of either list.
                            if (mTopicMainNewLists.size() > 0) {
                                mTopicMainNewSearchAdapter.notifyDataSetChanged();
                            } else {
                                unShowRv1AndRv2();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the results view stays as showRv2
                            // left it.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A search cancelled for a newer one, or a reply that comes after the
                        // user has left the screen, is dropped.
                        if (response.getRawCall() != null && response.getRawCall().isCanceled() || !isAdded()) {
                            return;
                        }
                        // Other failures show the action layout, a toast and a log line.
                        unShowRv1AndRv2();
                        Utils.showToast(requireContext(), requireContext().getString(R.string.fragment_me_new_text_344));
                        Log.e("ying", "SearchError:  " + response.message());
                    }
                });
    }

    @Override
    public void onTopicMainNewSuccess(List<TopicMainNewBean> list) {
        // A category reply switches the screen back to the category list, even while search
        // results are showing.
        showRv1();
        // The list is requested both in onCreate and onViewCreated; replace instead of appending twice
        mTopicMainNewList.clear();
        mTopicMainNewList.addAll(list);
        if (mTopicMainNewList.size() > 0) {
            mTopicMainNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail(String err) {
        Utils.showToast(requireContext(), err);
    }

    /**
     * Category mode: the search container, search results and action layout are hidden. This
     * helper and the two below do nothing while binding is null.
     */
    private void showRv1() {
        if (binding == null) {
            return;
        }
        binding.swipeContainer.setVisibility(View.GONE);
        binding.vRecycleView1.setVisibility(View.VISIBLE);
        binding.vRecycleView2.setVisibility(View.GONE);
        binding.viewActionLayout.rlParent.setVisibility(View.GONE);
    }

    /**
     * Search mode, with the load-more container shown around the results.
     */
    private void showRv2() {
        if (binding == null) {
            return;
        }
        binding.swipeContainer.setVisibility(View.VISIBLE);
        binding.vRecycleView1.setVisibility(View.GONE);
        binding.vRecycleView2.setVisibility(View.VISIBLE);
        binding.viewActionLayout.rlParent.setVisibility(View.GONE);
    }

    /**
     * Hides both lists and shows only the action layout, which is used when a search yields no
     * rows or fails.
     */
    private void unShowRv1AndRv2() {
        if (binding == null) {
            return;
        }
        binding.swipeContainer.setVisibility(View.GONE);
        binding.vRecycleView1.setVisibility(View.GONE);
        binding.vRecycleView2.setVisibility(View.GONE);
        binding.viewActionLayout.rlParent.setVisibility(View.VISIBLE);
    }
}
