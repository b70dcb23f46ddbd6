/*
 * Shows one category tab of deals: a horizontal header strip of recommended items on top of a
 * vertical XRecyclerView list that supports pull-to-refresh and paging. Loading starts in getData,
 * which with id 0 clears both lists and requests the header (request code 111) and the first page
 * (100); any other id requests the page after that id (101). Each request gets a Result callback
 * keyed by its code, and the callback fills either headList or list and updates the empty/error
 * text. lastId carries paging state between responses and onLoadMore, and hasRefresh tells the
 * first-page response whether it came from a pull-to-refresh.
 */
package com.torrolix.weidou.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.adapter.HwInfoAdapter;
import com.torrolix.weidou.adapter.TabHeandAdapter;
import com.torrolix.weidou.bean.HwZkBean;
import com.torrolix.weidou.bean.TabHandBean;
import com.torrolix.weidou.databinding.FragmentTabinfoBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.favo.event.RefreshZheKouListEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Registered on the EventBus so that RefreshEvent receives RefreshZheKouListEvent posts on the
 * main thread.
 */
@BindEventBus
public class TabInfoFragment extends NetWorkLazyFragment<FragmentTabinfoBinding> implements XRecyclerView.LoadingListener {
    /**
     * Read from the "save" preferences on each load, defaulting to "5"; the header adapter, the
     * click logging and the expired-item filter all depend on it.
     */
    private String countryCode;
    private HwInfoAdapter adapter;
    /**
     * Feed items for the main list. A first-page response replaces this reference with a newly
     * parsed list, and a load-more response appends to it.
     */
    private List<HwZkBean> list = new ArrayList<>();
    private int typeId;
    private String typeName;
    private int position;

    private TabHeandAdapter mTabHeandAdapter;
    /**
     * Backing list shared with mTabHeandAdapter, so it is only changed in place (cleared or
     * appended), followed by notifyDataSetChanged.
     */
    private final List<TabHandBean.DataBean> headList = new ArrayList<>();
    /**
     * Set in onAttach; the code casts it to HomeActivity, so the host activity must be a
     * HomeActivity.
     */
    private Activity mActivity;
    private static final String TAG = "TabInfoFragment";
    private SharedPreferences sps;
    /**
     * Set by onRefresh and cleared by the next first-page success or error, which then stops the
     * refresh spinner and shows the update-count toast.
     */
    private boolean hasRefresh;
    private LinearLayout vLayoutLook; //更多 布局
    /**
     * Id of the last item in the latest non-empty page; onLoadMore sends it so the server returns
     * the items that follow it.
     */
    private int lastId;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * The "name" and "id" arguments are read back in initView as typeName and typeId.
     */
    public static TabInfoFragment newInstance(String name, int id) {
        TabInfoFragment f = new TabInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("id", id);
        f.setArguments(bundle);
        return f;
    }

    public TabInfoFragment() {
        super(FragmentTabinfoBinding.class);
    }

    @Override
    protected void initView() {
        // The "host" and "countryCode" entries that getData uses to build each request are read
        // from these preferences.
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            typeName = getArguments().getString("name");
            typeId = getArguments().getInt("id");
        }

        // The status text is hidden only when the tab name equals one specific string resource; an
        // empty or missing name keeps it visible.
        if (!TextUtils.isEmpty(typeName)) {
            if (typeName.equals(mActivity.getString(R.string.fragment_me_new_text_351))) {
                binding.itemEmpty.errorText.setVisibility(View.GONE);
            } else {
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
        }


        // "zh" picks Chinese loading text, any other saved language picks English, and a missing
        // value falls back to Chinese.
        String string = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(string)) {
            if (string.equals("zh")) {
                binding.itemEmpty.errorText.setText("载入中…");
            } else {
                binding.itemEmpty.errorText.setText("Loading…");
            }
        } else {
            binding.itemEmpty.errorText.setText("载入中…");
        }

        Constants.initXrecycleView(requireActivity(), true,
                true, binding.rv);

