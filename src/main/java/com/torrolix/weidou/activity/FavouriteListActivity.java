package com.torrolix.weidou.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.activity.fragment.BrandsListFragment;
import com.torrolix.weidou.activity.fragment.DealListFragment;
import com.torrolix.weidou.activity.fragment.PostListFragment;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;

/**
 * Tab selection callbacks are implemented empty; the tab layout and pager keep each other in sync
 * on their own.
 */
public class FavouriteListActivity extends BaseActivity implements OnTabSelectListener {
    private Context mContext = this;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private Tracker mTracker;
    private String screen_name = "AFavorite_List";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_lists);

        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is only set up when privacy has been accepted; otherwise it stays null.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }
        FirebaseAnalytics.getInstance(this);
        GlobalApplication.getInstance().addActivity(this);
        // When the current language matches either checked name, the same three localized titles
        // are used; any other language gets English titles.
        if(LanguageUtils.getCurrentLanguage(this).equals("中文")){
            mTitles = new String[]{"折扣","品牌","文章"};
        }else if(LanguageUtils.getCurrentLanguage(this).equals("繁体中文")){
            mTitles = new String[]{"折扣","品牌","文章"};
        }else{
            mTitles = new String[]{"Deals","Brands","Editorials"};
        }

        initView();
    }

    @Override
    public void initView() {
        setActionBarLayout(getResources().getString(R.string.txt_mine_my_favourite), ActionBarType.WITHBACK);

        String titleDealList = getString(R.string.bottom_deal);
        String titleBrandsList = getString(R.string.index_band);
        String titlePostsList = getString(R.string.bottom_post);
        // Fragments are added in deal, brand, post order, matching the order of mTitles, because
        // the pager adapter reads both lists by the same position.
        mFragments.add(DealListFragment.getInstance(titleDealList));
        mFragments.add(BrandsListFragment.getInstance(titleBrandsList));
        mFragments.add(PostListFragment.getInstance(titlePostsList));


        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        // The adapter is attached before setViewPager, since the tab layout builds its tabs from
        // the adapter's page count and titles.
        vp.setAdapter(mAdapter = new MyPagerAdapter(getSupportFragmentManager()));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tl);
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setMsgMargin(5, 0,10);

    }

    /**
     * Converts dp to pixels with rounding to nearest. Example: 10 dp at density 2.0 gives
     * 10*2+0.5=20.5, cast to 20.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the language saved under "red_scarf_language" whenever the screen resumes;
        // when none is saved, the app context falls back to zh/CN.
        String language = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(GlobalApplication.getAppContext(), language);
        } else {
            GlobalApplication.updateBaseContextLocale(
                    GlobalApplication.getAppContext(),
                    "zh",
                    "CN"
            );
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * getCount follows mFragments while getPageTitle indexes mTitles, so both must keep the same
     * length (three here) or a title lookup goes out of range.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
