/*
 * Embeds the Nipin home screen as a React Native fragment. It also computes the bottom inset in dp
 * that it and RNNewsListFragment pass to JS as chromeBottomInset. Unlike the other tab fragments,
 * its initial props include no newsMode.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.facebook.react.ReactFragment;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

/**
 * Nipin 首页——RN 内嵌到 Fragment 中。
 */
public class RNNipinHomeFragment extends ReactFragment {

    public static final String INITIAL_ROUTE = "NipinHome";

    public static RNNipinHomeFragment create(Context ctx) {
        Bundle opts = new Bundle();
        opts.putString("initialRoute", INITIAL_ROUTE);
        opts.putString("countryCode", RNHost.countryCode(ctx));
        opts.putString("apiBase", RNHost.currentApiBase(ctx));
        opts.putDouble("chromeBottomInset", bottomBarInsetDp(ctx));
        opts.putString("uiLanguage", EntryEnvFactory.uiLanguage(ctx));
        Bundle args = new Bundle();
        args.putString("arg_component_name", "EcentimeRN");
        args.putBundle("arg_launch_options", opts);
        args.putBoolean("arg_fabric_enabled", true);

        RNNipinHomeFragment fragment = new RNNipinHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * RN 底部避让（dp）= 导航条 inset + dp_65 + dp_20。
     */
    static double bottomBarInsetDp(Context ctx) {
        Resources res = ctx.getResources();
        // getDimension returns pixels, so the two dimensions are summed in px and converted back
        // to dp below. For example, 195 px and 60 px at density 3.0 give 255 px, which is 85 dp,
        // added to the navigation bar inset.
        float barPx = res.getDimension(R.dimen.dp_65) + res.getDimension(R.dimen.dp_20);
        float density = res.getDisplayMetrics().density;
        return HostInsets.navigationBarBottomDp(ctx) + barPx / density;
    }
}
