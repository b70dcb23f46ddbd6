/*
 * Shows a RecyclerView list in which the ad entries come first and the regular posts follow, all
 * drawn with the same food item layout. The adapter maps each adapter position to either the ads
 * list or the posts list and hands the item to a PostHolder. The holder fills in the title, text,
 * retail address, price icons, image and up to two link buttons. It keeps the bound post and menu
 * so that a button tap can send an analytics event and then open the link.
 */
package com.torrolix.weidou.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.R
import com.torrolix.weidou.network.report
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.pojo.Lifestyle
import com.torrolix.weidou.util.Extensions
import com.torrolix.weidou.util.inflate
import kotlinx.android.synthetic.main.recyclerview_food_item.view.*

class FoodRecyclerAdapter(
    private val context: Context,
    private val posts: ArrayList<Lifestyle>,
    private val ads: ArrayList<Lifestyle>,
    private val selectedMenu: GuideMenu,
    private val tracker: FirebaseAnalytics?
) :
    RecyclerView.Adapter<FoodRecyclerAdapter.PostHolder>() {
    // Both view types use the same layout, and they differ only in the showAds flag given to the
    // holder.
    private val TYPE_ITEM = 1
    private var TYPE_ADS = 0

    // Values of viewType come from getItemViewType, so only 0 or 1 reach here, and anything else
    // throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder {
        val view = parent.inflate(R.layout.recyclerview_food_item, false)
        return when (viewType) {
            TYPE_ITEM -> PostHolder(context, view, false, tracker)
            TYPE_ADS -> PostHolder(context, view, true, tracker)
            else -> throw ClassCastException("Unknown viewType " + viewType)
        }
    }

    // Positions 0 until ads.size hold ads, and the positions after them hold posts.
    override fun getItemCount() = posts.size + ads.size

    // Ads are listed before the regular posts
    override fun getItemViewType(position: Int): Int {
        // This split must match the one in onBindViewHolder, or a holder could show the ad badge
        // on a post or hide it on an ad.
        return if (ads.size > 0 && position < ads.size) TYPE_ADS
        else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        if (ads.size > 0 && position < ads.size) {
            val post = ads[position]
            holder.bindPost(post, selectedMenu, position)
        } else {
            // Shifts past the ads, so with 2 ads, position 5 reads posts[3]; with no ads the
            // subtraction would give the same index.
            val indexNoAds = if (ads.size <= 0) position else position - ads.size
            val post = posts[indexNoAds]
            holder.bindPost(post, selectedMenu, position)
        }
    }

    class PostHolder(
        private val context: Context,
        private val view: View,
        private val showAds: Boolean,
        private val tracker: FirebaseAnalytics?
    ) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * The click listeners are set once in init but holders are recycled, so they read these
         * fields at click time to act on the item bound now.
         */
        private var post: Lifestyle? = null
        private var menu: GuideMenu? = null

        init {
            view.btn_web_link.setOnClickListener {
                onButton(post?.website)
            }

            view.btn_booking_link.setOnClickListener {
                onButton(post?.reserve)
            }
        }

        fun bindPost(post: Lifestyle, menu: GuideMenu, position: Int) {
            this.post = post
            this.menu = menu
            view.txt_title.text = post.title
            view.txt_content.text = post.content

            // Each visibility is set in both branches because a recycled view would otherwise keep
            // the state of its previous item.
            if (post.retail_address.isNotEmpty()) {
                view.txt_retails.visibility = View.VISIBLE
                view.txt_retails.text = post.retail_address
            } else {
                view.txt_retails.visibility = View.GONE
            }

            if (showAds) view.img_ads.visibility = View.VISIBLE
            else view.img_ads.visibility = View.GONE

            // The price fills four icons in half steps, so 2.5 gives two full icons, one half icon
            // and one empty icon. Only the exact values 0.5 through 4 in steps of 0.5 match, and
            // any other value, such as 0 or 4.5, leaves all four icons empty.
            if (post.price == 0.5f) {
                view.img_price_1.setImageResource(R.drawable.ic_half_price)
                view.img_price_2.setImageResource(R.drawable.ic_no_price)
                view.img_price_3.setImageResource(R.drawable.ic_no_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            } else if (post.price == 1f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_no_price)
                view.img_price_3.setImageResource(R.drawable.ic_no_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            } else if (post.price == 1.5f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_half_price)
                view.img_price_3.setImageResource(R.drawable.ic_no_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            } else if (post.price == 2f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_one_price)
                view.img_price_3.setImageResource(R.drawable.ic_no_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            } else if (post.price == 2.5f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_one_price)
                view.img_price_3.setImageResource(R.drawable.ic_half_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            } else if (post.price == 3f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_one_price)
                view.img_price_3.setImageResource(R.drawable.ic_one_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            } else if (post.price == 3.5f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_one_price)
                view.img_price_3.setImageResource(R.drawable.ic_one_price)
                view.img_price_4.setImageResource(R.drawable.ic_half_price)
            } else if (post.price == 4f) {
                view.img_price_1.setImageResource(R.drawable.ic_one_price)
                view.img_price_2.setImageResource(R.drawable.ic_one_price)
                view.img_price_3.setImageResource(R.drawable.ic_one_price)
                view.img_price_4.setImageResource(R.drawable.ic_one_price)
            } else {
                view.img_price_1.setImageResource(R.drawable.ic_no_price)
                view.img_price_2.setImageResource(R.drawable.ic_no_price)
                view.img_price_3.setImageResource(R.drawable.ic_no_price)
                view.img_price_4.setImageResource(R.drawable.ic_no_price)
            }

            // An empty image string clears the picture with a null Uri, so a recycled row never
            // shows the previous item's image.
            if (post.image.isNotEmpty()) {
                view.img_food.setImageURI(post.image)
            } else {
                view.img_food.setImageURI(null as Uri?)
            }

            when {
                // With both links present, each button is 80 dp wide, and a single link gets 110
                // dp. In the single-link branches only the visible button's width is changed.
                post.website.isNotEmpty() && post.reserve.isNotEmpty() -> {
                    // 2
                    view.btn_web_link.setButtonWidth(80)
                    view.btn_booking_link.setButtonWidth(80)
                    view.btn_web_link.visibility = View.VISIBLE
                    view.btn_booking_link.visibility = View.VISIBLE
                }
                post.website.isNotEmpty() -> {
                    // 1
                    view.btn_web_link.setButtonWidth(110)
                    view.btn_web_link.visibility = View.VISIBLE
                    view.btn_booking_link.visibility = View.GONE
                }
                post.reserve.isNotEmpty() -> {
                    // 1
                    view.btn_booking_link.setButtonWidth(110)
                    view.btn_web_link.visibility = View.GONE
                    view.btn_booking_link.visibility = View.VISIBLE
                }
                else -> {
                    // 0
                    view.btn_web_link.visibility = View.GONE
                    view.btn_booking_link.visibility = View.GONE
                }
            }

            // The button labels are set from string resources again on every bind.
            view.btn_web_link.text = context.resources.getString(R.string.web_link)
            view.btn_booking_link.text = context.resources.getString(R.string.booking_link)
        }

        fun Button.setButtonWidth(width: Int) {
            // Converts dp to pixels with the screen density, so 80 at density 2.0 gives 160 px;
            // toInt truncates any fraction.
            val buttonWidthInDp = width * itemView.context.resources.displayMetrics.density
            val pixel = buttonWidthInDp.toInt()
            // Assigning layoutParams back makes the view request a new layout, while only changing
            // the width field would not.
            val params = this.layoutParams
            params.width = pixel
            this.layoutParams = params
        }

        /**
         * The init block registers lambdas on the two buttons rather than this holder, so this
         * handler only logs when something else attaches it.
         */
        override fun onClick(v: View) {
            Log.d("RecyclerView_Post", "CLICK!")
        }

        fun onButton(url: String?) {
            val context = itemView.context
            val title = post?.title

            // The analytics event is sent only when both url and title are non-null, but the
            // activity below is started either way.
            if (url != null && title != null) {
                // Analytics Event to track App's usage
                val linkType = Extensions.GetLinkType(url)
                // The event is built with "lifestyle_list", the link type followed by "_Button",
                // and the title with its line breaks turned into spaces.
                var bundle = Extensions.CreateBundle(
                    "lifestyle_list",
                    "${linkType}_Button",
                    title.replace("\n", " ")
                )
                // The first character of the menu url picks the guide label, so "l" gives 生活 and
                // anything else, including a null menu or url, gives 消费. An empty url string
                // throws here, because substring(0, 1) needs at least one character.
                val menuType = menu?.url?.substring(0, 1)
                val guide_name = if (menuType == "l") "生活" else "消费"
                bundle.putString("guide_name", guide_name)
                tracker?.let { tracker -> report(tracker, "guides_link_click", bundle) }
            }
            // Opens the link with ACTION_VIEW in whichever app handles that URI.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        companion object {
            private val POST_KEY = "POST"
        }
    }
}
