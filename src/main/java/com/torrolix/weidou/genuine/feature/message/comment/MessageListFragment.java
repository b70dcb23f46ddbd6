/*
 * Runs the comment message list as a RecyclerView fragment, wiring an injected presenter and
 * Navigator into a MessageListAdapter. The caller picks the host through newInstance.
 * onActivityCreated uses that value to inject from either MessageListActivity or
 * MessageTabActivity, then lets the base class set up and refreshes the list. On resume, removals
 * recorded by the presenter are applied and the parent tab fragment is told whether any messages
 * remain.
 */
package com.torrolix.weidou.genuine.feature.message.comment;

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

public class MessageListFragment extends BaseRecyclerViewFragment implements
    MessageListContract.View {

  /**
   * Values for newInstance; each names the activity whose component injects this fragment.
   */
  public static final String FROM_MESSAGE_TAB = "from_message_tab";
  public static final String FROM_MESSAGE_LIST = "from_message_list";
  private static final String EXTRA_FROM = "extra_from";
  @Inject
  MessageListPaginationPresenter mMessageListPaginationPresenter;
  @Inject
  Navigator mNavigator;

  public static MessageListFragment newInstance(String from) {
    Bundle args = new Bundle();
    MessageListFragment fragment = new MessageListFragment();
    args.putString(EXTRA_FROM, from);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFeaturePagination(false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Injection must come before super.onActivityCreated and refresh, because getAdapter and
    // getPaginationRecyclerViewPresenter read the injected fields. A null or unrecognized value
    // injects nothing.
    String getFrom = getArguments().getString(EXTRA_FROM);
    if (getFrom != null) {
      if (getFrom.equals(FROM_MESSAGE_LIST)) {
        ((MessageListActivity) requireActivity()).getComponent().inject(this);
      } else if (getFrom.equals(FROM_MESSAGE_TAB)) {
        ((MessageTabActivity) requireActivity()).getComponent().inject(this);
      }
    }
    super.onActivityCreated(savedInstanceState);
    refresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Queued removals are applied only when some exist, and the parent's notification state is
    // then updated.
    if ((mMessageListPaginationPresenter.mRemovedIndex != null) &&
        mMessageListPaginationPresenter.mRemovedIndex.size() > 0) {
      mMessageListPaginationPresenter.removeIndex();
      updateMsgNotif();
    }
  }

  @Override
  public PaginationRecyclerViewAdapter getAdapter() {
    return new MessageListAdapter(mActivity, mMessageListPaginationPresenter, mNavigator,
        mSharedPreferences);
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
  public void updateMsgNotif() {
    // Acts only when nested in a parent fragment, which must then be a MessageTabFragment. It
    // passes true while the presenter's data set has items.
    if (getParentFragment() != null) {
      ((MessageTabFragment) getParentFragment()).updateNotif(!mMessageListPaginationPresenter.mDataSet.isEmpty());
    }
  }

  @Override
  public PaginationRecyclerViewAdapter getAdapter(int type) {
    return null;
  }
}
