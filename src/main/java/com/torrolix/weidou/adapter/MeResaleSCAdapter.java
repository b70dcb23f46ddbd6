/*
 * Binds each favourite resale post to a row. convert returns early once the host activity is
 * finishing. Otherwise it loads the post's first photo through Glide, scoped to that activity, and
 * sets the title and price.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SecondhandListBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.List;

/**
 * The user's favourite resale posts: first photo, title and price.
 */
public class MeResaleSCAdapter extends BaseQuickAdapter<SecondhandListBean, BaseViewHolder> {
    /**
     * The host screen, used to skip binding while it finishes and as the lifecycle owner of the
     * image loads.
     */
    private final Activity mActivity;

    public MeResaleSCAdapter(int layoutResId, List<SecondhandListBean> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondhandListBean item) {
        // No image load is started for an activity that is already finishing.
        if (mActivity.isFinishing()) {
            return;
        }
        // A null or empty photo list leads to load(null), and the frame then shows the shared
        // placeholder and error drawable. Otherwise the first entry is loaded, for example "a"
        // from ["a", "b"].
        List<String> images = item.getImageList();
        // The same drawable stands for loading and for failure. DiskCacheStrategy.ALL caches both
        // the fetched photo and the transformed one.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        Glide.with(mActivity)
                .load(images == null || images.isEmpty() ? null : images.get(0))
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.price, item.getPrice());
    }
}
