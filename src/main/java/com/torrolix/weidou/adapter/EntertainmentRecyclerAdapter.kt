/*
 * Lists Lifestyle posts for one GuideMenu, each row with a title, content, an image and up to two
 * link buttons. onBindViewHolder hands each post to PostHolder.bindPost, which stores the post and
 * menu in the holder. The click listeners set up once in init read those stored fields, so a tap
 * acts on the post last bound. onButton logs a guides_link_click event through the optional
 * FirebaseAnalytics tracker and then opens the link with an ACTION_VIEW intent.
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
import com.torrolix.weidou.activity.R as ActivityR
import com.torrolix.weidou.network.report
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.pojo.Lifestyle
import com.torrolix.weidou.util.Extensions
import com.torrolix.weidou.util.inflate
import java.util.ArrayList

class EntertainmentRecyclerAdapter(private val context: Context,
                        private val posts: ArrayList<Lifestyle>,
                        private val selectedMenu: GuideMenu,
                        private val tracker: FirebaseAnalytics?)
    : RecyclerView.Adapter<EntertainmentRecyclerAdapter.PostHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder {
        val view = parent.inflate(R.layout.recyclerview_entertainment_item, false)
        return PostHolder(context, view, tracker)
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val post = posts[position]
        // Marking the holder as not recyclable keeps its views from being reused for another
        // position.
        holder.setIsRecyclable(false)
        holder.bindPost(post, selectedMenu, position)
    }

//========== PostHolder ============================================================================

    class PostHolder(private val context: Context,
                     private val view: View,
                     private val tracker: FirebaseAnalytics?)
        : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Null until bindPost runs; the button listeners read it only at click time.
         */
        private var post : Lifestyle? = null
        private var menu: GuideMenu? = null

        override fun onClick(v: View) {
            Log.d("RecyclerView_Post", "CLICK!")
        }

        init {
            view.findViewById<Button>(ActivityR.id.btn_web_link)
                .setOnClickListener({onButton(this.post?.website)})
            view.findViewById<Button>(ActivityR.id.btn_rs_link)
                .setOnClickListener({onButton(this.post?.rs_link)})
        }

        fun onButton(url: String?) {
            val context = itemView.context
            val title = post?.title
            // The event is sent only when both url and title are non-null. Its bundle holds
            // GetLinkType's category plus _Button and the title with each newline turned into a
            // space.
            if (url != null && title != null) {
                val category = Extensions.GetLinkType(url)
                val bundle = Extensions.CreateBundle(
                    "lifestyle_list", category + "_Button", title.replace("\n", " "))
                // add guide name
                val firstStr = menu?.url?.substring(0, 1)
                if (firstStr == "l") {
                    bundle.putString("guide_name", "生活")
                } else {
                    bundle.putString("guide_name", "消费")
                }
                tracker?.report("guides_link_click", bundle)
            }

            // The activity is started even when the analytics step was skipped.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        fun bindPost(post: Lifestyle, menu: GuideMenu, position: Int) {
            this.post = post
            this.menu = menu
            view.findViewById<TextView>(ActivityR.id.txt_title).text = post.title
            view.findViewById<TextView>(ActivityR.id.txt_content).text = post.content

            val photoLink = post.image
            if (photoLink.isNotEmpty()) {
                view.findViewById<SimpleDraweeView>(ActivityR.id.img_entertainment)
                    .setImageURI(photoLink)
            }

            if (post.website.isNotEmpty() && post.rs_link.isNotEmpty()) {
                //两个都有        都显示
                view.findViewById<Button>(ActivityR.id.btn_web_link).visibility = View.VISIBLE
                view.findViewById<Button>(ActivityR.id.btn_rs_link).visibility = View.VISIBLE
            } else if (post.website.isNotEmpty()) {
                //web存在，link不存在       只显示web
                view.findViewById<Button>(ActivityR.id.btn_web_link).visibility = View.VISIBLE
                view.findViewById<Button>(ActivityR.id.btn_rs_link).visibility = View.GONE
            } else if (post.rs_link.isNotEmpty()) {
                // web不存在，link存在      只显示link
                view.findViewById<Button>(ActivityR.id.btn_web_link).visibility = View.GONE
                view.findViewById<Button>(ActivityR.id.btn_rs_link).visibility = View.VISIBLE
            } else {
                //web不存在，link不存在     都不显示
                view.findViewById<Button>(ActivityR.id.btn_web_link).visibility = View.GONE
                view.findViewById<Button>(ActivityR.id.btn_rs_link).visibility = View.GONE
            }

            if (post.rs_link.isNotEmpty()) {
                // The rs_link button label depends on the link: links on the partner site named in
                // the check get the rs_link string, and all others get booking_link.
                if (post.rs_link.contains("partner-site.example")) {
                    view.findViewById<Button>(ActivityR.id.btn_rs_link).text = context.resources.getString(R.string.rs_link)
                } else {
                    view.findViewById<Button>(ActivityR.id.btn_rs_link).text = context.resources.getString(R.string.booking_link)
                }
            }

            // The web button label is set for every post, even when that button is hidden.
            view.findViewById<Button>(ActivityR.id.btn_web_link).text = context.resources.getString(R.string.web_book_link)
        }

        companion object {
            private val POST_KEY = "POST"
        }
    }
}
