/*
 * Banner page adapter for the bannerview library: each page inflates banner_image_adapter and
 * loads the item's imageUrl into its sdv_image view through FrescoUtils.
 */
package com.torrolix.weidou.adapter

import com.facebook.drawee.view.SimpleDraweeView
import com.torrolix.weidou.R
import com.torrolix.weidou.entity.BannerListBean
import com.torrolix.weidou.util.FrescoUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ImageBannerNewAdapter: BaseBannerAdapter<BannerListBean.ListBean>() {

    override fun bindData(
        holder: BaseViewHolder<BannerListBean.ListBean>,
        data: BannerListBean.ListBean?,
        position: Int,
        pageSize: Int
    ) {
        val view = holder.findViewById<SimpleDraweeView>(R.id.sdv_image)
        // The !! requires a non-null page item; a null one throws here.
        FrescoUtils.loadImageFromUrl(view,data!!.imageUrl)

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_image_adapter
    }
}
