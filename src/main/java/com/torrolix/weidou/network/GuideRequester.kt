/*
 * Fetches one guide entry for a category and page over HTTP and hands the result to the Activity
 * that created the requester. The constructor casts that Activity to PostRequesterResponse, so an
 * Activity that does not implement it makes construction throw ClassCastException. getPost sets
 * isLoadingData, builds the URL, and enqueues the call on OkHttp. The callback runs on an OkHttp
 * worker thread, so every listener method is called off the UI thread. An ok reply may update the
 * shared style_version and delivers its content string; failures, non-ok status and parse errors
 * report onFail.
 */
package com.torrolix.weidou.network

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.pojo.Ads
import com.torrolix.weidou.pojo.Guide
import com.torrolix.weidou.util.LanguageUtil

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject

class GuideRequester(listeningActivity: Activity) {

    private val responseListener: PostRequesterResponse = listeningActivity as PostRequesterResponse
    private val context: Context = listeningActivity.applicationContext
    private val client: OkHttpClient
    /**
     * Set true as each request starts; the callback clears it on IO failure, non-ok status, parse
     * errors or received content.
     */
    var isLoadingData: Boolean = false
    var isLastPost: Boolean = false
        private set

    interface PostRequesterResponse {
        fun receivedNewPost(page: Int, newPost: Guide)
        fun receivedContent(content: String)
        fun receivedAds(page: Int, adsList: ArrayList<Ads>)
        fun receivedDirect(directList: ArrayList<String>)
        fun onFail(page: Int)
        fun onFinish(page: Int)
    }

    init {
        val settings = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // Level NONE makes the interceptor log nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        client = settings.addInterceptor(logging).build()

    }

    companion object {
        private const val STATUS_KEY = "status"
        private const val CONTENT_KEY = "content"
        private const val COUNT_KEY = "count"

        private const val ADS_LIST = "ads"
        private const val CATALOG_LIST = "catalog"
        private const val STYLE_VERSION_LIST = "style_version"
        /**
         * Shared by every instance; only a reply with a non-empty style_version overwrites it, so
         * otherwise the last value stays.
         */
        var style_version: String? = null
        private const val POST_LIST = "posts"

        private const val URL_SCHEME = "https"
        private const val URL_PATH_1 = "rs1"
        private const val URL_PATH_POST_2 = "post"
        private const val URL_PATH_STYLE_2 = "lifestyle"
        private const val URL_PATH_3 = "get_posts"

        private const val URL_QUERY_PARAM_OS_KEY = "os"
        private const val URL_QUERY_PARAM_CATE_KEY = "cate"
        private const val URL_QUERY_PARAM_PAGE_KEY = "page"
        private const val URL_QUERY_PARAM_COUNT_KEY = "count"
    }


    /*
        request the guide content of the given category and page
     */
    fun getPost(cate: String, page: String, tracker: FirebaseAnalytics?) {
        isLoadingData = true
        // A cate starting with "l" uses the post path and any other uses lifestyle, e.g. "l1"
        // gives rs1/post/get_posts; an empty cate makes substring throw
        // StringIndexOutOfBoundsException.
        val cat_mode = when (cate.substring(0, 1)) {
            "l" -> URL_PATH_POST_2
            else -> URL_PATH_STYLE_2
        }
        // Asks for a single item (count=1) of the given page with v=2 and os=Android, the query
        // values appended in this order.
        val requestURL = Uri.Builder()
            .scheme(URL_SCHEME)
            .authority("apps.guides.example")
            .appendPath(URL_PATH_1)
            .appendPath(cat_mode).appendPath(URL_PATH_3)
            .appendQueryParameter(URL_QUERY_PARAM_CATE_KEY, cate)
            .appendQueryParameter(URL_QUERY_PARAM_PAGE_KEY, page)
            .appendQueryParameter(URL_QUERY_PARAM_COUNT_KEY, "1")
            .appendQueryParameter("v", "2")
            .appendQueryParameter(URL_QUERY_PARAM_OS_KEY, "Android").build().toString()
        println(requestURL)
        Log.i("Guide:===========>", requestURL)
        val request = Request.Builder().url(requestURL)
            .addHeader("Accept-Language", LanguageUtil.getLanguageType()).build()

        // enqueue is asynchronous, so getPost returns before any listener method runs.
        client.newCall(request)
            .enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    isLoadingData = false
                    // page must be numeric; toInt here and in onResponse throws
                    // NumberFormatException otherwise.
                    responseListener.onFail(page.toInt())
                    e.printStackTrace()

                }


                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Any HTTP status code reaches this point; a body that is not JSON throws
                        // JSONException, which is handled by the catch below.
                        val jsonData = response.body!!.string()
                        val json = JSONObject(jsonData)
                        // A missing status key throws JSONException and is handled as a parse
                        // error. Any value other than "ok" calls onFail and returns, which skips
                        // onFinish.
                        if (json.getString(STATUS_KEY) != "ok") {
                            isLoadingData = false
                            responseListener.onFail(page.toInt())
                            return
                        }
                        if (json.has(STYLE_VERSION_LIST)) {
                            val version = json.getString(STYLE_VERSION_LIST)
                            if (!version.isNullOrEmpty()) {
                                style_version = version
                            }
                        }
                        if (json.has(CONTENT_KEY)) {
                            val content = json.getString(CONTENT_KEY)
                            isLoadingData = false
                            responseListener.receivedContent(content)

                        } else {
                            // An ok reply without a content key reports onFail with page 0, not
                            // the requested page.
                            responseListener.onFail(0)
                        }

                    } catch (e: JSONException) {
                        isLoadingData = false
                        responseListener.onFail(page.toInt())
                        e.printStackTrace()
                    }
                    // Reached after content, after a missing content key or after a caught
                    // JSONException, but not after a non-ok status or an IOException.
                    responseListener.onFinish(page.toInt())
                }
            })
    }

}
