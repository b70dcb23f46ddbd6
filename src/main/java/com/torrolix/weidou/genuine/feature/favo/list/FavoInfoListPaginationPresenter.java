/*
 * Loads favourites through a use case and hands each emitted FavoModel to the adapter, noting
 * whether the model held any items. getDataList raises the loading flag and runs the use case with
 * a DataListSubscriber. That subscriber's onNext fills the adapter and the empty flag, its
 * onCompleted posts FavoLoadFinishEvent after the base completion handling, and its onError shows
 * retry. setAdapter must be called before the first onNext, which writes to mAdapter.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import android.util.Log;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoLoadFinishEvent;
import com.torrolix.weidou.genuine.model.FavoModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.peldezo.domain.usecase.favo.GetFavoInfoListUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

@PerActivity
public class FavoInfoListPaginationPresenter extends PaginationRecyclerViewPresenter {

  private FavoInfoListAdapter mAdapter;
  /**
   * Starts false and is overwritten on each onNext, so it reflects only the latest model.
   */
  private boolean mIsEmpty;
  private GetFavoInfoListUseCase mUseCase;

  @Inject
  public FavoInfoListPaginationPresenter(GetFavoInfoListUseCase useCase) {
    super(useCase);
    mUseCase = useCase;
  }

  public void setAdapter(FavoInfoListAdapter adapter) {
    mAdapter = adapter;
  }

  public boolean isEmpty() {
    return mIsEmpty;
  }

  @Override
  public void onCompletedSubscription() {
    super.onCompletedSubscription();

    BusProvider.get().post(new FavoLoadFinishEvent());
  }

  @Override
  protected void getDataList() {
    mIsLoading = true;
    mUseCase.execute(new DataListSubscriber());
  }

  /**
   * Inner rather than static so it can reach mView, mIsLoading and mAdapter of the enclosing
   * presenter.
   */
  public class DataListSubscriber extends DefaultSubscriber<FavoModel> {

    @Override
    public void onCompleted() {
      FavoInfoListPaginationPresenter.this.onCompletedSubscription();
    }

    @Override
    public void onError(Throwable paramThrowable) {
      Log.e("peldezo", "PaginationRecyclerViewPresenter", paramThrowable);

      mView.hideLoading();
      mView.showRetry();
      // Cleared on error so the presenter no longer counts a load as running.
      mIsLoading = false;
    }

    @Override
    public void onNext(FavoModel favoModel) {
      mAdapter.setFavoModel(favoModel);

      // True only when all three lists are empty: no info, no articles and no treasures gives
      // true, while a single article gives false.
      if (CollectionUtils.isEmpty(favoModel.getInfoModels()) &&
          CollectionUtils.isEmpty(favoModel.getArticleModels()) &&
          CollectionUtils.isEmpty(favoModel.getTreasureModels())) {
        mIsEmpty = true;
      } else {
        mIsEmpty = false;
      }
    }
  }
}
