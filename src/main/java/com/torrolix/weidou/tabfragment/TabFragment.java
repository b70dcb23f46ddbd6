/*
 * Builds the home screen's category tabs: a ViewPager paired with a sliding tab strip, whose pages
 * are a MyInfoFragment plus one TabInfoFragment per category fetched over HTTP. initView reads the
 * host and country code from the "save" preferences, requests live info and wires the listeners,
 * and initData then requests the category list. Both responses go to the inner Result callback,
 * which branches on a type code. A saved tab order kept by ListDataSave under "list" is merged
 * with the fetched list. EventBus events can replace that order, clear the unread dot, or resize
 * the live button, and visibility hooks pass the current page's first RecyclerView to HomePopup.
 */
package com.torrolix.weidou.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.TypeSortActivity;
import com.torrolix.weidou.bean.LiveBean;
import com.torrolix.weidou.bean.TitleName;
import com.torrolix.weidou.databinding.FragmentTabBinding;
import com.torrolix.weidou.fragment.MyInfoFragment;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.treasure.event.TypeTabRefreshEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.homepopup.HomePopup;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.tablayout.listener.OnTabSelectListener;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * @fragment: Tab位切换页面
 * 获取Tab位接口填充Tab位数据
 */
@BindEventBus
public class TabFragment extends NetWorkLazyFragment<FragmentTabBinding> {

    /**
     * Tag for the Timber log written when a tab is selected.
     */
    private static final String TAG = "TabFragment";

    /**
     * Base URL prefix read from the "host" preference (default empty); request paths such as
     * api/award/live are appended to it with no separator added.
     */
    private String mHost;
    /**
     * Sent as the countryCode header on both requests; defaults to "5" when the preference is
     * missing.
     */
    private String mCountryCode;
    /**
     * 数据
     */
    private ListDataSave mListDataSave;

    /**
     * 表头
     */
    private List<TitleName> listTitle = new ArrayList<>();
    /**
     * Pages by position, kept parallel to listTitle: the adapter takes its count from the title
     * list but fetches pages here by the same index, so both lists must be rebuilt together and
     * stay the same length.
     */
    private final ArrayList<NetWorkLazyFragment> fragmentArrayList = new ArrayList<>();


    /**
     * Set in onAttach and again in initView; cast to HomeActivity wherever analytics events are
     * logged.
     */
    private Activity mActivity;


    /**
     * Created lazily and reused as the page for the fragment_me_new_text_351 title; onPageSelected
     * calls getBanner on it when page 0 is shown.
     */
    private MyInfoFragment myInfoFragment;

    public TabFragment() {
        super(FragmentTabBinding.class);
    }


    @Override
    protected void initView() {
        // Taken again here because the listeners created below cast mActivity to HomeActivity.
        mActivity = requireActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("info_list");
        // Must run before initData, because it sets mHost and mCountryCode, which the category
        // request builds its URL and headers from.
        initHomePageData();
    }

    /**
     * Requests the category list with the host and country code that initHomePageData read; the
     * response is handled by Result with type 111, and isHlj is always sent as "1".
     */
    @Override
    protected void initData() {
        super.initData();
        // Tab位
        OkGo.<String>get(mHost + "api/label/display-category")
                .tag("display_category")
                .headers("countryCode", mCountryCode)
                .headers("isHlj", "1")
                .execute(new Result(111));
    }


