/*
 * Builds a serializable lifestyle entry from JSON. Id, type, title and content are required. The
 * other strings default to empty, the flags to false and price to zero when their keys are absent.
 * All parsing happens once in init, and any JSONException is printed rather than thrown.
 */
package com.torrolix.weidou.pojo

import java.io.Serializable
import java.math.BigDecimal

import org.json.JSONException
import org.json.JSONObject

class Lifestyle(styleJSON: JSONObject): Serializable {

    companion object {
        private val POST_ID = "id"
        private val POST_TYPE = "type"
        private val POST_TITLE = "title"
        private val POST_CONTENT = "content"
        private val POST_WEBSITE = "website"
        private val POST_DATE_RANGE = "dateRange"
        private val POST_RS_LINK = "rs_link"
        private val POST_RESERVE = "reserve"
        private val POST_IMAGE = "image"
        private val POST_CHINA_DELIVERY = "china_delivery"
        private val POST_RETAILS = "retails"
        private val POST_PRICE = "price"
        private val POST_RETAIL_CITY = "retail_city"
        private val POST_RETAIL_ADDRESS = "retail_address"
    }


    var id = 0
        private set
    lateinit var type: String
        private set
    lateinit var title: String
        private set
    lateinit var content: String
        private set
    lateinit var website: String
        private set
    lateinit var dateRange: String
        private set
    lateinit var rs_link: String
        private set
    lateinit var reserve: String
        private set
    lateinit var image: String
        private set
    lateinit var retail_city: String
        private set
    lateinit var retail_address: String
        private set
    var china_delivery = false
        private set
    var retails = false
        private set
    var price = 0f
        private set


    init {
        try {
            id = styleJSON.getInt(POST_ID)
            type = styleJSON.getString(POST_TYPE)
            // This turns a literal backslash followed by n in the stored title into a real line
            // break.
            title = styleJSON.getString(POST_TITLE).replace("\\n", "\n")
            content = styleJSON.getString(POST_CONTENT)
            // The empty-string defaults keep these lateinit fields readable whenever the required
            // fields above parse. A failure earlier leaves them unset.
            website = if (styleJSON.has(POST_WEBSITE)) styleJSON.getString(POST_WEBSITE) else ""
            dateRange = if (styleJSON.has(POST_DATE_RANGE)) styleJSON.getString(POST_DATE_RANGE) else ""
            rs_link = if (styleJSON.has(POST_RS_LINK)) styleJSON.getString(POST_RS_LINK) else ""
            reserve = if (styleJSON.has(POST_RESERVE)) styleJSON.getString(POST_RESERVE) else ""
            image = if (styleJSON.has(POST_IMAGE)) styleJSON.getString(POST_IMAGE) else ""
            retail_city = if (styleJSON.has(POST_RETAIL_CITY)) styleJSON.getString(POST_RETAIL_CITY) else ""
            retail_address = if (styleJSON.has(POST_RETAIL_ADDRESS)) styleJSON.getString(POST_RETAIL_ADDRESS) else ""
            // Booleans are only read when present, so absent flags keep false, while a present but
            // non-boolean value throws into the catch.
            if (styleJSON.has(POST_CHINA_DELIVERY)) {
                china_delivery = styleJSON.getBoolean(POST_CHINA_DELIVERY)
            }
            if (styleJSON.has(POST_RETAILS)) {
                retails = styleJSON.getBoolean(POST_RETAILS)
            }
            if (styleJSON.has(POST_PRICE)) {
                // BigDecimal.valueOf goes through the double's decimal string before narrowing to
                // float, so 12.5 becomes 12.5f.
                price = BigDecimal.valueOf(styleJSON.getDouble(POST_PRICE)).toFloat()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
