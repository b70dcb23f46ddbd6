package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.util.DateUtil;

import java.util.List;

/**
 * The user's favourite deals. A deal of the user's own country shows its end date (none when it
 * has no end); a deal of another country shows that country's flag instead. Deals with an end time
 * carry the out-of-date badge, as on the selection screen.
 */
public class MeZKSCAdapter extends BaseQuickAdapter<MyZhekouBean.InfoListBean, BaseViewHolder> {
    //国家代码
    private final int county;

    public MeZKSCAdapter(int layoutResId, List<MyZhekouBean.InfoListBean> data, int county) {
        super(layoutResId, data);
        this.county = county;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyZhekouBean.InfoListBean item) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        Glide.with(mContext)
                .load(item.getBrandLogoUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count, item.getLikeCount() + "")
                .setText(R.id.comment_count, item.getCommentCount() + "");
        // As on the selection screen, a deal with an end time carries the out-of-date badge.
        helper.setGone(R.id.iv_guoqi, item.getEndTime() > 0);
        helper.setImageResource(R.id.iv_guoqi, R.drawable.ic_search_out_of_date);
        if (item.getCountry() == county) {
            helper.setGone(R.id.iv_country_image, false);
            if (item.getEndTime() == 0) {
                helper.setGone(R.id.tv_time, false);
            } else {
                helper.setGone(R.id.tv_time, true);
                helper.setText(R.id.tv_time, mContext.getResources().getString(R.string.end_date, DateUtil.getDate(mContext, item.getEndTime(), true, false)));
            }
        } else {
            helper.setGone(R.id.tv_time, false).setGone(R.id.iv_country_image, true);
            helper.setImageResource(R.id.iv_country_image, flag(item.getCountry()));
        }
        helper.setGone(R.id.iv_selected, false);
    }

    /** Countries 1 to 5 have their own flag; every other value shows the French one. */
    static int flag(int country) {
        switch (country) {
            case 1:
                return R.mipmap.qi_ge;
            case 2:
                return R.mipmap.qi_xi;
            case 3:
                return R.mipmap.qi_yi;
            case 4:
                return R.mipmap.hl_yi;
            case 5:
                return R.mipmap.qi_uk;
            default:
                return R.mipmap.qi_fr;
        }
    }
}
