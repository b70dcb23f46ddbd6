/*
 * Lets the user type a web address, normalises it and browses it in a WebView that is built in
 * code and placed in a FrameLayout, with the back and forward buttons following the view's
 * history. After each page finishes, injected JavaScript sends the page HTML back through the
 * "java_obj" bridge into mhtml, a field shared between the bridge thread and the UI. The picture
 * button parses that HTML with regular expressions into ImageList entries, stamps each with the
 * current page URL and hands them to SelectImageList. Static helpers for downloading, saving,
 * sizing and deleting files sit alongside.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.stetho.common.LogUtil;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.entity.res.ImageList;
import com.torrolix.weidou.genuine.core.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class SearchWebActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {

    private static final String TAG = "SearchWebActivity";
    private EditText tv_url;
    private ImageView image_miss, delete_button;
    private TextView tv_dissmiss, tv_getPic;
    private WebView webView;
    private FrameLayout frameLayout;
    private ImageView vImgBack, vImgForward;
    /**
     * Set by Task.doInBackground; holds the last downloaded image, or null when the download
     * failed.
     */
    Bitmap bitmap;
    /**
     * Page HTML written by InJavaScriptLocalObj.showSource; it stays empty until the first
     * injected script reports back, which onClick treats as still loading.
     */
    private String mhtml = "";
    /**
     * Filled either by openImage from the page or by getImagePath when the picture button is
     * pressed; each replaces the previous contents.
     */
    private List<ImageList> imageList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册返回键回调
        BackNav.register(this, this::onBackNavigation);
        setContentView(R.layout.activity_search_web);
        delete_button = findViewById(R.id.delete_button);
        frameLayout = findViewById(R.id.content);
        tv_url = findViewById(R.id.fake_search_view);
        tv_url.setOnEditorActionListener(this);
        tv_dissmiss = findViewById(R.id.tv_dismiss);
        tv_dissmiss.setOnClickListener(this);
        image_miss = findViewById(R.id.image_miss);
        image_miss.setOnClickListener(this);
        tv_getPic = findViewById(R.id.tv_getPic);
        tv_getPic.setOnClickListener(this);

        //前进后退图片按钮
        vImgBack = findViewById(R.id.vImgBack);
        vImgBack.setOnClickListener(this);
        findViewById(R.id.vImgReload).setOnClickListener(this);
        vImgForward = findViewById(R.id.vImgForward);
        vImgForward.setOnClickListener(this);

        // Must run after the views above are bound, because initView wires delete_button, tv_url
        // and frameLayout.
        initView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        doWhichOperation(actionId);
        // Returning true consumes every editor action, including the ones doWhichOperation
        // ignores.
        return true;
    }

    /**
     * Only GO and DONE load anything; SEARCH, SEND and NEXT are accepted but do nothing.
     */
    private void doWhichOperation(int operation) {
        switch (operation) {
            case EditorInfo.IME_ACTION_SEARCH:
                break;
            case EditorInfo.IME_ACTION_GO:
                Timber.tag("BALLACK").e("IME_ACTION_GO");
                String loadURL = tv_url.getText().toString();
                // checkUrl must match the whole text, so input with spaces or no dot is rejected
                // with a toast before any prefix is added.
                if (checkUrl(loadURL)) {
                    //加载url
                    if (!loadURL.contains("http://www.") && !loadURL.contains("https://www.")) {
                        if (loadURL.contains("www.")) {
                            loadURL = "https://" + loadURL;
                            webView.loadUrl(loadURL);
                        } else if (loadURL.contains("https://") || loadURL.contains("http://")) {
                            webView.loadUrl(loadURL);
                        } else {
                            loadURL = "https://www." + loadURL;
                            webView.loadUrl(loadURL);
                        }
                    } else {
                        webView.loadUrl(loadURL);
                    }
                    // After a GO load the close text gives way to the close icon and the picture
                    // button; a DONE load leaves these controls as they were.
                    image_miss.setVisibility(View.VISIBLE);
                    tv_dissmiss.setVisibility(View.GONE);
                    tv_getPic.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "网址格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case EditorInfo.IME_ACTION_SEND:
                break;
            case EditorInfo.IME_ACTION_NEXT:
                break;
            case EditorInfo.IME_ACTION_DONE:
                Timber.tag("BALLACK").e("IME_ACTION_DONE");
                String loadURL1 = tv_url.getText().toString();
                if (checkUrl(loadURL1)) {
                    webView.loadUrl(loadURL1);
                } else {
                    Toast.makeText(this, "网址格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "CheckResult"})
    private void initView() {


        tv_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field holds text; it is wired further down
                // to empty the field.
                if (TextUtils.isEmpty(s.toString())) {
                    delete_button.setVisibility(View.GONE);
                } else {
                    delete_button.setVisibility(View.VISIBLE);
                }
            }
        });

        // The WebView is created here rather than in the layout, so onDestroy must detach it from
        // frameLayout itself.
        webView = new WebView(this);
        boolean mb = webView.canGoBack();   //是否可以后退
        boolean mf = webView.canGoForward(); //是否可以前进
        WebSettings webViewSettings = webView.getSettings();
        // The bridge is exposed to page scripts as window.java_obj, which the injected scripts
        // below call.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        //设置能够解析Javascript
        webViewSettings.setDomStorageEnabled(true);//打开本地存储
        webViewSettings.setJavaScriptEnabled(true);//启用JavaScript
        webViewSettings.setBlockNetworkImage(false);//同步调用图片
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置webview的布局
        webViewSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        String userAgent = webViewSettings.getUserAgentString();
        webViewSettings.setUserAgentString(userAgent + "Poorren/android"); // 修改UA标识符，在H5端识别app

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                // Refreshes the back and forward buttons whenever history changes, including
                // in-page navigations that do not start a new page.
                setWebView(webView);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setWebView(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.tag("webview").d("url: %s", url);
                // Every link is loaded inside this same view, and returning true stops the system
                // from handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //执行js代码
                webView.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                webView.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'));");
                // Collects every img src into an array and assigns a click handler on each image
                // that passes the clicked src and the array to window.imagelistener.
                String js2 = "javascript:(function(){var objs = document.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].\u03bfnclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()";
                webView.loadUrl(js2);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        delete_button.setOnClickListener(view -> tv_url.setText(""));
        //当前页面打开
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(final WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Pages that open a new window get a child WebView nested inside the calling view
                // and returned through WebViewTransport; sendToTarget completes the hand-off.
                WebView newWebView = new WebView(SearchWebActivity.this);
                webView.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        webView.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                        webView.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'));");

                        String js2 = "javascript:(function(){var objs = document.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].\u03bfnclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()";
                        webView.loadUrl(js2);
                        return true;
                    }
                });
                return true;
            }
        });

        frameLayout.addView(webView);
    }

    /**
     * Icon and enabled state both come from the given view's history, so a button at the end of
     * history is greyed out and ignores taps.
     */
    private void setWebView(WebView view){

        if (view.canGoBack()) {
            vImgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        } else {
            vImgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_normal));
        }
        vImgBack.setEnabled(view.canGoBack());

        if (view.canGoForward()) {
            vImgForward.setImageDrawable(getResources().getDrawable(R.drawable.ic_forward));
        } else {
            vImgForward.setImageDrawable(getResources().getDrawable(R.drawable.ic_forward_normal));
        }
        vImgForward.setEnabled(view.canGoForward());

    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loads a blank document and clears history before detaching and destroying, so the
            // page stops running before the view is released.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public static boolean checkUrl(String url) {
        Pattern URL_PATTERN = Patterns.WEB_URL;
        return URL_PATTERN.matcher(url).matches();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dismiss || id == R.id.image_miss) {
            finish();
        } else if (id == R.id.tv_getPic) {
            //执行js代码
            webView.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            Timber.tag(TAG).i("onClick: %s", mhtml);
            if (mhtml.equals("")) {
                Toast.makeText(this, "网页正在加载，请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }
            // The address field text is passed as the source so relative image paths can be
            // completed by host in getImagePath.
            imageList = getImagePath(mhtml, tv_url.getText().toString(), webView.getTitle());

            //获取当前页面地址
            String url = webView.getUrl();
            List<ImageList> selectImagelist = new ArrayList<>();
            for (ImageList shopImage : imageList) {
                // Overwrites the empty shop status set in getImagePath with the address currently
                // shown in the view.
                shopImage.setShopStatus(url);
                selectImagelist.add(shopImage);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            ArrayList imageListArray = new ArrayList<>();
            // The whole list goes in as the single element of an outer list, which SelectImageList
            // unwraps with get(0).
            imageListArray.add(selectImagelist);
            bundle.putParcelableArrayList("ImageList", imageListArray);
            intent.putExtras(bundle);
            intent.setClass(this, SelectImageList.class);
            startActivity(intent);
        } else if (id == R.id.vImgBack) {  //后退网页
            webView.goBack();
        } else if (id == R.id.vImgReload) {  //刷新网页
            webView.reload();
        } else if (id == R.id.vImgForward) {//前进网页
            webView.goForward();
        }
    }

    /**
     * The first argument is page HTML, not an address; sourceStatus is the typed address and
     * decides how relative image paths are completed.
     */
    public static List<ImageList> getImagePath(String url, String sourceStatus, String name) {
        List<ImageList> data = new ArrayList<>();
        String img;
        String alt;
        String srcStatus;
        String title = "";
        Pattern p_image;
        Matcher m_image;
        Matcher m_title;

        // The greedy ".*" lets one match run from an img tag to the last src on the same line, so
        // a single match can hold several tags; the inner loop on regExImgUrl splits out each src.
        String regExImg = "<img.*src\\s*=\\s*(.*?)[^>]*?>"; //图片正则
        String regExAlt = "alt\\s*=\\s*\"?(.*?)(?=\")";
        String regExTitle = "<title>\\s*\"?(.*?)(?=</title>)";
        String regExImgUrl = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)"; //图片连接正则
        p_image = Pattern.compile(regExImg, Pattern.CASE_INSENSITIVE);
        // m_title is created once, so each find() below moves on to the next title tag; in
        // practice the first title found stays in title for every image without alt text.
        m_title = Pattern.compile(regExTitle).matcher(url);

        m_image = p_image.matcher(url);
        while (m_image.find()) {
            img = m_image.group();
            // Reassigning p_image does not disturb m_image, which keeps the pattern it was created
            // with.
            p_image = Pattern.compile(regExImgUrl);
            Matcher m = p_image.matcher(img);
            while (m.find()) {
                srcStatus = m.group(1);
                // Only sources containing "jpg" or "webp" are kept, so PNG or GIF images are
                // dropped.
                if(srcStatus.contains("jpg")||srcStatus.contains("webp")) {

                    if (srcStatus.contains("/_nuxt")){
                        // Paths under "/_nuxt" get a fixed host put in front first, then receive
                        // "https:" in the check below.
                        srcStatus = "//www.ecentime.com"+srcStatus;
                    }

                    // 补全非绝对地址的图片链接
                    if (!(srcStatus.contains("http:"))&&!(srcStatus.contains("https:"))){
                        if (srcStatus.contains("//")){
                            srcStatus = "https:"+srcStatus;
                        }else{
                            // Root-relative paths are completed only for two known hosts found in
                            // the typed address; for any other site the image is skipped by
                            // continue.
                            if (sourceStatus.contains("sephora")){
                                srcStatus = "https://www.sephora.com"+srcStatus;
                            }else if (sourceStatus.contains("marionnaud")){
                                srcStatus = "https://www.marionnaud.fr/"+srcStatus;
                            }else continue;
                        }
                    }

                    //取图片标签的alt
                    p_image = Pattern.compile(regExAlt);
                    Matcher m22 = p_image.matcher(img);
                    alt = "";
                    // When the matched text holds several alt attributes the last one wins,
                    // because each find() overwrites alt.
                    while (m22.find()) {
                        alt = m22.group(1);
                    }

                    ImageList ImageUrlList = new ImageList();
                    ImageUrlList.setStatus(srcStatus);
                    if (TextUtils.isEmpty(alt)) {
                        if (m_title.find()){
                            title = m_title.group(1);
                        }
                        ImageUrlList.setName(title);
                    } else {
                        ImageUrlList.setName(alt);
                    }

                    ImageUrlList.setPrice("");
                    ImageUrlList.setSourceStatus(sourceStatus);
                    ImageUrlList.setShopStatus("");
                    data.add(ImageUrlList);
                }
            }
        }
        return data;
    }


    /**
     * Downloads the URL in params[0] and writes it as params[1] in a "Test" folder on external
     * storage, both on a background thread.
     */
    class Task extends AsyncTask<String, Integer, Void> {

        protected Void doInBackground(String... params) {
            bitmap = GetImageInputStream(params[0]);
            SavaImage(bitmap, Environment.getExternalStorageDirectory().getPath() + "/Test", params[1]);
            return null;
        }
    }

    // 下载网络图片
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            // A 6000 ms connect timeout; any failure, including an unreachable host or an
            // undecodable body, is caught and yields a null bitmap.
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void SavaImage(Bitmap bitmap, String path, String fileName) {
        Timber.tag("保存图片").i(path);
        File file = new File(path);
        if (!file.exists()) {
            // mkdir() creates only the last folder, so it succeeds only when the parent directory
            // already exists.
            file.mkdir();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path + "/" + fileName);
            // JPEG at quality 100; a null bitmap throws here and is caught below, so nothing is
            // written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream); //把数据写入文件
            fileOutputStream.close();
            Timber.tag("保存图片").i("成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //js调用这个方法 嵌套的类接口
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            mhtml = html;
        }
        @JavascriptInterface
        public void showDescription() {
        }

        @JavascriptInterface
        public void openImage(String[] img) {
            // Replaces the shared list with entries carrying only the image address; name, price
            // and source stay unset.
            imageList.clear();

            for (String url : img) {
                ImageList ImageUrlList = new ImageList();
                ImageUrlList.setStatus(url);
                imageList.add(ImageUrlList);
            }

        }
    }

    /**
     * True only when the file, or the sum of all files under a folder, exceeds 30 KB; any failure
     * leaves the size at 0 and returns false.
     */
    public static boolean getFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
            Timber.tag("获取文件大小").e("%s", blockSize);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("获取文件大小").e("获取失败!");
        }

        return formatFileSize(blockSize);
    }

    // 获取指定文件大小

    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            // available() is used as the file length; a missing file is created empty and counts
            // as 0 bytes.
            size = fis.available();
        } else {
            file.createNewFile();
            Timber.tag("获取文件大小").e("文件不存在!");
        }
        return size;
    }

    // 获取指定文件夹大小
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Recurses into subfolders; listFiles() returns null for an unreadable folder, and the
        // resulting exception is caught by getFileOrFilesSize.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 判断文件大小是否超过30KB
     */
    private static boolean formatFileSize(long fileS) {
        if(fileS == 0){
            return false;
        }
        // The limit is 30 * 1024 = 30720 bytes: exactly 30720 gives false, 30721 gives true.
        if(fileS>30*1024){
            return true;
        }
        return false;
    }

    public static boolean deleteSingleFile(String filePath$Name) {
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Timber.tag("TAG").e("删除单个文件成功");
                return true;
            } else {
                LogUtil.e("TAG", "删除单个文件失败");
                return false;
            }
        } else {
            LogUtil.e("TAG", "删除单个文件失败，不存在");
            return false;
        }
    }

    /**
     * 拦截返回键事件
     */
    private void onBackNavigation(Runnable realBack) {
        // Back first steps through web history; the default back action runs only when the view
        // has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else realBack.run();
    }
}
