/*
 * Pages through a list of image URLs, creating one zoomable PhotoView per page when the ViewPager
 * asks and removing it when the page is destroyed. Each page uses its own view as the page key,
 * which isViewFromObject compares by identity.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {
    Context mContext;
    List<String> urlList;

    public PhotoViewAdapter(Context context, List<String> urlList) {
        this.mContext = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        ViewPager.LayoutParams params =
                new ViewPager.LayoutParams();
        imageView.setLayoutParams(params);
        // Shows a 1/16-size thumbnail first, then the image at half its target size, cached on
        // disk but not in memory.
        Glide.with(mContext).load(urlList.get(position)).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).into(imageView);
        container.addView(imageView);
        // A tap closes the screen; mContext must be an Activity or the cast throws
        // ClassCastException.
        imageView.setOnClickListener(view -> {
            ((Activity) mContext).finish();
        });
        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }
}
