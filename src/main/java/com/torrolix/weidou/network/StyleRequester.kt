/*
 * Fetches a page of lifestyle posts and any ads for a category, reports each listed item to
 * analytics, and hands the lists to the Activity that created the requester. The constructor casts
 * that Activity to PostRequesterResponse, so the Activity must implement it. getPost sets
 * isLoadingData and enqueues the call on OkHttp, and the callback delivers ads before posts on an
 * OkHttp worker thread. isLoadingData and isLastPost are the paging state that callers read.
 * Failures are only printed and cause no listener callback.
 */
package com.torrolix.weidou.network

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.pojo.Lifestyle
import com.torrolix.weidou.util.Extensions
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

class StyleRequester(listeningActivity: Activity) {

    private val responseListener: PostRequesterResponse = listeningActivity as PostRequesterResponse
    private val context: Context = listeningActivity.applicationContext
    private val client: OkHttpClient
    /**
     * True from getPost until the callback ends; IO failure, non-ok status, parse errors, and both
     * the empty and non-empty posts branches clear it.
     */
    var isLoadingData: Boolean = false
    /**
     * Set true when the reply's count is below 5 or its posts array is empty; nothing here sets it
     * back to false.
     */
    var isLastPost: Boolean = false
        private set

    /**
     * For a single reply, receivedAds is called before receivedNewPosts, and each is called only
     * with a non-empty list.
     */
    interface PostRequesterResponse {
        fun receivedNewPosts(newPosts: ArrayList<Lifestyle>)
        fun receivedAds(ads: ArrayList<Lifestyle>)
    }

    init {
        val settings = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        client = settings.addInterceptor(logging).build()

    }

    companion object {
        private const val STATUS_KEY = "status"
        private const val COUNT_KEY = "count"

        private const val ADS_LIST = "ads"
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
        request the lifestyle posts and ads of the given category and page
     */
    fun getPost(cate: String, page: String, tracker: FirebaseAnalytics?, menu: GuideMenu?) {

        // Maps the first two characters of cate to a path segment, e.g. "sf3" → food, "st1" →
        // travel; any other prefix gives shopping. A cate shorter than two characters makes
        // substring throw.
        val cat_mode = when (cate.substring(0, 2)) {
            "sf" -> "food"
            "se" -> "entertainment"
            "st" -> "travel"
            else -> "shopping"
        }
        isLoadingData = true
        // Asks for 5 items per page with v=3; the path is rs1/<cat_mode>/get_posts, e.g.
        // rs1/food/get_posts for "sf3".
        val requestURL = Uri.Builder()
            .scheme(URL_SCHEME)
            .authority("apps.guides.example")
            .appendPath(URL_PATH_1)
            .appendPath(cat_mode)
            .appendPath(URL_PATH_3)
            .appendQueryParameter(URL_QUERY_PARAM_CATE_KEY, cate)
            .appendQueryParameter(URL_QUERY_PARAM_PAGE_KEY, page)
            .appendQueryParameter(URL_QUERY_PARAM_COUNT_KEY, "5")
            .appendQueryParameter("v", "3")
            .appendQueryParameter(URL_QUERY_PARAM_OS_KEY, "Android").build().toString()
        println(requestURL)
        Log.i("Style:===========>", requestURL)
        val request = Request.Builder().url(requestURL)
            .addHeader("Accept-Language", LanguageUtil.getLanguageType()).build()

        client.newCall(request)
            .enqueue(object : Callback {

                // The listener is not told; callers only see isLoadingData turn false.
                override fun onFailure(call: Call, e: IOException) {
                    isLoadingData = false
                    e.printStackTrace()

                }


                override fun onResponse(call: Call, response: Response) {


                    try {
                        val jsonData = response.body!!.string()
                        val json = JSONObject(jsonData)
                        // A non-ok status returns without calling the listener and leaves
                        // isLastPost unchanged.
                        if (json.getString(STATUS_KEY) != "ok") {
                            isLoadingData = false
                            return
                        }
                        // count is required: if it is missing, getInt throws JSONException and the
                        // whole reply, ads included, is dropped.
                        val total = json.getInt(COUNT_KEY)
                        if (json.has(ADS_LIST)) {
                            val ads_array = json.getJSONArray(ADS_LIST)
                            if (ads_array.length() > 0) {
                                val ads = arrayListOf<Lifestyle>()
                                for (i in 0 until ads_array.length()) {

                                    // Every element must be an object; otherwise JSONException
                                    // stops processing before the ads or posts are delivered.
                                    val adsItem: JSONObject = ads_array.getJSONObject(i)
                                    val ads_item = Lifestyle(adsItem)
                                    ads.add(ads_item)
                                    // 广告 上墙报告
                                    val bundle =
                                        Extensions.CreateBundle(
                                            "lifestyle_list",
                                            "Ads_TopListed",
                                            ads_item.title
                                        )
                                    // A menu url starting with "l" labels the ad "生活"; any other
                                    // url, or a null menu or url, gives "消费". An empty url makes
                                    // substring throw.
                                    val lifestyleURL = menu?.url?.substring(0, 1)
                                    if (lifestyleURL == "l") {
                                        bundle.putString("guide_name", "生活")
                                    } else {
                                        bundle.putString("guide_name", "消费")
                                    }
                                    bundle.putString("ads_type", "TopList")

                                    // A null tracker skips reporting, but the ad is still
                                    // collected.
                                    tracker?.report("guides_ads_impression", bundle)

                                }
                                // The ads are already delivered if reading the posts below then
                                // throws.
                                responseListener.receivedAds(ads)

                            }
                        }

                        // posts is required; if it is missing, JSONException is thrown after the
                        // ads have been delivered.
                        val posts = json.getJSONArray(POST_LIST)
                        if (posts.length() > 0) {
                            val cataPosts = arrayListOf<Lifestyle>()
                            for (i in 0 until posts.length()) {
                                val post: JSONObject = posts.getJSONObject(i)
                                val lifestyle = Lifestyle(post)
                                cataPosts.add(lifestyle)
                                // The label uses the page string and a zero-based index, e.g. page
                                // "2", third post → "page2-2".
                                val bundle =
                                    Extensions.CreateBundle(
                                        "lifestyle_list",
                                        "page$page-$i",
                                        lifestyle.title
                                    )
                                tracker?.report("post_view", bundle)
                            }

                            // Compares the reply's count, not the number of posts read, with the
                            // requested 5: count 3 sets isLastPost, while count 5 or more leaves
                            // it as it was.
                            if (total < 5) {
                                isLastPost = true
                            }
                            // Cleared before receivedNewPosts, so the listener already sees
                            // isLoadingData as false.
                            isLoadingData = false
                            responseListener.receivedNewPosts(cataPosts)
                        } else {
                            // An empty posts array marks the last page and does not call
                            // receivedNewPosts.
                            isLastPost = true
                            isLoadingData = false
                        }
                    } catch (e: JSONException) {
                        // Covers a missing key, wrong JSON types and bodies that are not JSON; the
                        // listener gets no callback.
                        isLoadingData = false
                        e.printStackTrace()
                    }
                }

            })

    }

}
