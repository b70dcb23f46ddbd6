/*
 * Binds AmazonListEntity items through BaseQuickAdapter, whose convert callback fills one row of
 * the layout id the caller passes in. Each row gets a rounded cover image, an optional brand tag
 * and an optional two-line title, and this class sets no prices and no click listener. Tags use a
 * dark fill with a light grey stroke and light grey text, drawn by createRectangleDrawable.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class NoResultHotZkAdapter extends BaseQuickAdapter<AmazonListEntity, BaseViewHolder> {

    public NoResultHotZkAdapter(int layoutResId, List<AmazonListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AmazonListEntity item) {
        // Rounds with GlideRoundTransform(5) and uses the same drawable as placeholder and error
        // image.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        // thumbnail(0.0625f) first shows a load at one sixteenth of the size, and
        // sizeMultiplier(0.5f) decodes the main image at half the target size.
        // skipMemoryCache(true) keeps the image out of the in-memory cache while disk caching
        // stays on.
        Glide.with(mContext).load(item.getCoverImageUrl()).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f)
                .apply(options).into(((ImageView) helper.getView(R.id.vPictureImg)));
        FlowLayout vLabelsFlowLayout = helper.getView(R.id.vLabelsFlowLayout);
        // Clears the tag left by the row's previous item; without it, tags would pile up each time
        // the row is reused.
        vLabelsFlowLayout.removeAllViews();
        // An empty or null brand name hides the tag row; otherwise exactly one tag is shown.
        if (TextUtils.isEmpty(item.getBrandName())) {
            vLabelsFlowLayout.setVisibility(View.GONE);
        } else {
            vLabelsFlowLayout.setVisibility(View.VISIBLE);
            vLabelsFlowLayout.addView(createZheKouTags(item.getBrandName()));
        }
        // An empty or null title leaves the title view as it was; a long title is cut at the end
        // of its second line.
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView title = helper.getView(R.id.title);
            title.setText(item.getTitle());
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setLines(2);
        }

    }

    /**
     * Same sizing as the other tag builders: if 2 dp converts to 6 px, the horizontal padding is
     * 24 px, the vertical padding is 2 px and the right margin is (6 * 2) / 2 = 6 px.
     */
    private TextView createZheKouTags(String content) {
        int paddingDp = 2;
        int paddingPx = UIUtils.convertDpToPx(mContext, paddingDp);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#BFBFBF"));
        // A #343231 fill with a 2 px #BFBFBF stroke and 28 px radii on all four corners.
        textView.setBackground(drawable("#343231", "#BFBFBF", 2, 28, 28, 28, 28, 20));
        textView.setPadding(paddingPx * 4, 2, paddingPx * 4, 2);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        lp.setMargins(0, 0, (paddingPx * 2) / 2, 0);
        return textView;
    }

    private GradientDrawable drawable(String fillColor, String strokeColor, int strokeWidth,
                                      float topLeft, float topRight, float bottomRight, float bottomLeft, int radius) {
        // Color.parseColor throws IllegalArgumentException on an unknown color string, and the
        // call sits outside createRectangleDrawable's try.
        return createRectangleDrawable(Color.parseColor(fillColor), Color.parseColor(strokeColor),
                strokeWidth, new float[]{topLeft, topRight, bottomRight, bottomLeft}, radius);
    }



    /**
     * 圆角矩形Drawable
     *
     * @param fillColor   填充颜色
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度
     * @param corners     4个角的大小
     * @param orientation 未使用
     * @return 生成的可视对象
     */
    public static GradientDrawable createRectangleDrawable(int fillColor
            , int strokeColor, int strokeWidth, float[] corners, int orientation) {
        // Expands {a, b, c, d} into {a, a, b, b, c, c, d, d}, one x and y radius per corner in
        // setCornerRadii order. A null or wrong-length array keeps square corners, and any
        // exception returns an empty GradientDrawable.
        try {
            // 生成Rect drawable
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置填充颜色
            drawable.setColor(fillColor);
            // 设置描边
            drawable.setStroke(strokeWidth, strokeColor);
            // 设置四个角
            if (corners != null && corners.length == 4) {
                float topLeft = corners[0];
                float topRight = corners[1];
                float bottomRight = corners[2];
                float bottomLeft = corners[3];
                drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight,
                        topRight, bottomRight, bottomRight, bottomLeft,
                        bottomLeft});
            }
            return drawable;
        } catch (Exception ignored) {
            return new GradientDrawable();
        }
    }
}
