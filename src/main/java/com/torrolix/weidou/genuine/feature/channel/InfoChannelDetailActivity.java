/*
 * Shows a swipeable pager of channel deal cards, fetched in batches from the aiBatch endpoint,
 * above a bottom sheet that lists the selected card's sections as tabs. onCreate reads the intent
 * extras, several SharedPreferences stores (last version, last read card, first-open and guide
 * flags) and the read and unread batch lists that ListCacheHelper caches, picks a batch number and
 * version, and calls requestData; that waits for an app instance id, then getData sends the OkGo
 * request. The Result callback parses the JSON with Gson and hands it to updateUI on the main
 * thread, which rebuilds the read and unread lists through MessageManager and fills the pager;
 * setUpBindingViewPager wires paging, and each settled page calls setupLabels, which saves the
 * card as last read and builds section fragments through setDataView. Favourites go through
 * toSavaData and Result codes 201 and 202, while entry, exit and duration analytics go through
 * EventLogger and ChannelDealTimerManager.
 */
package com.torrolix.weidou.genuine.feature.channel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.adapter.ChannelCardAiPagerAdapter;
import com.torrolix.weidou.adapter.HomeLabelAdapter;
import com.torrolix.weidou.adapter.ViewPagerAdapter;
import com.torrolix.weidou.bean.AIChannelInfo;
import com.torrolix.weidou.bean.AIInfo;
import com.torrolix.weidou.bean.AISection;
import com.torrolix.weidou.bean.Label;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.databinding.ActivityChannelDetailBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.InfoComponent;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewContract;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.tabfragment.ChannelAiTabInfoFragment;
import com.torrolix.weidou.util.BlurCompatHelper;
import com.torrolix.weidou.util.ChannelDealTimerManager;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.ListCacheHelper;
import com.torrolix.weidou.util.MessageManager;
import com.torrolix.weidou.util.ShadowTransformer;
import com.torrolix.weidou.util.UserExitHandler;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.MeUserBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class InfoChannelDetailActivity extends BaseActivity implements ChannelAiTabInfoFragment.OnScrollToTopListener,
        InfoDetailNewContract.View, UserExitHandler {

    private ActivityChannelDetailBinding binding;
    private static final String TAG = "InfoChannelDetailActivity";
    /**
     * Cleared after the first collapse is logged, so the slip-bottom event is sent once per
     * activity instance.
     */
    private boolean firstHide = true;
    /**
     * Section labels of the card on screen; setupLabels rebuilds it and the tab pager listener in
     * setDataView indexes it by tab position, so both must describe the same card.
     */
    private final List<Label> labelList = new ArrayList<>();

    private HomeLabelAdapter labelAdapter;


    /**
     * One fragment per section of the current card, cleared and refilled by setDataView on each
     * card change.
     */
    private final ArrayList<NetWorkLazyFragment> fragmentList = new ArrayList<>();
    private ChannelCardAiPagerAdapter mChannelCardAiPagerAdapter;

    /**
     * Id of the card last handed to setupLabels; used as the favourite target in toSavaData and as
     * the id sent by detailsInfo.
     */
    private int mChannelId;
    /**
     * Mall link of the current card, opened by aiJumpDetail once the presenter returns the detail.
     */
    private String mMallLink;

    private BottomSheetBehavior<View> mBehavior;
    /**
     * Base URL read from the "save" preferences; request paths such as api/v3/info/aiBatch are
     * concatenated straight onto it, so it must end with a slash.
     */
    private String host;
    private String countryCode;
    private SharedPreferences lastReadDealIdSp;
    private SharedPreferences lastVersionSp;
    /**
     * 0 collapses the sheet on start, skips the version comparison in onCreate and keeps the
     * download guide hidden; any other value expands the sheet and may show the guide.
     */
    private int mType;
    private int mCardId;
    /**
     * -1 means no card is recorded; otherwise setUpBindingViewPager opens the pager at the card
     * with this id when the batch contains it.
     */
    private int mLastReadDealId = -1;
    /**
     * Batch version last persisted; updateUI compares it with the response's batch version to
     * decide whether the unread list is rebuilt.
     */
    private int mVersion = -1;
    /**
     * Store holding the first-open flag; once it is true, a later version change in updateUI shows
     * the update toast.
     */
    private SharedPreferences mIsFirstOpenInfoChannelDetail;
    private List<Integer> mReadList = new ArrayList<>();
    /**
     * First batch number that is both unread and in the card's batch list, found in onCreate.
     */
    private int mUnReadId;
    private List<Integer> mUnReadList = new ArrayList<>();
    private boolean mIsFirstOpenInfoChannelDetailStatus = false;
    /**
     * Version passed in the intent, -1 when absent; -1 sends onCreate down the read-list path.
     */
    private int mCardVersion = -1;
    /**
     * Replaced by the intent's list in onCreate, so it can be null when the extra is missing.
     */
    private List<Integer> mCardBatchNumbers = new ArrayList<>();

    /**
     * Pager index applied by updateUI after each load; set to the last read card's index or to 0
     * in setUpBindingViewPager.
     */
    private int mPosition = 0;
    /**
     * Guards setupLabels against rebuilding tabs for the card already shown.
     */
    private int mLastShownCardId = -1;
    /**
     * True when updateUI finds nothing left unread; then the end-of-pager swipe does not load
     * more.
     */
    private boolean mIsLastBatch = false;
    /**
     * True until loadNextBatchFromServer runs; affects the adapter data, the indicator total and
     * the next-batch hint.
     */
    private boolean mIsFirstBatch = true;
    /**
     * Distinct card ids settled on; its size is reported as cards_viewed_count on exit and then
     * cleared.
     */
    private final Set<Integer> mCardsViewedCounts = new HashSet<>();

    /**
     * Measures time on the page; started in onCreate and onResume and stopped in putExitFirebase.
     */
    ChannelDealTimerManager mTimerManager = new ChannelDealTimerManager();
    private String mFrom;
    private boolean mIsFirstIn;
    private SharedPreferences mIsFirstInSp;
    /**
     * Last parsed response; refreshSaveData reads its favourite count, so it must be set before
     * any favourite UI update.
     */
    private AIChannelInfo mAIChannelInfo;
    /**
     * Card currently described in the bottom sheet; toSavaData favourites this object and flips
     * its sign flag.
     */
    private AIInfo mAIInfo;
    /**
     * Kept so setUpBindingViewPager can remove the previous load's listener before adding a new
     * one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Injected in onCreate by InfoComponent; detailsInfo asks it for the card detail and showInfo
     * receives the answer.
     */
    @Inject
    InfoDetailNewPresenter mPresenter;

    /**
     * Packs id, version, source, batch numbers and type under the keys onCreate reads back. The
     * list is cast to ArrayList, so a caller passing another List type gets a ClassCastException.
     */
    public static Intent getCallingIntent(Context context, int id, int version, String from, List<Integer> cardBatchNumbers, int type) {
        Intent i = new Intent(context, InfoChannelDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("extra_from", from);
        b.putInt("id", id);
        b.putInt("version", version);
        b.putInt("type", type);
        b.putIntegerArrayList("batchNumbers", (ArrayList<Integer>) cardBatchNumbers);
        i.putExtras(b);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // System back goes through onBackNavigation, which runs the default back action and then
        // finishes the page.
        BackNav.register(this, this::onBackNavigation);

        binding = ActivityChannelDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(getResources().getColor(R.color.text_black));

        //从 intent 中获取卡片参数
        Bundle b = getIntent().getExtras();
        // Without extras the fields keep their defaults: type 0, card id and version -1, a null
        // source and an empty batch list.
        if (b != null) {
            mType = b.getInt("type", 0);
            mCardId = b.getInt("id", -1);
            mCardVersion = b.getInt("version", -1);
            mFrom = b.getString("extra_from");
            mCardBatchNumbers.clear();
            // The clear() above only empties the old list; this assignment replaces it with the
            // intent's list, which is null if none was packed.
            mCardBatchNumbers = b.getIntegerArrayList("batchNumbers");
        }

        // Same "id" key as mCardId, read again to build the injected component for this card.
        int mInfoId = getIntent().getIntExtra("id", -1);

        // Injection has to come before the presenter is subscribed and bound on the next lines.
        InfoComponent.Initializer.init(getApplicationComponent(), getActivityModule(), mInfoId).inject(this);
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);

        // Both logging calls below need mEventLogger, so it is created here if the base class did
        // not provide one.
        if (mEventLogger == null) {
            mEventLogger = new EventLogger(this);
        }
        // putEnterFirebase switches on mFrom, and a String switch throws NullPointerException on
        // null, so the intent must carry extra_from.
        putEnterFirebase();
        //进入 AI 渠道页埋点
        putInFirebase();
        // Starts the stay timer; onResume also resets and restarts it.
        mTimerManager.start();
        binding.vLoadingTv.setVisibility(View.VISIBLE);
        binding.vLoadingTv.setText(R.string.general_loading);
        SharedPreferences mHost = getSharedPreferences("save", Context.MODE_PRIVATE);
        host = mHost.getString("host", "");
        // countryCode defaults to "0" and is sent as a header on every aiBatch request.
        countryCode = mHost.getString("countryCode", "0");

        //是否已打开过定位详情页
        mIsFirstOpenInfoChannelDetail = getSharedPreferences("isFirstOpenInfoChannelDetail", Context.MODE_PRIVATE);
        // False until the first load or the first next-batch request stores true.
        mIsFirstOpenInfoChannelDetailStatus = mIsFirstOpenInfoChannelDetail.getBoolean("isFirstOpenInfoChannelDetailStatus", false);

        //设置本地已读数据
        lastVersionSp = getSharedPreferences("lastVersionSp", Context.MODE_PRIVATE);
        // The last version and last read card restore where the user stopped; both use -1 for
        // nothing stored.
        mVersion = lastVersionSp.getInt("lastVersion", -1);
        lastReadDealIdSp = getSharedPreferences("lastReadDealIdSp", Context.MODE_PRIVATE);
        mLastReadDealId = lastReadDealIdSp.getInt("lastReadDealId", -1);

        // MessageManager writes the same two cached lists, so they are reloaded from
        // ListCacheHelper after each change instead of being edited here.
        mUnReadList = ListCacheHelper.getIntegerList(InfoChannelDetailActivity.this, "unread_list");
        mReadList = ListCacheHelper.getIntegerList(InfoChannelDetailActivity.this, "read_list");

        mIsFirstInSp = getSharedPreferences("isFirstInDetail", Context.MODE_PRIVATE);
        // True once the download guide has been dismissed or the page was left with a non-zero
        // type.
        mIsFirstIn = mIsFirstInSp.getBoolean("isFirstIn", false);

        // White cover for the first load; loadNextBatchFromServer switches it to transparent so
        // the old cards stay visible behind the spinner.
        binding.flLoad.setBackgroundResource(R.color.white);

        // 优先消费未读消息
        if (mType == 0) { // 不需要对比 version 版本
            // Type 0 resumes from the head of the read list, or sends -1 so the server chooses the
            // batch; getData turns the -1 values into the query form.
            if (!mReadList.isEmpty()) {
                requestData(mReadList.get(0), mVersion);
            } else {
                requestData(-1, mVersion);
            }
        } else {
            // 需要对比 version 版本，是否和最新的一致

            if (mCardVersion != -1) { // 判定字段非空
                // Example: stored version 5 and card version 5 take this branch and look for an
                // unread batch of this card; stored 4 and card 5 go to the else branch and start
                // from the card's first batch.
                if (mVersion == mCardVersion) {
                    // 版本号相同

                    if (!mUnReadList.isEmpty()) {
                        //获取当前定位卡的 Batch Numbers 信息，并转换为 Set 用于优化检索
                        Set<Integer> mBatchSet = new HashSet<>(mCardBatchNumbers);

                        // 查找未读列表中属于当前卡片的元素
                        boolean hasCommon = false;

                        // Walks the unread list in order, so its earliest entry that belongs to
                        // the card wins; unread [7, 9] with card batches [9, 7] picks 7.
                        for (Integer num : mUnReadList) {
                            if (mBatchSet.contains(num)) { // 使用 contains 而不是 indexOf 进行比较
                                mUnReadId = num; // 将重复值赋值给 mUnReadId
                                hasCommon = true;
                                break; // 找到一个重复元素后退出循环
                            }
                        }

                        // Saves this card id and version before the request, so mVersion equals
                        // mCardVersion when updateUI compares versions.
                        putSpContent();

                        if (hasCommon) {
                            // 将已阅读的数据，添加到已读列表
                            MessageManager.markAsRead(InfoChannelDetailActivity.this, mUnReadId);
                            // The matched batch is marked read first, then requested with the
                            // card's version.
                            requestData(mUnReadId, mCardVersion);
                        } else {
                            // 首次加载，自动标记为已读逻辑
                            MessageManager.addReadFirst(InfoChannelDetailActivity.this, mCardBatchNumbers.get(0));
                            // Needs a non-empty batch list from the intent; get(0) throws
                            // otherwise.
                            requestData(mCardBatchNumbers.get(0), mCardVersion);
                        }

                    } else {

                        // 首次加载，自动标记为已读逻辑
                        putSpContent();
                        // With nothing unread the card's first batch is recorded as read and
                        // loaded.
                        MessageManager.addReadFirst(InfoChannelDetailActivity.this, mCardBatchNumbers.get(0));
                        requestData(mCardBatchNumbers.get(0), mCardVersion);
                    }
                } else {
                    // 首次加载，自动标记为已读逻辑
                    putSpContent();
                    // Versions differ, so the stored read state belongs to an older batch set and
                    // the card's first batch is loaded instead.
                    MessageManager.addReadFirst(InfoChannelDetailActivity.this, mCardBatchNumbers.get(0));
                    requestData(mCardBatchNumbers.get(0), mCardVersion);
                }
            } else {
                // 缺少版本号时，按已读记录请求
                requestData(mReadList.isEmpty() ? -1 : mReadList.get(0), mVersion);
            }
        }

        // ViewPager
        mChannelCardAiPagerAdapter = new ChannelCardAiPagerAdapter();

        // BottomSheetBehavior
        ViewGroup.LayoutParams params = binding.vChannelBehaviorViewLayout.getLayoutParams();
        // Sheet height is a share of the screen: on a 2400 px screen 0.83 gives 1992 px on MIUI
        // and 0.825 gives 1980 px elsewhere.
        if (OSUtils.isMiui()) {
            params.height = (int) ((double) (getResources().getDisplayMetrics().heightPixels) * 0.83);
        } else {
            params.height = (int) ((double) (getResources().getDisplayMetrics().heightPixels) * 0.825);
        }
        binding.vChannelBehaviorViewLayout.setLayoutParams(params);

        mBehavior = BottomSheetBehavior.from(binding.vChannelBehaviorViewLayout);

        // Peek height is 37% on MIUI, 38% on HarmonyOS or EMUI and 39% otherwise; on 2400 px that
        // is 888, 912 or 936 px. The sheet is never hideable.
        int peekHeight;
        if (OSUtils.isMiui()) {
            peekHeight = (int) (((double) (getResources().getDisplayMetrics().heightPixels)) * 0.370);
            mBehavior.setPeekHeight(peekHeight);
            mBehavior.setHideable(false);
        } else if (OSUtils.isHarmonyOS() || OSUtils.isEmui()) {
            peekHeight = (int) (((double) (getResources().getDisplayMetrics().heightPixels)) * 0.380);
            mBehavior.setPeekHeight(peekHeight);
            mBehavior.setHideable(false);
        } else {
            peekHeight = (int) (((double) (getResources().getDisplayMetrics().heightPixels)) * 0.390);
            mBehavior.setPeekHeight(peekHeight);
            mBehavior.setHideable(false);
        }

        // The initial state is applied after the first layout, when the sheet has its measured
        // size; the listener removes itself so this runs once.
        binding.vChannelBehaviorViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.vChannelBehaviorViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupInitialBottomSheetState(mIsFirstIn);
            }
        });


        // Dismissing the guide collapses the sheet and stores the flag so the guide stays hidden
        // on later visits.
        binding.vDownLoadLl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                binding.vDownLoadLl.setVisibility(View.GONE);
                mIsFirstInSp.edit().putBoolean("isFirstIn", true).apply();
                mIsFirstIn = mIsFirstInSp.getBoolean("isFirstIn", false);
            }
        });

        SharedPreferences isSameDayApp = getSharedPreferences("isSameDayApp", MODE_PRIVATE);
        // Saves the open time in milliseconds under isSameDay.
        isSameDayApp.edit().putLong("isSameDay", System.currentTimeMillis()).apply();

        SharedPreferences isOpenDetailApp = getSharedPreferences("isOpenDetailSp", MODE_PRIVATE);
        // Records that the detail page has been opened at least once.
        isOpenDetailApp.edit().putBoolean("isOpenDetail", true).apply();

        //setup blur view
        setupBlurView();
        // Must follow the creation of mBehavior, since it installs the sheet callback on it.
        setupBottomSheetBehavior();

        binding.vChangeContentRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(@NonNull View view) {
                // The change-batch button is also clicked programmatically by the pager's touch
                // listener at the end of a batch.
                loadNextBatchFromServer();
            }
        });

        // The toolbar back button marks the guide as seen for non-zero types before finishing; the
        // visibility change is not seen because the page closes.
        binding.vImgBackLeftRl.setOnClickListener(view -> {
            // 关闭时需要在本地存储引导页是否已显示的属性
            if (mType != 0) {
                if (mIsFirstIn) {
                    binding.vDownLoadLl.setVisibility(View.GONE);
                } else {
                    binding.vDownLoadLl.setVisibility(View.VISIBLE);
                    mIsFirstInSp.edit().putBoolean("isFirstIn", true).apply();
                    mIsFirstIn = mIsFirstInSp.getBoolean("isFirstIn", false);
                }
            }
            finish();
        });

        binding.viewActionLayout.actionSaveLayout.setOnClickListener(view -> {
            // A non-empty token counts as logged in; otherwise the login screen opens and nothing
            // is favourited.
            String userToken = mPreferences.getString("token", "");
            //判断 token 是否为空，判断是否登录
            boolean userIsEmpty = userToken.isEmpty();
            if (!userIsEmpty) {
                toSavaData(mChannelId, mAIInfo);
            } else {
                mNavigator.WXEntry(this);
            }
        });

        binding.viewActionLayout.actionBuyLayout.setOnClickListener(view -> {
            // Opens the current card's mall link through the presenter detail request.
            detailsInfo(mMallLink);
        });
    }

    /**
     * Clears the stored last read card so the new batch opens at its first card, and stores the
     * first-open flag so later version changes show the toast. It then takes the head of the
     * unread list, marks it read and requests it with the stored version; an empty unread list
     * requests nothing.
     */
    public void loadNextBatchFromServer() {
        mIsFirstBatch = false;
        binding.flLoad.setBackgroundResource(R.color.transparent);

        lastReadDealIdSp.edit().putInt("lastReadDealId", -1).apply();
        mLastReadDealId = lastReadDealIdSp.getInt("lastReadDealId", -1);
        mIsFirstOpenInfoChannelDetail.edit().putBoolean("isFirstOpenInfoChannelDetailStatus", true).apply();
        mIsFirstOpenInfoChannelDetailStatus = mIsFirstOpenInfoChannelDetail.getBoolean("isFirstOpenInfoChannelDetailStatus", false);

        //请求下一批未读数据
        if (!mUnReadList.isEmpty()) {
            MessageManager.markAsRead(InfoChannelDetailActivity.this, mUnReadList.get(0));
            requestData(mUnReadList.get(0), mVersion);
        }
    }

    //根据 BottomSheetBehavior 的状态联动设置显示和隐藏的 View 以及 blurView 的显示和隐藏。
    private void setupBottomSheetBehavior() {
        // 初始化显示 state
        BlurCompatHelper.fadeOut(binding.blurView);
        // The starting view matches the collapsed state: blur hidden, sheet header title hidden,
        // page title fading in and a transparent toolbar.
        binding.tvDetail.setVisibility(View.INVISIBLE);
        smoothShow(binding.titleDetailsTv);
        binding.vToolbarLl.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        // The sheet state drives the blur, the two titles and the guide; onSlide is unused.
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        //底部 view 已完全隐藏

                        break;
                    // DRAGGING has no break, so it falls through to the SETTLING handling.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        //拖拽状态
                    case BottomSheetBehavior.STATE_SETTLING:
                        //固定状态
                        binding.tvDetail.setVisibility(View.INVISIBLE);
                        smoothHide(binding.titleDetailsTv);
                        // 隐藏 blurView
                        BlurCompatHelper.fadeOut(binding.blurView);
                        // 判断是否需要显示“下载app”UI
                        updateDownloadVisibility();
                        binding.vToolbarLl.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        binding.vChannelBehaviorViewLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

                        break;
                    // Expanded: the header title appears inside the sheet and the blur fades in to
                    // 0.6 over the cards.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        //展开状态
                        binding.tvDetail.setVisibility(View.VISIBLE);
                        smoothHide(binding.titleDetailsTv);
                        //显示 blurView
                        BlurCompatHelper.fadeIn(binding.blurView, 0.6f);
                        break;
                    // Collapsed: the peek height is recomputed with the same ratios as onCreate
                    // and reapplied.
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        //折叠状态
                        binding.tvDetail.setVisibility(View.INVISIBLE);
                        smoothShow(binding.titleDetailsTv);
                        // 隐藏 blurView
                        BlurCompatHelper.fadeOut(binding.blurView);
                        // 判断是否需要显示“下载app”UI
                        updateDownloadVisibility();
                        binding.vToolbarLl.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                        binding.vChannelBehaviorViewLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

                        int collapsedPeekHeight;
                        if (OSUtils.isMiui()) {
                            collapsedPeekHeight = (int) (((double) (getResources().getDisplayMetrics().heightPixels)) * 0.370);
                        } else if (OSUtils.isHarmonyOS() || OSUtils.isEmui()) {
                            collapsedPeekHeight = (int) (((double) (getResources().getDisplayMetrics().heightPixels)) * 0.380);
                        } else {
                            collapsedPeekHeight = (int) (((double) (getResources().getDisplayMetrics().heightPixels)) * 0.390);
                        }
                        mBehavior.setPeekHeight(collapsedPeekHeight);
                        mBehavior.setHideable(false);

                        // 首次收起时埋点
                        if (firstHide) {
                            Bundle data = new Bundle();
                            data.putString("id", "" + mCardId);
                            if (mEventLogger != null) {
                                mEventLogger.logFirebase("slip_baicai_detial_bottom", data);
                            }
                            firstHide = false;
                        }
                    }
                    break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }

            // 提取重复的下载栏显示逻辑
            private void updateDownloadVisibility() {
                // Type 0 keeps the guide hidden. Otherwise the flag is written as true and read
                // straight back, so this path also ends with the guide hidden.
                if (mType == 0) {
                    binding.vDownLoadLl.setVisibility(View.GONE);
                } else {
                    mIsFirstInSp.edit().putBoolean("isFirstIn", true).apply();
                    mIsFirstIn = mIsFirstInSp.getBoolean("isFirstIn", false);
                    if (mIsFirstIn) {
                        binding.vDownLoadLl.setVisibility(View.GONE);
                    } else {
                        binding.vDownLoadLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //配置 BlurView。
    private void setupBlurView() {
        // 设置模糊效果
        BlurCompatHelper.setupBlurView(binding.blurView, binding.blurTarget, 20f, false, 0x10000000);
    }

    /**
     * Records the intent's card id and version as last read and mirrors the stored values into the
     * fields.
     */
    private void putSpContent() {
        lastReadDealIdSp.edit().putInt("lastReadDealId", mCardId).apply();
        lastVersionSp.edit().putInt("lastVersion", mCardVersion).apply();
        mLastReadDealId = lastReadDealIdSp.getInt("lastReadDealId", -1);
        mVersion = lastVersionSp.getInt("lastVersion", -1);
    }

    /**
     * 设置初始 BottomSheetBehavior 状态
     */
    private void setupInitialBottomSheetState(boolean isFirstIn) {
        // Type 0 starts collapsed with no guide; other types start expanded, and the guide shows
        // only while isFirstIn is false.
        if (mType == 0) {  //收起 BottomSheet
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.vDownLoadLl.setVisibility(View.GONE);
        } else { //展开 BottomSheet
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            //已进入过页面时，不再显示引导
            if (isFirstIn) {
                binding.vDownLoadLl.setVisibility(View.GONE);
            } else {
                binding.vDownLoadLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Waits for the analytics app instance id and passes it as ui. On failure or an empty id null
     * is passed, which string concatenation in getData writes as the text null.
     */
    private void requestData(int cardId, int version) {
        mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String appInstanceId = task.getResult();
                if (!TextUtils.isEmpty(appInstanceId)) {
                    Log.d("AppInstanceId", appInstanceId);
                    getData(cardId, version, appInstanceId);
                } else {
                    Log.d("AppInstanceId", "null");
                    getData(cardId, version, null);
                }
            } else {
                Log.d("AppInstanceId", "onError");
                getData(cardId, version, null);
            }
        });
    }

    /**
     * Sheet dragging follows the tab fragment's scroll position, reported through onScrollToTop.
     */
    public void setDraggable(boolean draggable) {
        mBehavior.setDraggable(draggable);
    }

    /**
     * For non-zero types the guide is marked as seen; pager listeners are cleared and the exit
     * event is sent, which also stops the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mType != 0) {
            mIsFirstInSp.edit().putBoolean("isFirstIn", true).apply();
            mIsFirstIn = mIsFirstInSp.getBoolean("isFirstIn", false);
            binding.vDownLoadLl.setVisibility(View.GONE);
        }
        binding.viewPager.clearOnPageChangeListeners();
        putExitFirebase();
    }

    /**
     * The default back action runs before the guide flag is saved and the page finishes.
     */
    private void onBackNavigation(Runnable goBack) {

        // 关闭时需要在本地存储引导页是否已显示的属性
        goBack.run();
        if (mType != 0) {
            mIsFirstInSp.edit().putBoolean("isFirstIn", true).apply();
            mIsFirstIn = mIsFirstInSp.getBoolean("isFirstIn", false);
            binding.vDownLoadLl.setVisibility(View.GONE);
        }
        finish();  // 调用 finish() 方法结束当前 Activity
    }

    /**
     * where picks the branch: 98 is a batch load, 201 an added favourite, 202 a removed favourite.
     * info is the card being favourited and is null for 98.
     */
    private class Result extends StringCallback {
        private final int where;
        private final AIInfo info;

        public Result(int where, AIInfo info) {
            this.where = where;
            this.info = info;
        }

        @Override
        public void onSuccess(Response<String> mResponse) {
            InfoChannelDetailActivity activity = InfoChannelDetailActivity.this;
            String response = mResponse.body();
            // AI 渠道定位卡
            String user = activity.mPreferences.getString("user", "");
            Gson gson = new Gson();
            try {
                switch (where) {
                    case 201:
                        // 处理收藏
                        if (!TextUtils.isEmpty(user)) {
                            // The cached user's favourite ids are updated and written back, so
                            // setupLabels reads the same state when the card is shown again.
                            MeUserBean u = gson.fromJson(user, MeUserBean.class);
                            if (u != null) {
                                u.addInfoIdOfFavorite(info.getId());
                                String vInfoStr = gson.toJson(u);
                                activity.mPreferences.putString("user", vInfoStr);
                            }
                        }
                        // The sign is flipped after the request succeeds, so refreshSaveData shows
                        // the saved icon and the server count plus one.
                        info.setSign(true);
                        activity.refreshSaveData(info, info.isSign()); // 调用外部类的方法
                        ToastUtils.showLong(activity, "收藏成功");
                        activity.binding.flLoad.setVisibility(View.GONE);
                        break;
                    case 202:
                        // 处理取消收藏
                        if (!TextUtils.isEmpty(user)) {
                            MeUserBean u = gson.fromJson(user, MeUserBean.class);
                            if (u != null) {
                                u.deleteInfoIdOfFavorite(info.getId());
                                String vInfoStr = gson.toJson(u);
                                activity.mPreferences.putString("user", vInfoStr);
                            }
                        }
                        // Cleared sign makes refreshSaveData show the empty icon and the server
                        // count minus one, floored at 0.
                        info.setSign(false);
                        activity.refreshSaveData(info, info.isSign()); // 调用外部类的方法
                        ToastUtils.showLong(activity, "已取消收藏");
                        activity.binding.flLoad.setVisibility(View.GONE);
                        break;
                    case 98:
                        // 处理获取数据
                        if (!TextUtils.isEmpty(response)) {
                            // The response is parsed here, and the worker thread only posts
                            // back. mAIChannelInfo must be set before updateUI because
                            // refreshSaveData reads its favourite count.
                            AIChannelInfo parsedInfo = gson.fromJson(response, AIChannelInfo.class);
                            new Thread(() -> {
                                activity.runOnUiThread(() -> {
                                    activity.mAIChannelInfo = parsedInfo;
                                    // 在主线程中更新 UI
                                    activity.updateUI(parsedInfo); // 调用外部类的方法
                                });
                            }).start();
                        }
                        break;
                }
            } catch (Exception e) {
                switch (where) {
                    case 201:
                        ToastUtils.showToastWithShort(activity, "服务器数据异常");
                        activity.binding.flLoad.setVisibility(View.GONE);
                        break;
                    case 202:
                        ToastUtils.showToastWithShort(activity, "服务器数据异常");
                        activity.binding.flLoad.setVisibility(View.GONE);
                        break;
                    case 98:
                        ToastUtils.showToastWithShort(activity, "服务器数据异常");
                        activity.binding.flLoad.setVisibility(View.GONE);
                        activity.showNoDataUI(); // 调用外部类的方法
                        break;
                }
            }
        }

        /**
         * Favourite requests only show the toast; a failed batch load also removes the loading
         * cover and shows the no-data view.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            ToastUtils.showToastWithShort(InfoChannelDetailActivity.this, "服务器数据异常");
            if (response == null) {
                Log.e(TAG, "onError: " + response.message());
            } else {
                Log.e(TAG, "onError: " + response.message() + "response=" + response.code());
            }

            if (where == 98) {
                binding.flLoad.setVisibility(View.GONE);
                showNoDataUI();
            }
        }
    }

    /**
     * Shows the loading cover, then picks one of four query forms from the -1 sentinels: (-1, 5)
     * sends version=5, (12, -1) sends batchNumber=12, (-1, -1) sends only m and ui, and (12, 5)
     * sends both. Each request carries the same tag, the countryCode header and the language
     * header.
     */
    private void getData(int batchNumber, int version, String ui) {
        binding.flLoad.setVisibility(View.VISIBLE);
        Result result = new Result(98, null);
        if (batchNumber == -1 && version != -1) {
            OkGo.<String>get(host + "api/v3/info/aiBatch?version=" + version + "&m=AND&ui=" + ui)
                    .tag("info_aibatch_ai_v3")
                    .headers("countryCode", countryCode)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(result);
        } else if (batchNumber != -1 && version == -1) {
            OkGo.<String>get(host + "api/v3/info/aiBatch?batchNumber=" + batchNumber + "&m=AND&ui=" + ui)
                    .tag("info_aibatch_ai_v3")
                    .headers("countryCode", countryCode)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(result);
        } else if (batchNumber == -1 && version == -1) {
            OkGo.<String>get(host + "api/v3/info/aiBatch?m=AND&ui=" + ui)
                    .tag("info_aibatch_ai_v3")
                    .headers("countryCode", countryCode)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(result);
        } else {
            OkGo.<String>get(host + "api/v3/info/aiBatch?batchNumber=" + batchNumber + "&version=" + version + "&m=AND&ui=" + ui)
                    .tag("info_aibatch_ai_v3")
                    .headers("countryCode", countryCode)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(result);
        }
    }

    /**
     * A tab fragment reports whether its list can scroll, and the sheet's dragging is switched to
     * match.
     */
    @Override
    public void onScrollToTop(boolean canScroll) {
        setDraggable(canScroll);
    }

    /**
     * These presenter view callbacks have nothing to show on this page; only showInfo acts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorNoInternet() {

    }

    @Override
    public void showErrorGeneral() {

    }

    @Override
    public void hideError() {

    }

    /**
     * Called with the detail requested by detailsInfo; the page opened uses mMallLink of the
     * current card.
     */
    @Override
    public void showInfo(InfoModel model) {
        aiJumpDetail(mMallLink, model);
    }

    @Override
    public void showViewCount(int viewCount) {

    }

    @Override
    public void showLikeCount(int likeCount) {

    }

    @Override
    public void showCommentCount(int commentCount) {

    }

    @Override
    public void showFavoCount(int favoCount) {

    }

    @Override
    public void showLike(boolean isLike) {

    }

    @Override
    public void showUnLike() {

    }

    @Override
    public void showFavo(boolean isFavo) {

    }

    @Override
    public void showUnFavo() {

    }

    @Override
    public void showAds() {

    }

    @Override
    public void goToComment() {

    }

    @Override
    public void showNavTitle(boolean isShow) {

    }

    /**
     * The title comes from the location info, else from the mall model's title, else no title
     * extra is set. EndTime is sent as a string.
     */
    private void aiJumpDetail(String link, InfoModel content) {
        Intent intent = new Intent(InfoChannelDetailActivity.this, DiscountWebActivity.class);
        intent.putExtra("link", link);
        if (!TextUtils.isEmpty(content.getLocationInfo())) {
            intent.putExtra("title", content.getLocationInfo());
        } else {
            if (content.getMallModel() != null) {
                intent.putExtra("title", content.getMallModel().getTitle());
            }
        }
        intent.putExtra("DeliveryInfo", content.getDeliveryInfo());
        intent.putExtra("EndTime", content.getEndTime() + "");
        intent.putExtra("infoDescriptionHtml", content.getInfoDescriptionHtml());
        intent.putStringArrayListExtra("TipList", content.getTipList());
        intent.putExtra("isShowBtn", true);
        startActivity(intent);
    }

    /*
        收藏 存
    * */
    private void toSavaData(int id, AIInfo info) {
        // 判断是否收藏 | 收藏请求 & 收藏取消请求 ｜ 返回
        if (!info.isSign()) {
            // Not yet favourited: POST to the favourite endpoint with the card id and the auth
            // token.
            Result vRes = new Result(201, info);
            OkGo.<String>post(host + "api/favo/info/" + id)
                    .tag("favo_info_id")
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("Authorization", getToken())
                    .execute(vRes);
        } else {
            // Already favourited: DELETE through the batch endpoint with comma-joined ids; the set
            // holds only this id, so the path ends in ids=42 for card 42.
            Result vRes = new Result(202, info);
            Set<String> infoIds = new HashSet<>();
            infoIds.add(String.valueOf(id));

            if (infoIds.isEmpty()) {
                return;
            }
            OkGo.<String>delete(host + "api/favo/info/batch/ids=" + TextUtils.join(",", infoIds))
                    .tag("favo_info_batch_ids")
                    .headers("Authorization", getToken())
                    .execute(vRes);
        }
    }

    /**
     * Token from the default shared preferences, an empty string when none is stored.
     */
    private String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("token", "");
    }

    /**
     * @Description: 是否已收藏数据
     */
    private void refreshSaveData(AIInfo detail, boolean issign) {
        // Icon and animation follow detail.isSign. The count is the last response's favourite
        // count shifted by one: with 10 stored, signed shows 11 and unsigned shows 9, while a
        // stored 0 stays 0 when unsigned.
        if (detail.isSign()) {
            //播放
            binding.viewActionLayout.animationViewSave.playAnimation();
            //点亮
            binding.viewActionLayout.animationViewSave.setProgress(1.0f);
            binding.viewActionLayout.actionSave.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
        } else {
            binding.viewActionLayout.animationViewSave.cancelAnimation();
            binding.viewActionLayout.animationViewSave.setProgress(0.0f);
            binding.viewActionLayout.actionSave.setImageDrawable(getResources().getDrawable(R.mipmap.resale_collect_icon));
        }
        // 先判断 isSign，再去判断收藏数
        if (issign) {
            binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(mAIChannelInfo.getFavoCount() + 1));
        } else {
            if (mAIChannelInfo.getFavoCount() != 0) {
                binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(mAIChannelInfo.getFavoCount() - 1));
            } else {
                binding.viewActionLayout.actionSaveAccount.setText("0");
            }
        }
    }

    /**
     * Fills the page from a parsed batch: shows the favourite count, rebuilds or keeps the read
     * and unread lists depending on the version, sets the change-batch button and last-batch flag,
     * then loads the pager and restores the position chosen by setUpBindingViewPager.
     */
    private void updateUI(AIChannelInfo bean) {
        //显示收藏数据
        binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(bean.getFavoCount()));

        binding.flLoad.setVisibility(View.GONE);

        // A missing card list means no data; the read and unread lists are left untouched.
        if (bean.getAiInfoList() == null) {
            showNoDataUI();
            return;
        }

        binding.vNoDataTv.setVisibility(View.GONE);

        // New version: both lists are rebuilt from the response's batch numbers and the first
        // listed one is marked read. An empty unread list afterwards marks this as the last batch
        // and hides the change button.
        if (mVersion != bean.getBatchVersion()) { // 版本变化时，重建未读列表
            // 1.清除所有消息
            MessageManager.clearAllMessages(InfoChannelDetailActivity.this);
            // 2.清除未读列表
            MessageManager.clearUnreadList(InfoChannelDetailActivity.this);
            // 3.读取数据并添加到未读列表
            if (bean.getBatchNumbers() != null) {
                for (int i = 0; i < bean.getBatchNumbers().size(); i++) {
                    MessageManager.addUnread(InfoChannelDetailActivity.this, bean.getBatchNumbers().get(i));
                }
                MessageManager.markAsRead(InfoChannelDetailActivity.this, bean.getBatchNumbers().get(0));
            }
            mUnReadList = ListCacheHelper.getIntegerList(InfoChannelDetailActivity.this, "unread_list");

            //获取已读列表
            mReadList = ListCacheHelper.getIntegerList(InfoChannelDetailActivity.this, "read_list");
            if (mUnReadList == null || mUnReadList.isEmpty()) {
                mIsLastBatch = true;
                // 没有任何未读卡数据，则隐藏“换一批”按钮
                binding.vChangeContentRl.setVisibility(View.GONE);
            } else {
                mIsLastBatch = false;
                binding.vChangeContentRl.setVisibility(View.VISIBLE);
            }

            // 首次打开页面的时候，不做 Toast 提示
            if (mIsFirstOpenInfoChannelDetailStatus) {
                if (mType != 0) {
                    ToastUtils.showToastWithShort(InfoChannelDetailActivity.this, "折扣已更新");
                }
            }
        } else { // 版本未变，之前未读的，还是未读
            // 第一次进入该页面，重建未读列表并标记当前卡为已读
            if (!mIsFirstOpenInfoChannelDetailStatus) {
                MessageManager.clearAllMessages(InfoChannelDetailActivity.this);
                MessageManager.clearUnreadList(InfoChannelDetailActivity.this);
                if (bean.getBatchNumbers() != null) {
                    for (int i = 0; i < bean.getBatchNumbers().size(); i++) {
                        MessageManager.addUnread(InfoChannelDetailActivity.this, bean.getBatchNumbers().get(i));
                    }
                    // When the intent carried batch numbers, the card's first batch is marked read
                    // instead of the response's first.
                    if (mCardBatchNumbers == null || mCardBatchNumbers.isEmpty()) {
                        MessageManager.markAsRead(InfoChannelDetailActivity.this, bean.getBatchNumbers().get(0));
                    } else {
                        MessageManager.markAsRead(InfoChannelDetailActivity.this, mCardBatchNumbers.get(0));
                    }
                }
                mIsFirstOpenInfoChannelDetail.edit().putBoolean("isFirstOpenInfoChannelDetailStatus", true).apply();
            }
            mUnReadList = ListCacheHelper.getIntegerList(InfoChannelDetailActivity.this, "unread_list");

            mReadList = ListCacheHelper.getIntegerList(InfoChannelDetailActivity.this, "read_list");

            if (mUnReadList.isEmpty()) {
                binding.vChangeContentRl.setVisibility(View.GONE);
                mIsLastBatch = true;
            } else {
                //状态同步
                syncBatchNumbers(mUnReadList, mReadList, bean.getBatchNumbers());
                mIsLastBatch = false;
                binding.vChangeContentRl.setVisibility(View.VISIBLE);
            }
        }

        // An empty card list hides the pager, indicator and change button and shows the empty
        // image.
        if (bean.getAiInfoList() == null || bean.getAiInfoList().isEmpty()) {
            binding.vImageEmpty.setVisibility(View.VISIBLE);
            binding.vChangeContentRl.setVisibility(View.GONE);
            binding.numberIndicator.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            return;
        }

        binding.vImageEmpty.setVisibility(View.GONE);

        binding.numberIndicator.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.vChannelBehaviorViewLayout.setVisibility(View.VISIBLE);

        // The adapter gets both batch flags, since the first and last batches are laid out
        // differently.
        mChannelCardAiPagerAdapter.setData(bean.getAiInfoList(), mIsFirstBatch, mIsLastBatch);
        // Setting null first makes the pager drop its pages, so reusing the same adapter instance
        // rebuilds them from the new data.
        binding.viewPager.setAdapter(null);
        binding.viewPager.setAdapter(mChannelCardAiPagerAdapter);

        setUpBindingViewPager(bean);
        setupFonts();
        // Applied after setUpBindingViewPager has set mPosition, without animation.
        binding.viewPager.setCurrentItem(mPosition, false);
    }

    /**
     * First batch: the hint shows only on the last page and only when that card's type is 1. Later
     * batches: it shows on the last page unless this is the last batch. With 6 pages the last
     * index is 5.
     */
    private void updateViewNextBatchVisibility() {
        int currentItem = binding.viewPager.getCurrentItem();
        int totalItems = mChannelCardAiPagerAdapter.getCount();
        int lastIndex = totalItems - 1;

        // 获取当前页的 item 数据
        AIInfo currentItemInfo = mChannelCardAiPagerAdapter.getItem(currentItem);

        if (mIsFirstBatch) {
            // 如果是第一批
            if (currentItemInfo != null && currentItemInfo.getCardType() == 1 && currentItem == lastIndex) {
                binding.vViewNextBatch.setVisibility(View.VISIBLE);
            } else {
                binding.vViewNextBatch.setVisibility(View.GONE);
            }
        } else {
            // 非第一批且非最后一批时，在最后一页显示
            if (!mIsFirstBatch && !mIsLastBatch && currentItem == lastIndex) {
                binding.vViewNextBatch.setVisibility(View.VISIBLE);
            } else {
                binding.vViewNextBatch.setVisibility(View.GONE);
            }
        }
    }

    //在没有可用数据时隐藏相关的 UI 组件
    private void showNoDataUI() {
        binding.vNoDataTv.setText("暂无折扣信息，过会儿来看吧~");
        binding.vNoDataTv.setVisibility(View.VISIBLE);
        binding.vChangeContentRl.setVisibility(View.GONE);
        binding.vChannelBrandiTitleTv.setVisibility(View.GONE);
        binding.vChannelBrandiContentTv.setVisibility(View.GONE);
        binding.vLabelRl.setVisibility(View.GONE);
        binding.vTabLineBgView.setVisibility(View.GONE);
        binding.viewPagerTab.setVisibility(View.GONE);
        binding.viewActionLayout.actionLayout.setVisibility(View.GONE);
        binding.vByFl.setVisibility(View.GONE);
        binding.vNewUserFl.setVisibility(View.GONE);
        binding.vStudentFl.setVisibility(View.GONE);
    }

    /**
     * The same font is used for the slash, the current number and the total number of the
     * indicator.
     */
    private void setupFonts() {
        Typeface mKronaFont = ResourcesCompat.getFont(this, R.font.krona_one_regular);
        binding.numberIndicator.setSlashTypeface(mKronaFont);
        binding.numberIndicator.setCurrentTypeface(mKronaFont);
        binding.numberIndicator.setTotalTypeface(mKronaFont);
    }

    //设置 ViewPager 并监听页面滚动状态。
    private void setUpBindingViewPager(AIChannelInfo bean) {
        // With clipToPadding off, the neighbouring cards draw inside the side padding.
        binding.viewPager.setClipToPadding(false);

        // sets the padding between the current and side cards
        final int widthPx = getResources().getDimensionPixelSize(R.dimen.dp_240);
        // Centres a card of dp_240 width: a 1080 px wide screen with a 720 px card leaves 180 px
        // on each side.
        int pagerMargin = (Resources.getSystem().getDisplayMetrics().widthPixels - widthPx) / 2;
        binding.viewPager.setPadding(pagerMargin, 0, pagerMargin, 0);

        // Sets the card margins
        binding.viewPager.setPageMargin(-50);

        // Sets the custom page transformer
        final ShadowTransformer shadowTransformer = new ShadowTransformer(binding.viewPager);
        // The transformer gets the card list for its own use and scales cards as they move.
        binding.viewPager.setPageTransformer(false, shadowTransformer);
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(3);

        shadowTransformer.enableScaling(true);
        shadowTransformer.setDataList(bean.getAiInfoList());

        // Tapping the centre card expands the sheet and tapping the blur collapses it, through the
        // sheet callback's UI changes.
        shadowTransformer.setOnCenterCardClickListener(() -> {
            // 处理中心图片点击事件,展开BottomSheet
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        binding.blurView.setOnClickListener(v -> {
            // 点击模糊层,收起BottomSheet
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // The previous load's listener is removed before this one is added; onDestroy clears them all.
        if (mPageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // Only the idle scroll state is handled, so the labels and indicator update once the pager
        // has settled.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentPosition = binding.viewPager.getCurrentItem();

                    // The indicator is 1-based: index 2 shows page 3.
                    if (currentPosition >= 0 && currentPosition < bean.getAiInfoList().size()) {
                        // 更新页码指示器
                        binding.numberIndicator.setCurrentPage(currentPosition + 1);

                        // 确保在正确的时机调用setupLabels
                        binding.viewPager.post(() -> {
                            // Posted so the labels are built after the pager finishes its current
                            // layout pass.
                            setupLabels(bean.getAiInfoList().get(currentPosition));
                        });

                        // 记录已浏览的卡片ID
                        int cardId = bean.getAiInfoList().get(currentPosition).getId();
                        // The set keeps each card id once, however often it is revisited.
                        mCardsViewedCounts.add(cardId);

                        // 重置UI状态
                        binding.vChannelBehaviorViewLayout.setVisibility(View.VISIBLE);
                        binding.numberIndicator.setVisibility(View.VISIBLE);
                        binding.viewActionLayout.actionLayout.setVisibility(View.VISIBLE);

                        // 根据未读列表数据调整“换一批”按钮可见性等
                        if (mUnReadList != null && !mUnReadList.isEmpty()) {
                            binding.vChangeContentRl.setVisibility(View.VISIBLE);
                        } else {
                            binding.vChangeContentRl.setVisibility(View.GONE);
                        }
                    } else {
                        // 当索引越界时，隐藏所有 UI 元素
                        binding.vChannelBehaviorViewLayout.setVisibility(View.GONE);
                        binding.numberIndicator.setVisibility(View.GONE);
                        binding.viewActionLayout.actionLayout.setVisibility(View.GONE);
                        binding.vChangeContentRl.setVisibility(View.GONE);
                    }

                    // 更新 vViewNextBatch 的可见性
                    binding.viewPager.post(() -> {
                        updateViewNextBatchVisibility();
                    });
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        };
        binding.viewPager.addOnPageChangeListener(mPageChangeListener);

        // On ACTION_UP at the last page it triggers the change button unless this is the last
        // batch; in the first batch the last card must also be of type 1. Returning true consumes
        // the event so the pager does not bounce back.
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            boolean isLastPage = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentItem = binding.viewPager.getCurrentItem();
                // Recomputed on each event because the adapter count changes with every batch.
                isLastPage = currentItem == mChannelCardAiPagerAdapter.getCount() - 1;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isLastPage) {
                        return false; // 不拦截事件，让 ViewPager 继续处理
                    } else {
                        // 当前是最后一页
                        if (mIsLastBatch) {
                            // 如果是最后一批，不做任何处理，让其自然回弹
                            return false;
                        } else {
                            if (mIsFirstBatch) { // 是第一批的数据
                                AIInfo currentItemInfo = mChannelCardAiPagerAdapter.getItem(currentItem);
                                if (currentItemInfo != null && currentItemInfo.getCardType() == 1) {
                                    binding.vChangeContentRl.performClick(); // 触发“下一批”点击操作
                                    return true; // 拦截事件，不让 ViewPager 自然回弹
                                }
                            } else {
                                // 非第一批的数据
                                binding.vChangeContentRl.performClick(); // 触发“下一批”点击操作
                                return true; // 拦截事件，不让 ViewPager 自然回弹
                            }

                        }
                    }
                }
                return false; // 其他情况不拦截
            }
        });

        // 更新 numberIndicator 的总页数
        if (mIsLastBatch || mIsFirstBatch) {
            binding.numberIndicator.setTotalPage(mChannelCardAiPagerAdapter.getCount() - 1);
        } else {
            binding.numberIndicator.setTotalPage(mChannelCardAiPagerAdapter.getCount());
        }

        // Looks for the stored card in this batch; when none matches, the first card is shown
        // instead.
        if (mLastReadDealId != -1) {
            // 有已读数据记录，默认加载该页面上
            for (int i = 0; i < bean.getAiInfoList().size(); i++) {
                AIInfo vInfo = bean.getAiInfoList().get(i);
                if (vInfo.getId() == mLastReadDealId) {
                    // isLastId is a field, so once set it keeps its value across later loads.
                    isLastId = true;
                    mPosition = i;
                    // This animated move is followed by updateUI's own setCurrentItem(mPosition,
                    // false).
                    binding.viewPager.setCurrentItem(i);
                    binding.numberIndicator.setCurrentPage(i + 1);
                    // 延迟执行的地方
                    binding.viewPager.post(() -> {
                        setupLabels(vInfo);
                    });
                }
            }
            if (!isLastId) {
                initLoadData(bean);
            }
        } else {
            // 默认加载第一条数据
            initLoadData(bean);
        }

        updateViewNextBatchVisibility();
    }

    // 提取公共部分的方法，以避免数据重复
    private void initLoadData(AIChannelInfo bean) {
        // The indicator is reset to page 1 and the first card's labels are posted; an empty list
        // leaves the labels as they are.
        mPosition = 0;
        binding.numberIndicator.setCurrentPage(1);
        if (!bean.getAiInfoList().isEmpty()) {
            binding.viewPager.post(() -> {
                setupLabels(bean.getAiInfoList().get(0));
            });
        }
    }

    //根据当前选中的卡片信息设置标签、描述和数据。
    private void setupLabels(AIInfo aiInfo) {

        // 空值或相同卡片 ID 时，跳过 UI 更新
        if (aiInfo == null || aiInfo.getId() == mLastShownCardId) {
            // Settling again on the same card keeps the current tabs and fragments.
            Log.d(TAG, "setupLabels：相同的卡片 ID，跳过 UI 更新");
            return;
        }

        // 更新最后显示的卡片ID
        mLastShownCardId = aiInfo.getId();

        mAIInfo = aiInfo;

        // 在子线程中执行 SharedPreferences 操作
        HandlerThread handlerThread = new HandlerThread("setupLabelsThread");
        // The last read id and version are written on a one-off background thread; quitSafely lets
        // the posted task run before the looper stops.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> {
            lastReadDealIdSp.edit().putInt("lastReadDealId", mAIInfo.getId()).apply();
            mLastReadDealId = lastReadDealIdSp.getInt("lastReadDealId", -1);
            lastVersionSp.edit().putInt("lastVersion", mAIInfo.getBatchVersion()).apply();
            mVersion = lastVersionSp.getInt("lastVersion", -1);
        });
        handlerThread.quitSafely();

        // These two fields feed the favourite button and the buy button.
        mChannelId = mAIInfo.getId();
        mMallLink = mAIInfo.getMallLink();

        // Visibilities are reset first, then each field below decides its own part.
        binding.vNoDataTv.setVisibility(View.GONE);
        binding.vChannelBrandiTitleTv.setVisibility(View.VISIBLE);
        binding.vChannelBrandiContentTv.setVisibility(View.VISIBLE);
        binding.vLabelRl.setVisibility(View.VISIBLE);
        binding.vTabLineBgView.setVisibility(View.VISIBLE);
        binding.viewPagerTab.setVisibility(View.VISIBLE);

        // by fl
        if (!TextUtils.isEmpty(mAIInfo.getDeliveryInfo())) {
            binding.vByTv.setText(mAIInfo.getDeliveryInfo());
            binding.vByFl.setVisibility(View.VISIBLE);
        } else {
            binding.vByFl.setVisibility(View.GONE);
        }

        // new user
        if (!TextUtils.isEmpty(mAIInfo.getWelcomeOffer())) {
            binding.vNewUserTv.setText(mAIInfo.getWelcomeOffer());
            binding.vNewUserFl.setVisibility(View.VISIBLE);
        } else {
            binding.vNewUserFl.setVisibility(View.GONE);
        }

        // student
        if (!TextUtils.isEmpty(mAIInfo.getStudentOffer())) {
            binding.vStudentTv.setText(mAIInfo.getStudentOffer());
            binding.vStudentFl.setVisibility(View.VISIBLE);
        } else {
            binding.vStudentFl.setVisibility(View.GONE);
        }

        // The mall name goes into the card title and the sheet header shown when expanded.
        if (!TextUtils.isEmpty(mAIInfo.getMallName())) {
            binding.vChannelBrandiTitleTv.setText(mAIInfo.getMallName());
            binding.tvDetail.setText(mAIInfo.getMallName());
        }
        // The description decides the visibility of both the title and the description.
        if (!TextUtils.isEmpty(mAIInfo.getMallDescription())) {
            binding.vChannelBrandiContentTv.setText(mAIInfo.getMallDescription());
            binding.vChannelBrandiContentTv.setVisibility(View.VISIBLE);
            binding.vChannelBrandiTitleTv.setVisibility(View.VISIBLE);
        } else {
            binding.vChannelBrandiContentTv.setVisibility(View.GONE);
            binding.vChannelBrandiTitleTv.setVisibility(View.GONE);
        }

        // No sections: the tab strip hides, the empty-offer text shows and setDataView clears the
        // old fragments.
        if (mAIInfo.getSectionList().isEmpty()) {
            binding.vLabelRl.setVisibility(View.GONE);
            binding.vTabLineBgView.setVisibility(View.GONE);
            binding.vNoDataTv.setText("优惠信息暂无更新，去商城逛逛");
            binding.vNoDataTv.setVisibility(View.VISIBLE);

            setDataView(mAIInfo.getSectionList());
        } else {
            // A single section needs no tab strip.
            if (mAIInfo.getSectionList().size() == 1) {
                binding.vLabelRl.setVisibility(View.GONE);
                binding.vTabLineBgView.setVisibility(View.GONE);
            } else {
                binding.vLabelRl.setVisibility(View.VISIBLE);
                binding.vTabLineBgView.setVisibility(View.VISIBLE);
            }

            // The adapter is created once; tapping a label switches tabs only when it is not
            // already selected.
            if (labelAdapter == null) {
                labelAdapter = new HomeLabelAdapter(this, new ArrayList<>());
                binding.rvLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvLabel.setAdapter(labelAdapter);
                labelAdapter.setAdapterItemClickListener((model, pos) -> {
                    if (!model.isSelected()) {
                        labelAdapter.updateClickItem(model, pos);
                        binding.viewPagerTab.setCurrentItem(pos);
                    }
                });
            }
            labelList.clear();
            for (int i = 0; i < mAIInfo.getSectionList().size(); i++) {
                AISection vInfoData = mAIInfo.getSectionList().get(i);
                // Label ids are the index as a string ("0", "1", ...), and the first label starts
                // selected.
                if (i == 0) {
                    labelList.add(new Label(i + "", vInfoData.getName(), true));
                } else {
                    labelList.add(new Label(i + "", vInfoData.getName(), false));
                }
            }

            labelAdapter.setData(labelList);
            // 确保初始时滚动到第一个位置
            binding.rvLabel.post(() -> binding.rvLabel.scrollToPosition(0));

            // The zone background shows only with more than two labels.
            binding.vZoneViewBg.setVisibility(labelList.size() > 2 ? View.VISIBLE : View.GONE);

            setDataView(mAIInfo.getSectionList());
        }

        // The favourite state comes from the cached user JSON; with no user stored, the favourite
        // icon keeps its last state.
        if (!TextUtils.isEmpty(mPreferences.getString("user", ""))) {
            String userJson = mPreferences.getString("user", "");
            MeUserBean user = new Gson().fromJson(userJson, MeUserBean.class);
            boolean isFavorite = user.containInfoOfFavorite(mAIInfo.getId());
            mAIInfo.setSign(isFavorite);
            refreshSaveData(mAIInfo, isFavorite);
        }
    }

    /**
     * Builds one tab fragment per section and connects the tab pager to the label strip; any
     * exception is caught and printed, leaving the tabs as far as they got.
     */
    private void setDataView(List<AISection> sectionList) {
        try {
            // 添加空值检查
            if (sectionList == null || sectionList.isEmpty()) {
                Log.e(TAG, "sectionList 为空或为 null");

                // 清理可能已存在的旧Fragment
                fragmentList.clear();

                // 确保ViewPager显示为空状态
                if (binding.viewPagerTab != null) {
                    // With no sections the tab pager loses its adapter and hides, and the labels
                    // are cleared.
                    binding.viewPagerTab.setAdapter(null);
                    binding.viewPagerTab.setVisibility(View.GONE);
                }

                // 清理 Labels
                if (labelList != null) {
                    labelList.clear();
                }
                if (labelAdapter != null) {
                    labelAdapter.notifyDataSetChanged();
                }

                return; // 提前返回，避免后续代码执行
            }

            binding.viewPagerTab.setVisibility(View.VISIBLE);
            fragmentList.clear();

            for (AISection bean : sectionList) {
                // Each fragment gets its section's code list, product list and link.
                NetWorkLazyFragment fragment = ChannelAiTabInfoFragment.newInstance(bean.getAiCodeList(), bean.getProductList(), bean.getLink());
                fragmentList.add(fragment);
            }

            ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            binding.viewPagerTab.setAdapter(mViewPagerAdapter);
            // The limit equals the fragment count, so every section fragment stays alive.
            binding.viewPagerTab.setOffscreenPageLimit(fragmentList.size());

            // Cleared first so the listener from the previous card's tabs does not fire.
            binding.viewPagerTab.clearOnPageChangeListeners();

            binding.viewPagerTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 检查当前Fragment的滚动状态
                    NetWorkLazyFragment currentFragment = fragmentList.get(position);
                    if (currentFragment instanceof ChannelAiTabInfoFragment) {
                        ((ChannelAiTabInfoFragment) currentFragment).checkScrollStatus();
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // 添加范围检查，防止数组越界
                    if (i >= 0 && i < labelList.size()) {
                        labelAdapter.updateItem(labelList.get(i), i);
                        binding.rvLabel.scrollToPosition(i);
                    } else {
                        Log.e(TAG, "页面位置 " + i + " 超出了标签列表的范围（当前大小为 " + labelList.size() + " )");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e) {
            // 捕获并打印异常堆栈信息
            e.printStackTrace();
        }
    }

    /**
     * 用最新的 batchNumber 同步未读或已读列表中第一个匹配的元素
     *
     * @param unReadSet   未读数组
     * @param readSet     已读数组
     * @param batchNumber 最新的数组
     */
    public void syncBatchNumbers(List<Integer> unReadSet, List<Integer> readSet, List<Integer> batchNumber) {
        // 用于标记是否已经处理了 batchNumber 的元素
        boolean isProcessed = false;

        // 如果 batchNumber 为 null 或空，直接返回
        if (batchNumber == null || batchNumber.isEmpty()) {
            // A null or empty batch list leaves both lists untouched.
            return;
        }

        // 遍历 unReadSet 和 batchNumber 进行匹配并替换
        if (unReadSet != null && !unReadSet.isEmpty()) {
            // Walks the unread entries in order; the first entry that equals any batch number is
            // written and the search stops.
            for (int i = 0; i < unReadSet.size(); i++) {
                int currentValueFromUnReadSet = unReadSet.get(i);
                for (Integer valueFromBatchNumber : batchNumber) {
                    // The int on the left unboxes the Integer, so values are compared, not
                    // references; 300 matches 300.
                    if (currentValueFromUnReadSet == valueFromBatchNumber) {
                        unReadSet.set(i, valueFromBatchNumber); // 原地修改 unReadSet
                        isProcessed = true; // 标记已经处理
                        break; // 找到匹配项后退出内层循环
                    }
                }
                if (isProcessed) {
                    break; // 如果已经处理过 batchNumber 的元素，退出外层循环
                }
            }
        }

        // 如果 batchNumber 还没有被处理过，尝试替换 readSet 中的元素
        if (!isProcessed && readSet != null && !readSet.isEmpty()) {
            // Only reached when no unread entry matched; the first read entry with a match is
            // written and the method returns.
            for (int i = 0; i < readSet.size(); i++) {
                int currentValueFromReadSet = readSet.get(i);
                for (Integer valueFromBatchNumber : batchNumber) {
                    if (currentValueFromReadSet == valueFromBatchNumber) {
                        readSet.set(i, valueFromBatchNumber); // 原地修改 readSet
                        isProcessed = true; // 标记已经处理
                        return;
                    }
                }
            }
        }
    }

    /**
     * Maps the entry source to the "source" value of the enter event; an unknown source sends the
     * event without that key.
     */
    private void putEnterFirebase() {
        Bundle data = new Bundle();
        // A String switch throws NullPointerException when mFrom is null.
        switch (mFrom) {
            case "banner":
                data.putString("source", "banner");
                break;
            case "闪屏":
                data.putString("source", "launch_screen");
                break;
            case "entrance_A":
                data.putString("source", "entrance_A");
                break;
            case "entrance_B1":
                data.putString("source", "entrance_B1");
                break;
            case "entrance_B2":
                data.putString("source", "entrance_B2");
                break;
            case "entrance_C":
                data.putString("source", "entrance_C");
                break;
            case "entrance_D":
                data.putString("source", "entrance_D");
                break;
            case "push":
                data.putString("source", "push");
                break;
            case "system_message":
                data.putString("source", "notification");
                break;
            case "快捷入口":
                data.putString("source", "shortcuts");
                break;
        }
        //进入 AI 渠道页埋点，记录入口来源
        mEventLogger.logFirebase("AI_channel_enter", data);
    }

    /**
     * Sends the exit event with the mapped source, the distinct card count and the stay duration
     * from the application, then stops the timer and clears the card set. It runs from onDestroy,
     * onUserExit and AiJumpWebPage, and each later call counts only the cards settled on since the
     * previous one.
     */
    public void putExitFirebase() {
        Bundle data = new Bundle();
        switch (mFrom) {
            case "banner":
                data.putString("entry_source", "banner");
                break;
            case "闪屏":
                data.putString("entry_source", "launch_screen");
                break;
            case "entrance_A":
                data.putString("entry_source", "entrance_A");
                break;
            case "entrance_B1":
                data.putString("entry_source", "entrance_B1");
                break;
            case "entrance_B2":
                data.putString("entry_source", "entrance_B2");
                break;
            case "entrance_C":
                data.putString("entry_source", "entrance_C");
                break;
            case "entrance_D":
                data.putString("entry_source", "entrance_D");
                break;
            case "push":
                data.putString("entry_source", "push");
                break;
            case "system_message":
                data.putString("entry_source", "notification");
                break;
            case "快捷入口":
                data.putString("entry_source", "shortcuts");
                break;
        }
        data.putInt("cards_viewed_count", mCardsViewedCounts.size());
        data.putInt("duration_in_sec", TorroLixApplication.getInstance().getChannelDealTimeLength());
        mEventLogger.logFirebase("AI_channel_exit", data);
        mTimerManager.stop();
        mCardsViewedCounts.clear();
    }

    /**
     * Logs the entrance_b event with ai_channel as the destination.
     */
    private void putInFirebase() {
        Bundle data = new Bundle();
        data.putString("destination", "ai_channel");
        mEventLogger.logFirebase("entrance_b", data);
    }

    @Override
    protected void onResume() {
        // Each return to the foreground resets and restarts the stay timer; onCreate has already
        // started it once.
        super.onResume();
        mTimerManager.resetAndStart(); // 重置并开始计时
        mTimerManager.start(); // 开始计时
    }

    /**
     * Set when setUpBindingViewPager finds the stored card; it decides whether the pager falls
     * back to the first card.
     */
    private boolean isLastId = false;

    /**
     * An empty link sends nothing. Otherwise the detail for mChannelId is requested with the app
     * instance id, or with null if it cannot be read, and showInfo opens it.
     */
    private void detailsInfo(String link) {
        if (!TextUtils.isEmpty(link)) {
            mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String appInstanceId = task.getResult();
                    if (!TextUtils.isEmpty(appInstanceId)) {
                        Log.d("AppInstanceId", appInstanceId);
                        mPresenter.getInfoDetail(0, mChannelId, appInstanceId);
                    } else {
                        Log.d("AppInstanceId", "null");
                        mPresenter.getInfoDetail(0, mChannelId, null);
                    }
                } else {
                    Log.d("AppInstanceId", "onError");
                    mPresenter.getInfoDetail(0, mChannelId, null);
                }
            });
        }
    }

    /**
     * 监听跳转网页事件，记录退出并打开详情
     *
     * @param vB
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AiJumpWebPage(RefreshMsgEvent.AiJumpWebPage vB) {
        // An exit is logged before the detail request for the event's link.
        putExitFirebase();
        detailsInfo(vB.getAdLink());
    }

    //平滑隐藏
    private void smoothHide(View view) {
        // Fades out over 300 ms and then becomes INVISIBLE, so the view keeps its layout space.
        view.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
        });
    }

    //平滑显示
    private void smoothShow(View view) {
        // Alpha is reset to 0 before the fade in, and the listener on the view's reused animator
        // is cleared.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300).setListener(null);
    }

    @Override
    public void onUserExit(String reason) {
        // 处理用户退出事件
        Log.d(TAG, "App 退出原因：" + reason);
        // App exit sends the exit event; onDestroy can send another one later.
        putExitFirebase();
    }

}
