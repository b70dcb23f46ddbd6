/*
 * Binds topic list items into quick-adapter rows. convert loads each cover image through Glide
 * into the picture view, then fills the read count, the discussion count and a title prefixed with
 * "#". The two count formatters share the same bands: a placeholder string, a raw number, a
 * thousands form and a millions form. Both truncate to one decimal through roundToOneDecimal.
 */
package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.TopicMainNewBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TopicMainNewAllAdapter extends BaseQuickAdapter<TopicMainNewBean.TopicListBean, BaseViewHolder> {
    public TopicMainNewAllAdapter(int layoutResId, List<TopicMainNewBean.TopicListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicMainNewBean.TopicListBean item) {
        // Options are rebuilt on every bind. The placeholder drawable doubles as the error image,
        // so a failed load looks the same as a pending one.
        RequestOptions basic = new RequestOptions()
                .fitCenter()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestOptions options = basic.transform(new GlideRoundTransform(5));

        // A thumbnail at 0.0625 of full size shows first and sizeMultiplier halves the decoded
        // size. skipMemoryCache makes each bind read from disk or network instead of the memory
        // cache.
        RequestBuilder requestBuilder = Glide.with(mContext).load(item.getCoverImageUrl()).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true).sizeMultiplier(0.5f).apply(options);
        requestBuilder.into((ImageView) helper.getView(R.id.vPictureImg));
        helper.setText(R.id.vReadCountTv,intChange2Str(item.getItemsViewCount()));
        helper.setText(R.id.vDiscussCountTv,intChange2StrDis(item.getItemsCount()));
        helper.setText(R.id.title,"#"+item.getTitle());
    }
    /**
     * A count of zero or less gives a space plus the 517 string. Counts from 1 to 999 print as
     * they are, e.g. 742 gives "742 " plus the 352 string.
     */
    private String intChange2Str(int itemsViewCount) {
        String s = " " + mContext.getString(R.string.fragment_me_new_text_517);
        if (itemsViewCount <= 0) {
            return s;
        } else if (itemsViewCount <= 250000) {
            if (itemsViewCount < 1000) {
                return itemsViewCount + " " + mContext.getString(R.string.fragment_me_new_text_352);
            } else {
                // This band runs up to and including 250000, so 250000 shows as "250.0K", and 1234
                // → 1.234 → "1.2K".
                double i = roundToOneDecimal(itemsViewCount / 1000.0);
                return i + "K " + mContext.getString(R.string.fragment_me_new_text_352);
            }
        } else {
            // Above 250000 the count is shown in millions with the 518 string, e.g. 1,560,000 →
            // 1.56 → "1.5M".
            double i = roundToOneDecimal((itemsViewCount / (1e6)));
            return i + "M " + mContext.getString(R.string.fragment_me_new_text_518);
        }
    }

    /**
     * Uses the same bands as intChange2Str, but the zero case has no leading space and every
     * non-zero band appends the 353 string.
     */
    private String intChange2StrDis(int itemsViewCount) {
        String s = mContext.getString(R.string.fragment_me_new_text_615);
        if (itemsViewCount <= 0) {
            return s;
        } else if (itemsViewCount <= 250000) {
            if (itemsViewCount < 1000) {
                return itemsViewCount + " " + mContext.getString(R.string.fragment_me_new_text_353);
            } else {
                double i = roundToOneDecimal(itemsViewCount / 1000.0);
                return i + "K " + mContext.getString(R.string.fragment_me_new_text_353);
            }
        } else {
            double i = roundToOneDecimal((itemsViewCount / (1e6)));
            return i + "M " + mContext.getString(R.string.fragment_me_new_text_353);
        }
    }
    /**
     * Truncates toward zero instead of rounding: 2.99 → 29.9 → 29 → 2.9, and -1.25 → -12.5 → -12 →
     * -1.2.
     */
    public static double roundToOneDecimal(double d) {
        BigDecimal bigDecimal = new BigDecimal(d * 10).setScale(0, RoundingMode.DOWN);
        return bigDecimal.doubleValue() / 10;
    }
}
