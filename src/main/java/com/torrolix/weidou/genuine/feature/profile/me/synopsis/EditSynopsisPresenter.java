/*
 * Presenter for the synopsis screen. It holds the view given to subscribe and drives two use
 * cases: one reads the locally stored user and the other sends the edited text. An edit's result
 * is stored in onNext and judged in onCompleted, where a model with code 0 means success.
 * unsubscribe drops the view and unsubscribes both use cases.
 */
package com.torrolix.weidou.genuine.feature.profile.me.synopsis;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.SynopsisModel;
import com.peldezo.data.exception.DefaultRetrofitSubscriber;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.usecase.user.EditSynopsisUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class EditSynopsisPresenter extends BasePresenter implements EditSynopsisContract.Presenter {

  /**
   * Set by subscribe and cleared by unsubscribe; the callbacks below call it directly, so it must
   * be set before either use case delivers.
   */
  EditSynopsisContract.View mView;
  private GetLocalMeUseCase mGetLocalMeUseCase;
  private EditSynopsisUseCase mEditSynopsisUseCase;
  @Inject
  public EditSynopsisPresenter(GetLocalMeUseCase getLocalUserUseCase, EditSynopsisUseCase editSynopsisUseCase) {
    mGetLocalMeUseCase = getLocalUserUseCase;
    mEditSynopsisUseCase = editSynopsisUseCase;
  }

  @Override
  public void getLocalMe() {
    mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {
      @Override
      public void onNext(MeUserBean meUserBean) {
        mView.showUser(meUserBean);

      }
    });
  }

  /**
   * Latest response of the current edit, held between onNext and onCompleted.
   */
  private SynopsisModel mSynopsisModel;

  @Override
  public void edit(String synopsis) {
    // Cleared first so that a response from an earlier edit is not judged as this one's.
    mSynopsisModel = null;
    mView.showLoading();
    mEditSynopsisUseCase.setSynopsis(synopsis);
    mEditSynopsisUseCase.execute(new DefaultRetrofitSubscriber<SynopsisModel>() {
      @Override
      public void onCompleted() {
        if (mSynopsisModel!=null) {
          // Code 0 hides the loading view and finishes the screen; any other code raises the
          // general error, and that branch does not call hideLoading.
          if (mSynopsisModel.getCode() == 0) {
            mView.hideLoading();
            mView.success();
          } else {
            mView.showErrorGeneral();
          }
        } else {
          // No response arrived before completion, which is reported through showErrorConflict.
          mView.showErrorConflict();
        }
      }

      @Override
      public void onNext(SynopsisModel synopsisModel) {
        mSynopsisModel = synopsisModel;
      }
    });
  }

  @Override
  public void subscribe(BaseContract.View view) {
    mView = (EditSynopsisContract.View) view;
  }

  @Override
  public void unsubscribe() {
    mView = null;
    mGetLocalMeUseCase.unsubscribe();
    mEditSynopsisUseCase.unsubscribe();
  }
}
