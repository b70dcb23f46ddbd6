/*
 * Binds each GeneralListBody to a deal card with a logo from post_image, a title, a type label and
 * an optional date row. The date row shows a limited-time badge, a closing notice or the expiry
 * text. Whenever that row is visible, the type label's maximum width is narrowed to 80dp so both
 * fit; when the row is gone, the label may widen to 200dp.
 */
package com.torrolix.weidou.adapter

import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.torrolix.weidou.R
import com.torrolix.weidou.customwidget.baseadapter.BaseSimpleAdapter
import com.torrolix.weidou.customwidget.baseadapter.viewholder.BaseViewHolder
import com.torrolix.weidou.pojo.GeneralListBody
import com.torrolix.weidou.util.DisplayUtil

class DealListNewAdapter: BaseSimpleAdapter<GeneralListBody, BaseViewHolder>(R.layout.list_item_deal_card) {
    override fun convert(holder: BaseViewHolder, item: GeneralListBody) {
        val ivLogo = holder.getView<SimpleDraweeView>(R.id.iv_logo)
        if (!TextUtils.isEmpty(item.post_image)) {
            val uri = Uri.parse(item.post_image)
            ivLogo.setImageURI(uri)
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_type, if (TextUtils.isEmpty(item.brand)) context.getString(R.string.discount_topics) else item.brand)
        // A missing expiry covers null, an empty string and any value containing the zero date
        // 0000-00-00; in that case expires_key alone decides between a limited-time label and
        // hiding the row.
        if (item.expires == null || item.expires.isEmpty() || item.expires.contains("0000-00-00")) {
            if (item.expires_key) {
                holder.setGone(R.id.ll_date, false)
                (holder.getView<TextView>(R.id.tv_type)).maxWidth = DisplayUtil.dip2px(context, 80f)
                holder.setImageResource(R.id.iv_date, R.drawable.ic_limited_s)
                holder.setText(R.id.tv_date_time, context.getString(R.string.text_xianshi_deal))
            } else {
                holder.setGone(R.id.ll_date, true)
                (holder.getView<TextView>(R.id.tv_type)).maxWidth = DisplayUtil.dip2px(context, 200f)
            }
        } else {
            holder.setGone(R.id.ll_date, false)
            (holder.getView<TextView>(R.id.tv_type)).maxWidth = DisplayUtil.dip2px(context, 80f)

            // A negative expires_type marks the deal as ended, so the date text and icon are
            // replaced by the text_end string and the closing mipmap.
            if (item.expires_type < 0) {
                holder.setText(R.id.tv_date_time, context.getString(R.string.text_end))
                holder.setImageResource(R.id.iv_date, R.mipmap.ic_discount_closing)
            }else {
                holder.setText(R.id.tv_date_time, item.expires)
                holder.setImageResource(R.id.iv_date, R.drawable.ic_limited_s)
            }
        }
    }
}