        adapter = new HwInfoAdapter(requireActivity(), new Navigator(), countryCode).categoryList();
        binding.rv.setAdapter(adapter);
        // Must run after adapter is set on binding.rv, because it adds the header view to that
        // list. It also creates mTabHeandAdapter and vLayoutLook, which getData and the scroll
        // listener need.
        initHeanView();
        IntentFilter infoListener = new IntentFilter();
        infoListener.addAction("info_list");

        binding.rv.setLoadingListener(this);
        // The vertical position of the header's "more" layout on screen drives
        // HomeActivity.changeRefresh. For example, a top at y = 150 passes true and a top at y =
        // 350 passes false.
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location = new int[2];
                vLayoutLook.getLocationOnScreen(location);
                HomeActivity homeActivity = (HomeActivity) requireActivity();
                homeActivity.changeRefresh(location[1] <= 200, typeName);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle and dragging states are broadcast; settling posts nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new RefreshMsgEvent.ScrollStateIdle());
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new RefreshMsgEvent.ScrollStateDragging());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData(0);
    }

    @Override
    public void onRefresh() {
        // The adapter is notified before reloading, and getData(0) then clears the list and
        // requests page one again.
        hasRefresh = true;
        adapter.notifyDataSetChanged();
        getData(0);
    }

    @Override
    public void onLoadMore() {
        // lastId is 0 until a page has arrived, and an id of 0 makes getData do a full reload
        // instead of paging.
        getData(lastId);
    }

    private void getData(int id) {
        String url = sps.getString("host", "");
        countryCode = sps.getString("countryCode", "5");
        // An id of 0 means first load or refresh: both lists are cleared and two requests go out,
        // one for the header (111) and one for the first page (100). Their responses may arrive in
        // either order.
        if (id == 0) {  //首次加载或刷新
            headList.clear();
            mTabHeandAdapter.notifyDataSetChanged();
            list.clear();

            OkGo.<String>get(url + "api/recommendedproduct/cate/" +  typeId)
                    .tag("recommendedproduct_cate_typeId")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .execute(new Result(111));

            if (hasRefresh && list != null && list.size() > 0) {
                OkGo.<String>get(url + "api/v3/info/optimize/v7/cate/" + typeId + "?lastId=" + list.get(0).id)
                        .tag("info_optimize_v7_cate_typeId_lastId")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .execute(new Result(100));
            } else {
                OkGo.<String>get(url + "api/v3/info/optimize/v7/cate/" + typeId)
                        .tag("info_optimize_v7_cate_typeId")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .execute(new Result(100));
            }
        } else {
            // Any non-zero id pages forward with the "/from/{id}" path, and the response is
            // appended to list.
            Result loadMoreResult = new Result(101);
            OkGo.<String>get(url + "api/v3/info/optimize/v7/cate/" + typeId + "/from/" + id)
                    .tag("info_optimize_v7_cate_typeId_from_lastId")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .execute(loadMoreResult);
        }
    }

    /**
     * 初始化 head 视图
     */
    private void initHeanView() {
        // This duplicates the read in getData so that the header adapter and click logging have a
        // country code before the first load.
        countryCode = sps.getString("countryCode", "5");

        // The header row is built here and attached to the main list as an XRecyclerView header,
        // so it scrolls with the feed.
        View view = getLayoutInflater().inflate(R.layout.tab_info_head, null);
        RecyclerView rv = view.findViewById(R.id.rv_data);
        vLayoutLook = view.findViewById(R.id.vLayoutLook);
        //LinearLayoutManager
        LinearLayoutManager mLinearLayoutManager =
                new LinearLayoutManager(requireActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(mLinearLayoutManager);
        mTabHeandAdapter
                = new TabHeandAdapter(R.layout.item_tab_hand, headList, countryCode);
        rv.setAdapter(mTabHeandAdapter);

        // A click opens the item's detail page through Navigator and then logs an analytics event.
        // The event name depends on countryCode, with one name for each code from "0" to "5"; any
        // other code logs nothing.
        mTabHeandAdapter.setOnItemClickListener((adapter, view1, position) -> {
            this.position = position;
            TabHandBean.DataBean dataBean = headList.get(position);

            new Navigator().info(requireActivity(), dataBean.getInformationId()
                    , "好物精选列表", position, null);

            Bundle bundle = new Bundle();
            bundle.putString("Category_of_HotProduct", typeName);
            bundle.putString("DealId_of_HotProduct", String.valueOf(dataBean.getInformationId()));
            bundle.putString("HotProduct_name", dataBean.getTitle());

            switch (countryCode) {
                case "0": {
                    ((HomeActivity) mActivity).mEventLogger.logFirebase(
                            "click_hot_product", bundle);
                }
                break;

                case "1": {
                    ((HomeActivity) mActivity).mEventLogger.logFirebase(
                            "click_hot_product_DE", bundle);
                }
                break;

                case "2": {
                    ((HomeActivity) mActivity).mEventLogger.logFirebase(
                            "click_hot_product_ES", bundle);
                }
                break;

                case "3": {
                    ((HomeActivity) mActivity).mEventLogger.logFirebase(
                            "click_hot_product_IT", bundle);
                }
                break;

                case "4": {
                    ((HomeActivity) mActivity).mEventLogger.logFirebase(
                            "click_hot_product_HL", bundle);
                }
                break;

                case "5": {
                    ((HomeActivity) mActivity).mEventLogger.logFirebase(
                            "click_hot_product_UK", bundle);
                }
                break;
            }

        });
        // Tracks whether the last scroll step went right, so that reaching the end of the strip by
        // a rightward scroll logs an event and shows a toast.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = 0;
                    if (manager != null) {
                        lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    }
                    int totalItemCount = 0;
                    if (manager != null) {
                        totalItemCount = manager.getItemCount();
                    }
                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {

                        Bundle bundle = new Bundle();
                        bundle.putString("Category_of_HotProductSlideBar", typeName);

                        ((HomeActivity) mActivity).mEventLogger.logFirebase(
                                "scroll_toend_hotproduct", bundle);

                        ToastUtils.showShort(requireActivity(),
                                mActivity.getString(R.string.fragment_me_new_text_356));

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dx>0 则表示向右滚动,dx<0 则表示向左滚动
                isSlidingToLast = dx > 0;
            }
        });

        // addHeaderView is the XRecyclerView method, so the header sits above the adapter's items
        // in the same list.
        binding.rv.addHeaderView(view);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every menu item is reported as handled, whatever the superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Only the tab whose name matches the event type reacts: it scrolls to the top and starts the
     * list's pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(RefreshZheKouListEvent event) {
        if (event != null && event.getType().equals(typeName)) {
            binding.rv.scrollToPosition(0);
            binding.rv.refresh();
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Places the toast a quarter of the screen height below the top. For example, a 2000 px tall
     * screen gives a 500 px offset.
     */
    public void show(String toast) {
        int screenHeight = requireActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast t = Toast.makeText(requireActivity(), toast, Toast.LENGTH_SHORT);
        //设置toast位置
        t.setGravity(Gravity.TOP, 0, screenHeight / 4);
        t.show();
    }

    /**
     * One callback instance per request. where holds the request code: 100 first page, 101 next
     * page, 111 header strip.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            // A response can arrive after the view is destroyed or the fragment is detached, so it
            // is dropped in that case to avoid touching a null binding or a missing activity.
            if (binding == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }

            String json = response.body();
            Gson gson = new Gson();
            try {

                // The first page replaces list entirely. Only a refresh-triggered load shows the
                // toast with updateCount.
                if (where == 100) {
                    boolean isShow = false;
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                        isShow = true;
                    }

                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("infoList")) {
                        list = gson.fromJson(jsonObject.optString("infoList"),
                                new TypeToken<List<HwZkBean>>() {
                                }.getType());
                        long updateCount = gson.fromJson(
                                jsonObject.optString("updateCount"), Long.class);

                        if (list.size() > 0) {
                            Timber.tag("myInfo").e("list.size() = %s", list.size());
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText(mActivity.getString(R.string.fragment_me_new_text_296));
                            // lastId is taken before the expiry filter below, so paging continues
                            // from the server's last item even if that item gets removed locally.
                            lastId = list.get(list.size() - 1).id;

                            if (isShow) {
                                // updateCount greater than 1 selects one string resource, and 0 or
                                // 1 selects the other; the count is formatted into either.
                                if (updateCount > 1) {
                                    show(String.format(mActivity.getString(R.string.fragment_me_new_text_357), updateCount));
                                } else {
                                    show(String.format(mActivity.getString(R.string.fragment_me_new_text_632), updateCount));
                                }
                            }
                        } else {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText(mActivity.getString(R.string.fragment_me_new_text_296));
                        }

                        // For country code "0" only, items with a non-zero endTime that is already
                        // in the past are removed. An endTime of 0 means no expiry.
                        if (countryCode != null && countryCode.equals("0")) {
                            Timber.tag("myInfo").e("System.currentTimeMillis() = %s", System.currentTimeMillis());
                            Iterator<HwZkBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                HwZkBean hwZkBean = iterator.next();
                                if (hwZkBean.endTime != 0 && System.currentTimeMillis() > hwZkBean.endTime) {
                                    Timber.tag("myInfo").e("我移除了");
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // This runs even when "infoList" is absent, in which case the previous list
                    // reference is passed again.
                    adapter.setData(list);
                } else if (where == 101) {

                    // The load-more spinner is stopped before parsing, so a malformed page still
                    // ends the loading state.
                    binding.rv.loadMoreComplete();
                    JSONObject jsonObject = new JSONObject(json);
                    List<HwZkBean> moreList;
                    if (jsonObject.has("infoList")) {
                        moreList = gson.fromJson(jsonObject.optString("infoList"),
                                new TypeToken<List<HwZkBean>>() {
                                }.getType());
                        if (moreList.size() > 0) {
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText(mActivity.getString(R.string.fragment_me_new_text_296));
                            // An empty page leaves lastId unchanged, so the next load-more asks
                            // for the same position again.
                            lastId = moreList.get(moreList.size() - 1).id;
                        }

                        if (countryCode != null && countryCode.equals("0")) {
                            Iterator<HwZkBean> iterator = moreList.iterator();
                            while (iterator.hasNext()) {
                                HwZkBean hwZkBean = iterator.next();
                                if (hwZkBean.endTime != 0 && System.currentTimeMillis() > hwZkBean.endTime) {
                                    iterator.remove();
                                }
                            }
                        }

                        list.addAll(moreList);
                    }
                    adapter.setData(list);
                } else if (where == 111) {//头部推荐列表
                    JSONObject jsonObject = new JSONObject(json);
                    Timber.tag(TAG).i("onSuccess: ========= %s", json);
                    if (jsonObject.has("data")) {
                        // The whole body, not just "data", is parsed as TabHandBean. The items are
                        // appended to headList, which getData cleared when this request was sent.
                        TabHandBean entity = gson.fromJson(json, TabHandBean.class);
                        if (entity.getData().size() > 0) {
                            headList.addAll(entity.getData());
                            mTabHeandAdapter.notifyDataSetChanged();
                            // The header's "more" layout is shown only when the header strip has
                            // items.
                            vLayoutLook.setVisibility(View.VISIBLE);
                        } else {
                            vLayoutLook.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                // Parse failures are surfaced only for the first page: the refresh spinner is
                // stopped and the general error text is shown. Failures in header or load-more
                // parsing are ignored.
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    Activity activity = requireActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText(mActivity.getString(R.string.error_general));
                        });
                    }

                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // The log line distinguishes a missing response from an HTTP failure, and the binding
            // and attachment checks come after it so that failures are logged even after the view
            // is gone.
            if (response == null) {
                Timber.tag("infoList").e("onError: response is null");
            } else {
                Timber.tag("infoList").e("onError:" + response.message() + "response=" + response.code());
            }
            if (binding == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }

            // A failed first page stops any refresh spinner and shows the general error in the
            // status text.
            if (where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText(mActivity.getString(R.string.error_general));
            }

            // A failed next page only stops the load-more spinner and keeps the items already
            // shown. A failed header request changes nothing on screen.
            if (where == 101) {
                binding.rv.loadMoreComplete();
            }
        }
    }
}
