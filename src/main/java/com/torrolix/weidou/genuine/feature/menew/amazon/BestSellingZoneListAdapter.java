/*
 * Binds a list of AmazonListEntity items to RecyclerView cards that show a product image, a price
 * block, a two-line title and at most one brand tag. The caller supplies the activity, an optional
 * Navigator and a country code at construction, then pushes rows in through setData. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which hands the position to ViewHolder.setData.
 * The price block takes its layout from the item's price-show value and its currency glyph from
 * the country code. The brand tag is a TextView built in code on a rounded, stroked
 * GradientDrawable from createRectangleDrawable, and tapping a card calls the Navigator's
 * infoProduct with an item id and a fixed source label.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BestSellingZoneListAdapter extends RecyclerView.Adapter {
    /**
     * Used as the context for inflating rows, loading images with Glide and building tag views,
     * and passed on to the Navigator on tap.
     */
    protected AppCompatActivity mActivity;
    /**
     * Starts empty so getItemCount returns 0 before any setData call; setData stores the caller's
     * list itself, not a copy.
     */
    private List<AmazonListEntity> data = new ArrayList<>();
    /**
     * May be null at construction; the click handler creates a Navigator on the first tap in that
     * case and keeps it here for later taps.
     */
    private Navigator mNavigator;

    /**
     * Swaps in the new list and rebinds every visible row. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setData(List<AmazonListEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * countryCode is compared with "5" on every bind to pick the currency glyph, so it must not be
     * null.
     */
    public BestSellingZoneListAdapter(AppCompatActivity mActivity, Navigator mNavigator, String countryCode) {
        this.mActivity = mActivity;
        this.mNavigator = mNavigator;
        this.mCountryCode = countryCode;
    }

    private final String mCountryCode;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false so the view is not attached here and RecyclerView can add it itself; every
        // row uses the same layout whatever the viewType.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.best_selling_zone_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns this inner ViewHolder, so for rows of this adapter
        // the check always passes.
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vPicture;
        TextView vTitleTv;
        TextView vPriceDiscountTv;
        TextView vPriceOriginalTv;
        FlowLayout vLabelsFlowLayout;

        /**
         * Looks up the row's views once so each bind skips findViewById, and installs one click
         * listener that reads the holder's position at tap time rather than the position it was
         * first bound with.
         */
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            vPicture = itemView.findViewById(R.id.picture);
            vTitleTv = itemView.findViewById(R.id.title);
            vPriceDiscountTv = itemView.findViewById(R.id.text_price_discount);
            vPriceOriginalTv = itemView.findViewById(R.id.text_price_original);
            vLabelsFlowLayout = itemView.findViewById(R.id.vLabelsFlowLayout);
            itemView.setOnClickListener(v -> {
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                // NO_POSITION means the row has no adapter position at the moment, for example
                // while it is being removed after a data change; returning here keeps the list
                // from being indexed with it.
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The id is read from the current list at tap time, so it follows whatever setData
                // last supplied.
                mNavigator.infoProduct(mActivity, data.get(getAbsoluteAdapterPosition() - 1).getId(), "最佳销售专区", getAbsoluteAdapterPosition(),null);
            });
        }

        /**
         * Fills one recycled row from the entry at position. A null entry leaves every view as
         * this holder last showed it.
         */
        public void setData(int position) {
            AmazonListEntity bean = data.get(position);
            if (bean != null) {
                // Corner radius 20 with the first two of the four corner flags set; a new
                // transform and options object is built on every bind.
                GlideRoundTopTransform transform = new GlideRoundTopTransform(mActivity, 20);
                transform.setNeedCorner(true, true, false, false);
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_8_top)
                        .placeholder(R.drawable.bg_write_8_top)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(), transform);
                // CenterCrop runs before the corner transform, in the order given to transform.
                // The same drawable shows while loading and on failure, and DiskCacheStrategy.ALL
                // keeps both the fetched data and the transformed result on disk.
                Glide.with(mActivity)
                        .load(bean.getProductImageUrl())
                        .apply(options)
                        .into(vPicture);
                // Both branches lay out prices the same way and differ only in the glyph appended:
                // the standard pound sign (U+00A3) for code "5", the fullwidth pound sign (U+FFE1)
                // for any other code.
                if (mCountryCode.equals("5")) {
                    // Price-show 0 shows the discount price with the original price struck
                    // through. 1 shows the discount price with the average price struck through. 2
                    // hides the second view and shows only the discount price. Any other value
                    // sets neither price view.
                    if (bean.getPriceShow() == 0) {
                        vPriceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice()) + "£");
                        // setFlags replaces the paint's flags with the strike-through flag, which
                        // draws a line through the text.
                        vPriceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        vPriceOriginalTv.setVisibility(View.VISIBLE);
                        vPriceOriginalTv.setText(Utils.intChange2Str(bean.getOriginalPrice()) + "£");
                    } else if (bean.getPriceShow() == 1) {
                        vPriceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice()) + "£");
                        vPriceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        vPriceOriginalTv.setVisibility(View.VISIBLE);
                        vPriceOriginalTv.setText(Utils.intChange2Str(bean.getAverage()) + "£");
                    } else if (bean.getPriceShow() == 2) {
                        // GONE rather than INVISIBLE, so the hidden price takes no space in the
                        // layout.
                        vPriceOriginalTv.setVisibility(View.GONE);
                        vPriceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice()) + "£");
                    }
                } else {
                    if (bean.getPriceShow() == 0) {
                        vPriceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice()) + "￡");
                        vPriceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        vPriceOriginalTv.setVisibility(View.VISIBLE);
                        vPriceOriginalTv.setText(Utils.intChange2Str(bean.getOriginalPrice()) + "￡");
                    } else if (bean.getPriceShow() == 1) {
                        vPriceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice()) + "￡");
                        vPriceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        vPriceOriginalTv.setVisibility(View.VISIBLE);
                        vPriceOriginalTv.setText(Utils.intChange2Str(bean.getAverage()) + "￡");
                    } else if (bean.getPriceShow() == 2) {
                        vPriceOriginalTv.setVisibility(View.GONE);
                        vPriceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice()) + "￡");
                    }
                }
                // Two lines with an end ellipsis, so a long title is cut off at the end of its
                // second line. An empty or null title leaves the text this holder last showed.
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    vTitleTv.setText(bean.getTitle());
                    vTitleTv.setEllipsize(TextUtils.TruncateAt.END);
                    vTitleTv.setLines(2);
                }
                // Clears the tag left by the item this recycled holder showed before; without it,
                // tags would pile up on each rebind.
                vLabelsFlowLayout.removeAllViews();
                // An empty or null brand name hides the whole tag row; otherwise exactly one tag
                // is added.
                if (TextUtils.isEmpty(bean.getBrandName())) {
                    vLabelsFlowLayout.setVisibility(View.GONE);
                } else {
                    vLabelsFlowLayout.setVisibility(View.VISIBLE);
                    vLabelsFlowLayout.addView(createZheKouTags(bean.getBrandName()));
                }
            }
        }
    }
    /**
     * Builds a 10sp grey brand tag. If 2 dp converts to 6 px, the horizontal padding is 6 * 4 = 24
     * px, the vertical padding stays a fixed 2 px, and the right margin is (6 * 2) / 2 = 6 px,
     * which spaces consecutive tags in the FlowLayout.
     */
    private TextView createZheKouTags(String content) {
        int paddingDp = 2;
        int paddingPx = UIUtils.convertDpToPx(mActivity, paddingDp);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mActivity);
        textView.setText(content);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setBackground(drawable());
        textView.setPadding(paddingPx * 4, 2, paddingPx * 4, 2);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        // Setting the margin after setLayoutParams still takes effect, because the view holds this
        // same lp object.
        lp.setMargins(0, 0, (paddingPx * 2) / 2, 0);
        return textView;
    }

    /**
     * White fill, a 2 px grey stroke and all four corner radii at 28 px.
     */
    private GradientDrawable drawable() {
        return createRectangleDrawable(Color.parseColor("#FFFFFF"), Color.parseColor("#666666"), 2, new float[]{28, 28, 28, 28});
    }

    /**
     * 圆角矩形Drawable
     *
     * @param fillColor   填充颜色
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度
     * @param corners     4个角的大小
     * @return 生成的可视对象
     */
    public static GradientDrawable createRectangleDrawable(int fillColor
            , int strokeColor, int strokeWidth, float[] corners) {
        // Takes four radii in the order top-left, top-right, bottom-right, bottom-left and expands
        // them into the eight x/y values setCornerRadii expects, so {28, 28, 28, 28} becomes eight
        // 28s. A null array, or one whose length is not four, leaves square corners. Any exception
        // returns a bare GradientDrawable with no fill or stroke.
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
                // Each corner repeats its radius for x and y, which gives circular rather than
                // elliptical corners.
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
