/*
 * Shows a two-column staggered grid of public test items fetched from the server, paged by the id
 * of the last item loaded. getSpData reads the host from the "save" preferences and requests the
 * first page, and, when a token is stored, also requests the user's id lists (apply, submit,
 * join). The id lists are passed to the adapter on every list update. One Result callback class
 * serves all three requests, branching on a code: 100 for the first page, 101 for a following
 * page, 102 for the user's id lists. Pull-to-refresh and a PublicTestRefreshEvent both set
 * hasRefresh, so that the next first-page response or error ends the refresh animation.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.FragmentPublictextListBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.dagger.module.TestListModule;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicTestRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureNewLikeCountEvent;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.SpTestListBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class PublicTestFreeTryListFragment extends NetWorkLazyFragment<FragmentPublictextListBinding> implements XRecyclerView.LoadingListener {
    /**
     * Paging cursor: the id of the last item in the most recent non-empty page, sent as
     * "/from/<lastId>" on load-more.
     */
    private int lastId;
    private PublicTestFreeTryListAdapter adapter;
    /**
     * Items shown by the adapter; replaced when a first page arrives and appended to by each later
     * page.
     */
    private List<TestListModule> list = new ArrayList<>();
    @Inject
    Navigator mNavigator;
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Set before a refresh-driven reload and cleared once the first-page response or error has
     * called refreshComplete.
     */
    private boolean hasRefresh;
    private String host;
    private SharedPreferences sps;
    private String countryCode;
    private String mToken;
    /**
     * These three lists are filled only by the 102 response and stay null until it arrives, so the
     * adapter may first receive them as null.
     */
    private List<Long> applyIds;
    private List<Long> submitIds;
    private List<Long> joinIds;

    public PublicTestFreeTryListFragment() {
        super(FragmentPublictextListBinding.class);
    }

    @Override
    protected void initView() {
        // The "save" file supplies host and countryCode for every request URL and header.
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);

        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");

        // A missing language or "zh" shows the Chinese loading text; any other stored value shows
        // the English one.
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.itemEmpty.errorText.setText("载入中…");

            } else {
                binding.itemEmpty.errorText.setText("Loading…");
            }
        } else {
            binding.itemEmpty.errorText.setText("载入中…");
        }
        binding.tvEmpty.setText(getString(R.string.fragment_me_new_text_301));

        Constants.initXrecycleView(requireActivity(), true, true, binding.rv);
        adapter = new PublicTestFreeTryListAdapter((AppCompatActivity) requireActivity(), mNavigator, UIUtils.getScreenWidth(requireActivity()));
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_7);
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        // The fragment itself receives the list's pull-to-refresh and load-more callbacks.
        binding.rv.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs from here through the same path that refresh uses.
        getSpData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Without this flag the first-page response would not call refreshComplete, and the pull
        // indicator would keep spinning.
        hasRefresh = true;
        getSpData();
    }

    @Override
    public void onLoadMore() {
        Log.e("loadmore", "onLoadMore");
        // Continues from the last id of the most recent non-empty page.
        getData(lastId);
    }

    /**
     * The page request and the id-list request are separate, so their responses may come back in
     * either order. Id lists that arrive after the page reach the adapter only on the next list
     * update.
     */
    private void getSpData() {
        host = sps.getString("host", "");
        getData(0);

        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        // With no token, the id lists keep whatever they held before: null on the first run.
        if (TextUtils.isEmpty(mToken)) {
            return;
        } else {
            int where = 102;
            Result resultData = new Result(where);
            OkGo.<String>get(host + "api/testin/userlist")
                    .tag("public_test_testin_userlist")
                    .headers("Authorization", mToken)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(resultData);
        }
    }


    /**
     * A cursor of zero selects the first page; any other value is appended to the path. For
     * example, lastId 57 requests host + "api/testin/list/type/1/from/57". countryCode falls back
     * to "5" when it is not stored. Each request is tagged so that it can be cancelled by tag
     * through OkGo.
     */
    private void getData(int lastId) {
        host = sps.getString("host", "");
        countryCode = sps.getString("countryCode", "5");
        if (lastId == 0) {
            int where = 100;
            Result resultData = new Result(where);
            OkGo.<String>get(host + "api/testin/list/type/1")
                    .tag("public_test_testin_list_type_1")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(resultData);
        } else {
            int where = 101;
            Result resultData = new Result(where);
            OkGo.<String>get(host + "api/testin/list/type/1" + "/from/" + lastId)
                    .tag("public_test_testin_list_type_1_from_lastId")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(resultData);
        }
    }

    /**
     * Reads the token from the default SharedPreferences, a different store from the
     * SharedPreferencesImpl that getSpData reads.
     */
    public String getToken() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        return preferences.getString("token", "");
    }

    /**
     * Callback for all three requests, keyed by where: 100 first page, 101 next page, 102 user id
     * lists. Its methods touch the outer fragment's binding, list and id fields directly.
     */
    private class Result extends StringCallback {
        private int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String r = response.body();
            Log.e("hdimg", "onSuccess:" + r);
            Gson mGson = new Gson();
            try {
                // A first-page response replaces the list. If the body has no "data" key, the
                // adapter gets an empty list.
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(r);
                    if (jsonObject.has("data")) {
                        list = mGson.fromJson(jsonObject.optString("data"), new TypeToken<List<TestListModule>>() {
                        }.getType());
                        // Gson yields null when "data" is JSON null, so the list is reset to an
                        // empty one.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (list.size() > 0) {
                            Log.e("myInfo", "list.size() = " + list.size());
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.tvEmpty.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText("");
                            // The cursor comes from the last element. For example, ids [12, 9, 5]
                            // give lastId 5.
                            lastId = list.get(list.size() - 1).getId();
                        } else {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.tvEmpty.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText("");
                        }
                    }
                    adapter.setData(list, applyIds, submitIds, joinIds);
                } else if (where == 101) {
                    // Called before parsing, so the load-more indicator stops even when parsing
                    // throws.
                    binding.rv.loadMoreComplete();
                    List<TestListModule> lists;
                    JSONObject jsonObject = new JSONObject(r);
                    if (jsonObject.has("data")) {
                        lists = mGson.fromJson(jsonObject.optString("data"), new TypeToken<List<TestListModule>>() {
                        }.getType());
                        if (lists == null) {
                            lists = new ArrayList<>();
                        }
                        // An empty page leaves lastId unchanged, so the next load-more asks for
                        // the same cursor again.
                        if (lists.size() > 0) {
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.tvEmpty.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText(getString(R.string.fragment_me_new_text_296));
                            lastId = lists.get(lists.size() - 1).getId();
                        }
                        list.addAll(lists);
                    }
                    adapter.setData(list, applyIds, submitIds, joinIds);
                } else if (where == 102) {
                    JSONObject jsonObject = new JSONObject(r);
                    if (jsonObject.has("data")) {
                        SpTestListBean spTestListBeans = mGson.fromJson(jsonObject.optString("data"), SpTestListBean.class);
                        // Each id list that comes back empty is replaced with a new empty list.
                        if (spTestListBeans.getApplyIds().size() > 0) {
                            applyIds = spTestListBeans.getApplyIds();
                        } else {
                            applyIds = new ArrayList<>();
                        }
                        if (spTestListBeans.getSubmitIds().size() > 0) {
                            submitIds = spTestListBeans.getSubmitIds();
                        } else {
                            submitIds = new ArrayList<>();
                        }
                        if (spTestListBeans.getJoinIds().size() > 0) {
                            joinIds = spTestListBeans.getJoinIds();
                        } else {
                            joinIds = new ArrayList<>();
                        }
                    }
                }
            } catch (Exception e) {
                // The UI reacts to parse failures only on the first page. A failed 101 has already
                // stopped its indicator, and a failed 102 leaves the id lists as they were.
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    requireActivity().runOnUiThread(() -> {
                        binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                        binding.itemEmpty.errorText.setText(getString(R.string.error_general));
                    });
                }
            }
        }


        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (response == null) {
                Log.e("treasureList", "onError:" + response.message());
            } else {
                Log.e("treasureList", "onError:" + response.message() + "response=" + response.code());
            }
            // A first-page network error ends any refresh and shows the general error text.
            if (where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText(getString(R.string.error_general));
            }

            // A failed load-more only stops its indicator. lastId is unchanged, so a retry asks
            // for the same page.
            if (where == 101) {
                binding.rv.loadMoreComplete();
            }
        }
    }

    /**
     * The list itself is not changed here. When the event's id matches an item, the same data is
     * handed to the adapter again so that it rebinds.
     */
    @Subscribe
    public void onArticleLikeCountEvent(TreasureNewLikeCountEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == event.getId()) {
                adapter.setData(list, applyIds, submitIds, joinIds);
                return;
            }
        }
    }

    @Subscribe
    public void onPublicTestRefreshEvent(PublicTestRefreshEvent event) {
        // Reloads the first page exactly as a pull-to-refresh does.
        hasRefresh = true;
        getSpData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
