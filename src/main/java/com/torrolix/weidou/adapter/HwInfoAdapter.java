/*
 * Feeds a RecyclerView of deal cards from a list of HwZkBean, mapping each bean's type and package
 * contents to one of eight card layouts, and splices in swipeable stacks of AI cards after each
 * run of five ordinary cards. setData works out the adapter positions of those stacks.
 * getItemViewType, onBindViewHolder and getItemCount then turn every adapter position back into a
 * data index by subtracting the stacks placed before it. Each inner holder class binds one layout
 * from the shared data list, builds nested adapters or an image pager as needed, and wires taps to
 * the Navigator, DealDetailRouter, activity starts or EventBus posts. Analytics go through the
 * optional EventLogger, and some navigation labels change once categoryList() has been called.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.BaicaiProductBean;
import com.torrolix.weidou.bean.HwZkBean;
import com.torrolix.weidou.bean.OrdinaryZkAiBean;
import com.torrolix.weidou.bean.PackageZkBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.weight.AutoScrollViewPager;
import com.torrolix.weidou.genuine.feature.weight.BannerIndicator;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.feature.weight.HorizontalRecyclerView;
import com.torrolix.weidou.genuine.feature.weight.MyNestedScrollView;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.rnbridge.DealDetailRouter;
import com.torrolix.weidou.rnbridge.HomeGuideCardRoute;
import com.torrolix.weidou.rnbridge.NewsModuleSwitch;
import com.torrolix.weidou.util.CardStackController;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.ImageUtils;
import com.torrolix.weidou.util.RoundedBackgroundSpan;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.StackedLayoutManager;
import com.torrolix.weidou.view.CircleView;
import com.torrolix.weidou.view.CustomTabLayout;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.NoSwipeBackHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Extends the raw Adapter type, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder created for its type.
 */
