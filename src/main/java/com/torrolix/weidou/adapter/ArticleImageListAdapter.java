package com.torrolix.weidou.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ImageList;

import java.util.List;

/**
 * The product pictures grabbed from a shop page, three to a row; each cell is a square a third of
 * the screen wide. The row layout (item_artical_image_list) holds an ImageView
 * {@code @android:id/icon}; the picture link is the item's status.
 */
public class ArticleImageListAdapter extends BaseQuickAdapter<ImageList, BaseViewHolder> {

    private static final int COLUMNS = 3;
    private final int mScreenWidth;

    public ArticleImageListAdapter(int layoutResId, @Nullable List<ImageList> data, int screenWidth) {
        super(layoutResId, data);
        mScreenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageList item) {
        ImageView image = helper.getView(android.R.id.icon);
        int spacing = image.getResources().getDimensionPixelSize(R.dimen.dp_9);
        int size = (mScreenWidth - spacing * (COLUMNS + 1)) / COLUMNS;
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = size;
        lp.height = size;
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(image.getContext())
                .load(item.getStatus())
                .placeholder(R.drawable.morenicon)
                .into(image);
    }
}
