/*
 * Loads the stored user and saves a new name for an EditNameContract.View. subscribe keeps the
 * view, and getLocalMe passes the stored user to showUser. edit sets the name on the use case,
 * executes it and maps the outcome to success, a name conflict or a general error. unsubscribe
 * clears the view and unsubscribes both use cases.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.data.exception.DefaultRetrofitSubscriber;
import com.peldezo.data.exception.RetrofitException;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.usecase.user.EditNameUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class EditNamePresenter extends BasePresenter implements EditNameContract.Presenter {
    private GetLocalMeUseCase mGetLocalMeUseCase;
    private EditNameUseCase mEditNameUseCase;
    EditNameContract.View mView;

    @Inject
    public EditNamePresenter(
            GetLocalMeUseCase getLocalMeUseCase
            , EditNameUseCase editNameUseCase
    ) {
        mGetLocalMeUseCase = getLocalMeUseCase;
        mEditNameUseCase = editNameUseCase;
    }

    @Override
    public void getLocalMe() {
        // Only onNext is handled, so a failed load leaves the field empty and oldName null.
        mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {
            @Override
            public void onNext(MeUserBean ret) {
                mView.showUser(ret);
            }
        });
    }

    @Override
    public void edit(String after) {
        mView.showLoading();
        // Must be set before execute, because execute carries no name argument.
        mEditNameUseCase.setName(after);
        // The Retrofit-aware subscriber gives onError a RetrofitException holding the HTTP
        // response, and the status check below reads that response.
        mEditNameUseCase.execute(new DefaultRetrofitSubscriber<UserModel>() {
            @Override
            public void onNext(UserModel ret) {
                // A null model counts as neither success nor error, so the loading indicator stays
                // visible.
                if (ret != null) {
                    mView.hideLoading();
                    mView.success();
                }
            }

            @Override
            public void onError(RetrofitException error) {
                mView.hideLoading();
                // Status 409 maps to the name-conflict message. Every other status shows the
                // general error.
                if (error.getResponse().code() == 409) {
                    mView.showErrorConflict();
                } else {
                    mView.showErrorGeneral();
                }
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast requires an EditNameContract.View. Passing any other view throws
        // ClassCastException.
        this.mView = (EditNameContract.View) view;
    }

    @Override
    public void unsubscribe() {
        this.mView = null;
        mGetLocalMeUseCase.unsubscribe();
        mEditNameUseCase.unsubscribe();
    }
}
