/*
 * Embeds the news list as a React Native fragment and passes optional entry context, a news
 * category and an entry source, to JS in two ways. create turns them into extra initial props for
 * a new fragment. emitNewsDidEnter sends the same map as a newsDidEnter event to a React runtime
 * that is already running. Both paths build the map with NewsListEntry.props, so JS sees the same
 * keys in either case.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactFragment;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

import java.util.Map;

/**
 * 新闻 tab 首页——RN 内嵌到 Fragment 中。
 *
 * <p>{@link NewsListEntry} 给出的入口 props 会写进 initialProps，
 * 也会随 {@link #emitNewsDidEnter} 作为 {@code newsDidEnter} 事件的 payload 发给 JS。
 */
public class RNNewsListFragment extends ReactFragment {

    public static final String INITIAL_ROUTE = "NewsList";
    public static final String EVENT_NEWS_DID_ENTER = "newsDidEnter";
    private static final String TAG = "RNNewsListFragment";

    public static RNNewsListFragment create(Context ctx) {
        // Passes nulls, so the entry props are whatever NewsListEntry.props returns for no
        // category and no source. When that map is empty, the loop in the other overload adds
        // nothing.
        return create(ctx, null, null);
    }

    /**
     * @param newsCate 新闻分类（可空）
     * @param entrySource 入口标识（可空）
     */
    public static RNNewsListFragment create(Context ctx, String newsCate, String entrySource) {
        Bundle opts = new Bundle();
        opts.putString("initialRoute", INITIAL_ROUTE);
        opts.putString("countryCode", RNHost.countryCode(ctx));
        opts.putString("apiBase", RNHost.currentApiBase(ctx));
        opts.putString("newsMode", NewsModuleSwitch.snapshot(ctx).newsModeProp());
        // Reuses the Nipin home bottom inset, so both tabs leave the same space for the bottom
        // bar.
        opts.putDouble("chromeBottomInset", RNNipinHomeFragment.bottomBarInsetDp(ctx));
        Map<String, String> entryProps = NewsListEntry.props(newsCate, entrySource);
        // Entry props are written after the standard keys, so a key with the same name would
        // replace the standard value. uiLanguage is written afterwards and keeps its own value.
        for (Map.Entry<String, String> p : entryProps.entrySet()) {
            opts.putString(p.getKey(), p.getValue());
        }
        // Logs only when there is entry context to report.
        if (!entryProps.isEmpty()) {
            Log.i(TAG, "create NewsList initialProps " + entryProps);
        }
        opts.putString("uiLanguage", EntryEnvFactory.uiLanguage(ctx));
        Bundle args = new Bundle();
        args.putString("arg_component_name", "EcentimeRN");
        args.putBundle("arg_launch_options", opts);
        args.putBoolean("arg_fabric_enabled", true);

        RNNewsListFragment fragment = new RNNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 向 JS 发送 {@code newsDidEnter}，payload 为入口 props；
     * 无入口 props 或 ReactContext 未就绪时不发。
     */
    public static void emitNewsDidEnter(Context ctx, String newsCate, String entrySource) {
        Map<String, String> props = NewsListEntry.props(newsCate, entrySource);
        // With no entry props there is nothing to tell JS, so the method returns before looking up
        // the React runtime.
        if (props.isEmpty()) return;
        Context app = ctx.getApplicationContext();
        // A non-React application and a missing host both lead to a null context, which is handled
        // by the warning below.
        ReactHost reactHost = (app instanceof ReactApplication)
                ? ((ReactApplication) app).getReactHost()
                : null;
        ReactContext reactContext = reactHost != null
                ? reactHost.getCurrentReactContext()
                : null;
        if (reactContext == null) {
            Log.w(TAG, "emitNewsDidEnter: ReactContext 尚未就绪，newsDidEnter 未发（newsCate=" + newsCate + "）");
            return;
        }
        // Each entry prop becomes a string field of a WritableMap, the form the device event
        // emitter can carry across to JS.
        WritableMap payload = Arguments.createMap();
        for (Map.Entry<String, String> p : props.entrySet()) {
            payload.putString(p.getKey(), p.getValue());
        }
        Log.i(TAG, "emit newsDidEnter newsCate=" + newsCate + " source=" + entrySource);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NEWS_DID_ENTER, payload);
    }
}
