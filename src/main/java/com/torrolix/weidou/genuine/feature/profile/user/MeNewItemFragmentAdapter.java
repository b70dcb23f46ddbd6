package com.torrolix.weidou.genuine.feature.profile.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The untitled tab pager of a user's profile page; see
 * {@link com.torrolix.weidou.adapter.MeNewItemFragmentAdapter}.
 */
public class MeNewItemFragmentAdapter extends com.torrolix.weidou.adapter.MeNewItemFragmentAdapter {

    public MeNewItemFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
