/*
 * Binds each package entry to a row holding a cover image and a nested, non-scrolling list of its
 * products, which PackageChildAdapter fills. Each bind logs a swipe_pack event with the entry's
 * 1-based place in the data. A tap on the row opens the entry through the Navigator and logs
 * click_pack_deal. The name, index, country code and package id given to the constructor pass
 * unchanged to every child adapter, so taps in the nested list log the same context. mMax only
 * decides whether the nested list may be clipped to three rows.
 */
package com.torrolix.weidou.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.PackageZkBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<PackageZkBean.InfoListBean, BaseViewHolder> {

    private static final String TAG = "PackageAdapter";
    private final EventLogger mEventLogger;
    private final Navigator mNavigator;
    private final int mMax;
    private final String mName;
    private final int mIndex;
    private final String mCountryCode;
    /**
     * Sent as the "id" value of click_pack_deal events, both from this row and from its child
     * adapter.
     */
    private final int mPackageId;//来自哪个组合打包

    public PackageAdapter(int layoutResId, List<PackageZkBean.InfoListBean> data, EventLogger eventLogger, int max, String name, Navigator navigator, int index, String countryCode, int packageId) {
        super(layoutResId, data);
        mEventLogger = eventLogger;
        mMax = max;
        mName = name;
        mNavigator = navigator;
        mIndex = index;
        mCountryCode = countryCode;
        mPackageId = packageId;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageZkBean.InfoListBean item) {
        // Finds the bound entry by id to get its 1-based place, so the third entry logs pack_num
        // 3; if several entries share an id, one event is logged per match, each with its own
        // place.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == item.getId()) {
                Bundle bundle = new Bundle();
                bundle.putInt("pack_num", i + 1);
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("swipe_pack", bundle);
                }

            }
        }
        FrescoUtils.loadImageFromUrl(holder.<SimpleDraweeView>getView(R.id.image), item.getCoverImageUrl());
        RecyclerView recyclerView = holder.getView(R.id.vRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<PackageZkBean.InfoListBean.SimpleProductListBean> simpleProductListBeans = item.getSimpleProductList();
        // The row's position is read at bind time and fixed in the child adapter, so taps on
        // products report the pack_num this row had when it was bound.
        PackageChildAdapter packageChildAdapter = new PackageChildAdapter(R.layout.item_info_product_item_child, simpleProductListBeans, mEventLogger, mName, mNavigator, mIndex, item, mCountryCode, mPackageId, holder.getAbsoluteAdapterPosition() + 1);
        recyclerView.setAdapter(packageChildAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Posted so it runs after layout, when the first child has a measured height. With four or
        // more products and mMax of at least 3, the list is cut to three rows: a 120 px first row
        // gives a 360 px list. With fewer products the layout's own height is left alone.
        recyclerView.post(() -> {
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() >= 4) {
                View view = recyclerView.getChildAt(0);
                if (view != null && mMax >= 3) {
                    int mHeight = view.getHeight();
                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    params.height = mHeight * 3;
                    recyclerView.setLayoutParams(params);

                }
            }

        });
        holder.itemView.setOnClickListener(view -> {
            // Position is read at tap time; a holder no longer in the adapter gives NO_POSITION
            // (-1), so pack_num becomes 0.
            mNavigator.info(mContext, item.getId(), "普通打包位", holder.getAbsoluteAdapterPosition() + 1, null);
            Bundle bundle = new Bundle();
            bundle.putInt("id", mPackageId);
            bundle.putString("name", mName);
            bundle.putString("type", "普通打包位");
            bundle.putInt("pack_num", holder.getAbsoluteAdapterPosition() + 1);
            bundle.putInt("item_id", item.getId());
            bundle.putInt("index", mIndex);
            bundle.putString("title", item.getTitle());
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_pack_deal", bundle);
            }
        });
    }
}
