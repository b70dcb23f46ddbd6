/*
 * Shows a two-column staggered feed of community treasure items for one label and pages through it
 * from the server. initView builds the list and adapter, initData and pull-to-refresh request the
 * first page with lastId 0, and scrolling to the end requests the page after the last item's id.
 * Each request goes through OkGo with a Result callback marked 100 (replace) or 101 (append),
 * which parses treasureList with Gson, updates list, lastId and the empty-state text, and hands
 * the data to the adapter. Otto bus events update one like count in place or trigger a reload.
 */
package com.torrolix.weidou.genuine.feature.treasure.all;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.databinding.FragmentTreasureNewMainBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureNewLikeCountEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshEvent;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * @Description 社区好物列表
 */

public class TreasureNewListFragment
        extends NetWorkLazyFragment<FragmentTreasureNewMainBinding> implements XRecyclerView.LoadingListener {

    /**
     * Read again on every getData call for host and countryCode, so a changed value applies to the
     * next request.
     */
    private SharedPreferences sps;
    private String host, countryCode;
    /**
     * Id of the last item received; it is the cursor for the next load-more request and only
     * advances when a page returns at least one item.
     */
    private int lastId;
    private long lableid;// 标签ID
    private String mLabelName;// 标签名称
    //数据
    private List<TreasureBean> list = new ArrayList<>();
    /**
     * True only while a refresh started by onRefresh or a TreasureRefreshEvent is pending, so the
     * refresh header is closed just for those and not for the first load from initData.
     */
    private boolean hasRefresh;
    /**
     * Fetched on the first non-empty load-more page and used for its event logger.
     */
    private HomeActivity homeActivity;
    private TreasureListNewAdapter2 adapter;

    private static final String TAG = "TreasureNewListFragment";

    @Inject
    Navigator mNavigator; // 路由
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Counts the non-empty load-more pages received since the fragment was created; refreshes do
     * not change it.
     */
    private int mPage = 0;

    public TreasureNewListFragment() {
        super(FragmentTreasureNewMainBinding.class);
    }

    /**
     * lableid becomes part of every request path, and both values are passed on to the adapter.
     */
    public TreasureNewListFragment(long lableid, String mLabelName) {
        super(FragmentTreasureNewMainBinding.class);
        this.lableid = lableid;
        this.mLabelName = mLabelName;
    }

    @Override
    protected void initView() {
        Fresco.initialize(requireActivity());
        // Registration lets the two @Subscribe methods below receive bus events.
        BusProvider.register(this);
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        // An empty or missing language and "zh" both get the Chinese loading text; any other value
        // gets the English text.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.itemEmpty.errorText.setText("载入中…");
            } else {
                binding.itemEmpty.errorText.setText("Loading…");
            }
        } else {
            binding.itemEmpty.errorText.setText("载入中…");
        }

        Constants.initXrecycleView(requireActivity(), true, true, binding.rv);
        adapter = new TreasureListNewAdapter2((AppCompatActivity) requireActivity(), mNavigator,
                UIUtils.getScreenWidth(requireActivity()), getAnalyticsContext(), lableid, mLabelName,
                mEventLogger,mPreferences);
        // Two columns with vertical scrolling; the decoration below adds dp_5 spacing between
        // cells.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        // Routes pull-to-refresh and scroll-end events to onRefresh and onLoadMore.
        binding.rv.setLoadingListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // lastId 0 selects the first-page URL, and hasRefresh stays false, so no refresh header is
        // closed for this load.
        getData(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((HomeActivity) requireActivity()).getTreasureComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        hasRefresh = true;
        getData(0);
    }

    @Override
    public void onLoadMore() {
        Log.e("loadmore", "onLoadMore");
        // Passes the id of the last received item, e.g. 37, so the request path ends in /from/37.
        getData(lastId);
    }

    /**
     * The parameter shadows the field. 0 means first page (callback 100, list replaced); any other
     * value means the page after that id (callback 101, appended). A non-empty token selects the
     * logged-in endpoints with Authorization and Accept-Language headers; otherwise the anonymous
     * endpoints with countryCode and isHlj headers are used.
     */
    private void getData(int lastId) {

        // host is prepended unchanged, so it must end with a slash for paths such as
        // api/treasure/... to form a valid URL.
        host = sps.getString("host", "");
        countryCode = sps.getString("countryCode", "5");

        // This token comes from SharedPreferencesImpl on mActivity, not from the default
        // preferences that getToken reads.
        String token = new SharedPreferencesImpl(mActivity).getString("token", "");

        if (!token.isEmpty()) {
            if (lastId == 0) {//刷新
                Result result = new Result(100);
                OkGo.<String>get(host + "api/treasure/v5/allLogin/label/" + lableid)
                        .tag("treasure_new_v5_allLogin_labelId")
                        .headers("Authorization", token)
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .headers("version", "1.0")
                        .execute(result);
            } else {//加载更多
                Result result = new Result(101);
                OkGo.<String>get(host + "api/treasure/v5/allLogin/label/" + lableid + "/from/" + lastId)
                        .tag("treasure_new_v5_allLogin_labelId_from_id")
                        .headers("Authorization", token)
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .headers("version", "1.0")
                        .execute(result);
            }
        } else {

            if (lastId == 0) {//刷新
                Result result = new Result(100);
                OkGo.<String>get(host + "api/treasure/v5/all/label/" + lableid)
                        .tag("treasure_new_v5_all_labelId")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .headers("version", "1.0")
                        .execute(result);
            } else {//加载更多
                Result result = new Result(101);
                OkGo.<String>get(host + "api/treasure/v5/all/label/" + lableid + "/from/" + lastId)
                        .tag("treasure_new_v5_all_labelId_from_id")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .headers("version", "1.0")
                        .execute(result);
            }

        }
    }

    /**
     * Returns the token from the default shared preferences, or an empty string when none is
     * stored.
     */
    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getString("token", "");
    }

    protected String getAnalyticsContext() {
        return "社区好物列表";
    }

    /**
     * Sets the alpha of the whole activity window, 1 opaque and 0 transparent, by writing back the
     * modified layout parameters.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        requireActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sets the like count on the first item whose id matches and redraws with the whole list; if
     * no item matches, nothing changes.
     */
    @Subscribe
    public void onArticleLikeCountEvent(TreasureNewLikeCountEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == event.getId()) {
                list.get(i).setLikeCount(event.getCount());
                adapter.setData(list);
                break;
            }
        }
    }

    @Subscribe
    public void onTreasureRefreshEvent(TreasureRefreshEvent event) {
        hasRefresh = true;
        getData(0);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Handles one request's reply; where decides whether the parsed page replaces list or is
     * appended to it.
     */
    private class Result extends StringCallback {

        private int where;

        public Result(int where) {
            // 100 刷新, 101 加载更多
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Log.e("hdimg", "onSuccess:" + body);
            Gson gson = new Gson();
            try {

                if (where == 100) {
                    // Clears the flag while closing the header, so a later first-page load does
                    // not close it again.
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }

                    // The list is reset before parsing, so a body without treasureList leaves the
                    // adapter empty while the empty text keeps its current state.
                    list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("treasureList")) {
                        list = gson.fromJson(jsonObject.optString("treasureList"), new TypeToken<List<TreasureBean>>() {
                        }.getType());

                        // Gson can return null, e.g. for a JSON null treasureList, so an empty
                        // list is used instead.
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        if (list.size() > 0) {
                            Log.e("myInfo", "list.size() = " + list.size());
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText("暂无数据");

                            // The last item's id becomes the cursor; e.g. ids 50, 42, 37 give
                            // lastId 37.
                            lastId = list.get(list.size() - 1).getId();
                        } else {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText("暂无数据");
                        }
                    }

                    adapter.setData(list);

                } else if (where == 101) {
                    // The footer is closed before parsing, so it closes even when parsing throws.
                    binding.rv.loadMoreComplete();

                    int count = 0;
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("treasureList")) {
                        List<TreasureBean> temp = gson.fromJson(jsonObject.optString("treasureList"), new TypeToken<List<TreasureBean>>() {
                        }.getType());

                        if (temp == null) {
                            temp = new ArrayList<>();
                        }

                        // An empty page leaves lastId and mPage unchanged, so the next scroll asks
                        // for the same cursor again.
                        if (temp.size() > 0) {
                            count = temp.size();
                            mPage++;
                            if (homeActivity == null) {
                                homeActivity = (HomeActivity) requireActivity();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("page", mPage);

                            // Logs the running page count, e.g. page 3 after the third non-empty
                            // load-more.
                            homeActivity.mEventLogger.logFirebase("ll_page_treasure", bundle);

                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText("暂无数据");

                            lastId = temp.get(temp.size() - 1).getId();
                        }

                        // temp may be empty here, in which case count stays 0.
                        list.addAll(temp);

                    }

                    // The adapter gets the full accumulated list plus the number just added, e.g.
                    // 10 old and 5 new items give a 15-item list and count 5.
                    adapter.addData(list, count);

                }
            } catch (Exception e) {
                // Only a failed first page shows the error text; after a failed load-more the list
                // stays as it was.
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    // The text change is posted to the UI thread.
                    requireActivity().runOnUiThread(() -> {
                        binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                        binding.itemEmpty.errorText.setText("一点小问题");
                    });
                }
            }

        }

        @Override
        public void onError(Response<String> response) {
            // A first-page error closes a pending refresh header and shows the error text; a
            // load-more error only closes the footer.
            super.onError(response);
            if (response == null) {
                Log.e("treasureList", "onError: response is null");
            } else {
                Log.e("treasureList", "onError:" + response.message() + "response=" + response.code());
            }

            if (where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText("一点小问题");
            }
            if (where == 101) {
                binding.rv.loadMoreComplete();
            }
        }
    }

}