public class HwInfoAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HwInfoAdapter";
    /**
     * Ids 1 to 8 come from getViewTypeByData and are matched in onCreateViewHolder and
     * onBindViewHolder; VIEW_TYPE_INSERTED_ITEM is kept apart from them so an AI stack never
     * shares a type with a data card.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_INSERTED_ITEM = 9; // 自定义 item 的唯一类型
    /**
     * Holds the caller's list itself, not a copy; every holder's setData indexes into it by data
     * index, so its size must not change without a following setData or notify call.
     */
    private List<HwZkBean> data = new ArrayList<>();
    private final Context mActivity;
    /**
     * Values of yfqDealStatus: 0 hides the exclusive badge in the info-card holders and 1 shows
     * it.
     */
    private final int dealStatusDefault = 0;
    private final int dealStatusDujia = 1;
    /**
     * Scratch list reused by ViewHolderPackage on each bind to collect per-item product counts for
     * getMax; it is cleared first, so its content only matters during that one bind.
     */
    private final List<Integer> listInts;
    private Fragment mfragment;
    Navigator mNavigator;
    private EventLogger mEventLogger;
    /**
     * Adapter positions (not data indices) that hold AI card stacks, in ascending order as setData
     * builds them; entry i pairs with entry i of validMergedGroups.
     */
    private final List<Integer> dynamicInsertPositions;
    /**
     * Merged groups that passed the two-card filter, kept in the same order as
     * dynamicInsertPositions, so indexOf on a position gives the group to bind.
     */
    private final List<List<OrdinaryZkAiBean>> validMergedGroups;
    private final String mCountryCode;
    /**
     * When true, listFrom replaces the caller's source label with the fixed category label passed
     * to navigation calls.
     */
    private boolean categoryList;

    /**
     * Builder-style switch: sets categoryList and returns this so it can be chained right after
     * construction; nothing turns it back off.
     */
    public HwInfoAdapter categoryList() {
        this.categoryList = true;
        return this;
    }

    private String listFrom(String defaultValue) {
        return listFrom(categoryList, defaultValue);
    }

    /**
     * Static, so it needs no adapter instance; listFrom(true, "主折扣列表") yields "次折扣列表", while
     * listFrom(false, x) yields x unchanged.
     */
    static String listFrom(boolean categoryList, String defaultValue) {
        return categoryList ? "次折扣列表" : defaultValue;
    }


    /**
     * Leaves mfragment and mEventLogger null, so every analytics call guarded by a null check is
     * skipped and the package strip adapters receive a null logger.
     */
    public HwInfoAdapter(Context context, Navigator navigator, String countryCode) {
        listInts = new ArrayList<>();
        this.mActivity = context;
        mNavigator = navigator;
        dynamicInsertPositions = new ArrayList<>();
        validMergedGroups = new ArrayList<>();
        this.mCountryCode = countryCode;
    }

    /**
     * Full form that also keeps the fragment and the EventLogger used for click_pack_deal events.
     */
    public HwInfoAdapter(Fragment fragment, Context context, Navigator navigator, EventLogger eventLogger, String countryCode) {
        listInts = new ArrayList<>();
        this.mfragment = fragment;
        this.mActivity = context;
        mNavigator = navigator;
        mEventLogger = eventLogger;
        dynamicInsertPositions = new ArrayList<>();
        validMergedGroups = new ArrayList<>();
        this.mCountryCode = countryCode;
    }

    /**
     * Replaces the beans and recomputes where AI stacks go: the k-th valid group, counting from 0,
     * lands at adapter position 5*(k+1)+k, provided the data holds at least 5*(k+1) beans. Null
     * groups and groups with fewer than two cards are skipped without using up a slot. Example: 12
     * beans and three valid groups give positions 5 and 11; the third group is dropped because its
     * threshold of 15 exceeds 12.
     */
    public void setData(List<HwZkBean> data, List<List<OrdinaryZkAiBean>> mergedGroups) {
        this.data = data;
        if (mergedGroups == null) {
            mergedGroups = new ArrayList<>();
        }
        // Both lists are rebuilt from scratch so no position from an earlier call remains; a null
        // mergedGroups therefore removes all AI stacks.
        validMergedGroups.clear();
        dynamicInsertPositions.clear();
        // A null list counts as size 0, so with null data no stack is placed.
        int size = data != null ? data.size() : 0;
        int nextInsertThreshold = 5; // 第一个插入点：索引5
        // Stops as soon as the next threshold passes the data size, so a stack is only inserted
        // when at least that many ordinary beans exist; with fewer than 5 beans no stack is added
        // at all.
        for (int i = 0; i < mergedGroups.size() && nextInsertThreshold <= size; i++) {
            // 跳过为空或不足两张卡片的组
            while (i < mergedGroups.size() && (mergedGroups.get(i) == null || mergedGroups.get(i).size() < 2)) {
                i++;
            }
            if (i >= mergedGroups.size()) {
                break; // 没有更多有效组
            }
            // 计算插入位置：阈值加上之前已插入的 AI 卡片数
            int pos = nextInsertThreshold;
            // validMergedGroups.size() counts the stacks already placed, so for the third valid
            // group the threshold 15 becomes adapter position 17.
            int virtualIndex = pos + validMergedGroups.size(); // 之前的每个 AI 卡片各占一个位置
            dynamicInsertPositions.add(virtualIndex);

            validMergedGroups.add(mergedGroups.get(i));
            nextInsertThreshold += 5; // 下一个插入点后移 5 个普通卡片
        }

        // A full refresh, because every adapter position after the first stack may now map to a
        // different bean.
        notifyDataSetChanged();
    }

    /**
     * Swaps only the beans; dynamicInsertPositions and validMergedGroups from the last
     * two-argument call stay as they were, so stacks keep their old adapter positions.
     */
    public void setData(List<HwZkBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    // 根据列表位置计算在data中的索引
    private int getRealDataPosition(int position) {
        int count = 0;
        List<Integer> allInsertPositions = getAllInsertPositions();
        for (int pos : allInsertPositions) {
            if (position > pos) {
                count++;
            }
        }
        return position - count;
    }

    /**
     * Returns the live list, not a copy, so callers must only read it.
     */
    private List<Integer> getAllInsertPositions() {
        return dynamicInsertPositions;
    }


    @Override
    public int getItemViewType(int position) {
        // 【核心判断】如果这个 position 在我们要插入的列表里，就返回自定义类型
        List<Integer> allInsertPositions = getAllInsertPositions();
        // Checked before any data lookup, because a stack position has no bean of its own.
        if (allInsertPositions.contains(position)) {
            return VIEW_TYPE_INSERTED_ITEM;
        }
        int realPosition = getRealDataPosition(position);
        // A position beyond the data falls back to the plain card type instead of reading past the
        // list.
        if (realPosition >= 0 && realPosition < data.size()) {
            return getViewTypeByData(data.get(realPosition));
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Maps the bean's type string to a layout id. Type "17" is a package: packageZkBean.getType()
     * 0 picks the ordinary package layouts and any other value the Amazon ones, and an info list
     * of exactly one item picks the single-card form (7 or 8) over the horizontal strip (4 or 5).
     * "7" is the baicai card, "8" the deal strip, "18" the lead card; anything else, including a
     * null type that String.valueOf turns into "null", is the plain card 1.
     */
    private int getViewTypeByData(HwZkBean bean) {
        switch (String.valueOf(bean.type)) {
            case "17":
                // For type "17", packageZkBean and its info list are dereferenced without a check,
                // so both must be non-null.
                if ((bean.packageZkBean.getType() == 0)) {
                    if (bean.packageZkBean.getInfoList().size() == 1) {
                        return 7;
                    } else {
                       return 4;
                    }
                } else {
                    if (bean.packageZkBean.getInfoList().size() == 1) {
                        return 8;
                    } else {
                       return 5;
                    }
                }
            case "7":
                return 2;
            case "8":
                return 3;
            case "18":
                return 6;
            default:
                return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 7 and 8 share the item_info layout but get different holder classes, since each
        // binds from a different part of the bean.
        switch (viewType) {
            case 1:
                return new ViewHolder(inflate(parent, R.layout.item_info));
            case 2:
                return new ViewHolderBaiCai(inflate(parent, R.layout.item_baicai_info));
            case 3:
                return new ViewHolderDeal(inflate(parent, R.layout.deal_info));
            case 4:
                return new ViewHolderPackage(inflate(parent, R.layout.item_info_product));
            case 5:
                return new ViewHolderAmzPackage(inflate(parent, R.layout.item_amzon_info));
            case 6:
                return new ViewHolderLead(inflate(parent, R.layout.item_lead_zk));
            case 7:

                return new ViewHolder1(inflate(parent, R.layout.item_info));
            case 8:

                return new ViewHolder2(inflate(parent, R.layout.item_info));
            case VIEW_TYPE_INSERTED_ITEM:
                return new ViewHolderAi(inflate(parent, R.layout.item_ai_zk));

            // Unknown view types fall back to the baicai holder.
            default:
                return new ViewHolderBaiCai(inflate(parent, R.layout.item_baicai_info));
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent is still
     * passed so the layout's root LayoutParams are resolved against it.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the position rather than read from the holder, so the stack test uses
        // the current insert positions.
        int viewType = getItemViewType(position);
        // 1. 如果是自定义 Item，调用通用方法
        if (viewType == VIEW_TYPE_INSERTED_ITEM) {
            List<Integer> allInsertPositions = getAllInsertPositions();
            // indexOf finds which stack this is, which is also the index of its group because
            // setData filled both lists together.
            int index = allInsertPositions.indexOf(position);
            if (index == -1 || index >= validMergedGroups.size()) {
                return;
            }
            List<OrdinaryZkAiBean> group = validMergedGroups.get(index);
            if (holder instanceof ViewHolderAi) {
                ((ViewHolderAi) holder).setData(position, group);
            }
            return;
        }
        // 需要计算真实数据位置
        int realPosition = getRealDataPosition(position);
        // 2. 普通 Data Item 绑定逻辑
        if (realPosition < 0 || realPosition >= data.size()) {
            return;
        }
        // From here the holder's own type picks the cast, and it matches the class
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1:
                // 常规
                ViewHolder vh = (ViewHolder) holder;
                vh.setData(realPosition);
                break;
            case 2:
                // 白菜
                ViewHolderBaiCai baiCaiViewHolder = (ViewHolderBaiCai) holder;
                baiCaiViewHolder.setData(realPosition);
                break;
            case 3:
                ViewHolderDeal dealViewHolder = (ViewHolderDeal) holder;
                dealViewHolder.setData(realPosition);
                break;
            case 4:
                //打包位
                ViewHolderPackage packageViewHolder = (ViewHolderPackage) holder;
                packageViewHolder.setData(realPosition);
                break;
            case 5:
                //亚马逊打包位
                ViewHolderAmzPackage packageViewAmzHolder = (ViewHolderAmzPackage) holder;
                packageViewAmzHolder.setData(realPosition);
                break;
            case 6:
                //素人攻略
                ViewHolderLead leadHolder = (ViewHolderLead) holder;
                leadHolder.setData(realPosition);
                break;
            case 7:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                viewHolder1.setData(realPosition);
                break;
            case 8:
                ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                viewHolder2.setData(realPosition);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each stack adds one row on top of the beans; with null data the count is 0 even if stack
        // positions remain.
        if (data == null) {
            return 0;
        } else {
            return data.size() + getAllInsertPositions().size();
        }
    }

    /**
     * Binds type 4: a titled horizontal strip of items for an ordinary package that holds more
     * than one item.
     */
    class ViewHolderPackage extends RecyclerView.ViewHolder {
        TextView tv_label;
        MyNestedScrollView vNestedScrollViewProduct;
        RecyclerView rv_package_data;
        LinearLayout ll_base;

        public ViewHolderPackage(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            rv_package_data = itemView.findViewById(R.id.rv_package_data);
            vNestedScrollViewProduct = itemView.findViewById(R.id.vNestedScrollViewProduct);
            ll_base = itemView.findViewById(R.id.ll_base);
        }

        /**
         * An empty or null info list hides the whole block; otherwise the title and strip are
         * shown and rebuilt.
         */
        public void setData(int position) {

            PackageZkBean bean = data.get(position).packageZkBean;
            if (bean != null) {
                if (bean.getInfoList() != null && bean.getInfoList().size() > 0) {
                    ll_base.setVisibility(View.VISIBLE);
                    tv_label.setVisibility(View.VISIBLE);
                    vNestedScrollViewProduct.setVisibility(View.VISIBLE);
                    tv_label.setText(bean.getName());
                    // A new layout manager and adapter are built on every bind, so a recycled
                    // holder never shows the previous bean's items.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rv_package_data.setLayoutManager(linearLayoutManager);
                    // Collects each item's simpleProductList size, and getMax of these goes to
                    // PackageAdapter; items with 2, 4 and 3 products give 4. The list is non-empty
                    // here because the info list was checked above, which getMax requires.
                    listInts.clear();
                    for (int i = 0; i < bean.getInfoList().size(); i++) {
                        listInts.add(bean.getInfoList().get(i).getSimpleProductList().size());
                    }
                    PackageAdapter packageAdapter = new PackageAdapter(R.layout.item_info_product_item, bean.getInfoList(), mEventLogger, getMax(listInts), bean.getName(), mNavigator, bean.getIndex(), mCountryCode, bean.getPackageId());
                    rv_package_data.setAdapter(packageAdapter);
                    // setHasFixedSize(true) tells the inner list that its size does not depend on
                    // its content, and disabling nested scrolling stops it from passing scroll
                    // deltas up to a scrolling parent.
                    rv_package_data.setHasFixedSize(true);
                    rv_package_data.setNestedScrollingEnabled(false);
                } else {
                    ll_base.setVisibility(View.GONE);
                    tv_label.setVisibility(View.GONE);
                    vNestedScrollViewProduct.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Binds type 6; the shown setData only hides the banner, the pager and the indicator, so
     * nothing of a lead bean is displayed.
     */
    class ViewHolderLead extends RecyclerView.ViewHolder {
        AutoScrollViewPager mViewPagerInfo;
        RelativeLayout leadZk;
        BannerIndicator indicator;

        public ViewHolderLead(@NonNull View itemView) {
            super(itemView);
            mViewPagerInfo = itemView.findViewById(R.id.view_pager_info);
            leadZk = itemView.findViewById(R.id.leadZk);
            indicator = itemView.findViewById(R.id.indicator);
        }

        public void setData(int position) {
            leadZk.setVisibility(View.GONE);
            mViewPagerInfo.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the largest value by a linear scan starting from the first element; the list must
     * hold at least one entry, or get(0) throws IndexOutOfBoundsException.
     */
    public static int getMax(List<Integer> list) {
        int max = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) > max) {
                max = list.get(i);
            }
        }
        return max;
    }

    /**
     * Binds type 3: a horizontal strip of deals from bean.dealList.
     */
    class ViewHolderDeal extends RecyclerView.ViewHolder {
        RecyclerView rv_deal_data;
        TextView tv_label;
        LinearLayout ll_base;

        public ViewHolderDeal(@NonNull View itemView) {
            super(itemView);
            rv_deal_data = itemView.findViewById(R.id.rv_deal_data);
            tv_label = itemView.findViewById(R.id.tv_label);
            ll_base = itemView.findViewById(R.id.ll_base);


        }

        public void setData(int position) {
            HwZkBean bean = data.get(position);
            // dealList is read without a null check, so it must be non-null; an empty list hides
            // the block.
            if (bean != null && bean.dealList.size() > 0) {
                ll_base.setVisibility(View.VISIBLE);
                rv_deal_data.setVisibility(View.VISIBLE);
                tv_label.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rv_deal_data.setLayoutManager(linearLayoutManager);
                DealAdapter dealAdapter = new DealAdapter(R.layout.item_deal, bean.dealList, mCountryCode);
                rv_deal_data.setAdapter(dealAdapter);
                rv_deal_data.setNestedScrollingEnabled(false);
                rv_deal_data.setHasFixedSize(true);
                dealAdapter.setOnItemClickListener((adapter, view, activityPosition) -> {
                    // The deal id comes from the tapped item, but the index argument is this
                    // bean's data index rather than the tapped item's place in the strip.
                    mNavigator.infoNew(mActivity, bean.dealList.get(activityPosition).getId(), "单品折扣列表", position, null);
                });

            } else {
                ll_base.setVisibility(View.GONE);
                rv_deal_data.setVisibility(View.GONE);
                tv_label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds type 5: a titled horizontal strip of Amazon package items with a button that opens the
     * shopping center.
     */
    class ViewHolderAmzPackage extends RecyclerView.ViewHolder {
        TextView tv_label;
        TextView bt_more;
        HorizontalRecyclerView rv_package_data;
        LinearLayout ll_base;
        LinearLayout vLlAmazonInfo;

        public ViewHolderAmzPackage(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            bt_more = itemView.findViewById(R.id.bt_more);
            rv_package_data = itemView.findViewById(R.id.rv_package_data);
            ll_base = itemView.findViewById(R.id.ll_base);
            vLlAmazonInfo = itemView.findViewById(R.id.vLlAmazonInfo);
        }

        public void setData(int position) {
            PackageZkBean bean = data.get(position).packageZkBean;
            if (bean != null) {
                if (bean.getInfoList() != null && bean.getInfoList().size() > 0) {
                    ll_base.setVisibility(View.VISIBLE);
                    vLlAmazonInfo.setVisibility(View.VISIBLE);
                    rv_package_data.setVisibility(View.VISIBLE);
                    tv_label.setText(bean.getName());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rv_package_data.setLayoutManager(linearLayoutManager);
                    PackageAmzAdapter packageAdapter = new PackageAmzAdapter(R.layout.item_amzon_info_item, bean.getInfoList(), mEventLogger, mCountryCode);
                    rv_package_data.setAdapter(packageAdapter);
                    rv_package_data.setNestedScrollingEnabled(false);
                    rv_package_data.setHasFixedSize(true);
                    // Each tap opens the product and logs click_pack_deal; pack_num is the 1-based
                    // place within the strip, so the third item gives 3, while index is the
                    // package's own index from the bean.
                    packageAdapter.setOnItemClickListener((adapter, view, activityPosition) -> {
                        mNavigator.infoProduct(mActivity, bean.getInfoList().get(activityPosition).getId(), "Amazon打包位", activityPosition + 1, null);
                        Bundle eventParams = new Bundle();
                        eventParams.putInt("id", bean.getPackageId());
                        eventParams.putString("name", bean.getName());
                        eventParams.putString("type", "Amazon打包位");
                        eventParams.putInt("item_id", bean.getInfoList().get(activityPosition).getId());
                        eventParams.putInt("pack_num", activityPosition + 1);
                        eventParams.putInt("index", bean.getIndex());
                        eventParams.putString("title", bean.getInfoList().get(activityPosition).getTitle());
                        Timber.tag(TAG).i("setData: ============%s", activityPosition + 1);
                        if (mEventLogger != null) {
                            mEventLogger.logFirebase("click_pack_deal", eventParams);
                        }
                    });
                } else {
                    ll_base.setVisibility(View.GONE);
                    vLlAmazonInfo.setVisibility(View.GONE);
                    rv_package_data.setVisibility(View.GONE);
                }
            }
            // Set on every bind regardless of the bean, so the button works even when the strip
            // above is hidden.
            bt_more.setOnClickListener(v -> {
                mActivity.startActivity(AmazonShoppingCenterActivity.getCallingIntent(mActivity, "打包位右上角"));
            });
        }
    }

    /**
     * Binds type 2 and any unknown type: a cover image behind a colored label, a title, up to
     * three product logos and a "+N" counter.
     */
    class ViewHolderBaiCai extends RecyclerView.ViewHolder {
        CircleView logo1;
        CircleView logo2;
        CircleView logo3;
        TextView logo4;
        TextView mLabelTextView;
        TextView mTitleTextView;
        LinearLayout mContainer;
        private final SimpleDraweeView mCoverImageView;
        private final ImageView miv_bg;


        public ViewHolderBaiCai(@NonNull View itemView) {
            super(itemView);
            // 初始化视图组件
            mCoverImageView = itemView.findViewById(R.id.image_info_cover);
            miv_bg = itemView.findViewById(R.id.iv_bg);
            mLabelTextView = itemView.findViewById(R.id.tv_label);
            mTitleTextView = itemView.findViewById(R.id.tv_title);
            mContainer = itemView.findViewById(R.id.ll_icons);
            logo1 = itemView.findViewById(R.id.logo1);
            logo2 = itemView.findViewById(R.id.logo2);
            logo3 = itemView.findViewById(R.id.logo3);
            logo4 = itemView.findViewById(R.id.logo4);


        }

        /**
         * Reads cover, color, subject name and products from the bean; a null bean skips all of
         * that but still gets the click listener set at the end.
         */
        public void setData(int position) {
            HwZkBean bean = data.get(position);
            if (bean != null) {
                List<BaicaiProductBean> subjectProductList = bean.subjectProductList;
                if (bean.coverImageUrl != null) {
                    // GIF covers go through Glide, which can play animated images, with a rounded
                    // transform and both disk caches; every other URL goes through Fresco.
                    if (bean.coverImageUrl.contains(".gif")) {
                        RequestOptions options = new RequestOptions()
                                .fitCenter()
                                .error(R.drawable.bg_write_5_line_white)
                                .placeholder(R.drawable.bg_write_5_line_white)
                                .priority(Priority.HIGH)
                                //将图片加载为圆角
                                .transform(new GlideRoundTransform(5));
                        // thumbnail(0.0625f) shows a 1/16-scale version while the full image
                        // loads, and sizeMultiplier(0.5f) decodes at half the target size, so for
                        // a 400x200 view the full request is 200x100.
                        Glide.with(mActivity)
                                .load(bean.coverImageUrl)
                                .thumbnail(0.0625f)
                                //设置缓存,DiskCacheStrategy.ALL 使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                //是否跳过内存缓存
                                .skipMemoryCache(false)
                                .sizeMultiplier(0.5f)
                                .apply(options)
                                .into(mCoverImageView);

                    } else {
                        // Clears any Glide request left on this recycled view first, so a GIF from
                        // an earlier bind cannot finish loading over the Fresco image.
                        Glide.with(mActivity).clear(mCoverImageView);
                        FrescoUtils.loadImageFromUrl(mCoverImageView, bean.coverImageUrl);
                    }
                }
                // mutate() gives each view its own drawable state, so setting a color here does
                // not recolor other views that share the same background resource.
                GradientDrawable labelDrawable = (GradientDrawable) mLabelTextView.getBackground().mutate();
                GradientDrawable mivDrawable = (GradientDrawable) miv_bg.getBackground().mutate();
                mTitleTextView.setText(bean.title);
                if (bean.color != null && !TextUtils.isEmpty(bean.color)) {

                    // bean.color is expected as six hex digits without "#"; prefixing B3 builds an
                    // #AARRGGBB string, so the background gets the same color at alpha 0xB3 (179
                    // of 255) while the label gets it opaque. A malformed value makes
                    // Color.parseColor throw IllegalArgumentException.
                    mivDrawable.setColor(Color.parseColor("#B3" + bean.color));
                    labelDrawable.setColor(Color.parseColor("#" + bean.color));
                } else {
                    // Fallback pair when no color is given, following the same alpha rule.
                    mivDrawable.setColor(Color.parseColor("#B3252153"));
                    labelDrawable.setColor(Color.parseColor("#252153"));
                }
                /* 标签使用 subjectName，为空时用默认标题 */
                if (!TextUtils.isEmpty(bean.subjectName)) {
                    mLabelTextView.setText(bean.subjectName);
                } else {
                    mLabelTextView.setText(mActivity.getString(R.string.baicai_tools_title));
                }
                if (CollectionUtils.isNotEmpty(subjectProductList)) {
                    // Only products with display == 1 are drawn as logos; the rest are counted
                    // into the "+N" text.
                    List<BaicaiProductBean> displayList = getDisplayList(subjectProductList);
                    if (CollectionUtils.isNotEmpty(displayList)) {
                        mContainer.setVisibility(View.VISIBLE);
                        if (displayList.size() == 1) {
                            logo1.setVisibility(View.VISIBLE);
                            logo2.setVisibility(View.GONE);
                            logo3.setVisibility(View.GONE);
                            logo4.setVisibility(View.GONE);
                            GlideUtils.loadImg(mActivity, displayList.get(0).coverImageName, logo1);
                        } else if (displayList.size() == 2) {
                            logo1.setVisibility(View.VISIBLE);
                            logo2.setVisibility(View.VISIBLE);
                            logo3.setVisibility(View.GONE);
                            logo4.setVisibility(View.GONE);
                            GlideUtils.loadImg(mActivity, displayList.get(0).coverImageName, logo1);
                            GlideUtils.loadImg(mActivity, displayList.get(1).coverImageName, logo2);
                        } else if (displayList.size() == 3) {
                            logo1.setVisibility(View.VISIBLE);
                            logo2.setVisibility(View.VISIBLE);
                            logo3.setVisibility(View.VISIBLE);
                            logo4.setVisibility(View.GONE);
                            GlideUtils.loadImg(mActivity, displayList.get(0).coverImageName, logo1);
                            GlideUtils.loadImg(mActivity, displayList.get(1).coverImageName, logo2);
                            GlideUtils.loadImg(mActivity, displayList.get(2).coverImageName, logo3);
                        } else if (displayList.size() >= 4) {
                            // Four or more displayable products still show only three logos;
                            // logo4's visibility is decided below from the hidden count, not in
                            // this branch.
                            logo1.setVisibility(View.VISIBLE);
                            logo2.setVisibility(View.VISIBLE);
                            logo3.setVisibility(View.VISIBLE);
                            GlideUtils.loadImg(mActivity, displayList.get(0).coverImageName, logo1);
                            GlideUtils.loadImg(mActivity, displayList.get(1).coverImageName, logo2);
                            GlideUtils.loadImg(mActivity, displayList.get(2).coverImageName, logo3);
                        }

                        // The counter shows how many products are not displayable: 6 products with
                        // 4 displayable give three logos and a counter formatted with 2, and when
                        // every product is displayable the counter is hidden.
                        if (getDisplayImageNumber(subjectProductList, displayList) != 0) {
                            logo4.setVisibility(View.VISIBLE);
                            logo4.setText(mActivity.getString(R.string.plus_baicai_item, getDisplayImageNumber(subjectProductList, displayList)));
                            // The counter background follows the card color, or the default dark
                            // color when none is given.
                            GradientDrawable drawable2 = (GradientDrawable) logo4.getBackground().mutate();
                            drawable2.setColor(Color.parseColor(TextUtils.isEmpty(bean.color) ? "#252153" : "#" + bean.color));
                        } else {
                            logo4.setVisibility(View.GONE);
                        }
                    } else {
                        mContainer.setVisibility(View.GONE);
                    }
                } else {
                    mContainer.setVisibility(View.GONE);
                }

            }
            // Reads data at click time, so it uses whatever list is current when tapped; position
            // here is the data index, passed on in 1-based form.
            itemView.setOnClickListener(v -> {
                // isAmz 0 marks a regular card: type "7" opens the baicai page, any other type
                // goes through DealDetailRouter with its type and source label, and a nonzero
                // isAmz opens the product page with index 1.
                if (data.get(position).isAmz == 0) {
                    if (data.get(position).type.equals("7")) {
                        mNavigator.infoBaicai(mActivity, data.get(position).id, listFrom("主折扣列表"), position + 1, null);
                    } else {
                        DealDetailRouter.open(mActivity,
                                DealDetailRouter.Request.ofId(bean.id)
                                        .type(data.get(position).type)
                                        .from(listFrom("普通折扣列表"))
                                        .index(position + 1));
                    }
                } else {
                    mNavigator.infoProduct(mActivity, bean.id, "Amazon打包位", 1, null);
                }
            });
        }

    }

    /**
     * Number of products left out of the display list; it cannot be negative because displayList
     * is a filtered subset of the same list.
     */
    private int getDisplayImageNumber(List<BaicaiProductBean> subjectProductList, List<BaicaiProductBean> displayList) {
        return subjectProductList.size() - displayList.size();
    }

    /**
     * Keeps the original order; any display value other than 1 drops the product, and an empty
     * result hides the logo row.
     */
    private List<BaicaiProductBean> getDisplayList(List<BaicaiProductBean> subjectProductList) {
        List<BaicaiProductBean> displayList = new ArrayList<>();
        for (BaicaiProductBean product : subjectProductList) {
            // 只保留 display 为 1 的记录
            if (product.display == 1) {
                displayList.add(product);
            }
        }
        return displayList;
    }

    /**
     * Binds type 1, the regular deal card: an image pager with dot indicators, a brand logo, a
     * styled title, an exclusive badge and time labels.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mBrandLogoImageView;
        TextView mInfoText;
        private final ViewPager2 vViewPager;
        private final CustomTabLayout vTabLayout;
        private final ImageView vNoCoverProduct;
        TextView mLabelExpiringTime;
        TextView mInfoPublishTimeText;
        ImageView mInfoPublishImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBrandLogoImageView = itemView.findViewById(R.id.brandLogoImageView);
            mInfoText = itemView.findViewById(R.id.text_info_content);
            vViewPager = itemView.findViewById(R.id.view_pager);
            vTabLayout = itemView.findViewById(R.id.tabLayout);
            mLabelExpiringTime = itemView.findViewById(R.id.label_expiring_time);
            mInfoPublishTimeText = itemView.findViewById(R.id.text_info_publishTime);
            mInfoPublishImg = itemView.findViewById(R.id.iv_info_publish_logo);
            vNoCoverProduct = itemView.findViewById(R.id.vNoCoverProduct);
        }

        /**
         * Per-holder listener state, kept so the next bind can remove what the previous bind
         * added; isLastPage is written by the page callback and read by the touch listener.
         */
        private boolean isLastPage = false;
        private ViewPager2.OnPageChangeCallback pageChangeCallback;
        private RecyclerView.OnItemTouchListener pageTouchListener;
        private TabLayoutMediator tabMediator;

        /**
         * position is the data index; mPosition is its 1-based form passed to the Navigator.
         */
        public void setData(int position) {
            HwZkBean bean = data.get(position);
            if (bean != null) {
                int publicId = bean.id;
                int mPosition = position + 1;
                if (bean.imgs != null) {
                    vNoCoverProduct.setVisibility(View.GONE);
                    vViewPager.setVisibility(View.VISIBLE);
                    vTabLayout.setVisibility(View.VISIBLE);
                    // 1. 解析图片
                    ImageUtils.ImageResult result = ImageUtils.parseImages(bean.imgs);
                    String cover  = result.coverImageUrl;
                    List<String> list = result.imageUrls;

                    // 2. 确定列表内容
                    List<Object> contentItems = new ArrayList<>();
                    // Groups images into pager pages, where a String[] entry shows two images and
                    // a String entry one. Without a cover, 1–2 images give one page, 3–4 give a
                    // pair then a single, and 5 or more give pair, pair, single from the first
                    // five. An empty list leaves contentItems empty. Example: 4 images and no
                    // cover give pages [img0, img1] and [img2], and img3 is not used.
                    if (TextUtils.isEmpty(cover)) {
                        if (list.size() == 1 || list.size() == 2) {
                            contentItems.add(list.get(0));
                        } else if (list.size() == 3 || list.size() == 4) {
                            contentItems.add(new String[]{list.get(0), list.get(1)});
                            contentItems.add(list.get(2));
                        } else if (list.size() >= 5) {
                            contentItems.add(new String[]{list.get(0), list.get(1)});
                            contentItems.add(new String[]{list.get(2), list.get(3)});
                            contentItems.add(list.get(4));
                        }
                    } else {
                        if (list.size() == 1 || list.size() == 2) {
                            contentItems.add(list.get(0));
                        } else if (list.size() >= 3) {
                            contentItems.add(new String[]{list.get(0),list.get(1)});
                            contentItems.add(list.get(2));
                        }
                    }
                    // The cover is passed separately from the pages; tapping any page opens the
                    // deal with the same id and index as the card.
                    ImageNewAdapter mImageNewAdapter = new ImageNewAdapter(contentItems, cover);
                    mImageNewAdapter.setOnItemClickListener(pos ->
                            mNavigator.info(mActivity, publicId, listFrom("主折扣列表"), mPosition, null)
                    );

                    vViewPager.setAdapter(mImageNewAdapter);
                    vViewPager.setClipToOutline(true);
                    // Clips the pager to a rounded rectangle with a dp_8 radius, recomputed from
                    // the view's size whenever the outline is requested.
                    vViewPager.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            int cornerRadius = (int) mActivity.getResources().getDimension(R.dimen.dp_8);
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                        }
                    });

                    // The holder is reused across binds, so the old callback is removed first;
                    // without this, one more callback would be added on every bind.
                    if (pageChangeCallback != null) {
                        vViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                    }
                    vViewPager.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int pos) {
                            super.onPageSelected(pos);
                            // 关键：动态判断是否是最后一页
                            isLastPage = pos == vViewPager.getAdapter().getItemCount() - 1;
                        }
                    });

                    // ViewPager2 keeps its pages in an internal RecyclerView as its first child,
                    // and the touch listener goes there to see drags before paging handles them.
                    RecyclerView recyclerView = (RecyclerView) vViewPager.getChildAt(0);

                    if (pageTouchListener != null) {
                        recyclerView.removeOnItemTouchListener(pageTouchListener);
                    }
                    // On the last page, a leftward drag beyond the touch slop becomes a tap on the
                    // page under the finger, which opens the deal; earlier pages and rightward
                    // drags are left to normal paging.
                    recyclerView.addOnItemTouchListener(pageTouchListener = new RecyclerView.OnItemTouchListener() {
                        float startX;
                        boolean isIntercepting = false;
                        // The scaled touch slop is the platform's distance a finger must travel
                        // before movement counts as a drag, so small jitter on the last page does
                        // not trigger a tap.
                        final int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();

                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            switch (e.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    startX = e.getX();
                                    isIntercepting = false;
                                    return false;

                                case MotionEvent.ACTION_MOVE:
                                    float deltaX = e.getX() - startX;
                                    // deltaX is negative when the finger moves left from where it
                                    // went down; with a slop of 24 px, moving from x=300 to x=270
                                    // gives -30 and triggers.
                                    if (isLastPage && deltaX < -touchSlop) {
                                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                                        // Returning true hands the rest of the gesture to this
                                        // listener's empty onTouchEvent, so the pager does not
                                        // page; the event is also marked CANCEL and parents are
                                        // asked not to intercept.
                                        e.setAction(MotionEvent.ACTION_CANCEL);
                                        isIntercepting = true;
                                        doCustomLogic(rv, e.getX(), e.getY());
                                        return true; // 消费事件
                                    }
                                    break;
                            }
                            return false;
                        }

                        // 点击手指下方的子项
                        private void doCustomLogic(RecyclerView rv, float x, float y) {
                            // findChildViewUnder returns null when the point lies outside every
                            // page, and then no tap happens.
                            View child = rv.findChildViewUnder(x, y);
                            if (child != null) {
                                child.performClick();
                            }
                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                        }

                        @Override
                        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                        }
                    });

                    // 配置指示器
                    int itemCount = (vViewPager.getAdapter() != null) ? vViewPager.getAdapter().getItemCount() : 0;
                    // The old mediator is detached before a new one is made, so the tab layout is
                    // never driven by two mediators at once.
                    if (tabMediator != null) {
                        tabMediator.detach();
                        tabMediator = null;
                    }
                    // Dots appear only for two or more pages; the tab configuration lambda sets
                    // nothing, so tabs take their look from the tab layout itself.
                    if (itemCount > 1) {
                        vTabLayout.setVisibility(View.VISIBLE);
                        tabMediator = new TabLayoutMediator(vTabLayout, vViewPager, (tab, position1) -> {
                        });
                        tabMediator.attach();
                    } else {
                        vTabLayout.setVisibility(View.GONE);
                    }
                } else {
                    // With no images at all, the placeholder replaces the pager and dots.
                    vNoCoverProduct.setVisibility(View.VISIBLE);
                    vViewPager.setVisibility(View.GONE);
                    vTabLayout.setVisibility(View.GONE);
                }
                // A missing brand image falls back to a gray local drawable, so a recycled view
                // does not keep the previous logo.
                if (!TextUtils.isEmpty(bean.brandImageUrl)) {
                    FrescoUtils.loadImageFromUrl(mBrandLogoImageView, bean.brandImageUrl);
                } else {
                    FrescoUtils.loadImageFromResource(mBrandLogoImageView, R.drawable.bg_card_change_gray_8);

                }
                mBrandLogoImageView.setOnClickListener(v -> mNavigator.info(mActivity, publicId, listFrom("主折扣列表"), mPosition, null));
                String rawTitle = bean.title;
                // When info is set, the card text becomes info, a space, then the title, with info
                // drawn as a red, bold, 12 dp tag on a rounded background and the rest in dark
                // gray.
                if (bean.info != null && !TextUtils.isEmpty(bean.info)) {
                    String keyword = bean.info;
                    // Because fullText starts with keyword, indexOf returns 0, so the "before"
                    // span is skipped and the "after" span covers the space and title; info "-30%"
                    // with title "Shoes" gives "-30% Shoes", with the tag on 0..4 and gray on
                    // 4..10.
                    String fullText = keyword + " " + rawTitle;

                    // 2. 创建 SpannableString
                    SpannableString spannableString = new SpannableString(fullText);

                    // 3. 查找关键词
                    int index = fullText.indexOf(keyword);
                    if (index != -1) {
                        int end = index + keyword.length();

                        // 高亮颜色（如红色）
                        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#C53A2A"));
                        // AbsoluteSizeSpan with a single argument takes pixels, which is why the
                        // 12 dp size below goes through dpToPx first.
                        spannableString.setSpan(highlightSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 设置字体大小（12dp）
                        spannableString.setSpan(
                                new AbsoluteSizeSpan(dpToPx(mActivity, 12)),
                                index,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        // 设置加粗
                        spannableString.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                index,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // One span object can cover only one range in a Spannable, so setting
                        // whiteSpan a second time would move it rather than add a second range.
                        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#3D3D4F"));
                        // 前半部分深灰色
                        if (index > 0) { // 如果关键词不在开头
                            spannableString.setSpan(
                                    whiteSpan,
                                    0,
                                    index,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }

                        // 后半部分深灰色
                        if (end < fullText.length()) { // 如果关键词不在末尾
                            spannableString.setSpan(
                                    whiteSpan,
                                    end,
                                    fullText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                        // The keyword is looked up again for the rounded background span; its
                        // start and end equal index and end above.
                        int startIndex = fullText.indexOf(keyword);
                        if (startIndex != -1) {
                            int endIndex = startIndex + keyword.length();
                            spannableString.setSpan(
                                    new RoundedBackgroundSpan(mActivity, dpToPx(mActivity, 8), dpToPx(mActivity, 0), dpToPx(mActivity, 8), dpToPx(mActivity, 0),dpToPx(mActivity, 8), ContextCompat.getColor(mActivity, R.color.main_red)),
                                    startIndex,
                                    endIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                    }

                    // 4. 设置给 TextView
                    mInfoText.setText(spannableString);
                } else {
                    mInfoText.setText(rawTitle);
                }
                // Reset to visible first because the holder may be recycled from a type "4" card
                // or from a card whose expiry label was hidden.
                mLabelExpiringTime.setVisibility(View.VISIBLE);
                // Type "4" cards hide the expiry label; INVISIBLE keeps its space, and the text
                // set below does not make it visible again.
                if (bean.type.equals("4")) {
                    mLabelExpiringTime.setVisibility(View.INVISIBLE);
                }
                // Language is read from shared preferences on every bind; an empty value or "zh"
                // picks the Chinese badge, any other value the English one.
                String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                if (bean.yfqDealStatus == dealStatusDefault) {
                    mInfoPublishImg.setVisibility(View.GONE);
                } else if (bean.yfqDealStatus == dealStatusDujia) {

                    if (!TextUtils.isEmpty(language)) {
                        if (language.equals("zh")) {
                            mInfoPublishImg.setVisibility(View.VISIBLE);
                            mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage);
                        } else {
                            mInfoPublishImg.setVisibility(View.VISIBLE);
                            mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage_en);
                        }
                    } else {
                        mInfoPublishImg.setVisibility(View.VISIBLE);
                        mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage);
                    }
                }
                // The expiry text is shown only if it contains neither "无显示" nor "月"; otherwise
                // the label is hidden.
                if (!DateUtil.getInfoExpiredTimeStringText(mActivity, bean.endTime).contains("无显示") && !DateUtil.getInfoExpiredTimeStringText(mActivity, bean.endTime).contains("月")) {
                    mLabelExpiringTime.setText(DateUtil.getInfoExpiredTimeStringText(mActivity, bean.endTime));
                } else {
                    mLabelExpiringTime.setVisibility(View.INVISIBLE);
                }


                mInfoPublishTimeText.setText(DateUtil.getInfoPublishTime(mActivity, bean.publishTime));
                itemView.setOnClickListener(v -> mNavigator.info(mActivity, publicId, listFrom("主折扣列表"), mPosition, null));
            }
            // Reads the id from data at click time, and because a view keeps a single click
            // listener it replaces the one set inside the block above.
            itemView.setOnClickListener(v -> mNavigator.info(mActivity, data.get(position).id, listFrom("主折扣列表"),
                            position + 1, null));
        }

    }

    /**
     * Multiplies by screen density and truncates toward zero; at density 2.75, 12 dp gives 33 px
     * and 8 dp gives 22 px.
     */
    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Binds type 7: an ordinary package with exactly one item, shown as a regular card built from
     * that item rather than from the outer bean.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        SimpleDraweeView mBrandLogoImageView;
        TextView mInfoText;
        private final ViewPager2 vViewPager;
        private final CustomTabLayout vTabLayout;
        private final ImageView vNoCoverProduct;
        TextView mLabelExpiringTime;
        TextView mInfoPublishTimeText;
        ImageView mInfoPublishImg;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            mBrandLogoImageView = itemView.findViewById(R.id.brandLogoImageView);
            mInfoText = itemView.findViewById(R.id.text_info_content);
            vViewPager = itemView.findViewById(R.id.view_pager);
            vTabLayout = itemView.findViewById(R.id.tabLayout);
            mLabelExpiringTime = itemView.findViewById(R.id.label_expiring_time);
            mInfoPublishTimeText = itemView.findViewById(R.id.text_info_publishTime);
            mInfoPublishImg = itemView.findViewById(R.id.iv_info_publish_logo);
            vNoCoverProduct = itemView.findViewById(R.id.vNoCoverProduct);
        }

        private boolean isLastPage = false;
        private ViewPager2.OnPageChangeCallback pageChangeCallback;
        private RecyclerView.OnItemTouchListener pageTouchListener;
        private TabLayoutMediator tabMediator;

        /**
         * All content comes from the first item of the info list, except the brand image from the
         * outer bean; every tap path uses the label "普通打包位" and index 1.
         */
        public void setData(int position) {

            HwZkBean bean = data.get(position);
            PackageZkBean bean1 = bean.packageZkBean;
            // get(0) is called inside the check, so the info list must hold at least one element;
            // getViewTypeByData only routes single-item lists to this holder.
            if (bean1 != null && bean1.getInfoList() != null && bean1.getInfoList().get(0) != null) {
                PackageZkBean.InfoListBean b = bean1.getInfoList().get(0);
                if (b != null) {
                    int publicId = b.getId();
                    String title = b.getTitle();
                    if (b.getImageItems() != null) {
                        // 1. 解析图片
                        ImageUtils.ImageResult result = ImageUtils.parseImages(b.getImageItems());
                        String cover  = result.coverImageUrl;
                        List<String> list = result.imageUrls;
                        vNoCoverProduct.setVisibility(View.GONE);
                        vViewPager.setVisibility(View.VISIBLE);
                        vTabLayout.setVisibility(View.VISIBLE);
                        List<Object> contentItems = new ArrayList<>();
                        if (TextUtils.isEmpty(cover)) {
                            if (list.size() == 1 || list.size() == 2) {
                                contentItems.add(list.get(0));
                            } else if (list.size() == 3 || list.size() == 4) {
                                contentItems.add(new String[]{list.get(0), list.get(1)});
                                contentItems.add(list.get(2));
                            } else if (list.size() >= 5) {
                                contentItems.add(new String[]{list.get(0), list.get(1)});
                                contentItems.add(new String[]{list.get(2), list.get(3)});
                                contentItems.add(list.get(4));
                            }
                        } else {
                            if (list.size() == 1 || list.size() == 2) {
                                contentItems.add(list.get(0));
                            } else if (list.size() >= 3) {
                                contentItems.add(new String[]{list.get(0), list.get(1)});
                                contentItems.add(list.get(2));
                            }
                        }
                        // 没有封面时显示占位图
                        if (cover == null) {
                            vNoCoverProduct.setVisibility(View.VISIBLE);
                            vViewPager.setVisibility(View.GONE);
                            vTabLayout.setVisibility(View.GONE);
                            // Only a null cover shows the placeholder; an empty-string cover uses
                            // the no-cover page grouping but keeps the pager visible, and the
                            // pager adapter is still set below either way.
                            vNoCoverProduct.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    mNavigator.info(mActivity, publicId, "普通打包位", 1, null);
                                }
                            });
                        }

                        // 3. 设置 Adapter
                        ImageNewAdapter mImageNewAdapter = new ImageNewAdapter(contentItems, cover);
                        // Page taps, logo taps, placeholder taps and the card itself all open the
                        // same item id.
                        mImageNewAdapter.setOnItemClickListener(pos ->
                                mNavigator.info(mActivity, publicId, "普通打包位", 1, null)

                        );

                        vViewPager.setAdapter(mImageNewAdapter);

                        vViewPager.setClipToOutline(true);
                        vViewPager.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                int cornerRadius = (int) mActivity.getResources().getDimension(R.dimen.dp_8);
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                            }
                        });

                        if (pageChangeCallback != null) {
                            vViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                        }
                        // Same last-page tracking as the regular card: isLastPage becomes true
                        // when the selected page is the adapter's final one, such as page 1 of 2.
                        vViewPager.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int pos) {
                                super.onPageSelected(pos);
                                // 关键：动态判断是否是最后一页
                                isLastPage = pos == vViewPager.getAdapter().getItemCount() - 1;
                            }
                        });

                        // Same hook on ViewPager2's internal RecyclerView as the regular card, but
                        // with a fixed threshold instead of the touch slop.
                        RecyclerView recyclerView = (RecyclerView) vViewPager.getChildAt(0);
                        // 在 RecyclerView 中
                        if (pageTouchListener != null) {
                            recyclerView.removeOnItemTouchListener(pageTouchListener);
                        }
                        recyclerView.addOnItemTouchListener(pageTouchListener = new RecyclerView.OnItemTouchListener() {
                            float startX = 0;

                            @Override
                            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                                switch (e.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        startX = e.getX();
                                        return false;
                                    case MotionEvent.ACTION_MOVE:
                                        float deltaX = e.getX() - startX;
                                        // 30 is raw pixels, not dp, so the drag distance needed
                                        // shrinks physically on denser screens.
                                        if (isLastPage && deltaX < -30) { // 添加最小滑动距离
                                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                                            // Taps the whole card, so the drag runs the itemView
                                            // click listener set at the end of setData, which
                                            // opens the item and logs the event; unlike the
                                            // regular card, the event is not marked CANCEL.
                                            itemView.performClick();
                                            return true;
                                        }
                                        break;
                                }
                                return false;
                            }

                            @Override
                            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            }

                            @Override
                            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                            }
                        });
                        // 4. 指示点逻辑
                        int itemCount = (vViewPager.getAdapter() != null) ? vViewPager.getAdapter().getItemCount() : 0;
                        if (tabMediator != null) {
                            tabMediator.detach();
                            tabMediator = null;
                        }
                        if (itemCount > 1) {
                            vTabLayout.setVisibility(View.VISIBLE);
                            tabMediator = new TabLayoutMediator(vTabLayout, vViewPager, (tab, position1) -> {
                            });
                            tabMediator.attach();
                        } else {
                            vTabLayout.setVisibility(View.GONE);
                        }
                    } else {
                        vNoCoverProduct.setVisibility(View.VISIBLE);
                        vViewPager.setVisibility(View.GONE);
                        vTabLayout.setVisibility(View.GONE);
                    }
                    // The brand logo still comes from the outer package bean, not from the item.
                    if (!TextUtils.isEmpty(bean.brandImageUrl)) {
                        FrescoUtils.loadImageFromUrl(mBrandLogoImageView, bean.brandImageUrl);
                    } else {
                        FrescoUtils.loadImageFromResource(mBrandLogoImageView, R.drawable.bg_card_change_gray_8);

                    }

                    mBrandLogoImageView.setOnClickListener(v ->

                            mNavigator.info(mActivity, publicId, "普通打包位", 1, null));

                    // Same keyword styling as the regular card, using the item's info and title.
                    if (b.getInfo() != null && !TextUtils.isEmpty(b.getInfo())) {
                        String keyword = b.getInfo();
                        String fullText = keyword + " " + title;

                        // 2. 创建 SpannableString
                        SpannableString spannableString = new SpannableString(fullText);

                        // 3. 查找关键词
                        int index = fullText.indexOf(keyword);
                        if (index != -1) {
                            int end = index + keyword.length();

                            // 高亮颜色（如红色）
                            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#C53A2A"));
                            spannableString.setSpan(highlightSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 设置字体大小（12dp）
                            spannableString.setSpan(
                                    new AbsoluteSizeSpan(dpToPx(mActivity, 12)),
                                    index,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            // 设置加粗
                            spannableString.setSpan(
                                    new StyleSpan(Typeface.BOLD),
                                    index,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#3D3D4F"));
                            // 前半部分深灰色
                            if (index > 0) { // 如果关键词不在开头
                                spannableString.setSpan(
                                        whiteSpan,
                                        0,
                                        index,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                            }

                            // 后半部分深灰色
                            if (end < fullText.length()) { // 如果关键词不在末尾
                                spannableString.setSpan(
                                        whiteSpan,
                                        end,
                                        fullText.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                            }
                            int startIndex = fullText.indexOf(keyword);
                            if (startIndex != -1) {
                                int endIndex = startIndex + keyword.length();
                                spannableString.setSpan(
                                        new RoundedBackgroundSpan(mActivity, dpToPx(mActivity, 8), dpToPx(mActivity, 0), dpToPx(mActivity, 8), dpToPx(mActivity, 0),dpToPx(mActivity, 8), ContextCompat.getColor(mActivity, R.color.main_red)),
                                        startIndex,
                                        endIndex,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                            }
                        }

                        // 4. 设置给 TextView
                        mInfoText.setText(spannableString);
                    } else {
                        mInfoText.setText(title);
                    }

                    mLabelExpiringTime.setVisibility(View.VISIBLE);


                    // Same type "4" and expiry rules as the regular card, read from the item
                    // instead of the bean.
                    if (b.getType().equals("4")) {
                        mLabelExpiringTime.setVisibility(View.INVISIBLE);
                    }
                    String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                    if (b.getYfqDealStatus() == dealStatusDefault) {
                        mInfoPublishImg.setVisibility(View.GONE);
                    } else if (b.getYfqDealStatus() == dealStatusDujia) {

                        if (!TextUtils.isEmpty(language)) {
                            if (language.equals("zh")) {
                                mInfoPublishImg.setVisibility(View.VISIBLE);
                                mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage);
                            } else {
                                mInfoPublishImg.setVisibility(View.VISIBLE);
                                mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage_en);
                            }
                        } else {
                            mInfoPublishImg.setVisibility(View.VISIBLE);
                            mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage);
                        }
                    }

                    if (!DateUtil.getInfoExpiredTimeStringText(mActivity, b.getEndTime()).contains("无显示") && !DateUtil.getInfoExpiredTimeStringText(mActivity, b.getEndTime()).contains("月")) {
                        mLabelExpiringTime.setText(DateUtil.getInfoExpiredTimeStringText(mActivity, b.getEndTime()));
                    } else {
                        mLabelExpiringTime.setVisibility(View.INVISIBLE);
                    }

                    mInfoPublishTimeText.setText(DateUtil.getInfoPublishTime(mActivity, b.getPublishTime()));
                    // Opens the item and logs click_pack_deal, with pack_num and index fixed at 1
                    // for this single-item package.
                    itemView.setOnClickListener(v -> {
                        mNavigator.info(mActivity, b.getId(), "普通打包位", 1, null);
                        Bundle eventParams = new Bundle();
                        eventParams.putInt("id", bean1.getPackageId());
                        eventParams.putString("name", bean1.getName());
                        eventParams.putString("type", "普通打包位");
                        eventParams.putInt("item_id", publicId);
                        eventParams.putInt("pack_num", 1);
                        eventParams.putInt("index", 1);
                        eventParams.putString("title", title);
                        if (mEventLogger != null) {
                            mEventLogger.logFirebase("click_pack_deal", eventParams);
                        }
                    });

                }
            }

        }
    }

    /**
     * Binds type 8: an Amazon package with a single item, laid out like the regular card; every
     * tap opens the product page with the label "Amazon打包位" and index 1.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        SimpleDraweeView mBrandLogoImageView;
        TextView mInfoText;
        private final ViewPager2 vViewPager;
        private final CustomTabLayout vTabLayout;
        private final ImageView vNoCoverProduct;
        TextView mLabelExpiringTime;
        TextView mInfoPublishTimeText;
        ImageView mInfoPublishImg;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            mBrandLogoImageView = itemView.findViewById(R.id.brandLogoImageView);
            mInfoText = itemView.findViewById(R.id.text_info_content);
            vViewPager = itemView.findViewById(R.id.view_pager);
            vTabLayout = itemView.findViewById(R.id.tabLayout);
            vNoCoverProduct = itemView.findViewById(R.id.vNoCoverProduct);
            mLabelExpiringTime = itemView.findViewById(R.id.label_expiring_time);
            mInfoPublishTimeText = itemView.findViewById(R.id.text_info_publishTime);
            mInfoPublishImg = itemView.findViewById(R.id.iv_info_publish_logo);
        }

        private boolean isLastPage = false;
        private ViewPager2.OnPageChangeCallback pageChangeCallback;
        private RecyclerView.OnItemTouchListener pageTouchListener;
        private TabLayoutMediator tabMediator;

        public void setData(int position) {
            HwZkBean bean = data.get(position);
            PackageZkBean bean1 = bean.packageZkBean;
            // get(0) needs a non-empty info list, which holds because getViewTypeByData only
            // routes single-item lists here; a null first element skips the rest of the bind.
            if (bean1 != null && bean1.getInfoList() != null) {
                PackageZkBean.InfoListBean b = bean1.getInfoList().get(0);
                if (b != null) {
                    int publicId = b.getId();
                    String title = b.getTitle();
                    if (b.getImageItems() != null) {
                        vNoCoverProduct.setVisibility(View.GONE);
                        vViewPager.setVisibility(View.VISIBLE);
                        vTabLayout.setVisibility(View.VISIBLE);
                        // 1. 解析图片
                        ImageUtils.ImageResult result = ImageUtils.parseImages(b.getImageItems());
                        String cover  = result.coverImageUrl;
                        List<String> list = result.imageUrls;

                        // 2. 确定列表内容
                        List<Object> contentItems = new ArrayList<>();
                        if (TextUtils.isEmpty(cover)) {
                            if (list.size() == 1 || list.size() == 2) {
                                contentItems.add(list.get(0));
                            } else if (list.size() == 3 || list.size() == 4) {
                                contentItems.add(new String[]{list.get(0), list.get(1)});
                                contentItems.add(list.get(2));
                            } else if (list.size() >= 5) {
                                contentItems.add(new String[]{list.get(0), list.get(1)});
                                contentItems.add(new String[]{list.get(2), list.get(3)});
                                contentItems.add(list.get(4));
                            }
                        } else {
                            if (list.size() == 1 || list.size() == 2) {
                                contentItems.add(list.get(0));
                            } else if (list.size() >= 3) {
                                contentItems.add(new String[]{list.get(0),list.get(1)});
                                contentItems.add(list.get(2));
                            }
                        }
                        // 没有封面时显示占位图
                        if (cover == null) {
                            vNoCoverProduct.setVisibility(View.VISIBLE);
                            vViewPager.setVisibility(View.GONE);
                            vTabLayout.setVisibility(View.GONE);
                            vNoCoverProduct.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    // Amazon items open through infoProduct instead of info, with
                                    // the same label on every tap path.
                                    mNavigator.infoProduct(mActivity, publicId, "Amazon打包位", 1, null);
                                }
                            });
                        }

                        // 3. 设置 Adapter
                        ImageNewAdapter mImageNewAdapter = new ImageNewAdapter(contentItems, cover);
                        mImageNewAdapter.setOnItemClickListener(pos ->

                                mNavigator.infoProduct(mActivity, publicId, "Amazon打包位", 1, null)
                        );

                        vViewPager.setAdapter(mImageNewAdapter);
                        vViewPager.setClipToOutline(true);
                        vViewPager.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                int cornerRadius = (int) mActivity.getResources().getDimension(R.dimen.dp_8);
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                            }
                        });

                        if (pageChangeCallback != null) {
                            vViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                        }
                        vViewPager.registerOnPageChangeCallback(pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int pos) {
                                super.onPageSelected(pos);
                                // 关键：动态判断是否是最后一页
                                isLastPage = pos == vViewPager.getAdapter().getItemCount() - 1;
                            }
                        });

                        RecyclerView recyclerView = (RecyclerView) vViewPager.getChildAt(0);
                        // 在 RecyclerView 中
                        if (pageTouchListener != null) {
                            recyclerView.removeOnItemTouchListener(pageTouchListener);
                        }
                        recyclerView.addOnItemTouchListener(pageTouchListener = new RecyclerView.OnItemTouchListener() {
                            float startX = 0;

                            @Override
                            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                                switch (e.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        startX = e.getX();
                                        return false;
                                    case MotionEvent.ACTION_MOVE:
                                        float deltaX = e.getX() - startX;
                                        // Raw pixel threshold as in ViewHolder1; a leftward drag
                                        // past it on the last page taps the card and opens the
                                        // product page.
                                        if (isLastPage && deltaX < -30) { // 添加最小滑动距离
                                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                                            itemView.performClick();
                                            return true;
                                        }
                                        break;
                                }
                                return false;
                            }

                            @Override
                            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            }

                            @Override
                            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                            }
                        });

                        // 配置指示器
                        int itemCount = (vViewPager.getAdapter() != null) ? vViewPager.getAdapter().getItemCount() : 0;
                        if (tabMediator != null) {
                            tabMediator.detach();
                            tabMediator = null;
                        }
                        if (itemCount > 1) {
                            vTabLayout.setVisibility(View.VISIBLE);
                            tabMediator = new TabLayoutMediator(vTabLayout, vViewPager, (tab, position1) -> {
                            });
                            tabMediator.attach();
                        } else {
                            vTabLayout.setVisibility(View.GONE);
                        }
                    } else {
                        vNoCoverProduct.setVisibility(View.VISIBLE);
                        vViewPager.setVisibility(View.GONE);
                        vTabLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.brandImageUrl)) {
                        FrescoUtils.loadImageFromUrl(mBrandLogoImageView, bean.brandImageUrl);
                    } else {
                        FrescoUtils.loadImageFromResource(mBrandLogoImageView, R.drawable.bg_card_change_gray_8);

                    }


                    mBrandLogoImageView.setOnClickListener(v ->

                            mNavigator.infoProduct(mActivity, publicId, "Amazon打包位", 1, null));

                    if (b.getInfo() != null && !TextUtils.isEmpty(b.getInfo())) {
                        String keyword = b.getInfo();
                        String fullText = keyword + " " + title;

                        // 2. 创建 SpannableString
                        SpannableString spannableString = new SpannableString(fullText);

                        // 3. 查找关键词
                        int index = fullText.indexOf(keyword);
                        if (index != -1) {
                            int end = index + keyword.length();

                            // 高亮颜色（如红色）
                            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#C53A2A"));
                            spannableString.setSpan(highlightSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 设置字体大小（12dp）
                            spannableString.setSpan(
                                    new AbsoluteSizeSpan(dpToPx(mActivity, 12)),
                                    index,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            // 设置加粗
                            spannableString.setSpan(
                                    new StyleSpan(Typeface.BOLD),
                                    index,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#3D3D4F"));
                            // 前半部分深灰色
                            if (index > 0) { // 如果关键词不在开头
                                spannableString.setSpan(
                                        whiteSpan,
                                        0,
                                        index,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                            }

                            // 后半部分深灰色
                            if (end < fullText.length()) { // 如果关键词不在末尾
                                spannableString.setSpan(
                                        whiteSpan,
                                        end,
                                        fullText.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                            }
                            int startIndex = fullText.indexOf(keyword);
                            if (startIndex != -1) {
                                int endIndex = startIndex + keyword.length();
                                spannableString.setSpan(
                                        new RoundedBackgroundSpan(mActivity, dpToPx(mActivity, 8), dpToPx(mActivity, 0), dpToPx(mActivity, 8), dpToPx(mActivity, 0),dpToPx(mActivity, 8), ContextCompat.getColor(mActivity, R.color.main_red)),
                                        startIndex,
                                        endIndex,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                            }
                        }

                        // 4. 设置给 TextView
                        mInfoText.setText(spannableString);
                    } else {
                        mInfoText.setText(title);
                    }

                    mLabelExpiringTime.setVisibility(View.VISIBLE);


                    if (b.getType().equals("4")) {
                        mLabelExpiringTime.setVisibility(View.INVISIBLE);
                    }

                    String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                    if (b.getYfqDealStatus() == dealStatusDefault) {
                        mInfoPublishImg.setVisibility(View.GONE);
                    } else if (b.getYfqDealStatus() == dealStatusDujia) {

                        if (!TextUtils.isEmpty(language)) {
                            if (language.equals("zh")) {
                                mInfoPublishImg.setVisibility(View.VISIBLE);
                                mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage);
                            } else {
                                mInfoPublishImg.setVisibility(View.VISIBLE);
                                mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage_en);
                            }
                        } else {
                            mInfoPublishImg.setVisibility(View.VISIBLE);
                            mInfoPublishImg.setImageResource(R.mipmap.dujia_homepage);
                        }
                    }


                    if (!DateUtil.getInfoExpiredTimeStringText(mActivity, b.getEndTime()).contains("无显示") && !DateUtil.getInfoExpiredTimeStringText(mActivity, b.getEndTime()).contains("月")) {
                        mLabelExpiringTime.setText(DateUtil.getInfoExpiredTimeStringText(mActivity, b.getEndTime()));
                    } else {
                        mLabelExpiringTime.setVisibility(View.INVISIBLE);
                    }

                    mInfoPublishTimeText.setText(DateUtil.getInfoPublishTime(mActivity, b.getPublishTime()));
                    itemView.setOnClickListener(v -> mNavigator.infoProduct(mActivity, publicId, "Amazon打包位", 1, null));
                }
            }

        }
    }

    /**
     * Binds an inserted AI stack: a horizontal list of stacked cards driven by
     * CardStackController, with an ItemTouchHelper for swipes.
     */
    class ViewHolderAi extends RecyclerView.ViewHolder {

        private final NoSwipeBackHorizontalRecyclerView recyclerView;
        /**
         * Both are replaced on every bind; mItemTouchHelper keeps the previous helper so it can be
         * detached before the new one is attached.
         */
        private CardStackController controller;
        private ItemTouchHelper mItemTouchHelper;

        public ViewHolderAi(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);

        }

        /**
         * position is the stack's adapter position, not a data index, and group is its merged
         * list, which setData only keeps when it holds at least two cards.
         */
        public void setData(int position, List<OrdinaryZkAiBean> group) {
            Log.i(TAG, "setData: ===== position = " + position + ", group size = " + group.size());

            // A fresh adapter and controller on every bind keep a recycled holder from showing
            // another stack's cards.
            AIInfoCardAdapter adapter = new AIInfoCardAdapter(recyclerView, new ArrayList<>());

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new StackedLayoutManager());

            controller = new CardStackController(group, adapter);
            controller.update();
            // Runs when the user swipes left past the last card. The target is picked in order:
            // the news page if HomeGuideCardRoute allows it for the last card's type, otherwise by
            // stack position the channel list, or, for country codes other than "0", the article
            // feed through an EventBus post.
            recyclerView.setOnLeftSwipeAtLastItemListener(() -> {
                // An empty group gives type 0, though setData never stores a group with fewer than
                // two cards.
                int lastType = group.isEmpty() ? 0 : group.get(group.size() - 1).type;
                if (HomeGuideCardRoute.goesToNews(NewsModuleSwitch.snapshot(mActivity), lastType)) {
                    HomeGuideCardRoute.logEntrance(mActivity, true, "swipe");
                    EventBus.getDefault().post(new RefreshMsgEvent.RefreshFragmentJumpPage("newsFromHomeGuideCard"));
                } else if (position / 5 % 2 == 1) {
                    // position / 5 % 2 alternates across stacks: positions 5 and 17 give 1 and 3,
                    // which are odd and open the channel list, while 11 and 23 give 2 and 4 and
                    // fall through to the country check.
                    mActivity.startActivity(InfoChannelDetailActivity.getCallingIntent(itemView.getContext(), -1, -1, "entrance_B1", null, 0));
                } else {
                    // Country code "0" opens the channel list too; other codes log the entrance
                    // and post a RefreshFragmentJumpPage event for its subscribers.
                    if (mCountryCode.equals("0")) {
                        mActivity.startActivity(InfoChannelDetailActivity.getCallingIntent(itemView.getContext(), -1, -1, "entrance_B1", null, 0));
                    } else {
                        HomeGuideCardRoute.logEntrance(mActivity, false, "swipe");
                        EventBus.getDefault().post(new RefreshMsgEvent.RefreshFragmentJumpPage("generalArticle"));
                    }
                }
            });
            // 触摸监听：实现实时拖动跟随
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                // Reads the controller when a gesture starts: no movement while its animation
                // runs, left only on the first card, right only on the last, and both in between.
                // With three cards, index 0 allows left, index 2 allows right and index 1 allows
                // both.
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    // 动画进行时，禁止滑动
                    if (controller.isSwipeInProgress()) {
                        return makeMovementFlags(0, 0);
                    }

                    // getCurrentIndex is the card now on top and getTotalCount fixes the last
                    // index, so 4 cards give lastPos 3.
                    int pos = controller.getCurrentIndex(); // 获取当前置顶卡片位置
                    int lastPos = controller.getTotalCount() - 1;

                    // 规则：第一张只能左滑(去下一张)，最后一张只能右滑(回第一张)
                    if (pos == 0) {
                        return makeMovementFlags(0, ItemTouchHelper.LEFT); // 只能向左滑（去下一张）
                    }
                    if (pos  == lastPos) {
                        return makeMovementFlags(0, ItemTouchHelper.RIGHT); // 只能向右滑（拉回第一张）
                    }

                    // 中间卡片可以左滑右滑让外层卡片补位
                    return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // Drag reordering is off: the callback was built with no drag directions and
                    // this returns false in any case.
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // Swipe results go to the controller: left advances to the next card and right
                    // restores.
                    if (direction == ItemTouchHelper.LEFT) {
                        controller.swipeToNext(true);
                    } else if (direction == ItemTouchHelper.RIGHT) {
                        controller.swipeRightToRestore();
                    }
                }

                @Override
                public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                        int actionState, boolean isCurrentlyActive) {

                    // During a swipe the translation is set by hand and super is not called, so
                    // the default ItemTouchHelper drawing never moves the card.
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        int pos = controller.getCurrentIndex(); // 获取当前置顶卡片位置
                        int cnt = controller.getTotalCount();

                        // 核心：锁定垂直位移
                        viewHolder.itemView.setTranslationY(0);

                        // 如果是最后一张，手指往左推（dX < 0），直接假装没动
                        if (pos == cnt - 1 && dX < 0) {
                            // On the last card a leftward push is kept at zero on screen, matching
                            // the right-only rule in getMovementFlags.
                            viewHolder.itemView.setTranslationX(0);
                            return;
                        }

                        // 阻止手指往右推
                        if (dX > 0) {
                            // Rightward pushes are kept at zero too, so right swipes show no
                            // travel on screen; ItemTouchHelper still tracks the finger itself and
                            // can report the swipe.
                            viewHolder.itemView.setTranslationX(0);
                            return;
                        }
                        // 限制飞出的最大距离
                        float maxTranslationX = -viewHolder.itemView.getWidth() * 1.5f;
                        // Limits leftward travel to 1.5 card widths: for a 1000 px card the limit
                        // is -1500, so a dX of -2000 is drawn as -1500.
                        float limitedDX = Math.max(dX, maxTranslationX);

                        // 实时更新手指推动的卡片位移
                        viewHolder.itemView.setTranslationX(limitedDX);

                        // 获取下方的卡片并实时改变角度
                        RecyclerView.ViewHolder nextHolder = recyclerView.findViewHolderForAdapterPosition(1);
                        if (nextHolder != null) {
                            // Progress is travel divided by the limit, clamped to 0..1; at dX -750
                            // on a 1000 px card it is 0.5, so the card at adapter position 1 is
                            // rotated 2.5 degrees, reaching 0 at full travel.
                            float swipeProgress = Math.abs(limitedDX) / Math.abs(maxTranslationX);
                            swipeProgress = Math.min(Math.max(swipeProgress, 0), 1);

                            // 角度由 5 度平滑过渡到 0 度
                            float initialAngle = 5f;
                            float targetAngle = initialAngle * (1f - swipeProgress);
                            nextHolder.itemView.setRotation(targetAngle);
                        }
                        // 不调用 super.onChildDraw
                        return;
                    }

                    // States other than swipe keep the default drawing.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }

            });
//最后监听
            if (mItemTouchHelper != null) {
                // Detaching the previous helper first keeps a recycled list from being driven by
                // two helpers and two controllers at once.
                mItemTouchHelper.attachToRecyclerView(null);
            }
            mItemTouchHelper = itemTouchHelper;
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // Taps on the closing card do nothing; type 1 opens the channel page with the card's
            // id and batch details, and any other type opens an article.
            adapter.setOnCardClick(bean -> {
                if (bean.isLastEndCard) {
                    return;
                }
                if (bean.type == 1) {
                    mActivity.startActivity(InfoChannelDetailActivity.getCallingIntent(itemView.getContext(), bean.id, bean.batchVersion, "entrance_B1", bean.batchNumbers, 1));
                } else {
                    mNavigator.article(mActivity, bean.id, "Article List", null);
                }
            });

        }
    }


}
