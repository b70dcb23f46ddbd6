/*
 * Binds a list of deal products into cards that show an image, a title, the prices and, for plain
 * products, a brand tag, and sends taps either to an in-app web page or to the app's link router.
 * Rows come from recoProductModelList when it has items and otherwise from simpleProductModelList;
 * getItemCount and onBindViewHolder make the same choice, so a position always indexes the list
 * being shown. Tapping a reco card opens its link at once and then logs a click event named after
 * the site. Tapping a simple card logs a deal-link event and posts to the product feed endpoint;
 * the link opens and the site event is logged only from that request's onSuccess. openLink uses
 * the web page only when mOpenAt is 0 and the link is not one of the app's own, and it passes
 * along the deal details held in the final fields.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.entity.InfoDetailBean;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryUrl;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.genuine.model.RecoProductModel;
import com.torrolix.weidou.genuine.model.SimpleProductModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter
 */
public class InfoRecoRVAdapter extends RecyclerView.Adapter<InfoRecoRVAdapter.ViewHolder> {

    /**
     * 带Url点击商品
     */
    private final List<RecoProductModel> recoProductModelList;
    /**
     * 纯ProductModel
     */
    private final List<SimpleProductModel> simpleProductModelList;
    /**
     * Must be an Activity because jumpWebPage starts DiscountWebActivity from it and every Glide
     * load is tied to it.
     */
    private final Activity mContext;
    /**
     * May be null, and the second constructor always passes null; every logging call checks it
     * first.
     */
    private final EventLogger mEventLogger;
    /**
     * Compared with "5" in onBindViewHolder to pick between the two price string resources, so it
     * must not be null or binding throws.
     */
    private final String mCountryCode;
    /**
     * Not final because the onSuccess callback in onListener2 creates a SharedPreferencesImpl here
     * when it is null; both click handlers read the current site from it through CountryEndpoint.
     */
    private ISharedPreferences mPreferences;
    private String ids;
    /**
     * Sent as the "id" parameter of the deal-link event.
     */
    private final String id_2;
    /**
     * The title, delivery info, end time and description HTML go unchanged into the
     * DiscountWebActivity extras built by jumpWebPage.
     */
    private final String mTitle;
    private final String mDeliveryInfo;
    private final String mEndTime;
    private final String mInfoDescriptionHtml;
    /**
     * Sent as the "TipList" string-list extra; it is null when the second constructor received a
     * null list.
     */
    private final ArrayList<String> mTipList;
    /**
     * When 0, external links open in the in-app web page; any other value sends every link through
     * EntryLauncher.
     */
    private final int mOpenAt;

    /**
     * Keeps both lists by reference rather than copying them, so the caller's later changes to
     * them show up on the next bind.
     */
    public InfoRecoRVAdapter(Activity activity, List<RecoProductModel> infos,
                             List<SimpleProductModel> simpleProductModels, Navigator navigator,
                             EventLogger eventLogger, String mCountryCode, String id_2,
                             ISharedPreferences preferences,
                             String title, String deliveryInfo, String endTime, String infoDescriptionHtml,
                             ArrayList<String> tipList, int openAt) {
        this.mContext = activity;
        this.recoProductModelList = infos;
        this.simpleProductModelList = simpleProductModels;
        this.mEventLogger = eventLogger;
        this.mCountryCode = mCountryCode;
        this.id_2 = id_2;
        this.mPreferences = preferences;
        this.mTitle = title;
        this.mDeliveryInfo = deliveryInfo;
        this.mEndTime = endTime;
        this.mInfoDescriptionHtml = infoDescriptionHtml;
        this.mTipList = tipList;
        this.mOpenAt = openAt;
    }

    /**
     * For the deal screen that reads the deal as InfoDetailBean: its products become
     * SimpleProductModel, the country code and preferences come from the stored settings, and no
     * events are logged.
     */
    public InfoRecoRVAdapter(Activity activity, List<RecoProductModel> infos,
                             List<InfoDetailBean.SimpleProductListBean> products, String id_2,
                             String title, String deliveryInfo, String endTime, String infoDescriptionHtml,
                             List<String> tipList, int openAt, String infoTitle) {
        // The country code is read from the "save" preferences file and defaults to "5". The tip
        // list is copied into an ArrayList because the main constructor and
        // putStringArrayListExtra both need that type.
        this(activity, infos, toModels(products), null, null,
                activity.getSharedPreferences("save", Context.MODE_PRIVATE).getString("countryCode", "5"),
                id_2, new SharedPreferencesImpl(activity), title, deliveryInfo, endTime, infoDescriptionHtml,
                tipList == null ? null : new ArrayList<>(tipList), openAt);
    }

