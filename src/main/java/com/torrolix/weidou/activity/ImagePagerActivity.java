/*
 * Full-screen pager of network images. start packs a URL list and a starting index into the
 * intent, and onCreate reads them back. A FragmentPagerAdapter then creates one
 * NetworkImageFragment per URL.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.StatusBarUtil;
import com.torrolix.weidou.databinding.ActivityImagePagerBinding;
import com.torrolix.weidou.fragment.NetworkImageFragment;
import com.torrolix.weidou.genuine.core.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ImagePagerActivity extends BaseActivity {

    private static final String EXTRA_IMAGE_URLS = "extra_image_urls";
    private static final String EXTRA_POSITION = "extra_position";

    /**
     * The list is cast to Serializable, so its runtime type must implement it (ArrayList does);
     * other List types throw ClassCastException here.
     */
    public static void start(Context context, List<String> imageUrls, int position) {
        Intent starter = new Intent(context, ImagePagerActivity.class);
        starter.putExtra(EXTRA_IMAGE_URLS, (Serializable) imageUrls);
        starter.putExtra(EXTRA_POSITION, position);
        context.startActivity(starter);
    }

    List<String> mInfoImages;

    ImagePagerAdapter mAdapter;
    private ActivityImagePagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityImagePagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setImmersionColor(this, R.color.white);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The URL list must be present: the adapter calls size() and get() on it without a null
        // check.
        mInfoImages = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mInfoImages);
        binding.pager.setAdapter(mAdapter);
        // Opens at the index given to start, or at the first image when the extra is missing.
        binding.pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        binding.vImgBackLeftRl.setOnClickListener(v->finish());
    }

    static class ImagePagerAdapter extends FragmentPagerAdapter {

        List<String> mInfoImages;

        public ImagePagerAdapter(FragmentManager fm, List<String> images) {
            super(fm);
            mInfoImages = images;
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount()-1, so each page maps to exactly one URL in list
            // order.
            String url = mInfoImages.get(position);
            return NetworkImageFragment.newInstance(url);
        }

        @Override
        public int getCount() {
            return mInfoImages.size();
        }
    }
}
