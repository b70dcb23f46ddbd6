/*
 * Application class whose onCreate boots React Native, routing, dependency injection, the app
 * language and several install-style helpers, and whose static accessors expose the running
 * instance. An activity-lifecycle callback counts started activities. When the stored "isNew"
 * value is 1 and "isPreviewApp" is true, that count pauses or resumes a five-minute countdown, and
 * the countdown's finish posts a refresh event and clears "isPreviewApp". init() is a separate
 * setup step for images, the Facebook SDK, the share manager, a lifecycle handler and the OkGo
 * HTTP client. It uses the injected mWeiXinShareManager, so it must run after onCreate.
 */
package com.torrolix.weidou;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeApplicationEntryPoint;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultReactHost;
import com.facebook.stetho.Stetho;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.common.util.PickerInsets;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.feature.treasure.event.FinishTaskRefreshEvent;
import com.torrolix.weidou.genuine.utils.ApplicationLifecycleHandler;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.rnbridge.RNHost;
import com.torrolix.weidou.util.BitmapLruCache;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.easy.EasyPermissionHelper;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class TorroLixApplication extends MultiDexApplication
    implements ApplicationLifecycleHandler.Callback, ReactApplication {
  public static final BitmapLruCache BITMAP_CACHE = new BitmapLruCache();
  /**
   * Count of activities between onStart and onStop, so it is above zero while any activity is
   * started.
   */
  private int activityCount;
  /**
   * Built and used for injection in onCreate; getApplicationComponent returns null if called
   * before that.
   */
  ApplicationComponent mApplicationComponent;

  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String APP_ID_BETA = "YOUR_APP_ID_BETA";
  public static final String APP_KEY_BETA = "YOUR_APP_KEY_BETA";

  /**
   * Rewritten only by isForeground(), which runs only under the isNew/isPreviewApp condition, so
   * it can be stale when that condition is false.
   */
  public static boolean isForeground = false;
  @Inject ISharedPreferences mPreferences;

  @Inject WeiXinShareManager mWeiXinShareManager;

  /**
   * Created with this application at construction; getReactHost passes this same host on each
   * call.
   */
  private final ReactNativeHost mReactNativeHost = new RNHost(this);

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public ReactHost getReactHost() {
    return DefaultReactHost.getDefaultReactHost(this, mReactNativeHost, null);
  }

  public static TorroLixApplication getInstance() {
    return instance;
  }

  /**
   * Assigned at the start of onCreate; getInstance and getContext return null before that.
   */
  public static TorroLixApplication instance;
  private static final String TAG = "TorroLixApplication";

  private String mLanguageNew;
  /**
   * Activities registered through addActivity; entries are removed when destroyed and finished
   * together by finishActivity.
   */
  private List<Activity> list = new ArrayList<>();

  /**
   * 300000 ms total with 1000 ms ticks: five minutes, one tick per second.
   */
  CountDownTimerSupport mTimer = new CountDownTimerSupport(300000, 1000);

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first so that anything run by the steps below that calls getInstance or getContext gets
    // this object.
    instance = this;
    ReactNativeApplicationEntryPoint.loadReactNative(this);
    if (BuildUtils.isBeta()) {
      ARouter.openLog(); // 打印日志
      ARouter.openDebug(); // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
    }

    PickerInsets.attach(this);

    ARouter.init(this); // 尽可能早，推荐在Application中初始化

    // The component must be built and injected before the putBoolean call below, which reads the
    // injected mPreferences.
    mApplicationComponent = initializeApplicationComponent();
    mApplicationComponent.inject(this);

    // Cleared on every cold start, so the countdown handling in the lifecycle callbacks starts
    // switched off.
    mPreferences.putBoolean("isPreviewApp", false);
    // 加载用户选择的语言
    String currentLanguage =
        SpUtil.getInstance(TorroLixApplication.this).getString("ecentime_language");
    // A saved language wins; otherwise the system locale decides the isZh flag, stored in its own
    // "isZhMode" preferences file.
    if (!TextUtils.isEmpty(currentLanguage)) {
      LanguageUtil.changeAppLanguage(TorroLixApplication.this, currentLanguage);
    } else {
      SharedPreferences preferences = getSharedPreferences("isZhMode", MODE_PRIVATE);
      // 获取当前语言环境
      String localInfo = LanguageUtil.getLocaleInfo(this);
      // Two parts give language and country, as in zh-CN. With three parts the country is the
      // third part, so zh-Hant-TW gives zh and TW. Any other count only logs an error.
      String[] split = localInfo.split("-");
      if (split.length == 2) {
        String language = split[0];
        String country = split[1];
        // isZh ends up false only for language zh with country CN. For example zh-CN gives false,
        // zh-TW gives true and en-US gives true.
        if (language.equals("zh")) {
          // 设置为跟随系统后，系统如果是非中文就显示繁体
          if (country.equals("CN")) {
            preferences.edit().putBoolean("isZh", false).apply();
          } else {
            preferences.edit().putBoolean("isZh", true).apply();
          }
        } else {
          // 设置为跟随系统后，系统如果是非中文就显示繁体
          preferences.edit().putBoolean("isZh", true).apply();
        }
      } else if (split.length == 3) {
        String language = split[0];
        String country = split[2];
        if (language.equals("zh")) {
          // 设置为跟随系统后，系统如果是非中文就显示繁体
          if (country.equals("CN")) {
            preferences.edit().putBoolean("isZh", false).apply();
          } else {
            preferences.edit().putBoolean("isZh", true).apply();
          }
        } else {
          // 设置为跟随系统后，系统如果是非中文就显示繁体
          preferences.edit().putBoolean("isZh", true).apply();
        }
      } else {
        Log.e(TAG, "Invalid language tag format.");
      }
      // Runs whichever branch was taken above, saving "zh" under ecentime_language and making
      // zh_CN the default. The next cold start therefore takes the saved-language path and skips
      // this block.
      setLocale(this, "zh", "CN");
    }

    mTimer.setOnCountDownTimerListener(
        new OnCountDownTimerListener() {
          @Override
          public void onTick(long times) {
            Log.i(TAG, "onFinish: ======== 倒计时结束" + times);
          }

          @Override
          public void onFinish() {
            // After five minutes, posts FinishTaskRefreshEvent(1) and clears isPreviewApp, which
            // stops further countdown handling in the lifecycle callbacks.
            Log.i(TAG, "onFinish: ======== 倒计时结束");
            EventBus.getDefault().post(new FinishTaskRefreshEvent(1));
            mPreferences.putBoolean("isPreviewApp", false);
          }

          @Override
          public void onCancel() {}
        });
    com.torrolix.weidou.rnbridge.HostInsets.installReactActivityLightStatusBars(this);
    com.torrolix.weidou.genuine.event.ScreenshotTracker.install(this);
    com.torrolix.weidou.genuine.event.VisibleContent.install(this);
    com.torrolix.weidou.util.AppLifecycleTracker.install(this);
    com.torrolix.weidou.homepopup.HomePopup.install(
        this, new com.torrolix.weidou.homepopuphost.RsHomePopupHost());

    this.registerActivityLifecycleCallbacks(
        new ActivityLifecycleCallbacks() {

          @Override
          public void onActivityStarted(Activity activity) {
            activityCount++;
          }

          @Override
          public void onActivityResumed(Activity activity) {
            // A resume re-evaluates foreground state and drives the countdown only when isNew
            // equals 1 and a preview is flagged.
            if (mPreferences.getInt("isNew", 0) == 1
                && mPreferences.getBoolean("isPreviewApp", false)) {
              isForeground();
            }
          }

          @Override
          public void onActivityStopped(Activity activity) {
            // Decremented before the check, so stopping the last started activity gives a count of
            // 0 and pauses the countdown.
            activityCount--;
            if (mPreferences.getInt("isNew", 0) == 1
                && mPreferences.getBoolean("isPreviewApp", false)) {
              isForeground();
            }
          }

          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

          @Override
          public void onActivityPaused(Activity activity) {}

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

          @Override
          public void onActivityDestroyed(Activity activity) {
            // Drops destroyed activities so finishActivity does not call finish on them and the
            // list does not keep them.
            list.remove(activity);
          }
        });
    // 权限申请帮助类初始化
    EasyPermissionHelper.getInstance().init(this);
  }

  public ApplicationComponent getApplicationComponent() {
    return mApplicationComponent;
  }

  /**
   * With no stored ads_last_show_time, the default is the current time, so showAgainAds compares
   * now with now. The splash start is posted to the target activity's UI thread, and a null target
   * shows nothing.
   */
  @Override
  public void onApplicationForeground(Activity targetActivity) {
    long currentTime = DateUtil.getCurrentTime();
    long lastShowTime =
        mPreferences.getLong("ads_last_show_time", DateUtil.getCurrentTime());
    boolean isWithinDate = DateUtil.showAgainAds(lastShowTime, currentTime);
    if (targetActivity != null && isWithinDate) {
      targetActivity.runOnUiThread(
          () -> {
            // Show splash ad
            Intent splash = SplashActivity.getCallingIntent(targetActivity);
            targetActivity.startActivity(splash);
          });
    }
  }

  @Override
  public void onApplicationBackground() {
  }

  ApplicationComponent initializeApplicationComponent() {
    return ApplicationComponent.Initializer.init(getApplicationContext());
  }

  /**
   * Not called within this class; it needs the share manager injected in onCreate.
   */
  public void init() {

    Fresco.initialize(this);
    if (BuildUtils.isBeta()) {
      Stetho.initializeWithDefaults(this);
    }

    FacebookSdk.setAutoInitEnabled(true);
    FacebookSdk.fullyInitialize();
    FacebookSdk.setAutoLogAppEventsEnabled(true);
    FacebookSdk.setAdvertiserIDCollectionEnabled(true);

    mWeiXinShareManager.init();
    // Sets simplified Chinese whatever language onCreate chose.
    forceLocale(Locale.SIMPLIFIED_CHINESE);
    // This application is passed as the handler's Callback; the handler is registered for both
    // activity and component callbacks.
    ApplicationLifecycleHandler handler = new ApplicationLifecycleHandler(this);
    this.registerActivityLifecycleCallbacks(handler);
    this.registerComponentCallbacks(handler);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // log相关
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
    loggingInterceptor.setPrintLevel(
        HttpLoggingInterceptor.Level.BODY); // log打印级别，决定了log显示的详细程度
    loggingInterceptor.setColorLevel(java.util.logging.Level.INFO); // log颜色级别，决定了log在控制台显示的颜色
    // The logging interceptor is configured in every build but added to the client only in beta
    // builds.
    if (BuildUtils.isBeta()) {
      builder.addInterceptor(loggingInterceptor); // 添加OkGo默认debug日志
    }

    // 超时时间设置，默认60秒
    builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS); // 读取超时时间
    // Read, write and connect timeouts are each 60 * 1000 ms, which is 60 seconds.
    builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS); // 写入超时时间
    builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS); // 连接超时时间

    // 自动管理cookie
    builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

    // Hands the client built above to OkGo with a retry count of 3.
    OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(3);
    // Runs after forceLocale, so the language type passed here is read after the locale change.
    com.peldezo.data.content.CountryEndpoint.setLanguage(
        com.torrolix.weidou.util.LanguageUtil.getLanguageType());
  }

  public void addActivity(Activity activity) {
    // The contains check ignores duplicates, so an activity is finished once even if added twice.
    if (!list.contains(activity)) {
      list.add(activity);
    }
  }
  /**
   * 退出整个应用
   */
  public void exitApp() {
    // Finishes every tracked activity, then ends the process with status 0; an exception is only
    // printed.
    try {
      finishActivity();
      System.exit(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void finishActivity() {
    // An exception stops the loop and is only printed, so activities later in the list stay open.
    try {
      for (Activity activity : list) {
        activity.finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  void forceLocale(Locale locale) {
    // The locale goes first into the base context's resources, then into the system Resources
    // configuration, then into the JVM default.
    Configuration configuration = this.getBaseContext().getResources().getConfiguration();
    configuration.locale = locale;
    this.getBaseContext()
        .getResources()
        .updateConfiguration(configuration, this.getResources().getDisplayMetrics());

    Configuration sysConfig = Resources.getSystem().getConfiguration();
    sysConfig.locale = locale;
    Resources.getSystem().updateConfiguration(sysConfig, Resources.getSystem().getDisplayMetrics());

    Locale.setDefault(locale);
  }

  private boolean shouldInit() {
    // Returns true only when a running process has this process's pid and the application's own
    // process name, that is, when the code runs in the main process.
    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    String mainProcessName = getApplicationInfo().processName;
    int currentPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      if (process.pid == currentPid && mainProcessName.equals(process.processName)) {
        return true;
      }
    }
    return false;
  }

  public boolean hasStartedActivity() {
    // True while at least one activity is between onStart and onStop.
    return activityCount > 0;
  }

  private void isForeground() {
    // Calls start on every evaluation, then resume if an activity is started and pause if none is.
    // For example, a count of 0 after the last stop pauses the countdown.
    isForeground = this.activityCount > 0;
    mTimer.start();
    if (isForeground) {
      mTimer.resume();
    } else {
      mTimer.pause();
    }
  }

  public static Context getContext() {
    return instance;
  }

  /** 设置应用程序内部语言环境 */
  public static void setLocale(Context context, String language, String country) {
    // 1. 保存用户选择的语言
    SpUtil.getInstance(context).putString("ecentime_language", language);
    // 2. 设为默认语言
    Locale locale = new Locale(language, country);
    // Only the language is saved, not the country, so a later onCreate restores it through
    // changeAppLanguage with the language code alone.
    Locale.setDefault(locale);
    // 3. 获得当前的配置对象Cofiguration
    Configuration configuration = context.getResources().getConfiguration();
    // 4. 设置配置对象的语言
    configuration.setLocale(locale);
    context.getResources()
        .updateConfiguration(configuration, context.getResources().getDisplayMetrics());
  }

  /**
   * Saves the language and sets the default like setLocale, but returns a new configuration
   * context; callers must use the returned context for the locale to apply.
   */
  public static Context updateBaseContextLocale(
      Context context, String language, String country) {
    // 1. 保存用户选择的语言
    SpUtil.getInstance(context).putString("ecentime_language", language);
    // 2. 设为默认语言
    Locale locale = new Locale(language, country);
    Locale.setDefault(locale);
    // 3. 获得当前的配置对象Cofiguration
    Configuration configuration = context.getResources().getConfiguration();

    // 4. 设置配置对象的语言
    configuration.setLocale(locale);
    // 5. 将配置更新到应用程序的配置信息中 createConfigurationContext只适用于SDK 17以上版本
    return context.createConfigurationContext(configuration);
  }

  /**
   * 判断是否使用真实位置
   *
   * @return 国家代码在0到6之间且语言未设置或为中文时返回true
   */
  public boolean shouldUseRealPosition() {
    // Because onCreate's fallback saves "zh", a device with no explicit choice always passes the
    // language test. The country code alone then decides: for example, code 3 gives true and code
    // 7 gives false.
    String language =
        SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
    int type = com.peldezo.data.content.CountryEndpoint.get(mPreferences).getCountryCode();
    return (type >= 0 && type <= 6)
        && (TextUtils.isEmpty(language)
        || language.equals("zh"));
  }

  /**
   * Kept only in memory; it starts at 0 on each process start.
   */
  private int mChannelDealTimeLength = 0;

  public int getChannelDealTimeLength() {
    return mChannelDealTimeLength;
  }

  public void setChannelDealTimeLength(int mChannelDealTimeLength) {
    this.mChannelDealTimeLength = mChannelDealTimeLength;
  }
}
