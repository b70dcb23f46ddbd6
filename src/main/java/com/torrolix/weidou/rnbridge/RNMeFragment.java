/*
 * Embeds the Me tab as a React Native fragment whose initial props also carry a bottom inset for
 * the host's navigation chrome. Each time the tab becomes visible, by resuming while shown or by
 * being unhidden, it sends EcentimeMeVisible with a null payload. The event goes through the
 * current ReactContext of the application's ReactHost. It is dropped with a warning when the
 * application is not a ReactApplication or no context exists yet.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactFragment;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

import timber.log.Timber;

/**
 * 「我的」tab 首页——RN 内嵌到 Fragment 中。
 *
 * <p>本 fragment 变为可见（{@code onResume} / {@code onHiddenChanged(false)}）时
 * 向 JS 发送 {@code EcentimeMeVisible} 事件。
 */
public class RNMeFragment extends ReactFragment {

    /** 底部避让中导航条 inset 之外的固定部分（dp）。 */
    private static final double BOTTOM_NAV_INSET_DP = 85;

    public static final String INITIAL_ROUTE = "MeHome";
    public static final String EVENT_ME_VISIBLE = "EcentimeMeVisible";
    private static final String TAG = "RNMeFragment";

    public static RNMeFragment create(Context ctx) {
        Bundle opts = new Bundle();
        opts.putString("initialRoute", INITIAL_ROUTE);
        opts.putString("countryCode", RNHost.countryCode(ctx));
        opts.putString("apiBase", RNHost.currentApiBase(ctx));
        // The inset in dp is the navigation bar height from HostInsets plus the fixed 85. For a 24
        // dp navigation bar, JS receives 109.
        opts.putDouble("chromeBottomInset", HostInsets.navigationBarBottomDp(ctx) + BOTTOM_NAV_INSET_DP);
        opts.putString("newsMode", NewsModuleSwitch.snapshot(ctx).newsModeProp());
        opts.putString("uiLanguage", EntryEnvFactory.uiLanguage(ctx));
        Bundle args = new Bundle();
        args.putString("arg_component_name", "EcentimeRN");
        args.putBundle("arg_launch_options", opts);
        args.putBoolean("arg_fabric_enabled", true);

        RNMeFragment fragment = new RNMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes along with its host activity. Checking isHidden limits
        // the event to times the tab is actually on screen.
        if (!isHidden()) {
            emitMeVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            emitMeVisible();
        }
    }

    private void emitMeVisible() {
        // requireContext throws when the fragment is not attached.
        Context appContext = requireContext().getApplicationContext();
        if (!(appContext instanceof ReactApplication)) {
            Timber.tag(TAG).w("emitMeVisible: application 不是 ReactApplication，事件未发");
            return;
        }
        ReactHost reactHost = ((ReactApplication) appContext).getReactHost();
        // A null host is handled like a context that has not started yet: both cases end in the
        // skip below.
        ReactContext reactContext = reactHost != null
                ? reactHost.getCurrentReactContext()
                : null;
        if (reactContext == null) {
            Timber.tag(TAG).w("emitMeVisible: ReactContext 尚未就绪，跳过（挂载首取会兜住）");
            return;
        }
        // Sent through RCTDeviceEventEmitter, so JS listeners subscribed to this event name
        // receive it.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_ME_VISIBLE, null);
    }
}
