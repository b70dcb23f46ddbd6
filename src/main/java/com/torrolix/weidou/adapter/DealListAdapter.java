/*
 * Feeds a RecyclerView of deals in which a flat list of posts is mixed with up to three extra
 * rows: a pager of today's deals at the top, a pager of today's topics after it, and a horizontal
 * strip of hot deals placed after the first page of posts. getItemCount and getItemViewType place
 * these rows from which lists are non-empty and from mFirstPageCount, and onBindViewHolder undoes
 * the same offsets to index mDataset, so the three must stay in step. Callers fill the lists
 * through the add and clear methods; some of these refresh the view themselves, while the today's
 * deals and topics setters wait for a later refresh call. Taps on post rows go to the supplied
 * listener, and taps on hot deals are logged to both analytics trackers before the detail screen
 * opens.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.entity.BannerListBean;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtils;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "DealListAdapter";

    // header类型
    private static final int TYPE_HEADER = 0;

    /**
     * View type of a plain post row, which getItemViewType gives to every position not taken by
     * one of the extra rows.
     */
    public static final int TYPE_ITEM = 1;

    // 一个商品类型
    private static final int TYPE_SINGLE = 2;

    // 小排列商品类型
    private static final int TYPE_SMALL = 3;

    // topic类型
    private static final int TYPE_TOPIC = 4;

    /**
     * Main post list; a post's index here is its adapter position minus the extra rows placed
     * above it.
     */
    private List<GeneralListBody> mDataset;
    private Context mContext;

    private int category_id;

    /**
     * A non-empty list puts the today's-deals pager at position 0; changing it through the setters
     * below does not refresh the view by itself.
     */
    private List<DiscountListBody> mTodayDeals;

    /**
     * A non-empty list puts the topics pager right after the today's-deals row, or at position 0
     * when there are no today's deals.
     */
    private List<GeneralListBody> mTodayTopics;

    /**
     * A non-empty list adds one hot-deals strip row, however many entries it holds.
     */
    private List<GeneralListBody> mHotDataset;

    private final OnItemClickListener mListener;
    private final OnBannerListener mHeaderListener;

    /**
     * Number of posts shown before the hot-deals strip, capped by the size of mDataset wherever it
     * is used; replaced on every addAll call.
     */
    private int mFirstPageCount = 0;

    /**
     * Image list handed to the banner adapter when a header holder is built; addImage refills this
     * same list object rather than replacing it.
     */
    private List<BannerListBean.ListBean> mImageDataset;

    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;

    /**
     * Receives the post behind a tapped plain row.
     */
    public interface OnItemClickListener {
        public void onItemClick(GeneralListBody item);
    }

    public void setCategory_id(int id) {
        category_id = id;
    }

    // 每条item的模板. 如果有多种, 定义多个static类即可
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitleView;
        public ImageView mImgTags;
        public TextView mExpires;
        public ImageView mExpiresIcon;
        public Drawable mExpiresDefaultIcon;
        public SimpleDraweeView mImageView;
        public View mRootView;
        public CardView brandCardView;
        public SimpleDraweeView brandImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mTitleView = (TextView) itemView.findViewById(R.id.txt_subtitle_shop);
            mImgTags = (ImageView)itemView.findViewById(R.id.img_tags);
            mExpires = (TextView) itemView.findViewById(R.id.txt_expires_shop);
            mExpiresIcon = (ImageView) itemView.findViewById(R.id.img_expires_shop);
            // Keeps the icon the layout provides, so a recycled holder can get it back after the
            // expired icon has replaced it.
            mExpiresDefaultIcon = mExpiresIcon.getDrawable();
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.img_shop);
            mRootView = itemView.findViewById(R.id.discount_post);
            brandImageView = itemView.findViewById(R.id.brandIv);
            brandCardView = itemView.findViewById(R.id.brandCardView);
        }

        /**
         * Called on every bind, so a recycled view reports the post it currently shows and not the
         * one it showed before.
         */
        public void bind(final GeneralListBody item, final OnItemClickListener listener){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public static class VHHeader extends RecyclerView.ViewHolder {
        public Banner mBannerView;
        public View mRootView;

        public VHHeader(View headerView) {
            super(headerView);

            mBannerView = (Banner)headerView.findViewById(R.id.banner);
            mRootView = headerView.findViewById(R.id.topic_banner);
        }
    }

    /**
     * Holds the today's-deals pager with its dot indicator; the pager adapter is attached once at
     * creation and refilled on each bind.
     */
    public static class SingleViewHolder extends RecyclerView.ViewHolder{

        public TextView mTitleView;
        public ViewPager mPager;
        public WormDotsIndicator mDotsIndicator;
        public View mRootView;

        public SingleViewHolder(View itemView) {
            super(itemView);

            mTitleView = (TextView) itemView.findViewById(R.id.txt_category_title);
            mPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            mDotsIndicator = (WormDotsIndicator) itemView.findViewById(R.id.dots_indicator);
            mRootView = itemView.findViewById(R.id.single_deal);

        }
    }

    /**
     * Uses the same single_deal layout and ids as SingleViewHolder, but its pager is driven by a
     * topics adapter.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder{

        public TextView mTitleView;
        public ViewPager mPager;
        public WormDotsIndicator mDotsIndicator;
        public View mRootView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            mTitleView = (TextView) itemView.findViewById(R.id.txt_category_title);
            mPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            mDotsIndicator = (WormDotsIndicator) itemView.findViewById(R.id.dots_indicator);
            mRootView = itemView.findViewById(R.id.single_deal);

        }
    }

    /**
     * Holds the horizontal hot-deals list; its layout manager and spacing are set once at
     * creation, its adapter on each bind.
     */
    public static class SmallViewHolder extends RecyclerView.ViewHolder{

        public TextView mTitleView;
        public TextView mMoreView;
        public View mRootView;
        public RecyclerView mHotRecyclerView;

        public SmallViewHolder(View itemView){
            super(itemView);

            mTitleView = (TextView) itemView.findViewById(R.id.txt_category_title);
            mMoreView = (TextView) itemView.findViewById(R.id.txt_category_more);
            mRootView = itemView.findViewById(R.id.small_listview);
            mHotRecyclerView = (RecyclerView) itemView.findViewById(R.id.grid_hot_item);

        }

    }

    // 内部类, 自定义 ItemDecoration, 用来设置recyclerview间间隙
    // 现在是横向, 纵向 要修改方向
    private class SpaceItemDecorationHome extends RecyclerView.ItemDecoration {
        private final int space;

        //给左右两边设置宽度,即left right ，给上下设置高度，即top bottom
        public SpaceItemDecorationHome(int space){
            this.space= space;
        }

        /**
         * With a space of 16dp, the first item gets 16dp on its left and every item 16dp on its
         * right, so gaps between items and at both ends are equal.
         */
        @Override
        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent,
                                   RecyclerView.State state) {
            //给最左侧的mItemView设置空隙
            if (parent.getChildAdapterPosition(itemView) == 0) {
                outRect.left= space;
            }
            //每个itemView设置右侧宽度
            outRect.right= space;
        }
    }

    /**
     * All lists start empty, so getItemCount returns 0 until data is added.
     */
    public DealListAdapter(Context context,
                           OnItemClickListener onItemClick,
                           OnBannerListener headerClickListener,
                           FirebaseAnalytics firebaseAnalytics,
                           Tracker tracker){
        mContext = context;
        mDataset = new ArrayList<>();
        mTodayDeals = new ArrayList<>();
        mTodayTopics = new ArrayList<>();
        mHotDataset = new ArrayList<>();
        mImageDataset = new ArrayList<>();
        mListener = onItemClick;
        mFirstPageCount = 0;
        mHeaderListener = headerClickListener;
        mFirebaseAnalytics=firebaseAnalytics;
        mTracker=tracker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Screen width in pixels, read once and used to size the pager rows.
        int width = GlobalApplication.getScreenWidth();
        if (viewType == TYPE_ITEM){

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_discount, parent, false);

            return new ViewHolder(v);

        }else if (viewType == TYPE_HEADER){

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.topic_banner, parent, false);

            VHHeader vhHeader = new VHHeader(v);

            // 设置预览图片
            ImageBannerAdapter mImageBannerAdapter = new ImageBannerAdapter(mContext, mImageDataset);
            // The banner is set up once per holder with the shared image list; binding only
            // restarts it and sets the click listener.
            vhHeader.mBannerView.setAdapter(mImageBannerAdapter)
                    // 圆点指示
                    .setIndicator(new CircleIndicator(mContext))
                    // banner方向
                    .setOrientation(Banner.HORIZONTAL)
                    // 圆角
                    .setBannerRound(16f)
                    // 开始滚动
                    .start();

            return vhHeader;

        }else if (viewType == TYPE_SINGLE){

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_deal, parent, false);
            SingleViewHolder singleViewHolder = new SingleViewHolder(v);

            // viewpager 不能自适应, 需要计算
            final SingleDealPagerAdapter mPagerAdapter = new SingleDealPagerAdapter(mContext);
            singleViewHolder.mPager.setAdapter(mPagerAdapter);
            singleViewHolder.mDotsIndicator.setViewPager(singleViewHolder.mPager);

            // The pager cannot size itself to its pages, so the row gets a fixed height: two
            // thirds of the screen width in integer pixels plus 160dp, e.g. a 1080px screen gives
            // 720px plus 160dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    width/3*2 + DisplayUtil.dip2px(mContext, 160)
            );
            // viewpager租父控件大小设定
            singleViewHolder.mRootView.setLayoutParams(params);

            return singleViewHolder;
        }else if (viewType == TYPE_TOPIC){

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_deal, parent, false);

            TopicViewHolder topicViewHolder = new TopicViewHolder(v);

            // viewpager 不能自适应, 需要计算
            final SingleTopicPagerAdapter mPagerAdapter = new SingleTopicPagerAdapter(mContext);
            topicViewHolder.mPager.setAdapter(mPagerAdapter);
            topicViewHolder.mDotsIndicator.setViewPager(topicViewHolder.mPager);

            // Same fixed height as the today's-deals row, since both use the same layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    width/3*2 + DisplayUtil.dip2px(mContext, 160)
            );
            // viewpager租父控件大小设定
            topicViewHolder.mRootView.setLayoutParams(params);

            return topicViewHolder;

        }else if (viewType == TYPE_SMALL){

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_hot, parent, false);

            SmallViewHolder smallViewHolder = new SmallViewHolder(v);

            // 1.goes hrizontal, 2. 不要反序
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

            // Horizontal and not reversed, so the first hot deal sits at the left.
            smallViewHolder.mHotRecyclerView.setLayoutManager(linearLayoutManager);

            // 设置中间间隔
            int margin = DisplayUtil.dip2px(mContext, 16);
            // Added only here at creation; adding it on each bind would stack the offsets on
            // recycled holders.
            SpaceItemDecorationHome space = new SpaceItemDecorationHome(margin);
            smallViewHolder.mHotRecyclerView.addItemDecoration(space);

            return  smallViewHolder;

        }else{
            // Reached for any view type other than the ones getItemViewType can return.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder){

            // The position is shifted back by one for each extra row above it. With today's deals,
            // topics and hot deals all present and mFirstPageCount 10: position 11 becomes 9,
            // which is below 10 and reads mDataset index 9; position 13 becomes 11, then 10
            // because it lies past the hot strip at position 12.
            ViewHolder vh = (ViewHolder) holder;

            // 今日折扣占一格
            if (mTodayDeals.size() > 0){
                position-=1;
            }
            // 专题占一格
            if (mTodayTopics.size() > 0){
                position-=1;
            }
            // 热门折扣占一格
            if (mHotDataset.size() > 0 && position >= Math.min(mFirstPageCount, mDataset.size())){
                position-=1;
            }

            // Relies on getItemViewType giving TYPE_ITEM only to positions that map into mDataset
            // after these offsets.
            final GeneralListBody item = mDataset.get(position);

            String post_image = item.post_image;
            // The image is only set when the post has a non-empty URL.
            if (post_image != null && !post_image.isEmpty()){
                Uri imageUri = Uri.parse(post_image);
                vh.mImageView.setImageURI(imageUri);
            }

            vh.mTitleView.setText(item.title);

            // 显示 是否是 独家, 中图 图标 set visability
            // 同时有 独家 和 中国的情况
            Integer tagState = 0;
            // Encodes two flags in one number: exclusive adds 1 and China adds 2, so 0 means
            // neither and 3 means both.
            if (item.exclusive){
                if (item.china){
                    // 独家 中国
                    tagState = 3;
                }else{
                    // 独家 海外
                    tagState = 1;
                }
            }else if (item.china){
                // 非独家 中国
                tagState = 2;
            }else{
                // 非独家 海外
                tagState = 0;
            }
            //根据存储在sharePreference中的语言进行判断
            String currentSelectLanguage = LanguageUtils.getCurrentLanguage(mContext);
            // Picks the badge set by the language stored in preferences: simplified, traditional,
            // or the English images for any other value.
            if (currentSelectLanguage.equals("中文")) {
                // 简体
                switch(tagState){
                    case 0:
                        // 不显示
                        vh.mImgTags.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 独家
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_exclusive);
                        break;

                    case 2:
                        // 中国
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_china);
                        break;

                    case 3:
                        // 中国 独家
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_exchina);
                        break;
                }
            }else if (currentSelectLanguage.equals("繁体中文")){
                // 繁体
                switch(tagState){
                    case 0:
                        // 不显示
                        vh.mImgTags.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 独家
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_exclusive_th);
                        break;

                    case 2:
                        // 中国
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        // Traditional Chinese shares the China-only badge with simplified; only
                        // the exclusive badges differ.
                        vh.mImgTags.setImageResource(R.drawable.list_china);
                        break;

                    case 3:
                        // 中国 独家
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_exchina_th);
                        break;


                }

            }else {
                // 英语
                switch(tagState){
                    case 0:
                        // 不显示
                        vh.mImgTags.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 独家
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_exclusive_en);
                        break;

                    case 2:
                        // 中国
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_china_en);
                        break;

                    case 3:
                        // 中国 独家
                        vh.mImgTags.setVisibility(View.VISIBLE);
                        vh.mImgTags.setImageResource(R.drawable.list_exchina_en);
                        break;

                }

            }

            // Visibility is set in both branches because holders are recycled and may still show
            // the last post's brand.
            if(item.brand != null && !item.brand.isEmpty()){
                vh.brandCardView.setVisibility(View.VISIBLE);
                Uri brandUrl = Uri.parse(item.brand);
                vh.brandImageView.setImageURI(brandUrl);
            }else{
                vh.brandCardView.setVisibility(View.GONE);
            }

            // 有效期
            if(item.expires_key){
                // Posts flagged as limited-time show that label instead of a date, with the
                // default icon restored.
                vh.mExpiresIcon.setVisibility(View.VISIBLE);
                vh.mExpires.setVisibility(View.VISIBLE);
                vh.mExpires.setText(mContext.getString(R.string.text_xianshi_deal));
                vh.mExpiresIcon.setImageDrawable(vh.mExpiresDefaultIcon);
            }else if (item.expires != null && !item.expires.isEmpty() && !item.expires.contains("0000-00-00")){
                // Parses the date here only when it is present and is not the all-zero date
                // string, which counts as having no expiry.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date currentTime = new Date();
                try {
                    // Formatting then parsing drops the time of day, so today is midnight and
                    // compares fairly with the parsed expiry date.
                    Date currentDay = sdf.parse(sdf.format(currentTime));

                    Date expireDate;
                    // Dates written with slashes are turned into dashes before parsing, so both
                    // spellings match the pattern.
                    if (item.expires.contains("/")) {
                        // reformat format "/"
                       expireDate = sdf.parse(item.expires.replace("/", "-"));
                    }else {
                        expireDate = sdf.parse(item.expires);
                    }

                    Calendar today = Calendar.getInstance();
                    Calendar expire = Calendar.getInstance();

                    today.setTime(currentDay);
                    expire.setTime(expireDate);
                    vh.mExpiresIcon.setVisibility(View.VISIBLE);
                    vh.mExpires.setVisibility(View.VISIBLE);

                    // Only a date before today counts as ended; a post expiring today still shows
                    // its date.
                    if (expire.compareTo(today) < 0) {
                        // 显示过期
                        vh.mExpires.setText(mContext.getString(R.string.text_end));
                        // 过期图片处理
                        vh.mExpiresIcon.setImageResource(R.drawable.passed_w);
                    }else{
                        vh.mExpiresIcon.setImageDrawable(vh.mExpiresDefaultIcon);

                        // The date is shown with dashes in every case, matching the parsed form.
                        if (item.expires.contains("/")) {
                            vh.mExpires.setText(item.expires.replace("/", "-"));
                        } else {
                            vh.mExpires.setText(item.expires);
                        }
                    }

                }catch (ParseException e){
                    // A date that fails to parse is only logged; the expiry views are not changed
                    // by this branch.
                    ExceptionUtil.printAndRecord(TAG, new Exception("折扣日期格式有误: " + item
                            + "--" + item.expires + "/r/n" + e.getMessage()));
                }

            }else{
                // No date and no limited-time flag hides both the expiry text and its icon.
                vh.mExpiresIcon.setVisibility(View.GONE);
                vh.mExpires.setVisibility(View.GONE);
            }

            // 设置 监听
            vh.bind(item, mListener);

        }else if (holder instanceof VHHeader){

            // The banner is restarted and its listener set again each time the header row is
            // bound.
            VHHeader vhHeader = (VHHeader) holder;
            // 开始滚动
            vhHeader.mBannerView.start();

            // 设置点击事件
            vhHeader.mBannerView.setOnBannerListener(mHeaderListener);

        }else if (holder instanceof SingleViewHolder){

            final SingleViewHolder singleViewHolder = (SingleViewHolder) holder;

            // 更新viewpager
            SingleDealPagerAdapter adapter = (SingleDealPagerAdapter) singleViewHolder.mPager.getAdapter();
            // Pushes the current today's-deals list into the pager adapter made when the holder
            // was created.
            adapter.addDealofDay(mTodayDeals);
            singleViewHolder.mTitleView.setText(mContext.getString(R.string.text_today_deal_top));


        }else if (holder instanceof TopicViewHolder){

            final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;

            // 更新viewpager
            SingleTopicPagerAdapter adapter = (SingleTopicPagerAdapter) topicViewHolder.mPager.getAdapter();
            // Same as the today's-deals row, but fills the pager with the topics list.
            adapter.addTopicofDay(mTodayTopics);
            topicViewHolder.mTitleView.setText(mContext.getString(R.string.text_today_topic));
        }else if (holder instanceof SmallViewHolder){

            // Card width passed to the hot-deal adapter: screen width less 66dp, halved; if 66dp
            // were 198px on a 1080px screen, this gives 441px.
            int width = (GlobalApplication.getScreenWidth() - DisplayUtil.dip2px(mContext, 66)) / 2;

            final SmallViewHolder smallViewHolder = (SmallViewHolder) holder;

            // A new adapter is built on every bind and then given the whole hot-deal list, so the
            // strip always shows the latest mHotDataset.
            SmallItemAdapter sAdapter = new SmallItemAdapter(mContext, width, false,  new SmallItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(GeneralListBody item) {

                    // 传值到 文章页面, post_id
                    Bundle bundle = new Bundle();
                    // The detail screen receives the post id as a string and its title under these
                    // keys.
                    bundle.putString("id", item.id.toString());
                    bundle.putString("title", item.title);

                    // GA记录
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("HotDeals")
                            .setAction("DiscountClick")
                            .setLabel(item.title)
                            .build());
                    // The same click is sent to Firebase under the select-item event, with screen,
                    // action and content filled from these arguments.
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, "HotDeals", "deal_click", item.title);
                    Intent intent = new Intent(mContext, DiscountDetailActivity.class);
                    intent.putExtras(bundle);

                    // Started from the adapter's context with the bundle as extras.
                    mContext.startActivity(intent);

                }
            });

            smallViewHolder.mHotRecyclerView.setAdapter(sAdapter);
            // Copies the hot list into the new adapter after it is attached to the list.
            sAdapter.addAll(mHotDataset);
            smallViewHolder.mTitleView.setText(mContext.getString(R.string.hot_discounts));

        }
    }
    /**
     * Wraps the screen name, action and value into a bundle with the keys screen, action and
     * content and logs it under the given event name.
     */
    public void logEvent(String eventName, String screenName, String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString("screen", screenName);
        bundle.putString("action", key);
        bundle.putString("content", value);
        mFirebaseAnalytics.logEvent(eventName,bundle);

    }
    /**
     * Posts plus one row for each non-empty extra list; with 25 posts and all three lists filled
     * this gives 28.
     */
    @Override
    public int getItemCount() {
        // 今日折扣, 专题, 热门折扣各占一个位置

        int headerCounts = 0;
        int dataSetCounts = mDataset.size();
        if (mTodayDeals.size() > 0){
            headerCounts += 1;
        }

        if (mTodayTopics.size() > 0){
            headerCounts += 1;
        }

        if (mHotDataset.size() > 0){
            headerCounts +=1;
        }

        return dataSetCounts + headerCounts;
    }

    /**
     * toady_flag and topic_flag count the pager rows above the posts. With all lists filled, 25
     * posts and mFirstPageCount 10: position 0 is the today's-deals pager, 1 the topics pager, 12
     * (10 + 1 + 1) the hot strip, and every other position a post. With only 5 posts the cap puts
     * the hot strip at 7, the last row.
     */
    @Override
    public int getItemViewType(int position) {

        int toady_flag = 0; // 表示header前面的位置
        int topic_flag = 0;

        // 外部判断
        if (mTodayDeals.size() > 0) {
            if (position == 0) {
                return TYPE_SINGLE;
            } else {
                toady_flag += 1;
            }
        }

        if (mTodayTopics.size() > 0){
            if (position == toady_flag){
                return TYPE_TOPIC;
            }else{
                topic_flag++;
            }
        }

        // 内部判断
        // featured item的位置需要加offset, 加数字,不要覆盖,
        if (mHotDataset.size() > 0 && position == Math.min(mFirstPageCount, mDataset.size()) + toady_flag + topic_flag) {
            return TYPE_SMALL;
        } else {
            return TYPE_ITEM;
        }

    }

    /**
     * Empties only the main post list; the extra rows keep their place and their count.
     */
    public void clear() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Skips any post whose id is already in the list, including repeats inside the same batch,
     * since each added post is checked against later ones. mFirstPageCount takes the new value
     * even if no post was added.
     */
    public void addAll(List<GeneralListBody> mData, int pageCount) {
        for (GeneralListBody item : mData) {
            if (!findPostForLoop(item.id)) {
                mDataset.add(item);
            }
        }

        mFirstPageCount = pageCount;
        notifyDataSetChanged();
    }

    /**
     * Refills the list the banner adapter already holds and refreshes the view.
     */
    public void addImage(List<BannerListBean.ListBean> mData){
        mImageDataset.clear();
        mImageDataset.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the view; call changedDataSet or another refreshing method afterwards so
     * the row count and types follow.
     */
    public void clearDealsofDay(){
        mTodayDeals.clear();
    }

    public void clearTopicsofDay(){
        mTodayTopics.clear();
    }

    public void clearHotDeals(){
        mHotDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the today's deals without refreshing; the pager is filled from this list on the
     * next bind of its row.
     */
    public void addDealsofDay(List<DiscountListBody> mData){
        mTodayDeals.clear();
        mTodayDeals.addAll(mData);
    }

    public void addTopicsofDay(List<GeneralListBody> mData){
        mTodayTopics.clear();
        mTodayTopics.addAll(mData);
    }

    /**
     * Replaces the hot deals and refreshes, which can add or remove the hot strip row.
     */
    public void addHotDeals(List<GeneralListBody> mData){

        mHotDataset.clear();
        mHotDataset.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Refresh hook for callers who changed the today's deals or topics through methods that do not
     * notify.
     */
    public void changedDataSet(){
        this.notifyDataSetChanged();
    }

    /**
     * Linear search by id over the main list; addAll calls it once per incoming post.
     */
    private boolean findPostForLoop(Integer id) {
        for (GeneralListBody item : mDataset) {
            if (item.id.equals(id))
                return true;
        }
        return false;
    }
}
