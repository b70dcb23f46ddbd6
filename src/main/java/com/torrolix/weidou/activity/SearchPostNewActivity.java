/*
 * Runs a search screen that shows stored search history and trending terms as tappable chips, and
 * turns a submitted term into results. A submitted term is first saved in a comma-joined history
 * preference. It then either opens a fixed web page in a Custom Tab, opens one category list per
 * matching category, or starts a brand lookup and a results request in parallel. A successful
 * results request rebuilds two ViewPager pages, deals and articles, switched by a horizontal label
 * strip. The brand card's subscribe button is updated before its request is sent and flipped back
 * on failure, while EventBus events keep it in line with subscription changes made elsewhere.
 * onCreate must read the intent extras before initView runs.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.labels.LabelsView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.activity.fragment.SearchInfoFragment;
import com.torrolix.weidou.activity.fragment.SearchPostFragment;
import com.torrolix.weidou.adapter.CommonPageAdapter;
import com.torrolix.weidou.adapter.LabelAdapter;
import com.torrolix.weidou.customwidget.NoScrollViewPager;
import com.torrolix.weidou.entity.BrandBean;
import com.torrolix.weidou.entity.ClassListBean;
import com.torrolix.weidou.bean.Label;
import com.torrolix.weidou.event.BrandSubscribeEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.HotSearchesBody;
import com.torrolix.weidou.pojo.PostListNewBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.FrescoUtils;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SPNewUtils;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Acts as its own click, key and text listener, so initView registers this for the cancel and
 * delete buttons and for the search field.
 */
public class SearchPostNewActivity extends BaseActivity implements View.OnClickListener,View.OnKeyListener, TextWatcher {
    private final String TAG = "SearchPostNewActivity";
    private Bundle datas;
    private Tracker mTracker;
    /**
     * Screen name reported to both the analytics tracker and Firebase in onResume.
     */
    private String name = "Search_List";

    private EditText etSearch;
    private ImageView btnDelete;
    private LabelsView labelsViewHistory, labelsView;
    private TextView tvCancel;
    private ImageView imgDelete;
    private LinearLayout llhis;
    private FrameLayout llhot;
    /**
     * Trending terms, first taken from the launching intent and replaced by parsePostItems when
     * they are fetched here instead.
     */
    private ArrayList<HotSearchesBody> bodys = new ArrayList<>();

    private LabelAdapter labelAdapter;
    /**
     * Tab labels for the result pages; index 0 is the deals label (id "1") and index 1 the
     * articles label (id "2"), and request builds fragmentList in this same order so label,
     * fragment and ViewPager page share an index.
     */
    private List<Label> labelList = new ArrayList<>();
    private TextView vSearchHis, vSearchHot;
    private RecyclerView vLabelRv;
    private NoScrollViewPager vViewPager;
    private CommonPageAdapter commonPageAdapter;
    /**
     * Result pages, cleared and rebuilt by every successful request.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Categories passed in by the caller; toSearch sends the user to category lists instead of
     * searching when a term matches one of their names.
     */
    private List<ClassListBean> mCateInfoLists = new ArrayList<>();
    private LinearLayout vSearchViewLl;
    /**
     * Last submitted term, set by toSearch and read by request, the result fragments and the
     * subscribe analytics label.
     */
    private String searchString = "";
    private AppBarLayout vAppBarLayout;
    /**
     * Result page number placed in the request path; this class never assigns it, so it stays 0.
     */
    private static Integer CURRENT_PAGE = 0;
    /**
     * Posts from the last parsed results response, handed to the deals fragment.
     */
    private ArrayList<PostListNewBody> postListBodies = new ArrayList<>();
    /**
     * Current user id read from preferences, refreshed in onResume and sent with the brand lookup
     * and subscribe calls.
     */
    private String author_id;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True only until the first onResume, which forces the keyboard open; later resumes keep it
     * hidden.
     */
    private boolean isShowSoftInput = true;

