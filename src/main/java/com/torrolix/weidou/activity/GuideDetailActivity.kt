/*
 * Shows one guide page. It reads a GuideMenu from the launching Intent, asks GuideRequester for
 * that menu's content, and renders the returned HTML fragment in a CustomWebView. The activity is
 * also the requester's callback: receivedContent moves to the UI thread and builds a full HTML
 * page whose link, heading, button and table colors all come from the menu's link value. A
 * ProgressDialog shown in onCreate is closed in four cases: the page reaches 100 percent progress,
 * onFail runs, onFinish reports a page equal to requestPage, or getPost throws IOException. The
 * nested WebAppInterface lets page scripts, through the name androidObject, report link, ad and
 * menu events to Firebase Analytics.
 */
package com.torrolix.weidou.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.torrolix.weidou.customwidget.CustomWebView
import com.torrolix.weidou.network.GuideRequester
import com.torrolix.weidou.network.report
import com.torrolix.weidou.pojo.Ads
import com.torrolix.weidou.pojo.Guide
import com.torrolix.weidou.pojo.GuideMenu
import com.torrolix.weidou.pojo.GuidePost
import com.torrolix.weidou.pojo.TopAds
import com.torrolix.weidou.util.RouteUtils

import java.io.IOException

/**
 * Implements PostRequesterResponse so GuideRequester can pass ads, direct links, content, failures
 * and completion back to this instance.
 */
class GuideDetailActivity : BaseActivity(), GuideRequester.PostRequesterResponse {
    /**
     * Created in onCreate only after cate is set, and every requestPost call depends on it, so no
     * request may run before onCreate reaches that point.
     */
    private lateinit var postRequester: GuideRequester

    private var postsList = ArrayList<GuidePost>()
    private var topAdsList = ArrayList<TopAds>()
    /**
     * Replaced as a whole on each receivedAds call, so ads from earlier pages are not kept.
     */
    private var receivedAdsList = ArrayList<Ads>()
    private var scrollAdsList = ArrayList<Ads>()

    /**
     * Kept as one list instance; receivedDirect clears it and refills it rather than swapping the
     * reference.
     */
    private var directList = ArrayList<String>()

    // 当前请求页
    private var requestPage = 1
    private lateinit var linearLayoutManager: LinearLayoutManager

    //缓存Fragment
    private val fragmentMap = HashMap<Int, Fragment>()
    private val postMap = HashMap<Int, GuidePost>()

    //当前显示大图的帖子位置
    private var currentShowPage = -1
    /**
     * Holds the selected menu's url as a string and is sent to getPost as the category for every
     * page request.
     */
    private lateinit var cate: String
    
    private lateinit var backButton: ImageButton
    
    /**
     * Nullable so the callbacks that close it can check for null before dismissing.
     */
    private var dialog:ProgressDialog? = null


    /**
     * 列表中第一个完全可见项
     *
     * @return 位置
     */
    private val firstItemPosition: Int
        get() = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

    /**
     * 列表中最后一个完全可见项
     *
     * @return 位置
     */
    private  val lastItemPosition: Int
        get() = linearLayoutManager.findLastCompletelyVisibleItemPosition()

    /**
     * 列表中第一个可见项
     *
     * @return 位置
     */
    private val firstVisibleItemPosition: Int
        get() = linearLayoutManager.findFirstVisibleItemPosition()

    /**
     * 列表中最后一个可见项
     *
     * @return 位置
     */
    private  val lastVisibleItemPosition: Int
        get() = linearLayoutManager.findLastVisibleItemPosition()

