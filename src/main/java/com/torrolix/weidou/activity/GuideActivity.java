/*
 * Runs a swipeable intro built from three drawables and, after consent through saveBoolean(true),
 * finishes first-start setup and opens the home page. The start button appears only on the last
 * page and opens the consent dialog. saveBoolean injects dependencies, initialises the
 * application, logs start_app, then calls showCountrySelectDialog. That method fixes countryType
 * and calls next, which records first launch, country selection and the endpoint before
 * navigating. mSharedPreferences is filled only by that injection, so next and logFirstLaunch rely
 * on saveBoolean having run first.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.ActivityGuideBinding;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew;
import com.torrolix.weidou.homepopup.HomePopup;
import com.torrolix.weidou.view.YfqxyDialog;
import com.peldezo.convenientbanner.ConvenientBanner;
import com.peldezo.convenientbanner.holder.CBViewHolderCreator;
import com.peldezo.convenientbanner.holder.Holder;
import com.peldezo.convenientbanner.listener.OnPageChangeListener;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.TimeZone;

import javax.inject.Inject;

public class GuideActivity extends BaseActivitySignNew {
    /**
     * Drawable ids of the guide pages in display order; its size also decides which page counts as
     * the last one.
     */
    private ArrayList<Integer> arrayList;
    /**
     * Country code handed to CountryEndpoint.set. It is read from the "country" extra with 5 as
     * fallback, then reassigned in showCountrySelectDialog.
     */
    private int countryType = 5;
    private ActivityGuideBinding binding;

    @Inject
    ISharedPreferences mSharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        countryType=getIntent().getIntExtra("country",5);
        // initView must run before initGuidePage, which gives arrayList to the banner and compares
        // page indexes against its size.
        initView();
        initGuidePage();
        binding.btnStart.setOnClickListener(v->onViewClicked());



    }

    /**
     * Does nothing for false. For true the order matters: the component inject must come before
     * next uses mSharedPreferences. The "agree" flag in "onedata", which NotifPermissionGate reads
     * as privacy consent, is written only after navigation has been requested.
     */
    public void saveBoolean(boolean status) {
        if (status){
            getApplicationComponent().inject(this);
            ((TorroLixApplication) getApplicationContext()).init();
            mEventLogger.logFirebase("start_app", null);
            showCountrySelectDialog();


            SharedPreferences sharedPreferences=getSharedPreferences("onedata", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("agree",true).apply();

        }

    }

    private void showCountrySelectDialog() {
        TimeZone tz = TimeZone.getDefault();
        Log.e("ssss",tz.getID());
        // The listed zone IDs and the default branch both set 5 and call next, so "Europe/London"
        // and "Asia/Tokyo" end the same way.
        switch (tz.getID()) {

            case "Europe/Liverpool":
            case "Europe/Gibraltar":
            case "Europe/Belfast":
            case "Europe/Glasgow":
            case "Europe/Birmingham":
            case "Europe/Edinburgh":
            case "Europe/Cardiff":
            case "Europe/Leeds":
            case "Europe/Manchester":
            case "Europe/Aberdeen":
            case "Europe/London":
                countryType = 5;
                next();
                break;
            default:
                countryType = 5;
                next();
                break;
        }
    }

    /**
     * The preference and endpoint writes happen before navigation, so the home page starts with
     * the country already stored.
     */
    private void next() {
        logFirstLaunch();
        mSharedPreferences.putBoolean("country_selected", true);
        CountryEndpoint.set(countryType, mSharedPreferences);
        mNavigator.homePage(this);
    }

    private void logFirstLaunch() {
        // A missing key reads as true, so a fresh install logs first_launch. The flag is cleared
        // before logging, so the event fires once per stored preferences.
        if (mSharedPreferences.getBoolean("first_launch", true)) {
            mSharedPreferences.putBoolean("first_launch", false);
            mEventLogger.logFirebase("first_launch", null);
        }
    }

    private void initView() {
        arrayList = new ArrayList<Integer>();
        arrayList.add(R.drawable.guide_bg1);
        arrayList.add(R.drawable.guide_bg2);
        arrayList.add(R.drawable.guide_bg3);
    }

    private void initGuidePage() {


        binding.cbTest.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, arrayList)
                //设置指示器圆点
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int index) {
                        // With three pages the last index is 2, which shows the start button and
                        // hides the dots. Every other page hides the button (INVISIBLE keeps its
                        // space) and restores the dots. Looping is off, so index 2 is a real end.
                        if (index == arrayList.size() - 1) {
                            binding.btnStart.setVisibility(View.VISIBLE);
                            binding.cbTest.setPointViewVisible(false);
                        } else {
                            binding.btnStart.setVisibility(View.INVISIBLE);
                            binding.cbTest.setPointViewVisible(true);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                });

    }

    /**
     * 内部类 holder
     */
    public class LocalImageHolderView extends Holder<Integer> {
        private ImageView mImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mImageView = itemView.findViewById(R.id.iv_guide_page);

            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置ImageView的scaleType属性为fitXY
        }

        @Override
        public void updateUI(Integer data) {
            // data is one drawable id from arrayList, shown as this page's image.
            mImageView.setImageResource(data);

        }
    }

    /**
     * Each click builds and shows a new consent dialog and marks the privacy step in HomePopup.
     */
    public void onViewClicked() {
        YfqxyDialog yfqxyDialog = new YfqxyDialog(this);
        yfqxyDialog.show();
        HomePopup.markCompliance("privacy");
    }
}
