/*
 * Shows a scrolling list in which every ad entry comes before every regular post, both drawn with
 * one shared layout. The adapter maps each row position to the ad list or the post list and hands
 * the chosen item to a PostHolder. The holder fills text, badges and image, and keeps the bound
 * post and menu for its click handler, so bindPost must run before onClick. Ad holders send an
 * impression event on every bind and an ad-click event on click. Every click then sends a link
 * event and opens the post's website.
 */
package com.torrolix.weidou.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.R
import com.torrolix.weidou.network.report
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.pojo.Lifestyle
import com.torrolix.weidou.util.Extensions
import com.torrolix.weidou.util.inflate

import java.util.ArrayList

/**
 * The ads list is indexed ahead of posts. Both lists are read by index at bind time, so any change
 * to them must be followed by the matching RecyclerView notify call.
 */
class StyleRecyclerAdapter(private val context: Context, private val posts: ArrayList<Lifestyle>
                            , private val ads: ArrayList<Lifestyle>
                            , private val selectedMenu: GuideMenu
                            , private val tracker: FirebaseAnalytics?)
    : RecyclerView.Adapter<StyleRecyclerAdapter.PostHolder>() {

    /**
     * Both view types inflate the same layout, so the only difference between them is the showAds
     * flag stored in the holder. Any other viewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder {
        val view = parent.inflate(R.layout.recyclerview_shopping_item, false)

        var holder: PostHolder
        when(viewType) {
            TYPE_ITEM -> holder = PostHolder(context, view, false, tracker)
            TYPE_ADS -> holder = PostHolder(context, view, true, tracker)
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }

        return holder
    }

    override fun getItemCount(): Int {
        // For example, 2 ads and 5 posts give 7 rows.
        return posts.size + ads.size
    }

    /**
     * Positions 0 until ads.size are ads. With 2 ads, rows 0 and 1 are TYPE_ADS and rows 2 onward
     * are TYPE_ITEM. With no ads, every row is TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        if (ads.isNotEmpty() && position < ads.size)
            return TYPE_ADS
        return TYPE_ITEM
    }

    /**
     * This uses the same split as getItemViewType. Posts are shifted down by ads.size, so with 2
     * ads, position 3 binds posts[1]. The unshifted position is passed on for the ads_type label.
     */
    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        if (ads.isNotEmpty() && position < ads.size) {
            holder.bindPost(ads[position], selectedMenu, position)
        }
        else {
            // When ads is empty the offset is zero, so both inner branches index posts the same
            // way.
            if (ads.isNotEmpty()) {
                val p = position - ads.size
                holder.bindPost(posts[p], selectedMenu, position)
            }
            else {
                holder.bindPost(posts[position], selectedMenu, position)
            }
        }
    }

    /**
     * showAds is fixed when the holder is created. The post and menu fields are filled by bindPost
     * and read later by onClick.
     */
    class PostHolder(private val context: Context
                     , private val view: View
                     , private val showAds: Boolean
                     , private val tracker: FirebaseAnalytics?
                     ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private var post: Lifestyle? = null
        private var menu: GuideMenu? = null

        /**
         * Only the link button routes clicks to onClick; the rest of the row has no listener here.
         */
        init {
            view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_link).setOnClickListener(this)
        }

        fun bindPost(post: Lifestyle, menu: GuideMenu, position: Int) {
            this.post = post
            this.menu = menu

            val title = view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_title)
            title.text = post.title

            val content = view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_content)
            content.text = post.content

            // The impression is reported on every bind, so a row that scrolls back into view
            // reports again.
            if (showAds) {
                // ads impression
                val bundleAds = Bundle()
                bundleAds.putString("ads_impression_item", "lifestyle_top_${post.title}_${post.dateRange}")
                // The first character of the menu url picks the guide_name label. "l" gives the
                // first label; anything else, including a null url, gives the second.
                val tabName = menu.url?.substring(0, 1)
                if (tabName == "l")
                    bundleAds.putString("guide_name", "生活")
                else
                    bundleAds.putString("guide_name", "消费")
                // The bind position is used here, so only the row at adapter position 0 counts as
                // TopList.
                bundleAds.putString("ads_type", if (position == 0) "TopList" else "Scroller")
                tracker?.report("guides_ads_impression", bundleAds)

                view.findViewById<ImageView>(com.torrolix.weidou.activity.R.id.img_ads).visibility = View.VISIBLE
            }
            else
                view.findViewById<ImageView>(com.torrolix.weidou.activity.R.id.img_ads).visibility = View.GONE

            // Each visibility is set in both branches because holders are reused. Skipping one
            // would leave the previous post's badge showing.
            if (post.retails)
                view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_retails).visibility = View.VISIBLE
            else
                view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_retails).visibility = View.GONE

            if (post.china_delivery) {
                view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_china).visibility = View.VISIBLE
                view.findViewById<ImageView>(com.torrolix.weidou.activity.R.id.img_china).visibility = View.VISIBLE
            }
            else {
                view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_china).visibility = View.GONE
                view.findViewById<ImageView>(com.torrolix.weidou.activity.R.id.img_china).visibility = View.GONE
            }

            val img = post.image
            // An empty image string clears the view with a null Uri, so a reused holder does not
            // keep the last post's picture.
            if (img.isNotEmpty()) {
                val img_post = view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_shopping)
                img_post.setImageURI(img)
            }
            else
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_shopping).setImageURI(null as Uri?)

            // The button and badge labels are reset from string resources on every bind.
            view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_link).text  = context.resources.getString(R.string.shopping_link)
            view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_china).text  = context.resources.getString(R.string.china_delivery)
            view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_retails).text  = context.resources.getString(R.string.retails)
        }

        override fun onClick(v: View) {

            // The event mirrors the impression event from bindPost, but it reads post and menu
            // through safe calls, so before any bind they appear as "null".
            if (showAds) {
                // ads click
                val bundleAds = Bundle()
                bundleAds.putString("ads_click_item", "lifestyle_top_${post?.title}_${post?.dateRange}")
                val tabName = menu?.url?.substring(0, 1)
                if (tabName == "l")
                    bundleAds.putString("guide_name", "生活")
                else
                    bundleAds.putString("guide_name", "消费")
                // Here position is the ViewHolder's own property, not the bind parameter.
                bundleAds.putString("ads_type", if (position == 0) "TopList" else "Scroller")
                tracker?.report("guides_ads_click", bundleAds)
            }

            val context = itemView.context

            // The link event is sent only when website and title are non-null. Newlines in the
            // title become spaces, and the link type comes from Extensions.GetLinkType.
            if (post?.website != null && post?.title != null) {
                val linkType = Extensions.GetLinkType(post!!.website)
                val link_bundle = Extensions.CreateBundle("lifestyle_list", "${linkType}_Button", post!!.title.replace("\n", " "))
                val tabName = menu?.url?.substring(0, 1)
                if (tabName == "l")
                    link_bundle.putString("guide_name", "生活")
                else
                    link_bundle.putString("guide_name", "消费")
                tracker?.report("guides_link_click", link_bundle)
            }

            // The view intent is started even when the event above was skipped.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(post?.website)
                )
            )
        }

        companion object {
            private val POST_KEY = "POST"
        }
    }

    /**
     * Item rows use view type 1 and ad rows use 0. Both values are fed back through
     * getItemViewType.
     */
    private val TYPE_ITEM = 1
    private var TYPE_ADS = 0
}