    /**
     * Copies each bean field by field into a new SimpleProductModel and keeps the order. A null
     * input gives an empty list, so if the reco list is also empty, getItemCount returns 0.
     */
    private static List<SimpleProductModel> toModels(List<InfoDetailBean.SimpleProductListBean> products) {
        List<SimpleProductModel> models = new ArrayList<>();
        if (products == null) {
            return models;
        }
        for (InfoDetailBean.SimpleProductListBean bean : products) {
            SimpleProductModel product = new SimpleProductModel();
            product.setmId(bean.getId());
            product.setmType(bean.getType());
            product.setTitle(bean.getTitle());
            product.setBrandName(bean.getBrandName());
            product.setCategory(bean.getCategory());
            product.setImageUrl(bean.getImageUrl());
            product.setClickLink(bean.getClickLink());
            product.setPriceOri(bean.getPriceOri());
            product.setPriceDisc(bean.getPriceDisc());
            models.add(product);
        }
        return models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same card layout whatever viewType is.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_info_reco_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds from the reco list whenever it has items, otherwise from the simple list, which
     * matches getItemCount and keeps position in range for the list in use.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (CollectionUtils.isNotEmpty((recoProductModelList))) {
            final RecoProductModel recoProductModel = recoProductModelList.get(position);
            holder.mTitle.setText(recoProductModel.getTitle());
            holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTitle.setSingleLine(false);//文字超过1行省略号
            holder.mTitle.setMaxLines(1);
            // Only reco items show a description; the simple branch sets it to GONE, which matters
            // because holders are recycled between rows.
            holder.mDescription.setVisibility(View.VISIBLE);
            holder.mDescription.setText(recoProductModel.getProductDesc());
            // The transform gets a radius of 20f and setNeedCorner(true, true, true, true), and it
            // runs after CenterCrop in the options below.
            GlideRoundTopTransform transform = new GlideRoundTopTransform(mContext, 20f);
            transform.setNeedCorner(true, true, true, true);
            RequestOptions options = new RequestOptions().fitCenter()
                    .error(R.drawable.bg_write_5)
                    .placeholder(R.drawable.bg_write_5)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), transform);
            // Loads a 1/16-size thumbnail first and asks for the image at half the view size.
            // Because the memory cache is skipped, each rebind reads from the disk cache or the
            // network. Prepending "" turns a null URL into the text "null" instead of passing
            // null.
            Glide.with(mContext)
                    .load("" + recoProductModel.getImageUrl())
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .apply(options)
                    .into(holder.mPicture);
            // Country code "5" uses the info_detail_product_price_1 format and any other code uses
            // info_detail_product_price; the three price cases are the same in both. Example:
            // priceOri 20 and priceDisc 15 show 15.00 with 20.00 struck through, while priceOri 0
            // and priceDisc 15 fail the second test and show only 15.00.
            if (mCountryCode.equals("5")) {
                // Equal prices show one price and hide the original. The doubles are compared
                // exactly, so 9.99 against 9.990001 counts as a discount.
                if (recoProductModel.getPriceOri() == recoProductModel.getPriceDisc()) {
                    holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(recoProductModel.getPriceOri())));
                    holder.mOriginal.setVisibility(View.GONE);
                } else if (recoProductModel.getPriceOri() > 0) {
                    holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(recoProductModel.getPriceDisc())));
                    // setFlags replaces all of the paint's flags with strike-through alone instead
                    // of adding it to them.
                    holder.mOriginal.getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG
                    );
                    holder.mOriginal.setVisibility(View.VISIBLE);
                    holder.mOriginal.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(recoProductModel.getPriceOri())));
                } else {
                    holder.mOriginal.setVisibility(View.GONE);
                    holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(recoProductModel.getPriceDisc())));
                }
            } else {
                if (recoProductModel.getPriceOri() == recoProductModel.getPriceDisc()) {
                    holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(recoProductModel.getPriceOri())));
                    holder.mOriginal.setVisibility(View.GONE);
                } else if (recoProductModel.getPriceOri() > 0) {
                    holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(recoProductModel.getPriceDisc())));
                    holder.mOriginal.getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG
                    );
                    holder.mOriginal.setVisibility(View.VISIBLE);
                    holder.mOriginal.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(recoProductModel.getPriceOri())));
                } else {
                    holder.mOriginal.setVisibility(View.GONE);
                    holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(recoProductModel.getPriceDisc())));
                }
            }

            // Sets a new click listener on every bind so that a recycled holder opens the product
            // of the row it now shows.
            onListener1(holder, recoProductModel, position);

        } else {
            if (CollectionUtils.isNotEmpty(simpleProductModelList)) {

                final SimpleProductModel simpleProductModel = simpleProductModelList.get(position);
                holder.mTitle.setText(simpleProductModel.getTitle());
                holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
                holder.mTitle.setSingleLine(false);//文字超过1行省略号
                holder.mTitle.setMaxLines(1);
                holder.mDescription.setVisibility(View.GONE);

                GlideRoundTopTransform transform = new GlideRoundTopTransform(mContext, 20f);
                transform.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions().fitCenter()
                        .error(R.drawable.bg_write_5)
                        .placeholder(R.drawable.bg_write_5)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(), transform);
                // Uses the same corner, placeholder, thumbnail and cache settings as the reco
                // branch.
                Glide.with(mContext)
                        .load("" + simpleProductModel.getImageUrl())
                        .apply(options)
                        .thumbnail(0.0625f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                        .into(holder.mPicture);

                // Applies the same three price cases as the reco branch, using the simple
                // product's prices.
                if (mCountryCode.equals("5")) {
                    if (simpleProductModel.getPriceOri() == simpleProductModel.getPriceDisc()) {
                        holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(simpleProductModel.getPriceOri())));
                        holder.mOriginal.setVisibility(View.GONE);
                    } else if (simpleProductModel.getPriceOri() > 0) {
                        holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(simpleProductModel.getPriceDisc())));
                        holder.mOriginal.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG
                        );
                        holder.mOriginal.setVisibility(View.VISIBLE);
                        holder.mOriginal.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(simpleProductModel.getPriceOri())));
                    } else {
                        holder.mOriginal.setVisibility(View.GONE);
                        holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price_1, getTwoDecimal(simpleProductModel.getPriceDisc())));
                    }
                } else {
                    if (simpleProductModel.getPriceOri() == simpleProductModel.getPriceDisc()) {
                        holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(simpleProductModel.getPriceOri())));
                        holder.mOriginal.setVisibility(View.GONE);
                    } else if (simpleProductModel.getPriceOri() > 0) {
                        holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(simpleProductModel.getPriceDisc())));
                        holder.mOriginal.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG
                        );
                        holder.mOriginal.setVisibility(View.VISIBLE);
                        holder.mOriginal.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(simpleProductModel.getPriceOri())));
                    } else {
                        holder.mOriginal.setVisibility(View.GONE);
                        holder.mDiscount.setText(mContext.getString(R.string.info_detail_product_price, getTwoDecimal(simpleProductModel.getPriceDisc())));
                    }
                }


                // Sets a new click listener on every bind so that a recycled holder posts and
                // opens this row's product.
                onListener2(holder, simpleProductModel, position);

                // Clears any tags left from a recycled row before adding at most one brand tag; a
                // row without a brand name hides the layout instead.
                holder.vLabelsFlowLayout.removeAllViews();
                if (!TextUtils.isEmpty(simpleProductModel.getBrandName())) {
                    holder.vLabelsFlowLayout.setVisibility(View.VISIBLE);
                    holder.vLabelsFlowLayout.addView(createZheKouTags(simpleProductModel.getBrandName()));
                } else {
                    holder.vLabelsFlowLayout.setVisibility(View.GONE);
                }

            } else {
                // Reached only when both lists are empty at bind time even though getItemCount
                // reported rows.
                holder.itemView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Opens the link first and then logs a click event. The title goes into both product_name and
     * deal_Id.
     */
    private void onListener1(ViewHolder holder, RecoProductModel recoProductModel, int position) {

        holder.itemView.setOnClickListener(v -> {

            openLink(recoProductModel.getClickLink());

            Bundle params = new Bundle();
            params.putString("product_name", recoProductModel.getTitle());
            params.putString("deal_Id", recoProductModel.getTitle());

            boolean france = CountryEndpoint.get(mPreferences).isFrance();
            // 德国站
            boolean germany = CountryEndpoint.get(mPreferences).isGermany();
            // 西班牙站
            boolean spain = CountryEndpoint.get(mPreferences).isSpain();
            // 意大利站
            boolean italy = CountryEndpoint.get(mPreferences).isItaly();
            // 荷兰站
            boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
            // 英国站
            boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

            // The sites are checked in the order France, Germany, Spain, Italy, Netherlands,
            // United Kingdom; the first true one names the event, and a site that matches none
            // logs nothing. Without a logger nothing is sent, but the link has already opened.
            if (mEventLogger != null) {
                if (france) {
                    mEventLogger.logFirebase("click_hot_product", params);
                } else if (germany) {
                    mEventLogger.logFirebase("click_hot_product_DE", params);
                } else if (spain) {
                    mEventLogger.logFirebase("click_hot_product_ES", params);
                } else if (italy) {
                    mEventLogger.logFirebase("click_hot_product_IT", params);
                } else if (netherlands) {
                    mEventLogger.logFirebase("click_hot_product_HL", params);
                } else if (unitedKingdom) {
                    mEventLogger.logFirebase("click_hot_product_UK", params);
                }
            }
        });


    }

    /**
     * Logs click_link_in_deal right away, then posts to the product feed endpoint for this
     * product's id and type. Only the success callback opens the link and logs the site event, so
     * the link opens only after the request succeeds.
     */
    private void onListener2(ViewHolder holder, SimpleProductModel simpleProductModel, int position) {

        holder.itemView.setOnClickListener(v -> {

            Bundle params = new Bundle();
            // Appending "" writes the text "null" for a missing id or link instead of putting a
            // null value into the bundle.
            params.putString("id", id_2 + "");
            params.putString("category", "精选单品");
            params.putString("link", simpleProductModel.getClickLink() + "");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_link_in_deal", params);
            }

            // The host is read from the "save" preferences when the card is tapped and must end
            // with a slash, because the path is appended to it directly. The tag groups the
            // request so that OkGo can cancel it by that name.
            OkGo.<String>post(mContext.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "") + "api/v2/info/productfeed/"
                    + simpleProductModel.getmId() + "/type/" + simpleProductModel.getmType())
                    .tag("info_productfeed_id_type")
                    .headers("isHlj", "1")
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            openLink(simpleProductModel.getClickLink());

                            // Falls back to preferences built from the activity so that
                            // CountryEndpoint below always has a source.
                            if (mPreferences == null) {
                                mPreferences = new SharedPreferencesImpl(mContext);
                            }

                            Bundle params = new Bundle();
                            params.putString("product_name", simpleProductModel.getTitle());
                            params.putString("deal_Id", simpleProductModel.getTitle());

                            // Uses the same site order as onListener1: the first site that matches
                            // names the event, and no match logs nothing.
                            boolean france = CountryEndpoint.get(mPreferences).isFrance();
                            // 德国站
                            boolean germany = CountryEndpoint.get(mPreferences).isGermany();
                            // 西班牙站
                            boolean spain = CountryEndpoint.get(mPreferences).isSpain();
                            // 意大利站
                            boolean italy = CountryEndpoint.get(mPreferences).isItaly();
                            // 荷兰站
                            boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
                            // 英国站
                            boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

                            if (mEventLogger != null) {
                                if (france) {
                                    mEventLogger.logFirebase("click_hot_product", params);
                                } else if (germany) {
                                    mEventLogger.logFirebase("click_hot_product_DE", params);
                                } else if (spain) {
                                    mEventLogger.logFirebase("click_hot_product_ES", params);
                                } else if (italy) {
                                    mEventLogger.logFirebase("click_hot_product_IT", params);
                                } else if (netherlands) {
                                    mEventLogger.logFirebase("click_hot_product_HL", params);
                                } else if (unitedKingdom) {
                                    mEventLogger.logFirebase("click_hot_product_UK", params);
                                }
                            }
                        }
                    });
        });

    }

    /**
     * Uses the same priority as onBindViewHolder: the reco list's size if it has items, otherwise
     * the simple list's size, otherwise 0.
     */
    @Override
    public int getItemCount() {

        if (CollectionUtils.isNotEmpty((recoProductModelList))) {
            return recoProductModelList.size();
        } else {
            if (CollectionUtils.isNotEmpty(simpleProductModelList)) {
                return simpleProductModelList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Looks up the card's views once for each inflated row, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mPicture;
        TextView mDiscount;
        TextView mOriginal;
        TextView mDescription;
        FlowLayout vLabelsFlowLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mPicture = (ImageView) itemView.findViewById(R.id.picture);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDiscount = (TextView) itemView.findViewById(R.id.text_price_discount);
            mOriginal = (TextView) itemView.findViewById(R.id.text_price_original);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            vLabelsFlowLayout = (FlowLayout) itemView.findViewById(R.id.vLabelsFlowLayout);
        }
    }

    public void setId(String ids) {
        this.ids = ids;
    }

    /**
     * Builds one brand tag with 10sp text on a rounded, bordered box, horizontal padding of 4 ×
     * 2dp and vertical padding of 2px. Example: if convertDpToPx gives 6 for 2dp, the left and
     * right padding is 24px and the right margin is (6 × 2) / 2 = 6px.
     */
    private TextView createZheKouTags(String tips) {
        int margin = UIUtils.convertDpToPx(mContext, 2);
        //创建布局管理
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        TextView tags = new TextView(mContext);
        tags.setText(tips);
        tags.setTextSize(10);
        tags.setTextColor(Color.parseColor("#666666"));
        GradientDrawable drawable = drawable();
        tags.setBackground(drawable);
        int p4 = 4 * margin;
        tags.setPadding(p4, 2, p4, 2);
        tags.setLayoutParams(lp);
        tags.setGravity(Gravity.CENTER);
        // The margins are set after lp is attached, which still works because the TextView holds
        // this same params object and reads it when it is added to the FlowLayout.
        lp.setMargins(0, 0, (margin * 2) / 2, 0);

        return tags;
    }

    /**
     * Every corner radius is 7 × 4 = 28px, with a 2px stroke; createRectangleDrawable turns the
     * four radii into the eight values GradientDrawable needs.
     */
    private GradientDrawable drawable() {
        String bgColor = "#FFFFFF";
        String strokeColor = "#666666";
        int strokeW = 2;
        float[] radiusArray = {7 * 4, 7 * 4, 7 * 4, 7 * 4};
        return createRectangleDrawable(Color.parseColor(bgColor),
                Color.parseColor(strokeColor),
                strokeW, radiusArray);
    }


    /**
     * Takes the radii in the order top-left, top-right, bottom-right, bottom-left and uses each
     * one as both its x and y radius, as setCornerRadii expects. A null array or one whose length
     * is not 4 leaves square corners, and an exception from any setter returns a bare
     * GradientDrawable with no color or stroke.
     */
    public static GradientDrawable createRectangleDrawable(int solidColor, int strokeColor, int strokeWidth, float[] radiuses) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(solidColor);
            gradientDrawable.setStroke(strokeWidth, strokeColor);

            if (radiuses != null && radiuses.length == 4) {
                float radius0 = radiuses[0];
                float radius1 = radiuses[1];
                float radius2 = radiuses[2];
                float radius3 = radiuses[3];
                float[] corners = new float[8];

                // Example: radii {28, 28, 28, 28} become eight values of 28.
                corners[0] = corners[1] = radius0;
                corners[2] = corners[3] = radius1;
                corners[4] = corners[5] = radius2;
                corners[6] = corners[7] = radius3;

                gradientDrawable.setCornerRadii(corners);
            }

            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }


    /**
     * Always gives two decimals and at least one integer digit, for example 5 → "5.00", 0.5 →
     * "0.50" and 3.456 → "3.46". The separator follows the device's default locale, so under a
     * French locale 5 becomes "5,00".
     */
    private String getTwoDecimal(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String p = decimalFormat.format(price);//format 返回的是字符串
        return p;
    }


    /**
     * When mOpenAt is 0, links that EntryUrl.isOwnLink does not recognise open in
     * DiscountWebActivity with the deal details. The app's own links, and every link when mOpenAt
     * is not 0, go to EntryLauncher.route with the DEAL_BUY placement.
     */
    private void openLink(String link) {

        if (mOpenAt == 0 && !EntryUrl.isOwnLink(link)) {
            // 如果是外链，则进入H5页
            jumpWebPage(link, mTitle, mDeliveryInfo, mEndTime, mInfoDescriptionHtml, mTipList);
        } else {
            // 如果是我们app内的连接则使用现在的逻辑 或者 在应用内开启设置中开启
            EntryLauncher.route(mContext, link, Placement.DEAL_BUY, "热门单品", null);
        }
    }


    /**
     * The parameters have the same names as the fields, and openLink passes those fields, so the
     * extras carry this adapter's deal details. entry_origin holds the name of the EXTERNAL
     * constant.
     */
    private void jumpWebPage(String link, String mTitle, String mDeliveryInfo, String mEndTime, String mInfoDescriptionHtml, ArrayList<String> mTipList) {
        Intent intent = new Intent(mContext, DiscountWebActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("entry_origin", ContainerOrigin.EXTERNAL.name());
        intent.putExtra("title", mTitle);
        intent.putExtra("DeliveryInfo", mDeliveryInfo);
        intent.putExtra("EndTime", mEndTime);
        intent.putExtra("infoDescriptionHtml", mInfoDescriptionHtml);
        intent.putStringArrayListExtra("TipList", mTipList);
        mContext.startActivity(intent);
    }


}
