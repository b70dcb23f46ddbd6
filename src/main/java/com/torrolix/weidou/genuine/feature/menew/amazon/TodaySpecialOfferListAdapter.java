/*
 * Shows a product list in a RecyclerView where adapter position 0 is a header row and every later
 * position is a product card. setData swaps in the list and redraws it. onCreateViewHolder picks
 * the layout from getItemViewType, and onBindViewHolder fills only product cards, taking
 * data.get(position) for each card's text and image. Each card loads its picture through Glide,
 * writes prices with a pound sign chosen by the country code, and turns the entity's labels into
 * small bordered tags built by createZheKouTags. A tap on a card opens the product through the
 * Navigator.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TodaySpecialOfferListAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 before setData is ever
     * called.
     */
    private List<AmazonListEntity> data = new ArrayList<>();
    private Navigator mNavigator;
    private EventLogger mEventLogger;
    /**
     * Compared with "5" on every bind to choose the pound sign, so it must not be null.
     */
    private String mCountryCode;
    protected AppCompatActivity mActivity;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View views;


    public TodaySpecialOfferListAdapter(AppCompatActivity activity, Navigator navigator, EventLogger eventLogger , String countryCode) {
        mActivity = activity;
        mNavigator = navigator;
        mEventLogger = eventLogger;
        mCountryCode = countryCode;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; passing null would make
     * getItemCount throw.
     */
    public void setData(List<AmazonListEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType 0 comes only from position 0 in getItemViewType, so exactly one header row is
        // inflated per list.
        if (viewType == 0) {
            views = LayoutInflater.from(mActivity).inflate(R.layout.amazon_today_special_offer_head, parent, false);
            holder = new ViewHeaderHolder(views);
        } else {
            views = LayoutInflater.from(mActivity).inflate(R.layout.today_special_offer_item, parent, false);
            holder = new ViewHolder(views);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders keep whatever their layout inflated; only product cards receive data
        // here.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(position);
        }
    }


    /**
     * Looks up the card's child views once per inflated row, so binding reuses them instead of
     * calling findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vShopImg;
        TextView vTitleTv;
        TextView vDiscountPriceTv;
        TextView vAverageTv;
        TextView vLowerTv;
        FlowLayout vLabelsFlowLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vShopImg = itemView.findViewById(R.id.vShopImg);
            vTitleTv = itemView.findViewById(R.id.vTitleTv);
            vDiscountPriceTv = itemView.findViewById(R.id.vDiscountPriceTv);
            vAverageTv = itemView.findViewById(R.id.vAverageTv);
            vLowerTv = itemView.findViewById(R.id.vLowerTv);
            vLabelsFlowLayout = itemView.findViewById(R.id.vLabelsFlowLayout);

            // The listener is attached only if the list already has items when the holder is
            // created; holders built while the list is empty never respond to taps.
            if (data.size() > 0) {
                itemView.setOnClickListener(view -> {
                    if (mNavigator == null) {
                        // Created on first tap when the adapter was given no Navigator.
                        mNavigator = new Navigator();
                    }
                    // NO_POSITION is reported while the row is detached or its item was removed,
                    // so such taps are ignored.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The adapter position minus one is passed both as the list index and as the
                    // position argument; a tap on adapter position 3 uses data.get(2) and position
                    // 2.
                    mNavigator.infoProduct(mActivity, data.get(getAbsoluteAdapterPosition() - 1).getId(), "今日特惠精选", getAbsoluteAdapterPosition() - 1, null);
                });
            }
        }

        /**
         * Fills the card from data.get(position); a null entity leaves every view showing what it
         * held for its previous item.
         */
        public void setData(int position) {
            AmazonListEntity entity = data.get(position);
            if (entity != null) {
                // Corner radius 20, with the corners chosen by the four flags below; CenterCrop
                // runs before it, so the image is cropped to the view before the corners are cut.
                GlideRoundTopTransform topTransform = new GlideRoundTopTransform(mActivity, 20);
                topTransform.setNeedCorner(false, true, false, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.amazon_right_radius_white_bg)
                        .placeholder(R.drawable.amazon_right_radius_white_bg)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                mRequestOptions.transform(new CenterCrop(), topTransform);
                // Thumbnail 0.0625 shows a 1/16-size preview first, sizeMultiplier halves the
                // decoded size, and skipMemoryCache makes each bind read from the disk cache or
                // the network; placeholder and error share one drawable.
                RequestBuilder<Drawable> mRequestBuilder = Glide.with(mActivity)
                        .load(entity.getProductImageUrl())
                        .thumbnail(0.0625f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(.5f)
                        .apply(mRequestOptions);
                mRequestBuilder.into(vShopImg);
                // Both branches format the same three values; country code "5" uses the ordinary
                // pound sign £ and every other code uses the full-width ￡. Empty values fall back
                // to 0.00, or to 0 for the lowest price, which goes on its own second line.
                if (mCountryCode.equals("5")){
                    if (!TextUtils.isEmpty(entity.getDiscountPrice())) {
                        vDiscountPriceTv.setText("£" + Utils.intChange2Str(entity.getDiscountPrice()));
                    } else {
                        vDiscountPriceTv.setText("£0.00");
                    }

                    if (!TextUtils.isEmpty(entity.getAverage())) {
                        vAverageTv.setText(mActivity.getString(R.string.fragment_me_new_text_428) + "£" + Utils.intChange2Str(entity.getAverage()));
                    } else {
                        vAverageTv.setText(mActivity.getString(R.string.fragment_me_new_text_428) + "£0.00");
                    }

                    if (!TextUtils.isEmpty(entity.getLower())) {
                        vLowerTv.setText(mActivity.getString(R.string.fragment_me_new_text_429) + "\n£" + Utils.intChange2Str1(entity.getLower()));
                    } else {
                        vLowerTv.setText(mActivity.getString(R.string.fragment_me_new_text_429) + "\n£0");
                    }
                }else{
                    if (!TextUtils.isEmpty(entity.getDiscountPrice())) {
                        vDiscountPriceTv.setText("￡" + Utils.intChange2Str(entity.getDiscountPrice()));
                    } else {
                        vDiscountPriceTv.setText("￡0.00");
                    }

                    if (!TextUtils.isEmpty(entity.getAverage())) {
                        vAverageTv.setText(mActivity.getString(R.string.fragment_me_new_text_428) + "￡" + Utils.intChange2Str(entity.getAverage()));
                    } else {
                        vAverageTv.setText(mActivity.getString(R.string.fragment_me_new_text_428) + "￡0.00");
                    }

                    if (!TextUtils.isEmpty(entity.getLower())) {
                        vLowerTv.setText(mActivity.getString(R.string.fragment_me_new_text_429) + "\n￡" + Utils.intChange2Str1(entity.getLower()));
                    } else {
                        vLowerTv.setText(mActivity.getString(R.string.fragment_me_new_text_429) + "\n￡0");
                    }
                }

                vTitleTv.setText(entity.getTitle());
                vTitleTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Cleared first because a recycled row still holds the tags of the item it showed
                // before.
                vLabelsFlowLayout.removeAllViews();
                if (!TextUtils.isEmpty(entity.getLabels())) {
                    // Both | and , separate tags, so "A|B,C" gives A, B and C; String.split drops
                    // trailing empty strings, so "A," yields only A.
                    String[] tags = entity.getLabels().replace("|", ",").split(",");
                    for (int i = 0; i < tags.length; i++) {
                        // Each non-empty tag shows the layout and cuts the title to one line; an
                        // empty tag hides the layout and clears the tags added so far, so "A,,B"
                        // ends with only B shown and a one-line title.
                        if (!TextUtils.isEmpty(tags[i])) {
                            vLabelsFlowLayout.setVisibility(View.VISIBLE);
                            vLabelsFlowLayout.addView(createZheKouTags(tags[i]));
                            vTitleTv.setSingleLine(true);
                            vTitleTv.setMaxLines(1);
                        } else {
                            vLabelsFlowLayout.setVisibility(View.GONE);
                            vLabelsFlowLayout.removeAllViews();
                            vTitleTv.setSingleLine(false);
                            vTitleTv.setMaxLines(2);
                        }
                    }
                } else {
                    // Without labels the title may use two lines instead of one.
                    vLabelsFlowLayout.setVisibility(View.GONE);
                    vTitleTv.setSingleLine(false);
                    vTitleTv.setMaxLines(2);
                }
            }
        }
    }

    /**
     * Finds the header title view; nothing in this adapter sets its text.
     */
    class ViewHeaderHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public ViewHeaderHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.header_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The header takes position 0 of these data.size() rows, so the list shows data.size() - 1
        // product cards.
        return data.size();
    }

    /**
     * Builds one tag chip: 10sp grey text on a white rectangle with a 2px grey border and 28px
     * corners. With gap = 2dp, the sides get 8dp of padding, top and bottom 2px, and the right
     * margin is (gap * 2) / 2 = 2dp.
     */
    private TextView createZheKouTags(String data) {
        int gap = UIUtils.convertDpToPx(mActivity, 2);
        FlowLayout.LayoutParams itemLp = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(mActivity);
        view.setText(data);
        view.setTextSize(10);
        view.setTextColor(Color.parseColor("#666666"));
        view.setBackground(drawable("#FFFFFF", "#666666", 2, 28, 28, 28, 28, 20));
        view.setPadding(gap * 4, 2, gap * 4, 2);
        view.setLayoutParams(itemLp);
        view.setGravity(Gravity.CENTER);
        itemLp.setMargins(0, 0, (gap * 2) / 2, 0);
        return view;
    }

    /**
     * 生成GradientDrawable
     */
    private GradientDrawable drawable(String solidColor, String strokeColor, int strokeWidth, float leftTopRadius, float rightTopRadius, float leftBottomRadius, float rightBottomRadius, int shape) {
        // Colors are parsed here from hex strings, outside the try in createRectangleDrawable, so
        // a malformed string throws IllegalArgumentException to the caller.
        return createRectangleDrawable(Color.parseColor(solidColor), Color.parseColor(strokeColor), strokeWidth, new float[]{leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius}, shape);
    }

    /**
     * Reads the four values clockwise from the top left as left-top, right-top, right-bottom and
     * left-bottom, and repeats each one as an x,y pair to make the eight radii that setCornerRadii
     * expects; {28, 28, 28, 28} becomes eight 28s. A null array or one whose length is not four
     * leaves the corners square, and the shape is always RECTANGLE.
     */
    public static GradientDrawable createRectangleDrawable(int solidColor, int strokeColor, int strokeWidth, float[] radius8value, int shape) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(solidColor);
            drawable.setStroke(strokeWidth, strokeColor);
            if (null != radius8value && radius8value.length == 4) {
                float leftTopRadius = radius8value[0];
                float rightTopRadius = radius8value[1];
                float rightBottomRadius = radius8value[2];
                float leftBottomRadius = radius8value[3];
                drawable.setCornerRadii(new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius});
            }
            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }

    }
}
