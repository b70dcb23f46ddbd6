package com.torrolix.weidou.genuine.feature.info.list;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Pages the deal list. Expired deals are kept but can be hidden: the rows shown are the loaded
 * deals, without the expired ones while showExpiredInfos(false) is in force.
 */
@PerActivity
public class InfoListPaginationPresenter extends PaginationRecyclerViewPresenter {

    /** Every deal loaded so far, in page order, expired ones included. */
    private final ArrayList<Object> mAllInfos = new ArrayList<>();
    private boolean mShowExpired = true;

    @Inject
    public InfoListPaginationPresenter(GetInfoRequestUseCase useCase) {
        super(useCase);
    }

    /** Shows or hides the expired deals among the loaded rows. */
    public void showExpiredInfos(boolean show) {
        mShowExpired = show;
        filter();
        renderList();
    }

    @Override
    public void onNextLoad(DataListBean dataList) {
        List data = dataList == null ? null : dataList.getData();
        if (mUseCase.getFromId() == -1) {
            mAllInfos.clear();
        }
        if (data != null) {
            mAllInfos.addAll(data);
        }
        mHasMoreData = data != null && dataList.hasMoreData();
        filter();
    }

    /** The next page follows the last loaded deal, even when that one is hidden. */
    @Override
    protected int getNextFromId() {
        Object last = mAllInfos.isEmpty() ? null : mAllInfos.get(mAllInfos.size() - 1);
        if (last instanceof InfoModel) {
            return ((InfoModel) last).getId();
        }
        return super.getNextFromId();
    }

    @SuppressWarnings("unchecked")
    private void filter() {
        mDataSet.clear();
        for (Object info : mAllInfos) {
            if (mShowExpired || !(info instanceof InfoModel) || !((InfoModel) info).isExpired()) {
                mDataSet.add(info);
            }
        }
    }
}
