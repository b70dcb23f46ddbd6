/*
 * Shows the exchange shop: a two-column grid of redeemable items with pull-to-refresh and
 * load-more paging, a banner carousel above it, and the user's coin balance. ExchangeShopPresenter
 * loads the item page and the banner list. Their results return through getConvertibleShopList and
 * getConvertibleShopListPicture, and each of them also swaps the loading view for the content. The
 * injected MeNewPresenter reloads the user, and showUser then updates the coin count. Before the
 * pager is built, the banner list is merged with entry-inject items. Every onResume reloads page
 * 0, and onDestroy cancels the shop presenter's requests.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeExchangeShopAdapter;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityConvertibleLayoutBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.entry.inject.EntryInject;
import com.torrolix.weidou.entry.inject.EntryInjectRules;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.fragment.ExchangeHeaderImageFragment;
import com.torrolix.weidou.genuine.feature.fragment.ExchangeHeaderImageFragmentBuilder;
import com.torrolix.weidou.genuine.feature.menew.MeNewContract;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.utils.viewpager.ZoomOutPageTransformer;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExchangeShopActivity extends BaseActivity implements ExchangeShopUi, MeNewContract.View {

    private static final String TAG = "ExchangeShopActivity";

    private ActivityConvertibleLayoutBinding binding;
    private ExchangeShopPresenter mExchangeShopPresenter;
    private MeExchangeShopAdapter mMeExchangeShopAdapter;
    /**
     * This list instance is handed to the adapter at creation. The result callback clears or
     * extends it in place, then calls notifyDataSetChanged.
     */
    private List<ConvertibleShopListEntity> mShopList = new ArrayList<>();
    /**
     * Page index: starts at 0, goes up by one on each load-more, and is reset to 0 by refresh and
     * onResume.
     */
    private int mPageNum = 0;
    private SharedPreferences sps;
    private String host;
    /**
     * Decides whether an arriving page replaces the list (false) or is appended to it (true).
     */
    private boolean isLoadMore = false;
    /**
     * Starts from the "coin" extra and is overwritten by showUser; it is forwarded to the detail
     * screen.
     */
    private int mCoin = 0;
    private String countryCode;
    private String mEggsActivity;

    @Inject
    public EventLogger mEventLogger;
    @Inject
    ISharedPreferences mPreferences;
    @Inject
    MeNewPresenter mMeNewPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);
        // finish() only schedules closing, so a launch with FLAG_ACTIVITY_CLEAR_TOP still runs the
        // rest of the setup below.
        int flag = getIntent().getFlags();
        if ((flag & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }

        binding = ActivityConvertibleLayoutBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // initView later sets a plain lambda on the same toolbar. A toolbar holds one navigation
        // listener, so that later one replaces this one.
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ExchangeShopActivity.this.finish();
            }
        });

        // Injection must come before the next lines and before initView, which use mMeNewPresenter
        // and mPreferences.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mMeNewPresenter.subscribe(this);
        bindPresenter(mMeNewPresenter);
        initView();
        initClick();
    }

    private void initView() {
        // level is only forwarded to the detail screen; it is not shown here.
        mCoin = getIntent().getIntExtra("coin", 0);
        int level = getIntent().getIntExtra("level", 0);

        binding.vConvertibleIntegralTv.setText(mCoin + " " + getString(R.string.fragment_me_new_text_135));
        sps = getSharedPreferences("save", MODE_PRIVATE);
        host = sps.getString("host", "");
        // When the "save" file has no countryCode entry, the value "5" is used.
        countryCode = sps.getString("countryCode", "5");
        // The ModelShow preference defaults to "1" and is passed straight to the adapter.
        mEggsActivity = mPreferences.getString("ModelShow","1");

        mExchangeShopPresenter = new ExchangeShopPresenter(this);
        mMeExchangeShopAdapter = new MeExchangeShopAdapter(R.layout.item_convertible_shop_list, mShopList,mEggsActivity);
        // Two staggered columns, spaced by the dp_9 dimension.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_9);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(dimensionPixelSize));
        binding.recyclerView.setAdapter(mMeExchangeShopAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page in append mode and also reloads the banners.
                // The indicator is finished at once, before any reply arrives.
                isLoadMore = true;
                mPageNum++;
                ExchangeShopActivity.this.getConvertibleShopList();
                ExchangeShopActivity.this.getConvertibleShopListPicture();
                binding.swipeContainer.finishLoadMore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 0 in replace mode.
                isLoadMore = false;
                mPageNum = 0;
                ExchangeShopActivity.this.getConvertibleShopList();
                ExchangeShopActivity.this.getConvertibleShopListPicture();
                binding.swipeContainer.finishRefresh(true);
            }
        });

        binding.swipeContainer.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(ContextCompat.getColor(this, R.color.text_black)));
        binding.swipeContainer.setRefreshFooter(new ClassicsFooter(this));

        mMeExchangeShopAdapter.setOnItemClickListener((adapter, view12, position) -> {
            if (mEventLogger != null) {
                mEventLogger.logFirebase("show_goods_exchange_detail", new Bundle());
            }
            // getData() is the adapter's backing list, so position indexes the same items the user
            // sees.
            ConvertibleShopListEntity item = mMeExchangeShopAdapter.getData().get(position);

            // The detail screen gets the item id, the current coin count, the level and the fixed
            // tag 1.
            Intent exchangeShopDetailIntent = new Intent(ExchangeShopActivity.this, ExchangeShopDetailActivity.class);
            Bundle exchangeShopDetailBundle = new Bundle();
            exchangeShopDetailBundle.putInt("id", item.getId());
            exchangeShopDetailBundle.putInt("coin", mCoin);
            exchangeShopDetailBundle.putInt("level", level);
            exchangeShopDetailBundle.putInt("tag", 1);
            exchangeShopDetailIntent.putExtras(exchangeShopDetailBundle);
            startActivity(exchangeShopDetailIntent);

        });

        // 设置滑动监听器
        setUpAppBarLayout();

        // The carousel advances every 6000 ms and keeps two pages on each side of the current one.
        binding.viewPager.startAutoScroll();
        binding.viewPager.setInterval(6000);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setLayerType(View.LAYER_TYPE_NONE, null);
        binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        mPageNum = 0;
        getConvertibleShopList();
        getConvertibleShopListPicture();

        binding.toolbar.setNavigationOnClickListener(v -> {
            ExchangeShopActivity.this.finish();
        });
    }

    private void initClick() {
        binding.tvTitle.setOnClickListener(v -> {
            Intent ExchangeShopHisListIntent = new Intent(ExchangeShopActivity.this, ExchangeShopHisListActivity.class);
            startActivity(ExchangeShopHisListIntent);
        });
    }

    private void getConvertibleShopList() {
        mExchangeShopPresenter.getConvertibleShopList(host, mPageNum, countryCode);
    }

    private void getConvertibleShopListPicture() {
        // The banner request sends the fixed argument 16 instead of the page index.
        mExchangeShopPresenter.getConvertibleShopListPicture(host, 16, countryCode);
    }

    @Override
    public void getConvertibleShopList(List<ConvertibleShopListEntity> mShopList1) {
        requestSuccess();
        if (!isLoadMore) {
            mShopList.clear();
        }
        mShopList.addAll(mShopList1);
        if (mShopList.size() > 0) {
            mMeExchangeShopAdapter.notifyDataSetChanged();
        } else {
            Log.i(TAG, "暂无数据");
        }
    }

    @Override
    public void getConvertibleShopListPicture(ArrayList<InfoCarouselBean> mInfoCarouselBeans) {
        requestSuccess();
        ArrayList<String> mInfoImages = new ArrayList<>();
        ArrayList<String> mInfoWebs = new ArrayList<>();
        List<InfoCarouselBean> carousels = mInfoCarouselBeans;
        EntryInjectRules.Merged merged = EntryInject.merge("sub16", carousels, -1, (screen) -> {
            InfoCarouselBean bean = new InfoCarouselBean();
            bean.setTitle("ENTRY-INJECT");
            bean.setImageUrl(EntryInjectViews.placeholderImage());
            bean.setClickLink(screen.url);
            return bean;
        });
        // The unchecked cast assumes merged.list holds InfoCarouselBean items, including the
        // placeholders built above.
        if (merged != null) carousels = (List<InfoCarouselBean>) merged.list;
        if (carousels.size() > 0) {
            mInfoImages.clear();
            mInfoWebs.clear();
            for (InfoCarouselBean infoCarouselBean : carousels) {
                mInfoImages.add(infoCarouselBean.getImageUrl());
                mInfoWebs.add(infoCarouselBean.getClickLink());
            }
            ExchangeImagePagerAdapter exchangePagerAdapter = new ExchangeImagePagerAdapter(getSupportFragmentManager(), mInfoImages, mInfoWebs,
                    merged == null ? null : merged.ids);
            binding.viewPager.setAdapter(exchangePagerAdapter);
            if (merged != null) {
                binding.viewPager.stopAutoScroll();
                binding.viewPager.setCurrentItem(merged.firstInjected(), false);
            } else if (carousels.size() > 1) {
                binding.viewPager.setCurrentItem(1);
            }
        } else {
            Log.i(TAG, "暂无数据");
        }
    }

    @Override
    public void fail(String msg) {
        requestError();
        Log.i(TAG, msg + "");
    }

    @Override
    public void getExchangeRule(ExchangeRule exchangeRule) {

    }

    @Override
    public void getAbleExchange(boolean success, String msg) {

    }

    @Override
    public void getConvertibleShopDetail(ConvertibleShopListEntity convertibleShopListEntity) {

    }

    /**
     * Reacts to the app bar offset. For example, with a total scroll range of 300, an offset of
     * -300 counts as fully collapsed and 0 as fully expanded. The balance card is hidden only when
     * collapsed. Pull-to-refresh is enabled only at the two ends and turned off while the bar is
     * partly open.
     */
    private void setUpAppBarLayout() {
        // 添加滑动监听器
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                // 折叠到最小，设置标题
                setToolbarTitle("");
                binding.tvTitle.setText(getResources().getString(R.string.me_exchange));
                binding.tvTitle.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                binding.swipeContainer.setEnabled(true);
                binding.vConvertibleIntegralCardView.setVisibility(View.GONE);
            } else if (verticalOffset == 0) {
                // 完全展开
                setToolbarTitle("");
                binding.tvTitle.setText(getResources().getString(R.string.me_exchange));
                binding.tvTitle.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                binding.swipeContainer.setEnabled(true);
                binding.vConvertibleIntegralCardView.setVisibility(View.VISIBLE);
            } else {
                // 部分展开，不设置标题
                setToolbarTitle("");
                binding.swipeContainer.setEnabled(false);
                binding.vConvertibleIntegralCardView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen redraws the current grid, reloads page 0 in replace mode and
        // the banners, and asks MeNewPresenter for local user data, which arrives through
        // showUser.
        mMeExchangeShopAdapter.notifyDataSetChanged();
        isLoadMore = false;
        mPageNum = 0;
        getConvertibleShopList();
        getConvertibleShopListPicture();
        mMeNewPresenter.getLocalMe();
    }

    private void requestSuccess() {
        binding.loading.setVisibility(View.GONE);
        binding.vCoordinatorLayout.setVisibility(View.VISIBLE);
    }

    private void requestError() {
        binding.loading.setVisibility(View.VISIBLE);
        binding.loading.setText(getString(R.string.fragment_me_new_text_137));
        binding.vCoordinatorLayout.setVisibility(View.GONE);
        // loadMoreEnd is also called on the adapter whenever a request fails.
        mMeExchangeShopAdapter.loadMoreEnd();
    }

    @Override
    public void showUser(MeUserBean meBean) {
        // The user's coin value replaces the one from the launch intent.
        mCoin = meBean.coin;
        binding.vConvertibleIntegralTv.setText(mCoin + " " + getString(R.string.fragment_me_new_text_135));
    }

    @Override
    public void LoginActivity(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void startLoginActivity() {

    }

    /**
     * Builds one header fragment per banner position. When mEntryInjectIds is given, it must line
     * up index for index with mInfoImages, since getItem reads both with the same position.
     */
    class ExchangeImagePagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<String> mInfoImages;

        ArrayList<String> mInfoWebs;
        final java.util.List<String> mEntryInjectIds;

        public ExchangeImagePagerAdapter(FragmentManager mFragmentManager, ArrayList<String> mInfoImages, ArrayList<String> mInfoWebs,
                                         java.util.List<String> mEntryInjectIds) {
            super(mFragmentManager);
            this.mInfoImages = mInfoImages;
            this.mInfoWebs = mInfoWebs;
            this.mEntryInjectIds = mEntryInjectIds;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment receives its own image and link plus the full image and link lists.
            ExchangeHeaderImageFragment fragment = ExchangeHeaderImageFragmentBuilder.newExchangeHeaderImageFragment(mInfoImages.get(position), mInfoImages, mInfoWebs.get(position), mInfoWebs);
            if (mEntryInjectIds != null) ExchangeHeaderImageFragment.putEntryInjectId(fragment, mEntryInjectIds.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the image list, so mInfoWebs must be at least as long.
            return mInfoImages.size();
        }
    }

    private void onBackNavigation(Runnable runnable) {
        // The back callback runs before the activity finishes.
        runnable.run();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the shop presenter's tagged requests are cancelled here.
        mExchangeShopPresenter.cancelTag();
    }


    @Override
    public void clearUser() {

    }

    @Override
    public void updateNotif() {

    }

    @Override
    public void updateLoginButton(boolean isLogin) {

    }
}
