/*
 * Shows draft items with a cover thumbnail, title, time and description, and supports a selection
 * mode. The staues flag, set at construction or through setStaues, decides whether each row shows
 * its select indicator. Each DraftsBean keeps its own selected flag: initSelect and allUnSelect
 * clear it, allSelect sets it, and selectCount counts it. None of these methods notify the
 * adapter, so the caller must refresh the list before rows redraw.
 */
package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.DraftsBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.List;

public class DraftsAdapter extends BaseQuickAdapter<DraftsBean,BaseViewHolder> {
    /**
     * True means selection mode, where iv_select is shown. Changing it through setStaues does not
     * rebind any rows.
     */
    private boolean staues;
    public DraftsAdapter(int layoutResId, @Nullable List<DraftsBean> data,boolean staues) {
        super(layoutResId, data);
        this.staues=staues;
    }
    public void setStaues(boolean staues){
        this.staues=staues;
    }
    public void initSelect(){
        for (int i=0;i<getItemCount();i++)
        {
            getData().get(i).setSelectStaues(false);
        }
    }
    public void allSelect(){
        for (int i=0;i<getItemCount();i++)
        {
            getData().get(i).setSelectStaues(true);
        }
    }
    /**
     * Walks every item and counts the beans whose selected flag is true. With no items the result
     * is 0.
     */
    public int selectCount(){
        int selectCount=0;
        for (int i=0;i<getItemCount();i++)
        {
            if (getData().get(i).getSelectStaues())
            {
                selectCount++;
            }
        }
        return selectCount;
    }
    public void allUnSelect(){
        for (int i=0;i<getItemCount();i++)
        {
            getData().get(i).setSelectStaues(false);
        }
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DraftsBean  item) {
        // The same options serve both the cover and the select icon: rounded corners of radius 5,
        // with one drawable used as both placeholder and error image.
        RequestOptions options;
            options = new RequestOptions()
                    .error(R.drawable.bg_write_5_line_white)
                    .placeholder(R.drawable.bg_write_5_line_white)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(5));

        // type 4 marks an article draft
        baseViewHolder.setVisible(R.id.article, item.getType()== 4);
        // Only the first path becomes the cover. In this adapter library setGone(id, true) makes
        // the view visible and false sets it to GONE.
        if (item.getPaths().size()>0) {
            baseViewHolder.setGone(R.id.iv_image,true);
            // A thumbnail at 1/16 size loads first, the main request is sized at half, and the
            // memory cache is skipped; the disk cache keeps everything.
            Glide.with(mContext).load(item.getPaths().get(0).getPath())
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .apply(options)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_image));

        }else {
            baseViewHolder.setGone(R.id.iv_image,false);
        }
        baseViewHolder.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_time,item.getTime())
                .setText(R.id.tv_des,item.getDes());
        // In selection mode the bean's own flag chooses between the selected and unselected icons,
        // and both go through the same rounded options.
        if (staues)
        {
            if (item.getSelectStaues())
            {
                Glide.with(mContext).load(R.drawable.ic_selected)
                        .thumbnail(0.0625f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                        .apply(options)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_select));
            }else {
                Glide.with(mContext).load(R.drawable.ic_select)
                        .thumbnail(0.0625f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                        .apply(options)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_select));

            }
            baseViewHolder.setGone(R.id.iv_select,true);
        }else {
            // Outside selection mode the indicator is removed from layout, not just hidden.
            baseViewHolder.setGone(R.id.iv_select,false);
        }

    }
}
