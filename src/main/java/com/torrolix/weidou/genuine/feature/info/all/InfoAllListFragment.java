/*
 * Shows the general info list by handing an injected pagination presenter to the shared list base
 * class. It gets that presenter from the home activity's info component, and it updates a row's
 * like count when a like-count event arrives on the Otto bus.
 */
package com.torrolix.weidou.genuine.feature.info.all;

import android.os.Bundle;

import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.info.event.InfoLikeCountEvent;
import com.torrolix.weidou.genuine.feature.info.list.InfoListAdapter;
import com.torrolix.weidou.genuine.feature.info.list.InfoListFragment;
import com.torrolix.weidou.genuine.feature.info.list.InfoListPaginationPresenter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class InfoAllListFragment extends InfoListFragment {

    /**
     * Set by the info component in onActivityCreated, and null before that.
     */
    @Inject InfoAllListPaginationPresenter mInfoAllListPaginationPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) requireActivity())
                .getInfoComponent()
                .inject(this);
        // Injection runs before the super call, so the presenter field is already set if the base
        // class calls getInfoListPaginationPresenter during its own setup; the cast assumes the
        // fragment is hosted by a HomeActivity.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public InfoListPaginationPresenter getInfoListPaginationPresenter() {
        return mInfoAllListPaginationPresenter;
    }

    @Override
    protected String getAnalyticsContext() {
        // Returns a fixed label that identifies this list to the base class's analytics.
        return "普通折扣列表";
    }

    /**
     * Respond to InfoLikeCountEvent.
     *
     * @param event InfoLikeCountEvent.
     */
    @Subscribe
    public void onInfoLikeCountEvent(InfoLikeCountEvent event) {
        ((InfoListAdapter) mAdapter).updateLikeCount(event.getId(), event.getCount());
    }
}
