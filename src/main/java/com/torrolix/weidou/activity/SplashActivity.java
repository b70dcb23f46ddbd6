/*
 * Launch screen that decides on each start whether to hand a notification tap to the running app,
 * ask for privacy consent, or show a timed full-screen splash before opening HomeActivity.
 * onCreate drives all of it. It first records entry and push-click data and finishes early when a
 * live home screen can take the push. With consent given, it injects dependencies, starts Firebase
 * and the push SDK, then either runs the first-time country step or picks a per-country ad image,
 * duration and link from preferences. mHandler holds the pending auto-advance, which the skip
 * button and ad click cancel before starting their own intent.
 */
package com.torrolix.weidou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.databinding.ActivitySplashBinding;
import com.torrolix.weidou.entry.inject.EntryInject;
import com.torrolix.weidou.entry.inject.EntryInjectRules;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.entry.inject.SplashHold;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.GoogleApiUtils;
import com.torrolix.weidou.homepopup.HomePopup;
import com.torrolix.weidou.service.NotificationClickReceiver;
import com.torrolix.weidou.service.notification.PushAnalytics;
import com.torrolix.weidou.service.notification.PushClick;
import com.torrolix.weidou.service.notification.YFQIntentService;
import com.torrolix.weidou.service.notification.YFQPushService;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.YfqxyDialog;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class SplashActivity extends BaseActivitySignNew {

    private static final String TAG = "SplashActivity";
    protected static final String EXTRA_CALLING_INTENT = "extra_calling_intent";
    // Key of the saved fragment state; both onCreate and onSaveInstanceState strip it when
    // clearFragmentsTag() is true, so saved fragments are dropped.
    private static final String BUNDLE_FRAGMENTS_KEY =
            "android:support:fragments";
    // Filled only by a successful getFCMToken callback, then persisted and used as the analytics
    // user id.
    private String mFcmToken;
    private ActivitySplashBinding binding;
    // Created in onCreate after the early-finish check, on the main looper; it carries the delayed
    // auto-advance, and removeCallbacksAndMessages(null) on it cancels that.
    private Handler mHandler;
    @Inject
    public ApiEndpoint mApiEndpoint;
    @Inject
    ISharedPreferences mSharedPreferences;
    @Inject
    Navigator mNavigator;
    private Intent intent;
    // Country code handed to CountryEndpoint.set in next(); the server reply maps FR 0, DE 1, ES
    // 2, IT 3, HL 4, UK 5, and every fallback path uses 5.
    private int countyType = 5;

    // Builds an intent for this screen with the calling-intent extra set to true.
    public static Intent getCallingIntent(Activity activity) {
        Intent callingIntent = new Intent(activity, SplashActivity.class);
        callingIntent.putExtra(EXTRA_CALLING_INTENT, true);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先记录启动 Intent 中的入口信息
        EntryInject.captureFromLaunch(getIntent());
        // Dropping the fragment key before super.onCreate keeps the superclass from restoring old
        // fragments; clearFragmentsTag is protected so a subclass can turn this off.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
        // Back presses run the default handling first, then open the home page through the
        // Navigator.
        BackNav.register(this, this::onBackNavigation);

        // 点通知启动：按启动状态（cold / background / killed）生成推送点击记录
        String requestContent = pushContentOf(getIntent());
        PushClick pushClick = null;
        if (requestContent != null) {
            // Example: a tap that starts a new task makes this the root, giving "cold"; not root
            // with a HomeActivity subscriber alive gives "background"; not root without one gives
            // "killed".
            String coldStart = isTaskRoot() ? "cold"
                    : homeAliveInThisProcess() ? "background" : "killed";
            pushClick = PushAnalytics.clickFrom(getIntent(), coldStart);
        }

        // Not being task root means this screen was stacked onto an existing task, as a
        // notification tap or launcher tap on a running app does.
        if (!isTaskRoot()) {
            // 有推送内容但 HomeActivity 不在 → 按冷启继续；否则路由推送内容后关闭本页
            if (requestContent != null && !homeAliveInThisProcess()) {
                // The process lost HomeActivity, so the code falls through and runs the normal
                // splash, which forwards the push content to the new HomeActivity.
                Log.i(TAG, "进程已回收、HomeActivity 不在，推送按冷启处理：" + requestContent);
            } else {
                if (requestContent != null) {
                    Log.i(TAG, "Content ==== " + requestContent);
                    NotificationClickReceiver.route(this, requestContent, pushClick);
                }
                // Finishing before setContentView means binding and mHandler are never created on
                // this path, so nothing below may run; the return is required.
                finish();
                return;
            }
        }
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        mHandler = new Handler();


        // Consent flag stored by saveBoolean; false sends the user to the privacy dialog branch at
        // the bottom instead of any setup.
        boolean agree = getSharedPreferences("onedata", MODE_PRIVATE).getBoolean("agree", false);
        if (agree) {
            // Injection must come before any use of mSharedPreferences, mApiEndpoint or mNavigator
            // below, which are all null until then.
            getApplicationComponent().inject(this);
            ((TorroLixApplication) getApplicationContext()).init();
            // On MIUI, Firebase is started only when Play services are present; on every other
            // system it always starts.
            if (OSUtils.isMiui()) {
                //判断google service
                if (GoogleApiUtils.isGooglePlayServicesAvailable(this)) {
                    firebase();
                }
            } else {
                firebase();
            }
            mEventLogger.logFirebase("start_app", null);
            if (mSharedPreferences.getLong("has_app_open_time", 0) != 0) {
                mSharedPreferences.putLong("has_app_open_time", DateUtil.getCurrentTime());
            }
            mSharedPreferences.putLong("ads_last_show_time", DateUtil.getCurrentTime());
            // First run, or a run where the country step never completed: the country step opens
            // the home page directly and no splash ad or timer is set up.
            if (!mSharedPreferences.getBoolean("country_selected", false)) {
                showCountrySelectDialog();
            } else {
                binding.imageAds.setVisibility(View.VISIBLE);
                binding.skip.setVisibility(View.VISIBLE);
                // 轉場廣告。
                boolean isFrance = CountryEndpoint.get(mSharedPreferences).isFrance();
                boolean isGermany = CountryEndpoint.get(mSharedPreferences).isGermany();
                boolean isSpain = CountryEndpoint.get(mSharedPreferences).isSpain();
                boolean isIt = CountryEndpoint.get(mSharedPreferences).isItaly();
                boolean isHl = CountryEndpoint.get(mSharedPreferences).isNetherlands();
                boolean isUk = CountryEndpoint.get(mSharedPreferences).isUnitedKingdom();
                String advertisingImages = null;
                int adsDuration = 0;
                String adsUrlLink = null;
                if (isFrance) {
                    // 法国广告
                    advertisingImages = mSharedPreferences.getString("ads_image_fr", "");
                    adsDuration = mSharedPreferences.getInt("ads_duration_fr", 0);
                } else if (isGermany) {
                    // 德国广告
                    advertisingImages = mSharedPreferences.getString("ads_image_de", "");
                    adsDuration = mSharedPreferences.getInt("ads_duration_de", 0);
                } else if (isSpain) {
                    // 西班牙广告
                    advertisingImages = mSharedPreferences.getString("ads_image_es", "");
                    adsDuration = mSharedPreferences.getInt("ads_duration_es", 0);
                } else if (isIt) {
                    advertisingImages = mSharedPreferences.getString("ads_image_it", "");
                    adsDuration = mSharedPreferences.getInt("ads_duration_it", 0);
                } else if (isHl) {
                    advertisingImages = mSharedPreferences.getString("ads_image_hl", "");
                    adsDuration = mSharedPreferences.getInt("ads_duration_hl", 0);
                } else if (isUk) {
                    advertisingImages = mSharedPreferences.getString("ads_image_uk", "");
                    adsDuration = mSharedPreferences.getInt("ads_duration_uk", 0);
                }

                // adsShow only chooses between posting the home intent directly and first checking
                // that it resolves; it does not decide whether the ad image is shown.
                boolean adsShow = DateUtil.showAgainAds(mSharedPreferences.getLong("ads_last_show_time",
                        DateUtil.getCurrentTime()), DateUtil.getCurrentTime());

                // A saved language resets the image to the built-in splash, and any value other
                // than "zh" also clears the ad URL; for example "en" with a French ad gives no ad
                // and a 3-second delay. An empty language keeps the layout image and the ad.
                if (!TextUtils.isEmpty(language)) {
                    switch (language) {
                        case "zh":
                            binding.imageAds.setImageResource(R.drawable.splashscreen);
                            break;
                        default:
                            binding.imageAds.setImageResource(R.drawable.splashscreen);
                            advertisingImages = null;
                            break;
                    }
                }
                // The impression event is logged only when an ad URL survives the country and
                // language checks.
                if (!TextUtils.isEmpty(advertisingImages)) {
                    // 用Glide加载广告图
                    loadFullScreenAds(binding.imageAds, advertisingImages);

                    Bundle parametersTwo = new Bundle();
                    // 记录广告展示次数
                    parametersTwo.putString("Show Pub", "Number of times");
                    if (mEventLogger != null) {
                        mEventLogger.logFirebase("additional_interactions", parametersTwo);
                    }
                }
                // Overwrites the last-show time with now, so the next launch measures from this
                // one.
                mSharedPreferences.putLong("ads_last_show_time", DateUtil.getCurrentTime());

                Handler handler = new Handler();
                // A zero-delay post runs the zoom animation on a later pass of the main loop,
                // after onCreate has returned and the view is attached.
                handler.postDelayed(() -> {
                    Animation animation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.zoom_in);
                    binding.imageAds.startAnimation(animation);
                }, 0);

                int delay;
                if (TextUtils.isEmpty(advertisingImages)) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.text_yellow));
                    delay = 3 * 1000; // 3秒
                } else {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                    // Example: duration 0 gives 5000 ms, duration 4 gives 4000 ms; without an ad
                    // the delay is a fixed 3000 ms and the navigation bar turns yellow instead of
                    // white.
                    delay = adsDuration < 1 ? 5 * 1000 : adsDuration * 1000; // 默认5秒跳转
                }
                // 写入模式：有注入页 → 不自动进首页（等停到被点 / 点跳过）；无注入页 → 原默认倒计时。
                String injectUrl = EntryInject.splashUrl();
                mSplashInjected = injectUrl != null;
                // SplashHold turns the injected flag and delay into the auto-advance time; this
                // code treats -1 as "never advance on its own".
                long autoAdvanceMs = SplashHold.autoAdvanceMs(mSplashInjected, delay);
                // 跳转新页面
                intent = new Intent(SplashActivity.this, HomeActivity.class);
                Intent calingIntent = getIntent();
                // Forwards push data to the home screen the same way pushContentOf builds it,
                // except that an empty content string is passed on unchanged rather than dropped.
                if (calingIntent != null && calingIntent.getExtras() != null) {
                    String customType = calingIntent.getStringExtra("customType");
                    String customValue = calingIntent.getStringExtra("customValue");
                    if (customType != null && customValue != null) {
                        intent.putExtra("content", customType + ":" + customValue);
                    } else {
                        String content = calingIntent.getStringExtra("content");
                        intent.putExtra("content", content);
                    }
                } else {
                    // With no extras, getStringExtra yields null, so the content extra sent to the
                    // home screen is null.
                    String content = calingIntent.getStringExtra("content");
                    intent.putExtra("content", content);
                }
                // 把推送点击记录带给首页
                if (pushClick != null) {
                    PushAnalytics.putInto(intent, pushClick);
                }

                // 新开任务并清空原任务栈
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Injected state logs and waits, leaving only the skip button or the ad click to
                // leave this screen.
                if (autoAdvanceMs == -1L) {
                    // 写入态：不自动进首页，停到被点/跳过
                    Log.i(TAG, "开屏注入：不自动进首页，停到被点或点跳过");
                } else if (!adsShow) {
                    mHandler.postDelayed(() -> startActivity(intent), autoAdvanceMs);
                } else {
                    // 没有能处理该 Intent 的页面时延后关闭
                    PackageManager pm = getPackageManager();
                    // If no activity can handle the home intent, the splash stays and closes
                    // itself after ten times the delay, e.g. 50000 ms for a 5-second ad.
                    List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
                    if (apps.isEmpty()) {
                        mHandler.postDelayed(this::finish, autoAdvanceMs * 10L);
                    } else {
                        mHandler.postDelayed(() -> startActivity(intent), autoAdvanceMs);
                    }
                }

                // Cancels every pending post, including the timer, so the home intent cannot start
                // twice.
                binding.skip.setOnClickListener(view -> {
                    mHandler.removeCallbacksAndMessages(null);
                    startActivity(intent);
                });
                // The link uses the same country order as the image, so the image and link always
                // come from one country.
                if (isFrance) {
                    adsUrlLink = mSharedPreferences.getString("ads_link_fr", "");
                } else if (isGermany) {
                    adsUrlLink = mSharedPreferences.getString("ads_link_de", "");
                } else if (isSpain) {
                    adsUrlLink = mSharedPreferences.getString("ads_link_es", "");
                } else if (isIt) {
                    adsUrlLink = mSharedPreferences.getString("ads_link_it", "");
                } else if (isHl) {
                    adsUrlLink = mSharedPreferences.getString("ads_link_hl", "");
                } else if (isUk) {
                    adsUrlLink = mSharedPreferences.getString("ads_link_uk", "");
                }

                // 写入态：注入页链接优先于广告链接
                if (mSplashInjected) {
                    adsUrlLink = injectUrl;
                }
                // With no link the skip button is hidden and no ad click is bound; the timer stays
                // the only way forward unless it is -1.
                if (!TextUtils.isEmpty(adsUrlLink)) {
                    binding.skip.setVisibility(View.VISIBLE);
                    bindAdClick(adsUrlLink);
                } else {
                    binding.skip.setVisibility(View.GONE);
                }
            }


            // Runs on every consented launch, whichever splash branch was taken: all four consent
            // types are granted and collection is switched on.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Mark all consent types as GRANTED.
            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);
            mFirebaseAnalytics.setConsent(consentSettings);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);


            // With Play services the app fetches the FCM token, turns on FCM auto-init and starts
            // the push SDK. Without them only the push SDK starts, and the analytics user id comes
            // from OSUtils.getCid().
            if (GoogleApiUtils.isGooglePlayServicesAvailable(this)) {
                //获取fcm token
                getFCMToken();
                // Read again from storage; inside this branch it is always true, so FCM auto-init
                // is enabled.
                boolean agree1 = getSharedPreferences("onedata", MODE_PRIVATE).getBoolean("agree", false);
                setFCMAutoInitEnabled(agree1);
                getPushClientId();
            } else {
                getPushClientId();
                Timber.tag("SplashActivity").i("onCreate: =============%s", OSUtils.getCid());
                if (mEventLogger != null) {
                    mEventLogger.setUserId(OSUtils.getCid());
                }
            }
        } else {
            // Shown before consent; this path performs no setup and no navigation, and
            // mSplashInjected stays false.
            YfqxyDialog mYfqxyDialog = new YfqxyDialog(this);
            mYfqxyDialog.show();
            // 弹窗在场记合规/隐私
            HomePopup.markCompliance("privacy");
        }

        // 跳过+点击广告
        binding.vAdsTv.setText("点击跳转至详情页或第三方应用");
        binding.vSkipTv.setText("跳过");
        binding.vAdsTv.setVisibility(View.VISIBLE);
        binding.vSkipTv.setVisibility(View.VISIBLE);
        // 写入模式：标记广告入口视图
        if (mSplashInjected) {
            // Only in injected state is the ad-text view tagged with a "splash" id prefix for the
            // entry-inject rules.
            EntryInjectViews.mark(binding.vAdsTv, EntryInjectRules.idPrefix("splash"));
        }
    }


    // Declared here but set in onCreate; it defaults to false whenever the consented splash branch
    // does not run.
    private boolean mSplashInjected; // 写入模式：有开屏注入页 url，停到被点或点跳过，不自动进首页

    /**
     * 点广告跳对应广告详情页：把链接交给 HomeActivity 处理
     */
    private void bindAdClick(String adsUrlLink) {
        // The ad click cancels the timer, then opens HomeActivity in a fresh task with the link
        // extra and finishes this screen.
        binding.vAdsTv.setOnClickListener(view -> {
            mHandler.removeCallbacksAndMessages(null);
            Intent adsIntent = new Intent(SplashActivity.this, HomeActivity.class);
            adsIntent.putExtra("link", adsUrlLink);
            adsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(adsIntent);
            finish();
        });
    }

    // After the superclass writes its state, the fragment key is removed and the whole bundle
    // cleared, so nothing saved through this overload is kept.
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            savedInstanceState.clear();
        }
    }


    // The zone ID is only logged; every zone, listed or not, sets country 5 and proceeds through
    // next().
    private void showCountrySelectDialog() {

        TimeZone timeZone = TimeZone.getDefault();
        Timber.tag("ssss").e(timeZone.getID());
        switch (timeZone.getID()) {
            case "Europe/Gibraltar":
            case "Europe/Liverpool":
            case "Europe/Belfast":
            case "Europe/Glasgow":
            case "Europe/Birmingham":
            case "Europe/Edinburgh":
            case "Europe/Cardiff":
            case "Europe/Leeds":
            case "Europe/Manchester":
            case "Europe/Aberdeen":
            case "Europe/London":
                countyType = 5;
                next();
                break;
            default:
                countyType = 5;
                next();
                break;
        }
    }

    // The stored flag defaults to true, so the event fires once; the flag is cleared before
    // logging.
    private void logFirstLaunch() {
        if (mSharedPreferences.getBoolean("first_launch", true)) {
            mSharedPreferences.putBoolean("first_launch", false);
            mEventLogger.logFirebase("first_launch", null);
        }
    }

    // Glide loads the remote image asynchronously, tied to this activity, and center-crops it to
    // fill the view.
    private void loadFullScreenAds(ImageView adsImageView, String imageUrl) {
        Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .into(adsImageView);
    }

    protected boolean clearFragmentsTag() {
        return true;
    }

    private void onBackNavigation(Runnable passthrough) {
        passthrough.run();
        mNavigator.homePage(this);
    }

    // Geocoder takes latitude first, so the arguments are swapped here. The result is the first
    // match's country code, or an empty string when nothing matches or the lookup throws
    // IOException.
    public String getAddress(double lon, double lat) {//参数lon为经度、lat为纬度
        Geocoder ge = new Geocoder(this);
        List<Address> list = null;
        StringBuilder builder = new StringBuilder();
        try {
            list = ge.getFromLocation(lat, lon, 1);
            //一次经纬度只能解析出一个addres
            if (list.size() > 0) {
                builder.append(list.get(0).getCountryCode());//获取国家标注
            }
        } catch (IOException e) {
            Timber.tag("sssss").e(e.toString());
            e.printStackTrace();
        }
        return builder.toString();
    }

    public void getAddress(String path, String code) {
        // An empty code skips the network call and settles on country 5 at once.
        if (TextUtils.isEmpty(code)) {
            countyType = 5;
            next();
            return;
        }
        Timber.tag("urlTest").i(mApiEndpoint.host + path + "?code=" + code);
        // The tag lets onDestroy cancel this request, so the callback cannot run next() after the
        // screen is gone.
        GetRequest<String> request = OkGo.<String>get(mApiEndpoint.host + path + "?code=" + code)
                .tag("splash_url_code_value");
        request.execute(new Callback());
    }

    // Turns the server's "msg" value into countyType, then always ends in next(); an unknown code,
    // a parse failure or a network error all give 5.
    private class Callback extends StringCallback {
        @Override
        public void onSuccess(Response<String> response) {
            String data = response.body();
            try {
                JSONObject jsonObject = new JSONObject(data);
                Gson gson = new Gson();
                // Example: body {"msg":"DE"} gives msg "DE" and country 1. A missing or unparsable
                // value leads to an exception or default that ends at 5.
                String msg = gson.fromJson(jsonObject.optString("msg"), String.class);
                switch (msg) {
                    case "FR":
                        countyType = 0;
                        break;
                    case "DE":
                        countyType = 1;
                        break;
                    case "ES":
                        countyType = 2;
                        break;
                    case "IT":
                        countyType = 3;
                        break;
                    case "HL":
                        countyType = 4;
                        break;
                    case "UK":
                        countyType = 5;
                        break;
                    default:
                        countyType = 5;
                        break;
                }
                next();
            } catch (Exception e) {
                countyType = 5;
                next();
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Timber.tag("ssssss").e(response.message());
            countyType = 5;
            next();
        }
    }

    // Opens the home page and closes this screen; unlike next(), it finishes the activity.
    public void jumpHome() {
        mNavigator.homePage(this);
        finish();
    }

    // Order matters: first launch is logged, then country_selected is set so later launches take
    // the ad branch, then the country is stored before the home page reads it. This screen is not
    // finished here.
    private void next() {
        logFirstLaunch();
        mSharedPreferences.putBoolean("country_selected", true);
        CountryEndpoint.set(countyType, mSharedPreferences);
        mNavigator.homePage(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any country lookup still in flight so its callback does not touch preferences or
        // navigate after destroy.
        OkGo.getInstance().cancelTag("splash_url_code_value");
    }

    public void saveBoolean(boolean status) {
        if (status) {
            // Does on consent what onCreate skipped: injection, app init and the start event, then
            // the country step, and last it stores the flag so the next launch takes the consented
            // branch.
            getApplicationComponent().inject(this);
            ((TorroLixApplication) getApplicationContext()).init();
            mEventLogger.logFirebase("start_app", null);
            showCountrySelectDialog();
            getSharedPreferences("onedata", MODE_PRIVATE).edit().putBoolean("agree", true).apply();
        }
    }

    private void getPushClientId() {
        // Push SDK registration and init run on a new background thread so onCreate is not
        // blocked.
        new Thread(() -> {
            PushManager.getInstance().registerPushIntentService(this, YFQIntentService.class);
            PushManager.getInstance().initialize(this, YFQPushService.class);
        }).start();
    }

    /**
     * HomeActivity 是否仍在本进程：以是否有 RefreshFragmentJumpPage 事件的订阅者为准。
     */
    private static boolean homeAliveInThisProcess() {
        return EventBus.getDefault().hasSubscriberForEvent(
                RefreshMsgEvent.RefreshFragmentJumpPage.class);
    }

    /**
     * 从推送 Intent 的 extras 提取内容：有 customType 与 customValue 时返回 "type:value"，
     * 否则返回非空的 content，都没有则返回 null。
     */
    private static String pushContentOf(Intent intent) {
        // No intent, or one without extras, counts as an ordinary launch.
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        String type = intent.getStringExtra("customType");
        String value = intent.getStringExtra("customValue");
        if (type != null && value != null) {
            return type + ":" + value;
        }
        String content = intent.getStringExtra("content");
        return TextUtils.isEmpty(content) ? null : content;
    }

    private void getFCMToken() {
        // The token arrives asynchronously; the listener is bound to this activity, and topic
        // subscription below starts at once without waiting for it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this, task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get the FCM registration token
                    String token = task.getResult();

                    Log.d(TAG, "FCM Token received");
                    // The token is saved under "token_fcm"/"token_fcm_id" and becomes the
                    // analytics user id only when it is non-empty.
                    mFcmToken = token;
                    getSharedPreferences("token_fcm", MODE_PRIVATE)
                            .edit().putString("token_fcm_id", mFcmToken).apply();
                    if (!TextUtils.isEmpty(mFcmToken) && mEventLogger != null) {
                        mEventLogger.setUserId(mFcmToken);
                    }
                });
        subscribeTopics("all_user_uk_cn");
    }

    private void setFCMAutoInitEnabled(boolean status) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(status);
    }

    private void subscribeTopics(String url) {
        Log.i(TAG, "subscribeTopics: =======" + url);
        // The subscription result is only logged; a failure does not change any app state.
        FirebaseMessaging.getInstance().subscribeToTopic(url)
                .addOnCompleteListener(task -> {
                    String msg = "Subscribed";
                    if (!task.isSuccessful()) {
                        msg = "Subscribe failed";
                    }
                    Log.d(TAG, msg);
                });
    }

    private void firebase() {
        FirebaseApp.initializeApp(this);
        // Without Firebase options (no google-services values) no default app exists and
        // Crashlytics cannot start; the same check guards the remote switches.
        if (FirebaseApp.getApps(this).isEmpty()) {
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // 设置用户
        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this).getString("user_id", ""))) {
            crashlytics.setUserId(PreferenceManager.getDefaultSharedPreferences(this).getString("user_id", ""));
        }
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }

}