    ///brand===========================================
    private BrandBean mBrandBean;
    /**
     * Subscribe state of the brand card. The click handler flips it to the wanted state before
     * requestFavorite runs, and failure paths flip it back.
     */
    private boolean post_favorite;
    private LinearLayout vLabelInfoContainer;
    private LinearLayout vLlChildView;
    private SimpleDraweeView vHotZkImg;
    private TextView vBrandNameTv;
    private TextView vSubscribeTv;
    /**
     * One-shot flag so the articles page gets onVisible(true) only the first time page 1 is
     * selected; historyData sets it back to true when history exists.
     */
    private boolean isPostNewFragment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        GlobalApplication application = (GlobalApplication) getApplication();

        // The tracker is set up here only after privacy consent; onResume assigns it again on
        // every resume whether or not consent was given.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(name);
        }

        // Guarded so a second registration cannot throw; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The launching intent must carry both extras, because initView calls bodys.isEmpty() and
        // toSearch streams mCateInfoLists without null checks.
        datas = getIntent().getExtras();
        mCateInfoLists = (List<ClassListBean>) datas.getSerializable("classList");
        bodys = (ArrayList<HotSearchesBody>) datas.getSerializable("hotSearchesBodyList");
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        // Runs last because it reads bodys and mCateInfoLists set just above.
        initView();
    }

    @Override
    public void initView() {
        vSearchViewLl = findViewById(R.id.vSearchViewLl);
        etSearch = findViewById(R.id.et_search);
        // Focusing the field here lets the forced-visible soft input mode set in the first
        // onResume open the keyboard on it.
        etSearch.requestFocus();
        btnDelete = findViewById(R.id.delete_button);
        vSearchHis = findViewById(R.id.vSearchHis);
        vSearchHot = findViewById(R.id.vSearchHot);
        tvCancel = findViewById(R.id.tvCancel);

        llhis = findViewById(R.id.ll_his);
        // History and trending panels start hidden; historyData and the trending branch below show
        // them only when they have content.
        llhis.setVisibility(View.GONE);

        llhot = findViewById(R.id.title_layout_hot);
        llhot.setVisibility(View.GONE);

        imgDelete = findViewById(R.id.imgDelete);
        labelsViewHistory = findViewById(R.id.labels_view_history);
        labelsView = findViewById(R.id.labels_view);
        vAppBarLayout = findViewById(R.id.appBarLayout);
        //品牌信息
        vLabelInfoContainer = (LinearLayout) findViewById(R.id.view_info_label_container);
        // Brand card stays hidden until getTopBrandsInfo finds a brand with a title.
        vLabelInfoContainer.setVisibility(View.GONE);
        vLlChildView = vLabelInfoContainer.findViewById(R.id.ll_child_view);
        vHotZkImg = vLabelInfoContainer.findViewById(R.id.vHotZkImg);
        vBrandNameTv = vLabelInfoContainer.findViewById(R.id.text_brand_name);
        vSubscribeTv = vLabelInfoContainer.findViewById(R.id.vSubscribeTv);

        vLabelRv = (RecyclerView) findViewById(R.id.rv_label);
        vViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);

        tvCancel.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        etSearch.setOnKeyListener(this);
        etSearch.addTextChangedListener(this);
        btnDelete.setOnClickListener(this);

        historyData();

        // With no trending terms from the caller, they are fetched and the panel stays hidden
        // until the response has at least one term.
        if (bodys.isEmpty() || bodys.size() == 0) {
            llhot.setVisibility(View.GONE);
            requestHotSearches();
        } else {
            llhot.setVisibility(View.VISIBLE);
            // Each chip shows one line of the term, cut with an ellipsis when too long.
            labelsView.setLabels(bodys, (label, position, hotSearchesBody) -> {
                label.setMaxLines(1);
                label.setEllipsize(TextUtils.TruncateAt.END);
                return hotSearchesBody.getTerms();
            });
            labelsView.setOnLabelClickListener((label, data, position) -> {
                HotSearchesBody hotSearchesBody = (HotSearchesBody) data;
                etSearch.setText(hotSearchesBody.getTerms());
                // Moves the cursor to the end of the filled-in term.
                etSearch.setSelection(hotSearchesBody.getTerms().length());
                // Offline taps fill the field but never call toSearch, so the term is neither
                // stored in history nor searched.
                if (isNetworkConnected(SearchPostNewActivity.this)) {
                    toSearch(hotSearchesBody.getTerms());
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.network_loading_error));
                    hideInputManager(SearchPostNewActivity.this, etSearch);
                }

            });
        }

        //左右滑动界面选择标签显示的recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        vLabelRv.setLayoutManager(linearLayoutManager);
        // labelAdapter is null on the first call, so nothing is cleared then.
        if (labelAdapter != null)
            labelAdapter.cleanAll();

        Label dealLabel;
        Label articleLabel;
        // Language is matched by its display name; both Chinese variants get the same pair of
        // labels, and every branch marks the deals label as selected.
        if (LanguageUtils.getCurrentLanguage(this).equals("中文")) {
            dealLabel = new Label("1", "折扣", true);
            articleLabel = new Label("2", "文章",false);
        } else if (LanguageUtils.getCurrentLanguage(this).equals("繁体中文")) {
            dealLabel = new Label("1", "折扣", true);
            articleLabel = new Label("2", "文章",false);
        } else {
            dealLabel = new Label("1", "Deals", true);
            articleLabel = new Label("2", "Editorials",false);
        }
        // Fixed indices keep deals first and articles second, the order request relies on when it
        // builds the pages.
        labelList.add(0, dealLabel);
        labelList.add(1, articleLabel);
        labelAdapter = new LabelAdapter(this, labelList);
        // Selecting a label moves the pager; the cast assumes fragmentList already holds a
        // SearchPostFragment at index 1, which is only true after request has succeeded.
        labelAdapter.setAdapterItemClickListener((object, position) -> {
            vViewPager.setCurrentItem(position);
            if (isPostNewFragment && position == 1){
                ((SearchPostFragment)fragmentList.get(position)).onVisible(true);
                isPostNewFragment = false;
            }
        });
        vLabelRv.setAdapter(labelAdapter);

        //对应的ViewPager
        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager());
        // ViewPager raises an offscreen limit below 1 to 1, so the neighbouring page can still be
        // created before it is shown.
        vViewPager.setOffscreenPageLimit(0);
        vViewPager.setAdapter(commonPageAdapter);
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the label strip's highlight and scroll position in step with a swiped
                // page.
                labelAdapter.updateItem(labelList.get(position), position);
                vLabelRv.scrollToPosition(position);
                if (isPostNewFragment && position == 1){
                    ((SearchPostFragment)fragmentList.get(position)).onVisible(true);
                    isPostNewFragment = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void historyData() {
        // Stored oldest first as one comma-joined string, since toSearch appends new or repeated
        // terms at the end.
        String history = SPNewUtils.getInstance().getString("rs_search_history");
        if (!TextUtils.isEmpty(history)) {
            isPostNewFragment = true;
            llhis.setVisibility(View.VISIBLE);
            // The list from Arrays.asList is fixed size but allows reverse, which only swaps
            // elements; reversing puts the newest term first.
            List<String> his = Arrays.asList(history.split(","));
            Collections.reverse(his);
            // At most 20 chips are shown, the newest ones: with 25 stored terms, the 20 most
            // recent appear and the 5 oldest stay stored but unseen.
            if (his.size() > 20) {
                labelsViewHistory.setLabels(his.subList(0, 20), (label, position, s) -> {
                    label.setMaxLines(1);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    return s;
                });
            } else {
                labelsViewHistory.setLabels(his, (label, position, s) -> {
                    label.setMaxLines(1);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    return s;
                });
            }
        } else {
            llhis.setVisibility(View.GONE);
        }

        // Tapping a history chip resubmits its term, which toSearch moves to the end of the stored
        // history.
        labelsViewHistory.setOnLabelClickListener((label, data, position) -> {
            etSearch.setText(data.toString());
            etSearch.setSelection(data.toString().length());
            if (isNetworkConnected(SearchPostNewActivity.this)) {
                toSearch(data.toString());
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.network_loading_error));
               hideInputManager(SearchPostNewActivity.this, etSearch);
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.imgDelete:
                // Removes the stored history as well as its chips, so the panel stays hidden until
                // a new search is saved.
                SPNewUtils.getInstance().remove("rs_search_history");
                labelsViewHistory.removeAllViews();
                llhis.setVisibility(View.GONE);
                break;
            case R.id.delete_button:
                // Clearing the text fires afterTextChanged, which already shows the history panel;
                // historyData then runs a second time.
                etSearch.setText("");
                historyData();
                break;
        }
    }

    /**
     * 保存搜索历史并执行搜索
     *
     * @param searchString
     */
    private void toSearch(String searchString) {
        // Stored before any branch so request and the analytics labels use this term.
        this.searchString = searchString;
        String history = SPNewUtils.getInstance().getString("rs_search_history");
        StringBuilder sb = new StringBuilder();
        // Three cases: no history stores the term alone, a term not found appends it, and a term
        // found is moved to the end. history.contains is a substring test on the whole joined
        // string, so the third branch runs whenever the term appears anywhere in it.
        if (TextUtils.isEmpty(history)) {
            sb.append(searchString);
            SPNewUtils.getInstance().put("rs_search_history", sb.toString());
        } else if (!history.contains(searchString)) {
            sb.append(history).append(",").append(searchString);
            SPNewUtils.getInstance().put("rs_search_history", sb.toString());
        } else {
            if (!TextUtils.isEmpty(history)) {
                String[] hisArry = history.split(",");
                // 这种方法产生的数组是固定长度的，不能删除里面的数据 hisArry.remove(oldString)
                List<String> hisList = new ArrayList<String>(Arrays.asList(hisArry));
                // Trace for [a, b, c] and term b: at i = 1 b is removed and re-added, giving [a,
                // c, b]; at i = 2 b matches again and is removed and re-added in the same last
                // place, so the result stays [a, c, b].
                for (int i = 0; i < hisList.size(); i++) {
                    String ss = hisList.get(i);
                    if (searchString.equals(ss)) {
                        hisList.remove(i); // 删除
                        hisList.add(hisList.size(), ss); // 添加
                    }
                }
                String results = String.join(",", hisList);
                SPNewUtils.getInstance().put("rs_search_history", results);
            }
        }

        // These three spellings of one term open a fixed web page in a Custom Tab and return
        // before any history-based routing, brand lookup or results request.
        if (searchString.equals("剧院票务") || searchString.equals("劇院票務") || searchString.equals("Theatre tickets")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.white));
            CustomTabsIntent customTabsIntent = builder.build();
            // The referrer extra names this app's package as the source of the page visit.
            customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + getPackageName()));
            customTabsIntent.launchUrl(this, Uri.parse("https://theatre.example"));
            return;
        }

        // Routing needs an exact case-insensitive name match, but the filter below keeps every
        // category whose name contains the term. So term "bag" that equals a category "Bag" also
        // opens a category named "Handbag", one activity each.
        if (searchFieldInList(mCateInfoLists, searchString, ClassListBean::getName)) {
            mCateInfoLists.stream().filter(dto -> dto.getName().toLowerCase().contains(searchString.toLowerCase()))
                    .collect(Collectors.toList())
                    .forEach(dto -> {
                        Intent intent2 = new Intent(SearchPostNewActivity.this, ClassCateInfoListActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("title", dto.getName());
                        bundle2.putInt("cateId", dto.getId());
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                    });
        } else {
            // Otherwise the brand lookup and the results request run in parallel, and only the
            // results request shows the blocking progress dialog.
            hideInputManager(SearchPostNewActivity.this, etSearch);
            //---获取该关键词对应的品牌
            getTopBrandsInfo(searchString);

            request(true, false);

        }
    }

    /**
     * Maps each element through fieldExtractor and compares it to value ignoring case. An empty
     * list gives false and a null field never matches, but value must be non-null because
     * value::equalsIgnoreCase reads it when the reference is built.
     */
    public static <T> boolean searchFieldInList(List<T> list, String value, Function<T, String> fieldExtractor) {
        return list.stream()
                .map(fieldExtractor)
                .anyMatch(value::equalsIgnoreCase);
    }

    private void getTopBrandsInfo(String keyword) {
        MyPreferences.getAppPerenceAttribute("user_cookie");
        // Tagged so onDestroy can cancel it; sends the keyword and the current user id as form
        // parameters.
        PostRequest<String> request = OkGo.<String>post("https://www.shop.example/rs1/brand/get_search_brand/?os=Android")
                .tag("get_search_brand")
                .params("keyword", keyword)
                .params("user_id", author_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The card is shown only when the response has a "brand" object whose parsed
                    // title is non-null; every other outcome, including a parse exception, hides
                    // it.
                    if (jsonObject.has("brand")) {
                        mBrandBean = gson.fromJson(jsonObject.optString("brand"), BrandBean.class);
                        if (mBrandBean.getTitle() != null) {
                            vLabelInfoContainer.setVisibility(View.VISIBLE);
                            // Image and title are set only when non-empty, so the card keeps
                            // whatever those views already showed.
                            if (!TextUtils.isEmpty(mBrandBean.getImage())) {
                                String image = mBrandBean.getImage();
                                FrescoUtils.loadImageFromUrl(vHotZkImg, image);
                            }
                            if (!TextUtils.isEmpty(mBrandBean.getTitle())) {
                                vBrandNameTv.setText(mBrandBean.getTitle());
                            }
                            // Favorite value 1 means already subscribed and sets both the flag and
                            // the gray subscribed style; any other value means not subscribed.
                            if (mBrandBean.getFavorite() == 1){
                                post_favorite = true;
                                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
                                vSubscribeTv.setText(getString(R.string.text_subscribed));
                                vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
                            }else {
                                post_favorite = false;
                                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                                vSubscribeTv.setText(getString(R.string.text_subscribe));
                                vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
                            }
                            // A fresh listener is attached for each brand found; it reads
                            // post_favorite and mBrandBean when clicked, so it always acts on the
                            // latest brand.
                            vSubscribeTv.setOnClickListener(new OnChangeFavourite());

                            // Opens the brand detail screen with the brand id, title and a fixed
                            // tag naming this search page as the source.
                            vLlChildView.setOnClickListener(v -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", mBrandBean.getId());
                                bundle.putString("title", mBrandBean.getTitle());
                                bundle.putString("type", "搜索页");
                                Intent intent = new Intent(SearchPostNewActivity.this, BrandDetailNewActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            });

                        } else {
                            vLabelInfoContainer.setVisibility(View.GONE);
                        }

                    } else {
                        vLabelInfoContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    vLabelInfoContainer.setVisibility(View.GONE);
                    Log.d(TAG, "onError: ======" + e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                vLabelInfoContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the state already chosen in post_favorite: true sends a favorite call, false an
     * unfavorite call. The button is restyled before the call and restored in onFailure, while
     * responses go to parseFavorite.
     */
    public void requestFavorite() {
        // Without a user id nothing is sent and no callback runs.
        if (author_id == null || author_id.isEmpty()) {
            return;
        }
        // Built without a converter, so both call interfaces can only return raw ResponseBody;
        // Retrofit on Android delivers these callbacks on the main thread, which the view updates
        // need.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/rs1/")
                .build();

        if (post_favorite) {
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
            vSubscribeTv.setText(getString(R.string.text_subscribed));
            vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));

            WeidouAPI.GetFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class);
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "brand", mBrandBean.getId(), author_id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    parseFavorite(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    post_favorite = false;
                    vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                    vSubscribeTv.setText(getString(R.string.text_subscribe));
                    vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
                }
            });
        } else {
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
            vSubscribeTv.setText(getString(R.string.text_subscribe));
            vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
            WeidouAPI.GetUnFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class);
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "brand", mBrandBean.getId(), author_id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    parseFavorite(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    post_favorite = true;
                    vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
                    vSubscribeTv.setText(getString(R.string.text_subscribed));
                    vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
                }
            });
        }
    }

    /**
     * Decides success from the body and flips state and button back on failure. The toast text is
     * picked from post_favorite before parsing, since it already holds the wanted state.
     */
    private void parseFavorite(retrofit2.Response<ResponseBody> response) {
        String msg = getString(R.string.text_subscribed);
        boolean state = true;
        if (!post_favorite) {
            msg = getString(R.string.text_subscribe_unsubscribed);
        }
        try {
            // A missing body becomes "", which makes the JSONObject constructor throw and counts
            // as failure.
            String result = response.body() != null ? response.body().string() : "";
            JSONObject jsonObject = new JSONObject(result);
            // getString turns a JSON boolean into text, so {"result":true} and {"result":"true"}
            // both succeed; {"result":false} or a missing "result" key counts as failure.
            String ss = jsonObject.getString("result");
            if (ss != null && !ss.isEmpty() && ss.equals("true")) {
                state = true;
            } else {
                state = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            state = false;
        } catch (JSONException e) {
            e.printStackTrace();
            state = false;
        }
        // Logged for every response, successful or not, for both subscribe and unsubscribe.
        logEventSubscribe(mBrandBean.getId(), mBrandBean.getTitle(), SearchPostNewActivity.this);
        if (state) {
            Toast.makeText(SearchPostNewActivity.this, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Reverses whatever state was just requested, returning flag and button to where they
            // were before the click.
            if (post_favorite) {
                post_favorite = false;
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                vSubscribeTv.setText(getString(R.string.text_subscribe));
                vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                post_favorite = true;
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
                vSubscribeTv.setText(getString(R.string.text_subscribed));
                vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
            }
            Toast.makeText(SearchPostNewActivity.this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter or Search is handled, so the following key-up cannot submit
        // again; both consume the event and stop the field's default action.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Trimmed, so input of only spaces counts as empty and shows a prompt instead of
            // searching.
            String search = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                if (isNetworkConnected(SearchPostNewActivity.this)) {
                    toSearch(search);
                    etSearch.setSelection(search.length());

                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.network_loading_error));
                    hideInputManager(SearchPostNewActivity.this, etSearch);
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.text_input_search_content));
            }
            return true;
        }
        return false;
    }

    public void requestHotSearches() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.shop.example/rs1/")
                .build();
        WeidouAPI.SearchPostRequest_Interface request = retrofit.create(WeidouAPI.SearchPostRequest_Interface.class);
        // Fetches trending terms for the current language.
        Call<ResponseBody> call = request.getHotSearches(LanguageUtil.getLanguageType(),"1");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // A null body, a read error, a parse failure or a network failure all leave the
                // trending panel hidden.
                if (response.body() != null) {
                    try {
                        String result = response.body().string();
                        if (parsePostItems(result)) {
                            if (bodys.isEmpty()) {
                                llhot.setVisibility(View.GONE);
                            } else {
                                llhot.setVisibility(View.VISIBLE);
                                // Unlike the chips set in initView, these chips are not limited to
                                // one line.
                                labelsView.setLabels(bodys, (label, position, hotSearchesBody) -> {
                                    return hotSearchesBody.getTerms();
                                });
                                labelsView.setOnLabelClickListener((label, data, position) -> {
                                    HotSearchesBody hotSearchesBody = (HotSearchesBody) data;
                                    etSearch.setText(hotSearchesBody.getTerms());
                                    if (isNetworkConnected(SearchPostNewActivity.this)) {
                                        toSearch(hotSearchesBody.getTerms());
                                    } else {
                                        ToastUtil.showShortToast(getResources().getString(R.string.network_loading_error));
                                        hideInputManager(SearchPostNewActivity.this, etSearch);
                                    }
                                });
                            }
                        } else {
                            llhot.setVisibility(View.GONE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        llhot.setVisibility(View.GONE);
                    }
                } else {
                    llhot.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                llhot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume before the consent check.
        mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(this, name, null);
        }
        setScreen(SearchPostNewActivity.this, name);
        // Re-read each resume so a login finished in AccessActivity from the subscribe dialog is
        // used by later calls.
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        if (isShowSoftInput){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            isShowSoftInput = false;
        }else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // With an empty field the history panel is refreshed, picking up terms saved while this
        // screen was paused.
        if (TextUtils.isEmpty(etSearch.getText().toString())){
            historyData();
            etSearch.setSelection(etSearch.getText().toString().length());
        }

        // Applies the stored language, or falls back to simplified Chinese, before the texts below
        // are chosen by the current language name.
        String language2 = SpUtil.getInstance(this).getString("red_scarf_language");
        if (!TextUtils.isEmpty(language2)) {
            LanguageUtil.attachBaseContext(this, language2);

        } else {
            GlobalApplication.updateBaseContextLocale(this, "zh", "CN");
        }
        // Hint, panel titles and cancel text are set here in code for each language.
        if (LanguageUtils.getCurrentLanguage(this).equals("中文")) {
            etSearch.setHint("可搜索产品/品牌/分类/标题");
            vSearchHis.setText("搜索历史");
            vSearchHot.setText("热门搜索");
            tvCancel.setText("取消");
        } else if (LanguageUtils.getCurrentLanguage(this).equals("繁体中文")) {
            etSearch.setHint("可搜尋產品/品牌/分類/標題");
            vSearchHis.setText("搜尋歷史");
            vSearchHot.setText("熱門搜尋");
            tvCancel.setText("取消");
        } else {
            etSearch.setHint("Search product/brand/category/title");
            vSearchHis.setText("Search history");
            vSearchHot.setText("Trending");
            tvCancel.setText("Cancel");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field hides the results, app bar and clear button and shows the history and
        // trending panel.
        if (TextUtils.isEmpty(s.toString())) {
            btnDelete.setVisibility(View.GONE);
            vSearchViewLl.setVisibility(View.VISIBLE);
            vViewPager.setVisibility(View.GONE);
            vAppBarLayout.setVisibility(View.GONE);
            historyData();
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            // Typing only hides the panel; results, app bar and label strip appear only after a
            // submitted search succeeds.
            vSearchViewLl.setVisibility(View.GONE);
        }
    }

    public void request(boolean isShowDialog, boolean isRefresh) {
        // An empty term does nothing, so no dialog is shown and no request is sent.
        if (searchString.isEmpty() || searchString == null || searchString.isEmpty()) {
            return;
        }
        if (isShowDialog) {
            // The dialog cannot be cancelled; onSuccess always hides it, but onError hides it only
            // when the response is non-null.
            showProgressDialogNoCancelable("", getResources().getString(R.string.loading));
        }

        // The keyword is URI-encoded so spaces and non-ASCII terms fit in the query string, and
        // CURRENT_PAGE fills the page segment.
        String url = "https://api.shop.example/api/algolia/app/info/page/" + CURRENT_PAGE.toString() + "?keyword=" + Uri.encode(searchString);
        GetRequest<String> request = OkGo.<String>get(url)
                .tag("get_search_posts");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // Pages are rebuilt only when the body has a parseable "posts" array; otherwise
                // the old pages stay and only the dialog is hidden.
                if (parsePostItemsList(json)) {
                    // If the field was cleared while the request ran, the panel stays and the
                    // results remain hidden.
                    if (TextUtils.isEmpty(etSearch.getText().toString())){
                        vSearchViewLl.setVisibility(View.VISIBLE);
                        vViewPager.setVisibility(View.GONE);
                        vAppBarLayout.setVisibility(View.GONE);
                    } else {
                        vSearchViewLl.setVisibility(View.GONE);
                        vViewPager.setVisibility(View.VISIBLE);
                        vAppBarLayout.setVisibility(View.VISIBLE);
                    }
                    fragmentList.clear();
                    // Builds pages in labelList order: id "1" gets the parsed posts and the term,
                    // id "2" only the term.
                    for (Label label : labelList) {
                        if (label.getLabelId().equals("1")) {
                            fragmentList.add(SearchInfoFragment.getInstance(postListBodies, searchString));
                        } else if (label.getLabelId().equals("2")){
                            fragmentList.add(SearchPostFragment.getInstance(searchString));
                        }
                    }
                    commonPageAdapter.updatePage(fragmentList);

                    // Each new result set starts on the deals page with the strip scrolled to its
                    // start.
                    vLabelRv.scrollToPosition(0);
                    vViewPager.setCurrentItem(0);
                }
                hideProgressDialog();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    try {
                        hideProgressDialog();
                        ToastUtil.showLongToast(response.message());
                    } catch (Exception e) {
                        hideProgressDialog();
                        Log.d(TAG, "onError: ======" + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Builds into a local list and assigns bodys only after every item parsed. A missing "posts"
     * array or a malformed item returns false and leaves the old terms in place.
     */
    private boolean parsePostItems(String json) {
        try {
            ArrayList<HotSearchesBody> hotSearchesBodies = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("posts");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                HotSearchesBody hotSearchesBody = new HotSearchesBody(object);
                hotSearchesBodies.add(hotSearchesBody);
            }
            bodys = hotSearchesBodies;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * Same all-or-nothing parse for results; the local list shadows the field until every item has
     * parsed, and only then replaces the field.
     */
    private boolean parsePostItemsList(String json) {
        try {
            ArrayList<PostListNewBody> postListBodies = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("posts");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                PostListNewBody postListBody = new PostListNewBody(object);
                postListBodies.add(postListBody);
            }
            this.postListBodies = postListBodies;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tagged requests keeps their callbacks from touching views after the
        // screen is gone.
        OkGo.getInstance().cancelTag("get_search_brand");
        OkGo.getInstance().cancelTag("get_search_posts");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the keyboard using the given view's window token; a null view or a missing input
     * service leaves it as is.
     */
    public static void hideInputManager(Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showSoftKeyboard() {
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.findFocus();
        if (imm != null) {
            imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void jumpUriToBrowser(Context context,String url) {

        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Toast.makeText(context, context.getString(R.string.url_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Reports whether the active network is connected; no active network counts as offline.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    //接收品牌关注/取消关注通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrandSubscribe(BrandSubscribeEvent brandSubscribeEvent) {
        // Mirrors the event's state in the flag and button without sending any request.
        if (brandSubscribeEvent.postFavorite) {
            post_favorite = true;
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
            vSubscribeTv.setText(getString(R.string.text_subscribed));
            vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
        } else {
            post_favorite = false;
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
            vSubscribeTv.setText(getString(R.string.text_subscribe));
            vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Click handler for the brand card's subscribe button. A signed-out user gets a login prompt;
     * a signed-in user triggers a tracked event with the current search term, a flipped
     * post_favorite and then requestFavorite.
     */
    private class OnChangeFavourite implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!isLogin()) {
                MaterialAlertDialogBuilder builder=new MaterialAlertDialogBuilder(SearchPostNewActivity.this);
                builder.setTitle(getString(R.string.please_login)).setPositiveButton(getString(R.string.txt_login_submit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SearchPostNewActivity.this, AccessActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog=builder.create();
                dialog.show();
                // Buttons exist only after show(), so their all-caps styling is turned off here
                // and not earlier.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // The flag is flipped before requestFavorite, which reads it as the state to send.
                if (post_favorite) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("AStore_Detail")
                            .setAction("UnSetFavorite")
                            .setLabel(searchString)
                            .build());
                    post_favorite = false;
                } else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("AStore_Detail")
                            .setAction("SetFavorite")
                            .setLabel(searchString)
                            .build());
                    post_favorite = true;
                }
                requestFavorite();
            }
        }
    }

    //上报品牌关注事件
    private void logEventSubscribe(String brandId, String brandName, Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("id", brandId);
        bundle.putString("name", brandName);
        bundle.putString("source", "searchpage");
        analytics.logEvent("brand_subscription", bundle);
    }
}
