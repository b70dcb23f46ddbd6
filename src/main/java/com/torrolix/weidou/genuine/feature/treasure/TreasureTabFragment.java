/*
 * Shows a pager of treasure categories under a horizontal strip of topic banners, plus a floating
 * button that opens a posting menu. initView reads the host and country code from the "save"
 * preferences and wires the listeners, and initData sends two independent requests with them. The
 * labels response fills lableList, mTitleList and fragmentArrayList, which the pager, the tab
 * strip, the analytics listeners and the event subscriber all read by the same position. The
 * head-topic response fills the banner list and appends a sentinel entry with id 0, drawn as a
 * "more" tile. Bus registration in initView pairs with unregistration in onDestroyView, which also
 * nulls binding so late network callbacks return early.
 */
package com.torrolix.weidou.genuine.feature.treasure;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.databinding.FragmentTreauseTabNewBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.topic.TopicMainNewActivity;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureNewListFragment;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshNewEvent;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.torrolix.weidou.genuine.model.TopicBannerBean;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ModuleInterface;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.SpUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.squareup.otto.Subscribe;
import com.peldezo.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TreasureTabFragment extends NetWorkLazyFragment<FragmentTreauseTabNewBinding> {

    private static final String TAG = "TreasureTabFragment";
    /**
     * Preferences file "save", read once in initView for the host and country code.
     */
    private SharedPreferences sps;
    /**
     * One list page per label; MyFragmentPagerAdapter.getItem reads it by position, so it must
     * hold at least as many entries as mTitleList.
     */
    private List<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Page titles; their count is the pager's page count and they become the tab strip's labels.
     */
    private List<String> mTitleList;
    /**
     * mHost is prefixed to each request path, so with no stored host the URL is only the path;
     * mCountryCode defaults to "5" and is sent as a header on the topic request.
     */
    private String mHost, mCountryCode;
    /**
     * Labels from the server; tab, page and label share an index, so lableList.get(position) names
     * the category being logged or selected.
     */
    private ArrayList<LabelModel> lableList = new ArrayList<>();
    /**
     * Replaced on each successful topic response and then given the id-0 sentinel at its end.
     */
    private List<TopicBannerBean> topicBannerlist = new ArrayList<>();
    private TopicBannerAdapter adapter;

    public TreasureTabFragment() {
        super(FragmentTreauseTabNewBinding.class);
    }

    @Override
    protected void initView() {

        BusProvider.register(this);
        mTitleList = new ArrayList<>();

        // "zh" gets the Chinese loading text, any other stored language gets English, and a
        // missing or empty value falls back to Chinese.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.errorText.setText("载入中…");
            } else {
                binding.errorText.setText("Loading…");
            }
        } else {
            binding.errorText.setText("载入中…");
        }

        // initData passes these fields to both requests, so they must be read before it runs.
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = sps.getString("host", "");
        mCountryCode = sps.getString("countryCode", "5");

        binding.sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 页卡选择时候埋点

                Bundle bundle = new Bundle();
                // Position indexes lableList directly, which holds only because the tabs are built
                // from the same list in getLabelId.
                bundle.putString("Category_Order", String.valueOf(position));
                bundle.putString("Category_name", lableList.get(position).getName());

                // requireActivity throws rather than returning null when detached, so only the
                // HomeActivity check filters here; logging is skipped inside any other host or
                // when the logger is absent.
                if (requireActivity() != null) {
                    if (requireActivity() instanceof HomeActivity) {
                        HomeActivity activityHome = (HomeActivity) requireActivity();
                        if (activityHome.mEventLogger != null) {
                            activityHome.mEventLogger.logFirebase("click_community_category", bundle);
                        }
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 滚动到当前页卡时候埋点

                Bundle bundle = new Bundle();
                bundle.putString("Category_Order", String.valueOf(position));
                // Sends the same event name and keys as a tab tap, so a swipe and a tab tap are
                // logged alike.
                bundle.putString("Category_name", lableList.get(position).getName());

                if (requireActivity() != null) {
                    if (requireActivity() instanceof HomeActivity) {
                        HomeActivity activityHome = (HomeActivity) requireActivity();
                        if (activityHome.mEventLogger != null) {
                            activityHome.mEventLogger.logFirebase("click_community_category", bundle);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pull-to-refresh re-requests only the banners; pages are rebuilt from the cached
        // lableList, not refetched, and the current tab index is restored afterwards.
        binding.refreshView.setOnRefreshListener(refreshLayout -> {
            int index = binding.sTab.getCurrentTab();
            getData(mHost, mCountryCode);
            fragmentArrayList.clear();
            mTitleList.clear();
            for (LabelModel label : lableList) {
                mTitleList.add(label.getName());
                fragmentArrayList.add(new TreasureNewListFragment(label.getId(), label.getName()));
            }
            // A new adapter is required because MyFragmentPagerAdapter caches fragments by
            // position, so reusing the old one would keep returning the pages created before the
            // rebuild.
            binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList));
            binding.sTab.setCurrentTab(index);
            // The refresh is marked finished at once, without waiting for the getData response.
            binding.refreshView.finishRefresh(true);
        });

        binding.refreshView.setEnableLoadMore(false);
        binding.refreshView.setRefreshHeader(new MaterialHeader(requireActivity()).setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_black)));

        binding.fabTakePhoto.setOnClickListener(v -> {

            // 点击加号按钮，弹出选择按钮框

            showPhotoSelectorPopwindow();
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests run concurrently and their callbacks touch separate views, so either
        // may finish first.
        getLabelId(mHost);
        getData(mHost, mCountryCode);

    }

    public void showPhotoSelectorPopwindow() {
        mNavigator = new Navigator();
        View take_picture_popwindow_layout = LayoutInflater.from(requireActivity()).inflate(R.layout.photo_pop, null);

        final PopupWindow popupWindow = new PopupWindow(take_picture_popwindow_layout, android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both showing and dismissing set alpha to 1, so the activity window is not dimmed while
        // the menu is open.
        backgroundAlpha(1f);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Placed at the bottom of the window; the button only provides the window token for
        // showing it.
        popupWindow.showAtLocation(binding.fabTakePhoto, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));

        // Each menu option starts its screen first and then dismisses the popup.
        take_picture_popwindow_layout.findViewById(R.id.tv_caogaoxiang).setOnClickListener(v -> {
            //处理草稿箱点击事件
            startActivity(new Intent(requireActivity(), DraftsActivity.class));
            popupWindow.dismiss();
        });


        //处理爆料
        take_picture_popwindow_layout.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {
            mNavigator.baoliao(requireActivity());
            popupWindow.dismiss();

        });

        //处理好文
        take_picture_popwindow_layout.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            // The "community" string is passed as the source of the post to the navigator.
            mNavigator.haowen(requireActivity(), "community");

            popupWindow.dismiss();
        });


        //处理好物
        take_picture_popwindow_layout.findViewById(R.id.ll_haowu).setOnClickListener(v -> {
            mNavigator.postTreasure(requireActivity(), null, "community");

            popupWindow.dismiss();

        });

        //处理点击空白处及取消按钮时隐藏popupwindow
        take_picture_popwindow_layout.findViewById(R.id.vView).setOnClickListener(v -> popupWindow.dismiss());

        take_picture_popwindow_layout.findViewById(R.id.tv_clear).setOnClickListener(v -> popupWindow.dismiss());
    }

    // 设置窗口透明度
    public void backgroundAlpha(float f) {
        // Alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = f;
        requireActivity().getWindow().setAttributes(lp);
    }

    //获取话题板块数据
    public void getData(String mHost, String countryCode) {
        // The tag lets OkGo cancel this request by name; countryCode and isHlj are sent as request
        // headers.
        OkGo.<String>get(mHost + "api/topic/headTopic")//网络请求
                .tag("topic_headTopic")//添加标记，用于取消网络请求
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // binding is null after onDestroyView, so a response arriving after the
                        // view is gone returns without touching views.
                        if (binding == null) {
                            return;
                        }
                        String json = response.body();

                        try {
                            JSONObject jsonObject1 = new JSONObject(json);
                            if (jsonObject1 != null && jsonObject1.has("data")) {
                                // The "data" field is parsed as a JSON array of TopicBannerBean; a
                                // response without it leaves the strip unchanged.
                                topicBannerlist = new Gson().fromJson(jsonObject1.optString("data"), new TypeToken<List<TopicBannerBean>>() {
                                }.getType());
                                // An empty or null list leaves any earlier adapter in place and
                                // adds no sentinel.
                                if (topicBannerlist != null && topicBannerlist.size() > 0) {

                                    // The id-0 entry marks the trailing "more" tile; convert and
                                    // the click handler test id == 0 for it. For example, three
                                    // topics become four items, the last opening the topic list.
                                    TopicBannerBean topicBannerBean = new TopicBannerBean();
                                    topicBannerBean.setId(0);
                                    topicBannerlist.add(topicBannerBean);
                                    // A new adapter and layout manager are set on each successful
                                    // response instead of updating the old adapter.
                                    adapter = new TopicBannerAdapter(R.layout.item_topic_banner, topicBannerlist, requireContext());
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    binding.slTopicBanner.setLayoutManager(layoutManager);
                                    binding.slTopicBanner.setAdapter(adapter);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response != null) {
                            try {
                                // A failed request shows the response message as a toast; any
                                // exception from that is only logged.
                                ToastUtils.showShort(mActivity, response.message());
                            } catch (Exception e) {
                                Log.d("TreasureTabFragment", "onError: ======" + e.toString());
                            }
                        }
                    }
                });
    }



    /**
     * Selects the tab whose label id matches the event; id -1 and ids not in lableList change
     * nothing. For example, with label ids [7, 12, 30] an event id of 12 selects tab 1.
     */
    @Subscribe
    public void RefreshEvent(TreasureRefreshNewEvent event) {

        if (event == null) {
            return;
        }

        if (event.getId() == -1) {
            return;
        }

        Log.i("lableid", "" + event.getId());
        for (int i = 0; i < lableList.size(); i++) {
            if (lableList.get(i).getId() == event.getId()) {
                Log.i("lableid", "" + i);
                binding.sTab.setCurrentTab(i);
                break;
            }
        }
    }

    /**
     * Inner class, so it uses the fragment's requireContext and requireActivity and must only bind
     * while the fragment is attached.
     */
    public class TopicBannerAdapter extends BaseQuickAdapter<TopicBannerBean, BaseViewHolder> {

        private Context mContext;

        public TopicBannerAdapter(int layoutResId, List<TopicBannerBean> data, Context mContext) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBannerBean item) {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
            if (item.getId() == 0) {
                // The "more" tile follows the same language rule as the loading text: "zh" or no
                // value gives the Chinese image, any other language the English one.
                String language = SpUtil.getInstance(requireContext()).getString("ecentime_language");
                if (!TextUtils.isEmpty(language)) {
                    if (language.equals("zh")) {
                        FrescoUtils.loadImageFromResource(simpleDraweeView, R.drawable.more);
                    } else {
                        FrescoUtils.loadImageFromResource(simpleDraweeView, R.drawable.more_en);
                    }
                } else {
                    FrescoUtils.loadImageFromResource(simpleDraweeView, R.drawable.more);
                }
            } else {
                // Real topics show their cover image loaded from its URL.
                FrescoUtils.loadImageFromUrl(simpleDraweeView, item.getCoverImageUrl());

            }
            simpleDraweeView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The "more" tile opens the topic list with type 0; every other banner logs its
                // title and opens that topic's detail screen.
                if (item.getId() == 0) {
                    bundle.putInt("type", 0);
                    ModuleInterface.getInstance().startActivity(requireActivity(), TopicMainNewActivity.class, bundle);

                } else {
                    bundle.putString("话题名称", item.getTitle());
                    bundle.putString("Type", "community banner");
                    ((HomeActivity) requireActivity()).mEventLogger.logFirebase("click_topic_tag", bundle);
                    new Navigator().topicDetails(mContext, item.getId(), item.getCoverImageUrl(), item.getTitle(), null);
                }

            });

        }
    }

    //获取主题Id
    public void getLabelId(String mHost) {
        // The tag names the request for cancellation; the version header is fixed at "1.0".
        OkGo.<String>get(mHost + "api/treasure/labels")//网络请求
                .tag("treasure_labels")//添加标记，用于取消网络请求
                .headers("version", "1.0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (binding == null) {
                            return;
                        }
                        String json = response.body();

                        try {
                            // The loading text is hidden as soon as any response arrives, before
                            // the body is parsed.
                            binding.errorText.setVisibility(View.GONE);
                            JSONObject jsonObject1 = new JSONObject(json);
                            if (jsonObject1 != null && jsonObject1.has("data")) {
                                ArrayList<LabelModel> labelList = new Gson().fromJson(jsonObject1.optString("data"), new TypeToken<List<LabelModel>>() {
                                }.getType());
                                // The parsed list replaces lableList so the tab listeners and
                                // RefreshEvent look up the new labels.
                                lableList = labelList;
                                fragmentArrayList.clear();
                                for (LabelModel label : labelList) {
                                    mTitleList.add(label.getName());
                                    fragmentArrayList.add(new TreasureNewListFragment(label.getId(), label.getName()));
                                }

                                // getChildFragmentManager throws when the fragment is detached, so
                                // pages are attached to the pager only while it is added.
                                if (isAdded()) {
                                    binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList));
                                    // The tab strip gets the titles as an array, so tab i matches
                                    // page i and lableList entry i.
                                    binding.sTab.setViewPager(binding.vp, mTitleList.toArray(new String[mTitleList.size()]));
                                    binding.sTab.setCurrentTab(0);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // requireActivity below would throw once detached, so errors after the
                        // view is gone are dropped.
                        if (binding == null || !isAdded()) {
                            return;
                        }
                        if (response != null) {
                            try {
                                ToastUtils.showShort(requireActivity(), response.message());
                            } catch (NullPointerException e) {
                                Log.d("TreasureTabFragment", "onError: ======" + e.toString());
                            }
                        }
                        // On failure the error text stays visible and a tap on it retries only the
                        // labels request.
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.errorText.setText(requireActivity().getString(R.string.fragment_me_new_text_294));
                        binding.errorText.setOnClickListener(v -> getLabelId(mHost));
                    }
                });

    }

    /**
     * Page count comes from the titles list and pages from the fragment's fragmentArrayList.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to RESUMED; the others
     * stay at STARTED.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> mTitles;
        /**
         * Holds the fragment first returned for each position, so later getItem calls for that
         * position return the same instance.
         */
        private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();

        public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            // For example, the first getItem(2) finds nothing, takes fragmentArrayList.get(2) and
            // stores it; later calls return the stored page even if fragmentArrayList has been
            // rebuilt since.
            Fragment fragment = mFragments.get(i);
            if (fragment == null) {
                fragment = fragmentArrayList.get(i);
                mFragments.put(i, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // If mTitleList holds more entries than fragmentArrayList, getItem for the extra
            // positions throws IndexOutOfBoundsException.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops RefreshEvent from reaching the tab strip, and the null binding makes
        // pending network callbacks return early.
        BusProvider.unregister(this);
        binding = null;
    }
}
