/*
 * Shows a paged list of lifestyle posts for the GuideMenu passed in the intent, choosing one of
 * five list adapters from the menu url. onCreate reads the menu, builds the RecyclerView and its
 * adapter, then creates the StyleRequester. onStart asks for the first page when the list is
 * empty, and the scroll listener asks for later pages once the last row is visible. The requester
 * calls back receivedNewPosts and receivedAds, which append to the lists shared with the adapter
 * and notify the adapter that onCreate chose.
 */
package com.torrolix.weidou.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.R
import com.torrolix.weidou.adapter.EntertainmentRecyclerAdapter
import com.torrolix.weidou.adapter.FoodRecyclerAdapter
import com.torrolix.weidou.adapter.IndependentRecyclerAdapter
import com.torrolix.weidou.adapter.StyleRecyclerAdapter
import com.torrolix.weidou.adapter.TravelRecyclerAdapter
import com.torrolix.weidou.network.StyleRequester
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.pojo.Lifestyle

import java.io.IOException

class StyleDetailActivity : BaseActivity(), StyleRequester.PostRequesterResponse {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: StyleRecyclerAdapter
    private lateinit var foodAdapter: FoodRecyclerAdapter
    private lateinit var entertainmentAdapter: EntertainmentRecyclerAdapter
    private lateinit var travelAdapter: TravelRecyclerAdapter
    private lateinit var independentAdapter: IndependentRecyclerAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Passed into the adapters at construction, so rows are added by appending here and then
     * notifying the adapter.
     */
    private val postsList = ArrayList<Lifestyle>()
    /**
     * Only the food adapter and the default adapter receive this list.
     */
    private val adsList = ArrayList<Lifestyle>()
    private lateinit var backButton: ImageButton
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private lateinit var styleRequester: StyleRequester
    private lateinit var cate: String
    /**
     * Next page number to request; starts at 1 and rises by one after each getPost call that does
     * not throw.
     */
    private var page: Int = 1
    private var selectedMenu: GuideMenu? = null


    /**
     * Index of the bottom visible row, compared with the item count to detect the end of the list.
     */
    private val lastVisibleItemPosition: Int
        get() = linearLayoutManager.findLastVisibleItemPosition()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_style_detail)

        val activityName = localClassName

        Log.e("activityName", activityName)

        backButton = findViewById<View>(R.id.actionbar_back) as ImageButton
        backButton.setOnClickListener { onBackPressed() }

        // The menu's url serves both as the category string for requests and as the key for
        // choosing an adapter.
        selectedMenu = intent.getSerializableExtra(MENU_KEY) as GuideMenu
        if (selectedMenu == null) return
        cate = selectedMenu?.url.toString()
        page = 1

        val title = findViewById<View>(R.id.txt_title) as TextView
        title.text = getString(selectedMenu!!.text)
        // [START shared_mFirebaseAnalytics]
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // [END shared_mFirebaseAnalytics]
        mFirebaseAnalytics?.setCurrentScreen(this, "lifestyle_list", null)

        recyclerView = findViewById(R.id.list_posts)

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        // The menu url's two-letter prefix selects the list adapter
        if (selectedMenu?.url?.substring(0, 2) == "sf") {
            foodAdapter = FoodRecyclerAdapter(this, postsList, adsList, selectedMenu!!, mFirebaseAnalytics)
            recyclerView.adapter = foodAdapter
        } else if (selectedMenu?.url == "steurope" || selectedMenu?.url == "stuk") {
            independentAdapter  = IndependentRecyclerAdapter(this, postsList, selectedMenu!!, mFirebaseAnalytics)
            recyclerView.adapter = independentAdapter
        } else if (selectedMenu?.url?.substring(0, 2) == "st") {
            travelAdapter = TravelRecyclerAdapter(this, postsList, selectedMenu!!, mFirebaseAnalytics)
            recyclerView.adapter = travelAdapter
        } else if (selectedMenu?.url?.substring(0, 2) == "se") {
            entertainmentAdapter = EntertainmentRecyclerAdapter(this, postsList, selectedMenu!!, mFirebaseAnalytics)
            recyclerView.adapter = entertainmentAdapter
        } else {
            adapter = StyleRecyclerAdapter(this, postsList, adsList, selectedMenu!!, mFirebaseAnalytics)
            recyclerView.adapter = adapter
        }

        setRecyclerViewScrollListener()
        // Created last, after the scroll listener is attached; the listener only reads it once
        // scrolling happens.
        styleRequester = StyleRequester(this)
    }

    private fun setRecyclerViewScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                // These flags prevent a second request while one is in flight and stop requests
                // once the last page has arrived.
                if (!styleRequester.isLastPost && !styleRequester.isLoadingData) {
                    // For example, with 20 items the request fires when row 19 is the last visible
                    // one.
                    if (totalItemCount == lastVisibleItemPosition + 1) {
                        requestPost()
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Only loads when nothing is shown yet, so a restart after the screen was hidden does not
        // append the first page again.
        if (postsList.size == 0)
            requestPost()
    }

    private fun requestPost() {
        try {
            styleRequester.getPost(cate, page.toString(), mFirebaseAnalytics, selectedMenu)
            // Incremented only after getPost returns; on IOException the page is unchanged and the
            // same page is requested again next time.
            page++
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun receivedNewPosts(newPosts: ArrayList<Lifestyle>) {
        // The list change and the adapter notification both run on the UI thread.
        runOnUiThread {
            postsList.addAll(newPosts)
            // The offset counts all ads plus the posts held before this batch. For example, 2 ads,
            // 10 old posts and 5 new posts give 2 + 15 − 5 = 12, so rows 12 to 16 are inserted.
            val adapterNotifyItemInsertedPos = adsList.size + postsList.size - newPosts.size
            // This branch repeats the one in onCreate, because each adapter field is lateinit and
            // is set only in its own branch.
            if (selectedMenu?.url?.substring(0, 2) == "sf") {
                foodAdapter.notifyItemRangeInserted(adapterNotifyItemInsertedPos, newPosts.size)
            } else if (selectedMenu?.url == "steurope" || selectedMenu?.url == "stuk") {
                    independentAdapter.notifyItemRangeInserted(adapterNotifyItemInsertedPos, newPosts.size)
            } else if (selectedMenu?.url?.substring(0, 2) == "st") {
                travelAdapter.notifyItemRangeInserted(adapterNotifyItemInsertedPos, newPosts.size)
            } else if (selectedMenu?.url?.substring(0, 2) == "se") {
                entertainmentAdapter.notifyItemRangeInserted(adapterNotifyItemInsertedPos, newPosts.size)
            } else {
                adapter.notifyItemRangeInserted(adapterNotifyItemInsertedPos, newPosts.size)
            }
        }
    }

    override fun receivedAds(ads: ArrayList<Lifestyle>) {
        runOnUiThread {
            adsList.addAll(ads)
            if (selectedMenu?.url?.substring(0, 2) == "sf") {
                // New ads take the positions that follow the existing ads. For example, 3 old ads
                // and 2 new ones insert at 3 with a count of 2.
                foodAdapter.notifyItemRangeInserted(adsList.size - ads.size, ads.size)
                print("get ads")
            } else {
                adapter.notifyItemRangeInserted(adsList.size - ads.size, ads.size)
            }
        }
    }

    /**
     * Left empty; all view setup happens in onCreate.
     */
    override fun initView() {

    }

    companion object {

        /**
         * Intent extra key under which the launching screen supplies the GuideMenu.
         */
        private val MENU_KEY = "MENU"
    }
}
