/*
 * Shows one shop product, fetched by the "id" extra, and lets the user repost it, contact the
 * seller, open the cart, add it to the cart or buy it now. onCreate wires the views, and setAppBar
 * then sends the detail request and the contact-info request. Every reply arrives in onSuccess,
 * which branches on the request id (1 detail, 4 cart count, 100 cart insert, 500 contact, 1000 SKU
 * price) and fills the fields that later clicks read. Cart, add and buy clicks record intoType
 * before the login check, so the "login" broadcast receiver can resume the same action after
 * sign-in. The spec popup calls back into updataPrice to fetch a SKU price and into goBuy to
 * either post a cart insert or open the order screen.
 */
package com.torrolix.weidou.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.RollPagerView;
import com.torrolix.weidou.view.SggPop;
import com.torrolix.weidou.view.WebPop;
import com.torrolix.weidou.view.hintview.ColorPointHintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;
import com.peldezo.data.content.CountryEndpoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class MarkDetailActivity extends BaseBarNetActivity implements View.OnClickListener {
    @Override
    public void onSuccess(JSONObject jsonObject, int requestId) {
        // Request 1000 skips ShopUtils.isFail and reads "code" itself, so a non-zero code clears
        // the popup price instead of showing the failure label. A failure on any other id only
        // sets the loading label and stops.
        if(requestId!=1000) {
            if (ShopUtils.isFail(this, jsonObject)) {
                mLoadingView.setText("加载失败");
                return;
            }
        }

        if (requestId == 1) {
            // The detail reply hides the loading label even when "data" is missing or is not an
            // object; in that case the page stays unfilled.
            mLoadingView.setVisibility(View.GONE);
            if (jsonObject.has("data")) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                if (jsonObject1!=null) {
                    notNullObj(jsonObject1);
                }
            }
        }else if(requestId==4){
            if (jsonObject.has("data")) {
                String data = jsonObject.optString("data");
                // A cart count of "" or "0" hides the badge. Any other string, for example "3", is
                // shown as it is.
                if(!TextUtils.isEmpty(data)&&!data.equals("0")) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(data);
                }else {
                    tvNum.setVisibility(View.GONE);
                }

            }
        }else if(requestId==100){
            //添加至购物车
            getCarNum();
            // The count request above is sent before the toast, so the badge picks up the new item
            // when request 4 returns.
            Utils.showToast(this,"添加成功，在购物车等亲～");
        } else if (requestId == 500) {
            //查询微商信息（客服）
            if (jsonObject.has("data")) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                if(jsonObject1!=null&&jsonObject1.has("contact")){
                    // contact stays null until a reply with a "contact" key arrives. The
                    // customer-service click treats null as not yet loaded and requests it again.
                    contact=jsonObject1.optString("contact");

                }
            }
        }else if(requestId == 1000){
            //SKU查询商品价格和邮费
            if(jsonObject.has("code")) {
                int code = jsonObject.optInt("code");
                // Only code 0 updates the prices. The -1, -1 pair passed otherwise is the popup's
                // empty-price value.
                if(code==0) {
                    requestResultData(jsonObject);
                }else {
                    if(sggPop!=null) {
                        //价格为空
                        sggPop.setPrice(-1, -1);
                    }
                }
            }
        }
    }

    /**
     * Overwrites the page-level shippingFee, promotePrice and promotePriceRMB with the SKU's
     * values, so a later buy-now order carries the chosen variant's price rather than the base
     * price. The on-screen price labels are not redrawn here; only the popup receives the new
     * pair.
     */
    private void requestResultData(JSONObject jsonObject) {
        if (jsonObject.has("data")) {
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            if(jsonObject1!=null){
                //商品详细不为空
                shippingFee=jsonObject1.optBoolean("shippingFee");
                promotePrice=jsonObject1.optInt("promotePrice");
                promotePriceRMB=jsonObject1.optInt("promotePriceRMB");
                if(sggPop!=null){
                    //自动选择规格后，赋值
                    sggPop.setPrice(promotePrice,promotePriceRMB);
                }
            }
        }
    }

    /**
     * Fills the detail fields and views from the goods object. Prices arrive as integers in
     * hundredths and are divided by 100.0 before formatting, so a promotePrice of 12345 becomes
     * 123.45 before ShopUtils.formatDecimal runs. Missing keys fall back to 0 from optInt, false
     * from optBoolean and "" from optString.
     */
    private void notNullObj(JSONObject jsonObject) {
        shippingFee=jsonObject.optBoolean("shippingFee");
        weight=jsonObject.optInt("weight");
        supplierId = jsonObject.optString("supplierId");
        String goodsDesc =jsonObject.optString("goodsDesc");
        //商品名称
        assemblyName = jsonObject.optString("assemblyName");

        int priceInfo = jsonObject.optInt("marketPrice");
        promotePrice = jsonObject.optInt("promotePrice");
        int priceInforb = jsonObject.optInt("marketPriceRMB");
        promotePriceRMB = jsonObject.optInt("promotePriceRMB");
        supplierName = jsonObject.optString("supplierName");
        String supplierDesc=jsonObject.optString("supplierDesc");
        // Country code 5 selects one pound sign and any other code selects a full-width pound
        // sign. The RMB estimate line is the same in both cases.
        if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
            tvPrice.setText("£" + ShopUtils.formatDecimal((promotePrice / 100.0)));
        } else {
            tvPrice.setText("￡" + ShopUtils.formatDecimal((promotePrice / 100.0)));
        }
        tvRmb.setText("约¥" + ShopUtils.formatDecimal(promotePriceRMB / 100.0));

        //划线的商品原价
        if (priceInfo == 0) {
            // A zero market price means there is no struck-through original price. In that case
            // the text sizes below keep their layout values.
            tvOldPrice.setVisibility(View.GONE);
        } else {
            // The thresholds are in hundredths, so 10000000 is 100000.00. A promotePrice of
            // 2500000 (25000.00) fails the first test, matches the second and gets sizes 18/11/11.
            // Below 10000, no size is changed.
            if (promotePrice >= 10000000) {
                //超过10万英镑字体缩放比例
                tvPrice.setTextSize(16f);
                tvRmb.setTextSize(10f);
                tvOldPrice.setTextSize(10f);
            } else if (promotePrice >= 1000000) {
                //超过1万英镑字体缩放比例
                tvPrice.setTextSize(18f);
                tvRmb.setTextSize(11f);
                tvOldPrice.setTextSize(11f);
            } else if (promotePrice >= 100000) {
                //超过1000英镑字体缩放比例
                tvPrice.setTextSize(20f);
                tvRmb.setTextSize(12f);
                tvOldPrice.setTextSize(12f);
            } else if (promotePrice >= 10000) {
                //超过100英镑字体缩放比例
                tvPrice.setTextSize(22f);
                tvRmb.setTextSize(13f);
                tvOldPrice.setTextSize(13f);
            }
            if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
                tvOldPrice.setText("£" + ShopUtils.formatDecimal((priceInfo / 100.0)) + "   约¥" + ShopUtils.formatDecimal((priceInforb / 100.0)));
            } else {
                tvOldPrice.setText("￡" + ShopUtils.formatDecimal((priceInfo / 100.0)) + "   约¥" + ShopUtils.formatDecimal((priceInforb / 100.0)));

            }
        }
        // goodsDesc is wrapped in a head that sets a device-width viewport and caps images at the
        // page width. An empty description leaves the web view blank.
        if(!TextUtils.isEmpty(goodsDesc)){
            web.loadData("<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\"><meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\"><meta content=\"width=device-width, initial-scale=1\" name=\"viewport\"><style>img {max-width: 100%;}</style></meta></meta></meta></head>"+goodsDesc+"</html>", "text/html; charset=UTF-8", null);
        }
        // textList holds only the product name and is what the repost screen receives as its
        // "text" extra.
        textList=new ArrayList<>();
        textList.add(""+assemblyName);

        tvName.setText(ShopUtils.checkNull(assemblyName));
        Bundle bundle=new Bundle();
        // The "" prefix turns a null from or name into the text "null" rather than a null value.
        bundle.putString("category",""+from);
        bundle.putString("product_name",""+assemblyName);
        if (mEventLogger != null) {
            mEventLogger.logFirebase("show_dg_mall_product_page", bundle);
        }

        tvMarkName.setText(ShopUtils.checkNull(supplierName));
        // An empty supplier description hides web1. Otherwise the description is rendered as grey
        // 28px text with images capped to the width.
        if(TextUtils.isEmpty(supplierDesc)){
            web1.setVisibility(View.GONE);
        }else {
            web1.setVisibility(View.VISIBLE);
            String htmlStringFromText = "<html><head><style>* {font-size:28px;color:#b4b4b4;}p{color:#b4b4b4;}img{max-width: 100%; width:auto; height: auto;}</style></head><body>" + supplierDesc + "</body></html>";
            web1.loadDataWithBaseURL(null, htmlStringFromText, "text/html", "utf-8", null);
        }
        // goodsImg is a JSON array string that is parsed into the banner list. One image gets an
        // hour-long play delay and transparent dots, so it effectively never rotates; more images
        // rotate every 4 seconds. An empty parsed list gets a single "" entry, but that entry is
        // not handed to the adapter, so the banner stays empty.
        if (jsonObject.has("goodsImg") && jsonObject.opt("goodsImg") != null) {
            Gson gson = new Gson();
            bannerList = gson.fromJson(jsonObject.optString("goodsImg"), new TypeToken<List<String>>() {
            }.getType());
            if(bannerList!=null&&bannerList.size()>0){
                if(bannerList.size()==1){
                    //单张图片不自动切换
                    initBanner(3600000,true);
                }
                else{
                    initBanner(4000,false);
                }
                pageAdaper.setData(bannerList);
            }else{
                if(bannerList==null){
                    bannerList=new ArrayList<>();
                }
                bannerList.add("");
            }
        }



        // goodsSpecFormat is kept as the raw string for the order bean and is also parsed into
        // spec groups. The first value of each non-empty group is marked selected, so the popup
        // opens with a default choice.
        if (jsonObject.has("goodsSpecFormat") && jsonObject.opt("goodsSpecFormat") != null) {
            goodsSpecFormat=jsonObject.optString("goodsSpecFormat");
            Gson gson = new Gson();
            ggList = gson.fromJson(jsonObject.optString("goodsSpecFormat"),new TypeToken<List<GgBean>>() {
            }.getType());
            if(ggList!=null&&ggList.size()>0){
                for(int i=0;i<ggList.size();i++){
                    if(ggList.get(i).value!=null&&ggList.get(i).value.size()>0){
                        ggList.get(i).value.get(0).select=true;
                    }
                }
            }

        }

    }

    @Override
    public void onFail(int requestId) {
        // Any failed request replaces the loading label text, including the background cart-count
        // and contact lookups.
        mLoadingView.setText("加载失败");
    }


    private RollPagerView banner;
    private TextView tvPrice, tvRmb, tvOldPrice, tvName;
    private String assemblyName, supplierName;
    private TextView tvMarkName;
    private String from;
    private int weight;

    private MyPageAdapter pageAdaper;
    private Intent intent;
    private TextView tvNum;
    //联系客服
    public  String contact ;
    private WebView web,web1;
    private String id;
    /**
     * Records which action started the last login check: 1 cart, 2 add to cart, 3 buy now. The
     * login receiver and goBuy both branch on it.
     */
    private int intoType;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private MarkDetailActivity.LoginBraoCast braoCast;
    private String supplierId;
    private WebPop webPop;
    private int buyNum;
    private List<GgBean> ggList;
    /**
     * Created lazily on the first add or buy once logged in, using the ggList present at that
     * moment. It is then reused for both add and buy.
     */
    private SggPop sggPop;
    /**
     * promotePrice and promotePriceRMB hold the current price in hundredths. They start as the
     * product price and are replaced by the SKU price when request 1000 succeeds.
     */
    public int promotePrice;
    public int promotePriceRMB;
    /**
     * Semicolon-joined spec_id:spec_value_id pairs built by goBuy and sent as attValue.
     */
    private String ggString;
    private List<String> bannerList;
    private List<String> textList;
    private Navigator navigator;
    private boolean shippingFee;
    private View lh, vv;
    private String goodsSpecFormat;
    @BindView(R.id.loading)
    TextView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_detail);
        ButterKnife.bind(this);
        // The extras must be read before initView and setAppBar, because the request URLs use id
        // and the analytics bundle uses from.
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");
        initView();
        setAppBar();
    }

    private void initView() {
        setToolbarTitle("");
        vv = findViewById(R.id.vv);
        lh = findViewById(R.id.lh);
        banner = (RollPagerView) findViewById(R.id.banner);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvRmb = (TextView) findViewById(R.id.tvRmb);
        tvOldPrice = (TextView) findViewById(R.id.tvOldPrice);
        // Setting the strike-through flag on the paint draws the original price crossed out.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvName = (TextView) findViewById(R.id.tvName);
        tvMarkName = (TextView) findViewById(R.id.tvMarkName);
        web1 = findViewById(R.id.web1);

        ImageView ivDgzf = (ImageView) findViewById(R.id.ivDgzf);
        WindowManager wm = getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        // The repost button is 35% of the screen width with a 116:27 aspect ratio. On a 1080-pixel
        // screen it is 378 wide and 378*27/116 = 87 high after integer division.
        int wiedth = screenWidth * 35 /  100 ;
        ViewGroup.LayoutParams params =  ivDgzf.getLayoutParams();
        params.width=wiedth;
        params.height =wiedth*27/116;

        tvNum = (TextView) findViewById(R.id.tvNum);
        ImageView ivKf = (ImageView) findViewById(R.id.ivKf);
        ImageView ivCar = (ImageView) findViewById(R.id.ivCar);
        ImageView ivAdd = (ImageView) findViewById(R.id.ivAdd);
        ImageView ivBuy = (ImageView) findViewById(R.id.ivBuy);

        web = (WebView) findViewById(R.id.web);
        // The adapter is attached before any data exists; notNullObj later calls setData when the
        // images arrive.
        pageAdaper=new MyPageAdapter(banner);
        banner.setAdapter(pageAdaper);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //启用js popup
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Any link followed inside the description opens through Navigator.externalWebView
        // instead. Returning true stops this web view from loading the link itself.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                mNavigator.externalWebView(MarkDetailActivity.this,url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        WebSettings webSettings1 = web1.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDefaultTextEncodingName("UTF-8");
        webSettings1.setAllowFileAccess(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setLoadWithOverviewMode(true);
        //启用js popup
        webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The banner is made square, with each side equal to the screen width.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = UIUtils.getScreenWidth(this);
        layoutParams.height = UIUtils.getScreenWidth(this);
        setScroll();
        // When a status bar height is found, vv is sized to it as a spacer. Only when the height
        // is 0 does the code fall back to per-manufacturer notch checks that reveal lh.
        if(getStatusBarHeight()>0){
            ViewGroup.LayoutParams lp0 = vv.getLayoutParams();
            lp0.width = UIUtils.getScreenWidth();
            lp0.height =  getStatusBarHeight();
        }else {
            //按厂商判断是否有刘海屏
            if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
                if(Utils.hasNotchInXiaoMi(this)) {
                    //小米判断是否有刘海屏
                    lh.setVisibility(View.VISIBLE);
                }
            }else if(Build.MANUFACTURER.toLowerCase().contains("huawei")){
                if(Utils.hasNotchInHuawei(this)) {
                    lh.setVisibility(View.VISIBLE);
                }
            }else {
                // The Oppo check is wrapped because it may throw. The Vivo check still runs
                // afterwards, so either check can reveal lh.
                try {
                    if(Utils.hasNotchInOppo(this)) {
                        lh.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(Utils.hasNotchInVivo(this)) {
                    lh.setVisibility(View.VISIBLE);
                }
            }
        }


        tvMarkName.setOnClickListener(this);
        ivDgzf.setOnClickListener(this);
        ivKf.setOnClickListener(this);
        ivCar.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivBuy.setOnClickListener(this);
        // The receiver is registered here, so its lifetime starts in onCreate and ends with the
        // unregister in onDestroy.
        initBrodCast();
    }

    private void setAppBar() {
        // Request id 1 loads the goods detail and getInfo's id 500 loads the contact info;
        // onSuccess tells the two replies apart by these ids.
        sendGet( "api/dg/goods/" + id,
                new String[]{},
                new String[]{}, 1);
        //查询客服信息
        getInfo();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMarkName:
                intent = new Intent(this, MarkShopActivity.class);
                intent.putExtra("id",supplierId);
                intent.putExtra("name",""+supplierName);
                startActivity(intent);
                break;
            case R.id.ivDgzf:
                // Reposting needs at least one banner entry.
                if(bannerList==null ||bannerList.size()==0){
                    Utils.showToast(this,"图片为空");
                    return;
                }
                Bundle bundle3=new Bundle();
                bundle3.putString("product_name",""+assemblyName);
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("dg_mall_product_repost", bundle3);
                }
                intent = new Intent(this, DgSendshopActivity.class);
                intent.putStringArrayListExtra("text", (ArrayList<String>) textList);
                intent.putStringArrayListExtra("img", (ArrayList<String>) bannerList);
                startActivity(intent);
                break;
            case R.id.ivKf:
                //联系客服
                if(contact==null){
                    //没有联系合作伙伴 request
                    Utils.showToast(this,getString(R.string.fragment_me_new_text_170));
                    // After showing the not-available message, the contact is fetched again so
                    // that a later tap may succeed.
                    getInfo();
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("category","product_page");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_dg_mall_contact", bundle);
                }
                // The popup is built with the contact value of the first successful tap and is
                // reused afterwards.
                if(webPop==null){
                    webPop=new WebPop();
                    webPop.showSelectPop(this,contact);
                }
                webPop.show();
                break;
            case R.id.ivCar:
                //跳到购物车界面
                intoType=1;
                if (navigator == null) {
                    navigator = new Navigator();
                }
                // Without a token the login entry opens instead. intoType, set above, lets the
                // login receiver continue to the cart afterwards.
                if (TextUtils.isEmpty(getToken())) {
                    navigator.WXEntry(this);
                }else{
                    //进入购物车界面
                    intent = new Intent(this, MyCarActivity.class);
                    intent.putExtra("from","product_page");
                    startActivity(intent);
                }
                break;
            case R.id.ivAdd:
                //弹出加入购物车规格的选项
                Bundle bundle2=new Bundle();
                bundle2.putString("batton_name","add_to_cart");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("dg_mall_shopping_batton", bundle2);
                }
                // intoType 2 makes both the login receiver and goBuy take the add-to-cart path.
                intoType=2;

                if (navigator == null) {
                    navigator = new Navigator();
                }
                if (TextUtils.isEmpty(getToken())) {
                    navigator.WXEntry(this);
                }else{
                    if(sggPop==null){
                        sggPop=new SggPop();
                        sggPop.showSelectPop(MarkDetailActivity.this,ggList,mPreferences);
                    }
                    sggPop.show();
                }

                break;

            case R.id.ivBuy:
                //弹出规格选项
                Bundle bundle1=new Bundle();
                bundle1.putString("batton_name","buy_now");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("dg_mall_shopping_batton", bundle1);
                }

                // intoType 3 sends goBuy to the order screen instead of the cart insert.
                intoType=3;
                if (navigator == null) {
                    navigator = new Navigator();
                }
                if (TextUtils.isEmpty(getToken())) {
                    navigator.WXEntry(this);
                }else{
                    if(sggPop==null){
                        sggPop=new SggPop();
                        sggPop.showSelectPop(MarkDetailActivity.this,ggList,mPreferences);
                    }
                    sggPop.show();
                }
                break;
        }
    }

    //页面滑动时间
    private void initBanner(int times,boolean isSingle) {
        // times is the auto-play delay in milliseconds; the slide animation takes 500 ms.
        banner.setPlayDelay(times);
        banner.setAnimationDurtion(500);
        // For a single image both hint colours are fully transparent, so no indicator is visible.
        if(isSingle){
            banner.setHintView(new ColorPointHintView(MarkDetailActivity.this, Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")));
            if(banner.mViewPager!=null) {
                banner.mViewPager.setScrollble(true);
            }
        }else{
            banner.setHintView(new ColorPointHintView(MarkDetailActivity.this, Color.parseColor("#D9402E"), getResources().getColor(R.color.color_646472)));
            if(banner.mViewPager!=null) {
                banner.mViewPager.setScrollble(false);
                banner.mViewPager.setCanLeft(true);
            }
        }
    }
    /**
     * A loop adapter whose real count is the image list size. Each page is a new ImageView that
     * Glide fills from the URL string.
     */
    private class MyPageAdapter extends LoopPagerAdapter {
        private List<String> list = new ArrayList<>();

        public MyPageAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        public void setData(List<String> data) {
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Loads a 1/16 thumbnail first and decodes at half size. It skips the memory cache and
            // caches every variant on disk.
            Glide.with(MarkDetailActivity.this)
                    .load(""+list.get(position))
                    .thumbnail(1 / 16f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .placeholder(R.drawable.morenicon)
                    .into(view);

            return view;
        }

        @Override
        public int getRealCount() {
            return list.size();
        }
    }

    private void getCarNum() {
        // Request 4 needs the login token; its reply shows or hides the cart badge.
        sendGetToken("api/dg/cart/count",new String[]{},new String[]{},4);

    }

    private void initBrodCast() {
        braoCast=new MarkDetailActivity.LoginBraoCast();
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction("login");
        // On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so only this
        // app can deliver the "login" action to it.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU){
            registerReceiver(braoCast,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(braoCast,intentFilter);
        }
    }

    /**
     * Handles the "login" broadcast by refreshing the cart count and then resuming the action
     * recorded in intoType: it opens the cart, or it shows the spec popup for add or buy.
     */
    private class LoginBraoCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            getCarNum();
            Timber.tag("ying").e("intoType%s",intoType);
            if (intoType == 1) {
                //进入购物车界面
                intent = new Intent(MarkDetailActivity.this, MyCarActivity.class);
                intent.putExtra("from","product_page");
                startActivity(intent);
            }else if(intoType==2){
                //选择规格添加购物车
                if(sggPop==null) {
                    sggPop = new SggPop();
                    sggPop.showSelectPop(MarkDetailActivity.this,ggList,mPreferences);
                }
                sggPop.show();

            }else if(intoType==3){
                //选择规格购买
                if(sggPop==null) {
                    sggPop = new SggPop();
                    sggPop.showSelectPop(MarkDetailActivity.this,ggList,mPreferences);
                }
                sggPop.show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the receiver that was registered once in initView.
        unregisterReceiver(braoCast);
    }

    /**
     * Sends request 100. attValue is added only when goBuy built a non-empty spec string, so a
     * product without specs posts only goodsId and num.
     */
    private void addToCar() {
        if(TextUtils.isEmpty(ggString)) {
            sendPostToken("api/dg/cart/insert", new String[]{"goodsId", "num"}, new String[]{id,""+buyNum}, 100);
        }else {
            sendPostToken("api/dg/cart/insert", new String[]{"goodsId", "num","attValue"}, new String[]{id,""+buyNum,ggString}, 100);
        }
    }

    /**
     * Called by the spec popup. It builds ggString as spec_id:spec_value_id pairs joined by
     * semicolons; for example, group 7 with value 2 and group 9 with value 4 give "7:2;9:4". It
     * then branches on intoType.
     */
    public void goBuy(List<GgBean> ggList,int buyNums) {
        this.buyNum=buyNums;
        ggString="";
        if(ggList!=null&&ggList.size()>0){
            for(int i=0;i<ggList.size();i++){
                if(ggList.get(i).value!=null&&ggList.get(i).value.size()>0){
                    for(int j=0;j<ggList.get(i).value.size();j++){
                        Timber.tag("zying").e("选中第"+(i+1)+"级的第"+(j+1)+"列  ");
                        if(TextUtils.isEmpty(ggString)) {
                            ggString=ggList.get(i).spec_id+":"+ggList.get(i).value.get(j).spec_value_id+"";
                        }else {
                            ggString=ggString+";"+ggList.get(i).spec_id+":"+ggList.get(i).value.get(j).spec_value_id+"";
                        }
                    }
                }
            }
        }
        if(intoType==2){
            //添加购物车
            addToCar();
        }else if(intoType==3){
            // Buy now packs this product into a single-item SecondCarBean list. The bean carries
            // the current price (the SKU price, if one was fetched), weight, images and spec
            // string. The list is then passed to OrderDetailActivity with fromDetail set to true.
            List list=new ArrayList<>();
            SecondCarBean bean=new SecondCarBean();
            bean.id = id;
            bean.num =buyNum;
            bean.weight=weight;
            bean.promotePrice=promotePrice;
            bean.goodsImg=bannerList;
            bean.assemblyName=assemblyName;
            bean.goodsSpecFormat=goodsSpecFormat;
            bean.attValueItems = ggString;
            bean.shippingFee=shippingFee;
            list.add(bean);
            //立即购买
            intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("id",supplierId);
            intent.putExtra("listobj",(Serializable) list);
            intent.putExtra("name",""+supplierName);
            intent.putExtra("fromDetail",true);
            startActivity(intent);
        }
    }

    /**
     * Builds the same pair format as goBuy, but only from values whose select flag is set. If
     * nothing is selected, no request is sent and the popup price is unchanged. The reply comes
     * back as request 1000.
     */
    public void updataPrice(List<GgBean> ggList) {
        String updataPrice="";

        if(ggList!=null&&ggList.size()>0){
            for(int i=0;i<ggList.size();i++){
                if(ggList.get(i).value!=null&&ggList.get(i).value.size()>0){
                    for(int j=0;j<ggList.get(i).value.size();j++){
                        if(ggList.get(i).value.get(j).select) {
                            if(TextUtils.isEmpty(updataPrice)) {
                                updataPrice=ggList.get(i).spec_id+":"+ggList.get(i).value.get(j).spec_value_id+"";
                            }else {
                                updataPrice=updataPrice+";"+ggList.get(i).spec_id+":"+ggList.get(i).value.get(j).spec_value_id+"";
                            }
                        }
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(updataPrice)) {
            sendGet( "api/dg/goods/sku/"+id,
                    new String[]{"attValue"},
                    new String[]{updataPrice},1000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the cart badge each time the page becomes visible, for example after returning
        // from the cart.
        getCarNum();
    }

    //查询客服信息
    private void getInfo(){
        // Request 500; its reply sets contact.
        sendGet( "api/dg/view/search",
                new String[]{},
                new String[]{}, 500);

    }
    //滑动时更改标题栏颜色
    private void setScroll() {
        //Api Level 23
        ScrollView scrollView = findViewById(R.id.sc);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {



                // The switch point is 13/15 of the screen width minus 60 dp. On a 1080-pixel
                // screen where 60 dp is 180 px, that is 936 - 180 = 756 px of scroll.
                int rollTime=UIUtils.getScreenWidth()*13/15-Utils.dip2px(MarkDetailActivity.this,60);
                // Past the threshold the toolbar turns solid, shows "返回" and paints both spacers
                // white. Below it, the toolbar and spacers are transparent again and the title is
                // empty.
                if (scrollY >rollTime) {
                    mToolbar.setBackgroundColor(Color.parseColor("#D9402E"));
                    setToolbarTitle("返回");
                    vv.setBackgroundColor(Color.parseColor("#ffffff"));
                    lh.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                else {
                    mToolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
                    setToolbarTitle("");
                    vv.setBackgroundColor(Color.parseColor("#00000000"));
                    lh.setBackgroundColor(Color.parseColor("#00000000"));
                }


            }
        });
    }
    public int getStatusBarHeight() {
        int height = 0;
        // On API 30 and later, the height is the top of the window's navigation-bar and cutout
        // insets, ignoring visibility.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = ((WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            Insets statusBar = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            height=statusBar.top;

        } else {
            try {
                // Earlier versions read the platform status_bar_height dimension and use 25 dp
                // when it is missing or zero. If an exception is thrown, the method returns
                // whatever height was reached before it.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                //根据资源ID获取响应的尺寸值
                if (resourceId > 0) {
                    height = getResources().getDimensionPixelSize(resourceId);
                }
                if(height==0){
                    height= Utils.dip2px(this,25);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return height;
    }
}