    public void initHomePageData() {
        // Tab 是否首字母大写
        binding.sTab.big = true;
        // Store for the user's tab order, read and written under the key "list" when categories
        // arrive and when the sort screen posts a new order.
        mListDataSave = new ListDataSave(mActivity, "TitleName");

        // Every branch below sets the same loading text, so the stored language does not change
        // what is shown.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.itemEmpty.errorText.setText("载入中…");
            } else {
                binding.itemEmpty.errorText.setText("载入中…");
            }
        } else {
            binding.itemEmpty.errorText.setText("载入中…");
        }


        // Read before the live request because its URL and header are built from these two values.
        SharedPreferences share = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = share.getString("host", "");
        mCountryCode = share.getString("countryCode", "5");

        //直播
        OkGo.<String>get(mHost + "api/award/live")
                .tag("live")
                .headers("countryCode", mCountryCode)
                .execute(new Result(1003));
        // Tab taps only log an analytics event; the tab strip itself is bound to the pager for the
        // actual switching.
        binding.sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                Bundle params = new Bundle();
                // Category_Order is the tapped index as a string, for example "2" for the third
                // tab.
                params.putString("Category_Order", String.valueOf(position));
                // The title is passed through removeEmojisForDevicesOnwards, so "Hot 🔥" is logged
                // as "Hot " because both UTF-16 halves of the emoji report the UNKNOWN script.
                params.putString("Category_name", removeEmojisForDevicesOnwards(listTitle.get(position).getTitle()));
                Timber.tag(TAG).i("onTabSelect: ==============%s", removeEmojisForDevicesOnwards(listTitle.get(position).getTitle()));

                ((HomeActivity) mActivity).mEventLogger.logFirebase("click_category", params);
            }


            @Override
            public void onTabReselect(int position) {

            }
        });
        //    滑动
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Counts any page change as user interaction and logs a scroll_screen event for every
            // selection.
            @Override
            public void onPageSelected(int i) {
                // 翻页视为用户操作，用于关闭首页弹窗
                HomePopup.onUserInteraction();

                // On page 0 the unread dot on tab 0 is cleared and the banner reloaded, but only
                // when rlTab is visible, which happens only after a tab list with categories has
                // been built.
                if (i == 0) {
                    if (binding.rlTab.getVisibility() == View.VISIBLE) {
                        binding.sTab.hideMsg(0);
                        myInfoFragment.getBanner();
                    }
                }

                ((HomeActivity) mActivity).mEventLogger.logFirebase("scroll_screen", new Bundle());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Opens the sort screen only once titles exist, passing the full list and the id of the
        // selected tab; request code 100 matches the check in onActivityResult.
        binding.ivAll.setOnClickListener(view -> {
            if (listTitle != null && !listTitle.isEmpty()) {
                ((HomeActivity) mActivity).mEventLogger.logFirebase("show_all_category", new Bundle());
                Intent allTab = new Intent(requireActivity(), TypeSortActivity.class);
                allTab.putExtra("ListBean", (Serializable) listTitle);
                allTab.putExtra("selectId", listTitle.get(binding.sTab.getCurrentTab()).getId());
                startActivityForResult(allTab, 100);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 100 and 101 both move the tab strip to the returned "position" extra; other
        // results are ignored.
        if (requestCode == 100 && resultCode == 100) {
            int position = data.getExtras().getInt("position");
            binding.sTab.setCurrentTab(position);
        } else if (requestCode == 100 && resultCode == 101) {
            int position = data.getExtras().getInt("position");
            binding.sTab.setCurrentTab(position);
        }
    }

    /**
     * 处理直播相关信息
     */
    private void setLiveData(JSONObject jsonObject) {
        // Acts only when code is present and equals 0 and a data field exists. Status 0 hides the
        // live button, status 1 shows it and sets its click target, and any other status leaves it
        // as it was, which is hidden, because the 1003 branch hides it before calling here.
        if (jsonObject.has("code")) {
            if (jsonObject.optInt("code") == 0) {
                if (jsonObject.has("data")) {
                    LiveBean mLiveBean = new Gson().fromJson(jsonObject.optString("data"), LiveBean.class);
                    if (mLiveBean.status == 0) {
                        binding.actionLiveLayoutOut.setVisibility(View.GONE);
                    } else if (mLiveBean.status == 1) {
                        binding.actionLiveLayoutOut.setVisibility(View.VISIBLE);
                        binding.actionLiveLayoutOut.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                if (mNavigator == null) {
                                    // mNavigator is created on first click and reused after that.
                                    mNavigator = new Navigator();
                                }
                                // Opens the liveUrl from the response parsed when this listener
                                // was set.
                                mNavigator.vueWebView(requireContext(), mLiveBean.liveUrl);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Tab位及直播请求的回调
     */
    private class Result extends StringCallback {

        /**
         * 111 marks the category request and 1003 the live request; onSuccess switches on this
         * value.
         */
        private final int type;

        public Result(int type) {
            this.type = type;

        }

        @Override
        public void onSuccess(Response<String> response) {

            // Drops responses that arrive after the view binding is gone or the fragment is
            // detached, since every branch below touches binding views.
            if (binding == null || !isAdded()) {
                return;
            }
            String result = response.body();

            // Hides the loading text as soon as any successful response arrives, before the body
            // is parsed.
            if (binding != null && binding.itemEmpty.errorText != null) {
                binding.itemEmpty.errorText.setVisibility(View.GONE);
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                switch (type) {
                    case 111:
                        if (jsonObject.has("data")) {
                            TabTitleBean mTabTitleBean = new Gson().fromJson(result, TabTitleBean.class);
                            int code = mTabTitleBean.getCode();//状态码
                            // Code 0 with a non-empty data array builds the full tab set: a "me"
                            // entry with id 0 first, then one entry per category in server order.
                            // New entries are appended to listTitle, not substituted for it.
                            if (code == 0 && !(mTabTitleBean.getData().isEmpty())) {
                                //获取Tab位返回数据
                                binding.rlTab.setVisibility(View.VISIBLE);
                                List<TabTitleBean.DataBean> data = mTabTitleBean.getData();
                                fragmentArrayList.clear();
                                TitleName titleName = new TitleName();
                                titleName.setTitle(mActivity.getString(R.string.fragment_me_new_text_351));
                                titleName.setShow(false);
                                titleName.setId(0);
                                listTitle.add(titleName);
                                if (myInfoFragment == null) {
                                    myInfoFragment = new MyInfoFragment();
                                }
                                fragmentArrayList.add(myInfoFragment);

                                for (TabTitleBean.DataBean infoBean : data) {
                                    TitleName titleName1 = new TitleName();
                                    titleName1.setTitle(infoBean.getName());
                                    titleName1.setShow(false);
                                    titleName1.setId(infoBean.getId());
                                    listTitle.add(titleName1);
                                    fragmentArrayList.add(TabInfoFragment.newInstance(infoBean.getName(), infoBean.getId()));

                                }
                                // A first adapter over the fetched order; addTabViewPage replaces
                                // it when a saved order exists.
                                binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), listTitle));

                                // 读取表头名称数据
                                List<TitleName> dataList = mListDataSave.getDataList("list");
                                //不为空的时候
                                if (!dataList.isEmpty()) {
                                    // First pass: copies the server's current name onto each saved
                                    // entry with a matching id, so renamed categories keep their
                                    // saved position but show the new name.
                                    for (int i = 0; i < listTitle.size(); i++) {
                                        for (TitleName titleName1 : dataList) {
                                            if (titleName1.getId() == listTitle.get(i).getId()) {
                                                titleName1.setTitle(listTitle.get(i).getTitle());
                                            }
                                        }
                                    }

                                    //判断更新数据是否包含更新 重新添加数据
                                    for (int i = 0; i < listTitle.size(); i++) {
                                        // Second pass: appends every fetched entry whose id is not
                                        // saved yet. For example saved ids [0,5,3] and fetched
                                        // [0,3,5,8] give [0,5,3,8].
                                        int key = 0;
                                        for (TitleName saved : dataList) {
                                            if (saved.getId() == listTitle.get(i).getId()) {
                                                key = 1;
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                        if (key == 0) {
                                            dataList.add(listTitle.get(i));
                                        }
                                    }

                                    // 判断数据极端数据删除
                                    List<TitleName> deleteList = new ArrayList<>();


                                    // Third pass: collects saved entries whose id the server no
                                    // longer returns, and removes them only after this loop so the
                                    // list is not changed while it is being scanned. For example
                                    // saved [0,5,3,7] and fetched [0,3,5] give [0,5,3].
                                    for (int i = 0; i < dataList.size(); i++) {
                                        int key = 0;
                                        for (TitleName current : listTitle) {

                                            if (current.getId() == dataList.get(i).getId()) {
                                                key = 1;
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                        if (key == 0) {
                                            deleteList.add(dataList.get(i));
                                        }
                                    }
                                    for (int i = 0; i < deleteList.size(); i++) {
                                        dataList.remove(deleteList.get(i));
                                    }

                                    // The merged order is persisted and becomes listTitle, so the
                                    // adapter count and tab titles follow the user's order.
                                    mListDataSave.setDataList("list", dataList);
                                    listTitle = dataList;
                                    if (binding.vp != null && binding.sTab != null) {
                                        // Rebuilds fragmentArrayList in the merged order so page
                                        // positions match the titles again.
                                        addTabViewPage(dataList);
                                    }
                                } else {
                                    //赋值数据为空的表头数据
                                    if (binding.vp != null && binding.sTab != null) {
                                        // With no saved order the fetched order is used as it is.
                                        addTabViewPageList();
                                    }
                                }

                            } else {
                                // An error code or an empty category list hides the tab bar and
                                // leaves only the "me" page.
                                binding.rlTab.setVisibility(View.GONE);
                                fragmentArrayList.clear();
                                TitleName titleName = new TitleName();
                                titleName.setTitle(mActivity.getString(R.string.fragment_me_new_text_351));
                                titleName.setShow(false);
                                titleName.setId(0);
                                listTitle.add(titleName);
                                if (myInfoFragment == null) {
                                    myInfoFragment = new MyInfoFragment();
                                }
                                fragmentArrayList.add(myInfoFragment);
                                binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), listTitle));
                            }
                            // The limit applies on each side of the current page, so a value equal
                            // to the page count keeps every page alive once it is created.
                            binding.vp.setOffscreenPageLimit(listTitle.size());
                        }
                        break;
                    case 1003:
                        // Hidden first so that a failed parse or a status other than 1 leaves the
                        // live button hidden.
                        binding.actionLiveLayoutOut.setVisibility(View.GONE);
                        JSONObject jsonObject1 = new JSONObject(result);
                        setLiveData(jsonObject1);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Turns the loading placeholder into a general error message for either request.
            if (binding != null && binding.itemEmpty.errorText != null) {
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText(mActivity.getString(R.string.error_general));
            }

        }
    }


    /**
     * Takes its count and titles from the list passed in and its pages from fragmentArrayList at
     * the same index, caching each page in mFragments the first time it is asked for.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private final SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();
        private final List<TitleName> mTitles;

        public MyFragmentPagerAdapter(FragmentManager fm, List<TitleName> messageFragments) {
            // With this behavior only the visible page reaches the resumed state; pages kept off
            // screen stop at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTitles = messageFragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached instance when there is one, so the same fragment object is reused
            // for a position.
            Fragment f = mFragments.get(position);
            if (null == f) {
                f = fragmentArrayList.get(position);
                mFragments.put(position, f);
            }
            return f;
        }

        /**
         * 已创建的页面，未创建时返回 null
         */
        Fragment existing(int position) {
            // Lets currentPageList look up a page without causing getItem to run.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Sized by the title list, so getItem fails if fragmentArrayList is shorter.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getTitle();
        }
    }

    /**
     * 用当前表头数据设置Tab标题
     */
    private void addTabViewPageList() {
        //默认列表
        List<String> tab = new ArrayList<>();

        if (!(tab.isEmpty())) {
            tab.clear();
        }
        // Null titles become empty strings so the strip gets exactly one label per page.
        for (TitleName tabTitleBean : listTitle) {
            if (tabTitleBean.getTitle() == null) {
                tab.add("");
            } else {
                String tabTitle = tabTitleBean.getTitle();
                tab.add(tabTitle);
            }
        }
        // 设置标题
        binding.sTab.setViewPager(binding.vp, tab.toArray(new String[0]));
        // 设置默认
        binding.sTab.setCurrentTab(0);

    }

    /**
     * @param dataList 赋值有数据的列表
     */
    private void addTabViewPage(List<TitleName> dataList) {
        List<String> tab = new ArrayList<>();
        if (!(tab.isEmpty())) {
            tab.clear();
        }
        // The "me" page is recognised by its localized title text rather than by id; every other
        // entry gets a new TabInfoFragment built from its title and id.
        fragmentArrayList.clear();
        for (TitleName tabTitleBean : dataList) {
            String tabTitle = tabTitleBean.getTitle();
            tab.add(tabTitle);
            if (tabTitleBean.getTitle().equals(mActivity.getString(R.string.fragment_me_new_text_351))) {
                if (myInfoFragment == null) {
                    myInfoFragment = new MyInfoFragment();
                }
                fragmentArrayList.add(myInfoFragment);
            } else {
                fragmentArrayList.add(TabInfoFragment.newInstance(tabTitleBean.getTitle(), tabTitleBean.getId()));
            }
        }
        // Uses listTitle, which the caller has just set to this same dataList, so page count and
        // fragments match.
        binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), listTitle));

        // 设置标题
        binding.sTab.setViewPager(binding.vp, tab.toArray(new String[0]));

        // 设置默认
        binding.sTab.setCurrentTab(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // trigger on current screen
        if (!isHidden()) {
            // Reports the home screen as visible only when this fragment is not hidden, together
            // with the current page's list view, which may be null.
            HomePopup.onHomeVisible(requireActivity(), currentPageList());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always notifies HomePopup; showing notifies it only while resumed, since onResume
        // covers the other case.
        if (hidden) {
            HomePopup.onHomeHidden();
        } else if (isResumed()) {
            HomePopup.onHomeTabShown(requireActivity(), currentPageList());
        }
    }

    /**
     * 在当前页面中广度优先查找第一个 RecyclerView
     */
    @Nullable
    private View currentPageList() {

        // Returns null before the view exists or before any category response has installed an
        // adapter.
        if (binding == null || getView() == null) {
            return null;
        }
        if (!(binding.vp.getAdapter() instanceof MyFragmentPagerAdapter)) {
            return null;
        }
        int pos = binding.vp.getCurrentItem();
        MyFragmentPagerAdapter adapter = (MyFragmentPagerAdapter) binding.vp.getAdapter();
        // Prefers the page the adapter has already cached, then falls back to the prepared
        // fragment; either way only a created view is searched.
        Fragment f = adapter.existing(pos);
        if (f == null && pos >= 0 && pos < fragmentArrayList.size()) {
            f = fragmentArrayList.get(pos);
        }
        View root = f != null ? f.getView() : null;
        if (root == null) {
            return null;
        }
        // Breadth-first search returns the shallowest RecyclerView. For a root holding a header
        // and a RecyclerView, that RecyclerView is returned before any list nested inside the
        // header.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    queue.add(vg.getChildAt(i));
                }
            }
        }
        return null;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Keeps mActivity set from attachment, before initView runs.
        mActivity = activity;
    }


    /**
     * Applies a new order from the sort screen on the main thread: an empty list is ignored,
     * otherwise it is persisted under "list" and the pages are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(TypeTabRefreshEvent event) {
        if (event != null) {
            if (!event.getListTitle().isEmpty()) {
                List<TitleName> dataList = event.getListTitle();

                mListDataSave.setDataList("list", dataList);
                getDataList(dataList);

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(RefreshMsgEvent.RefreshMsgDotEvent event) {
        // Clears the unread dot on the first tab.
        binding.sTab.hideMsg(0);
    }


    /**
     * @param dataList 赋值有数据的列表
     * 有数据
     */
    private void getDataList(List<TitleName> dataList) {

        // Copies into the existing listTitle object, so the adapter created below and any holder
        // of this list see the same contents.
        listTitle.clear();
        listTitle.addAll(dataList);

        if (!listTitle.isEmpty()) {
            binding.rlTab.setVisibility(View.VISIBLE);
            fragmentArrayList.clear();
            for (int i = 0; i < listTitle.size(); i++) {
                // The "me" page is matched by its localized title, as in addTabViewPage, and the
                // shared myInfoFragment is reused.
                if (listTitle.get(i).getTitle().equals(mActivity.getString(R.string.fragment_me_new_text_351))) {
                    if (myInfoFragment == null) {
                        myInfoFragment = new MyInfoFragment();
                    }
                    fragmentArrayList.add(myInfoFragment);
                } else {
                    fragmentArrayList.add(TabInfoFragment.newInstance(listTitle.get(i).getTitle(), listTitle.get(i).getId()));
                }
            }
            // A new adapter is needed because fragmentArrayList now holds different page objects
            // for the same positions.
            binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), listTitle));

            ArrayList<String> titles = new ArrayList<>();

            if (!(titles.isEmpty())) {
                titles.clear();
            }

            for (TitleName title : listTitle) {
                titles.add(title.getTitle());
            }
            // Puts the titles straight into the strip's mTitles and redraws it, rather than
            // binding the pager again as addTabViewPage does.
            binding.sTab.mTitles = titles;
            binding.sTab.notifyDataSetChanged();
            // 设置默认
            binding.sTab.setCurrentTab(0);
        }
    }

    /**
     * @param str 原字符串
     * @return 去掉 Unicode 类型为 UNKNOWN 的字符（如表情）后的字符串
     */
    private String removeEmojisForDevicesOnwards(String str) {
        // Walks the title one UTF-16 char at a time and keeps each char whose Unicode script is
        // not UNKNOWN.
        List<Character> chArray = new ArrayList<>(); //创建数组保存忽略后的有效字符
        StringBuilder sb = new StringBuilder();
        //遍历找出有效字符，保存到chArray中
        for (int i = 0; i < str.length(); i++) {
            // The script enum's name, such as "LATIN", "HAN" or "COMMON", is compared as a string.
            // Digits, spaces and many symbols are COMMON and are kept, while surrogate halves are
            // UNKNOWN and are dropped.
            String name = "" + Character.UnicodeScript.of(str.charAt(i));    //根据字符的Unicode值判断类型，保存到name中
            if (!name.equals("UNKNOWN")) {    //失效类型为"Unknown"，只选择其余类型字符
                chArray.add(str.charAt(i));
            }
        }
        for (int i = 0; i < chArray.size(); i++) {
            sb.append(chArray.get(i));
        }
        return sb.toString();
    }

    /**
     * Shows the hint and widens the live button to 130dp, leaving the height set by initClose; the
     * change is animated by beginDelayedTransition.
     */
    public void initExpand() {
        binding.tvHint.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.actionLiveLayoutOut.getLayoutParams();
        layoutParams.width = Utils.dip2px(requireContext(), 130);
        binding.actionLiveLayoutOut.setLayoutParams(layoutParams);
        beginDelayedTransition(binding.actionLiveLayoutOut);
    }

    /**
     * Hides the hint and shrinks the live button back to a 56dp square.
     */
    private void initClose() {
        binding.tvHint.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.actionLiveLayoutOut.getLayoutParams();
        layoutParams.width = Utils.dip2px(requireContext(), 56);
        layoutParams.height = Utils.dip2px(requireContext(), 56);
        binding.actionLiveLayoutOut.setLayoutParams(layoutParams);
        beginDelayedTransition(binding.actionLiveLayoutOut);
    }

    /**
     * Runs in the same frame as the layout change and before layout happens, so the old bounds are
     * captured as start values and the 250ms AutoTransition animates to the new ones.
     */
    private void beginDelayedTransition(ViewGroup view) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(250);
        TransitionManager.beginDelayedTransition(view, autoTransition);

    }

    /**
     * When scrolling stops, the live button expands to show its hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(RefreshMsgEvent.ScrollStateIdle event) {
        initExpand();
    }

    /**
     * When dragging starts, the live button collapses to its small square.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(RefreshMsgEvent.ScrollStateDragging event) {
        initClose();
    }

}
