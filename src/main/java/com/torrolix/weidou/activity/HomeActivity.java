/*
 * Hosts the home screen: a bottom navigation bar whose slots map to string keys (deals, guides,
 * nipin, me, resale) and one content area into which the matching native or React Native fragment
 * is swapped. onCreate and initView set up dependency injection, the ads and hot-word requests,
 * the push SDKs and a five-minute notification poll, then build the bar, which opens the deals
 * feed straight away. Deep links, splash links and push payloads are either queued in a
 * PendingEntry or turned into a tab plan. Tab changes go through postSelectTab or setSelectedIndex
 * into onMenuSelected, which calls a jump method according to the slot's key. Shared state
 * includes mTabKeys, currtFragmetn and the pending news category and source, which a selection
 * request sets and jumpNews uses once. A location section resolves a resale city through Google or
 * Huawei location services with a five-second timeout, and falls back to a fixed default region.
 */
package com.torrolix.weidou.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.login.LoginManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.guanzhu.GzSettingActivity;
import com.torrolix.weidou.adapter.HomePagerAdapter;
import com.torrolix.weidou.bean.HotBean;
import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.common.util.HostInsets;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.databinding.ActivityHomeBinding;
import com.torrolix.weidou.entry.EntryUrl;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInject;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.entry.launch.ForceUpdate;
import com.torrolix.weidou.entry.launch.PendingEntry;
import com.torrolix.weidou.fragment.GzFragment;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.ArticleComponent;
import com.torrolix.weidou.genuine.dagger.component.InfoComponent;
import com.torrolix.weidou.genuine.dagger.component.PhotoComponent;
import com.torrolix.weidou.genuine.dagger.component.ResaleComponent;
import com.torrolix.weidou.genuine.dagger.component.TreasureComponent;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.article.list.ArticleListNewFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.country.CountryDialogFragment;
import com.torrolix.weidou.genuine.feature.coupon.MyCouponListActivity;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.favo.FavoTabActivity;
import com.torrolix.weidou.genuine.feature.favo.event.RefreshZheKouListEvent;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.menew.MeNewFragment;
import com.torrolix.weidou.genuine.feature.menew.NewUserTaskPresent;
import com.torrolix.weidou.genuine.feature.menew.NewUserTaskUI;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileContract;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfilePresenter;
import com.torrolix.weidou.genuine.feature.resale.ResaleListFragment;
import com.torrolix.weidou.genuine.feature.resale.ResaleRetired;
import com.torrolix.weidou.genuine.feature.search.SearchFragment;
import com.torrolix.weidou.genuine.feature.treasure.TreasureTabFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureSelectedNewListFragment;
import com.torrolix.weidou.genuine.feature.treasure.event.FinishTaskRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.HomePageRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicGoodTextAndTreasureEvent;
import com.torrolix.weidou.genuine.utils.GoogleApiUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.homepopup.HomePopup;
import com.torrolix.weidou.model.SharedViewModel;
import com.torrolix.weidou.rnbridge.DealRnDebugLink;
import com.torrolix.weidou.rnbridge.DealRnSwitch;
import com.torrolix.weidou.rnbridge.MeRN;
import com.torrolix.weidou.rnbridge.NewsListEntry;
import com.torrolix.weidou.rnbridge.NewsModuleDebugLink;
import com.torrolix.weidou.rnbridge.NewsModuleSwitch;
import com.torrolix.weidou.rnbridge.RNGuideListFragment;
import com.torrolix.weidou.rnbridge.RNMeFragment;
import com.torrolix.weidou.rnbridge.RNNewsListFragment;
import com.torrolix.weidou.rnbridge.RNNipinHomeFragment;
import com.torrolix.weidou.rnbridge.SingleProductSwitch;
import com.torrolix.weidou.service.notification.PushAnalytics;
import com.torrolix.weidou.service.notification.PushClick;
import com.torrolix.weidou.service.notification.PushLaunchDedup;
import com.torrolix.weidou.service.notification.PushRouteTable;
import com.torrolix.weidou.service.notification.PushRouter;
import com.torrolix.weidou.service.notification.PushTarget;
import com.torrolix.weidou.service.notification.YFQIntentService;
import com.torrolix.weidou.service.notification.YFQPushService;
import com.torrolix.weidou.tabfragment.TabFragment;
import com.torrolix.weidou.util.CacheUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.ResaleSpUtil;
import com.torrolix.weidou.util.SPUtils;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.UrlsHelper;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.systemmessage.ClearSystemMessageUseCase;
import com.peldezo.domain.usecase.user.GetAccountMsgNotifUseCase;
import com.peldezo.domain.usecase.user.GetArticleNotifUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.UpdateCountryCodeCase;
import com.peldezo.domain.usecase.user.UpdateGeTuiTagUseCase;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;
import com.peldezo.lottiebottomnav.FontBuilder;
import com.peldezo.lottiebottomnav.FontItem;
import com.peldezo.lottiebottomnav.ILottieBottomNavCallback;
import com.peldezo.lottiebottomnav.MenuItem;
import com.peldezo.lottiebottomnav.MenuItemBuilder;
import com.peldezo.pagination.DefaultSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@BindEventBus
public class HomeActivity extends BaseActivity implements ILottieBottomNavCallback, NewUserTaskUI, MyProfileContract.View, DefaultHardwareBackBtnHandler {

    /**
     * Per-feature dependency graphs built at the start of initView and handed to child fragments
     * through the getters below; they are null until initView has run.
     */
    HomePagerAdapter mAdapter;
    ArticleComponent mArticleComponent;
    InfoComponent mInfoComponent;
    TreasureComponent mTreasureComponent;
    ResaleComponent mResaleComponent;
    PhotoComponent mPhotoComponent;

    /**
     * Boolean extra set by the one-argument getCallingIntent.
     */
    protected static final String EXTRA_CALLING_INTENT = "extra_calling_intent";
    private static final String TAG = "HomeActivity";
    /**
     * Content value that marks a splash-ad launch; initView clears it like a push payload but does
     * not pass it to PushRouter.
     */
    private static final String SPLASH_AD_CONTENT = "hdimg";
    public static final boolean RESALE_TAB_RETIRED = true;
    /**
     * Used as both the request code and the expected result code in onActivityResult; only that
     * pairing restarts the app.
     */
    public static final int RN_ME_SETTINGS_REQUEST = 10010;
    /**
     * Tab names accepted by switchHomeTabByName; only deals, guides and nipin map to a slot there,
     * and any other name is ignored.
     */
    public static final String TAB_DEALS = "deals";
    public static final String TAB_GUIDES = "guides";
    public static final String TAB_ME = "me";
    public static final String TAB_NIPIN = "nipin";
    public static final String TAB_RESALE = "resale";
    /**
     * Key last passed to changeRefresh; reselecting the current tab posts it in a sticky
     * RefreshZheKouListEvent, and nothing is posted while it is empty.
     */
    private String type = "";
    private MenuItem zhekou;
    /**
     * Starts false, so changeRefresh(true) does nothing until changeRefresh(false) has first
     * installed the normal deals item and set this to true.
     */
    private boolean refresh = false;
    /**
     * Set to 2 by jumpResale, 3 by jumpHaoWu, 4 by jumpGongLue and jumpNews, and 5 by jumpMe.
     */
    private int currentItem; //判断当前页面
    private SharedPreferences sps;
    private GzFragment gzFragment;
    /**
     * Fragment currently shown in the content area; every jump method passes it to replaceFragment
     * as the outgoing fragment and then points it at the incoming one.
     */
    private Fragment currtFragmetn;
    /**
     * Image URL of the first carousel entry loaded by updateSysBg.
     */
    private String bgurl;

    private ResaleListFragment resaleListFragment;
    private TreasureTabFragment treasureTabFragment;
    private TreasureSelectedNewListFragment treasureSelectedListFragment;
    private ArticleListNewFragment photoUploadFragment;
    private TabFragment infoListFragment;
    /**
     * Each React Native fragment is stored next to the country code it was created for, and its
     * jump method removes and recreates it when the current code differs.
     */
    private Fragment rnGuideListFragment;
    private String rnGuideListCountry;
    private Fragment rnNewsListFragment;
    private String rnNewsListCountry;
    private RNMeFragment rnMeFragment;
    private String rnMeCountry;
    /**
     * Category and source for the next news list entry; selectNewsTab and
     * openNewsFromHomeGuideCard set them, and jumpNews reads and clears them so they apply once.
     */
    private String pendingNewsCate;
    private String pendingNewsSource;
    private Fragment rnNipinHomeFragment;
    private String rnNipinHomeCountry;
    private MeNewFragment meFragment;
    /**
     * Parsed country code from initView; unLocation and getGeoCode overwrite it with 5, and
     * jumpResale uses it for the resale list when no fresh cached country exists.
     */
    private int mCountryCode;
    private int seconds = 0;
    private boolean isRunning = true;
    /**
     * First hot word from the keyword endpoint or its cache; the search clicks copy it into
     * Constants.hotKeyText, or an empty string while it is unset.
     */
    private String hotkey;
    //Google定位
    private FusedLocationProviderClient googleFusedLocationProviderClient;
    //华为定位
    private com.huawei.hms.location.FusedLocationProviderClient huaweiFusedLocationProviderClient;
    //Google定位-回调
    private LocationCallback googelLocationCallback;
    //华为定位-回调
    private com.huawei.hms.location.LocationCallback hmsLocationCallback;
    private SharedPreferences mCouponUserTypeSp;
    /**
     * Set to 2 by jumpHaoWu and jumpSingleProduct and to 3 by jumpGongLue and jumpNews; the two
     * toolbar search icons open treasure search for 2, article search for 3, and do nothing
     * otherwise.
     */
    private int mCurSelectedTag = 0;//第几个tab
    /**
     * Main-thread handler that runs the repeating notification poll from requestNotif; onDestroy
     * clears all its callbacks, which stops the poll.
     */
    private final Handler mHandler = new Handler();
    @Inject
    public ApiEndpoint mApiEndpoint;
    @Inject
    public EventLogger mEventLogger;
    @Inject
    MyProfilePresenter mPresenter;
    @Inject
    ISharedPreferences mPreferences;
    @Inject
    ClearSystemMessageUseCase mClearSystemMessageUseCase;
    @Inject
    GetLocalMeUseCase mGetLocalMeUseCase;
    @Inject
    GetArticleNotifUseCase mGetArticleNotifUseCase;
    @Inject
    GetAccountMsgNotifUseCase mGetAccountMsgNotifUseCase;
    @Inject
    UpdateCountryCodeCase mUpdateCountryCodeCase;
    @Inject
    UpdateGeTuiTagUseCase mUpdateGeTuiTagUseCase;
    /**
     * mSource records a push origin label; mSourceTab is the source that onMenuSelected logs for
     * the next resale selection, after which it is cleared.
     */
    private String mSource = "";
    private String mSourceTab = "";
    /**
     * FCM registration token, set asynchronously by getFCMToken and null until that task succeeds.
     */
    private String mFcmToken;
    /**
     * Records which push click has already been reported; its timestamps are saved in
     * onSaveInstanceState and restored in onCreate so a recreated activity keeps them.
     */
    private final PushLaunchDedup mPushDedup = new PushLaunchDedup();

