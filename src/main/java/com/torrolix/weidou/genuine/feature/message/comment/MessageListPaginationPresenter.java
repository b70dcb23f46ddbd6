/*
 * Tracks which list rows a batch of messages occupies, sends their ids as one comma-joined read
 * request, and later removes those rows from the inherited data set and adapter. postReadMessage
 * must run first: it records the row positions in mRemovedIndex. removeIndex consumes those
 * positions, clears them, and shows the empty view if no rows remain.
 */
package com.torrolix.weidou.genuine.feature.message.comment;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.MessageModel;
import com.peldezo.domain.usecase.message.MessageListUseCase;
import com.peldezo.domain.usecase.message.PostBatchReadMessageUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class MessageListPaginationPresenter extends PaginationRecyclerViewPresenter {

    /**
     * Row positions captured by postReadMessage, sorted ascending; null until the first call and
     * emptied by removeIndex.
     */
    public List<Integer>           mRemovedIndex;
    private final PostBatchReadMessageUseCase mPostBatchReadMessageUseCase;

    @Inject
    public MessageListPaginationPresenter(MessageListUseCase mluc, PostBatchReadMessageUseCase
            postBatchReadMessageUseCase) {
        super(mluc);
        mPostBatchReadMessageUseCase = postBatchReadMessageUseCase;
    }

    public void postReadMessage(List<MessageModel> list) {
        // Replaced on every call, so an empty input leaves an empty list and a later removeIndex
        // does nothing.
        mRemovedIndex = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        if (list.size() > 0) {
            if (list.size() >= 1) {
                mRemovedIndex.add(mDataSet.indexOf(list.get(0)));
                ids = new StringBuilder(list.get(0).getId() + "");
            }
            for (int i = 1; i < list.size(); i++) {
                mRemovedIndex.add(mDataSet.indexOf(list.get(i)));
                ids.append(",").append(list.get(i).getId());
            }
            // Ascending order lets removeIndex shift the remaining positions: for [2, 5], removing
            // row 2 turns the next entry into 4, where the old row 5 now sits.
            mRemovedIndex.sort(Integer::compareTo);
            mPostBatchReadMessageUseCase.setId(ids.toString());
            mPostBatchReadMessageUseCase.execute(new DefaultSubscriber<>());
        }
    }


    public void removeIndex() {
        if (mRemovedIndex != null && mRemovedIndex.size() > 0) {
            for (int index : mRemovedIndex) {
                if (index < mDataSet.size()) {
                    mDataSet.remove(index);
                    mAdapterView.notifyAdapterViewItemRemoved(index);
                    // later positions shift down by one after each removal
                    for (int j = 0; j < mRemovedIndex.size(); j++) {
                        mRemovedIndex.set(j, (mRemovedIndex.get(j) - 1));
                    }
                }
            }
            mRemovedIndex.clear();

            if (mDataSet.isEmpty()) {
                mView.showEmpty();
            }
        }
    }
}
