/*
 * Fills a list whose first row is a banner and whose other rows are entries from the given guides,
 * so adapter position p (p ≥ 1) shows guides[p - 1]. getItemViewType marks position 0 as the
 * banner, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder binds
 * by holder class. Both holders listen for clicks on their own row, report a "guides_select_guide"
 * event when a tracker is present, then start an activity: guide rows open MenuActivity with the
 * guide attached, and the banner opens a web page through ACTION_VIEW.
 */
package com.torrolix.weidou.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.R
import com.torrolix.weidou.activity.MenuActivity
import com.torrolix.weidou.network.report
import com.torrolix.weidou.pojo.Guide
import com.torrolix.weidou.util.Extensions
import com.torrolix.weidou.util.inflate
import com.torrolix.weidou.util.LanguageUtils

import java.util.ArrayList

class GuideRecyclerAdapter(
    val context: FragmentActivity,
    private val guides: ArrayList<Guide>,
    private val tracker: FirebaseAnalytics?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * getItemViewType returns these two values and onCreateViewHolder compares against them, so
     * they must stay distinct.
     */
    val BANNER_TYPE = 1
    val ITEM_TYPE = 0

    /**
     * ViewHolder which holds the guide item
     */
    class GuideHolder(private val view: View,
                      private val tracker: FirebaseAnalytics?) :
            RecyclerView.ViewHolder(view),
            View.OnClickListener {

        companion object {
            private val GUIDE_KEY = "GUIDE"
        }

        /**
         * Set by bindGuide and read in onClick; before the first bind it is null, so the base
         * falls to the default branch and the extra is null.
         */
        private var guide: Guide? = null

        init {
            view.setOnClickListener(this)
        }

        fun bindGuide(guide: Guide) {
            this.guide = guide
            // Guide id 0 gets the life image; every other id gets the style image.
            if (guide.id == 0) {
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_menu).setActualImageResource(R.drawable.menu_life)
            } else {
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_menu).setActualImageResource(R.drawable.menu_style)
            }
            // guide.text is a string resource id, resolved here with the row's context.
            view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_title).text = itemView.context.getString(guide.text)
            view.findViewById<TextView>(com.torrolix.weidou.activity.R.id.txt_year).text = Extensions.getAppYear()
        }

        override fun onClick(v: View) {
            val context = itemView.context
            // Example: base "lifestyle" gives "lifestyle_menu"; "lifeguide", any other value or a
            // null guide gives "lifeguide_menu".
            val menuBase = when (guide?.base) {
                "lifeguide" -> "lifeguide_menu"
                "lifestyle" -> "lifestyle_menu"
                else -> "lifeguide_menu"
            }
            val bundle = Extensions.CreateBundle("index_view", "", menuBase)
            // The label follows menuBase, so the default case also reports the life guide label.
            bundle.putString("select_guide_item",if(menuBase=="lifeguide_menu") "生活手册" else "消费手册")
            if (tracker != null) {
                tracker.report("guides_select_guide", bundle)
            }

            val intent = Intent(context, MenuActivity::class.java)
            // The receiving activity has to read the guide back under the same GUIDE_KEY.
            intent.putExtra(GUIDE_KEY, this.guide)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BANNER_TYPE){
             var view = parent.inflate(R.layout.recyclerview_freshers_item, false)
            return BannerHolder(view,tracker)
        } else {
            var view = parent.inflate(R.layout.recyclerview_guide_item, false)
            return GuideHolder(view,tracker)
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the banner; an empty guides list still yields a count of 1, which
        // shows only the banner.
        return guides.size + 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GuideHolder){
            // position 0 is the banner, so guides start at 1
            val guide = guides.get(position - 1)
            holder.bindGuide(guide)
        } else if (holder is BannerHolder){
            (holder as BannerHolder).bindBanner()
        }
    }

    /**
     * Example: position 0 returns BANNER_TYPE; position 3 returns ITEM_TYPE and is bound to
     * guides[2].
     */
    override fun getItemViewType(position: Int): Int {
        if (position==0){
            return BANNER_TYPE
        } else{
            return ITEM_TYPE
        }
    }

    /**
     * ViewHolder which holds the banner
     */
    class BannerHolder(private val view: View,
                       private val tracker: FirebaseAnalytics?) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        fun bindBanner() {
            // Only these two exact language values pick a Chinese banner; any other value shows
            // the English one.
            if (LanguageUtils.getCurrentLanguage(itemView.context) == "中文"){
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_banner).setActualImageResource(R.drawable.freshers_banner)
            } else if (LanguageUtils.getCurrentLanguage(itemView.context) == "繁体中文"){
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_banner).setActualImageResource(R.drawable.freshers_banner_zh_rtw)
            } else {
                view.findViewById<SimpleDraweeView>(com.torrolix.weidou.activity.R.id.img_banner).setActualImageResource(R.drawable.freshers_banner_en)
            }
        }

        override fun onClick(v: View) {
            val context = itemView.context
            val bundle = Extensions.CreateBundle("index_view", "", "freshers_banner")
            bundle.putString("select_guide_item","新生页面")

            // The event is sent only when a tracker was supplied; the page opens either way.
            tracker?.report("guides_select_guide", bundle)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://welcome.portal.example/?os=Android&channel=Website")
            context.startActivity(intent)
        }

    }
}
