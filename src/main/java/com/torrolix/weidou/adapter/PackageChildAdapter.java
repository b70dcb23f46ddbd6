/*
 * Binds the products inside one package row: a price, a percentage label, an image and a title.
 * The price shown is the discounted one when it is not "0.00", else the original one when it is
 * not "0.00", else none. Every product row in one adapter shares the parent entry, its 1-based
 * place and the context passed in by PackageAdapter. So a tap on any product opens and logs the
 * parent package entry rather than the product itself.
 */
package com.torrolix.weidou.adapter;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.PackageZkBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Utils;

import java.util.List;

public class PackageChildAdapter extends BaseQuickAdapter<PackageZkBean.InfoListBean.SimpleProductListBean, BaseViewHolder> {
    private static final String TAG = "PackageChildAdapter";
    private final EventLogger mEventLogger;
    private final String mName;
    private final Navigator mNavigator;
    private final int mIndex;
    private final PackageZkBean.InfoListBean mInfoListBean;
    private final String mCountryCode;
    private final int mPackageId;//父一级id
    /**
     * 1-based place of the parent entry, fixed when the parent row was bound.
     */
    private final int mPackNum;


    public PackageChildAdapter(int layoutResId, List<PackageZkBean.InfoListBean.SimpleProductListBean> data, EventLogger eventLogger, String name, Navigator navigator, int index, PackageZkBean.InfoListBean item, String countryCode, int packageId, int num) {
        super(layoutResId, data);
        mEventLogger = eventLogger;
        mName = name;
        mNavigator = navigator;
        mIndex = index;
        mInfoListBean = item;
        mCountryCode = countryCode;
        mPackageId = packageId;
        mPackNum = num;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageZkBean.InfoListBean.SimpleProductListBean item) {
        // Both price strings must be non-null or equals throws; they are compared as text, so only
        // the exact "0.00" counts as zero. This branch and the next show the same discounted
        // price.
        if (!item.getPriceDisc().equals("0.00") && !item.getPriceOri().equals("0.00")) {
            holder.setVisible(R.id.tv_price1, true);
            if (mCountryCode.equals("5")) {
                // Prices above 10000 are cut to an int and passed to Utils.intChange2Str, so
                // "12500.75" becomes 12500 first; smaller ones print as given, such as "25.50£".
                // Text that is not a number makes Double.parseDouble throw NumberFormatException.
                if (Double.parseDouble(item.getPriceDisc()) > 10000) {
                    holder.setText(R.id.tv_price1, Utils.intChange2Str((int) Double.parseDouble(item.getPriceDisc())) + "£");
                } else {
                    holder.setText(R.id.tv_price1, item.getPriceDisc() + "£");
                }
            } else {
                if (Double.parseDouble(item.getPriceDisc()) > 10000) {
                    holder.setText(R.id.tv_price1, Utils.intChange2Str((int) Double.parseDouble(item.getPriceDisc())) + "￡");
                } else {
                    holder.setText(R.id.tv_price1, item.getPriceDisc() + "￡");
                }
            }
        } else {
            if (!item.getPriceDisc().equals("0.00")) {
                holder.setVisible(R.id.tv_price1, true);
                if (mCountryCode.equals("5")) {
                    if (Double.parseDouble(item.getPriceDisc()) > 10000) {
                        holder.setText(R.id.tv_price1, Utils.intChange2Str((int) Double.parseDouble(item.getPriceDisc())) + "£");
                    } else {
                        holder.setText(R.id.tv_price1, item.getPriceDisc() + "£");
                    }
                } else {
                    if (Double.parseDouble(item.getPriceDisc()) > 10000) {
                        holder.setText(R.id.tv_price1, Utils.intChange2Str((int) Double.parseDouble(item.getPriceDisc())) + "￡");
                    } else {
                        holder.setText(R.id.tv_price1, item.getPriceDisc() + "￡");
                    }
                }
            } else {
                // The original price is used only when the discounted one is "0.00".
                if (!item.getPriceOri().equals("0.00")) {
                    holder.setVisible(R.id.tv_price1, true);
                    if (mCountryCode.equals("5")) {
                        if (Double.parseDouble(item.getPriceOri()) > 10000) {
                            holder.setText(R.id.tv_price1, Utils.intChange2Str((int) Double.parseDouble(item.getPriceOri())) + "£");
                        } else {
                            holder.setText(R.id.tv_price1, item.getPriceOri() + "£");
                        }
                    } else {
                        if (Double.parseDouble(item.getPriceOri()) > 10000) {
                            holder.setText(R.id.tv_price1, Utils.intChange2Str((int) Double.parseDouble(item.getPriceOri())) + "￡");
                        } else {
                            holder.setText(R.id.tv_price1, item.getPriceOri() + "￡");
                        }
                    }

                } else {
                    // Both prices are "0.00", so the price view is hidden.
                    holder.setVisible(R.id.tv_price1, false);
                }
            }
        }
        // Labels of "0%" or "100%" are hidden; any other text, such as "35%", shows as given.
        // getPercent must not return null.
        if (item.getPercent().equals("0%") || item.getPercent().equals("100%")) {
            holder.setVisible(R.id.tv_precent1, false);
        } else {
            holder.setVisible(R.id.tv_precent1, true);
            holder.setText(R.id.tv_precent1, item.getPercent());
        }
        FrescoUtils.loadImageFromUrl(holder.<SimpleDraweeView>getView(R.id.it_image1), item.getImageUrl());
        holder.setText(R.id.tv_title1, item.getTitle());
        holder.itemView.setOnClickListener(view -> {
            // Opens the parent entry's id, not this product's, with the parent's pack_num.
            mNavigator.info(mContext, mInfoListBean.getId(), "普通打包位", mPackNum, null);
            Bundle bundle = new Bundle();
            bundle.putInt("id", mPackageId);
            bundle.putString("name", mName);
            bundle.putString("type", "普通打包位");
            bundle.putInt("item_id", mInfoListBean.getId());
            bundle.putInt("pack_num", mPackNum);
            bundle.putInt("index", mIndex);
            bundle.putString("title", mInfoListBean.getTitle());
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_pack_deal", bundle);
            }

        });
    }
}
