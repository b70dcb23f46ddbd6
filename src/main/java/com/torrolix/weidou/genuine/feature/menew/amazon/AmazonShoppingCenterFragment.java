/*
 * Builds a two-tab Amazon shopping screen and wires its header actions. initView reads the source
 * from the arguments and the country code from the "save" preferences. It logs an analytics event,
 * fills the pager through MyFragmentPagerAdapter and picks the first tab from the source. It then
 * attaches click handlers that open article screens, an external web view, search or the share
 * dialog. The click handlers and weixinShare read mCountryCode, so initView must run before any of
 * them is triggered. Every analytics event reports the first-open time kept in the "systemCurTime"
 * preferences.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.AmazonLayoutFragmentBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.share.ShareDialogAmzFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 亚马逊商城页面
 */
public class AmazonShoppingCenterFragment extends NetWorkLazyFragment<AmazonLayoutFragmentBinding> {
    private static final String TAG = AmazonShoppingCenterFragment.class.getSimpleName();

    /**
     * Set once in initView, with "5" when nothing is stored. The handlers test only "0" and "1",
     * so any other value makes the tips and subscription buttons do nothing. With such a value and
     * no host argument, weixinShare also passes a null URL to the dialog.
     */
    private String mCountryCode;
    private String mSource;
    /**
     * Preferences file whose "systemTime" entry is written only while it is empty. After the first
     * write, that stored value is the first_open_time sent with every later event.
     */
    private SharedPreferences mSystemCurTime;

    public AmazonShoppingCenterFragment() {
        super(AmazonLayoutFragmentBinding.class);
    }

