/*
 * Replaces the base presenter's loading with a use case subscriber that delivers one whole
 * FavoModel to the adapter the fragment set. getDataList marks loading and starts the use case;
 * onNext fills the adapter and records whether it is empty; onCompleted runs the base completion
 * and then posts FavoLoadFinishEvent; onError shows the retry view. setAdapter must be called
 * before a result arrives, because onNext uses the adapter without a null check.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import android.util.Log;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoLoadFinishEvent;
import com.torrolix.weidou.genuine.model.FavoModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.peldezo.domain.usecase.favo.GetFavoArticleListUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

/**
 * Loads the favourite guides (with the hot guides under them) into a FavoInfoListAdapter and
 * tells the tab screen when a load finished.
 */
@PerActivity
public class FavoArticleListPaginationPresenter extends PaginationRecyclerViewPresenter {

  private FavoInfoListAdapter mAdapter;
  /**
   * Set on each delivered model; false until the first one arrives.
   */
  private boolean mIsEmpty;
  private GetFavoArticleListUseCase mUseCase;

  @Inject
  public FavoArticleListPaginationPresenter(GetFavoArticleListUseCase useCase) {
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
    // onError clears mIsLoading below; the success path ends in the base completion instead.
    mUseCase.execute(new DataListSubscriber());
  }

  public class DataListSubscriber extends DefaultSubscriber<FavoModel> {

    @Override
    public void onCompleted() {
      FavoArticleListPaginationPresenter.this.onCompletedSubscription();
    }

    @Override
    public void onError(Throwable paramThrowable) {
      Log.e("peldezo", "PaginationRecyclerViewPresenter", paramThrowable);

      mView.hideLoading();
      mView.showRetry();
      mIsLoading = false;
    }

    @Override
    public void onNext(FavoModel favoModel) {
      // Replaces the adapter's whole model with this one.
      mAdapter.setFavoModel(favoModel);
      // Empty when the user has no favourite guide; the hot guides under them do not count.
      mIsEmpty = CollectionUtils.isEmpty(favoModel.getArticleModels());
    }
  }
}
