/*
 * Shows search results, a list of SearchInfoBean, as RecyclerView cards that use the same row
 * layout and bind flow as the best-selling list. setData stores the list, onBindViewHolder passes
 * the position to ViewHolder.setData, and a tap calls the Navigator's infoProduct with the row's
 * id. Prices arrive as strings: an empty discount price falls back to a fixed zero text, and an
 * empty original price hides its view. On each bind, the currency glyph comes from the country
 * code that CountryEndpoint reads through the injected ISharedPreferences, and a non-empty brand
 * name becomes one rounded, stroked tag.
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
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SearchAmzZkAdapter extends RecyclerView.Adapter {
    protected AppCompatActivity mActivity;
    /**
     * Holds the view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    private View views;
    /**
     * Passed to CountryEndpoint on every bind to look up the country code.
     */
    private ISharedPreferences mPreferences;
    /**
     * Starts empty so getItemCount returns 0 before setData; setData stores the caller's list
     * itself, not a copy.
     */
    private List<SearchInfoBean> data = new ArrayList<>();
    /**
     * May be null; the click handler creates one on the first tap and keeps it.
     */
    private Navigator mNavigator;
    private EventLogger mEventLogger;

    /**
     * Replaces the list and rebinds every visible row; a null list would make getItemCount throw.
     */
    public void setData(List<SearchInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public SearchAmzZkAdapter(AppCompatActivity mActivity, Navigator mNavigator, EventLogger eventLogger, ISharedPreferences mPreferences) {
        this.mActivity = mActivity;
        this.mNavigator = mNavigator;
        this.mEventLogger = eventLogger;
        this.mPreferences = mPreferences;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attaches nothing here (false) so RecyclerView can add the row itself; every viewType
        // gets the same layout.
        views = LayoutInflater.from(mActivity).inflate(R.layout.best_selling_zone_item, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns this inner ViewHolder, so the cast is reached for every
        // row of this adapter.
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
         * Finds the row's views once, and the click listener reads the position when tapped, so a
         * row that has moved still opens the item it currently shows.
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
                // Reading the position once into a local keeps the check and the lookup on the
                // same value. NO_POSITION, for example for a row being removed, returns before the
                // list is indexed.
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Sends the id from the current list, the tapped position and a fixed source
                // label; the last argument is null.
                mNavigator.infoProduct(mActivity, data.get(position).getId(), "亚马逊专区搜索", position,null);
            });
        }

        /**
         * Fills one recycled row from the entry at position; a null entry leaves the row showing
         * what it last held.
         */
        public void setData(int position) {
            SearchInfoBean info = data.get(position);
            if (info != null) {
                // Corner radius 20 with the first two of the four corner flags set, applied after
                // CenterCrop in the order given to transform.
                GlideRoundTopTransform transform = new GlideRoundTopTransform(mActivity, 20);
                transform.setNeedCorner(true, true, false, false);
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_8_top)
                        .placeholder(R.drawable.bg_write_8_top)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(), transform);
                // Loads the brand logo URL, first as a one-sixteenth-size thumbnail and then
                // decoded at half the target size. It skips the in-memory cache but keeps both
                // source and result on disk.
                Glide.with(mActivity).load(info.getBrandLogoUrl()).thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                        .apply(options)
                        .into(vPicture);
                // Code 5 appends the standard pound sign (U+00A3); any other code appends the
                // fullwidth pound sign (U+FFE1). The two branches are otherwise identical.
                if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                    // A null or empty discount price shows a literal zero price, so the row never
                    // keeps the previous item's discount text.
                    if (!TextUtils.isEmpty(info.getDiscountPrice())) {
                        vPriceDiscountTv.setText(Utils.intChange2Str(info.getDiscountPrice()) + "£");
                    } else {
                        vPriceDiscountTv.setText("0.00£");
                    }
                    // The original price is struck through when present and hidden with GONE when
                    // empty, so its visibility is set on every bind.
                    if (!TextUtils.isEmpty(info.getOriginalPrice())) {
                        vPriceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        String vOriginalPriceTv = Utils.intChange2Str(info.getOriginalPrice()) + "£";
                        vPriceOriginalTv.setText(vOriginalPriceTv);
                        vPriceOriginalTv.setVisibility(View.VISIBLE);
                    } else {
                        vPriceOriginalTv.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(info.getDiscountPrice())) {
                        vPriceDiscountTv.setText(Utils.intChange2Str(info.getDiscountPrice()) + "￡");
                    } else {
                        vPriceDiscountTv.setText("0.00￡");
                    }
                    if (!TextUtils.isEmpty(info.getOriginalPrice())) {
                        vPriceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        String vOriginalPriceTv = Utils.intChange2Str(info.getOriginalPrice()) + "￡";
                        vPriceOriginalTv.setText(vOriginalPriceTv);
                        vPriceOriginalTv.setVisibility(View.VISIBLE);
                    } else {
                        vPriceOriginalTv.setVisibility(View.GONE);
                    }
                }

                // Two lines with an end ellipsis; an empty or null title leaves the text this
                // holder last showed.
                if (!TextUtils.isEmpty(info.getTitle())) {
                    vTitleTv.setText(info.getTitle());
                    vTitleTv.setEllipsize(TextUtils.TruncateAt.END);
                    vTitleTv.setLines(2);
                }
                // Removes the tag from the row's previous item before deciding whether to add one.
                vLabelsFlowLayout.removeAllViews();
                // At most one tag, the brand name; an empty or null name hides the row.
                if (TextUtils.isEmpty(info.getBrandName())) {
                    vLabelsFlowLayout.setVisibility(View.GONE);
                } else {
                    vLabelsFlowLayout.setVisibility(View.VISIBLE);
                    vLabelsFlowLayout.addView(createZheKouTags(info.getBrandName()));
                }
            }
        }
    }
    /**
     * Builds one 10sp tag. If 2 dp converts to 6 px, the horizontal padding is 24 px, the vertical
     * padding is a fixed 2 px and the right margin is (6 * 2) / 2 = 6 px. The margin still applies
     * because lp is the object the view holds.
     */
    private TextView createZheKouTags(String content) {
        int paddingDp = 2;
        int paddingPx = UIUtils.convertDpToPx(mActivity, paddingDp);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mActivity);
        textView.setText(content);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#666666"));
        // White fill, a 2 px #666666 stroke and 28 px radii on all four corners.
        textView.setBackground(drawable("#FFFFFF", "#666666", 2,28, 28, 28, 28,20));
        textView.setPadding(paddingPx * 4, 2, paddingPx * 4, 2);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        lp.setMargins(0, 0, (paddingPx * 2) / 2, 0);
        return textView;
    }

    /**
     * Parses both hex strings and packs the four radii in the order top-left, top-right,
     * bottom-right, bottom-left. Color.parseColor throws IllegalArgumentException on an unknown
     * string before the try below is reached.
     */
    private GradientDrawable drawable(String fillColor, String strokeColor, int strokeWidth,
                                      float topLeft, float topRight, float bottomRight, float bottomLeft, int radius) {
        return createRectangleDrawable(Color.parseColor(fillColor), Color.parseColor(strokeColor),
                strokeWidth, new float[]{topLeft, topRight, bottomRight, bottomLeft},radius);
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
        // Expands the four radii into the eight x/y values of setCornerRadii, so {28, 28, 28, 28}
        // becomes eight 28s. A null or wrong-length array keeps square corners, and any exception
        // returns a bare GradientDrawable.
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
