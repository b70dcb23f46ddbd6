package com.torrolix.weidou.service.notification;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.entry.launch.StripCredentials;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送行为事件上报。
 *
 * <p>定义两条事件：
 * <ul>
 *   <li>{@link #EVENT_CLICKED} —— 通知被点；
 *   <li>{@link #EVENT_LANDED} —— 跳到了页面（{@code landed_screen} 为落地页面 ID）。
 * </ul>
 *
 * <p>两条事件统一经 {@link #emit} 转成 Bundle、附加 {@code country} 后交给 {@link EventLogger#logFirebase}。
 *
 * <p>推送来源跟着 {@link Intent} extras 走：{@link #putInto} / {@link #putOrigin} 写入，
 * {@link #clickFrom} 读回。extra 用 {@code push_} 前缀免撞别的键。
 */
public final class PushAnalytics {

    /** 通知被点。 */
    public static final String EVENT_CLICKED = "push_clicked";

    /** 跳到了页面。 */
    public static final String EVENT_LANDED = "push_landed";

    /** 推送 ID。 */
    public static final String EXTRA_PUSH_ID = "pushId";

    /** 通道：fcm / getui / hms / mipush（见 PushClick 的 CHANNEL_*）。 */
    public static final String EXTRA_CHANNEL = "push_channel";

    /** 通知被点那一刻 App 状态：foreground / background / cold / killed。 */
    public static final String EXTRA_APP_STATE = "push_app_state";

    /** 点击时间戳（毫秒）。 */
    public static final String EXTRA_CLICKED_AT = "push_clicked_at";

    // —— 事件参数键：跟 EXTRA_* 分开，免得 Intent extra 和上报参数混在一起
    static final String PARAM_PUSH_ID = "push_id";
    static final String PARAM_CHANNEL = "channel";
    static final String PARAM_APP_STATE = "app_state";
    /** 路由落到的页面（页面 ID，词表见 {@link PushRouteTable} LANDED_*）。 */
    static final String PARAM_LANDED_SCREEN = "landed_screen";
    /** 点击到落地的耗时（毫秒）。 */
    static final String PARAM_ROUTE_MS = "route_ms";
    static final String PARAM_COUNTRY = "country";
    /** 推送目标类型。 */
    static final String PARAM_TYPE = "type";
    /** 推送目标值（经 StripCredentials 处理后上报）。 */
    static final String PARAM_VALUE = "value";

    private static final String TAG = "PushAnalytics";

    private PushAnalytics() {}

    /** 「通知被点」事件参数。 */
    static Map<String, Object> clickedParams(PushTarget target, PushClick click) {
        // The clicked event carries only the shared fields; country is added later in emit.
        return base(target, click);
    }

    /**
     * 「跳到页面」事件参数；{@code nowMs} 由调用方传入，用来算 {@code route_ms}。
     */
    static Map<String, Object> landedParams(PushTarget target, PushClick click,
            String landedScreen, long nowMs) {
        Map<String, Object> m = base(target, click);
        m.put(PARAM_LANDED_SCREEN, landedScreen);
        // Clamped to 0..60000 and boxed as Integer, so emit sends it with putInt. For example, a
        // click at 10_000 landing at 13_500 gives 3500.
        m.put(PARAM_ROUTE_MS, click.routeMs(nowMs));
        return m;
    }

    /** 公共部分：两条事件都要的字段（push_id / type / value / app_state / channel；country 由 emit 附加）。 */
    private static Map<String, Object> base(PushTarget target, PushClick click) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(PARAM_PUSH_ID, click.pushId);
        // A null target still yields the type and value keys, as empty strings, so both events
        // carry the same key set.
        m.put(PARAM_TYPE, target == null ? "" : target.type);
        // Only the StripCredentials result of value is reported, never the raw value. A null
        // target or null value becomes "".
        m.put(PARAM_VALUE, target == null || target.value == null ? "" : StripCredentials.stripForReport(target.value));
        m.put(PARAM_APP_STATE, click.appState);
        m.put(PARAM_CHANNEL, click.channel);
        return m;
    }

    /**
     * 上报 {@link PushAnalytics#EVENT_CLICKED}；{@link PushClick#recordClicked} 为 false（重放的点击）时不上报。
     */
    static void clicked(Context context, PushTarget target, PushClick click) {
        // Muted copies and replays from PushLaunchDedup both have recordClicked false, so they
        // never reach emit.
        if (!click.recordClicked) return;
        emit(context, EVENT_CLICKED, clickedParams(target, click));
    }

    /**
     * 上报 {@link PushAnalytics#EVENT_LANDED}；落地闸（{@link PushClick#tryRecordLanded}）不放行时不上报。
     */
    static void landed(Context context, PushTarget target, PushClick click,
            String landedScreen) {
        // tryRecordLanded records the landing in the gate as it returns true. Call it only when
        // the event really goes out, or a later real landing for the same click is dropped.
        if (!click.tryRecordLanded()) return;
        emit(context, EVENT_LANDED,
                landedParams(target, click, landedScreen, System.currentTimeMillis()));
    }

    /** 两条事件共用：整数按 int、其余转字符串放入 Bundle，附 country 后交给 Firebase。 */
    private static void emit(Context context, String event, Map<String, Object> params) {
        Context app = context.getApplicationContext();
        Bundle firebaseBundle = new Bundle();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Only Integer values, in practice route_ms, go out as ints. Everything else goes
            // through String.valueOf, so a null value is sent as the text "null".
            if (e.getValue() instanceof Integer) {
                firebaseBundle.putInt(e.getKey(), (Integer) e.getValue());
            } else {
                firebaseBundle.putString(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // Country is read from preferences on every emit, so a change of country applies to the
        // next event without any caching here.
        CountryEndpoint endpoint = CountryEndpoint.get(new SharedPreferencesImpl(app));
        firebaseBundle.putInt(PARAM_COUNTRY, endpoint.getCountryCode());

        // The log shows params without country, because country exists only in the Bundle.
        Log.i(TAG, event + " " + params);
        new EventLogger(app).logFirebase(event, firebaseBundle);
    }

    /**
     * 把点击数据写进 Intent extras，接收方用 {@link #clickFrom} 读回。
     */
    public static void putInto(Intent target, PushClick click) {
        // Writes the same four keys that clickFrom reads back; a rename must change both methods.
        target.putExtra(EXTRA_PUSH_ID, click.pushId);
        target.putExtra(EXTRA_CHANNEL, click.channel);
        target.putExtra(EXTRA_APP_STATE, click.appState);
        // Stored as a long; clickFrom reads it with default 0 and treats 0 or less as missing.
        target.putExtra(EXTRA_CLICKED_AT, click.clickedAtMs);
    }

    /**
     * 只写推送来源 extras（{@link #EXTRA_PUSH_ID} / {@link #EXTRA_CHANNEL}，与 {@link #putInto} 同字段）。
     *
     * @param pushId  推送 ID；null 时写 ""
     * @param channel 通道名
     */
    public static void putOrigin(Intent target, String pushId, String channel) {
        // Only push ID and channel are written. clickFrom then fills app state from appStateOnMiss
        // and the click time from the current clock.
        target.putExtra(EXTRA_PUSH_ID, pushId == null ? "" : pushId);
        target.putExtra(EXTRA_CHANNEL, channel);
    }

    /**
     * 反读 Intent extras 重建 {@link PushClick}。
     * {@code intent} 为 null 或缺字段时不抛异常：通道取 {@link PushClick#CHANNEL_FCM}，
     * App 状态取 {@code appStateOnMiss}，点击时间取当前时间。
     */
    public static PushClick clickFrom(Intent intent, String appStateOnMiss) {
        // A null intent still yields a usable click: empty pushId, fcm channel, and the current
        // time.
        if (intent == null) return new PushClick(null, PushClick.CHANNEL_FCM, appStateOnMiss,
                System.currentTimeMillis());
        String channel = intent.getStringExtra(EXTRA_CHANNEL);
        String appStateRaw = intent.getStringExtra(EXTRA_APP_STATE);
        // An empty app state counts as missing, the same as an absent one.
        String appState = (appStateRaw == null || appStateRaw.isEmpty()) ? appStateOnMiss : appStateRaw;
        // A missing click time falls back to now, which differs on every call. PushLaunchDedup
        // therefore sees each such read as a new click.
        long clickedAt = intent.getLongExtra(EXTRA_CLICKED_AT, 0L);
        return new PushClick(
                intent.getStringExtra(EXTRA_PUSH_ID),
                channel == null || channel.isEmpty() ? PushClick.CHANNEL_FCM : channel,
                appState,
                clickedAt > 0 ? clickedAt : System.currentTimeMillis());
    }

    /**
     * SDK click 回调时算 {@link PushClick#appState}；只有既没有已启动的 Activity、又不是 SDK 点击时
     * 才去查任务栈。判定规则见 {@link #appStateOf}。
     */
    public static String appStateForSdkClick(Context appContext, boolean fromSdkClick) {
        // Short-circuit keeps the task query from running unless there is no started Activity and
        // the call is not an SDK click.
        boolean hasActivity = TorroLixApplication.getInstance().hasStartedActivity();
        return appStateOf(hasActivity, fromSdkClick,
                !hasActivity && !fromSdkClick && hasAppTask(appContext));
    }

    /**
     * 状态判定本体（无 Android 依赖）。
     *
     * <p>优先级：hasActivity → foreground；fromSdkClick → background；hasAppTask → killed；否则 cold。
     */
    static String appStateOf(boolean hasActivity, boolean fromSdkClick, boolean hasAppTask) {
        // Order decides ties: (true, true, true) gives foreground, (false, true, true) gives
        // background, and only (false, false, true) gives killed.
        if (hasActivity) return PushClick.STATE_FOREGROUND;
        if (fromSdkClick) return PushClick.STATE_BACKGROUND;
        if (hasAppTask) return PushClick.STATE_KILLED;
        return PushClick.STATE_COLD;
    }

    /** 用 {@link ActivityManager#getAppTasks} 判任务栈还在不在。 */
    private static boolean hasAppTask(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager the result is "no task", so appStateOf falls through to cold.
        if (am == null) return false;
        try {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            // A null or empty task list both count as no task.
            return tasks != null && !tasks.isEmpty();
        } catch (RuntimeException ignored) {
            // 查询失败按"没有"算。
            return false;
        }
    }
}
