/*
 * Parses one guide menu entry from JSON into ids, a lowercased url, an image name and colours.
 * Top-level entries take their background and link colours straight from the JSON. Sub items
 * instead parse every entry of RSConstants.RS_Style_Guides as a top-level menu and copy the
 * colours of the first one whose url shares their first two characters. Parsing a sub item
 * therefore depends on those style guide entries being valid top-level menus.
 */
package com.torrolix.weidou.pojo

import android.graphics.Color

import com.torrolix.weidou.util.RSConstants

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GuideMenu(menuJSON: JSONObject, subItem: Boolean = false) : Serializable {

    companion object {
        private val MENU_ID = "id"
        private val MENU_BASE = "base"
        private val MENU_TEXT = "text"
        private val AD_POSITIONS_TEXT = "adPositions"
        private val MENU_BACK_COLOR = "back_color"
        private val MENU_LINK_COLOR = "link_color"
    }

    var back: Int = 1
        private set
    var id = 0
        private set
    var text = 0
        private set
    private lateinit var menuBase: String
    var googleAdPositions: ArrayList<Int>? = null
        private set
    lateinit var url: String
        private set
    lateinit var image: String
        private set
    lateinit var link: String
        private set


    init {
        try {
            id = menuJSON.getInt(MENU_ID)
            text = menuJSON.getInt(MENU_TEXT)
            menuBase = menuJSON.getString(MENU_BASE)
            // When adPositions is absent, googleAdPositions stays null rather than empty.
            if (menuJSON.has(AD_POSITIONS_TEXT)) {
                val adPositionArray = menuJSON.getJSONArray(AD_POSITIONS_TEXT)
                googleAdPositions = ArrayList()
                for (j in 0 until adPositionArray.length()) {
                    googleAdPositions!!.add(adPositionArray.getInt(j))
                }
            }
            // Both helpers index the first one or two characters of url, so a base that is too
            // short throws StringIndexOutOfBoundsException, which this catch does not handle.
            url = menuBase.lowercase()
            if (!subItem) {
                image = convertURLToImage(url)
                // The JSON holds the colour without a hash, so "FF0000" becomes "#FF0000" before
                // parsing.
                back = Color.parseColor("#" + menuJSON.getString(MENU_BACK_COLOR))
                link = menuJSON.getString(MENU_LINK_COLOR)
            } else {
                // Sub items take their colours from the matching top-level style guide
                image = ""
                setColor(url)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * For example, "lmenu" gives "life_menu" and "sfoo" gives "style_foo". Any first character
     * other than "l" yields the style_ prefix.
     */
    private fun convertURLToImage(url: String): String {
        val firstNode = url.substring(0, 1)
        return if (firstNode == "l"){
            "life_" + url.substring(1)
        }else{
            "style_" + url.substring(1)
        }
    }

    @Throws(JSONException::class)
    private fun setColor(url: String){
        // For example, url "l2x" takes the colours of the first style guide whose url starts with
        // "l2". With no match, back keeps 1 and link stays unset.
        val firstNode = url.substring(0, 2)
        val menuArray = JSONArray(RSConstants.RS_Style_Guides)
        for (i in 0 until menuArray.length()) {
            val menuJSON = menuArray.getJSONObject(i)
            // This entry is built as a top-level menu, so it reads colours from JSON and does not
            // recurse into setColor.
            val menu = GuideMenu(menuJSON)
            val menuNode = menu.url.substring(0, 2)
            if (menuNode == firstNode){
                back = menu.back
                link = menu.link
                break
            }
        }
    }
}
