/*
 * Wraps one page of a list response: the items come from data or from any of the alternate keys,
 * and hasMoreData guesses from the page size whether another page may exist.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListBean<T> {

    @SerializedName(alternate = {"articleList", "infoList", "treasureList", "secondhandList", "shopAlbumList"},
            value = "data")
    private List<T> mData;
    // mall的shopAlbumList每页只返回5条数据, 其他的返回10条数据
    private boolean mShopAlbumFlag = false;

    public DataListBean(List<T> dataList) {
        mData = dataList;

    }


    /**
     * shopAlbumFlag is unboxed on assignment, so passing a null Boolean throws here.
     */
    public DataListBean(List<T> dataList, Boolean shopAlbumFlag) {
        mData = dataList;
        mShopAlbumFlag = shopAlbumFlag;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        this.mData = data;
    }

    /**
     * A full page means more may follow. With the flag set, 5 items give true and 4 give false;
     * otherwise 10 give true and 9 give false. mData must not be null when this is called.
     */
    public boolean hasMoreData() {
        if (mShopAlbumFlag) {
            return !mData.isEmpty() && mData.size() >= 5;
        } else {
            return !mData.isEmpty() && mData.size() >= 10;
        }
    }
}