    /**
     * Double-press exit: with exitTime at 0, a press at 10,000 ms differs by more than 2000, so
     * the toast shows and exitTime becomes 10,000; a second press at 11,500 ms differs by 1,500,
     * so lastCall is reset to 0 and the activity finishes.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.fragment_me_new_text_30), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            mPreferences.putLong("lastCall", 0);
            finish();
        }
    }

    /**
     * Builds a plain launch intent for this activity, marked with EXTRA_CALLING_INTENT.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_CALLING_INTENT, true);
        return intent;
    }

    /**
     * navigateToSearchActivity only opens search when both the fragment name and the keyword
     * extras are non-null.
     */
    public static Intent getCallingIntent(Context context, String fragment, String keyword) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extra_fragment", fragment);
        intent.putExtra(SearchFragment.extraKeyword, keyword);
        return intent;
    }

    /**
     * Component getters return the graphs built in initView and return null if called before it.
     */
    public ArticleComponent getArticleComponent() {
        return mArticleComponent;
    }

    public InfoComponent getInfoComponent() {
        return mInfoComponent;
    }

    public TreasureComponent getTreasureComponent() {
        return mTreasureComponent;
    }

    public ResaleComponent getResaleComponent() {
        return mResaleComponent;
    }

    public PhotoComponent getPhotoComponent() {
        return mPhotoComponent;
    }

    /**
     * Recomputes the red-dot badges from flags stored in preferences, which the notification use
     * cases are expected to have refreshed before this is called.
     */
    public void updateNotif() {
        boolean boolean_hasUnreadNotif = mPreferences.getBoolean("extra_has_unread_notif", false);
        boolean boolean_hasUnread = mPreferences.getBoolean("extra_has_unread", false);
        int id = mPreferences.getInt("gz_status", 0);
        int save_one = mPreferences.getInt("net_gz", 0);
        Timber.tag(TAG).e("id: %s", id);
        Timber.tag(TAG).e("save_one: %s", save_one);

        // The follow badge is raised only when a token exists, gz_status is non-zero and it
        // differs from net_gz, for example 7 against 5; this method never clears it, and
        // updateGzNotif only acts for country code 1.
        if (id != 0 && !TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            if (id != save_one) {
                updateGzNotif(true);
            }
        }

        // Logged-in users get the me badge if either unread flag is set; without a token only
        // extra_has_unread counts.
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            updateMyNotif(boolean_hasUnreadNotif || boolean_hasUnread);
        } else {
            updateMyNotif(boolean_hasUnread);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push dedup timestamps are restored before anything else, so a push handled before
        // recreation is not counted again.
        if (null != savedInstanceState) {
            mPushDedup.restore(
                    savedInstanceState.getLong(STATE_RECORDED_PUSH_CLICKED_AT, 0L),
                    savedInstanceState.getLong(STATE_RECORDED_PUSH_LANDED_AT, 0L));
        }
        // Back navigation is sent to onBackNavigation, which lets the single-product React Native
        // page handle back first.
        BackNav.register(this, this::onBackNavigation);
        // Loads the cached resale city, save time and country; jumpResale and sendMessageResale
        // read them again before use.
        resaleSpUtil = ResaleSpUtil.getInstance(this);
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        country = resaleSpUtil.getInt("ecentime_resale_country");
        // Fresco is initialized before the layout is inflated, since Fresco's Drawee views need it
        // to be initialized first.
        Fresco.initialize(this);
        // 被带到前台的重复启动直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Runs before the brought-to-front check returns? No: runs only after it, so duplicate
        // launches that finish early skip the update check and everything below.
        ForceUpdate.maybeCheck(this);
        mNewUserTaskPresent = new NewUserTaskPresent(this);
        // Activity-scoped ViewModel through which sendMessageResale publishes the resale city and
        // country.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        // Firebase and the remote switches are touched only after the user has agreed, which is
        // stored as agree in the onedata preferences; on MIUI Firebase additionally needs Google
        // Play services.
        if (getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false)) {
            if (OSUtils.isMiui()) {
                // MIUI 上仅在 Google 服务可用时初始化 Firebase
                if (GoogleApiUtils.isGooglePlayServicesAvailable(this)) {
                    firebase();
                }
            } else {
                firebase();
            }
            // The news module backend fetch is chained to the deal switch result and receives its
            // allow value.
            DealRnSwitch.fetchRemote(this, allow ->
                    NewsModuleSwitch.fetchBackendIfNeeded(getApplicationContext(), allow));
        }
        DealRnSwitch.logState(this, "startup");
        NewsModuleSwitch.snapshot(this);
        // Lets content draw under a transparent status bar with dark status icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The view binding is created here; methods that touch binding must not run before this
        // point.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // In edge-to-edge mode the bottom bar margin is set to its layout value plus the
        // navigation bar inset.
        if (HostInsets.edgeToEdge()) {
            // Base margin is captured once, so repeated inset passes do not add up: with a base of
            // 0 and a 48 px navigation bar the margin becomes 48 each time, not 96.
            int bottomMargin = ((ViewGroup.MarginLayoutParams) binding.rlBottom.getLayoutParams()).bottomMargin;
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsetsCompat) -> {
                Insets navigationBar = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlBottom.getLayoutParams();
                // Layout params are only reassigned when the margin actually changes, avoiding a
                // new layout pass on every inset dispatch.
                if (params.bottomMargin != bottomMargin + navigationBar.bottom) {
                    params.bottomMargin = bottomMargin + navigationBar.bottom;
                    binding.rlBottom.setLayoutParams(params);
                }
                // Passes the insets on so child views still receive them.
                return ViewCompat.onApplyWindowInsets(v, windowInsetsCompat);
            });
        }

        mCouponUserTypeSp = getSharedPreferences("couponUserTypeTab", Context.MODE_PRIVATE);
        mIsFirstOpenAppLocationSp = getSharedPreferences("isTorroLixFirstOpenAppLocation", Context.MODE_PRIVATE);
        mIsSameDaySp = getSharedPreferences("isTorroLixSameDayApp", Context.MODE_PRIVATE);
        // Registered here and unregistered in onDestroy.
        BusProvider.register(this);
        // Content stored by Utils, read before initView, which clears it and routes it.
        String mContent = Utils.getContent(HomeActivity.this);
        // The home feed fragment is created and made current before initView, because building the
        // bottom bar in initView calls jumpZheKou, which replaces currtFragmetn.
        infoListFragment = new TabFragment();
        currtFragmetn = infoListFragment;
        initView(mContent);
        // A fresh launch reads the intent's links; a recreated activity restores the queued entry
        // from the saved bundle instead, so the same link is not queued twice.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            mPendingEntry.restore(bundleState(savedInstanceState));
        }
        // These extras are consumed after initView, when the bottom bar and its tab keys exist,
        // and each one is removed from the intent once handled.
        consumeResaleRetiredExtra(getIntent());
        consumePushTabExtra(getIntent());
        consumeEntryDealsTabExtra(getIntent());

    }

    /**
     * Reports only whether the GPS provider is enabled; network-based location is not considered.
     */
    private boolean isLocationServiceOpen() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean providerEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return providerEnabled;
    }

    private void initView(String mContent) {
        // Builds the feature graphs first, then injects this activity; everything later in this
        // method relies on the injected fields.
        mArticleComponent = ArticleComponent.Initializer.init(getApplicationComponent(), getActivityModule(), -1);
        mInfoComponent = InfoComponent.Initializer.init(getApplicationComponent(), getActivityModule(), -1);
        mTreasureComponent = TreasureComponent.Initializer.init(getApplicationComponent(), getActivityModule(), -1);
        mResaleComponent = ResaleComponent.Initializer.init(getApplicationComponent(), getActivityModule(), -1);
        mPhotoComponent = PhotoComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        resaleSpUtil = ResaleSpUtil.getInstance(this);
        sps = getSharedPreferences("save", Context.MODE_PRIVATE);
        // Country code as a string from CountryEndpoint; parsing it back to int cannot fail
        // because it comes from an int.
        countryCode = CountryEndpoint.get(mPreferences).getCountryCode() + "";
        mCountryCode = Integer.parseInt(countryCode);
        // Google location services are preferred, Huawei services are used when Google's are
        // absent, and with neither the default region is applied at once.
        if (isGmsAvailable()) {
            // 使用Google定位服务
            googleFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        } else if (isHmsAvailable()) {
            // 使用华为定位服务
            huaweiFusedLocationProviderClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this);
        } else {
            // 两种定位服务都不可用，使用默认地区
            unLocation();
        }
        // Mirrors the country code into the save_country preferences.
        getSharedPreferences("save_country", Context.MODE_PRIVATE).edit().putInt("country_code", CountryEndpoint.get(mPreferences).getCountryCode()).apply();

        mAdapter = new HomePagerAdapter(HomeActivity.this, getSupportFragmentManager());

        //广告位
        String url = UrlsHelper.getAdsImage(mApiEndpoint);
        // The country code is shared through the static Constants field and the save preferences
        // for code that reads it outside this activity.
        Constants.countryCode = countryCode;
        sps.edit().putString("countryCode", countryCode).apply();
        // The country checks are evaluated here, before the request, and the callback uses these
        // captured values.
        boolean isFrance = CountryEndpoint.get(mPreferences).isFrance();
        boolean isGermany = CountryEndpoint.get(mPreferences).isGermany();
        boolean isSpain = CountryEndpoint.get(mPreferences).isSpain();
        boolean isItaly = CountryEndpoint.get(mPreferences).isItaly();
        boolean isNetherlands = CountryEndpoint.get(mPreferences).isNetherlands();
        boolean isUnitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();
        // Fetches the splash ad definition and stores its image, link and duration under keys with
        // the current country's suffix; a country outside the six checked stores nothing.
        OkGo.<String>get(url).tag("url_v1_ads_url")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Timber.tag("HomeActivity").i("%s%s", data, response.code());
                        // An empty body is ignored; invalid JSON is logged and also leaves the
                        // stored ad unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject object = new JSONObject(data);
                                // 按当前国家保存广告图片、链接和时长
                                if (isFrance) {
                                    // optString and optInt return an empty string and 0 when a
                                    // field is missing, so a missing field overwrites the old
                                    // value with that default.
                                    mPreferences.putString("ads_image_fr", object.optString("response"));
                                    mPreferences.putString("ads_link_fr", object.optString("link"));
                                    mPreferences.putInt("ads_duration_fr", object.optInt("duration"));
                                } else if (isGermany) {
                                    mPreferences.putString("ads_image_de", object.optString("response"));
                                    mPreferences.putString("ads_link_de", object.optString("link"));
                                    mPreferences.putInt("ads_duration_de", object.optInt("duration"));
                                } else if (isSpain) {
                                    mPreferences.putString("ads_image_es", object.optString("response"));
                                    mPreferences.putString("ads_link_es", object.optString("link"));
                                    mPreferences.putInt("ads_duration_es", object.optInt("duration"));
                                } else if (isItaly) {
                                    mPreferences.putString("ads_image_it", object.optString("response"));
                                    mPreferences.putString("ads_link_it", object.optString("link"));
                                    mPreferences.putInt("ads_duration_it", object.optInt("duration"));
                                } else if (isNetherlands) {
                                    mPreferences.putString("ads_image_hl", object.optString("response"));
                                    mPreferences.putString("ads_link_hl", object.optString("link"));
                                    mPreferences.putInt("ads_duration_hl", object.optInt("duration"));
                                } else if (isUnitedKingdom) {
                                    mPreferences.putString("ads_image_uk", object.optString("response"));
                                    mPreferences.putString("ads_link_uk", object.optString("link"));
                                    mPreferences.putInt("ads_duration_uk", object.optInt("duration"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // Builds the bottom bar; that call selects index 0 and opens the deals feed.
        String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                updateBottomNavigationBar();
            } else {
                updateBottomNavigationBar();
            }
        } else {
            updateBottomNavigationBar();
        }

        //按 intent 参数跳转搜索页
        navigateToSearchActivity();

        // With Google Play services the cold-launch push comes from the content extra or an
        // injected payload; without them only the injected payload is used.
        if (GoogleApiUtils.isGooglePlayServicesAvailable(HomeActivity.this)) {
            notifJump();
        } else {
            injectedColdPushJump();
        }

        // 通知权限请求（请求码 2）
        NotifPermissionGate.maybeAsk(this, 2);


        // Token read from the injected preferences; an empty value means the user is not logged
        // in.
        token = mPreferences.getString("token", "");
        // Starts the notification poll, whose first run is one second from now.
        requestNotif();
        // The user_login_in event is logged only for a stored token, with user id and country
        // code.
        if (!TextUtils.isEmpty(token)) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", mPreferences.getString("user_id", ""));
            bundle.putString("countryCode", countryCode);
            mEventLogger.logFirebase("user_login_in", bundle);
        }
        // With Play services the FCM token is requested and FCM auto init follows the stored
        // consent; both branches initialize the push SDK.
        if (GoogleApiUtils.isGooglePlayServicesAvailable(HomeActivity.this)) {
            getFCMToken();
            setFCMAutoInitEnabled(getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
            getPushClientId();
        } else {
            getPushClientId();
            Timber.tag(TAG).i("onCreate: =============%s", OSUtils.getCid());
            if (mEventLogger != null) {
                // Without Play services, analytics uses the push SDK client id as the user id.
                mEventLogger.setUserId(OSUtils.getCid());
            }
        }

        // Loads the home background image from the carousel endpoint.
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                updateSysBg();
            } else {
                updateSysBg();
            }
        } else {
            updateSysBg();
        }

        // Opens info search, handing over the current hot word or an empty string.
        binding.itemFakeSearch.fakeSearchView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(hotkey)) {
                Constants.hotKeyText = "";
            } else {
                Constants.hotKeyText = hotkey;
            }
            if (mEventLogger != null) {
                mEventLogger.logFirebase("ll_info_main_search_click", null);
            }
            mNavigator.search(HomeActivity.this, getString(R.string.nav_title_info));
        });

        // The community and recommend labels switch the treasure area between its two lists and
        // mark the chosen label bold.
        binding.itemFakeSearch.tvCommunity.setOnClickListener(v -> {
            binding.itemFakeSearch.tvRecommend.setTypeface(Typeface.DEFAULT);
            binding.itemFakeSearch.tvCommunity.setTypeface(Typeface.DEFAULT_BOLD);
            if (treasureTabFragment == null) {
                treasureTabFragment = new TreasureTabFragment();
            }
            replaceFragment(currtFragmetn, treasureTabFragment);
            currtFragmetn = treasureTabFragment;
        });
        binding.itemFakeSearch.tvRecommend.setOnClickListener(v -> {
            binding.itemFakeSearch.tvRecommend.setTypeface(Typeface.DEFAULT_BOLD);
            binding.itemFakeSearch.tvCommunity.setTypeface(Typeface.DEFAULT);
            if (treasureSelectedListFragment == null) {
                treasureSelectedListFragment = new TreasureSelectedNewListFragment();
            }
            replaceFragment(currtFragmetn, treasureSelectedListFragment);
            currtFragmetn = treasureSelectedListFragment;
        });

        // Both search icons open search according to mCurSelectedTag: 2 opens treasure search, 3
        // opens article search, and other values do nothing.
        binding.itemFakeSearch.ivSearch2.setOnClickListener(v -> {
            if (mCurSelectedTag == 2) {
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("ll_treasure_main_search_click", null);
                }
                mNavigator.search(HomeActivity.this, getString(R.string.nav_title_treasure));
            } else if (mCurSelectedTag == 3) {
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("ll_article_main_search_click", null);
                }
                mNavigator.search(HomeActivity.this, getString(R.string.nav_title_article));
            }
        });

        binding.itemFakeSearch.ivSearch.setOnClickListener(v -> {
            if (mCurSelectedTag == 2) {
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("ll_treasure_main_search_click", null);
                }
                mNavigator.search(HomeActivity.this, getString(R.string.nav_title_treasure));
            } else if (mCurSelectedTag == 3) {
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("ll_article_main_search_click", null);
                }
                mNavigator.search(HomeActivity.this, getString(R.string.nav_title_article));
            }
        });
        // Reloads the token first, since login may have happened since the activity started;
        // logged-out users are sent to login.
        binding.itemFakeSearch.ivMyCoupon.setOnClickListener(v -> {
            getLoginToken();
            if (!TextUtils.isEmpty(token)) {
                Intent intent = new Intent(HomeActivity.this, MyCouponListActivity.class);
                startActivity(intent);
            } else {
                mNavigator.WXEntry(HomeActivity.this);
            }
        });
        binding.itemFakeSearch.tvAjouter.setOnClickListener(v -> {
            if (TextUtils.isEmpty(hotkey)) {
                Constants.hotKeyText = "";
            } else {
                Constants.hotKeyText = hotkey;
            }
            mNavigator.search(HomeActivity.this, getString(R.string.nav_title_info));
        });

        // Without a token, Constants.noFirst is set before opening login; with one, the follow
        // settings screen opens.
        binding.itemFakeSearch.ivGuanZhu.setOnClickListener(v -> {
            if (mEventLogger != null) {
                Bundle bundle = new Bundle();
                mEventLogger.logFirebase("click_follow_setting", bundle);
            }
            getLoginToken();
            if (TextUtils.isEmpty(token)) {
                Constants.noFirst = true;
                mNavigator.WXEntry(HomeActivity.this);
            } else {
                startActivity(new Intent(HomeActivity.this, GzSettingActivity.class));
            }
        });


        getArticleNotif();
        // The tips icon opens the favorites tabs and hides itself.
        binding.ivTips.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, FavoTabActivity.class));
            binding.ivTips.setVisibility(View.GONE);
        });

        // Stores the token and API host in the save preferences for readers outside this activity.
        sps.edit().putString("token", token).apply();
        sps.edit().putString("host", mApiEndpoint.host).apply();

        // Only whether the token is empty is logged, never its value.
        Timber.tag("zying").e("token:%s", TextUtils.isEmpty(token) ? "empty" : "***");
        // Logs the follow flag that matches the stored login way.
        if (Objects.equals(mPreferences.getString("loginWay", ""), "WX")) {
            int hasGzWx = mPreferences.getInt("hasGzWx", 0);
            Timber.tag("zying").e("hasGzWx:%s", hasGzWx);
        } else if (Objects.equals(mPreferences.getString("loginWay", ""), "FB")) {
            int hasGzFb = mPreferences.getInt("hasGzFb", 0);
            Timber.tag("zying").e("hasGzFb:%s", hasGzFb);
        }
        // 有推送内容且不是开屏广告时，跳转到对应页面
        if (!TextUtils.isEmpty(mContent)) {
            // The stored content is cleared before routing, so it is handled only once.
            Utils.setContent(HomeActivity.this, "");
            Timber.tag("zying").e("HomeActivity Content = %s", mContent);
            if (!SPLASH_AD_CONTENT.equals(mContent)) {
                PushRouter.route(this, mContent, this, YFQIntentService.takeBackgroundClick());
            }
        }

        // On the first run the firstUse flag is set, the country-click flag is stored and the info
        // list is told loading finished; initNotify is then delayed by two seconds, whereas later
        // runs call it at once.
        if (mPreferences.getBoolean("firstUse", false)) {
            getLocation();
            initNotify();
        } else {
            mPreferences.putBoolean("firstUse", true);
            SPUtils.getInstance().put("isClickCountry", true);
            getLocation();
            EventBus.getDefault().post(new RefreshMsgEvent.InfoListIsLoadingFinish());
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(() -> {
                Log.i(TAG, "initView: ============= " + OSUtils.getCid());
                Log.i(TAG, "initView: ============= " + OSUtils.getMessageId());
                initNotify();
            }, 2 * 1000);
        }
    }

    /**
     * Does not check permission or ask for location; it applies the default region directly.
     */
    private void checkLocationPermission() {
        unLocation();
    }

    /**
     * Constants.toGz is a one-shot static request: it is reset here and opens the follow fragment
     * under the me slot with its badge cleared.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Constants.toGz) {
            Constants.toGz = false;
            binding.toolbarTitle.setText(getResources().getString(R.string.fragment_me_new_text_28));
            if (gzFragment == null) {
                gzFragment = new GzFragment();
            }
            postSelectTab("me");
            replaceFragment(currtFragmetn, gzFragment);
            currtFragmetn = gzFragment;
            updateToolBarSearchView(false, 1);
            trackFragmentView();
            updateGzNotif(false);
        }
    }

    //获取热词接口
    private void getHotKey() {
        // Shows the first hot word in the fake search box; a successful non-empty list is cached
        // under /api/keyword/ and the cache is used when the request fails.
        String url = mApiEndpoint.host + "api/keyword/";

        OkGo.<String>get(url).tag("keyword")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String data = response.body();
                            // UI updates are skipped once isDestory is set, so a late response
                            // does not touch the released views.
                            if (!isDestory) {
                                if (!TextUtils.isEmpty(data)) {
                                    // A body that is not a JSON list is caught below, and an empty
                                    // list changes nothing.
                                    List<HotBean> listBeans = new Gson().fromJson(data, new TypeToken<List<HotBean>>() {
                                    }.getType());
                                    if (listBeans != null) {
                                        if (listBeans.size() > 0) {
                                            //备份
                                            CacheUtils.saveCache(HomeActivity.this, "/api/keyword/", data);
                                            String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
                                            if (!TextUtils.isEmpty(mLanguageStatus)) {
                                                if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                                                    binding.itemFakeSearch.fakeSearchView.setText(HomeActivity.this.getResources().getString(R.string.fragment_me_new_text_29) + " “" + listBeans.get(0).name + "”");
                                                } else {
                                                    binding.itemFakeSearch.fakeSearchView.setText(HomeActivity.this.getResources().getString(R.string.fragment_me_new_text_29) + " “" + listBeans.get(0).name + "”");
                                                }
                                            } else {
                                                binding.itemFakeSearch.fakeSearchView.setText(HomeActivity.this.getResources().getString(R.string.fragment_me_new_text_29) + " “" + listBeans.get(0).name + "”");
                                            }
                                            // hotkey is set only after the text, so a failure in
                                            // between leaves the previous value.
                                            hotkey = listBeans.get(0).name;
                                        }
                                    }
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isDestory) {
                            try {
                                //备份
                                String s = CacheUtils.readCache(HomeActivity.this, "/api/keyword/");
                                if (!TextUtils.isEmpty(s)) {
                                    List<HotBean> hotBeans = new Gson().fromJson(s, new TypeToken<List<HotBean>>() {
                                    }.getType());
                                    if (hotBeans != null) {
                                        if (hotBeans.size() > 0) {
                                            String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
                                            if (!TextUtils.isEmpty(mLanguageStatus)) {
                                                if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                                                    //备份
                                                    binding.itemFakeSearch.fakeSearchView.setText(HomeActivity.this.getResources().getString(R.string.fragment_me_new_text_29) + " “" + hotBeans.get(0).name + "”");
                                                } else {
                                                    //备份
                                                    binding.itemFakeSearch.fakeSearchView.setText(HomeActivity.this.getResources().getString(R.string.fragment_me_new_text_29) + " “" + hotBeans.get(0).name + "”");
                                                }
                                            } else {
                                                //备份
                                                binding.itemFakeSearch.fakeSearchView.setText(HomeActivity.this.getResources().getString(R.string.fragment_me_new_text_29) + " “" + hotBeans.get(0).name + "”");
                                            }
                                            hotkey = hotBeans.get(0).name;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void getRabbitStatus() {
        // Queries the activity status endpoint; on a response whose code is 0, RabbitStatus is
        // stored as 0 in the Rabbit preferences, and any other code or an error leaves it
        // unchanged.
        String url = mApiEndpoint.host + "api/rabbit/activityStatusDragon";
        OkGo.<String>get(url).tag("rabbit_activityStatusDragon")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params("year", "2025")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (!isDestory) {
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject object = new JSONObject(data);
                                    Timber.tag("HomeActivity").i("onSuccess: ======== %s", data);
                                    if (object.has("code")) {
                                        // code=0表示成功
                                        int code = object.optInt("code");
                                        if (code == 0) {
                                            getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putInt("RabbitStatus", 0).apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }


    private void getArticleNotif() {
        // Starts the article notification use case; its results are handled inside the use case,
        // as onCompleted adds nothing beyond the default.
        mGetArticleNotifUseCase.execute(new DefaultSubscriber() {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    //按 intent 参数跳转搜索页
    private void navigateToSearchActivity() {
        // Opens search only when both extras are present, for example as set by the three-argument
        // getCallingIntent.
        if (getIntent().getStringExtra(SearchFragment.extraKeyword) != null && getIntent().getStringExtra("extra_fragment") != null) {
            mNavigator.search(HomeActivity.this, getIntent().getStringExtra("extra_fragment"), getIntent().getStringExtra(SearchFragment.extraKeyword));
        }
    }

    public void preFetchSystemNotif() {
        // Logged-in users also refresh the local profile; in both cases the account notification
        // use case runs and updateNotif recomputes the badges when it completes.
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            mGetLocalMeUseCase.execute(new DefaultSubscriber());
            mGetAccountMsgNotifUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    updateNotif();
                }
            });
        } else {
            mGetAccountMsgNotifUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    updateNotif();
                }
            });
        }
    }

    //替换用户账号关联的标签
    private void updateGTNotifTag() {
        // Runs the tag update use case and then sets the push tag locally from the stored key.
        mUpdateGeTuiTagUseCase.execute(new DefaultSubscriber());
        addGTTag();
    }

    private void updateSysBg() {
        // Loads carousel 21 and uses its first image as the home background, sized to the screen
        // width.
        String url = mApiEndpoint.host + "api/v2/info/carousel/21";
        OkGo.<String>get(url).tag("info_carousel_21")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                List<InfoCarouselBean> infoCarouselBeans = new Gson().fromJson(data, new TypeToken<List<InfoCarouselBean>>() {
                                }.getType());
                                // An empty list leaves the background unchanged; a null result
                                // from Gson throws here and is caught below.
                                if (!infoCarouselBeans.isEmpty()) {
                                    bgurl = infoCarouselBeans.get(0).getImageUrl();
                                    // The application context ties the load to the application
                                    // rather than this activity's lifecycle.
                                    Glide.with(getApplicationContext()).load(bgurl).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            Bitmap bitmap = GlideUtils.drawableToBitmap(resource);
                                            int bgwidht = bitmap.getWidth();
                                            int bgeight = bitmap.getHeight();
                                            // Height keeps the image aspect ratio at full screen
                                            // width: a 750 by 300 image on a 1080 px screen gives
                                            // 1080 * 300 / 750 = 432 px; multiplying before
                                            // dividing avoids losing precision.
                                            int bgheightsu = (UIUtils.getScreenWidth(HomeActivity.this) * bgeight) / bgwidht;
                                            ViewGroup.LayoutParams layoutParams = binding.sysBg.getLayoutParams();
                                            layoutParams.height = bgheightsu;
                                            layoutParams.width = UIUtils.getScreenWidth(HomeActivity.this);
                                            binding.sysBg.setBackgroundDrawable(resource);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //添加个推标签
    private void addGTTag() {
        // A single tag whose name is the stored key_tag_gt, or UNITEDKINGDOM when none is stored.
        String[] mCountryCode = new String[]{mPreferences.getString("key_tag_gt", "UNITEDKINGDOM")};
        Tag[] tags = new Tag[mCountryCode.length];
        for (int i = 0; i < mCountryCode.length; i++) {
            Tag t = new Tag();
            t.setName("" + mCountryCode[i]);
            tags[i] = t;
        }

        // setTag returns a status code; the cases below log success and the error codes this code
        // recognises, and other codes are ignored.
        int result = PushManager.getInstance().setTag(this, tags, "GTPeldezoTag");
        Timber.tag(TAG);
        switch (result) {
            case 0:
                Timber.d("SETTAG_SUCCESS");
                break;
            case 20001:
                Timber.d("SETTAG_ERROR_COUNT");
                break;
            case 20002:
                Timber.d("SETTAG_ERROR_FREQUENCY");
                break;
            case 20006:
                Timber.d("SETTAG_ERROR_NULL");
                break;
            default:
                break;
        }
    }

    /**
     * Returns the fragment currently in the content area.
     */
    public Fragment currentTabFragment() {
        return currtFragmetn;
    }

    public void updateBottomNavigationBar() {
        // Builds the bottom bar items, each FontItem derived from the previous one with a new
        // title and each MenuItem derived from the deals item with its own animations.
        FontItem fontItem = FontBuilder.create(getResources().getString(R.string.bottom_bar_1))
                .selectedTextColor(getColor(R.color.color_3D3D4F))
                .unSelectedTextColor(getColor(R.color.color_C3C3C8))
                .selectedTextSize(10)
                .unSelectedTextSize(10)
                .build();
        zhekou = MenuItemBuilder.create("zhekou.json", MenuItem.Source.Assets, fontItem, "dash")
                .selectedLottieName("zhekou.json")
                .unSelectedLottieName("unzhekou.json")
                .build();
        ArrayList<MenuItem> menuItemList = new ArrayList<>();

        FontItem resaleFontItem = FontBuilder.create(fontItem)
                .setTitle(this.getResources().getString(R.string.nav_title_resale))
                .build();
        MenuItem secondHandItem = MenuItemBuilder.createFrom(zhekou, resaleFontItem)
                .selectedLottieName("ershou.json")
                .unSelectedLottieName("unershou.json")
                .build();

        FontItem guideFontItem = FontBuilder.create(resaleFontItem)
                .setTitle(this.getResources().getString(NewsModuleSwitch.snapshot(this).guideTabTitleRes()))
                .build();
        MenuItem guidesItem = MenuItemBuilder.createFrom(zhekou, guideFontItem)
                .selectedLottieName("gonglue.json")
                .unSelectedLottieName("ungonglue.json")
                .build();

        FontItem meFontItem = FontBuilder.create(guideFontItem)
                .setTitle(this.getResources().getString(R.string.bottom_bar_4))
                .build();
        MenuItem meItem = MenuItemBuilder.createFrom(zhekou, meFontItem)
                .selectedLottieName("me.json")
                .unSelectedLottieName("unme.json")
                .build();

        FontItem singleItemFont = FontBuilder.create(meFontItem)
                .setTitle(this.getResources().getString(R.string.bottom_bar_single_product))
                .build();
        MenuItem singleProductItemRaw = MenuItemBuilder.createFrom(zhekou, singleItemFont)
                .selectedLottieName("haowu.json")
                .unSelectedLottieName("unhaowu.json")
                .build();

        // Country codes 0 to 3 and 5 get deals, resale, guides and me; code 4 gets deals and me;
        // any other code adds nothing here.
        if (CountryEndpoint.get(mPreferences).getCountryCode() == 0) {
            menuItemList.add(zhekou);
            menuItemList.add(secondHandItem);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 1) {
            menuItemList.add(zhekou);
            menuItemList.add(secondHandItem);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 2) {
            menuItemList.add(zhekou);
            menuItemList.add(secondHandItem);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 3) {
            menuItemList.add(zhekou);
            menuItemList.add(secondHandItem);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 4) {
            // Country code 4 has no guides or resale slot, so tabIndexOf for those keys returns -1
            // in that country.
            menuItemList.add(zhekou);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
            menuItemList.add(zhekou);
            menuItemList.add(secondHandItem);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        }
        // 二手 tab 已下线，从底栏移除
        menuItemList.remove(secondHandItem);
        // 单品 tab 按开关插在 Deals 之后
        int tabBuildCountry = CountryEndpoint.get(mPreferences).getCountryCode();
        // The single-product item is inserted just after deals when its switch is on for this
        // country.
        SingleProductSwitch.logState(this, tabBuildCountry, "tab-build");
        MenuItem singleProductItem = null;
        if (SingleProductSwitch.isEnabled(this, tabBuildCountry)) {
            singleProductItem = singleProductItemRaw;
            // Example for country 2 with the switch on: after resale is removed the list is deals,
            // guides, me, and inserting at indexOf(deals) + 1 = 1 gives deals, nipin, guides, me.
            menuItemList.add(menuItemList.indexOf(zhekou) + 1, singleProductItem);
        }
        // Tab keys are recorded before the list is handed to the bar, so onMenuSelected can
        // resolve any callback the bar makes while it is set up.
        recordTabKeys(menuItemList, zhekou, secondHandItem, guidesItem, meItem, singleProductItem);

        binding.bottomNav.setCallback(this);
        binding.bottomNav.setMenuItemList(menuItemList);
        // Selects the first slot, which is deals whenever the list is not empty, and jumpZheKou
        // then shows the feed directly.
        binding.bottomNav.setSelectedIndex(0);
        jumpZheKou();
        // Logs a daily active user event each time the bar is built.
        trackDailyActiveUser();
    }

    public void updateBottomNavigationBar2() {
        // Alternative bar without resale and single-product slots; nulls are passed for those keys
        // to recordTabKeys.
        FontItem fontItem = FontBuilder.create(getResources().getString(R.string.bottom_bar_1))
                .selectedTextColor(getColor(R.color.color_3D3D4F))
                .unSelectedTextColor(getColor(R.color.color_C3C3C8))
                .selectedTextSize(10)
                .unSelectedTextSize(10)
                .build();
        zhekou = MenuItemBuilder.create("zhekou.json", MenuItem.Source.Assets, fontItem, "dash")
                .selectedLottieName("zhekou.json")
                .unSelectedLottieName("unzhekou.json")
                .build();

        ArrayList<MenuItem> menuItemList = new ArrayList<>();

        FontItem guideFontItem = FontBuilder.create(fontItem)
                .setTitle(this.getResources().getString(R.string.nav_title_article))
                .build();
        MenuItem guidesItem = MenuItemBuilder.createFrom(zhekou, guideFontItem)
                .selectedLottieName("gonglue.json")
                .unSelectedLottieName("ungonglue.json")
                .build();

        FontItem meFontItem = FontBuilder.create(guideFontItem)
                .setTitle(this.getResources().getString(R.string.bottom_bar_4))
                .build();
        MenuItem meItem = MenuItemBuilder.createFrom(zhekou, meFontItem)
                .selectedLottieName("me.json")
                .unSelectedLottieName("unme.json")
                .build();
        if (CountryEndpoint.get(mPreferences).getCountryCode() == 0) {
            menuItemList.add(zhekou);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 1) {
            menuItemList.add(zhekou);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 2) {
            menuItemList.add(zhekou);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 3) {
            menuItemList.add(zhekou);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 4) {
            menuItemList.add(zhekou);
            menuItemList.add(meItem);
        } else if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {
            menuItemList.add(zhekou);
            menuItemList.add(guidesItem);
            menuItemList.add(meItem);
        }
        recordTabKeys(menuItemList, zhekou, null, guidesItem, meItem, null);
        binding.bottomNav.setCallback(this);
        binding.bottomNav.setMenuItemList(menuItemList);
        binding.bottomNav.setSelectedIndex(0);
        jumpZheKou();
        trackDailyActiveUser();
    }

    public void updateUserCountryCode() {
        // Sends the current country code to the server through the use case.
        mUpdateCountryCodeCase.execute(new DefaultSubscriber());
    }

    private ActivityHomeBinding binding;
    private SharedPreferences mSharedPreferencesHomeGuide;
    /**
     * 1 selects the community list in the treasure area, other values the recommended list.
     */
    private int tabNum = 1;//好物 tab 当前子页状态

    @Override
    protected void onResume() {
        super.onResume();
        // Queued links are dispatched on resume, after the activity reaches STARTED.
        consumePendingEntry();
        EntryInject.consumeRnBrowser(this);
        EntryInject.scheduleHotPush(this);
        //没有语言设置时使用简体中文
        String language = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        // Applies the stored language to the application context, or simplified Chinese for China
        // when none is stored.
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(TorroLixApplication.getContext(), language);
        } else {
            TorroLixApplication.updateBaseContextLocale(TorroLixApplication.getContext(), Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.PRC.getCountry());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 配置变更重建时不视为离开首页
        if (!isChangingConfigurations()) {
            HomePopup.onHomeHidden();
        }
    }

    // 窗口焦点变化通知弹窗调度
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) HomePopup.onWindowFocusLost();
        else HomePopup.onWindowFocusGained();
    }

    // HomePopup 需要拦截时吞掉触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true ends dispatch, so no child view receives the event and the ACTION_DOWN
        // interaction below is not recorded.
        if (HomePopup.shouldSwallowTouch(ev)) return true;
        // 记录用户触摸
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            HomePopup.onUserInteraction();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 地区选择弹框
     */
    public void showCountryClick() {
        // Shows the country selection dialog.
        CountryDialogFragment.newInstance().show(getSupportFragmentManager(), "SelectionCountry");
    }

    /**
     * 签到信息存进SP
     */
    public void preferencesSignData(SignBean signBean) {
        // Stores ModelShow from the sign-in data as a string.
        mPreferences.putString("ModelShow", "" + signBean.getModelShow());
    }

    /**
     * Refreshes the screen after a country change: rebuilds the bar, syncs the country code to the
     * server for logged-in users and refreshes notifications.
     */
    public void updateInfoWithSelection() {
        binding.bottomNav.setSelectedIndex(0);
        String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                updateBottomNavigationBar();
            } else {
                updateBottomNavigationBar();
            }
        } else {
            updateBottomNavigationBar();
        }
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            updateUserCountryCode();
        }
        preFetchSystemNotif();
        getArticleNotif();
        countryCode = CountryEndpoint.get(mPreferences).getCountryCode() + "";
        sps.edit().putString("countryCode", countryCode).apply();
        Constants.countryCode = countryCode;
        // React Native fragments were created for the previous country, so they are removed and
        // the fields cleared, which makes each jump method recreate them.
        if (rnGuideListFragment != null || rnNewsListFragment != null || rnMeFragment != null) {
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            if (rnGuideListFragment != null) {
                removeTransaction.remove(rnGuideListFragment);
            }
            if (rnNewsListFragment != null) {
                removeTransaction.remove(rnNewsListFragment);
            }
            if (rnMeFragment != null) {
                removeTransaction.remove(rnMeFragment);
            }
            // commitAllowingStateLoss lets the removal run even if the activity state has already
            // been saved.
            removeTransaction.commitAllowingStateLoss();
            rnGuideListFragment = null;
            rnNewsListFragment = null;
            rnMeFragment = null;
        }
        getHotKey();
        // Broadcasts a login action with login and code set to true so receivers reload for the
        // new country.
        Intent intent = new Intent();
        intent.setAction("login");
        intent.putExtra("login", true);
        intent.putExtra("code", true);
        sendBroadcast(intent);
        // Reloads the home feed data last, after the country code fields have been updated.
        infoListFragment.initHomePageData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in notifJump, see the new intent.
        setIntent(intent);
        handleIntent(intent);
        consumeResaleRetiredExtra(intent);
        consumePushTabExtra(intent);
        consumeEntryDealsTabExtra(intent);
    }

    public static final String EXTRA_PUSH_TAB = "extra_push_tab";

    /**
     * Turns the push tab extra into a target and switches to its tab, counting the click through
     * the dedup helper.
     */
    private void consumePushTabExtra(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PUSH_TAB)) {
            return;
        }
        PushTarget target = PushTarget.parse(intent.getStringExtra(EXTRA_PUSH_TAB));
        // The extra is removed before the null check, so a value that fails to parse is not
        // retried on the next call.
        intent.removeExtra(EXTRA_PUSH_TAB);
        if (target == null) {
            return;
        }
        PushClick click = launchClick(intent, "background");
        PushRouter.switchTab(this, target, click, this);
    }

    private PushClick launchClick(Intent intent, String mode) {
        // The click time comes from the push_clicked_at extra, or 0 when absent; mPushDedup
        // decides from it whether this click has already been recorded.
        return mPushDedup.apply(PushAnalytics.clickFrom(intent, mode), intent.getLongExtra("push_clicked_at", 0L));
    }

    private static final String STATE_RECORDED_PUSH_CLICKED_AT = "recorded_push_clicked_at";
    private static final String STATE_RECORDED_PUSH_LANDED_AT = "recorded_push_landed_at";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the dedup timestamps and the queued link; onCreate restores both.
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_RECORDED_PUSH_CLICKED_AT, mPushDedup.recordedClickAt());
        outState.putLong(STATE_RECORDED_PUSH_LANDED_AT, mPushDedup.recordedLandedAt());
        mPendingEntry.save(bundleState(outState));
    }

    /**
     * Queue of incoming links; handleIntent fills it, consumePendingEntry drains it, and the
     * bundle round trip keeps it across recreation.
     */
    private final PendingEntry mPendingEntry = new PendingEntry();

    /**
     * Adapts a Bundle to the string get and put calls that PendingEntry uses for saving and
     * restoring.
     */
    private static PendingEntry.State bundleState(Bundle b) {
        return new PendingEntry.State() {
            @Override
            public void putString(String key, String value) {
                b.putString(key, value);
            }

            @Override
            public String getString(String key) {
                return b.getString(key);
            }
        };
    }

    /**
     * 按 PushRouteTable 计算推送目标对应的 tab 并切换；切换后把实际落点 tab 回调给 [selected]。
     * 底栏不存在或无匹配 tab 时返回 null，[selected] 不回调。返回最终落点 tab。
     */
    public String selectPushTab(PushTarget target, PushRouter.OnTabSelected selected) {
        if (binding == null || binding.bottomNav == null) return null;
        // The plan depends on which slots the current bar has, so the same target can land on
        // different tabs in different countries.
        PushRouteTable.TabPlan plan = PushRouteTable.tabPlan(
                target,
                tabIndexOf("guides") >= 0,
                tabIndexOf("nipin") >= 0,
                tabIndexOf("resale") >= 0,
                NewsModuleSwitch.snapshot(this).replacesGuideTab()
        );
        if (plan == null) return null;
        Log.i("HomeActivity", "推送切 tab：" + target.toContent() + " → " + plan.tab + "（" + plan.landed + "）");
        // Push origin labels are recorded for coupon and secondhand targets; secondhand also marks
        // the next resale list event as coming from push.
        if (target.is("couponList")) {
            mSource = "推送-好券列表";
        } else if (target.is("generalSecondhand")) {
            mSource = "推送-二手列表";
            mSourceTab = "push";
        }
        // The resale plan goes through selectResaleListTab, which falls back to deals when the
        // slot is gone; a news category goes through the news path.
        if ("resale".equals(plan.tab)) {
            selectResaleListTab("推送-二手列表");
        } else if (plan.newsCate != null) {
            selectNewsTabForPush(plan.newsCate);
        } else {
            postSelectTab(plan.tab);
        }
        // The callback is posted after the selection has been posted, so it runs once the tab
        // switch has happened.
        if (selected != null) {
            String landed = plan.landed;
            binding.bottomNav.post(new Runnable() {
                @Override
                public void run() {
                    selected.onSelected(landed);
                }
            });
        }
        return plan.landed;
    }

    private void selectNewsTabForPush(String cate) {
        selectNewsTab(cate, "push");
    }

    public void openNewsListFromEntry(String cate, String source) {
        if (binding == null || binding.bottomNav == null) return;
        // When news does not replace the guides slot, the guides tab is opened without a category.
        if (!NewsModuleSwitch.snapshot(this).replacesGuideTab()) {
            switchHomeTabByName(TAB_GUIDES);
            return;
        }
        // A null or blank category becomes 0 and surrounding spaces are trimmed, so " food "
        // becomes "food".
        selectNewsTab(cate != null && !cate.trim().isEmpty() ? cate.trim() : "0", source);
    }

    private void selectNewsTab(String cate, String source) {
        // Runs after pending layout work on the bar; inside the posted runnable runOnUiThread
        // executes immediately because it is already on the main thread.
        binding.bottomNav.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    int guidesIndex = tabIndexOf("guides");
                    // Without a guides slot the deals slot is selected, or index 0 when deals is
                    // also missing.
                    if (guidesIndex < 0) {
                        binding.bottomNav.setSelectedIndex(Math.max(0, tabIndexOf("deals")));
                        return;
                    }
                    // If the news list is already showing, the category goes straight to it,
                    // because selecting the current index would not pass through jumpNews.
                    if (binding.bottomNav.getSelectedIndex() == guidesIndex && rnNewsListFragment != null && currtFragmetn == rnNewsListFragment) {
                        RNNewsListFragment.emitNewsDidEnter(HomeActivity.this, cate, source);
                        return;
                    }
                    // Otherwise the category is stored before the index changes, so jumpNews can
                    // use it through onMenuSelected.
                    pendingNewsCate = cate;
                    pendingNewsSource = source;
                    binding.bottomNav.setSelectedIndex(guidesIndex);
                });
            }
        });
    }

    public static final String EXTRA_ENTRY_DEALS_TAB = "extra_entry_deals_tab";

    private void consumeEntryDealsTabExtra(Intent intent) {
        // Handles the boolean extra once and removes it, then selects deals.
        if (intent == null || !intent.getBooleanExtra(EXTRA_ENTRY_DEALS_TAB, false)) return;
        intent.removeExtra(EXTRA_ENTRY_DEALS_TAB);
        postSelectTab(TAB_DEALS);
    }

    public static final String EXTRA_RESALE_RETIRED_SOURCE = "extra_resale_retired_source";

    private void consumeResaleRetiredExtra(Intent intent) {
        // Removes the extra and runs the retired-resale fallback with its source.
        if (intent == null || !intent.hasExtra(EXTRA_RESALE_RETIRED_SOURCE)) return;
        String source = intent.getStringExtra(EXTRA_RESALE_RETIRED_SOURCE);
        intent.removeExtra(EXTRA_RESALE_RETIRED_SOURCE);
        resaleRetiredFallback(source);
    }

    private void selectResaleListTab(String source) {
        // Selects the resale slot when it exists; otherwise the fallback selects deals and shows
        // the retirement tip.
        int index = tabIndexOf("resale");
        if (index >= 0) {
            binding.bottomNav.setSelectedIndex(index);
        } else {
            resaleRetiredFallback(source);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the bus, stops the polling handler and location updates, then cancels
        // pending network requests by tag.
        super.onDestroy();
        BusProvider.unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        stopLocationUpdates();
        OkGo.getInstance().cancelTag("recommendedproduct_cate_typeId");
        OkGo.getInstance().cancelTag("info_optimize_v5_cate_typeId_lastId");
        OkGo.getInstance().cancelTag("info_optimize_v5_cate_typeId");
        OkGo.getInstance().cancelTag("info_optimize_v5_cate_typeId_from_lastId");
        // The display_category and live requests are cancelled only on non-EMUI systems.
        if (!OSUtils.isEmui()) {
            OkGo.getInstance().cancelTag("display_category");
            OkGo.getInstance().cancelTag("live");
        }
        OkGo.getInstance().cancelTag("info_adboard_package");
        OkGo.getInstance().cancelTag("info_optimize_v5_lastId");
        OkGo.getInstance().cancelTag("info_optimize_v5");
        OkGo.getInstance().cancelTag("info_infoNews");
        OkGo.getInstance().cancelTag("info_optimize_v5_from_lastId");
        OkGo.getInstance().cancelTag("info_carousel");
        OkGo.getInstance().cancelTag("token_myDynamicMenuURL");
        OkGo.getInstance().cancelTag("account_me");
        OkGo.getInstance().cancelTag("award_sign_details");
        OkGo.getInstance().cancelTag("discovery_v2_articles");
        OkGo.getInstance().cancelTag("discovery_v2_articles_from_lastId");
        OkGo.getInstance().cancelTag("quick_list");
        OkGo.getInstance().cancelTag("keyword_article");
        OkGo.getInstance().cancelTag("treasure_v5_selectedLogin");
        OkGo.getInstance().cancelTag("treasure_v5_selectedLogin_from_lastId");
        OkGo.getInstance().cancelTag("treasure_v5_selected");
        OkGo.getInstance().cancelTag("treasure_v5_selected_from_lastId");
        OkGo.getInstance().cancelTag("info_carouselTreasure");
        OkGo.getInstance().cancelTag("topic_headTopic");
        OkGo.getInstance().cancelTag("treasure_labels");
        OkGo.getInstance().cancelTag("token_myDynamicMenuURL");
        OkGo.getInstance().cancelTag("account_originalMessage");
        OkGo.getInstance().cancelTag("award_sign_details");
        OkGo.getInstance().cancelTag("rabbit_activityStatusDragon");
        OkGo.getInstance().cancelTag("post_code");
        OkGo.getInstance().cancelTag("keyword");
        OkGo.getInstance().cancelTag("rabbit_activityStatusDragon");
        OkGo.getInstance().cancelTag("info_carousel_21");
        OkGo.getInstance().cancelTag("info_list_quick_list");
        OkGo.getInstance().cancelTag("new_user_task_type");
        OkGo.getInstance().cancelTag("coupon_list_couponList");
        OkGo.getInstance().cancelTag("coupon_list_couponList_from_lastId");
        OkGo.getInstance().cancelTag("country_account_me_country");
        // 绑定手机 / 绑定邮箱弹窗页面
        OkGo.getInstance().cancelTag("bottom_dialog_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_verifyCode_mobile_code");
        OkGo.getInstance().cancelTag("bottom_dialog_binding_info");
        OkGo.getInstance().cancelTag("treasure_new_v5_allLogin_labelId");
        OkGo.getInstance().cancelTag("treasure_new_v5_allLogin_labelId_from_id");
        OkGo.getInstance().cancelTag("treasure_new_v5_all_labelId");
        OkGo.getInstance().cancelTag("treasure_new_v5_all_labelId_from_id");
        OkGo.getInstance().cancelTag("profile_gz_userstatu");
        OkGo.getInstance().cancelTag("profile_gz_uid");
        OkGo.getInstance().cancelTag("profile_account_reportabuse_id");
        OkGo.getInstance().cancelTag("profile_api_account_black_id");
        OkGo.getInstance().cancelTag("profile_url");
        OkGo.getInstance().cancelTag("bind_phone_binding_sendAuth_mobile");
        OkGo.getInstance().cancelTag("bind_phone_binding_verifyCode_mobile_verify_country_phone");
        OkGo.getInstance().cancelTag("bind_email_binding_sendAuth_email");
        OkGo.getInstance().cancelTag("bind_email_binding_verifyCode_email_code");
    }


    /**
     * 更新ToolBar
     */
    private void updateToolBarSearchView(boolean show, int fromTab) {
        // show displays the search header and hides the title; with show false only the title is
        // shown and the inner header layouts keep their state.
        binding.itemFakeSearch.llFakeSearchView.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.toolbarTitle.setVisibility(!show ? View.VISIBLE : View.GONE);
        binding.appBarLayout.setVisibility(View.VISIBLE);
        // The app bar has no elevation under the search header and the toolbar elevation dimension
        // otherwise.
        ViewCompat.setElevation(binding.appBarLayout, show ? 0 : getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
        String mLanguageStatus = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (show) {
            // fromTab picks the header: 2 treasure with labels, 3 guides search, 4 coupons, 5
            // follows, 6 resale, and any other value the deals search.
            if (fromTab == 2) {
                binding.itemFakeSearch.vZkSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchAndLableLayout.setVisibility(View.VISIBLE);
                binding.itemFakeSearch.vHqLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vResaleLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vGuanZhuLayout.setVisibility(View.GONE);
                // tabNum 1 shows the community label bold, matching the list that jumpHaoWu opens
                // for that value.
                if (tabNum == 1) {
                    binding.itemFakeSearch.tvRecommend.setTypeface(Typeface.DEFAULT);
                    binding.itemFakeSearch.tvCommunity.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    binding.itemFakeSearch.tvRecommend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.itemFakeSearch.tvCommunity.setTypeface(Typeface.DEFAULT);
                }
                if (!TextUtils.isEmpty(mLanguageStatus)) {
                    if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                        binding.itemFakeSearch.vToolbarTitle.setText("好物");
                    } else {
                        binding.itemFakeSearch.vToolbarTitle.setText("好物");
                    }
                } else {
                    binding.itemFakeSearch.vToolbarTitle.setText("好物");
                }
                binding.itemFakeSearch.vToolbarTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (fromTab == 3) {
                binding.itemFakeSearch.vZkSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchLayout.setVisibility(View.VISIBLE);
                binding.itemFakeSearch.vHwSearchAndLableLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHqLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vResaleLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vGuanZhuLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mLanguageStatus)) {
                    if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                        binding.itemFakeSearch.vToolbarTitle.setText("攻略");
                    } else {
                        binding.itemFakeSearch.vToolbarTitle.setText("攻略");
                    }
                } else {
                    binding.itemFakeSearch.vToolbarTitle.setText("攻略");
                }
                binding.itemFakeSearch.vToolbarTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (fromTab == 4) {
                binding.itemFakeSearch.vZkSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHqLayout.setVisibility(View.VISIBLE);
                binding.itemFakeSearch.vResaleLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchAndLableLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vGuanZhuLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mLanguageStatus)) {
                    if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                        binding.itemFakeSearch.vHqTitle.setText("好券");
                    } else {
                        binding.itemFakeSearch.vHqTitle.setText("好券");
                    }
                } else {
                    binding.itemFakeSearch.vHqTitle.setText("好券");
                }
                binding.itemFakeSearch.vHqTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (fromTab == 5) {
                binding.itemFakeSearch.vZkSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchAndLableLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHqLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vResaleLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vGuanZhuLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mLanguageStatus)) {
                    if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                        binding.itemFakeSearch.vGuanZhuTitle.setText("我的关注");
                    } else {
                        binding.itemFakeSearch.vGuanZhuTitle.setText("我的关注");
                    }
                } else {
                    binding.itemFakeSearch.vGuanZhuTitle.setText("我的关注");
                }
                binding.itemFakeSearch.vGuanZhuTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (fromTab == 6) {
                binding.itemFakeSearch.vZkSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHqLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vResaleLayout.setVisibility(View.VISIBLE);
                binding.itemFakeSearch.vHwSearchAndLableLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vGuanZhuLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mLanguageStatus)) {
                    if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                        binding.itemFakeSearch.vResaleTitle.setText("二手闲置");
                    } else {
                        binding.itemFakeSearch.vResaleTitle.setText("二手闲置");
                    }
                } else {
                    binding.itemFakeSearch.vResaleTitle.setText("二手闲置");
                }
                binding.itemFakeSearch.vResaleTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                binding.itemFakeSearch.vZkSearchLayout.setVisibility(View.VISIBLE);
                binding.itemFakeSearch.vHwSearchLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHwSearchAndLableLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vGuanZhuLayout.setVisibility(View.GONE);
                binding.itemFakeSearch.vHqLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateCouponNotif() {
        // Clears the badge on slot 1, only for country code 0.
        if (CountryEndpoint.get(mPreferences).getCountryCode() == 0) {
            binding.bottomNav.setIsNotif(1, false);
        }
    }

    private void updateGzNotif(boolean hasNotif) {
        // Uses slot 3, only for country code 1.
        if (CountryEndpoint.get(mPreferences).getCountryCode() == 1) {
            binding.bottomNav.setIsNotif(3, hasNotif);
        }
    }

    public void updateMyNotif(boolean hasNotif) {
        // Looks up the me slot by key, since its index depends on the country and the
        // single-product switch.
        binding.bottomNav.setIsNotif(tabIndexOf("me"), hasNotif);
    }

    private void trackFragmentView() {
        // Logs a show_module event for the follow module.
        Bundle bundle = new Bundle();
        bundle.putString("module_name", "GuanZhu");
        mEventLogger.logFirebase("show_module", bundle);
    }


    private void trackDailyActiveUser() {
        // Logs daily_active_user with the country name and a push client identifier under
        // getui_id.
        String countryName = CountryEndpoint.get(mPreferences).getCountryName();
        Bundle mFcmTokenBundle = new Bundle();
        if (GoogleApiUtils.isGooglePlayServicesAvailable(HomeActivity.this)) {
            mFcmTokenBundle.putString("getui_id", "" + mFcmToken);
        } else {
            mFcmTokenBundle.putString("getui_id", "" + OSUtils.getCid());
        }

        mFcmTokenBundle.putString("getui_id", "" + OSUtils.getCid());
        mFcmTokenBundle.putString("country_name", countryName);
        mEventLogger.logFirebase("daily_active_user", mFcmTokenBundle);
    }

    @Override
    public void fail(String msg) {
        // Shows presenter failure messages as a toast.
        Utils.showToast(HomeActivity.this, msg);
    }

    public static final String EXTRA_SPLASH_LINK = "link";

    private void handleIntent(Intent intent) {
        // A splash link extra is queued first and removed; a VIEW intent with data is then handled
        // as a deep link.
        if (intent == null) return;
        String str = intent.getStringExtra(EXTRA_SPLASH_LINK);
        if (!TextUtils.isEmpty(str)) {
            intent.removeExtra(EXTRA_SPLASH_LINK);
            setPendingEntry(str, Placement.SPLASH, null);
        }
        Uri uri = intent.getData();
        String action = intent.getAction();
        if (!Intent.ACTION_VIEW.equals(action) || uri == null) return;
        // Any home popup is dismissed before an incoming link navigates.
        HomePopup.dismissForIncomingNavigation("link");
        String url = uri.toString();
        // Debug links are handled by their own handlers and are not queued.
        if (HomePopup.handleDebugLink(this, url) || NewsModuleDebugLink.handle(this, url) || DealRnDebugLink.handle(this, url)) return;
        String scheme = uri.getScheme();
        // An app scheme link is queued as SCHEME with no share host; any other link, for example
        // https from host h, is queued as APP_LINK with h as the share host.
        boolean isAppScheme = scheme != null && EntryUrl.isAppScheme(scheme.toLowerCase(Locale.ROOT));
        setPendingEntry(url, isAppScheme ? Placement.SCHEME : Placement.APP_LINK, isAppScheme ? null : uri.getAuthority());
    }

    private void setPendingEntry(String url, Placement placement, String shareHost) {
        // Queues the link; consumePendingEntry dispatches it on the next resume.
        mPendingEntry.set(url, placement, shareHost);
    }

    private void consumePendingEntry() {
        // Nothing is posted before the binding exists or when markPosted returns false.
        if (binding == null || !mPendingEntry.markPosted()) return;
        binding.getRoot().post(() -> {
            PendingEntry.Link next;
            // Drains entries until take returns null, passing whether dispatch is allowed right
            // now.
            while ((next = mPendingEntry.take(canDispatchPendingEntry())) != null) {
                EntryLauncher.route(this, next.url, next.placement, null, next.shareHost);
            }
        });
    }
    private boolean canDispatchPendingEntry() {
        // Dispatch is allowed only while the activity is neither finishing nor destroyed and is at
        // least STARTED.
        return !isFinishing() && !isDestroyed()
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public void showPhotoSelectorPopwindow() {
        // Bottom popup with draft, post, article and treasure entries; each entry dismisses the
        // popup after starting its screen.
        View contentView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.photo_pop, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(1.0f);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(binding.itemFakeSearch.tvAjouter, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        contentView.findViewById(R.id.tv_caogaoxiang).setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, DraftsActivity.class));
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {
            mNavigator.baoliao(HomeActivity.this);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            mNavigator.haowen(HomeActivity.this);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.ll_haowu).setOnClickListener(v -> {
            mNavigator.postTreasure(HomeActivity.this, null);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.vView).setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.tv_clear).setOnClickListener(v -> popupWindow.dismiss());
    }


    public void backgroundAlpha(float bgAlpha) {
        // Sets the window alpha; 1.0 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    // 单品 RN 页在前台时由其处理返回，否则走默认返回逻辑
    private void onBackNavigation(Runnable fallback) {
        // When the single-product React Native page is current it handles back itself; otherwise
        // the double-press exit runs.
        if (rnNipinHomeFragment != null && currtFragmetn == rnNipinHomeFragment) {
            ((RNNipinHomeFragment) rnNipinHomeFragment).onBackPressed();
            return;
        }
        invokeDefaultOnBackPressed();
    }


    public void setTabNum(int tabNum) {
        // Chooses which treasure list jumpHaoWu opens and which label updateToolBarSearchView
        // shows in bold.
        this.tabNum = tabNum;
    }

    @Override
    public void onMenuSelectedRefresh() {
        // Called when the current slot is selected again; only a non-empty refresh key is posted.
        if (!TextUtils.isEmpty(type)) {
            EventBus.getDefault().postSticky(new RefreshZheKouListEvent(type));
        }
    }

    /**
     * Bottom bar animation callbacks require no action here.
     */
    @Override
    public void onAnimationStart(int position, MenuItem menuItem) {

    }

    @Override
    public void onAnimationEnd(int position, MenuItem menuItem) {

    }

    @Override
    public void onAnimationCancel(int position, MenuItem menuItem) {

    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long exitTime;//退出时间
    private SharedViewModel sharedViewModel;
    /**
     * Current country code as a string, refreshed on every tab selection and country update.
     */
    public String countryCode;
    private NewUserTaskPresent mNewUserTaskPresent;

    @Override
    public void onMenuSelected(int oldIndex, int newIndex, MenuItem selectMenuItem) {
        // Every selection counts as user interaction for the home popup scheduler.
        HomePopup.onUserInteraction();
        Bundle bundle = new Bundle();
        // The country code is reread on each selection, so a change made elsewhere is picked up
        // before the jump method runs.
        countryCode = CountryEndpoint.get(mPreferences).getCountryCode() + "";
        sps.edit().putString("countryCode", countryCode).apply();
        // 按动态 tab key 分发
        String key = tabKeyAt(newIndex);
        // The key comes from mTabKeys, so the same index can mean different tabs in different
        // bars; an empty key matches no case and does nothing.
        switch (key) {
            case "deals":
                // Only a user tap on deals, not a programmatic switch, notifies the home popup.
                if (binding.bottomNav.isSwitchingByUser()) {
                    HomePopup.onHomeTabSelectedByUser();
                }
                jumpZheKou();
                break;
            case "resale":
                jumpResale();
                // Country code 5 does not log show_resale_list; elsewhere the source is
                // mSourceTab, or tab when it is empty, and is cleared after logging.
                if (CountryEndpoint.get(mPreferences).getCountryCode() != 5) {
                    if (TextUtils.isEmpty(mSourceTab)) {
                        bundle.putString("source", "tab");
                    } else {
                        bundle.putString("source", mSourceTab);
                    }
                    mEventLogger.logFirebase("show_resale_list", bundle);
                    mSourceTab = "";
                }
                break;
            case "guides":
                // Recomputes the pending news source from whether the user switched, whether news
                // replaces guides and the source already stored.
                pendingNewsSource = NewsListEntry.sourceOnGuidesTabSelected(
                        binding.bottomNav.isSwitchingByUser(),
                        NewsModuleSwitch.snapshot(this).replacesGuideTab(),
                        pendingNewsSource);
                jumpGongLue();
                break;
            case "nipin":
                jumpSingleProduct();
                break;
            case "me":
                jumpMe();
                break;
        }
    }

    /** 底栏 index 与 tab key 的映射，按实际构建的 MenuItem 顺序填入。 */
    private final ArrayList<String> mTabKeys = new ArrayList<>();

    /**
     * Maps each built item to its key by identity, because items are compared with ==; items that
     * match none get an empty key so indexes stay aligned with the bar.
     */
    private void recordTabKeys(ArrayList<MenuItem> builtMenuItems, MenuItem dealsMenuItem,
                               MenuItem resaleMenuItem, MenuItem guidesMenuItem, MenuItem meMenuItem,
                               MenuItem singleProductMenuItem) {
        mTabKeys.clear();
        for (MenuItem item : builtMenuItems) {
            if (item == dealsMenuItem) mTabKeys.add("deals");
            else if (resaleMenuItem != null && item == resaleMenuItem) mTabKeys.add("resale");
            else if (item == guidesMenuItem) mTabKeys.add("guides");
            else if (singleProductMenuItem != null && item == singleProductMenuItem) mTabKeys.add("nipin");
            else if (item == meMenuItem) mTabKeys.add("me");
            else mTabKeys.add("");
        }
        // Publishes the built keys and the news replacement flag to the entry environment.
        EntryEnvFactory.recordBuiltTabs(mTabKeys, NewsModuleSwitch.snapshot(this).replacesGuideTab());
    }

    private String tabKeyAt(int index) {
        // Returns an empty key for an index outside the list, which onMenuSelected ignores.
        return index >= 0 && index < mTabKeys.size() ? mTabKeys.get(index) : "";
    }

    /**
     * key 在当前底栏中的 index；不在底栏时返回 -1。
     */
    public int tabIndexOf(String key) {
        // Returns the first index of the key, or -1 when the current bar has no such slot.
        return mTabKeys.indexOf(key);
    }

    public void postSelectTab(String tab) {
        // A resale request without a resale slot goes to the retired fallback instead of being
        // posted.
        if ("resale".equals(tab) && tabIndexOf("resale") < 0) {
            resaleRetiredFallback("切二手 tab");
            return;
        }
        binding.bottomNav.post(new Runnable() {
            @Override
            public void run() {
                // An unknown tab falls back to deals, or index 0 when deals is also missing.
                runOnUiThread(() -> {
                    int idx = tabIndexOf(tab);
                    if (idx < 0) {
                        idx = Math.max(0, tabIndexOf("deals"));
                    }
                    binding.bottomNav.setSelectedIndex(idx);
                });
            }
        });
    }

    //改变show状态
    public void changeShow(boolean isShow) {

        // true hides the search icon and false shows it; a null view is skipped.
        if (isShow) {
            if (binding.itemFakeSearch.ivSearch != null) {
                binding.itemFakeSearch.ivSearch.setVisibility(View.GONE);
            }
        } else {
            if (binding.itemFakeSearch.ivSearch != null) {
                binding.itemFakeSearch.ivSearch.setVisibility(View.VISIBLE);
            }
        }

    }

    //改变刷新状态
    public void changeRefresh(boolean isShow, String key) {
        // Switches slot 0 between the refresh animation and the normal deals animation. Trace:
        // refresh starts false; changeRefresh(false) installs the normal item and sets it true;
        // changeRefresh(true) then installs the refresh item and sets it false; repeated calls
        // with the same value change nothing.
        type = key;
        if (isShow) {
            if (refresh) {
                FontItem fontItem = FontBuilder.create(getResources().getString(R.string.bottom_bar_1))
                        .selectedTextColor(getColor(R.color.color_3D3D4F))
                        .unSelectedTextColor(getColor(R.color.color_C3C3C8))
                        .selectedTextSize(10)
                        .unSelectedTextSize(10)
                        .build();
                zhekou = MenuItemBuilder.create("refresh.json", MenuItem.Source.Assets, fontItem, "dash")
                        .selectedLottieName("refresh.json")
                        .unSelectedLottieName("unzhekou.json")
                        .build();
                // Slot 0 is always the deals item in the bars built here, since deals is added
                // first.
                binding.bottomNav.updateMenuItemFor(0, zhekou);
                refresh = false;
            }
        } else {
            if (!refresh) {
                FontItem fontItem = FontBuilder.create(getResources().getString(R.string.bottom_bar_1))
                        .selectedTextColor(getColor(R.color.color_3D3D4F))
                        .unSelectedTextColor(getColor(R.color.color_C3C3C8))
                        .selectedTextSize(10)
                        .unSelectedTextSize(10)
                        .build();
                zhekou = MenuItemBuilder.create("zhekou.json", MenuItem.Source.Assets, fontItem, "dash")
                        .selectedLottieName("zhekou.json")
                        .unSelectedLottieName("unzhekou.json")
                        .build();
                binding.bottomNav.updateMenuItemFor(0, zhekou);
                refresh = true;
            }
        }
    }

    /**
     * 切换到指定 tab 并记录来源
     */
    public void intoTab(String isTo, String sourse) {
        // Stores the source for the next resale event and then selects the tab.
        if (binding.bottomNav == null) return;

        mSourceTab = sourse;
        postSelectTab(isTo);
    }

    /**
     * 二手 tab 已下线：回到 deals tab 并提示。
     */
    public void resaleRetiredFallback(String source) {
        // The deals selection is posted, while the tip is shown immediately.
        binding.bottomNav.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> binding.bottomNav.setSelectedIndex(
                        Math.max(0, tabIndexOf("deals"))));
            }
        });
        ResaleRetired.tip(this, source);
    }

    /**
     * 按名称切换首页底栏 tab；底栏没有该 tab 时不切换。
     */
    public void switchHomeTabByName(String tabName) {
        // A null name or a name other than guides, deals or nipin is ignored, as is a name whose
        // slot the bar lacks; the current keys are logged in that case.
        if (tabName == null) return;
        int target;
        switch (tabName) {
            case TAB_GUIDES:
                target = tabIndexOf("guides");
                break;
            case TAB_DEALS:
                target = tabIndexOf("deals");
                break;
            case TAB_NIPIN:
                target = tabIndexOf("nipin");
                break;
            default:
                target = -1;
                break;
        }
        if (target < 0) {
            Timber.tag(TAG).w("switchHomeTabByName: 红领巾底栏没有『%s』槽位（%s），不切",
                    tabName, mTabKeys);
            return;
        }
        final int idx = target;
        // Unlike postSelectTab, this is not posted through the bar; from the main thread it runs
        // at once.
        runOnUiThread(() -> binding.bottomNav.setSelectedIndex(idx));
    }

    //折扣（首页信息流）
    private void jumpZheKou() {
        // Deals uses a transparent status bar and shows the home background image behind the white
        // app bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.tm_white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.tm_white));
        binding.sysBg.setVisibility(View.VISIBLE);
        //信息流主页
        if (infoListFragment == null) {
            infoListFragment = new TabFragment();
        }
        binding.toolbarTitle.setText(R.string.bottom_bar_1);
        replaceFragment(currtFragmetn, infoListFragment);
        // The toolbar shows the deals search header, since fromTab 1 reaches the default branch.
        updateToolBarSearchView(true, 1);
        currtFragmetn = infoListFragment;
        // The treasure fragment is created in advance so the community label can switch to it
        // directly.
        if (treasureTabFragment == null) {
            treasureTabFragment = new TreasureTabFragment();
        }
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }

    private void jumpResale() {
        // Rereads the cached city, time and country; a missing or older than 24 hours cache resets
        // locationRetrieved and applies the default region through checkLocationPermission.
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        country = resaleSpUtil.getInt("ecentime_resale_country");
        // 没有缓存数据才需要使用定位
        if (TextUtils.isEmpty(city)) {
            locationRetrieved = false;
            if (isGmsAvailable()) {
                // 使用Google定位服务
                checkLocationPermission();
            } else if (isHmsAvailable()) {
                // 使用华为定位服务
                checkLocationPermission();
            }
        } else {
            //缓存未超过24小时直接使用缓存
            if ((!ResaleSpUtil.isMoreThan24Hours(time))) {
                locationRetrieved = true;
                // A fresh cache is published directly to the ViewModel.
                sendMessageResale(city, String.valueOf(country));
            } else {
                // 超过24小时
                locationRetrieved = false;
                if (isGmsAvailable()) {
                    // 使用Google定位服务
                    checkLocationPermission();
                } else if (isHmsAvailable()) {
                    // 使用华为定位服务
                    checkLocationPermission();
                }
            }
        }
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        String mLanguageStatus = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                currentItem = 2;
            } else {
                currentItem = 2;
            }
        } else {
            currentItem = 2;
        }
        // The resale fragment is created once; a fresh cache gives it the cached country,
        // otherwise it gets mCountryCode.
        if (resaleListFragment == null) {
            if (TextUtils.isEmpty(city)) {
                locationRetrieved = false;
                resaleListFragment = new ResaleListFragment(mCountryCode);
            } else {
            //缓存未超过24小时直接使用缓存国家
            if ((!ResaleSpUtil.isMoreThan24Hours(time))) {
                locationRetrieved = true;
                resaleListFragment = new ResaleListFragment(country);
            } else {
                // 超过24小时
                locationRetrieved = false;
                resaleListFragment = new ResaleListFragment(mCountryCode);
            }
            }
        }
        binding.toolbarTitle.setText(R.string.nav_title_resale);
        replaceFragment(currtFragmetn, resaleListFragment);
        // Shows the resale header and clears the coupon badge where that applies.
        updateToolBarSearchView(true, 6);
        currtFragmetn = resaleListFragment;
        updateCouponNotif();
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }

    //好物
    private void jumpHaoWu() {
        // Opens the treasure area with the list chosen by tabNum.
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        String mLanguageStatus = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                currentItem = 3;
            } else {
                currentItem = 3;
            }
        } else {
            currentItem = 3;
        }
        mCurSelectedTag = 2;
        if (tabNum == 1) {
            if (treasureTabFragment == null) {
                treasureTabFragment = new TreasureTabFragment();
            }
            binding.toolbarTitle.setText(R.string.bottom_bar_3);
            replaceFragment(currtFragmetn, treasureTabFragment);
            updateToolBarSearchView(true, 2);
            currtFragmetn = treasureTabFragment;
        } else {
            if (treasureSelectedListFragment == null) {
                treasureSelectedListFragment = new TreasureSelectedNewListFragment();
            }
            binding.toolbarTitle.setText(R.string.bottom_bar_3);
            replaceFragment(currtFragmetn, treasureSelectedListFragment);
            updateToolBarSearchView(true, 2);
            currtFragmetn = treasureSelectedListFragment;
        }
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }

    public static final boolean RN_GUIDE_TAB = true;

    /**
     * 单品 tab：RN 容器，国家变化时重建。
     */
    private void jumpSingleProduct() {
        // Single-product tab: hides the app bar and shows the React Native page, recreating it
        // when the country code differs from the one it was built with.
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        binding.appBarLayout.setVisibility(View.GONE);
        mCurSelectedTag = 2;
        String countryCode = String.valueOf(CountryEndpoint.get(mPreferences).getCountryCode());
        Constants.countryCode = countryCode;
        if (rnNipinHomeFragment != null && !TextUtils.equals(rnNipinHomeCountry, countryCode)) {
            // The stale instance is removed from the fragment manager before being recreated.
            getSupportFragmentManager().beginTransaction().remove(rnNipinHomeFragment).commitAllowingStateLoss();
            rnNipinHomeFragment = null;
        }
        if (rnNipinHomeFragment == null) {
            rnNipinHomeCountry = countryCode;
            rnNipinHomeFragment = RNNipinHomeFragment.create(this);
        }
        replaceFragment(currtFragmetn, rnNipinHomeFragment);
        currtFragmetn = rnNipinHomeFragment;
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }

    /**
     * 攻略 tab：资讯模块替换攻略时走资讯页，否则显示 RN 攻略列表，国家变化时重建。
     */
    private void jumpGongLue() {
        // When news replaces guides, the news page is shown instead.
        if (NewsModuleSwitch.snapshot(this).replacesGuideTab()) {
            jumpNews();
            return;
        }
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        String mLanguageStatus = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                currentItem = 4;
            } else {
                currentItem = 4;
            }
        } else {
            currentItem = 4;
        }
        mCurSelectedTag = 3;
        // The guides page draws its own header, so the app bar is hidden.
        binding.appBarLayout.setVisibility(View.GONE);
        String countryCode = String.valueOf(CountryEndpoint.get(mPreferences).getCountryCode());
        Constants.countryCode = countryCode;
        // A fragment built for another country is removed before a new one is created for the
        // current code.
        if (rnGuideListFragment != null && !TextUtils.equals(rnGuideListCountry, countryCode)) {
            // 国家已变：移除旧 RN 实例后重建
            getSupportFragmentManager().beginTransaction().remove(rnGuideListFragment).commitAllowingStateLoss();
            rnGuideListFragment = null;
        }
        if (rnGuideListFragment == null) {
            rnGuideListCountry = countryCode;
            rnGuideListFragment = RNGuideListFragment.create(this);
        }
        replaceFragment(currtFragmetn, rnGuideListFragment);
        currtFragmetn = rnGuideListFragment;
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }

    /**
     * 资讯 tab：RN 资讯列表；已存在时把待处理的分类和来源发给 RN。
     */
    private void jumpNews() {
        // News tab: shows the React Native news list, recreating it when the country changed.
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        binding.appBarLayout.setVisibility(View.GONE);
        currentItem = 4;
        mCurSelectedTag = 3;
        String countryCode = String.valueOf(CountryEndpoint.get(mPreferences).getCountryCode());
        Constants.countryCode = countryCode;
        if (rnNewsListFragment != null && !TextUtils.equals(rnNewsListCountry, countryCode)) {
            getSupportFragmentManager().beginTransaction().remove(rnNewsListFragment).commitAllowingStateLoss();
            rnNewsListFragment = null;
        }
        // Pending category and source are read and cleared before use, so each selection request
        // applies once.
        String cate = pendingNewsCate;
        String source = pendingNewsSource;
        pendingNewsCate = null;
        pendingNewsSource = null;
        boolean created = rnNewsListFragment == null;
        // A new fragment receives the category through create; an existing one is sent the
        // category after it becomes current.
        if (created) {
            rnNewsListCountry = countryCode;
            rnNewsListFragment = RNNewsListFragment.create(this, cate, source);
        }
        replaceFragment(currtFragmetn, rnNewsListFragment);
        currtFragmetn = rnNewsListFragment;
        if (!created) {
            RNNewsListFragment.emitNewsDidEnter(this, cate, source);
        }
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }

    /**
     * 我的 tab：按 {@link MeRN#useRnMe(Context)} 选择 RN 容器或原生 MeNewFragment。
     */
    private void jumpMe() {
        // Me tab: chooses the React Native page or the native fragment, refreshes account
        // notifications and posts a gold refresh.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        // Marks isTokenNotNull in the save preferences whenever the me tab opens.
        sps.edit().putBoolean("isTokenNotNull", true).apply();
        String mLanguageStatus = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                currentItem = 5;
            } else {
                currentItem = 5;
            }
        } else {
            currentItem = 5;
        }
        binding.appBarLayout.setVisibility(View.GONE);
        // The React Native page is recreated on a country change; once the account notifications
        // complete, updateNotif recomputes the bar badges.
        if (MeRN.useRnMe(this)) {
            String countryCode = String.valueOf(CountryEndpoint.get(mPreferences).getCountryCode());
            Constants.countryCode = countryCode;
            if (rnMeFragment != null && !TextUtils.equals(rnMeCountry, countryCode)) {
                getSupportFragmentManager().beginTransaction().remove(rnMeFragment).commitAllowingStateLoss();
                rnMeFragment = null;
            }
            if (rnMeFragment == null) {
                rnMeCountry = countryCode;
                rnMeFragment = RNMeFragment.create(this);
            }
            replaceFragment(currtFragmetn, rnMeFragment);
            currtFragmetn = rnMeFragment;
            // 刷新红点
            mGetAccountMsgNotifUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    updateNotif();
                }
            });
            // 刷新金币
            EventBus.getDefault().post(new RefreshMsgEvent.RefreshGoldEvent());
            // Returns so the native fragment is not created when the React Native page is used.
            return;
        }
        if (meFragment == null) {
            meFragment = new MeNewFragment();
        }
        binding.toolbarTitle.setText(R.string.bottom_bar_4);
        replaceFragment(currtFragmetn, meFragment);
        currtFragmetn = meFragment;
        // For the native page the refreshed notification state goes to MeNewFragment.updateNotif.
        mGetAccountMsgNotifUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                meFragment.updateNotif();
            }
        });
        EventBus.getDefault().post(new RefreshMsgEvent.RefreshGoldEvent());
    }

    //我的关注
    private void jumpGuanZhu() {
        // Opens the follow fragment with its header and clears the follow badge.
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        binding.appBarLayout.setBackground(getResources().getDrawable(R.color.white));
        binding.sysWbBg.setBackground(getResources().getDrawable(R.color.white));
        binding.sysBg.setVisibility(View.GONE);
        if (gzFragment == null) {
            gzFragment = new GzFragment();
        }
        replaceFragment(currtFragmetn, gzFragment);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            bundle.putString("type", "logged_In");
        } else {
            bundle.putString("type", "non_Logged");
        }
        // Logs click_follow_module with a type chosen by whether a token is stored.
        mEventLogger.logFirebase("click_follow_module", bundle);
        updateToolBarSearchView(true, 5);
        currtFragmetn = gzFragment;
        updateGzNotif(false);
        EventBus.getDefault().post(new RefreshMsgEvent.GoneWithdrawEvent());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 is the notification permission asked in initView; code 1 is location,
        // code 3 background location.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) NotifPermissionGate.onResult(this, grantResults);
        // Granted location applies the region through checkLocationPermission; a denial or an
        // empty result array applies the default region.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予
                if (isGmsAvailable()) {
                    // 使用Google定位服务
                    checkLocationPermission();
                } else if (isHmsAvailable()) {
                    // 使用华为定位服务
                    checkLocationPermission();
                }
            } else {
                // 权限被拒绝，使用默认地区
                unLocation();
            }
        }

        // Runs after every permission result; since notifJump removes the content extra, a repeat
        // run only routes a newly injected cold push.
        if (GoogleApiUtils.isGooglePlayServicesAvailable(HomeActivity.this)) {
            notifJump();
        } else {
            injectedColdPushJump();
        }
    }

    //跳转推送对应的页面
    private void notifJump() {
        // Reads the content extra and falls back to an injected cold push when it is empty.
        String mContent = getIntent().getStringExtra("content");
        // intent 未带推送内容时，取注入的冷启动推送
        if (TextUtils.isEmpty(mContent)) mContent = EntryInject.takeColdPush();
        if (!TextUtils.isEmpty(mContent)) {
            Timber.tag(TAG).i("Content ==== %s", mContent);
            // The click is read from the intent before the extra is removed, then passes through
            // the dedup helper.
            PushClick launch = launchClick(getIntent(), "cold");
            getIntent().removeExtra("content");
            PushRouter.route(this, mContent, this, launch);
        } else {
            Timber.tag(TAG).e("Content = ");
        }
    }

    /** 消费注入的冷启动推送并跳转。 */
    private void injectedColdPushJump() {
        // Routes an injected cold push without Play services; this click is not passed through the
        // dedup helper.
        String injected = EntryInject.takeColdPush();
        if (TextUtils.isEmpty(injected)) return;
        Intent intent = getIntent();
        PushClick launch = PushAnalytics.clickFrom(intent, "cold");
        PushRouter.route(this, injected, this, launch);
        Timber.tag(TAG).i("注入冷启推送：%s", injected);
    }

    // ======================================= 推送相关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFragmentJumpPage(RefreshMsgEvent.RefreshFragmentJumpPage jumpPage) {
        // Maps push page names to tabs: coupon and info go to deals, discovery and article to
        // guides, and secondhand to resale with push as its source.
        String pathName = jumpPage.getInfo();
        switch (pathName) {
            case "generalCoupon":
                mSource = "推送-好券列表";
                postSelectTab("deals");
                break;
            case "generalSecondhand":
                mSource = "推送-二手列表";
                mSourceTab = "push";
                selectResaleListTab("推送-二手列表");
                break;
            case "generalDiscovery":
                postSelectTab("guides");
                break;
            case "generalArticle":
                postSelectTab("guides");
                break;
            case "generalInfo":
                postSelectTab("deals");
                break;
            // The guide card opens the news list at a fixed category.
            case "newsFromHomeGuideCard":
                openNewsFromHomeGuideCard();
                break;
        }
    }

    private void openNewsFromHomeGuideCard() {
        // With a guides slot the news list opens at eat_play from home_guide_card; without one the
        // pending values are cleared and postSelectTab falls back to deals.
        int newsIdx = tabIndexOf("guides");
        String newCate = newsIdx >= 0 ? "eat_play" : null;
        pendingNewsCate = newCate;
        pendingNewsSource = newCate != null ? "home_guide_card" : null;
        postSelectTab("guides");
    }


    /**
     * 登录token
     */
    private String token;

    /**
     * Reloads the token from a fresh preferences wrapper into the token field, so checks made
     * after login see the new value.
     */
    private void getLoginToken() {
        //token为空表示未登录，否则表示已登录
        token = new SharedPreferencesImpl(HomeActivity.this).getString("token", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PublicGoodTextAndTreasureEvent(PublicGoodTextAndTreasureEvent publicGoodTextAndTreasureEvent) {
        // Refreshes notification badges when this event arrives.
        preFetchSystemNotif();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LanguageSwitchEvent(RefreshMsgEvent.LanguageSwitchEvent languageSwitchEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomePageRefreshEvent(HomePageRefreshEvent hotRefresh) {
        // A home refresh event selects the deals tab.
        postSelectTab("deals");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishTaskRefreshEvent(FinishTaskRefreshEvent finishTask) {
        // Requests the new-user task result for the finished task type, using the stored token.
        mNewUserTaskPresent.getNewUserTaskType(HomeActivity.this, mApiEndpoint.host, token, finishTask.getType());
    }


    private boolean isSameDay(long lastTime) {
        // Compares year and day of year in the default time zone: 23:59 and 00:01 of the next day
        // give false, two times on the same date give true.
        Calendar cal = Calendar.getInstance();
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(lastTime);
        boolean sameDay = cal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) == otherCal.get(Calendar.DAY_OF_YEAR);
        return sameDay;
    }

    private void requestNotif() {
        // Self-reposting runnable: the first fetch runs after one second, then every 300,000 ms,
        // which is five minutes, until onDestroy clears mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preFetchSystemNotif();
                // 每五分钟请求一次
                mHandler.postDelayed(this, 300000);
            }
        }, 1000);
    }

    // //////////////////////////////////////////////////////////////////////////////
    // MyProfileContract.View
    // //////////////////////////////////////////////////////////////////////////////

    @Override
    public void showUser(MeUserBean user) {

    }

    @Override
    public void showPhoto(String photoLocalPath) {

    }

    @Override
    public void cropPicture(String sourceFile, Uri targetFile) {

    }


    @Override
    public void showConfirmLogout() {

    }

    @Override
    public void clearUser() {
        // Broadcasts a logout, deletes the Huawei push token in the background and logs out of
        // Facebook.
        Intent updateAccount = new Intent();
        updateAccount.setAction("login");
        updateAccount.putExtra("login", false);
        updateAccount.putExtra("lout", true);
        sendBroadcast(updateAccount);
        deleteTokenClear();
        LoginManager.getInstance().logOut();
        // Sets userInfo, so initNotify no longer forces a logout on later launches.
        getSharedPreferences("update", Context.MODE_PRIVATE).edit().putBoolean("userInfo", true).apply();
    }

    private void deleteTokenClear() {
        // deleteToken blocks, so it runs on a new thread; a failure is only logged.
        new Thread(() -> {
            try {
                String appId = AGConnectServicesConfig.fromContext(this.getApplicationContext()).getString("client/app_id");
                String tokenScope = "HCM";
                HmsInstanceId.getInstance(getApplicationContext()).deleteToken(appId, tokenScope);
                Timber.tag(TAG).i("token deleted successfully");
            } catch (ApiException e) {
                Timber.tag(TAG).e("deleteToken failed.%s", e.toString());
            }
        }).start();
    }

    @Override
    public void pickPicture() {

    }

    @Override
    public void takePicture() {

    }

    @Override
    public void getNewUserTaskStatus(int status) {

    }

    private void isShowGuideOPager() {
        // Shows the resale guide image once: status 0 shows it and stores 1 at once, so later
        // calls hide it; a tap hides it too.
        String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                mSharedPreferencesHomeGuide = getSharedPreferences("home_guide_resale", Context.MODE_PRIVATE);
                if (mSharedPreferencesHomeGuide.getInt("home_guide_status", 0) == 0) {
                    binding.vHomeResaleGuideImg.setVisibility(View.VISIBLE);
                    binding.vHomeResaleGuideImg.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            binding.vHomeResaleGuideImg.setVisibility(View.GONE);
                        }
                    });
                    mSharedPreferencesHomeGuide.edit().putInt("home_guide_status", 1).apply();
                } else {
                    binding.vHomeResaleGuideImg.setVisibility(View.GONE);
                }
            } else {
                mSharedPreferencesHomeGuide = getSharedPreferences("home_guide_resale", Context.MODE_PRIVATE);
                if (mSharedPreferencesHomeGuide.getInt("home_guide_status", 0) == 0) {
                    binding.vHomeResaleGuideImg.setVisibility(View.VISIBLE);
                    binding.vHomeResaleGuideImg.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            binding.vHomeResaleGuideImg.setVisibility(View.GONE);
                        }
                    });
                    mSharedPreferencesHomeGuide.edit().putInt("home_guide_status", 1).apply();
                } else {
                    binding.vHomeResaleGuideImg.setVisibility(View.GONE);
                }
            }
        } else {
            mSharedPreferencesHomeGuide = getSharedPreferences("home_guide_resale", Context.MODE_PRIVATE);
            if (mSharedPreferencesHomeGuide.getInt("home_guide_status", 0) == 0) {
                binding.vHomeResaleGuideImg.setVisibility(View.VISIBLE);
                binding.vHomeResaleGuideImg.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        binding.vHomeResaleGuideImg.setVisibility(View.GONE);
                    }
                });
                mSharedPreferencesHomeGuide.edit().putInt("home_guide_status", 1).apply();
            } else {
                binding.vHomeResaleGuideImg.setVisibility(View.GONE);
            }
        }
    }

    private void changeLanguage() {
        // Restarts the application.
        restartApp();
    }

    /**
     * RN 设置页返回重启请求时重启应用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the app only when the settings page returns RN_ME_SETTINGS_REQUEST as its
        // result code.
        if (requestCode == RN_ME_SETTINGS_REQUEST && resultCode == RN_ME_SETTINGS_REQUEST) {
            restartApp();
        }
    }

    public void restartApp() {
        // The launch intent with NEW_TASK and CLEAR_TASK starts a new task, then System.exit ends
        // the current process.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getBaseContext().startActivity(mStartActivity);
        System.exit(0);
    }

    //城市label缓存
    private String city;//城市
    /**
     * Save time in milliseconds of the cached city; ResaleSpUtil.isMoreThan24Hours decides whether
     * it is still used.
     */
    private long time;//缓存时间
    private int country;//国家code
    /**
     * City name from geocoding, or the default region name from unLocation.
     */
    private String mCityName;

    /**
     * Preferences helper that stores the resale city, country and save time.
     */
    private ResaleSpUtil resaleSpUtil;


    // 后台线程的Handler
    private Handler backgroundHandler;

    // 定位使用的后台线程
    private HandlerThread handlerThread;


    // 使用默认地区（英国）
    private void unLocation() {
        // Default region: publishes the region name with country code 5 and tells an existing
        // resale fragment to clear its city data.
        mCityName = "英国";
        mCountryCode = 5;
        sendMessageResale(mCityName, String.valueOf(mCountryCode));
        if (resaleListFragment != null) {
            resaleListFragment.isClearCityData();
        }
    }

    // 根据经纬度使用Google Maps Geocoding API获取地址
    private void getGeoCode(Location location) {
        // Reverse geocodes the coordinates in British English; a found city is published with code
        // 5 and cached with the current time, otherwise the default region is applied.
        String geocodeApiUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                + location.getLatitude() + ","
                + location.getLongitude()
                + "&language=en-GB"
                + "&key=YOUR_GOOGLE_MAPS_API_KEY";
        OkGo.<String>get(geocodeApiUrl).tag("get_geocode_location")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        mCityName = extractCityFromResponse(data);
                        // A missing city or an unparseable response falls back to the default
                        // region.
                        if (TextUtils.isEmpty(mCityName)) {
                            unLocation();
                        } else {
                            mCountryCode = 5;
                            // 处理获取到的地址
                            sendMessageResale(mCityName, String.valueOf(mCountryCode));
                            // Caching the country, city and time lets jumpResale skip location for
                            // the next 24 hours.
                            ResaleSpUtil.getInstance(HomeActivity.this).putInt("ecentime_resale_country", mCountryCode);
                            ResaleSpUtil.getInstance(HomeActivity.this).putString("ecentime_resale_city", mCityName);
                            ResaleSpUtil.getInstance(HomeActivity.this).putLong("ecentime_resale_time", System.currentTimeMillis());
                            if (resaleListFragment != null) {
                                resaleListFragment.isClearCityData();
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "Failed to get address: " + response);
                        unLocation();
                    }
                });
    }

    // 解析Google Maps Geocoding API的响应，获取城市信息
    private String extractCityFromResponse(String response) {
        // Returns the long name of the first address component typed postal_town in the first
        // result when status is OK, or null otherwise. Example: components route, then postal_town
        // with long_name Leeds, return Leeds.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        Gson gson = new Gson();
        JsonObject jsonObject = null;
        try {
            jsonObject = gson.fromJson(response, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error parsing JSON response: " + e.getMessage());
            return null;
        }
        // A status other than OK or a missing status returns null.
        if (jsonObject != null && jsonObject.has("status") && "OK".equals(jsonObject.get("status").getAsString())) {
            JsonArray results = jsonObject.getAsJsonArray("results");
            if (results != null && !results.isEmpty()) {
                JsonObject firstResult = results.get(0).getAsJsonObject();
                final JsonArray addressComponents = firstResult.getAsJsonArray("address_components");
                if (addressComponents != null && !addressComponents.isEmpty()) {
                    for (JsonElement component : addressComponents) {
                        JsonObject componentObject = component.getAsJsonObject();
                        if (componentObject == null) {
                            continue;
                        }
                        JsonArray types = componentObject.getAsJsonArray("types");
                        if (types != null && !types.isEmpty()) {
                            for (JsonElement type : types) {
                                // Components are searched in order and the first postal_town with
                                // a long name wins.
                                if (type != null && "postal_town".equals(type.getAsString())) {
                                    String longName = componentObject.has("long_name")
                                            ? componentObject.get("long_name").getAsString() : null;
                                    if (longName != null) {
                                        Log.i(TAG, "extractCityFromResponse: " + longName);
                                        return longName;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean isGmsAvailable() {
        // True only when Google Play services report SUCCESS.
        com.google.android.gms.common.GoogleApiAvailability gaa = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        return gaa.isGooglePlayServicesAvailable(this) == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }

    private boolean isHmsAvailable() {
        // True only when Huawei Mobile Services report SUCCESS.
        com.huawei.hms.api.HuaweiApiAvailability hms = com.huawei.hms.api.HuaweiApiAvailability.getInstance();
        return hms.isHuaweiMobileServicesAvailable(this) == com.huawei.hms.api.ConnectionResult.SUCCESS;
    }

    // 获取Google的位置更新
    private void requestLocationUpdatesWithGoogle() {
        // 请求位置更新
        LocationRequest locationRequest = new LocationRequest();
        // High accuracy updates every 1000 ms, no faster than every 500 ms.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);

        // 检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 如果未获得权限，请求定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            // Google定位回调
            googelLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        unLocation();
                        return;
                    }
                    // Updates are handled only while startLocationUpdates' background handler
                    // exists; only the first location in a result is used.
                    if (backgroundHandler != null) {
                        backgroundHandler.post(() -> {
                            // 只处理第一个位置
                            for (Location location : locationResult.getLocations()) {
                                Log.i(TAG, "Received location update: " + location);
                                getLocation(location);
                                break;
                            }
                            // 使用完成后停止后台线程
                            stopHandlerThread();
                        });
                    }
                }
            };
            // Results are delivered on the main looper; the work is then handed to the background
            // handler.
            googleFusedLocationProviderClient.requestLocationUpdates(locationRequest, googelLocationCallback, Looper.getMainLooper());
        }
    }

    // 获取华为的位置更新
    private void requestLocationUpdatesWithHuawei() {
        // 请求位置更新
        com.huawei.hms.location.LocationRequest locationRequest = new com.huawei.hms.location.LocationRequest();
        // Same settings and flow as the Google request, through Huawei's location client.
        locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);

        // 检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 如果未获得权限，请求定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            // 华为定位回调
            hmsLocationCallback = new com.huawei.hms.location.LocationCallback() {
                @Override
                public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                    if (locationResult == null) {
                        unLocation();
                        return;
                    }
                    if (backgroundHandler != null) {
                        backgroundHandler.post(() -> {
                            // 只处理第一个位置
                            for (Location location : locationResult.getLocations()) {
                                Log.i(TAG, "Received location update: " + location);
                                getLocation(location);
                                break;
                            }
                            // 使用完成后停止后台线程
                            stopHandlerThread();
                        });
                    }
                }
            };

            huaweiFusedLocationProviderClient.requestLocationUpdates(locationRequest, hmsLocationCallback, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        // Removes whichever callbacks were registered; each client without a callback is skipped.
        if (googleFusedLocationProviderClient != null && googelLocationCallback != null) {
            googleFusedLocationProviderClient.removeLocationUpdates(googelLocationCallback);
        }
        if (huaweiFusedLocationProviderClient != null && hmsLocationCallback != null) {
            huaweiFusedLocationProviderClient.removeLocationUpdates(hmsLocationCallback);
        }
    }

    private void startLocationUpdates() {
        // Starts the background thread and the five-second timeout before the early return, so the
        // timeout is posted even when a location is already known.
        handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
        timeoutHandler.postDelayed(timeoutRunnable, 5000);
        // When a location is already known the timeout finds locationRetrieved true and does
        // nothing.
        if (locationRetrieved) {
            return;
        }
        if (isGmsAvailable()) {
            // 使用Google定位服务
            requestLocationUpdatesWithGoogle();
        } else if (isHmsAvailable()) {
            // 使用华为定位服务
            requestLocationUpdatesWithHuawei();
        } else {
            // 两个都无法提供服务，使用默认地区
            unLocation();
        }
    }

    public void deletedHandler() {
        //取消定位超时
        timeoutHandler.removeCallbacks(timeoutRunnable);
        locationRetrieved = true;
    }

    private void getLocation(Location location) {
        // Stops updates, then looks up one address with the platform Geocoder; only the two listed
        // country names continue to city geocoding, and any missing data or IOException applies
        // the default region.
        if (location != null) {
            //关闭定位监听
            stopLocationUpdates();
            // 使用Geocoder获取地址信息
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                // 检查addresses是否为null或空
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // 检查address是否为null
                    if (address != null) {
                        String countryName = address.getCountryName();
                        // 仅英国继续解析城市，其余使用默认地区
                        switch (countryName) {
                            // Country names are compared exactly as written in these cases.
                            case "英国":
                            case "UnitedKingdom":
                                getGeoCode(location);
                                break;
                            default:
                                unLocation();
                                break;
                        }
                    } else {
                        unLocation();
                    }
                } else {
                    unLocation();
                }
            } catch (IOException e) {
                unLocation();
            }
        } else {
            unLocation();
        }
    }

    /**
     * After five seconds without a location, updates stop and the default region is applied.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 5秒内没有获取到位置，执行超时操作
            if (!locationRetrieved) {
                //关闭定位监听
                stopLocationUpdates();
                unLocation();
            }
        }
    };
    private SharedPreferences mIsSameDaySp;
    /**
     * Set when a fresh cache or a location is in use; the timeout and startLocationUpdates check
     * it.
     */
    private boolean locationRetrieved = false;

    private void sendMessageResale(String cityName, String countryCode) {
        // 读取缓存的城市、时间和国家
        city = resaleSpUtil.getString("ecentime_resale_city");
        time = resaleSpUtil.getLong("ecentime_resale_time");
        country = resaleSpUtil.getInt("ecentime_resale_country");
        // Sleeps on a separate thread so the main thread is not blocked; an interruption logs and
        // skips the rest.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                runOnUiThread(() -> {
                    // Example: with a city cached three hours ago the cached city and country are
                    // published whatever was passed; with no cache or an old one the arguments are
                    // used.
                    if (TextUtils.isEmpty(city)) {
                        locationRetrieved = false;
                        sharedViewModel.setCity(cityName);
                    } else {
                        //缓存未超过24小时使用缓存城市
                        if ((!ResaleSpUtil.isMoreThan24Hours(time))) {
                            locationRetrieved = true;
                            sharedViewModel.setCity(city);
                        } else {
                            // 超过24小时
                            locationRetrieved = false;
                            sharedViewModel.setCity(cityName);
                        }
                    }

                });
                Thread.sleep(1000);
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(city)) {
                        locationRetrieved = false;
                        sharedViewModel.setCountry(countryCode);
                    } else {
                        //缓存未超过24小时使用缓存国家
                        if ((!ResaleSpUtil.isMoreThan24Hours(time))) {
                            locationRetrieved = true;
                            sharedViewModel.setCountry(String.valueOf(country));
                        } else {
                            // 超过24小时
                            locationRetrieved = false;
                            sharedViewModel.setCountry(countryCode);
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void stopHandlerThread() {
        // 清除后台Handler中的任务
        if (backgroundHandler != null) {
            // Clears pending tasks, asks the thread to quit after queued messages and waits for it
            // to end before dropping the references.
            backgroundHandler.removeCallbacksAndMessages(null);
        }

        // 然后，退出HandlerThread
        if (handlerThread != null) {
            handlerThread.quitSafely();
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 最后，释放引用
        backgroundHandler = null;
        handlerThread = null;
    }

    private void getLocation() {
        // Applies the default region; activity status is fetched only when the stored language is
        // empty or simplified Chinese.
        unLocation();
        String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                getRabbitStatus();
            }
        } else {
            getRabbitStatus();
        }
    }


    /**
     * Main-thread handler that runs the location timeout.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Fine and coarse location, requested together by onLocationAllowed.
     */
    private static String[] PERMISSIONS_LOCATION = new String[]{//定位
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    private EasyPermission mEasyPermissionLocation;

    /**
     * 同意位置
     *
     * @param dialog
     * @param which
     */
    private void onLocationAllowed(DialogInterface dialog, int which) {
        // Stores consent and requests location through EasyPermission with request code 1, then
        // closes the dialog and fetches activity status for the same languages as getLocation.
        mPreferences.putBoolean("isTorroLixAgreeLocation", true);
        PermissionAlertInfo alertInfo = new PermissionAlertInfo(getString(R.string.resale_fragment_me_new_text_location),
                getString(R.string.resale_fragment_me_new_text_location_tips));
        mEasyPermissionLocation = EasyPermission.build()
                .mRequestCode(1)
                .mAlertInfo(alertInfo)
                .setAutoOpenAppDetails(true)
                .mPerms(PERMISSIONS_LOCATION)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // On API levels above 29 a background location request follows with code
                        // 3.
                        if (Build.VERSION.SDK_INT > 29) {
                            //android 10以上需要增加后台定位权限
                            ActivityCompat.requestPermissions(HomeActivity.this,
                                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 3);
                        }
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> mPerms) {
                        super.onPermissionsDismiss(requestCode, mPerms);
                        // A declined request applies the default region and shows a short toast.
                        unLocation();
                        ToastUtils.showShort(HomeActivity.this, getString(R.string.fragment_me_new_text_462));
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, List<String> mPerms) {
                        ToastUtils.showShort(HomeActivity.this, getString(R.string.fragment_me_new_text_463));
                        unLocation();
                        return super.onDismissAsk(requestCode, mPerms);
                    }

                    @Override
                    public void openAppDetails() {
                        super.openAppDetails();
                    }
                }).requestPermission();
        dialog.dismiss();
        String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                getRabbitStatus();
            }
        } else {
            getRabbitStatus();
        }
    }

    //初始化个推
    private void getPushClientId() {
        // The intent service is registered before the push SDK is initialized.
        PushManager.getInstance().registerPushIntentService(this, YFQIntentService.class);
        PushManager.getInstance().initialize(this, YFQPushService.class);
    }

    private void onLocationDenied(DialogInterface dialog, int which) {
        // Denial applies the default region, stores the refusal and fetches activity status for
        // the same languages.
        unLocation();
        mPreferences.putBoolean("isTorroLixAgreeLocation", false);
        dialog.dismiss();
        String mLanguageStatus = SpUtil.getInstance(HomeActivity.this).getString("ecentime_language");
        if (!TextUtils.isEmpty(mLanguageStatus)) {
            if (mLanguageStatus.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                getRabbitStatus();
            }
        } else {
            getRabbitStatus();
        }
    }

    private SharedPreferences mIsFirstOpenAppLocationSp;
    /**
     * Constant flag for the location prompt, set to false.
     */
    public static final boolean LOCATION_PROMPT_ENABLED = false;

    private void getFCMToken() {
        // The token arrives asynchronously; it is cached in token_fcm and used as the analytics
        // user id, while a failure is only logged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this, task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();
            Log.d(TAG, "FCM Token received");
            mFcmToken = token;
            //缓存 FCM token
            getSharedPreferences("token_fcm", Context.MODE_PRIVATE).edit().putString("token_fcm_id", mFcmToken).apply();
            if (!TextUtils.isEmpty(mFcmToken)) {
                if (mEventLogger != null) {
                    mEventLogger.setUserId(mFcmToken);
                }
            }
        });
        // The topic subscription starts at once and does not wait for the token.
        subscribeTopics("all_user_uk_cn");
    }

    private void setFCMAutoInitEnabled(boolean enabled) {
        // Auto init follows the stored consent flag passed by the callers.
        FirebaseMessaging.getInstance().setAutoInitEnabled(enabled);

    }


    private void subscribeTopics(String topics) {
        Log.i(TAG, "subscribeTopics: ======="+topics);
        // Subscribes to the topic and logs only success or failure.
        FirebaseMessaging.getInstance().subscribeToTopic(topics)
                .addOnCompleteListener(task -> {
                    String msg =  !task.isSuccessful() ? "Subscribe failed" : "Subscribed";
                    Log.d(TAG, msg);
                });
    }

    private void firebase() {
        // Initializes Firebase, then sets the Crashlytics user id from the default preferences
        // when present and enables collection.
        FirebaseApp.initializeApp(this);
        // Without Firebase options (no google-services values) no default app exists and
        // Crashlytics cannot start; the same check guards the remote switches.
        if (FirebaseApp.getApps(this).isEmpty()) {
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String userId = pref.getString("user_id", "");
        if(!TextUtils.isEmpty(userId)){
            crashlytics.setUserId(userId);
        }
        // 启用崩溃日志收集
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }

    private void initNotify() {
        // Loads hot words, clears system messages, sets up push, updates the push tag and binds
        // the profile presenter.
        getHotKey();
        mClearSystemMessageUseCase.execute(new DefaultSubscriber());
        if (GoogleApiUtils.isGooglePlayServicesAvailable(HomeActivity.this)){
            getFCMToken();
            //按用户协议状态设置 FCM 自动初始化
            setFCMAutoInitEnabled(getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
            //Push 初始化
            getPushClientId();

        }else {
            getPushClientId();
            Timber.tag(TAG).i("onCreate: =============%s", OSUtils.getCid());
            if (mEventLogger != null) {
                mEventLogger.setUserId(OSUtils.getCid());
            }
        }
        //替换用户关联标签
        updateGTNotifTag();

        // The presenter is subscribed and bound here, so presenter calls need initNotify to have
        // run.
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        //未记录用户信息标志时强制登出
        boolean userInfo = getSharedPreferences("update", Context.MODE_PRIVATE).getBoolean("userInfo", false);
        // Without the userInfo flag the stored login id is cleared and the presenter logs out;
        // clearUser sets that flag so this runs again only while it is missing.
        if (!userInfo){
            getSharedPreferences("onedata",Context.MODE_PRIVATE).edit().putString("getUiIdfordenglu","").apply();
            mPresenter.logout();
        }
    }
}
