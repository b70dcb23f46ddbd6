/*
 * Hosts the public test landing screen: a looping image carousel at the top, a
 * PublicTestListFragment below, and a button that opens the user's own tests or starts the WXEntry
 * flow when no token is stored. initView reads host, country code and token from the "save"
 * preferences, then asks PublicTestPresent for the carousel. The result arrives in
 * getPublicTestMain, which merges injected entries through EntryInject, builds the URL list and
 * sets the banner timing and hint before feeding MyPageAdapter. The adapter's URL list and
 * infoCarouselBeanList must stay aligned by position, because clicks index the bean list with the
 * adapter's position.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityPublicTestBinding;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.entity.res.PublicTestLoginDetailsEntity;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInject;
import com.torrolix.weidou.entry.inject.EntryInjectRules;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.view.RollPagerView;
import com.torrolix.weidou.view.hintview.ColorPointHintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;

public class PublicTestActivity extends BaseActivity implements PublicTestUi {
    private static final String TAG = PublicTestActivity.class.getSimpleName();

    private Intent intent;

    private MyPageAdapter pageAdaper;
    private RollPagerView banner;
    private List<String> bannerList;
    private ArrayList<InfoCarouselBean> infoCarouselBeanList;
    private String host;
    private int id_2;
    private PublicTestPresent mpresent;

    private int coin;
    private int level;
    private String countryCode;

    private SharedPreferences sps;

    private LinearLayout tv_my_test;
    private String token;
    private PublicTestListFragment publicTestListFragment;
    private Fragment currtFragmetn;
    private ActivityPublicTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityPublicTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        sps = getSharedPreferences("save", MODE_PRIVATE);
        host = sps.getString("host", "");

        // The country code falls back to "5" when none is stored, and it is sent with the carousel
        // request below.
        countryCode = sps.getString("countryCode", "5");

        token = sps.getString("token", "");
        mpresent = new PublicTestPresent(this);

        // Without extras, id_2, coin and level keep their default value of 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id_2 = extras.getInt("id", 0);
            coin = extras.getInt("coin", 0);
            level = extras.getInt("level", 0);
        }
        mNavigator=new Navigator();

        tv_my_test = findViewById(R.id.tv_my_test);
        tv_my_test.setOnClickListener((v)-> {
            // The token is read again at click time instead of using the field, so the check
            // reflects the value stored when the button is tapped, not the one read during
            // onCreate.
            String token = new SharedPreferencesImpl(PublicTestActivity.this).getString("token","");
            if(!token.isEmpty()){
                Intent intent = new Intent();
                intent.setClass(PublicTestActivity.this, PublicTestMyTestActivity.class);
                startActivity(intent);
            }else {
                new Navigator().WXEntry(PublicTestActivity.this);
            }

        });

        banner = findViewById(R.id.banner);

        publicTestListFragment=new PublicTestListFragment();
        currtFragmetn = publicTestListFragment;

        addFragment(publicTestListFragment);

        pageAdaper = new MyPageAdapter(banner);
        banner.setAdapter(pageAdaper);
        // Requests the carousel with the arguments 20 and the stored country code; the result
        // comes back through getPublicTestMain.
        mpresent.getConvertibleShopListPicture(host,20,countryCode);
        setToolbarTitle(R.string.public_title_message);
        binding.toolbar.setNavigationOnClickListener((v)-> finish());
    }

    @Override
    public void getPublicTestMain(ArrayList<InfoCarouselBean> list) {
        bannerList = new ArrayList<>();
        infoCarouselBeanList = list;

        // The factory turns an injection rule into a placeholder carousel bean whose click link is
        // the rule's URL. When merge returns null, the server list is used unchanged and no ids
        // are recorded for marking.
        EntryInjectRules.Merged merged = EntryInject.merge(
                "sub20", list, -1, rule -> {
                    InfoCarouselBean injected = new InfoCarouselBean();
                    injected.setTitle("ENTRY-INJECT");
                    injected.setImageUrl(EntryInjectViews.placeholderImage());
                    injected.setClickLink(rule.url);
                    return injected;
                });
        if (merged != null) infoCarouselBeanList = new ArrayList<>(merged.list);
        pageAdaper.entryInjectIds = merged == null ? null : merged.ids;

        // bannerList is built from the final bean list so that image URLs and beans share
        // positions, which the click handler relies on.
        for (InfoCarouselBean bean : infoCarouselBeanList)
            bannerList.add(bean.getImageUrl());

        // With injection, or with a single image, the play delay is 3,600,000 ms (one hour), so
        // the carousel effectively stays still; otherwise slides advance every 4000 ms with
        // visible dots. With injection the dots are hidden only when the merged list has a single
        // entry.
        if (bannerList != null && bannerList.size() > 0) {
            if (merged != null) {
                initBanner(3600000, bannerList.size() == 1);
            } else if (bannerList.size() == 1) {
                initBanner(3600000, true);
            } else {
                initBanner(4000, false);
            }
            pageAdaper.setData(bannerList);
            pageAdaper.notifyDataSetChanged();

            if (merged != null) {
                // Start on the first injected slot of the current loop round.
                ViewPager pager = banner.getViewPager();
                // The pager position runs across repeated rounds, so rounding the current item
                // down to a multiple of the list size finds the start of the current round. For
                // example, 3 images and current item 7 give base 6, and firstInjected() is added
                // to that.
                int icons = bannerList.size();
                int idx = pager.getCurrentItem();
                int base = idx - idx % icons;
                pager.setCurrentItem(base + merged.firstInjected(), false);
            }
        }
    }
    /**
     * When isShowAnnouce is true, the indicator dots are fully transparent and scrolling is
     * allowed. When it is false, the dots use visible colours, scrolling is turned off and
     * setCanLeft(true) is called.
     */
    private void initBanner(int time,boolean isShowAnnouce){
        banner.setPlayDelay(time);
        banner.setAnimationDurtion(500);

        if (isShowAnnouce) {
            banner.setHintView(new ColorPointHintView(PublicTestActivity.this, Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")));
            if (banner.mViewPager != null) {
                banner.mViewPager.setScrollble(true);
            }
        } else {
            banner.setHintView(new ColorPointHintView(PublicTestActivity.this, Color.parseColor("#D9402E"), Color.parseColor("#646472")));
            if (banner.mViewPager != null) {
                banner.mViewPager.setScrollble(false);
                banner.mViewPager.setCanLeft(true);
            }
        }
    }

    private class MyPageAdapter extends LoopPagerAdapter {
        /**
         * Holds the URL list passed to setData by reference; getRealCount reports its size as the
         * number of distinct slides.
         */
        private List<String> list = new ArrayList<>(); //图片地址的集合
        // Injected entry ids aligned by position (null = none).
        List<String> entryInjectIds;

        public MyPageAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        public void setData(List<String> bannerList) {
            list = bannerList;
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is created on every call and fills the container; Glide loads the
            // URL with a rounded-corner transform and shows the same drawable while loading and on
            // error.
            ImageView imageView = new ImageView(container.getContext());
            //设置图片填充ImageView
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            RequestOptions options = new RequestOptions().fitCenter().error(R.drawable.bg_write_5_line_white).placeholder(R.drawable.bg_write_5_line_white)
                    .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(5));
            // Concatenating with "" turns a null URL into the text "null" instead of passing null
            // to Glide.
            Glide.with(PublicTestActivity.this)
                    .load(""+list.get(position))
                    .apply(options)
                    .into(imageView);


            //图片的点击事件

            imageView.setOnClickListener((v) -> {
                // A non-empty click link is routed through EntryLauncher with the carousel
                // placement; a null or empty link opens PublicTestRulesActivity instead.
                if (infoCarouselBeanList.get(position).getClickLink() != null && !infoCarouselBeanList.get(position).getClickLink().equals("")) {

                    EntryLauncher.route(PublicTestActivity.this,
                            infoCarouselBeanList.get(position).getClickLink(),
                            Placement.PUBLIC_TEST_CAROUSEL, "众测基地列表", null);
                } else {
                    startActivity(new Intent(PublicTestActivity.this,PublicTestRulesActivity.class));
                }
            });

            // Mark views of injected entries.
            if (entryInjectIds != null && position < entryInjectIds.size()) {
                // Only positions covered by entryInjectIds are marked, so if the id list is
                // shorter, the remaining slides stay unmarked.
                EntryInjectViews.mark(imageView, entryInjectIds.get(position));
            }

            return imageView;
        }

        @Override
        public int getRealCount() {
            return list.size();
        }
    }

    /**
     * Lets the registered default back handling run first, then closes the activity.
     */
    private void onBackNavigation(Runnable original) {
        original.run();
        finish();
    }

    @Override
    public void getPublicTestRule(ExchangeRule result) {

    }

    @Override
    public void getPublicTestVerify(int code, String length) {

    }

    @Override
    public void getLoginPublicTestDetails(PublicTestLoginDetailsEntity result) {

    }

    @Override
    public void getNoLoginPublicTestDetails(PublicTestNoLoginDetailsEntity result) {

    }

    /**
     * Failure messages are not shown anywhere on this screen.
     */
    @Override
    public void fail(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending OkGo requests carrying these tags so their callbacks do not reach a
        // destroyed activity; the strings must match the tags used when the requests are made.
        OkGo.getInstance().cancelTag("public_test_v2_info_carousel_boardId");
        OkGo.getInstance().cancelTag("public_test_agreement_getOneAgreement_type");
        OkGo.getInstance().cancelTag("public_test_testin_detail_id");
        OkGo.getInstance().cancelTag("public_test_testin_detailLogin_id");
        OkGo.getInstance().cancelTag("public_test_testin_verify_id");
        OkGo.getInstance().cancelTag("public_test_testin_userlist");
        OkGo.getInstance().cancelTag("public_test_testin_list_type_1");
        OkGo.getInstance().cancelTag("public_test_testin_list_type_1_from_lastId");
        OkGo.getInstance().cancelTag("public_test_testin_list_type_2");
        OkGo.getInstance().cancelTag("public_test_testin_list_type_2_from_lastId");
    }
}