    private lateinit var actionbar_share:ImageButton
    private lateinit var web_view_content: CustomWebView
    /**
     * Gives the page its link color and is passed to WebAppInterface to label analytics events.
     */
    private  var selectedMenu: GuideMenu? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_detail)
        Log.e("activityName", this.localClassName)
        dialog = ProgressDialog.show(this, getString(R.string.loading_tips),
            getString(R.string.text_loading_context));
        backButton = findViewById(R.id.actionbar_back) as ImageButton
        backButton.setOnClickListener { onBackPressed() }
        // A launching Intent must put a GuideMenu under the MENU key, since the cast here expects
        // one.
        this.selectedMenu = intent.getSerializableExtra(MENU_KEY) as GuideMenu

        this.selectedMenu?: return
        cate = this.selectedMenu!!.url.toString()

        requestPage = 1
        // The menu text is a string resource id, so it is resolved with getString; a null text
        // leaves the title null.
        findViewById<TextView>(R.id.txt_title).text = this.selectedMenu?.text?.let { getString(it) }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics?.setCurrentScreen(this, "post_detail", null)

        web_view_content = findViewById(R.id.web_view_content) as CustomWebView
        // The requester is built with this activity as its callback before the first request goes
        // out.
        postRequester = GuideRequester(this)
        // The first request is for page 0, while requestPage is 1, and onFinish closes the dialog
        // only when the page it reports equals requestPage.
        requestPost(0)
    }
    


    /**
     * Sets the requester's isLoadingData flag to false; if the flag is already false, nothing
     * changes.
     */
    fun setLoadingData() {
        if (postRequester.isLoadingData) {
            postRequester.isLoadingData = false
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The page number is sent as a string. Only IOException is caught here, and it closes the
     * loading dialog.
     */
    private fun requestPost(page: Int) {
        try {
            postRequester.getPost(cate, page.toString(),mFirebaseAnalytics)
        } catch (ioException: IOException) {
            dialog?.dismiss()
            ioException.printStackTrace()
        }
    }


    /**
     * Keeps only the latest list reference; the page argument is not used.
     */
    override fun receivedAds(page: Int, adsList: ArrayList<Ads>) {
        this.receivedAdsList = adsList
    }

    override fun receivedDirect(directList: ArrayList<String>) {
        this.directList.clear()
        this.directList.addAll(directList!!);

    }

    /**
     * The requester's callbacks may arrive off the main thread, and WebView must be used on the UI
     * thread, so the page build is posted with runOnUiThread.
     */
    override fun receivedContent(content : String) {
        runOnUiThread(Runnable {
            this.initWebView(content)
        })
    }

    private fun initWebView(content:String){
        val webSettings = web_view_content.getSettings()
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.useWideViewPort = true
        // This second cache-mode call replaces the LOAD_NO_CACHE set above, so LOAD_DEFAULT is the
        // mode that applies.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.javaScriptEnabled = true
        webSettings.setLoadWithOverviewMode(true)
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.domStorageEnabled = true
        web_view_content.webChromeClient =
            object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Progress 100 marks the end of the load, so the loading dialog is closed at
                    // that point.
                    if (newProgress == 100) {
                        dialog!!.dismiss()
                    }
                }

        }
        web_view_content.webViewClient = object: WebViewClient() {
            // Every navigation the page starts is handed to RouteUtils.openBrowser, and returning
            // true keeps the WebView on the current page.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                RouteUtils.openBrowser(this@GuideDetailActivity,url)
                return true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {

                val builder = AlertDialog.Builder(this@GuideDetailActivity)

                builder.setMessage(getString(R.string.ssl_error))
                builder.setPositiveButton(getString(R.string.continue_btn)) { dialog, which -> handler.cancel() }
                builder.setNegativeButton(getString(R.string.txt_cancel)) { dialog, which -> handler.cancel() }
                // Releasing the back key cancels the load and closes the alert; returning false
                // for any other key leaves it to the default handling.
                builder.setOnKeyListener { dialog, keyCode, msg ->
                    if (msg.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel()
                        dialog.dismiss()
                        true
                    } else {
                        false
                    }
                }
                val dialog = builder.create()
                dialog.show()
            }
        }
        // The !! requires analytics to be set, and onCreate sets it before the first request, so
        // content cannot arrive before it exists.
        web_view_content.addJavascriptInterface(WebAppInterface(this, selectedMenu,mFirebaseAnalytics!!), "androidObject")
        // Every rule below puts a # before this value, so it is used as a hex color without the
        // hash; for example, ff6600 turns into color:#ff6600.
        var link:String? = selectedMenu?.link
        var data = "<html><head>";
        data = data +"<link rel=\"stylesheet\" id=\"bootstrap-css\" href=\"https://apps.guides.example/wp-content/themes/hestia/assets/bootstrap/css/bootstrap.min.css?ver=1.0.2\" type=\"text/css\" media=\"all\">"
        // The stylesheet version comes from GuideRequester.style_version when that is set, and
        // otherwise from the fixed default in this line.
        data = data + "<link rel=\"stylesheet\" id=\"hestia_style-css\" href=\"https://apps.guides.example/wp-content/themes/hestia-child/style.css?ver=" + (GuideRequester.style_version ?: "3.0.1") +"\" type=\"text/css\" media=\"all\">"
        data = data + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
        data = data + "<style> "
        data = data + "body { font-family: 'HelveticaNeue'; line-height: 1.5;}"
        data = data + "a { color:#"+link+";text-decoration:none; }"
        data = data + "a:link { color: #"+link+";text-decoration:none; } "
        data = data + "a:visited { color: #"+link+";text-decoration:none; } "
        data = data + "h2, .single-post .blog-post .section-text h2  { border: 2px solid #"+link+";box-shadow: 5px 10px #"+link+"; } "
        data = data + "h3 span::after, .single-post .blog-post .section-text h3 span::after { border-bottom: 6px solid #"+link+";}"
        data = data + ".entry-content h4, .single-post .blog-post .section-text h4 {border-left: 6px solid #"+link+";}"
        data = data + ".wp-block-button > a, .wp-block-button .wp-block-button__link { background-color: #"+link+"; color: #fff;}"
        data = data + ".top-row-table > table > tbody > tr:first-child > td { background-color: #"+link+";}"
        data = data + ".top-table > table > tbody > tr:first-child > td, .top-table > table > tbody > tr > td:first-child  { background-color: #"+link+";}"
        data = data + ".color-table > table > tbody > tr > td:first-child { background-color: #"+link+";}"
        data = data + ".text-list li { border-left: 16px solid #"+link+"; }"
        data = data + ".app-ios { display:none;}"
        data = data + "</style></head>"
        data = data + "<body class=\"bg-rs\"><div class=\"entry-content\">"
        // The server's fragment is inserted as is inside the entry-content div, so the rules above
        // style its headings, tables and links.
        data = data + content
        data = data + "</div></body></html>"
        val base64 = Base64.encodeToString(data.toByteArray(),Base64.NO_PADDING)

        // The page string is loaded as text/html in UTF-8, with an empty base URL and an empty
        // history URL.
        web_view_content.loadDataWithBaseURL("", data, "text/html", "UTF-8","")
    }




    /**
     * webView与Android交互
     */
    class WebAppInterface(
        private val mContext: Context,
        private val menu: GuideMenu?,
        private val mFirebaseAnalytics: FirebaseAnalytics
    ) {

        /**
         * Page JavaScript calls this as androidObject.linkclick. Both section labels join one of
         * two prefixes to menu.text as it stands, so the raw resource id number is what gets
         * appended.
         */
        @JavascriptInterface
        fun linkclick(linkClickItem: String, linkClickText: String) {
            val bundle = Bundle()
            // A url that starts with l picks the first label. A null menu or a null url compares
            // as null and picks the second label. An empty url makes substring throw.
            if (menu?.url?.substring(0, 1) == "l") {
                bundle.putString("link_click_section", "生活_" + menu?.text)
            } else {
                bundle.putString("link_click_section", "消费_" + menu?.text)
            }
            bundle.putString("link_click_item", linkClickItem)
            bundle.putString("link_click_text", linkClickText)
            if (menu?.url?.substring(0, 1) == "l") {
                bundle.putString("guide_name", "生活")
            } else {
                bundle.putString("guide_name", "消费")
            }
            report(mFirebaseAnalytics, "guides_link_click", bundle)
        }

        /**
         * Reports an ad click with the ad item, the ad type from the page and the same url-based
         * guide label.
         */
        @JavascriptInterface
        fun adsclick(ads_click_item: String, type: String) {
            val bundle = Bundle()
            bundle.putString("ads_click_item", ads_click_item)
            if (menu?.url?.substring(0, 1) == "l") {
                bundle.putString("guide_name", "生活")
            } else {
                bundle.putString("guide_name", "消费")
            }
            bundle.putString("ads_type", type)
            Log.i("上报信息", "ads_type=$type")
            report(mFirebaseAnalytics, "guides_ads_click", bundle)
        }

        /**
         * Builds the same bundle as adsclick but under the impression keys; the parameter
         * ads_click_item fills ads_impression_item.
         */
        @JavascriptInterface
        fun adsimpression(ads_click_item: String, type: String) {
            val bundle = Bundle()
            bundle.putString("ads_impression_item", ads_click_item)
            if (menu?.url?.substring(0, 1) == "l") {
                bundle.putString("guide_name", "生活")
            } else {
                bundle.putString("guide_name", "消费")
            }
            bundle.putString("ads_type", type)
            Log.i("上报信息", "ads_type=$type")
            report(mFirebaseAnalytics, "guides_ads_impression", bundle)
        }

        @JavascriptInterface
        fun menuclick(menu_text: String) {
            val bundle = Bundle()
            bundle.putString("menu_click_item", menu_text)
            if (menu?.url?.substring(0, 1) == "l") {
                bundle.putString("guide_name", "生活")
            } else {
                bundle.putString("guide_name", "消费")
            }
            // Unlike linkclick, this resolves the menu text through its string resource; a null
            // menu sends an empty name.
            bundle.putString("menu_name", if (menu != null) mContext.getString(menu.text) else "")
            report(mFirebaseAnalytics, "guides_post_menu_click", bundle)
        }

        /** 由 HTML 调用弹出的 Toast  */
        @JavascriptInterface
        fun showToast(toast: String) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Runs on the UI thread because both the dialog and the Toast need it. The page is not
     * checked, so a failure on any page closes the dialog.
     */
    override fun onFail(page: Int) {
        runOnUiThread {
            if(dialog!=null)dialog!!.dismiss()
            Toast.makeText(
                this,
                getString(R.string.text_repease_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun receivedNewPost(page: Int, newPost:Guide) {
    }

    override fun onFinish(page: Int) {
        // A finish for any other page leaves the dialog showing.
        if(page == requestPage){
            if(dialog!=null)dialog!!.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }


    /**
     * MENU_KEY is private, so only code inside this class can name the extra that onCreate reads.
     */
    companion object {
        private val MENU_KEY = "MENU"
    }
}
