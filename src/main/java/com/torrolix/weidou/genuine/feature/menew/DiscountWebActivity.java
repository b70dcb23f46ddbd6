/*
 * Shows a discount link in a WebView with back, reload and forward toolbar buttons, and a
 * drop-down popup of discount tips, delivery info, an optional expiry time and an HTML
 * description. onCreate copies every intent extra into fields and wires the buttons. It then loads
 * the link, attaches the EntryWebViewClient and applies the WebView settings. The client's
 * onPageStarted hook refreshes the back and forward buttons through setWebView, and every touch
 * reaches the shared EntryTouchClock before normal dispatch. The popup's description WebView gets
 * its own settings and a full page built by getHtmlData from the description after removeOtherTag
 * strips table figure wrappers.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.adapter.InfoDetialDisCountAdapter;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityDiscountWebBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.web.EntryTouchClock;
import com.torrolix.weidou.entry.web.EntryWebViewClient;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class DiscountWebActivity extends BaseActivity {
    private static final String TAG = "DiscountWebActivity";
    private String mLink;
    private String mTitle;
    private String mEndTime;
    /**
     * Tip strings from the intent. They become the popup's list rows, and any tip holding an ASCII
     * or full-width colon makes the popup trigger visible.
     */
    private ArrayList<String> mTipList;
    private String mDeliveryInfo;
    /**
     * HTML fragment for the popup's description WebView; when null or empty that WebView is left
     * unloaded.
     */
    private String mInfoDescriptionHtml;
    /**
     * Assigned in initWebViewClient during onCreate; the toolbar click lambdas read it only at
     * click time, after that assignment.
     */
    private EntryWebViewClient webViewClient;
    /**
     * Given to the web client at construction and fed every touch event by dispatchTouchEvent, so
     * both sides share the same clock.
     */
    private final EntryTouchClock touchClock = new EntryTouchClock();

    private ActivityDiscountWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses go to onBackNavigation, which steps back through web history before
        // allowing the activity to exit.
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityDiscountWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mLink = getIntent().getStringExtra("link");
        mTitle = getIntent().getStringExtra("title");
        mDeliveryInfo = getIntent().getStringExtra("DeliveryInfo");
        mEndTime = getIntent().getStringExtra("EndTime");
        mInfoDescriptionHtml = getIntent().getStringExtra("infoDescriptionHtml");
        mTipList = getIntent().getStringArrayListExtra("TipList");

        // The trigger keeps its layout-defined visibility unless some tip contains a colon, and
        // one match is enough. For example, ["Code: SAVE10", "Free gift"] shows it on the first
        // element and stops.
        if (mTipList != null) {
            for (int i = 0; i < mTipList.size(); i++) {
                if (mTipList.get(i).contains(":") || mTipList.get(i).contains("：")) {
                    binding.vDiscountTv.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        binding.vWebUrlTv.setText(mTitle);
        // The page title goes into vWebUrlTv, so the toolbar's own title is cleared.
        setToolbarTitle("");

        binding.vDiscountTv.setOnClickListener(view -> showPhotoSelectorPopwindow());

        binding.ivBack.setOnClickListener(v -> finish());
        // These three buttons delegate to the client rather than the WebView, so history moves go
        // through the client's handling.
        binding.vImgBack.setOnClickListener(v -> webViewClient.goBack(binding.vWebViewUrl));
        binding.vImgReload.setOnClickListener(v -> webViewClient.reload(binding.vWebViewUrl));
        binding.vImgForward.setOnClickListener(v -> webViewClient.goForward(binding.vWebViewUrl));
        initWebView();
        initWebViewClient();
        initWebSettings();
    }


    private void initWebView() {
        // Only a non-empty link that URLUtil accepts is loaded; otherwise the WebView stays blank
        // while the client is still built with the same link.
        if (!TextUtils.isEmpty(mLink) && URLUtil.isValidUrl(mLink)) {
            Timber.i("initWebView: ==%s", mLink);
            binding.vWebViewUrl.loadUrl(mLink);
        }
    }

    private void initWebViewClient() {
        // The client gets this activity, the shared touch clock, the EXTERNAL origin and the
        // starting link; the anonymous subclass only adds a page-start hook.
        webViewClient = new EntryWebViewClient(this, touchClock, ContainerOrigin.EXTERNAL, mLink) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start re-reads the history state, so the back and forward buttons
                // follow in-page navigation.
                DiscountWebActivity.this.setWebView(view);
            }
        };
        webViewClient.attach(binding.vWebViewUrl);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is recorded before dispatch, so the clock sees it even when a child view
        // consumes the event.
        touchClock.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void initWebSettings() {
        WebSettings webSetting = binding.vWebViewUrl.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        binding.vWebViewUrl.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The main page is drawn with a software layer, unlike the popup's description view, which
        // picks a hardware layer or none by API level.
        binding.vWebViewUrl.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        binding.vWebViewUrl.requestFocusFromTouch();

        // A fixed user agent replaces the WebView default for every request from the main view.
        String ua = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36";
        webSetting.setUserAgentString(ua);

        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setSupportMultipleWindows(false);

        webSetting.setDatabaseEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        // Being the last cache-mode call, this LOAD_NO_CACHE overrides the LOAD_DEFAULT set above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * BackNav supplies onExit to perform the normal exit; running it only when there is no history
     * keeps the back key navigating inside the page first.
     */
    private void onBackNavigation(Runnable onExit) {
        if (binding.vWebViewUrl.canGoBack()) {
            webViewClient.goBack(binding.vWebViewUrl);
        } else {
            onExit.run();
        }
    }

    /**
     * Called from onPageStarted with the view the client reports. The same canGoBack or
     * canGoForward result picks the icon and the enabled state, so a disabled button always shows
     * its inactive icon.
     */
    private void setWebView(WebView webView) {

        if (webView.canGoBack()) {
            binding.vImgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        } else {
            binding.vImgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_normal));
        }
        binding.vImgBack.setEnabled(webView.canGoBack());

        if (webView.canGoForward()) {
            binding.vImgForward.setImageDrawable(getResources().getDrawable(R.drawable.ic_forward));
        } else {
            binding.vImgForward.setImageDrawable(getResources().getDrawable(R.drawable.ic_forward_normal));
        }
        binding.vImgForward.setEnabled(webView.canGoForward());
    }

    /**
     * Builds a new popup from the stored intent fields on every click; nothing is cached, so each
     * click inflates a fresh layout and WebView.
     */
    public void showPhotoSelectorPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_discount_code, null);
        TextView vPostageContentTv = view.findViewById(R.id.vPostageContentTv);
        // A pipe separates delivery entries, and each becomes its own line. For example, "Free
        // over 50|Express 5" renders as two lines.
        if (mDeliveryInfo.contains("|")) {
            vPostageContentTv.setText(mDeliveryInfo.replace("|", "\n"));
        } else {
            vPostageContentTv.setText(mDeliveryInfo);
        }
        TextView vExpirationTimeTv = view.findViewById(R.id.vExpirationTimeTv);
        TextView vExpirationTimeContentTv = view.findViewById(R.id.vExpirationTimeContentTv);
        // "0" means no expiry, and then both the label and the value are hidden. Any other value
        // is parsed as a long and formatted by DateUtil, which throws for non-numeric text.
        if (!mEndTime.equals("0")) {
            vExpirationTimeContentTv.setText(
                    DateUtil.getDateTime(this, Long.parseLong(mEndTime), true, false));
            vExpirationTimeContentTv.setVisibility(View.VISIBLE);
            vExpirationTimeTv.setVisibility(View.VISIBLE);
        } else {
            vExpirationTimeContentTv.setVisibility(View.GONE);
            vExpirationTimeTv.setVisibility(View.GONE);
        }

        RecyclerView llDisCount = view.findViewById(R.id.ll_disCount);
        // The adapter receives the whole tip list, including tips without a colon.
        InfoDetialDisCountAdapter infoDetialDisCountAdapter =
                new InfoDetialDisCountAdapter(R.layout.item_discount, mTipList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        llDisCount.setLayoutManager(linearLayoutManager);
        llDisCount.setAdapter(infoDetialDisCountAdapter);

        WebView webViewInfo = view.findViewById(R.id.vWebViewInfo);
        webDetailsDescription(webViewInfo, mInfoDescriptionHtml);

        // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height values, so the popup spans
        // the screen width and sizes to its content.
        PopupWindow mPop = new PopupWindow(view, -1, -2);
        // An alpha of 1 leaves the activity window fully opaque behind the popup.
        backgroundAlpha(1f);
        // A background drawable together with focusable lets the popup take key focus and be
        // dismissed by touching outside it.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        // Anchored under the app bar, so the popup drops down just below the toolbar.
        mPop.showAsDropDown(binding.appBarLayout);
        // On dismissal the overlay view is hidden and the trigger's arrow switches back to the
        // bottom icon.
        mPop.setOnDismissListener(() -> {
            binding.view1.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_discount_btn_bottom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            binding.vDiscountTv.setCompoundDrawables(null, null, drawable, null);
        });
        // While the popup is open the trigger shows the top arrow. setBounds is required because
        // setCompoundDrawables draws with the drawable's own bounds.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_discount_btn_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        binding.vDiscountTv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Applies the given value to the whole activity window's alpha, which ranges from 0
     * (transparent) to 1 (opaque).
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Configures the popup's description WebView apart from the main page view and loads the
     * wrapped HTML into it.
     */
    private void webDetailsDescription(WebView webView, String infoDescriptionHtml) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        webSettings.setDatabaseEnabled(false);//是否使用数据库
        webSettings.setDomStorageEnabled(true);//是否支持本地储存
        webSettings.setLoadWithOverviewMode(true);//缩放内容以适应屏幕宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //加载方式，关闭缓存机制，从网络加载资源
        webSettings.setLoadsImagesAutomatically(true); //自动加载图片

        // API 28 and above use a hardware layer; older versions use no layer.
        if (Build.VERSION.SDK_INT > 27) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // With an empty description nothing is loaded and no client is set, so the view stays
        // blank.
        if (!TextUtils.isEmpty(infoDescriptionHtml)) {

            // Table figure wrappers are stripped first, then the fragment is wrapped in a full
            // document.
            String s = removeOtherTag(infoDescriptionHtml, "figure");
            // With a null base URL, relative links and image paths in the fragment have no base to
            // resolve against.
            webView.loadDataWithBaseURL(null,
                    getHtmlData(s), "text/html", "UTF-8", null);

            // Returning true for every request keeps link taps inside the description from
            // navigating this WebView away from the loaded content.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return true;
                }
            });
        }
    }

    /**
     * Wraps a body fragment into a complete document: a head with viewport, text styles and an
     * image-sizing script, then a body opened with a second style block, the fragment, and the
     * closing tags.
     */
    private String getHtmlData(String bodyHTML) {
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
            } else {
            }
        }
        // The viewport pins the scale to device width and blocks user zoom. The onload script sets
        // any image wider than the body to 100% width with auto height, so a 1200px image on a
        // 360px body shrinks to fit.
        String head = "<head>\n" +
                "<meta charset=\"utf-8\" />\n" +
                "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=false\" />\n" +
                "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\" />\n" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n" +
                "<meta name=\"black\" name=\"apple-mobile-web-app-status-bar-style\" />\n" +
                "<style> html, body{font-family: PingFangSC-Regular, sans-serif}\n" +
                "html, body{color: #666666; font-size:14px !important;}\n" +
                "html, body{line-height: 1.4; letter-spacing: 2px !important;}\n" +
                "p{font-size:14px !important;word-break:break-word;}\n" +
                "h2{font-size:16px !important;}\n" +
                "a{color: #3475EB; font-size:14px; text-decoration: none; white-space: pre-wrap;}\n" +
                "td{font-size:14px;font-family: PingFangSC-Regular; text-align: center;}\n" +
                "span{color:#666;font-size:14px !important;}\n" +
                "img{height: auto;display: block; margin: auto;}\n" +
                "table{border-collapse: collapse;}\n" +
                "table,td{border:1px solid black;}\n" +
                "</style>\n" +
                "<title>webview</title>\n" +
                "<script type='text/javascript'>\n" +
                "window.onload = function(){\n" +
                "var maxwidth=document.body.clientWidth;\n" +
                "for(i=0;i <document.images.length;i++){\n" +
                "var myimg = document.images[i];\n" +
                "if(myimg.width > maxwidth){\n" +
                "myimg.style.width = '100%';\n" +
                "myimg.style.height = 'auto';\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "</script>\n" +
                "</head>\n";

        // This body-level style alternates background colors on the header cells of the first
        // table row, hides a link's second image, and overlays an icon at the bottom-right of
        // every linked image.
        String style = "<body>\n" +
                "<style>\n" +
                "a{color: #3475EB;text-decoration: none;}\n" +
                "a>img:nth-of-type(2){display: none;}\n" +
                "img{height: auto;position: relative;}\n" +
                "p,a{font-size: 14px;line-height: 1.2;}\n" +
                "h2,h2 a{font-size: 16px;line-height: 1.2;font-weight: bold;}\n" +
                "table tr>td{text-align: center;height: 44px;}\n" +
                "table tr>td:first-child{background-color: #F2F2F2;}\n" +
                "table tr:first-child td{font-size: 14px;line-height: 1.2;font-weight: bold;}\n" +
                "table tr:first-child td:not(:first-child):nth-of-type(odd){background-color: #FAE736;}\n" +
                "table tr:first-child td:not(:first-child):nth-of-type(even){background-color: #D9402E;}" +
                "p:has(.image_resized){text-align: center;}\n" +
                "figure.image{margin: 0.9em auto;text-align: center;}\n" +
                "figure.image>a{ position: relative;display: inline-block;}\n" +
                "a:has(img){display: inline-block;position: relative;}\n" +
                "a:has(img):after{background-image: url(https://static.example/static/shop-add-icon.svg);\n" +
                "background-repeat: no-repeat;\n" +
                "background-size: 60px;\n" +
                "content: \"\";\n" +
                "position: absolute;\n" +
                "bottom: 0px;\n" +
                "right: 10px;\n" +
                "height: 30px;\n" +
                "width: 60px;\n" +
                "}\n" +
                "</style>\n"
                ;

        // The body tag opened by the style block is closed here after the fragment, giving html,
        // head, body in that order.
        String html = "<html>\n"
                + head

                + style


                + bodyHTML + "\n"

                + "</body>\n"
                + "</html>";

        return html;
    }

    /**
     * When the input contains a table figure, strips each named tag's table-class opening tags and
     * every closing tag of that name. For example, '<figure
     * class="table"><table>…</table></figure>' becomes '<table>…</table>'.
     */
    private static String removeOtherTag(String infoDescriptionHtml, String... removes) {

        if (infoDescriptionHtml.contains("<figure class=\"table\"")) {
            for (String remove : removes) {
                // Each pass takes the text from the opening tag to its next '>' and removes every
                // identical copy with replace, so duplicate tags vanish at once.
                while (infoDescriptionHtml.contains("<" + remove + " class=\"table\"")) {
                    int index = infoDescriptionHtml.indexOf("<" + remove + " class=\"table\"");
                    int index1 = infoDescriptionHtml.indexOf(">", index);
                    String substring = infoDescriptionHtml.substring(index, index1 + 1);
                    if (substring.contains("<figure class=\"table\"")) {
                        infoDescriptionHtml = infoDescriptionHtml.replace(substring, "");
                    }
                }
                // All closing tags of that name are removed, including those that close figures
                // without the table class.
                infoDescriptionHtml = infoDescriptionHtml.replace("</" + remove + ">", "");
            }
        }
        return infoDescriptionHtml;
    }
}
