/*
 * Two-page intro pager that is meant to be seen once. On create, the boolean "firstThree" in the
 * "save2" preferences decides the path: if it is set, the screen jumps straight to SplashActivity;
 * if not, it shows the banner. Tapping the next button stores the flag and opens SplashActivity.
 * Page changes flip that button's label between skip and done.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.view.RollPagerView;
import com.torrolix.weidou.view.hintview.ColorPointHintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;

public class ThreePictureActivity extends BaseActivity implements RollPagerView.OnPageChangeListener {
    private RollPagerView mBanner;
    private MyPageAdapter pageAdaper;

    private int[] imgs={R.drawable.gzss1,R.drawable.gzss2};
    private int position;

    private TextView tvNext;
    private SharedPreferences sps;
    private boolean firstThree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sps = getSharedPreferences("save2", MODE_PRIVATE);
        firstThree = sps.getBoolean("firstThree", false);
        // When the flag is set, the screen finishes before any layout is inflated, so init() and
        // the views never run.
        if(firstThree){
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }else{
            setContentView(R.layout.activity_three);
            init();
        }
    }
    private void init() {


        tvNext = (TextView) findViewById(R.id.tvNext);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the flag here makes the next launch take the early-exit branch in
                // onCreate; apply() writes asynchronously.
                sps.edit().putBoolean("firstThree",true).apply();
                startActivity(new Intent(ThreePictureActivity.this,SplashActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        initViewPager();


    }
    private void initViewPager() {
        mBanner = (RollPagerView) findViewById(R.id.vp);
        pageAdaper = new MyPageAdapter(mBanner);
        mBanner.setAdapter(pageAdaper);
        // 3600*1000 = 3,600,000 ms, so auto-play waits one hour between pages.
        mBanner.setPlayDelay(3600*1000);
        mBanner.setAnimationDurtion(500);
        mBanner.setHintView(new ColorPointHintView(this, Color.BLACK, Color.parseColor("#999999")));
        mBanner.setOnPageChangeListener(this);
    }

    @Override
    public void CurrentItem(final int currentPosition) {
        // Folds the looping adapter's position onto the two real pages, e.g. 5 % 2 = 1. Page 1,
        // the last one, turns on scrolling and shows the done label; page 0 shows skip.
        position = currentPosition % 2;
        if(position==(2-1)){
            if (mBanner != null && mBanner.mViewPager != null) {
                mBanner.mViewPager.setScrollble(true);
            }
            tvNext.setText(getResources().getString(R.string.intro_done));
        }else{
            tvNext.setText(getResources().getString(R.string.intro_skip));
        }
    }
    private class MyPageAdapter extends LoopPagerAdapter {

        public MyPageAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public int getRealCount() {
            // getView indexes imgs directly, so this count must not exceed the two entries in
            // imgs.
            return 2;
        }
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            view.setImageResource(imgs[position]);
            return view;
        }
    }

}
