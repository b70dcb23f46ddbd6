/*
 * Turns a list of MarkBean entries into recycled cells for an adapter-backed list or grid, each
 * with a name, an image and the ll layout. setData swaps in a new list and asks the widget to
 * redraw. getView reuses a cell's ViewHolder from its tag, sizes the image and ll from the screen
 * width, and hides ll on the last position. The image is then loaded with Glide.
 */
package com.torrolix.weidou.shop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGwAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Starts empty so getCount is 0 before the first setData; setData later replaces this
     * reference with the caller's own list.
     */
    List<MarkBean> data = new ArrayList<>();
    int mScreenWidth;

    public ShopGwAdapter(Activity activity) {
        this.activity = activity;
        mScreenWidth = UIUtils.getScreenWidth(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The caller's list is kept as is, so changes made to it later appear on the next redraw.
     */
    public void setData(List<MarkBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A fresh cell inflates the layout and caches its child views in a ViewHolder tag, so
        // recycled cells skip the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_shop_gw, viewGroup, false);
            viewHolder.tvText = view.findViewById(R.id.tvText);
            viewHolder.ivImg = view.findViewById(R.id.ivImg);
            viewHolder.ivxx = view.findViewById(R.id.ivxx);
            viewHolder.ll = view.findViewById(R.id.ll);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ViewGroup.LayoutParams layoutParams = viewHolder.ivImg.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 8640 / 75 =
        // 115 px, so the image is a square of that size.
        layoutParams.width = mScreenWidth * 8 / 75;
        layoutParams.height = mScreenWidth * 8 / 75;
        // ll gets the same height as the image so the two line up in the row.
        viewHolder.ll.getLayoutParams().height = mScreenWidth * 8 / 75;

        // Both branches set visibility because a recycled cell may still carry the state from its
        // previous position.
        if (i == data.size() - 1) {
            viewHolder.ll.setVisibility(View.GONE);
        } else {
            viewHolder.ll.setVisibility(View.VISIBLE);
        }

        // Four-character names are split over two lines
        String text = data.get(i).name;
        if (TextUtils.isEmpty(text)) {
            viewHolder.tvText.setText("");
        } else if (text.length() == 4) {
            viewHolder.tvText.setText(text.substring(0, 2) + "\n" + text.substring(2, 4));
        } else {
            viewHolder.tvText.setText(ShopUtils.checkNull(data.get(i).name));
        }

        // A 1/16-size thumbnail shows first, then the main request at half size, center-cropped.
        // The memory cache is skipped, so each bind reads from the disk cache or the network, with
        // the placeholder shown meanwhile.
        Glide.with(activity).load("" + data.get(i).categoryPic)
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .centerCrop()
                .placeholder(R.drawable.morenicon)
                .into(viewHolder.ivImg);

        return view;
    }

    /**
     * Holds the child views found once per inflated cell and is stored as that cell's tag.
     */
    static class ViewHolder {
        public ImageView ivxx;
        public ImageView ivImg;
        public TextView tvText;
        public LinearLayout ll;
    }
}
