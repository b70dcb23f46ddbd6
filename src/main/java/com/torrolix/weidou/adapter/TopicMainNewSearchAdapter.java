/*
 * Binds search-result topics into rows: a Glide cover image with rounded corners, a read count, a
 * discussion count and a "#"-prefixed title. The values come straight from SearchTopicBean's
 * public fields. Both count formatters split counts into the same bands, zero or less, under 1000,
 * up to 250000 and above it. They round the thousands and millions forms up to one decimal with
 * RoundingMode.CEILING.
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
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TopicMainNewSearchAdapter extends BaseQuickAdapter<SearchTopicBean, BaseViewHolder> {
    public TopicMainNewSearchAdapter(int layoutResId, List<SearchTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTopicBean item) {
        // Options are rebuilt on every bind, and the placeholder drawable also serves as the error
        // image.
        RequestOptions basic = new RequestOptions()
                .fitCenter()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestOptions options = basic.transform(new GlideRoundTransform(5));

        // The thumbnail at 1/16 size appears first, and the memory cache is skipped, so each bind
        // reloads from disk or network.
        RequestBuilder requestBuilder = Glide.with(mContext).load(item.coverImageUrl).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true).sizeMultiplier(0.5f).apply(options);
        requestBuilder.into((ImageView) helper.getView(R.id.vPictureImg));
        helper.setText(R.id.vReadCountTv,intChange2Str(item.itemsViewCount));
        helper.setText(R.id.vDiscussCountTv,intChange2StrDis(item.itemsCount));
        helper.setText(R.id.title,"#"+item.title);
    }
    /**
     * Zero or less gives a space plus the 517 string. Counts from 1 to 999 print as they are with
     * the 352 string.
     */
    private String intChange2Str(int itemsViewCount) {
        String s = " " + mContext.getString(R.string.fragment_me_new_text_517);
        if (itemsViewCount <= 0) {
            return s;
        } else if (itemsViewCount <= 250000) {
            if (itemsViewCount < 1000) {
                return itemsViewCount + " " + mContext.getString(R.string.fragment_me_new_text_352);
            } else {
                // BigDecimal.valueOf(n, 3) is exactly n/1000, and CEILING rounds any remainder up:
                // 1201 → 1.201 → "1.3K", while 1000 → "1.0K".
                double i = BigDecimal.valueOf(itemsViewCount, 3).setScale(1, RoundingMode.CEILING).doubleValue();
                return i + "K " + mContext.getString(R.string.fragment_me_new_text_352);
            }
        } else {
            // Millions use scale 6 the same way: 1,500,001 → 1.500001 → "1.6M", followed by the
            // 518 string.
            double i = BigDecimal.valueOf(itemsViewCount, 6).setScale(1, RoundingMode.CEILING).doubleValue();
            return i + "M " + mContext.getString(R.string.fragment_me_new_text_518);
        }
    }

    /**
     * Zero or less gives a space plus the 615 string. Every non-zero band appends the 353 string.
     */
    private String intChange2StrDis(int itemsViewCount) {
        String s = " " + mContext.getString(R.string.fragment_me_new_text_615);
        if (itemsViewCount <= 0) {
            return s;
        } else if (itemsViewCount <= 250000) {
            if (itemsViewCount < 1000) {
                return itemsViewCount + " " + mContext.getString(R.string.fragment_me_new_text_353);
            } else {
                double i = BigDecimal.valueOf(itemsViewCount, 3).setScale(1, RoundingMode.CEILING).doubleValue();
                return i + "K " + mContext.getString(R.string.fragment_me_new_text_353);
            }
        } else {
            // Rounding up applies here too, so 250001 → 0.250001 → "0.3M".
            double i = BigDecimal.valueOf(itemsViewCount, 6).setScale(1, RoundingMode.CEILING).doubleValue();
            return i + "M " + mContext.getString(R.string.fragment_me_new_text_353);
        }
    }
}
