/*
 * Shows one category's feed: a horizontal brand strip as the list header, then info items with
 * articles mixed in, with pull-to-refresh and load-more. Start-up and each refresh fetch the
 * brands and the first article page. The article response then requests the first info page, so
 * the articles are already held when the infos are merged. Each info page goes through mergeList,
 * which rebuilds the whole displayed list from all infos and articles held and hands it to the
 * adapter. Load-more continues from the id of the last info received, and every request carries a
 * tag that onDestroy cancels.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.adapter.BrandsListAdapter;
import com.torrolix.weidou.adapter.ClassCateListAdapter;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.ArticleListBean;
import com.torrolix.weidou.entity.BrandsListBean;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.HorizontalSpaceItemDecoration;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassCateInfoListActivity extends BaseActivity {

    private final String TAG=ClassCateInfoListActivity.class.getSimpleName();
    private XRecyclerView mXRecyclerView;
    private RecyclerView mBrandsListRecycleView;
    private BrandsListAdapter mBrandsListAdapter;
    /**
     * Brand items for the header strip; each brand response replaces the list rather than adding
     * to it.
     */
    private List<BrandsListBean> mBrandsLists=new ArrayList<>();
    private RecyclerView mLoadingRecyclerView;
    /**
     * Every info item received since the last first-page load, in order; load-more appends here
     * and the merged feed is rebuilt from it.
     */
    private List<InfoListBean> list=new ArrayList<>();
    /**
     * Id of the last info item received; load-more asks for items from this id, for example
     * /from/57 after a page ending in id 57.
     */
    private int lastId;
    private ClassCateListAdapter mClassCateListAdapter;
    private LinearLayout layout_info;
    private View view_404;
    /**
     * Page counter for the turn_page event: set to 1 for a first page and raised by one before
     * each load-more request.
     */
    private int mPage=1;
    /**
     * Category id from the intent extras, 0 when the extra is missing; every brand, article and
     * info request uses it.
     */
    private int mCateId;
    /**
     * Kept so the next brand response can remove it before adding a new one, otherwise spacing
     * would pile up across refreshes.
     */
    private HorizontalSpaceItemDecoration itemDecoration;
    /**
     * Articles waiting to be mixed into the feed; mergeList may also append to this same list when
     * its background request returns.
     */
    private List<ArticleListBean> articleListBeans =new ArrayList<>();
    /**
     * Cursor for further article pages, set from the id of the last article received.
     */
    private int lastArticleId;
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mTitleTv;
    private String mTitle;
    private Tracker mTracker;
    /**
     * Screen name sent to Firebase in onResume, separate from the name sent to the other tracker.
     */
    private String screen_name="Index_List";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // requireNonNull throws at once if setSupportActionBar left no action bar; the title is
        // shown in the toolbar's own TextView instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Without extras, mCateId stays 0 and mTitle stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCateId = bundle.getInt("cateId", 0);
            mTitle = bundle.getString("title");
        }
        // initView runs after the extras are read because it starts requests that use mCateId.
        initView();
    }

    @Override
    public void initView() {
        layout_info = (LinearLayout) findViewById(R.id.layout_home_info);
        mBackButton = (ImageButton) findViewById(R.id.actionbar_back);
        mTitleTv = (TextView) findViewById(R.id.toolbar_title);
        mLoadingRecyclerView = (RecyclerView) findViewById(R.id.loading_recycler_view);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.list_class_xr);
        mBackButton.setOnClickListener(new onBackClick());

        // Inflated without a parent so it can be handed to XRecyclerView as a header; the brand
        // RecyclerView inside it is filled later by getBrandListData.
        View brandsView = getLayoutInflater().inflate(R.layout.all_brands_list_view,null);
        mBrandsListRecycleView=brandsView.findViewById(R.id.sl_brands_view);

        //初始化品牌列表数据
        getBrandListData("https://www.portal.example/rs1/",mCateId);

        //RecyclerView的HeaderView
        mXRecyclerView.addHeaderView(brandsView);

        //添加列表加载框
        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LoadingListAdapter loadingListAdapter = new LoadingListAdapter();
        // Placeholder list shown while the first data loads; the integers go to LoadingListAdapter
        // as they are. It is hidden when a first info page is handled or a failure is shown.
        mLoadingRecyclerView.setAdapter(loadingListAdapter.setLoadingList(new ArrayList<Integer>() {{
            add(14);
            add(3);
            add(13);
            add(13);
            add(13);
            add(13);
            add(13);
            add(3);
            add(4);
            add(3);
            add(4);
        }}));

        mXRecyclerView.setHasFixedSize(true);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the first merged list reaches it through the 100 response.
        mClassCateListAdapter = new ClassCateListAdapter(this,mFirebaseAnalytics);

        mXRecyclerView.setAdapter(mClassCateListAdapter);

        mLoadingRecyclerView.setVisibility(View.VISIBLE);
        mTitleTv.setText(mTitle);


        // Only the article request is sent here; its response starts the info request, which is
        // what fills the list.
        getArticleList("https://api.portal.example/",0,mCateId);
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mXRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRecyclerView.setLoadingMoreProgressStyle(7);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        //设置刷新回调
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the brands and restarts the article-then-info chain from the
                // first page; the 104 response clears the old lists.
                Log.d(TAG, "refreshItems: onRefresh");
                mLoadingRecyclerView.setVisibility(View.VISIBLE);
                //获取品牌列表数据
                getBrandListData("https://www.portal.example/rs1/",mCateId);
                getArticleList("https://api.portal.example/",0,mCateId);
            }

            @Override
            public void onLoadMore() {
                // While lastId is still 0, this call counts as a first-page request and resets the
                // feed, because getClassListCateData treats 0 as the start.
                getClassListCateData("https://api.portal.example/",lastId,mCateId);

            }
        });

    }

    /**
     * A cursor of 0 asks for the first article page and is answered under where 104; any other
     * value fetches the page after that id under where 105.
     */
    private void getArticleList(String rs_url, int i,int cate_id) {
        if (i == 0){
            StringCallback callback=new Result(104);
            OkGo.<String>get(rs_url+"api/article/cate/"+cate_id).tag("class_article_list").execute(callback);
        }else{
            StringCallback callback=new Result(105);
            OkGo.<String>get(rs_url+"api/article/cate/"+cate_id+"/from/"+i).tag("class_article_list_page").execute(callback);
        }
    }

    /**
     * Same pattern for info items: 0 loads the first page (where 100) and resets mPage, any other
     * value loads from that id (where 101) and counts one more page. Example: the first page ends
     * at id 57, so load-more requests .../from/57 and mPage goes to 2.
     */
    public void getClassListCateData(String rs_url,int i,int cate_id) {
        if (i==0){
            mPage=1;
            StringCallback callback = new Result(100);
            OkGo.<String>get(rs_url+"api/info/cate/"+cate_id).tag("info_list").execute(callback);
        }else {
            mPage++;
            StringCallback callback = new Result(101);
            OkGo.<String>get(rs_url+"api/info/cate/"+cate_id+"/from/"+i).tag("info_list_page").execute(callback);

        }
    }

    /**
     * Callback shared by the article and info requests; where picks the branch: 100 first info
     * page, 101 next info page, 104 first article page, 105 next article page, 102 a bare brand
     * array.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String json = response.body();
            Gson gson = new Gson();
            try {
                // The body must be a JSON object; otherwise the catch below handles it according
                // to where.
                JSONObject jsonObject = new JSONObject(json);
                if (where==100){
                    // Ends the pull-to-refresh indicator whether or not the body has items.
                    mXRecyclerView.refreshComplete();
                    if (jsonObject.has("infoList")){
                        list.clear();
                        String s  = jsonObject.optString("infoList");
                        list = gson.fromJson(s, new TypeToken<List<InfoListBean>>(){}.getType());
                        // The id of the last item becomes the load-more cursor.
                        lastId=list.get(list.size()-1).getId();
                        mClassCateListAdapter.setData(mergeList(list,articleListBeans));
                        logEventTurnPage(String.valueOf(mPage),"categorypage");
                    }
                    // The placeholder list is hidden once a first page has been handled, even if
                    // infoList was absent.
                    mLoadingRecyclerView.setVisibility(View.GONE);
                    return;
                }else if(where==101){
                    mXRecyclerView.loadMoreComplete();
                        if (jsonObject.has("infoList")){
                            String data=jsonObject.optString("infoList");
                            List<InfoListBean> data_list = gson.fromJson(data, new TypeToken<List<InfoListBean>>(){}.getType());
                            // An empty or missing page returns early, leaving list, lastId and the
                            // shown feed as they were.
                            if (data_list==null||data_list.size()==0){
                                return;
                            }
                            lastId=data_list.get(data_list.size()-1).getId();
                            // New items are appended and the whole list is merged again, so
                            // articles are reinserted from the start rather than only after the
                            // new page.
                            list.addAll(data_list);
                            mClassCateListAdapter.setData(mergeList(list,articleListBeans));
                            logEventTurnPage(String.valueOf(mPage),"categorypage");
                        }
                    mLoadingRecyclerView.setVisibility(View.GONE);
                    return;

                }else if (where==102){
                        mBrandsLists.clear();
                    // Here the whole body is read as a brand array and shown with the
                    // item_brands_list row layout, unlike getBrandListData, which reads a brands
                    // field.
                    mBrandsLists = new Gson().fromJson(json, new TypeToken<List<BrandsListBean>>(){}.getType());
                    mBrandsListAdapter =new BrandsListAdapter(R.layout.item_brands_list,mBrandsLists,ClassCateInfoListActivity.this,"分类列表");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ClassCateInfoListActivity.this);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    mBrandsListRecycleView.setLayoutManager(layoutManager);
                    mBrandsListRecycleView.setAdapter(mBrandsListAdapter);

                }else if (where == 104){
                    if (jsonObject.has("articleList")){
                        // A first article page resets the feed: infos, articles and the adapter
                        // are cleared before the new articles are read.
                        list.clear();
                        articleListBeans.clear();
                        mClassCateListAdapter.clear();


                        String articleList=jsonObject.optString("articleList");
                        articleListBeans = gson.fromJson(articleList, new TypeToken<List<ArticleListBean>>() {}.getType());
                        // With no articles, lastArticleId keeps its earlier value.
                        if (!articleListBeans.isEmpty()){
                            lastArticleId=articleListBeans.get(articleListBeans.size()-1).getId();
                        }
                    }
                    // The first info page is requested only after the articles are stored, so
                    // mergeList in the 100 branch sees them; this runs whether or not articleList
                    // was present.
                    getClassListCateData("https://api.portal.example/",0,mCateId);
                }else if (where == 105){
                    if (jsonObject.has("articleList")){
                        String articleList=jsonObject.optString("articleList");
                        List<ArticleListBean> articleList1 = gson.fromJson(articleList, new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        if (articleList1 == null) {
                            articleList1 = new ArrayList<>();
                        }
                        lastArticleId=articleList1.get(articleList1.size()-1).getId();
                        // Further articles are only stored; they appear the next time mergeList
                        // runs.
                        articleListBeans.addAll(articleList1);
                    }
                }

            }catch (Exception e){
                // Any exception while handling the body lands here: a failed first info page ends
                // the refresh and shows the retry view, a failed next page only ends load-more,
                // and other codes hide the placeholder.
                if (where==100){
                    mXRecyclerView.refreshComplete();
                    failureView();
                    mLoadingRecyclerView.setVisibility(View.GONE);
                }else if(where==101){
                    mXRecyclerView.loadMoreComplete();

                }else {
                    mLoadingRecyclerView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (response!=null){
                try {
                    // Network or HTTP errors take the same split as the catch above, except that a
                    // failed first article page still requests the first info page, so the feed
                    // can appear without articles.
                    if (where==100){
                        mXRecyclerView.refreshComplete();
                        failureView();
                        mLoadingRecyclerView.setVisibility(View.GONE);
                    }else if(where==101){
                        mXRecyclerView.loadMoreComplete();

                    }else if (where==104){
                        getClassListCateData("https://api.portal.example/",0,mCateId);
                    }else {
                        mLoadingRecyclerView.setVisibility(View.GONE);
                    }
                    // The response message is shown as a toast for every where code.
                    ToastUtils.showShort(ClassCateInfoListActivity.this, response.message());
                    Log.d(TAG, "onError: ======"+response.message());
                } catch (Exception e) {
                    Log.d(TAG, "onError: ======"+e);
                }

            }
        }
    }
    /**
     * Replaces the feed area with a retry message inside layout_info.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate returns layout_info itself, so the click listener below
        // sits on the whole container.
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info, true);
        TextView retry_view = (TextView) view_404.findViewById(R.id.txt_404);
        retry_view.setText(getString(R.string.network_error_str));
        // A tap clears the retry view, shows the placeholder again and restarts the
        // article-then-info chain from the first page.
        view_404.setOnClickListener(v -> {
            layout_info.removeAllViews();
            mLoadingRecyclerView.setVisibility(View.VISIBLE);
            getArticleList("https://api.portal.example/",0,mCateId);
            layout_info.setVisibility(View.GONE);
        });
        hideProgressDialog();
        mXRecyclerView.refreshComplete();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: " + "Class_List");
        GlobalApplication application = (GlobalApplication) getApplication();
        // Screen views go to both trackers only when the accept_privacy preference is true; the
        // language is applied on every resume.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName("Class_List");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(this, screen_name, null);
        }
        String torroLixLanguage = SpUtil.getInstance(this).getString("red_scarf_language");
        if (!TextUtils.isEmpty(torroLixLanguage)){
            // A stored language takes priority; without one the locale falls back to zh_CN.
            LanguageUtil.attachBaseContext(this,torroLixLanguage);
        }else {
            GlobalApplication.updateBaseContextLocale(this,"zh","CN");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request tag used in this class is cancelled, including the one mergeList uses, so
        // no callback touches views after the activity is gone.
        OkGo.getInstance().cancelTag("brand_list");
        OkGo.getInstance().cancelTag("info_list");
        OkGo.getInstance().cancelTag("info_list_page");
        OkGo.getInstance().cancelTag("class_article_list");
        OkGo.getInstance().cancelTag("class_article_list_page");
    }

    /**
     * Builds the displayed list: after every third info item one article, wrapped in an otherwise
     * empty InfoListBean, is added while articles last. Example with 7 infos and 5 articles: I1 I2
     * I3 A1 I4 I5 I6 A2 I7, then the tail block adds the articles from index 7/3 = 2 on, giving A3
     * A4 A5 at the end.
     */
    public List<InfoListBean> mergeList(List<InfoListBean> infoList, List<ArticleListBean> articleList) {
        List<InfoListBean> result = new ArrayList<>();
        // Counts the articles inserted so far.
        final int[] articleIndex = {0};
        for (int i = 0; i < infoList.size(); i++) {
            result.add(infoList.get(i));
            if ((i + 1) % 3 == 0 && articleIndex[0] < articleList.size()) {
                InfoListBean bean=new InfoListBean();
                bean.setArticleListBean(articleList.get(articleIndex[0]));
                result.add(bean);
                articleIndex[0]++;
            }
        }

        // When the info count leaves a remainder of 1 after dividing by 3 and articles exist, more
        // articles are fetched from lastArticleId. They are added to articleList when the answer
        // comes, which only affects later merges, not the list returned here.
        if (articleList != null && articleList.size() != 0 && infoList.size() % 3 == 1) {
            OkGo.<String>get("https://api.portal.example/api/article/cate/"+mCateId+"/from/"+lastArticleId).tag("class_article_list_page").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    Gson gson = new Gson();
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        if (jsonObject.has("articleList")){
                            String articleListString=jsonObject.optString("articleList");
                            List<ArticleListBean> articleList1 = gson.fromJson(articleListString, new TypeToken<List<ArticleListBean>>() {
                            }.getType());
                            if (articleList1 == null) {
                                articleList1 = new ArrayList<>();
                            }
                            if (articleList1.size()>0&&!articleList1.isEmpty()){
                                lastArticleId=articleList1.get(articleList1.size()-1).getId();
                                articleList.addAll(articleList1);
                            }

                        }
                    }catch (JSONException e){
                        Log.d(TAG, "onSuccess: ======"+e);
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
        // The tail starts at infoList.size()/3, which equals the number of articles already
        // inserted when there were enough of them; with 10 or 20 infos no tail is added.
        if (infoList.size() % 10 != 0) {
            for (int i = infoList.size() / 3; i < articleList.size(); i++) {
                InfoListBean bean=new InfoListBean();
                bean.setArticleListBean(articleList.get(i));
                result.add(bean);
            }
        }
        // With no infos, 0 % 10 is 0, so the tail block was skipped and this adds every article
        // instead.
        if (infoList.size() == 0) {
            for (int i = 0; i < articleList.size(); i++) {
                InfoListBean bean=new InfoListBean();
                bean.setArticleListBean(articleList.get(i));
                result.add(bean);
            }
        }
        return result;
    }
    /**
     * The back button in the custom toolbar just finishes the activity.
     */
    private class onBackClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
    /**
     * POSTs the category and the stored user id to the brand endpoint; a response with a brands
     * field replaces the header strip.
     */
    public void getBrandListData(String base_url,int catId) {
        String url = base_url+"brand/get_top_brands/?os=Android";
        String user_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        PostRequest<String> request = OkGo.<String>post(url).tag("brand_list")
                .params("cat_id", catId)
                .params("user_id", user_id);
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("brands")) {
                        mBrandsLists.clear();
                        String brandsListJsonStr = jsonObject.optString("brands");
                        mBrandsLists = new Gson().fromJson(brandsListJsonStr, new TypeToken<List<BrandsListBean>>() {
                        }.getType());
                        // Each response gets a new adapter rather than updating the old one.
                        mBrandsListAdapter = new BrandsListAdapter(R.layout.item_brands_list_child, mBrandsLists, ClassCateInfoListActivity.this, "分类列表");
                        // The previous spacing decoration is removed first, so repeated refreshes
                        // do not add the spacing twice.
                        if (itemDecoration != null) {
                            mBrandsListRecycleView.removeItemDecoration(itemDecoration);
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ClassCateInfoListActivity.this);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        itemDecoration = new HorizontalSpaceItemDecoration(ClassCateInfoListActivity.this, 12, 16, 16);
                        mBrandsListRecycleView.addItemDecoration(itemDecoration);
                        mBrandsListRecycleView.setLayoutManager(layoutManager);
                        mBrandsListRecycleView.setAdapter(mBrandsListAdapter);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is logged and the old strip stays.
                    Log.d(TAG, "onSuccess: ======" + e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error only a toast is shown; the earlier strip stays in place.
                if (response != null) {
                    try {
                        ToastUtils.showShort(ClassCateInfoListActivity.this, response.message());
                    } catch (Exception e) {
                        Log.d(TAG, "onError: ======" + e.toString());
                    }
                }
            }
        };
        request.execute(callback);
    }

    /**
     * Logs a Firebase turn_page event with the page number and a position label, for example page
     * "2" and "categorypage" after the first load-more.
     */
    private void logEventTurnPage(String data,String position) {
        final Bundle bundle = new Bundle();
        bundle.putString("page",data);
        bundle.putString("position",position);
        mFirebaseAnalytics.logEvent("turn_page", bundle);
    }
}