    /**
     * "source" sets the starting tab and goes into each analytics bundle. "host", when present,
     * replaces the domain of the share URL in weixinShare.
     */
    public static AmazonShoppingCenterFragment newInstance(String source, String host) {
        AmazonShoppingCenterFragment fragment = new AmazonShoppingCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("host", host);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Opened before the analytics bundle is built, because the first_open_time lookup below
        // reads it.
        mSystemCurTime = requireActivity().getSharedPreferences("systemCurTime", Activity.MODE_PRIVATE);
        if (getArguments() != null) {
            mSource = getArguments().getString("source");
        }
        mCountryCode = requireActivity().getSharedPreferences("save", Activity.MODE_PRIVATE).getString("countryCode", "5");
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.errorText.setText("载入中…");
            } else {
                binding.errorText.setText("载入中…");
            }
        } else {
            binding.errorText.setText("载入中…");
        }

        //firebase log
        Bundle bundle = new Bundle();
        bundle.putString("name", "今日特惠精选");
        bundle.putString("source", mSource);
        // On the first visit the current time is stored and also reported. Every later event,
        // including page changes below, reports the stored value, so first_open_time stays fixed.
        if (TextUtils.isEmpty(mSystemCurTime.getString("systemTime", ""))) {
            mSystemCurTime.edit().putString("systemTime", DateUtil.getCurTime()).apply();
            bundle.putString("first_open_time", DateUtil.getCurTime());
        } else {
            bundle.putString("first_open_time", mSystemCurTime.getString("systemTime", ""));
        }
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_amazon_module", bundle);
        }

        // The order of these titles must match the cases in MyFragmentPagerAdapter.getItem: index
        // 0 is the special-offer list and index 1 is the best-selling list.
        List<String> mTitles = new ArrayList<>();
        mTitles.add(requireActivity().getString(R.string.fragment_me_new_text_414));
        mTitles.add(requireActivity().getString(R.string.fragment_me_new_text_415));
        binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mTitles));
        binding.sTab.show = false;
        binding.sTab.setViewPager(binding.vp, mTitles.toArray(new String[]{}));

        // Only these two exact source strings are recognised. Null or any other source falls
        // through to tab 0.
        if ("浏览器唤醒APP-今日特惠精选".equals(mSource)) {
            binding.vp.setCurrentItem(0);
        } else if ("浏览器唤醒APP-最佳销售专区".equals(mSource)) {
            binding.vp.setCurrentItem(1);
        } else {
            binding.vp.setCurrentItem(0);
        }

        // Each page selection logs the same event as the opening log. Position 0 is reported under
        // the first tab name and every other position under the second.
        binding.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Bundle bundle = new Bundle();
                if (position == 0) {
                    bundle.putString("name", "今日特惠精选");
                } else {
                    bundle.putString("name", "最佳销售专区");
                }
                bundle.putString("source", mSource);
                if (TextUtils.isEmpty(mSystemCurTime.getString("systemTime", ""))) {
                    mSystemCurTime.edit().putString("systemTime", DateUtil.getCurTime()).apply();
                    bundle.putString("first_open_time", DateUtil.getCurTime());
                } else {
                    bundle.putString("first_open_time", mSystemCurTime.getString("systemTime", ""));
                }
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_amazon_module", bundle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Lets the content text view scroll on its own when its text overflows.
        binding.vContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.vImgBackLeftRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                requireActivity().finish();
            }
        });
        binding.vImgShareRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                weixinShare();
            }
        });
        binding.vShoppingTipsTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Each country code opens its own article id. Codes other than "0" and "1" leave
                // the click without effect.
                if ("0".equals(mCountryCode)) {
                    requireContext().startActivity(ArticleDetailActivity.getCallingIntent(requireActivity(), 3000, "Amz购物攻略", null));
                } else if ("1".equals(mCountryCode)) {
                    requireContext().startActivity(ArticleDetailActivity.getCallingIntent(requireActivity(), 3002, "Amz购物攻略", null));
                }
            }
        });
        binding.vSubServicesTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if ("0".equals(mCountryCode)) {
                    requireContext().startActivity(ArticleDetailActivity.getCallingIntent(requireActivity(), 6, "Amz订阅服务", null));
                } else if ("1".equals(mCountryCode)) {
                    requireContext().startActivity(ArticleDetailActivity.getCallingIntent(requireActivity(), 694, "Amz订阅服务", null));
                }
            }
        });

        binding.vMemberTrialTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Unlike the two article buttons, any code other than "0" takes the second link,
                // so "5" and unknown codes still open a page.
                String torl = "";
                if ("0".equals(mCountryCode)) {
                    torl = "http://link.example/qrzqqbwm";
                } else {
                    torl = "http://link.example/b44t20";
                }
                // Created here when the base class has not supplied a navigator, and kept for
                // later clicks.
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                mNavigator.externalWebView(requireActivity(), torl);
            }
        });

        binding.vSearchLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = AmazonSearchActivity.getCallingIntent(requireActivity());
                // Adds FLAG_ACTIVITY_NEW_TASK before starting the search screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        setUpAppBarLayout();
    }

    /**
     * The collapsed title appears only when the offset's magnitude equals the total scroll range.
     * For example, with a range of 300, an offset of -300 shows it, while -150 or 0 hides it.
     */
    private void setUpAppBarLayout() {
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (Math.abs(i) == appBarLayout.getTotalScrollRange()) {
                binding.vAmzTitleTv.setVisibility(View.VISIBLE);
            } else if (i == 0) {
                binding.vAmzTitleTv.setVisibility(View.GONE);
            } else {
                binding.vAmzTitleTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs arguments to be set, as newInstance does. The URL is chosen in order: a non-null host
     * argument first, then beta or release domains picked by country code "0" or "1". Any other
     * code without a host leaves url null. The bitmap is decoded from a resource for the dialog's
     * image.
     */
    public void weixinShare() {
        Bitmap title = BitmapFactory.decodeResource(getResources(), R.mipmap.wechat_amzon_code_icon);
        String url = null;
        if (getArguments().getString("host") != null) {
            url = "https://" + getArguments().getString("host") + "/group/amazon";
        } else if (BuildUtils.isBeta()) {
            if (mCountryCode.equals("0")) {
                url = "https://wwwwebpreprod.shop.example/group/amazon";
            } else if (mCountryCode.equals("1")) {
                url = "https://dewebpreprod.shop.example/group/amazon";
            }
        } else {
            if (mCountryCode.equals("0")) {
                url = "https://www.shop.example/group/amazon";
            } else if (mCountryCode.equals("1")) {
                url = "https://de.shop.example/group/amazon";
            }
        }
        ShareDialogAmzFragment.newInstance(url, "亚马逊单品折扣合集", "亚马逊商城当前最低价、最优质的单品折扣都在这里啦，走过路过不要错过！", title).show(getChildFragmentManager(), "dialog");
    }

    /**
     * Built on FragmentStatePagerAdapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
     * visible page is resumed. Created pages are cached by position, so getItem returns the same
     * instance for a position on repeated calls.
     */
    public static class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> mTitles;
        private final SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();

        public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                // Only positions 0 and 1 create a fragment. Any other position caches and returns
                // null, so getCount must stay within these cases.
                switch (position) {
                    case 0:
                        fragment = new AmazonTodaySpecialOfferListFragment();
                        break;
                    case 1:
                        fragment = new AmazonBestSellingZoneFragment();
                        break;
                    default:
                        break;
                }
                mFragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from the title list, so adding a title also needs a matching
            // case in getItem.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
