/*
 * Binds each BrandsListBody to the list_item_brand_card layout, showing only its logo: convert
 * fills the SimpleDraweeView from brand_image through a parsed Uri.
 */
package com.torrolix.weidou.adapter

import android.net.Uri
import android.text.TextUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.torrolix.weidou.R
import com.torrolix.weidou.customwidget.baseadapter.BaseSimpleAdapter
import com.torrolix.weidou.customwidget.baseadapter.viewholder.BaseViewHolder
import com.torrolix.weidou.pojo.BrandsListBody

class BrandsListNewAdapter: BaseSimpleAdapter<BrandsListBody, BaseViewHolder>(R.layout.list_item_brand_card) {
    override fun convert(holder: BaseViewHolder, item: BrandsListBody) {
        val ivLogo = holder.getView<SimpleDraweeView>(R.id.iv_logo)
        // With no brand_image, the logo view is cleared.
        if (!TextUtils.isEmpty(item.brand_image)) {
            val uri = Uri.parse(item.brand_image)
            ivLogo.setImageURI(uri)
        } else {
            // The explicit Uri? cast picks which setImageURI overload receives the null, since the
            // view also has a String overload.
            ivLogo.setImageURI(null as Uri?)
        }
    }
}
