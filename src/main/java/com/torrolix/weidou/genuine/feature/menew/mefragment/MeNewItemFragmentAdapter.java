package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The titled sub-tab pager of the "me" posts and favourites tabs; see
 * {@link com.torrolix.weidou.adapter.MeNewItemFragmentAdapter}.
 */
public class MeNewItemFragmentAdapter extends com.torrolix.weidou.adapter.MeNewItemFragmentAdapter {

    public MeNewItemFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments, Context context) {
        super(fm, titles, fragments, context);
    }
}
