/*
 * Connects the city screen to two use cases. getLocalMe fetches the stored user and forwards it to
 * showUser. edit sets the city on EditCityUseCase and runs it. Completion becomes hideLoading plus
 * success, and any error becomes hideLoading plus showError. The view lives in mView between
 * subscribe and unsubscribe. Each callback checks it for null, because a result can arrive after
 * unsubscribe has cleared it.
 */
package com.torrolix.weidou.genuine.feature.profile.me.city;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.usecase.user.EditCityUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

/**
 * Loads the local user's city and submits the change.
 */
public class EditCityPresenter extends BasePresenter implements EditCityContract.Presenter {
    private GetLocalMeUseCase mGetLocalMeUseCase;
    private EditCityUseCase mEditCityUseCase;
    EditCityContract.View mView;

    @Inject
    public EditCityPresenter(GetLocalMeUseCase getLocalMeUseCase, EditCityUseCase editCityUseCase) {
        mGetLocalMeUseCase = getLocalMeUseCase;
        mEditCityUseCase = editCityUseCase;
    }

    @Override
    public void getLocalMe() {
        mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {
            @Override
            public void onNext(MeUserBean ret) {
                // Skips the update when the screen has already detached.
                if (mView != null) {
                    mView.showUser(ret);
                }
            }
        });
    }

    @Override
    public void edit(String city) {
        // The spinner is shown before the request starts; both outcomes below hide it again.
        mView.showLoading();
        mEditCityUseCase.setCity(city);
        mEditCityUseCase.execute(new DefaultSubscriber<UserModel>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                    mView.success();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showError();
                }
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast throws ClassCastException if a view of another contract is passed.
        this.mView = (EditCityContract.View) view;
    }

    @Override
    public void unsubscribe() {
        // mView is cleared first, so any callback that still arrives finds null and does nothing.
        this.mView = null;
        mGetLocalMeUseCase.unsubscribe();
        mEditCityUseCase.unsubscribe();
    }
}
