/*
 * Builds a serializable post record from JSON, with a required id, type, title and content, plus a
 * page number.
 */
package com.torrolix.weidou.pojo

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class GuidePost(postJSON: JSONObject): Serializable {

    companion object {
        private val POST_ID = "id"
        private val POST_TYPE = "type"
        private val POST_TITLE = "title"
        private val POST_CONTENT = "content"
    }

    var id = 0
        private set
    lateinit var type: String
        private set
    lateinit var title: String
        private set
    lateinit var content: String
        private set
    /**
     * page is not read from JSON, starts at 1, and callers may change it.
     */
    var page = 1

    init {

        // A missing key stops parsing there and is only printed, leaving later fields unset.
        try {
            id = postJSON.getInt(POST_ID)
            type = postJSON.getString(POST_TYPE)
            title = postJSON.getString(POST_TITLE)
            content = postJSON.getString(POST_CONTENT)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
