/*
 * Adds tap handling to the shared exchange image page. After the parent loads the image, the
 * picture view is tagged with an entry-inject id read from the arguments. A tap is then logged and
 * either opens the exchange rules screen or routes to the page's web URL.
 */
package com.torrolix.weidou.genuine.feature.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopRulesActivity;

import java.util.ArrayList;

public class ExchangeHeaderImageFragment extends ExchangeImageFragment {
    protected Activity mActivity;

    ArrayList<String> mImageUrls;

    ArrayList<String> mWebUrls;

    private static final String ARG_ENTRY_INJECT_ID = "entryInjectId";

    /**
     * Does nothing when the fragment has no arguments yet, so call it after a builder has attached
     * them; otherwise the id is silently dropped.
     */
    public static void putEntryInjectId(Fragment fragment, String entryInjectId) {
        if (fragment.getArguments() != null) {
            fragment.getArguments().putString(ARG_ENTRY_INJECT_ID, entryInjectId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            EntryInjectViews.mark(binding.picture, getArguments().getString(ARG_ENTRY_INJECT_ID));
        }

        // The host must be an ExchangeShopActivity, since the click casts it to reach its event
        // logger.
        binding.picture.setOnClickListener((v) -> {
            ((ExchangeShopActivity) requireActivity()).mEventLogger
                    .logFirebase("click_goods_exchange_headview", new Bundle());

            // A null, empty or whitespace-only URL such as "  " falls back to the rules screen.
            if (TextUtils.isEmpty(mWebUrl) || mWebUrl.trim().isEmpty()) {
                startActivity(new Intent(requireActivity(),
                        ExchangeShopRulesActivity.class));
            } else {
                EntryLauncher.route(requireActivity(), mWebUrl, Placement.EXCHANGE_CAROUSEL);
            }
        });
    }
}
