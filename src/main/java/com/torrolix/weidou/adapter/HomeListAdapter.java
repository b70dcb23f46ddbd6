/*
 * Builds the home screen's vertical list, where an optional ad banner sits at position 0 and each
 * HomeListBody entry becomes either a horizontal card strip or a paged section with a dot
 * indicator. Callers fill it through clear, addAds and addItems; addAds only sets state, so the ad
 * row appears once a later addItems call triggers notifyDataSetChanged. getItemCount,
 * getItemViewType and onBindViewHolder all shift positions by one while an ad is shown, so they
 * agree on which dataset entry a row holds. Item and ad taps are logged to Google Analytics and
 * Firebase and then open a detail activity, check the deal radio button or launch a browser; ad
 * taps are also reported to the server.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.AdsBody;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.pojo.HomeListBody;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; any other value makes
     * onCreateViewHolder throw.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SINGLE = 2;
    private static final int TYPE_SINGLE_TITLE = 3;
    private static final int TYPE_ADS = 4;

    /**
     * Checked when an ad link points at the deals list; it may be null, which the click handler
     * checks.
     */
    private RadioButton mDealButton;
    private List<HomeListBody> mDataset;

    private Context mContext;
    private int mWidth;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private String mCategory;

    /**
     * When true, adapter position 0 is the ad row and every data row sits one position later;
     * addAds sets it and clear resets it.
     */
    private boolean mAdsDisplay;
    /**
     * Read when the ad row is bound and again when it is tapped.
     */
    private AdsBody mAdsData;

    private final String TAG = "HomeListAdapter";


    public HomeListAdapter(Context context, RadioButton dealBtn, int width, FirebaseAnalytics analytics, Tracker tracker, String category) {
        this.mContext = context;
        this.mDealButton = dealBtn;
        this.mDataset = new ArrayList<>();
        this.mWidth = width;

        this.mFirebaseAnalytics = analytics;
        this.mTracker = tracker;
        this.mCategory = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Sizes below use the screen width from GlobalApplication, while mWidth is only passed on
        // to the inner SmallItemAdapter.
        int width = GlobalApplication.getScreenWidth();

        if(viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_hot, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            viewHolder.mHotRecyclerView.setLayoutManager(linearLayoutManager);

            // set horizontal recycler view, dynamic device width
            ViewGroup.LayoutParams recyclerParams = viewHolder.mHotRecyclerView.getLayoutParams();
            // The strip is 64dp plus two thirds of the screen width tall; on a 1080 px screen that
            // is 720 px plus 64dp in pixels.
            recyclerParams.height = DisplayUtil.dip2px(mContext, 64) + width * 2 / 3;
            viewHolder.mHotRecyclerView.setLayoutParams(recyclerParams);

            int space = DisplayUtil.dip2px(mContext, 16);
            // The decoration is added once when the holder is created, so rebinding a recycled
            // holder does not stack extra spacing.
            viewHolder.mHotRecyclerView.addItemDecoration(new SpaceItemDecorationHome(space));

            // set listview_hot item, dynamic device width
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    width * 2 / 3 - DisplayUtil.dip2px(mContext, 30));
            // The row root is 30dp shorter than two thirds of the width, e.g. 720 px minus 30dp on
            // a 1080 px screen.
            viewHolder.mRootView.setLayoutParams(params);
            return viewHolder;
        } else if (viewType == TYPE_SINGLE || viewType == TYPE_SINGLE_TITLE) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_page_view, viewGroup, false);
            SingleViewHolder viewHolder = new SingleViewHolder(v);

            // Each paged holder gets its own pager adapter here once; onBindViewHolder gets it
            // back by casting getAdapter, so the pager must keep this SingleItemPagerAdapter.
            SingleItemPagerAdapter pagerAdapter = new SingleItemPagerAdapter(mContext);
            viewHolder.mPager.setAdapter(pagerAdapter);
            // The indicator is wired after the adapter is set, because it reads the page count
            // from the pager's adapter.
            viewHolder.mDotsIndicator.setViewPager(viewHolder.mPager);

            return viewHolder;
        } else if (viewType == TYPE_ADS) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_ads_item, viewGroup, false);
            AdsViewHolder viewHolder = new AdsViewHolder(v);

            // set ads item, dynamic device width
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    width / 3 * 2);
            // The ad height divides before it multiplies, so a 1001 px width gives 333 * 2 = 666
            // px rather than 667.
            viewHolder.mRootView.setLayoutParams(params);

            return viewHolder;
        } else {
            // Reached only if getItemViewType returns a value outside the four constants.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // With an ad shown, positions 0 and 1 both map to index 0 and any position n > 1 maps to n
        // - 1; without an ad, the index equals the position.
        int index = position;
        if (mAdsDisplay && index > 0)
            index--;

        // The entry is read before the holder type is checked, so binding the ad row at position 0
        // also reads mDataset.get(0), and mDataset must hold at least one entry while an ad is
        // shown.
        HomeListBody bindItem = mDataset.get(index);

        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            List<GeneralListBody> hotItems = bindItem.items;
            // A new SmallItemAdapter is built on every bind and replaces the one on the recycled
            // inner list, so the strip holds only this entry's items.
            SmallItemAdapter  hotAdapter = new SmallItemAdapter(mContext, mWidth, false, new SmallItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(GeneralListBody item) {
                    Bundle bundle = new Bundle();
                    // item.id must be non-null, since toString is called on it.
                    bundle.putString("id", item.id.toString());
                    bundle.putString("title", item.title);

                    // Each tap is logged to both Google Analytics and Firebase before the detail
                    // screen opens with the id and title extras.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(mCategory)
                            .setAction("DiscountClick")
                            .setLabel(item.title)
                            .build());

                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, mCategory, "deal_click", item.title);

                    Intent intent = new Intent(mContext, DiscountDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            viewHolder.mHotRecyclerView.setAdapter(hotAdapter);
            hotAdapter.addAll(hotItems);

            // Entry 0 keeps the title set in the layout; later entries get a localized title from
            // getTitleString, which is empty for an unknown key.
            if (index != 0){
                String text = getTitleString(bindItem.title);
                viewHolder.mTitleView.setText(text);
            }

        }else if (holder instanceof SingleViewHolder){
            SingleViewHolder viewHolder = (SingleViewHolder) holder;

            SingleItemPagerAdapter pagerAdapter = (SingleItemPagerAdapter) viewHolder.mPager.getAdapter();
            // The items go into the pager adapter that was created with this holder.
            pagerAdapter.addItems(mDataset.get(index).items);
            if (index != 0){
                String titleString = bindItem.title;
                titleString = getTitleString(titleString);
                viewHolder.mTitleView.setText(titleString);
            } else {
                // The first entry shows a fixed string resource instead of a key lookup.
                String text = mContext.getString(R.string.tabs_actionbar_shop_recommend);
                viewHolder.mTitleView.setText(text);
            }
        }else if (holder instanceof AdsViewHolder){
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // This holder exists only while mAdsDisplay is true, and addAds set mAdsData at the
            // same time.
            AdsBody bindAds = mAdsData;

            String content = bindAds.content;
            // A null or empty content string skips the image load.
            if (content != null && !content.isEmpty()) {
                Uri uri = Uri.parse(content);
                adsViewHolder.mImageView.setImageURI(uri);
            }

            String link = bindAds.website;
            // A click handler is attached only for a non-empty website and removed otherwise, so a
            // recycled row does not keep an old handler; this also means OnAdsClick never gets a
            // null link.
            if (bindAds.website != null && !link.isEmpty()) {
                adsViewHolder.mRootView.setOnClickListener(new OnAdsClick());
            } else {
                adsViewHolder.mRootView.setOnClickListener(null);
            }

        }

    }

    /**
     * Routes an ad tap: links on the two portal hosts open the matching in-app screen or the deals
     * tab, and all other links open in a browser.
     */
    private class OnAdsClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            boolean isOpenWebsite = true;
            AdsBody data = mAdsData;
            String link = data.website;

            // The click is reported to the server first, whatever the link leads to.
            request(data.id);
            if(link.contains("www.portal-news.example") || link.contains("www.portal-news-uk.example")) {
                isOpenWebsite = false;
                String id = "0";
                Uri uri = Uri.parse(link);
                String path = uri.getPath();
                // The path is split on "/", so its leading slash gives an empty first segment;
                // e.g. "/deal/12345.html" splits into "", "deal" and "12345.html".
                String[] split = path.split("/");

                if (split.length > 1) {
                    Log.i(TAG, split[0]);
                    Log.i(TAG, split[1]);
                }

                // The type defaults to 1 (post), and each later segment can override it, so the
                // last of "deal", "deals" or "topic" wins. The id comes from a segment containing
                // ".html" with all non-digits removed, so "12345.html" gives "12345".
                int type = 1;
                   for(String s : split) {
                    if(s.equals("deal"))
                        type = 2;
                    if(s.equals("deals"))
                        type = 5;
                    if(s.equals("topic"))
                        type = 3;
                    if (s.contains(".html")) {
                        id = s.replaceAll("\\D+","");
                    }
                }

                // no id found in the link: open it in the browser instead
                if (type != 5 && id.equals("0")) {
                    // Type 0 matches no case in the switch, so nothing happens there and the
                    // browser branch below opens the link; "deals" links need no id.
                    type = 0;
                    isOpenWebsite = true;
                }

                switch (type) {
                    case 1: {

                        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, "Home_List", "post_click", data.title);

                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("id", id);
                        mContext.startActivity(intent);
                        break;
                    }
                    case 2: {

                        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, "Home_List", "deal_click", data.title);

                        Intent intent = new Intent(mContext, DiscountDetailActivity.class);
                        intent.putExtra("id", id);
                        mContext.startActivity(intent);
                        break;
                    }
                    case 3: {

                        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, "Home_List", "topic_click", data.title);

                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        intent.putExtra("id", id);
                        mContext.startActivity(intent);
                        break;
                    }
                    case 5: {

                        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, "Home_List", "deal_list_click", data.title);

                        // A deals list link starts no activity; it only checks the radio button,
                        // if one was given.
                        if(mDealButton != null)
                            mDealButton.setChecked(true);
                        break;
                    }
                }

            }


            // Also reached for every link that is not on the two portal hosts, since those skip
            // the parsing above.
            if(isOpenWebsite) {
                logEvent(FirebaseAnalytics.Event.SELECT_ITEM, "Home_List", "url_click", data.title);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the ad banner.
        if (mAdsDisplay)
            return mDataset.size() + 1;
        else
            return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position;
        // With an ad, position 0 gives TYPE_ADS, position 2 maps to index 1 and gives TYPE_ITEM,
        // and every other position gives TYPE_SINGLE_TITLE; without an ad, only position 1 is
        // TYPE_ITEM.
        if (mAdsDisplay)
            if (position == 0)
                return TYPE_ADS;
            else
                index--;

        if (index == 1)
            return TYPE_ITEM;
        else
            return TYPE_SINGLE_TITLE;
    }

    /**
     * Resets the data and the ad state without notifying; the next addItems call redraws the list.
     */
    public void clear() {
        mDataset.clear();
        mAdsDisplay = false;
        mAdsData = null;
    }

    public void addItems(HomeListBody items) {
        // Appends one section and redraws the whole list, so adding sections one by one rebinds
        // every row each time.
        mDataset.add(items);
        notifyDataSetChanged();
    }

    public void addAds(AdsBody ads) {
        // Does not notify, so the ad row appears on the next refresh, such as the one addItems
        // triggers.
        mAdsData = ads;
        mAdsDisplay = true;
    }

    /**
     * Holder for the horizontal strip rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mMoreView;
        public View mRootView;
        public RecyclerView mHotRecyclerView;
        public ViewHolder(View itemView) {
            super(itemView);

            mTitleView = itemView.findViewById(R.id.txt_category_title);
            mMoreView = itemView.findViewById(R.id.txt_category_more);
            mRootView = itemView.findViewById(R.id.small_listview);
            mHotRecyclerView = itemView.findViewById(R.id.grid_hot_item);
        }
    }

    /**
     * Holder for the paged section rows.
     */
    public static class SingleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public View mRootView;
        public ViewPager mPager;
        public WormDotsIndicator mDotsIndicator;

        public SingleViewHolder(View itemView) {
            super(itemView);

            mPager = itemView.findViewById(R.id.view_pager);
            mDotsIndicator = itemView.findViewById(R.id.dots_indicator);
            mRootView = itemView.findViewById(R.id.single_page);
            mTitleView = itemView.findViewById(R.id.txt_title);
        }
    }

    /**
     * Holder for the ad banner row.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public SimpleDraweeView mImageView;

        public AdsViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.item_image);
            mRootView = itemView.findViewById(R.id.single_ads_item);
        }

        /**
         * Sets a click handler on the whole row that passes the given item to the listener.
         */
        public void bind(final GeneralListBody item,
                         final DealListAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * The first child gets space on both sides and every other child only on its right, so
     * neighbours sit exactly one space apart; with 16dp, the first item has 16dp left and right.
     */
    private class SpaceItemDecorationHome extends RecyclerView.ItemDecoration {
        private final int space;

        public SpaceItemDecorationHome(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Add left margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = space;
            }

            outRect.right = space;
        }
    }

    /**
     * Parses the fixed JSON table on each call, finds the entry whose key equals titleString and
     * passes its integer value to getString as a resource id. It returns an empty string when no
     * key matches, and also when parsing fails, after the error is recorded.
     */
    private String getTitleString(String titleString) {
        String output = "";
        String typeInfo = "[{\"key\":\"hot_deals\",\"value\":\"2131755494\"},{\"key\":\"shopping\",\"value\":\"2131755538\"},{\"key\":\"restaurant\",\"value\":\"2131755530\"},{\"key\":\"travel\",\"value\":\"2131755550\"}]";
        try {
            JSONArray array = new JSONArray(typeInfo);
            for (int index = 0; index < array.length(); index++) {
                JSONObject jsonObject = array.getJSONObject(index);
                String type = jsonObject.optString("key");
                if (titleString.equals(type)) {
                    int position = jsonObject.optInt("value");
                    output = mContext.getString(position);
                    break;
                }
            }
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
        }

        return output;
    }

    /**
     * Sends a Firebase event with the screen, action and content keys; both click paths use it.
     */
    public void logEvent(String event, String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", category);
        bundle.putString("action", action);
        bundle.putString("content", label);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Builds a new Retrofit client on each call, sends the current language type and the ad id as
     * text, and enqueues the call; both callbacks are empty, so the response and any failure are
     * ignored.
     */
    public void request(int id){
        String httpUrl = "https://www.portal-news.example/rs1/";
        String tag = String.valueOf(id);
        final WeidouAPI.GetAdsRequest_Interface request = new Retrofit.Builder()
                .baseUrl(httpUrl)
                .build()
                .create(WeidouAPI.GetAdsRequest_Interface.class);

        Call<ResponseBody> call = request.setClickCall(LanguageUtil.getLanguageType(), tag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
