/*
 * Fragment showing the system-message list with pagination turned off. Dependencies come from the
 * hosting MessageTabActivity's component in onActivityCreated, which then runs the first refresh;
 * each later resume refreshes again. The adapter and presenter it hands to the base class share
 * the same injected presenter.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.message.MessageTabActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class SystemMessageListFragment extends BaseRecyclerViewFragment implements
        SystemMessageListContract.View {

    @Inject
    SystemMessageListPaginationPresenter    mMessageListPaginationPresenter;

    @Inject
    Navigator mNavigator;

    /**
     * Lets onResume skip the resume that follows the first load, which onActivityCreated already
     * triggers.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFeaturePagination(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
        } else {
            mPresenter.refresh();
        }
    }

    /**
     * Injects before calling the base onActivityCreated, so the presenter and navigator are set
     * when that code runs, then starts the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((MessageTabActivity) requireActivity()).getComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter(int whichTab) {
        return null;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        return new SystemMessageListAdapter(mActivity, mMessageListPaginationPresenter,
                mNavigator);
    }

    @Override
    public View getEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_empty_message, mRootView, false);
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mMessageListPaginationPresenter;
    }


    @Override
    public void updateRedNotif() {
        // The parent must be a MessageTabFragment or the cast throws; with no parent nothing is
        // updated.
        if (getParentFragment() != null) {
            ((MessageTabFragment) getParentFragment()).updateSystemNotif();
        }
    }
}
