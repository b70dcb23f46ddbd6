/*
 * Embeds the guide list as a tab fragment. create builds the same initial props as
 * RNGuideListActivity. The fragment reports the scroll depth once each time the tab is left: when
 * it is hidden, or when it pauses while still shown.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactFragment;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.genuine.event.EventLogger;

/**
 * 攻略 tab 首页——RN 内嵌到 Fragment 中，隐藏或暂停时上报滚动高度。
 */
public class RNGuideListFragment extends ReactFragment {

    public static RNGuideListFragment create(Context ctx) {
        // The three argument keys below are the ones ReactFragment reads for the component name,
        // the initial props bundle and the Fabric switch.
        Bundle opts = new Bundle();
        opts.putString("initialRoute", RNGuideListActivity.INITIAL_ROUTE);
        opts.putString("countryCode", RNHost.countryCode(ctx));
        opts.putString("apiBase", RNHost.currentApiBase(ctx));
        opts.putString("newsMode", NewsModuleSwitch.snapshot(ctx).newsModeProp());
        opts.putString("uiLanguage", EntryEnvFactory.uiLanguage(ctx));
        Bundle args = new Bundle();
        args.putString("arg_component_name", "EcentimeRN");
        args.putBundle("arg_launch_options", opts);
        args.putBoolean("arg_fabric_enabled", true);

        RNGuideListFragment fragment = new RNGuideListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) logScrollDepth();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden tab already reported when it was hidden, so this check keeps a later pause from
        // sending a second report.
        if (!isHidden()) logScrollDepth();
    }

    private void logScrollDepth() {
        // Returns without logging when the fragment is detached, because EventLogger needs a
        // Context.
        if (getContext() == null) return;
        android.os.Bundle b = new android.os.Bundle();
        b.putDouble("scroll_height", EcentimeNavModule.lastGuideListScrollY());
        new EventLogger(getContext())
                .logFirebase("guides_scoll_height", b);
    }
}
