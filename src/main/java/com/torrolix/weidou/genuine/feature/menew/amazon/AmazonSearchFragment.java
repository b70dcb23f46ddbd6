/*
 * Runs a product search screen that serves two kinds of input from one text field. Typed text
 * fetches brand suggestions into a dropdown. A submitted keyword fetches result pages into a
 * two-column grid. Submitted text holding an http or https link is checked against the stored
 * country code and looked up as a single product, shown in a bottom dialog with prices and a price
 * chart. The four requests share the Result callback, which branches on ids 100 to 103; empty
 * results and failures fall back to a hot-product list with a tip. Paging fields, mTipsStr and
 * mParams are shared across these paths, and a one-second timer caps each link lookup at ten
 * ticks.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchBrandBean;
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.bean.SearchNewBean;
import com.torrolix.weidou.databinding.FragmentSearchTabAmzBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.search.SearchBarContract;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.feature.search.suggestion.AmzSuggestionView;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionPresenter;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.BoldSearchUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.HtmlUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.SearchPop;
import com.torrolix.weidou.view.YfqLoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.peldezo.chart.AAChartCreator.AAChartModel;
import com.peldezo.chart.AAChartCreator.AAChartView;
import com.peldezo.chart.AAChartCreator.AASeriesElement;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class AmazonSearchFragment extends NetWorkLazyFragment<FragmentSearchTabAmzBinding> implements SearchBarContract.View, SearchPop.TextListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Decides how the next page response is used: false clears the accumulated list before adding
     * to it, true appends to it.
     */
    private boolean isLoadMore = false;//表示是否加载更多
    /**
     * Page index placed in the request path by getData. It is reset to 0 for a new search,
     * incremented by load-more, and overwritten with the server's currentPage after each page
     * response.
     */
    private int mPageNum = 0;// 页号
    /**
     * Page count from the last page response. A value of 0 means it is not known yet, and then
     * load-more requests the next page without checking any bound.
     */
    private int totalPageNum = 0; //总共有多少页
    /**
     * Collects the items of every loaded page. Refresh, setKeyword and closeSearch replace it with
     * a fresh instance; a new search from showTabLayout instead has it cleared when the first page
     * arrives.
     */
    private SearchNewBean mData = new SearchNewBean();
    /**
     * Backs the hot-product adapter by reference. Case 102 therefore clears and refills this same
     * list and then notifies the adapter, rather than assigning a new list.
     */
    private final List<AmazonListEntity> mAmazonListEntityList = new ArrayList<>();
    /**
     * Shared loading dialog. getData, getNoSearchResult and link lookups open it, and the response
     * branches close it.
     */
    private YfqLoadingDialog mYfqLoadingDialog;
    private SearchAmzZkAdapter mSearchAmzZkAdapter;
    private NoResultHotZkAdapter mNoResultHotZkAdapter;
    /**
     * Base address read from the "save" preferences under the key "host". Every request path is
     * appended to it directly, with no slash added in between.
     */
    private String mHost;
    /**
     * hasShow is true while the result layout is in use: showTabLayout sets it, hideTabLayout
     * clears it, and while it is true an empty suggestion reply does not bring back the history
     * view. lvHidd is a one-shot flag set by both layout methods. It drops the next suggestion
     * reply, so a reply still in flight cannot reopen the dropdown over the results. Typing clears
     * it again.
     */
    private boolean hasShow, lvHidd;
    private AmzSuggestionView mAmzSuggestionView;
    /**
     * Submitted link cut to at most 100 characters. It is used only as an analytics value.
     */
    private String mUrl;
    /**
     * Analytics bundle that is rebuilt in several places. Each rebuild drops the keys set before
     * it.
     */
    private Bundle mParams;
    /**
     * Preference file whose key "hisAmz" holds submitted keywords joined with commas.
     */
    private SharedPreferences sps;
    /**
     * Adapter behind the suggestion dropdown in binding.lv.
     */
    private MyAdapter myAdapter;
    /**
     * Titles from the latest suggestion reply. The same list is handed to the dropdown adapter, so
     * a clicked row position indexes straight into it.
     */
    private List<String> textStrings;
    /**
     * Country code as a string. isUrl pairs "0", "1" and "5" with particular link domains; "5"
     * alone selects the £ sign, and every other code gets €.
     */
    private String mCountryCode;
    /**
     * Clickable span on the no-result text, rebuilt on every hot-list response.
     */
    private ClickableSpan amzClick;
    /**
     * Bottom dialog for a looked-up link. It is rebuilt on every lookup result and closed in
     * onResume.
     */
    private Dialog mAmzDetailDialog;
    /**
     * Chart views inflated with each detail dialog. getChart draws into them, so it only works
     * after initAmzDetailDialog has assigned them.
     */
    private LinearLayout vChartViewLl;
    private AAChartView vAAChartView;
    private TextView vBtThirty, vBtSixty;
    /**
     * Bounds reused by every getChart call. The first price of each call overwrites them, so these
     * starting values never reach the chart.
     */
    private float min = Float.MAX_VALUE;
    private float max = 0;
    /**
     * Tip for the no-result layout. An empty tip selects the plain no-result panel; any other text
     * selects the link panel that shows this text.
     */
    private String mTipsStr = "";
    /**
     * Lookup timeout state. time counts ticks. isRun becomes true on the first tick and false in
     * stopTimer. It decides whether a link lookup reply is still wanted and whether a repeated
     * submit cancels the timer.
     */
    private TimerTask mTimerTask;
    private int time = 0;
    private boolean isRun = false;
    private Timer mTimer;

    /**
     * Matches one character from U+4E00 to U+9FA5, the CJK unified ideograph block.
     */
    private static final String OBJ_STRING = "[\u4e00-\u9fa5]";
    @Inject
    SearchPresenter mSearchPresenter;
    @Inject
    SuggestionPresenter mSuggestionPresenter;

    @Inject
    ISharedPreferences mPreferences;


    /**
     * Hands the view-binding class to the base fragment.
     */
    public AmazonSearchFragment() {
        super(FragmentSearchTabAmzBinding.class);
    }

    /**
     * Always attaches an empty argument bundle.
     */
    public static AmazonSearchFragment newInstance() {
        AmazonSearchFragment fragment = new AmazonSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Injection has to come first: mPreferences is read a few lines below, and the presenters are
     * used in onActivityCreated. The cast fails unless the host activity is an
     * AmazonSearchActivity.
     */
    @Override
    protected void initView() {
        ((AmazonSearchActivity) requireActivity()).getSearchComponent().inject(this);
        // Only the host address is taken from this file; search history lives in the separate
        // "historyAmz" file.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        sps = requireActivity().getSharedPreferences("historyAmz", Context.MODE_PRIVATE);
        mHost = sharedPreferences.getString("host", "");
        mCountryCode = String.valueOf(CountryEndpoint.get(mPreferences).getCountryCode());
        mSearchAmzZkAdapter = new SearchAmzZkAdapter(((AppCompatActivity) requireActivity()), mNavigator, mEventLogger, mPreferences);
        // Two columns laid out vertically, with dp_8 spacing added between items.
        binding.vRvLayout.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.vRvLayout.setAdapter(mSearchAmzZkAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_8);
        binding.vRvLayout.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));

        binding.vRvNoResultAmz.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Hot-product list shown when a search finds nothing. It reads mAmazonListEntityList
        // directly.
        mNoResultHotZkAdapter = new NoResultHotZkAdapter(R.layout.item_search_amz_no_result, mAmazonListEntityList);
        binding.vRvNoResultAmz.setAdapter(mNoResultHotZkAdapter);
        binding.viewSearchLayoutViewAmz.etSearch.setHint(mActivity.getString(R.string.fragment_me_new_text_416));
        mYfqLoadingDialog = new YfqLoadingDialog(requireContext());
        // The suggestion view fills the root layout. Because it is added after the layout's other
        // children, it draws above them.
        mAmzSuggestionView = (AmzSuggestionView) initSuggestionView();
        addViewToRoot(mAmzSuggestionView);
        myAdapter = new MyAdapter();
        binding.lv.setAdapter(myAdapter);
        binding.lv.setOnItemClickListener(this);
        // Clearing the text fires the TextWatcher's empty branch, which hides this button and
        // returns to the history state.
        binding.viewSearchLayoutViewAmz.deleteButton.setOnClickListener(view -> binding.viewSearchLayoutViewAmz.etSearch.setText(""));
        binding.viewSearchLayoutViewAmz.etSearch.setOnEditorActionListener(this);
        binding.viewSearchLayoutViewAmz.etSearch.requestFocus();
        // The screen starts in the history state, with no results shown.
        hideTabLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Raises the suggestion overlay above the root's other children once the view exists.
        mAmzSuggestionView.bringToFront();
    }

    /**
     * Runs for every editor action and returns true, so the event is consumed. It resets mParams
     * with the source label, hides the keyboard, and splits the input into a link path and a
     * keyword path. Only the keyword path saves history and searches; the clipboard is cleared in
     * every case.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        mParams = new Bundle();
        mParams.putString("source", "亚马逊专区搜索");
        hideInputManager(requireActivity(), binding.viewSearchLayoutViewAmz.etSearch);
        String queryText = binding.viewSearchLayoutViewAmz.etSearch.getText().toString();
        // Current history string, empty when nothing has been saved yet.
        String sp = sps.getString("hisAmz", "");
        String xx;
        if (TextUtils.isEmpty(sp)) {
            xx = queryText;
        } else {
            // Builds the new history string: stored "shoes" plus query "bag" gives "shoes,bag".
            // Repeats are not removed, and the result is written only for keywords.
            xx = sp + "," + queryText;
        }
        if (HtmlUtil.isHttpUrl(queryText)) {//是链接的话进行判断，否则的话跳转搜索
            isUrl(queryText);
        } else {
            if (queryText.contains("http://")) {
                if (!TextUtils.isEmpty(queryText.split("http://", -1)[1])) {
                    queryText = "http://" + queryText.split("http://", -1)[1];
                    isUrl(queryText);
                }
            } else if (queryText.contains("https://")) {
                if (!TextUtils.isEmpty(queryText.split("https://", -1)[1])) {
                    queryText = "https://" + queryText.split("https://", -1)[1];
                    isUrl(queryText);
                }
            } else {
                sps.edit().putString("hisAmz", xx).apply();
                // Records the keyword with the presenter too. showTabLayout then reads the field
                // again and starts at page 0.
                mSuggestionPresenter.addHistory(queryText);
                trackSearchAction("" + queryText);
                showTabLayout();
            }
        }
        HtmlUtil.clearClipboard(requireContext());//剪切板数据清空
        return true;
    }

    /**
     * 判断是否为亚马逊的链接
     *
     * @param s
     */
    private void isUrl(String s) {
        // Checks a submitted link against the country code, then either starts a product lookup or
        // goes to the no-result page with a tip. amazon.fr goes with code "0", amazon.de with "1"
        // and amazon.co.uk with "5". A mismatch gets fragment_me_new_text_412, as does any other
        // amazon link; a non-amazon link gets fragment_me_new_text_411. A 150-character link is
        // stored as its first 100 characters, but the full link is what getAsin sends.
        if (s.length() > 100) {
            mUrl = s.substring(0, 100);
        } else {
            mUrl = s;
        }
        mParams.putString("url", mUrl);
        mParams.putString("country", mCountryCode);
        if (s.contains("amazon.fr")) {//判断国家码和链接的国家对应
            if ("0".equals(mCountryCode)) {
                // After 500 ms on the main thread, a second submit cancels a lookup that is
                // already running. Otherwise the loading dialog opens, the request goes out, and
                // the ten-tick timer starts.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (isRun) {
                        stopTimer();
                    } else {
                        mYfqLoadingDialog.show();
                        getAsin(s);
                        startTimer();
                    }
                }, 500);
            } else {
                // The link domain and the country code disagree, so no request is made for the
                // product.
                mTipsStr = mActivity.getString(R.string.fragment_me_new_text_412);
                getNoSearchResult();
            }
        } else if (s.contains("amazon.de")) {
            if ("1".equals(mCountryCode)) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (isRun) {
                        stopTimer();
                    } else {
                        mYfqLoadingDialog.show();
                        getAsin(s);
                        startTimer();
                    }
                }, 500);
            } else {
                mTipsStr = mActivity.getString(R.string.fragment_me_new_text_412);
                getNoSearchResult();
            }
        } else if (s.contains("amazon.co.uk")) {
            if ("5".equals(mCountryCode)) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (isRun) {
                        stopTimer();
                    } else {
                        mYfqLoadingDialog.show();
                        getAsin(s);
                        startTimer();
                    }
                }, 500);
            } else {
                mTipsStr = mActivity.getString(R.string.fragment_me_new_text_412);
                getNoSearchResult();
            }
        } else if (s.contains("amzn.eu")) {
            // Short links are looked up for any country code, with the same cancel-or-start step
            // as above.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (isRun) {
                    stopTimer();
                } else {
                    mYfqLoadingDialog.show();
                    getAsin(s);
                    startTimer();
                }
            }, 500);
        } else {
            if (s.contains("amazon")) {
                mTipsStr = mActivity.getString(R.string.fragment_me_new_text_412);
            } else {
                mTipsStr = mActivity.getString(R.string.fragment_me_new_text_411);
            }
            getNoSearchResult();
        }
    }

    /**
     * 初始化抵扣列表的一个弹框
     */
    private void initAmzDetailDialog(AmazonListEntity amazonListEntity) {
        // Shows the looked-up product in a bottom dialog that only its own buttons or onResume
        // close. It first ends the loading state and stops the timer, so the timeout tick cannot
        // fire over the open dialog. It then fills in the image, prices, title and average, draws
        // a chart over the last 31 points, and wires the range, details, buy and close buttons.
        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
            mYfqLoadingDialog.dismiss();
            stopTimer();
        }
        // A new dialog is built on every call; the field keeps only the latest one.
        mAmzDetailDialog = new Dialog(requireContext(), R.style.dialog_bottom_full);
        mAmzDetailDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches do not close it.
        mAmzDetailDialog.setCancelable(false);
        mAmzDetailDialog.show();
        Window window1 = mAmzDetailDialog.getWindow();//获取dialog中的window对象
        window1.setGravity(Gravity.BOTTOM); //设置dialog的位置在最底下
        window1.setWindowAnimations(R.style.share_animation);
        View inflate = View.inflate(requireContext(), R.layout.item_discount_dialog_amz, null);//动态加载布局文件
        LinearLayout vSuccessLl = inflate.findViewById(R.id.vSuccessLl);
        ImageView vContentImg = inflate.findViewById(R.id.vContentImg);
        ImageView vCancelImg = inflate.findViewById(R.id.vCancelImg);
        TextView text_price_discount = inflate.findViewById(R.id.text_price_discount);
        TextView text_price_original = inflate.findViewById(R.id.text_price_original);
        TextView title = inflate.findViewById(R.id.title);
        vChartViewLl = inflate.findViewById(R.id.vChartViewLl);
        TextView tv_average = inflate.findViewById(R.id.tv_average);
        vBtThirty = inflate.findViewById(R.id.bt_thirty);
        vBtSixty = inflate.findViewById(R.id.bt_sixty);
        vAAChartView = inflate.findViewById(R.id.vAAChartView);
        TextView vToDetailsTv = inflate.findViewById(R.id.vToDetailsTv);
        View vLine = inflate.findViewById(R.id.vLine);
        TextView vToBuyTv = inflate.findViewById(R.id.vToBuyTv);
        vSuccessLl.setVisibility(View.VISIBLE);
        // An id of 0 hides the details link and its divider; the buy button stays available either
        // way.
        if (amazonListEntity.getId() != 0) {
            vToDetailsTv.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            vToBuyTv.setVisibility(View.VISIBLE);
        } else {
            vToDetailsTv.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            vToBuyTv.setVisibility(View.VISIBLE);
        }
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.bg_gray_8)
                .placeholder(R.drawable.bg_gray_8)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(8));
        // Loads a half-size image with a 1/16 thumbnail first. It skips the memory cache but
        // caches on disk, and the options add rounded corners of 8.
        Glide.with(requireContext())
                .load(amazonListEntity.getProductImageUrl())
                .thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL).
                skipMemoryCache(true).sizeMultiplier(0.5f).
                apply(options).into(vContentImg);
        //判断国家码，传入不同货币符号
        if (mCountryCode.equals("5")) {
            // An empty discount price shows "0.00" with the currency sign. Otherwise the price
            // passes through Utils.intChange2Str and the sign is appended after the number.
            if (!TextUtils.isEmpty(amazonListEntity.getDiscountPrice())) {
                text_price_discount.setText(Utils.intChange2Str(amazonListEntity.getDiscountPrice()) + "£");
            } else {
                text_price_discount.setText("0.00£");
            }
        } else {
            if (!TextUtils.isEmpty(amazonListEntity.getDiscountPrice())) {
                text_price_discount.setText(Utils.intChange2Str(amazonListEntity.getDiscountPrice()) + "€");
            } else {
                text_price_discount.setText("0.00€");
            }

        }
        // The original price is hidden when it is missing or is exactly the text "0.00"; "0" or
        // "0.0" would still show, struck through.
        if (!TextUtils.isEmpty(amazonListEntity.getOriginalPrice())) {
            if (amazonListEntity.getOriginalPrice().equals("0.00")) {
                text_price_original.setVisibility(View.GONE);//gone
            } else {
                text_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                if (mCountryCode.equals("5")) {
                    text_price_original.setText(Utils.intChange2Str(amazonListEntity.getOriginalPrice()) + "£");
                } else {
                    text_price_original.setText(Utils.intChange2Str(amazonListEntity.getOriginalPrice()) + "€");
                }
                text_price_original.setVisibility(View.VISIBLE);//visible
            }
            //原价
        } else {
            text_price_original.setVisibility(View.GONE);//gone
        }
        if (!TextUtils.isEmpty(amazonListEntity.getTitle())) {
            title.setText(amazonListEntity.getTitle());
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setLines(2);
        }
        if (mCountryCode.equals("5")) {
            // Here the sign leads the number, unlike in the price fields.
            tv_average.setText("£" + amazonListEntity.getAverage());
        } else {
            tv_average.setText("€" + amazonListEntity.getAverage());
        }
        //chart图
        vBtThirty.setSelected(true);
        // The chart opens on the shorter range.
        vBtThirty.setTextColor(Color.parseColor("#F7811A"));
        getChart(amazonListEntity.getPriceCurveList(), 31);
        //60 click
        vBtSixty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Choosing 60 makes that button unclickable and re-enables 30, so only the other
                // range can be picked. The 30 handler mirrors this.
                vBtSixty.setSelected(true);
                vBtSixty.setClickable(false);
                vBtThirty.setClickable(true);
                vBtThirty.setSelected(false);
                vBtSixty.setTextColor(Color.parseColor("#F7811A"));
                vBtThirty.setTextColor(Color.parseColor("#BFBFBF"));
                getChart(amazonListEntity.getPriceCurveList(), 61);
            }
        });
        //30 click
        vBtThirty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                vBtThirty.setSelected(true);
                vBtThirty.setClickable(false);
                vBtSixty.setClickable(true);
                vBtSixty.setSelected(false);
                vBtThirty.setTextColor(Color.parseColor("#F7811A"));
                vBtSixty.setTextColor(Color.parseColor("#BFBFBF"));
                getChart(amazonListEntity.getPriceCurveList(), 31);
            }
        });
        //查看详情
        vToDetailsTv.setOnClickListener(v -> {
            // Closes the dialog before opening the product page, and logs the product id under
            // "url".
            if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                mAmzDetailDialog.dismiss();
            }
            if (mNavigator == null) {
                mNavigator = new Navigator();
            }
            Bundle bundle2 = new Bundle();
            bundle2.putInt("url", amazonListEntity.getId());
            bundle2.putString("source", "亚马逊专区搜索");
            bundle2.putString("category", "查看详情");
            bundle2.putString("country", mCountryCode);
            if (mEventLogger != null) {
                mEventLogger.logFirebase("amazon_search_click", bundle2);
            }
            mNavigator.infoProduct(requireContext(), amazonListEntity.getId(), "亚马逊专区搜索", 1, null);
        });
        //立即购买
        vToBuyTv.setOnClickListener(v -> {
            if (mNavigator == null) {
                mNavigator = new Navigator();
            }
            // Opens the first entry of the product's link list, while the analytics bundle records
            // the submitted link mUrl instead. This handler leaves the dialog open; onResume
            // closes it when the screen comes back.
            String url = amazonListEntity.getLinkList().get(0).getUrl();
            Bundle bundle2 = new Bundle();
            bundle2.putString("url", mUrl);
            bundle2.putString("source", "亚马逊专区搜索");
            bundle2.putString("category", "立即购买");
            bundle2.putString("country", mCountryCode);
            if (mEventLogger != null) {
                mEventLogger.logFirebase("amazon_search_click", bundle2);
            }
            mNavigator.externalWebView(requireContext(), url);
        });
        //取消
        vCancelImg.setOnClickListener(v -> {
            if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                mAmzDetailDialog.dismiss();
            }
        });
        // The layout is set after show(), and the window is stretched to full width after that.
        window1.setContentView(inflate);     //将布局文件设置给dialog
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置窗口宽高
    }

    /**
     * Binds the presenters to the suggestion view and to this fragment, and loads search history,
     * before the base call. The TextWatcher is added after it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mAmzSuggestionView.setSearchPresenter(mSearchPresenter);
        mAmzSuggestionView.setSuggestionPresenter();
        mSuggestionPresenter.subscribe(mAmzSuggestionView);
        mSuggestionPresenter.getHistories();
        mSearchPresenter.subscribeSearchBarView(this);
        super.onActivityCreated(savedInstanceState);
        binding.viewSearchLayoutViewAmz.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // An emptied field hides the delete button and goes back to history.
                if (TextUtils.isEmpty(arg0.toString())) {
                    binding.viewSearchLayoutViewAmz.deleteButton.setVisibility(View.GONE);
                    hideTabLayout();
                } else {
                    lvHidd = false;
                    binding.viewSearchLayoutViewAmz.deleteButton.setVisibility(View.VISIBLE);
                    // onItemClick sets this flag before putting a suggestion into the field. It is
                    // used up here once, so that programmatic text does not fetch suggestions
                    // again.
                    if (Constants.clickText) {
                        Constants.clickText = false;
                    } else {
                        // Suggestions are fetched for three or more characters, or for shorter
                        // text that contains a CJK ideograph. "ab" hides the dropdown, while a
                        // single ideograph is searched.
                        if (arg0.toString().length() >= 3) {
                            search(arg0.toString());
                        } else {
                            if (isGB2312(arg0.toString())) {
                                search(arg0.toString());
                            } else {
                                binding.rlLv.setVisibility(View.GONE);
                                binding.lv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });
        // Cancel clears the clipboard, then closes the whole activity.
        binding.viewSearchLayoutViewAmz.vCancelTv.setOnClickListener(v -> {
            HtmlUtil.clearClipboard(requireContext());
            requireActivity().finish();
        });
    }

    /**
     * Row cache for the dropdown, stored as the row view's tag.
     */
    static class ViewHolder {
        TextView tvText;
    }

    //列表适配器
    private class MyAdapter extends BaseAdapter {
        /**
         * Dropdown adapter over suggestion titles. setData keeps the passed list itself, so later
         * changes to that list show on the next refresh.
         */
        private List<String> data = new ArrayList<>();

        public void setData(List<String> d) {
            data = d;
            notifyDataSetChanged();
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through their tag. Each row is highlighted against the field's
         * current text, not the text the suggestions were fetched for.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = requireActivity().getLayoutInflater().inflate(R.layout.item_search_index_amz, null);
                holder.tvText = convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            checkSearchContent(data.get(position), binding.viewSearchLayoutViewAmz.etSearch.getText().toString(), holder.tvText);
            return convertView;
        }
    }

    /**
     * Shows suggestion titles unless lvHidd asks for this one reply to be dropped. A non-empty
     * list appears only while the field still has text, since the user may have cleared it while
     * the request ran. An empty list hides the dropdown and brings back the history view, unless
     * results are showing.
     */
    private void showPopWindow(List<String> list) {
        if (lvHidd) {
            lvHidd = false;
        } else {
            if (list.size() > 0) {
                if (!TextUtils.isEmpty(binding.viewSearchLayoutViewAmz.etSearch.getText().toString())) {
                    binding.rlLv.setVisibility(View.VISIBLE);
                    binding.lv.setVisibility(View.VISIBLE);
                } else {
                    binding.rlLv.setVisibility(View.GONE);
                    binding.lv.setVisibility(View.GONE);
                }
                myAdapter.setData(list);
                mAmzSuggestionView.setVisibility(View.GONE);
            } else {
                binding.rlLv.setVisibility(View.GONE);
                binding.lv.setVisibility(View.GONE);
                if (!hasShow) {
                    mAmzSuggestionView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 埋点
    private void trackSearchAction(String content) {
        // Logs a "Search" analytics event with the query, the current country name and a fixed
        // method label.
        String currentCountry = CountryEndpoint.get(mPreferences).getCountryName();
        Bundle bundle = new Bundle();
        bundle.putString("Query", content);
        bundle.putString("country_name", currentCountry);
        bundle.putString("Search Method", "自定义");

        mEventLogger.logFirebase("Search", bundle);
    }

    /**
     * Called with text chosen outside the field; the type argument is not used. It records history
     * only through the presenter, not in the "hisAmz" preference string, and then searches.
     */
    @Override
    public void getShowText(String text, int type) {
        mSuggestionPresenter.addHistory(text);
        trackSearchAction("" + text);
        showTabLayout();
    }

    /**
     * Builds the suggestion view, keeps it in the field, and also returns it.
     */
    public View initSuggestionView() {
        mAmzSuggestionView = new AmzSuggestionView(mActivity, mEventLogger);
        return mAmzSuggestionView;
    }

    /**
     * Adds a view that covers the whole root; null is ignored.
     */
    private void addViewToRoot(View view) {
        if (view != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.rootView.addView(view, params);
        }
    }

    /**
     * Resets paging and starts the refresh indicator before the text changes. setText then fires
     * the TextWatcher, which may fetch suggestions. The refresh reaches the listener that
     * showTabLayout registers, once that method has run.
     */
    @Override
    public void setKeyword(String keyword) {
        isLoadMore = false;
        mData = new SearchNewBean();
        mPageNum = 0;
        binding.swipeContainer.autoRefresh();
        binding.viewSearchLayoutViewAmz.etSearch.setText(keyword);
    }

    /**
     * Same paging reset as setKeyword, except that it only drops focus from the field instead of
     * setting text.
     */
    @Override
    public void closeSearch() {
        isLoadMore = false;
        mData = new SearchNewBean();
        mPageNum = 0;
        binding.swipeContainer.autoRefresh();
        binding.viewSearchLayoutViewAmz.etSearch.clearFocus();
    }

    /**
     * Switches to results for the field's current text. hasShow and lvHidd are set first, so a
     * suggestion reply still in flight is dropped. Links are routed to isUrl again. Keywords load
     * page 0, enable paging, and install the refresh and load-more listener, replacing the
     * previous one on each search.
     */
    @Override
    public void showTabLayout() {
        hideInputManager(requireActivity(), binding.viewSearchLayoutViewAmz.etSearch);
        hasShow = true;
        lvHidd = true;
        String queryText = binding.viewSearchLayoutViewAmz.etSearch.getText() + "";
        Timber.tag("ceshi").e("queryText:%s", queryText);
        if (HtmlUtil.isHttpUrl(queryText)) {//是链接的话进行判断，否则的话跳转搜索
            isUrl(queryText);
        } else {
            if (queryText.contains("http://")) {
                if (!TextUtils.isEmpty(queryText.split("http://", -1)[1])) {
                    queryText = "http://" + queryText.split("http://", -1)[1];
                    isUrl(queryText);
                }
            } else if (queryText.contains("https://")) {
                if (!TextUtils.isEmpty(queryText.split("https://", -1)[1])) {
                    queryText = "https://" + queryText.split("https://", -1)[1];
                    isUrl(queryText);
                }
            } else {
                binding.vLayoutParent.setVisibility(View.VISIBLE);
                binding.rlLv.setVisibility(View.GONE);
                binding.lv.setVisibility(View.GONE);
                mAmzSuggestionView.setVisibility(View.GONE);
                isLoadMore = false;
                mPageNum = 0;
                getData();
                binding.swipeContainer.setEnableAutoLoadMore(true);//是否启用自动加载功能
                binding.swipeContainer.setEnableLoadMore(true);//是否启用加载更多功能
                binding.swipeContainer.setEnableRefresh(true);//是否启用下拉刷新功能
                // 刷新头
                binding.swipeContainer.setRefreshHeader(new ClassicsHeader(requireContext()));
                binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        isLoadMore = true;
                        //上拉加载请求
                        mPageNum++;
                        // When the page count is unknown (0), the next page is always requested;
                        // otherwise it is requested only below the count. With totalPageNum 3 and
                        // mPageNum 2, the increment gives 3, which is not below 3, so nothing is
                        // sent.
                        if (totalPageNum == 0) {
                            getData();
                        } else {
                            if (mPageNum < totalPageNum) {
                                getData();
                            }
                        }
                        // The indicator is closed at once, before the response arrives.
                        binding.swipeContainer.finishLoadMore(true);//自动停止刷新
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        //下拉刷新
                        isLoadMore = false;
                        // Refresh drops the loaded pages and starts again at page 0.
                        mData = new SearchNewBean();
                        mPageNum = 0;
                        getData();
                        binding.swipeContainer.finishRefresh(true);//自动停止刷新
                    }
                });
            }
        }
    }

    /**
     * Returns to the history state. The history overlay is shown, the dropdown and both result
     * panels are hidden, and lvHidd is set so a late suggestion reply is dropped.
     */
    public void hideTabLayout() {
        hasShow = false;
        lvHidd = true;
        mAmzSuggestionView.showHistory(mActivity);
        mAmzSuggestionView.setVisibility(View.VISIBLE);
        binding.rlLv.setVisibility(View.GONE);
        binding.lv.setVisibility(View.GONE);
        binding.vLayoutParent.setVisibility(View.VISIBLE);
        binding.vRlResultAmz.setVisibility(View.GONE);
        binding.vRlNoResult.setVisibility(View.GONE);
    }

    /**
     * Ignores clicks when there are no suggestions. Setting the field runs the TextWatcher, which
     * the clickText flag tells to skip its fetch; showTabLayout then searches the chosen title.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (textStrings != null && textStrings.size() != 0) {
            mSuggestionPresenter.addHistory("" + textStrings.get(i));
            Constants.clickText = true;
            binding.viewSearchLayoutViewAmz.etSearch.setText(textStrings.get(i) + "");
            showTabLayout();
        }
    }

    /**
     * 验证内容里是否有搜索到的文字，如果有，那么将这部分文字变成加粗的
     *
     * @param itemTitle     原始字符串
     * @param compareString 搜索到的字符串
     */
    public void checkSearchContent(String itemTitle, String compareString, TextView tvText) {
        // Bolds the typed text inside a title when it occurs there, comparing case-sensitively.
        // "Nike Air" with "Air" is bolded, with "air" it is shown plain, and an empty compare
        // string always shows plain.
        if (compareString.length() > 0 && itemTitle.contains(compareString)) {
            tvText.setText(BoldSearchUtils.changeSearchContentStyle(itemTitle, compareString));
        } else {
            tvText.setText(itemTitle);
        }
    }


    /**
     * Fetches brand suggestions (id 100). Empty text fetches nothing and only restores the history
     * view when results are not shown. The keyword is appended to the query as typed, and the tag
     * names the request within the OkGo client.
     */
    private void search(String s) {
        if (TextUtils.isEmpty(s)) {
            if (!hasShow) {
                mAmzSuggestionView.setVisibility(View.VISIBLE);
            }
        } else {
            Result result = new Result(100);
            OkGo.<String>get(mHost + "api/algolia/app/brand/?keyword=" + s).
                    tag("amz_search_algolia_app_brand_keyword")
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(result);
        }
    }


    /**
     * Draws the price history for the last i points (31 or 61) into the dialog's chart, or hides
     * the chart when there are no points.
     */
    private void getChart(List<AmazonListEntity.PriceCurveListBean> priceCurveList, int i) {
        if (priceCurveList.size() > 0) {
            vChartViewLl.setVisibility(View.VISIBLE);
            List<Float> diagramPriceTempList = new ArrayList<>();
            List<Float> diagramPriceList = new ArrayList<>();
            List<String> diagramPriceDateList = new ArrayList<>();
            for (int j = 0; j < priceCurveList.size(); j++) {
                diagramPriceTempList.add((float) priceCurveList.get(j).getPrice());
                diagramPriceDateList.add(priceCurveList.get(j).getDate());
            }
            if (diagramPriceTempList.size() > i) {
                // Keeps the newest i entries of both lists, so dates stay aligned with prices.
                // With 90 points and i = 31, indexes 59 to 89 are kept.
                diagramPriceTempList = diagramPriceTempList.subList(diagramPriceTempList.size() - i, diagramPriceTempList.size());
                diagramPriceDateList = diagramPriceDateList.subList(diagramPriceDateList.size() - i, diagramPriceDateList.size());
            }
            //找到min和max
            for (int k = 0; k < diagramPriceTempList.size(); k++) {
                float priceAll = diagramPriceTempList.get(k);
                if (k == 0) {
                    max = priceAll;
                    min = priceAll;
                }
                if (priceAll > max) {
                    max = priceAll;
                }
                if (priceAll < min) {
                    min = priceAll;
                }
            }
            //设置上下限
            if (min > 10000) {
                // The padding step grows with the lowest price across these branches. Min 250 and
                // max 300 become 240 and 310; min 5 and max 8 become 4.5 and 8.5.
                min = min - 1000;
                max = max + 1000;
            } else if (min > 1000) {
                min = min - 100;
                max = max + 100;
            } else if (min > 100) {
                min = min - 10;
                max = max + 10;
            } else if (min > 10) {
                min = min - 1;
                max = max + 1;
            } else {
                min = (float) (min - 0.5);
                max = (float) (max + 0.5);
            }
            // Up to five points, the prices themselves are the y ticks. With more points, five
            // evenly spaced ticks run from the padded min to min plus four units, which comes to
            // max up to rounding, so max is listed twice. For 240 to 310 the unit is 17.5, giving
            // ticks 240, 257.5, 275, 292.5, 310 and 310. Each tick is passed through
            // Utils.intChange2Str2 and parsed back.
            if (diagramPriceTempList.size() <= 5) {
                diagramPriceList.addAll(diagramPriceTempList);
            } else {
                //y轴显示规则
                float unit = (max - min) / 4;
                diagramPriceList.add(Float.valueOf(Utils.intChange2Str2(min)));
                diagramPriceList.add(Float.valueOf(Utils.intChange2Str2(min + unit)));
                diagramPriceList.add(Float.valueOf(Utils.intChange2Str2(min + unit * 2)));
                diagramPriceList.add(Float.valueOf(Utils.intChange2Str2(min + unit * 3)));
                diagramPriceList.add(Float.valueOf(Utils.intChange2Str2(min + unit * 4)));
                diagramPriceList.add(Float.valueOf(Utils.intChange2Str2(max)));
            }
            int xAxisTickInterval = 0;
            // The longer range gets sparser date labels: every 12th for 61 points, every 6th
            // otherwise.
            if (i == 61) {
                xAxisTickInterval = 12;
            } else {
                xAxisTickInterval = 6;
            }
            String string_1;
            if (mCountryCode.equals("5")) {
                string_1 = "£";
            } else {
                string_1 = "€";
            }
            // Draws a single orange line with tiny markers and no legend or titles, with the
            // currency as the tooltip suffix. The unpadded prices are the data.
            AAChartModel aaChartModel = new AAChartModel()
                    .chartType("line")
                    .title("")
                    .subtitle("")
                    .colorsTheme(new String[]{"#F7811A"})
                    .markerRadius(0.5f)
                    .markerSymbolStyle("normal")
                    .legendEnabled(false)
                    .tooltipValueSuffix(string_1) //后缀单位
                    .categories(diagramPriceDateList.toArray(new String[0]))//分类
                    .yAxisLineWidth(0f)
                    .xAxisGridLineWidth(0f)
                    .yAxisGridLineWidth(1f)
                    .xAxisTickInterval(xAxisTickInterval)//x轴间隔
                    .yAxisTickPosition(diagramPriceList.toArray())//y轴
                    .series(new AASeriesElement[]{
                            new AASeriesElement()
                                    .lineWidth(2f)
                                    .name("")//去掉tip中的title
                                    .data(diagramPriceTempList.toArray()),
                    });
            //透明背景色
            vAAChartView.setIsClearBackgroundColor(true);
            vAAChartView.aa_drawChartWithChartModel(aaChartModel);
        } else {
            vChartViewLl.setVisibility(View.GONE);
        }
    }

    /**
     * 判断字符串中，是否有中文
     *
     * @param s 源字符串
     */
    public static Boolean isGB2312(String s) {
        // Checks one UTF-16 unit at a time against OBJ_STRING and returns on the first match; an
        // empty string gives false.
        String chinese;
        int n = 0;
        for (int i = 0; i < s.length(); i = i + 1) {
            n = i + 1;
            chinese = s.substring(i, n);
            boolean isChinese = Pattern.matches(OBJ_STRING, chinese);
            if (isChinese) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the soft keyboard for the given view's window. A null view or a missing service does
     * nothing.
     */
    public static void hideInputManager(Context context, View childView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (childView != null && imm != null) {
            imm.hideSoftInputFromWindow(childView.getWindowToken(), 0);
        }
    }

    //分页查询亚马逊信息
    private void getData() {
        // Requests page mPageNum of keyword results (id 101) for the field's current text and
        // country. The keyword is appended unencoded, and the loading dialog opens only when it is
        // not already open.
        if (mYfqLoadingDialog != null && !mYfqLoadingDialog.isShowing()) {
            mYfqLoadingDialog.show();
        }
        String keyword = binding.viewSearchLayoutViewAmz.etSearch.getText().toString();
        Result result = new Result(101);
        OkGo.<String>get(mHost + "api/algolia/app/amzInfo/page/" + mPageNum + "?keyword=" + keyword).
                tag("amz_search_algolia_app_amzInfo_page_keyword")
                .headers("countryCode", mCountryCode)
                .execute(result);
    }

    /**
     * 获取到搜索不到结果时，要显示的数据列表
     */
    private void getNoSearchResult() {
        // Logs the tip as the search result, then requests the hot-product list (id 102). mParams
        // is replaced here, so only "result" is logged. Logging happens before the isAdded check,
        // so a detached fragment still records the event but sends no request.
        mParams = new Bundle();
        mParams.putString("result", mTipsStr);
        if (mEventLogger != null) {
            mEventLogger.logFirebase("amazon_search", mParams);
        }
        if (!isAdded()) {
            return;
        }
        // The loading dialog opens only if it is not already open and the activity is still alive.
        if (mYfqLoadingDialog != null && !mYfqLoadingDialog.isShowing() && !requireActivity().isFinishing()) {
            mYfqLoadingDialog.show();
        }
        Result result = new Result(102);
        OkGo.<String>get(mHost + "api/v3/info/hotAmzInfo").
                tag("amz_search_v3_info_hotAmzInfo")
                .headers("countryCode", mCountryCode)
                .execute(result);
    }

    /**
     * 根据链接查询商品信息
     *
     * @param s 商品链接
     */
    private void getAsin(String s) {
        // Looks up one product by its link (id 103), URL-encoding the link as the query value.
        Result result = new Result(103);
        OkGo.<String>get(mHost + "api/v3/info/info/asin?url=" + URLEncoder.encode(s)).
                tag("amz_search_v3_info_info_asin_url")
                .headers("countryCode", mCountryCode)
                .execute(result);
    }

    /**
     * Single callback for all four requests; where picks the branch: 100 for suggestions, 101 for
     * a result page, 102 for the hot list, 103 for a link lookup. Parsing errors land in the catch
     * block, which applies the same fallback for each id as onError.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            // Each response starts a fresh analytics bundle and puts focus back on the search
            // field.
            mParams = new Bundle();
            binding.viewSearchLayoutViewAmz.etSearch.requestFocus();
            Gson gson = new Gson();
            List<SearchBrandBean> data;
            try {
                switch (where) {
                    case 100://获取sug的返回值
                        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                            mYfqLoadingDialog.dismiss();
                        }
                        Timber.tag("hdimg").e("onSuccess:-----100-----%s", body);
                        // The list is rebuilt even when "brands" is missing, so such a reply gives
                        // an empty dropdown and the history view returns.
                        textStrings = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("brands")) {
                            JSONObject brands = jsonObject.getJSONObject("brands");
                            data = gson.fromJson(brands.optString("brandDTOList"), new TypeToken<List<SearchBrandBean>>() {
                            }.getType());
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    textStrings.add(data.get(i).getTitle());
                                }
                            }
                        }
                        showPopWindow(textStrings);
                        break;
                    case 101://获取亚马逊信息
                        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                            mYfqLoadingDialog.dismiss();
                        }
                        Timber.tag("hdimg").e("onSuccess:-----101-----%s", body);
                        if (mData == null) {
                            mData = new SearchNewBean();
                        }
                        List<SearchInfoBean> data1;
                        JSONObject object = new JSONObject(body);
                        //没有加载更多，是下拉刷新
                        if (!isLoadMore) {
                            // On a refresh or a new search, earlier pages are dropped before this
                            // page is added.
                            mData.getInfoDTOList().clear();
                        }
                        if (object.has("infos")) {
                            JSONObject infoList = object.getJSONObject("infos");
                            // Server paging overrides the local counters, so later load-more steps
                            // count on from the server's currentPage.
                            totalPageNum = infoList.optInt("totalPage");
                            mPageNum = infoList.optInt("currentPage");
                            String infolist = infoList.optString("infoDTOList");
                            data1 = gson.fromJson(infolist, new TypeToken<List<SearchInfoBean>>() {
                            }.getType());
                            // An empty page, whether first or later, switches to the no-result
                            // layout with no tip.
                            if (data1.size() > 0) {
                                binding.vRlResultAmz.setVisibility(View.VISIBLE);
                                binding.vRlNoResult.setVisibility(View.GONE);
                                mData.getInfoDTOList().addAll(data1);
                                mSearchAmzZkAdapter.setData(mData.getInfoDTOList());
                                mParams.putString("result", "成功");
                                if (mEventLogger != null) {
                                    mEventLogger.logFirebase("amazon_search", mParams);
                                }
                            } else {//什么都没有搜索到
                                mTipsStr = "";
                                getNoSearchResult();
                            }
                        }
                        break;
                    case 102://获取到搜索不到结果时，要显示的数据列表
                        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                            mYfqLoadingDialog.dismiss();
                        }
                        Timber.tag("hdimg").e("onSuccess:-----102-----%s", body);
                        JSONObject noResultObject = new JSONObject(body);
                        List<AmazonListEntity> data2;
                        if (noResultObject.has("infoList")) {
                            String infolist = noResultObject.optString("infoList");
                            data2 = gson.fromJson(infolist, new TypeToken<List<AmazonListEntity>>() {
                            }.getType());
                            binding.vRlResultAmz.setVisibility(View.GONE);
                            binding.vRlNoResult.setVisibility(View.VISIBLE);
                            if (data2.size() > 0) {
                                binding.vLayoutParent.setVisibility(View.VISIBLE);
                                binding.rlLv.setVisibility(View.GONE);
                                binding.lv.setVisibility(View.GONE);
                                mAmzSuggestionView.setVisibility(View.GONE);
                                // A tip means the search came from a link, so the link panel shows
                                // with the tip text; without a tip the keyword no-result panel
                                // shows.
                                if (!TextUtils.isEmpty(mTipsStr)) {
                                    binding.vNoInterLinkageLl.setVisibility(View.GONE);
                                    binding.vInterLinkageLl.setVisibility(View.VISIBLE);
                                    binding.vTipsView.setVisibility(View.VISIBLE);
                                    binding.vTipsTv.setText(mTipsStr);
                                } else {
                                    binding.vNoInterLinkageLl.setVisibility(View.VISIBLE);
                                    binding.vInterLinkageLl.setVisibility(View.GONE);
                                    binding.vTipsView.setVisibility(View.VISIBLE);
                                }
                                mAmazonListEntityList.clear();
                                mAmazonListEntityList.addAll(data2);
                                mNoResultHotZkAdapter.notifyDataSetChanged();
                                //设置文本局部颜色
                                String firstString = getString(R.string.fragment_me_new_text_424);
                                // Colours and links the part of fragment_me_new_text_614 that
                                // equals fragment_me_new_text_424. If it does not occur, indexOf
                                // gives -1 and setSpan throws; the catch block then shows the
                                // no-result frame without the list.
                                String textString = getString(R.string.fragment_me_new_text_614);
                                SpannableString spanableInfo = new SpannableString(textString);
                                int start = textString.indexOf(firstString);
                                int end = start + firstString.length();
                                int blue = Color.parseColor("#3475EB");
                                int colorAlpha = Color.parseColor("#00000000");
                                spanableInfo.setSpan(new ForegroundColorSpan(blue),
                                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                amzClick = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (mNavigator == null) {
                                            mNavigator = new Navigator();
                                        }
                                        // Opens the store's own search in a custom tab, with the
                                        // field text appended as typed.
                                        String url = "https://www.amazon.com/s?k=" + binding.viewSearchLayoutViewAmz.etSearch.getText().toString();
                                        mNavigator.customTabWebView(requireActivity(), url);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {

                                        // Draws the span blue, bold and underlined on a
                                        // transparent background. The LinkMovementMethod set below
                                        // is what lets the span receive clicks.
                                        super.updateDrawState(ds);
                                        ds.setColor(blue);
                                        ds.bgColor = colorAlpha;
                                        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                                        ds.setUnderlineText(true);
                                    }
                                };
                                spanableInfo.setSpan(amzClick, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                binding.vAmazonTv.setText(spanableInfo);
                                binding.vAmazonTv.setMovementMethod(LinkMovementMethod.getInstance());
                                mNoResultHotZkAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    AmazonListEntity item = (AmazonListEntity) adapter.getData().get(position);
                                    if (mNavigator == null) {
                                        mNavigator = new Navigator();
                                    }
                                    // The rank passed is the 1-based list position.
                                    mNavigator.infoProduct(mActivity, item.getId(), "亚马逊专区搜索", position + 1, null);
                                });
                            } else {
                                // An empty hot list means no list is shown, and the tip view stays
                                // hidden in both panels.
                                binding.vRvNoResultAmz.setVisibility(View.GONE);
                                binding.vLayoutParent.setVisibility(View.VISIBLE);
                                binding.rlLv.setVisibility(View.GONE);
                                binding.lv.setVisibility(View.GONE);
                                mAmzSuggestionView.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(mTipsStr)) {
                                    binding.vNoInterLinkageLl.setVisibility(View.GONE);
                                    binding.vInterLinkageLl.setVisibility(View.VISIBLE);
                                    binding.vTipsView.setVisibility(View.GONE);
                                    binding.vTipsTv.setText(mTipsStr);
                                } else {
                                    binding.vNoInterLinkageLl.setVisibility(View.VISIBLE);
                                    binding.vInterLinkageLl.setVisibility(View.GONE);
                                    binding.vTipsView.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 103://根据链接查询商品
                        Timber.tag("hdimg").e("onSuccess:-----103-----%s", body);
                        JSONObject object1 = new JSONObject(body);
                        // Server code 0 with "data" opens the detail dialog. Codes 1 to 4 close
                        // any dialog and show the hot list with their own tip. Each code is acted
                        // on only while isRun holds, so a reply after the timeout or after a
                        // cancelling resubmit is ignored. Other codes, or code 0 without data, do
                        // nothing here, and the running timer later ends the lookup.
                        if (object1.has("code")) {
                            int code = object1.optInt("code");
                            switch (code) {
                                case 0://有数据
                                    if (isRun) {
                                        if (object1.has("data")) {
                                            AmazonListEntity amazonListEntity = gson.fromJson(object1.optString("data"), AmazonListEntity.class);
                                            initAmzDetailDialog(amazonListEntity);
                                            mParams.putString("result", "成功");
                                            mEventLogger.logFirebase("amazon_search", mParams);
                                        }
                                    }
                                    break;
                                case 1:
                                    if (isRun) {
                                        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                                            mAmzDetailDialog.dismiss();
                                        }
                                        mTipsStr = mActivity.getString(R.string.fragment_me_new_text_422);
                                        mParams.putString("result", mTipsStr);
                                        getNoSearchResult();
                                    }
                                    break;
                                case 2:
                                    if (isRun) {
                                        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                                            mAmzDetailDialog.dismiss();
                                        }
                                        mTipsStr = mActivity.getString(R.string.fragment_me_new_text_410);
                                        mParams.putString("result", mTipsStr);
                                        getNoSearchResult();
                                    }
                                    break;
                                case 3:
                                    if (isRun) {
                                        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                                            mAmzDetailDialog.dismiss();
                                        }
                                        mTipsStr = mActivity.getString(R.string.fragment_me_new_text_411);
                                        mParams.putString("result", mTipsStr);
                                        getNoSearchResult();
                                    }
                                    break;
                                case 4:
                                    if (isRun) {
                                        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                                            mAmzDetailDialog.dismiss();
                                        }
                                        mTipsStr = mActivity.getString(R.string.fragment_me_new_text_412);
                                        mParams.putString("result", mTipsStr);
                                        getNoSearchResult();
                                    }
                                    break;
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                Timber.tag("search").e("Exception:%s", e.toString());
                // A parse failure for a lookup that is still wanted resets to history, stops the
                // timer, closes both dialogs, and shows the hot list with the
                // fragment_me_new_text_422 tip.
                if (where == 103) {//根据链接查询商品解析出错
                    if (isRun) {
                        hideTabLayout();
                        stopTimer();
                        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                            mAmzDetailDialog.dismiss();
                        }
                        mTipsStr = mActivity.getString(R.string.fragment_me_new_text_422);
                        mParams.putString("result", mTipsStr);
                        mYfqLoadingDialog.dismiss();
                        getNoSearchResult();
                    }
                } else if (where == 102) {//获取到搜索不到结果时，要显示的数据列表解析出错
                    // A hot-list failure shows the no-result frame with the list hidden, choosing
                    // the panel by mTipsStr as in case 102.
                    mYfqLoadingDialog.dismiss();
                    binding.vRlResultAmz.setVisibility(View.GONE);
                    binding.vRlNoResult.setVisibility(View.VISIBLE);
                    binding.vRvNoResultAmz.setVisibility(View.GONE);
                    binding.vLayoutParent.setVisibility(View.VISIBLE);
                    binding.rlLv.setVisibility(View.GONE);
                    binding.lv.setVisibility(View.GONE);
                    mAmzSuggestionView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mTipsStr)) {
                        binding.vNoInterLinkageLl.setVisibility(View.GONE);
                        binding.vInterLinkageLl.setVisibility(View.VISIBLE);
                        binding.vTipsView.setVisibility(View.GONE);
                        binding.vTipsTv.setText(mTipsStr);
                        mParams.putString("result", mTipsStr);
                    } else {
                        binding.vNoInterLinkageLl.setVisibility(View.VISIBLE);
                        binding.vInterLinkageLl.setVisibility(View.GONE);
                        binding.vTipsView.setVisibility(View.GONE);
                    }
                } else if (where == 101) {//获取亚马逊信息解析出错,加载布局
                    // A page failure is treated as an empty search.
                    mYfqLoadingDialog.dismiss();
                    mTipsStr = "";
                    getNoSearchResult();
                } else {//获取sug出错
                    // A suggestion failure returns to the history state.
                    hideTabLayout();
                }
            }
        }

        /**
         * Request failures get the same per-id fallbacks as parse failures in onSuccess.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (where == 103) {//根据链接查询商品请求出错
                if (isRun) {
                    hideTabLayout();
                    stopTimer();
                    if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                        mAmzDetailDialog.dismiss();
                    }
                    mTipsStr = mActivity.getString(R.string.fragment_me_new_text_422);
                    mParams.putString("result", mTipsStr);
                    mYfqLoadingDialog.dismiss();
                    getNoSearchResult();
                }
            } else if (where == 102) {//获取到搜索不到结果时，要显示的数据列表请求出错
                mYfqLoadingDialog.dismiss();
                binding.vRlResultAmz.setVisibility(View.GONE);
                binding.vRlNoResult.setVisibility(View.VISIBLE);
                binding.vRvNoResultAmz.setVisibility(View.GONE);
                binding.vLayoutParent.setVisibility(View.VISIBLE);
                binding.rlLv.setVisibility(View.GONE);
                binding.lv.setVisibility(View.GONE);
                mAmzSuggestionView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mTipsStr)) {
                    binding.vNoInterLinkageLl.setVisibility(View.GONE);
                    binding.vInterLinkageLl.setVisibility(View.VISIBLE);
                    binding.vTipsView.setVisibility(View.GONE);
                    binding.vTipsTv.setText(mTipsStr);
                    mParams.putString("result", mTipsStr);
                } else {
                    binding.vNoInterLinkageLl.setVisibility(View.VISIBLE);
                    binding.vInterLinkageLl.setVisibility(View.GONE);
                    binding.vTipsView.setVisibility(View.GONE);
                }
            } else if (where == 101) {//获取亚马逊信息请求出错,加载布局
                mYfqLoadingDialog.dismiss();
                mTipsStr = "";
                getNoSearchResult();
            } else {//获取sug出错
                hideTabLayout();
            }
        }
    }

    /**
     * Closes a detail dialog left open, for example after the buy button opened a web page, and
     * puts focus back on the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
            mAmzDetailDialog.dismiss();
        }
        binding.viewSearchLayoutViewAmz.etSearch.requestFocus();
    }

    /**
     * 开启轮巡
     */
    private void startTimer() {
        // Starts the lookup timeout unless one is already scheduled. The task runs on the Timer's
        // own thread at once and then every second. Each tick posts its count to mHandler on the
        // main thread and marks isRun; ticks carry 0, 1, 2 and so on.
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    Message msg = new Message();
                    msg.arg1 = time++;
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    isRun = true;
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    //停止定时器
    private void stopTimer() {
        // Cancels both timer and task so a later startTimer builds new ones. It also resets the
        // tick count and isRun, so any pending lookup reply is ignored.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            time = 0;
        }
        isRun = false;
    }

    /**
     * Created on the main thread, so ticks are handled there. The tick carrying 10, about ten
     * seconds after start, ends the lookup: it stops the timer, closes any detail dialog, and
     * shows the hot list with the fragment_me_new_text_422 tip.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Timber.tag("AmazonSearchFragment").i("handleMessage: =======%s", msg.arg1);
                if (msg.arg1 == 10) {
                    //stopTimer中isRun为false
                    stopTimer();
                    if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                        mAmzDetailDialog.dismiss();
                    }
                    mTipsStr = mActivity.getString(R.string.fragment_me_new_text_422);
                    getNoSearchResult();
                }
            }
        }
    };
}
