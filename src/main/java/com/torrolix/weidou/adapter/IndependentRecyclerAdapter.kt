/*
 * Shows a list of Lifestyle posts, one row each, and every row gets the single GuideMenu given to
 * the adapter. onBindViewHolder passes the post and that menu to its holder, which sets the title
 * and, when the image string is not empty, the image. A row click reports a "guides_link_click"
 * event when a tracker, link and title are all present, tagged with the link type, the title and a
 * guide name taken from the first character of the menu URL. It then opens the post's rs_link with
 * ACTION_VIEW.
 */
package com.torrolix.weidou.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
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

class IndependentRecyclerAdapter(
    private val context: Context,
    private val posts: ArrayList<Lifestyle>,
    private val selectedMenu: GuideMenu,
    private val tracker: FirebaseAnalytics?
) : RecyclerView.Adapter<IndependentRecyclerAdapter.PostHolder>() {

    /**
     * ViewHolder which holds the Lifestyle item
     */
    class PostHolder(
        private val context: Context,
        private val view: View,
        private val tracker: FirebaseAnalytics?
    ) :
            RecyclerView.ViewHolder(view),
            View.OnClickListener {

        companion object {
            private val POST_KEY = "POST"
        }

        /**
         * Both fields are filled by bindPost and read in onClick; they stay null until the first
         * bind.
         */
        private var menu: GuideMenu? = null
        private var post: Lifestyle? = null

        init {
            view.setOnClickListener(this)
        }

        fun bindPost(post: Lifestyle, menu: GuideMenu, position: Int) {
            this.post = post
            this.menu = menu
            view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_title).text = post.title
            val url = post.image
            // An empty image string skips the load, so the view keeps whatever image it already
            // shows.
            if (url.isNotEmpty()) {
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_travel).setImageURI(url)
            }
        }

        override fun onClick(v: View) {
            val context = itemView.context
            val url = post?.rs_link
            val title = post?.title
            if(url != null && title !=null){
                val type = Extensions.GetLinkType(url)
                // Newlines in the title become spaces, so "A\nB" is reported as "A B"; the
                // category is the link type plus "_Button".
                val bundle = Extensions.CreateBundle("lifestyle_list",type + "_Button",title.replace("\n", " "))
                // menu urls starting with "l" belong to the life guide
                val xxx = menu?.url?.substring(0,1)
                // Example: a menu URL starting with "l" gives the first guide name; any other
                // first character, or a null menu or URL, gives the second.
                if (xxx == "l"){
                    bundle.putString("guide_name","生活")
                } else {
                    bundle.putString("guide_name","消费")
                }
                tracker?.report("guides_link_click", bundle)
            }
            // The link opens whether or not the event was reported.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(post?.rs_link)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndependentRecyclerAdapter.PostHolder {
        val view = parent.inflate(R.layout.recyclerview_independent_item, false)
        return IndependentRecyclerAdapter.PostHolder(context,view,tracker)
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onBindViewHolder(
        holder: IndependentRecyclerAdapter.PostHolder,
        position: Int,
    ) {
        val post = posts.get(position)
        // A holder marked not recyclable is not reused for another position while this flag stays
        // false.
        holder.setIsRecyclable(false)
        holder.bindPost(post,selectedMenu,position)
    }

}
