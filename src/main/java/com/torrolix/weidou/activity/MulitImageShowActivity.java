/*
 * Photo viewer that pages through the strings in the "images" extra, starting at the "position"
 * extra, with a counter such as "2/5". onCreate binds the layout and the back navigation. init
 * then wires the PhotoViewAdapter and counter, and setToolbar resizes and pads the toolbar.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.PhotoViewAdapter;
import com.torrolix.weidou.databinding.MulitImageShowBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.weight.PreviewViewPager;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.List;

public class MulitImageShowActivity extends BaseActivity {
    private static final String TAG = "MulitImageShowActivity";

    private int position;
    private List<String> images;
    private MulitImageShowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= MulitImageShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // getStringArrayListExtra returns null when the extra is absent; init then counts 0
        // images.
        images = getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);

        init();
        setToolbar();
    }


    private void setToolbar() {
        // The cast requires the toolbar's parent to be a LinearLayout; any other parent layout
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.toolbar.getLayoutParams();
        lp.height = Utils.dip2px(this, 91);
        lp.width = UIUtils.getScreenWidth(this);
        binding.toolbar.setLayoutParams(lp);

        binding.toolbar.setNavigationIcon(R.mipmap.little_return);
        setToolbarTitle("");
        // The 25dp top padding sits inside the 91dp height set above, leaving 66dp for the
        // navigation row.
        binding.toolbar.setPadding(0, Utils.dip2px(this, 25), 0, 0);
        binding.vv.setVisibility(View.GONE);
        binding.lh.setVisibility(View.GONE);

    }


    private void init() {
        PreviewViewPager pv = (PreviewViewPager) findViewById(R.id.view_pager);
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(this, images);
        pv.setAdapter(photoViewAdapter);
        pv.setCurrentItem(position);
        TextView imgNumView = (TextView) findViewById(R.id.img_num);
        int imgNum = 0;
        if (images != null) {
            imgNum = images.size();
        }
        // The counter is 1-based: opening at position 0 with four images shows "1/4", and with no
        // images it shows "1/0".
        imgNumView.setText((position + 1) + "/" + imgNum);
        // Copied into an effectively final local so the anonymous listener can capture it.
        int finalImgNum = imgNum;
        pv.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated on every scroll callback from the index of the leftmost visible page.
                // While dragging from index 1 toward 2 it shows "2/n" until index 2 settles.
                imgNumView.setText((position + 1) + "/" + finalImgNum);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
