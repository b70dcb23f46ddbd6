/*
 * Builds a serializable guide record from a JSON object by reading an integer id, a string base
 * and an integer text under fixed keys.
 */
package com.torrolix.weidou.pojo

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class Guide(guideJSON: JSONObject): Serializable {
    companion object {
        private val GUIDE_ID = "id"
        private val GUIDE_BASE = "base"
        private val GUIDE_TEXT = "text"
    }

    private var guideImage : String? = null
    var id = 0
        private set
    lateinit var base: String
        private set
    var text = 0
        private set

    init {
        // Reads stop at the first missing or mistyped key and the exception is only printed, so
        // base may stay unset and reading it then throws.
        try {
            id = guideJSON.getInt(GUIDE_ID)
            base = guideJSON.getString(GUIDE_BASE)
            text = guideJSON.getInt(GUIDE_TEXT)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
