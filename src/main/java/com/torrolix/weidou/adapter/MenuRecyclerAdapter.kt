/*
 * Binds a list of GuideMenu entries into RecyclerView rows and turns row taps into navigation or
 * section folding, reporting each tap to analytics. The adapter only inflates rows and hands each
 * position's GuideMenu to MenuHolder.bindMenu, which keeps it for onClick. The first character of
 * the menu url picks the behaviour: "l" rows open GuideDetailActivity. Other rows with an image
 * act as section headers whose fold state lives in the hosting MenuActivity. Other rows without an
 * image open either GuideDetailActivity or StyleDetailActivity. Holders expect their context to be
 * a MenuActivity.
 */
package com.torrolix.weidou.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.R
import com.torrolix.weidou.activity.GuideDetailActivity
import com.torrolix.weidou.activity.MenuActivity
import com.torrolix.weidou.activity.StyleDetailActivity
import com.torrolix.weidou.network.report
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.util.Extensions.CreateBundle
import com.torrolix.weidou.util.Extensions.GetImage
import com.torrolix.weidou.util.inflate
import com.torrolix.weidou.util.RSConstants

import org.json.JSONArray

/**
 * tracker may be null; every report call is then skipped through the safe call.
 */
class MenuRecyclerAdapter(private val menus: ArrayList<GuideMenu>, private val tracker: FirebaseAnalytics?) : RecyclerView.Adapter<MenuRecyclerAdapter.MenuHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
		val view = parent.inflate(R.layout.recyclerview_menu_item, false)
		return MenuHolder(view, tracker)
	}

	override fun getItemCount(): Int {
		return menus.size
	}

	override fun onBindViewHolder(holder: MenuHolder, position: Int) {
		holder.bindMenu(menus[position])
	}

	class MenuHolder(private val view: View, tracker: FirebaseAnalytics?) : RecyclerView.ViewHolder(view), View.OnClickListener {
		/**
		 * Set by bindMenu and read by onClick, dealBundle and getStyleDetail, so a tap before any
		 * bind sees null.
		 */
		private var menu: GuideMenu? = null
		private val tracker = tracker

		init {
			// One listener per holder serves every rebind, since only the menu field changes.
			view.setOnClickListener(this)
		}

		companion object {
			private val MENU_KEY = "MENU"
		}

		fun bindMenu(menu: GuideMenu) {
			this.menu = menu
			val mContext = itemView.context
			val imgId = mContext.GetImage(menu.image)
			if (imgId != null) {
				view.findViewById<SimpleDraweeView>(R.id.img_menu)
						.setActualImageResource(imgId)
			}

			// url needs at least one character, because substring(0, 1) throws on an empty string.
			val mCode = menu.url.substring(0, 1)
			// Section headers are rows whose url starts with "s" and that have an image. Their
			// side icon shows the fold state MenuActivity keeps for that url: the folder icon when
			// folded, the minus icon when open. Every other row gets the arrow icon.
			if (mCode == "s" && menu.image != "") {
				if ((mContext as MenuActivity).getSectionFold(menu.url)) {
					view.findViewById<ImageView>(R.id.img_menu_side).setImageResource(R.drawable.ic_folder)
				} else {
					view.findViewById<ImageView>(R.id.img_menu_side).setImageResource(R.drawable.ic_minus)
				}
			} else {
				view.findViewById<ImageView>(R.id.img_menu_side).setImageResource(R.drawable.ic_arrow)
			}

			// Rows without an image shrink the image slot to zero width and use menu.back as
			// background. Rows with an image get a 40dp slot on white.
			if (menu.image == "") {
				view.findViewById<SimpleDraweeView>(R.id.img_menu).visibility = View.INVISIBLE
				var lp = view.findViewById<SimpleDraweeView>(R.id.img_menu).layoutParams
				lp.width = 0
				view.findViewById<SimpleDraweeView>(R.id.img_menu).layoutParams = lp
				view.findViewById<LinearLayout>(R.id.menu_content).setBackgroundColor(menu.back)
			} else {
				view.findViewById<SimpleDraweeView>(R.id.img_menu).visibility = View.VISIBLE
				var lp = view.findViewById<SimpleDraweeView>(R.id.img_menu).layoutParams
				// Converts 40dp to pixels, e.g. a density of 2.0 gives 80 px.
				lp.width = (40 * mContext.resources.displayMetrics.density).toInt()
				view.findViewById<SimpleDraweeView>(R.id.img_menu).layoutParams = lp
				view.findViewById<LinearLayout>(R.id.menu_content).setBackgroundColor(Color.WHITE)
			}
			// menu.text is a string resource id, resolved here; dealBundle logs the raw id
			// instead.
			view.findViewById<TextView>(R.id.txt_title).text = mContext.getString(menu.text)
		}

		override fun onClick(v: View) {
			// Uses the same first-character code as bindMenu; for a null menu it is null and the
			// non-"l" path runs.
			val mCode = menu?.url?.substring(0, 1)
			if (mCode == "l") {
				val mContext = itemView.context
				val bundle = "lifeguide_menu".CreateBundle("post", "lifeguide_${menu?.url}")
				if (mCode == "l") {
					bundle.putString("guide_name", "生活")
				} else {
					bundle.putString("guide_name", "消费")
				}
				// dealBundle runs before report so the select_menu_item label is part of the
				// logged event.
				dealBundle(bundle)
				tracker?.report("guides_select_menu", bundle)
				val intent = Intent(mContext, GuideDetailActivity::class.java)
				intent.putExtra(MENU_KEY, menu)
				mContext.startActivity(intent)
			} else {
				if (menu?.image != "") {
					val mContext = itemView.context
					// sectionClick toggles the section in MenuActivity, and its result picks a
					// fold or unfold event. The side icon ends as the folder icon for fold and the
					// minus icon for unfold.
					if ((mContext as MenuActivity).sectionClick(menu?.url!!)) {
						v.findViewById<ImageView>(R.id.img_menu_side).setImageResource(R.drawable.ic_folder)
						val bundle = "lifestyle_menu".CreateBundle("fold", "lifestyle_${menu?.url}")
						if (mCode == "l") {
							bundle.putString("guide_name", "生活")
						} else {
							bundle.putString("guide_name", "消费")
						}
						dealBundle(bundle)
						tracker?.report("guides_select_menu", bundle)
					} else {
						v.findViewById<ImageView>(R.id.img_menu_side).setImageResource(R.drawable.ic_folder)
						val bundle = "lifestyle_menu".CreateBundle("unfold", "lifestyle_${menu?.url}")
						if (mCode == "l") {
							bundle.putString("guide_name", "生活")
						} else {
							bundle.putString("guide_name", "消费")
						}
						dealBundle(bundle)
						tracker?.report("guides_select_menu", bundle)
						v.findViewById<ImageView>(R.id.img_menu_side).setImageResource(R.drawable.ic_minus)
					}
				} else if (menu?.image == "") {
					// Rows without an image whose url is in the style guide list open
					// GuideDetailActivity with a post event. All others open StyleDetailActivity
					// with a list event.
					if (getStyleDetail()) {
						val mContext = itemView.context
						val bundle = "lifestyle_menu".CreateBundle("post", "lifestyle_${menu?.url}")
						if (mCode == "l") {
							bundle.putString("guide_name", "生活")
						} else {
							bundle.putString("guide_name", "消费")
						}
						dealBundle(bundle)
						tracker?.report("guides_select_menu", bundle)
						val intent = Intent(mContext, GuideDetailActivity::class.java)
						intent.putExtra(MENU_KEY, menu)
						mContext.startActivity(intent)
					} else {
						val mContext = itemView.context
						val bundle = "lifestyle_menu".CreateBundle("list", "lifestyle_${menu?.url}")
						if (mCode == "l") {
							bundle.putString("guide_name", "生活")
						} else {
							bundle.putString("guide_name", "消费")
						}
						dealBundle(bundle)
						tracker?.report("guides_select_menu", bundle)
						val intent = Intent(mContext, StyleDetailActivity::class.java)
						intent.putExtra(MENU_KEY, menu)
						mContext.startActivity(intent)
					}
				}
			}
		}

		/**
		 * Adds select_menu_item, prefixed with the label that matches the url's first character.
		 */
		private fun dealBundle(bundle: Bundle) {
			val mCode = menu?.url?.substring(0, 1)
			if(mCode=="l"){
				bundle.putString("select_menu_item", "生活_${menu?.text}")
			}else{
				bundle.putString("select_menu_item", "消费_${menu?.text}")
			}
		}

		// Whether the current menu's url is one of the style guides
		private fun getStyleDetail(): Boolean {
			// Parses RS_Style_Guides on each call and returns true at the first entry whose url
			// equals the bound menu's url. No match, or an empty array, yields false.
			val jsonArray = JSONArray(RSConstants.RS_Style_Guides)
			for (i in 0 until jsonArray.length()) {
				val jsonObject = jsonArray.getJSONObject(i)
				if (GuideMenu(jsonObject).url == menu?.url) {
					return true
				}
			}
			return false
		}
	}
}
