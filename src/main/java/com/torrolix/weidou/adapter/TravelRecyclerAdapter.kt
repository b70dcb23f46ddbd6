/*
 * Shows travel posts one per row, each with up to two link buttons: one for the website and one
 * for rs_link. The adapter binds posts by position and marks every holder non-recyclable. bindPost
 * stores the post and menu, then shows or hides each button by whether its link is empty. The
 * button lambdas read the stored post at click time, send a link-click event and open the URL with
 * a view intent.
 */
package com.torrolix.weidou.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

class TravelRecyclerAdapter(private val context: Context, private val posts: ArrayList<Lifestyle>
                            , private val selectedMenu: GuideMenu
                            , private val tracker: FirebaseAnalytics?
)
    : RecyclerView.Adapter<TravelRecyclerAdapter.PostHolder>() {

    /**
     * There is a single view type, so every row gets the travel layout and a holder without an ads
     * flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder {
        val view = parent.inflate(R.layout.recyclerview_travel_item, false)

        var holder: PostHolder
        holder = PostHolder(context, view, tracker)

        return holder
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val post = posts[position]
        // Marking the holder non-recyclable keeps RecyclerView from putting it back in its pool,
        // so a holder is not rebound to a different post while this flag stays false.
        holder.setIsRecyclable(false)
        holder.bindPost(post, selectedMenu, position)
    }

    class PostHolder(private val context: Context
                     , private val view: View
                     , private val tracker: FirebaseAnalytics?
                     ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private var post: Lifestyle? = null
        private var menu: GuideMenu? = null

        /**
         * The lambdas read post when clicked, not when registered. They therefore use whatever
         * bindPost stored last; before any bind, post is null and so is the url passed on.
         */
        init {
            view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_web_link).setOnClickListener { onButton(post?.website) }
            view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).setOnClickListener { onButton(post?.rs_link) }
        }

        fun bindPost(post: Lifestyle, menu: GuideMenu, position: Int) {
            this.post = post
            this.menu = menu

            val title = view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_title)
            title.text = post.title

            val content = view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_content)
            content.text = post.content

            val img = post.image
            if (img.isNotEmpty()) {
                val img_post = view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_travel)
                img_post.setImageURI(img)
            }

            // Each button is shown only when its link is non-empty. For example, a non-empty
            // website with an empty rs_link shows only the web button. Both visibilities are set
            // in every branch.
            if (post.website.isNotEmpty() && post.rs_link.isNotEmpty()) {
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_web_link).visibility = View.VISIBLE
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).visibility = View.VISIBLE
            }
            else if (post.website.isNotEmpty()) {
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_web_link).visibility = View.VISIBLE
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).visibility = View.GONE
            }
            else if (post.rs_link.isNotEmpty()) {
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_web_link).visibility = View.GONE
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).visibility = View.VISIBLE
            }
            else {
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_web_link).visibility = View.GONE
                view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).visibility = View.GONE
            }

            // The rs button label depends on whether the link contains a fixed host substring: a
            // match gets rs_link text, any other link gets booking_link text. An empty rs_link
            // leaves the text unchanged, but the button is hidden then.
            if (post.rs_link.isNotEmpty()) {
                if (post.rs_link.contains("publisher.example"))
                    view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).text  = context.resources.getString(R.string.rs_link)
                else
                    view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_rs_link).text  = context.resources.getString(R.string.booking_link)
            }
            view.findViewById<Button>(com.torrolix.weidou.activity.R.id.btn_web_link).text  = context.resources.getString(R.string.web_link)
        }

        /**
         * This only writes a debug log. The two buttons are wired to onButton through their own
         * lambdas, not to this listener.
         */
        override fun onClick(v: View) {
            Log.d("RecyclerView_Post", "CLICK!")
        }

        /**
         * The event is sent only when url and the stored title are non-null, with newlines in the
         * title replaced by spaces. The guide label is picked from the first character of the menu
         * url: "l" gives the first label, anything else the second.
         */
        fun onButton(url: String?) {
            val context = itemView.context

            if (url != null && post?.title != null) {
                val linkType = Extensions.GetLinkType(url)
                val link_bundle = Extensions.CreateBundle("lifestyle_list", "${linkType}_Button", post!!.title.replace("\n", " "))
                val tabName = menu?.url?.substring(0, 1)
                if (tabName == "l")
                    link_bundle.putString("guide_name", "生活")
                else
                    link_bundle.putString("guide_name", "消费")
                tracker?.report("guides_link_click", link_bundle)
            }

            // The view intent is started whether or not the event above was sent.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        }

        companion object {
            private val POST_KEY = "POST"
        }
    }
}
