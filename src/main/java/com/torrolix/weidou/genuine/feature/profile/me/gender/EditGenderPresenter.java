/*
 * Runs the two gender use cases on behalf of an EditGenderContract.View. subscribe stores the
 * view. getLocalMe forwards the stored user to showUser, and edit sets the new value on the use
 * case before executing it, then turns the result into loading, success or error calls.
 * unsubscribe clears the view and unsubscribes both use cases.
 */
package com.torrolix.weidou.genuine.feature.profile.me.gender;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.usecase.user.EditGenderUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class EditGenderPresenter extends BasePresenter implements EditGenderContract.Presenter {
    private GetLocalMeUseCase mGetLocalMeUseCase;
    private EditGenderUseCase mEditGenderUseCase;
    EditGenderContract.View mView;

    @Inject
    public EditGenderPresenter(
            GetLocalMeUseCase getLocalMeUseCase
            , EditGenderUseCase editGenderUseCase
    ) {
        mGetLocalMeUseCase = getLocalMeUseCase;
        mEditGenderUseCase = editGenderUseCase;
    }

    @Override
    public void getLocalMe() {
        // Only onNext is overridden, so a failed load leaves the radio buttons unset and shows no
        // message.
        mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {
            @Override
            public void onNext(MeUserBean ret) {
                mView.showUser(ret);
            }
        });
    }

    @Override
    public void edit(int after) {
        mView.showLoading();
        // The value has to be set before execute, because execute receives no gender argument.
        mEditGenderUseCase.setGender(after);
        mEditGenderUseCase.execute(new DefaultSubscriber<UserModel>() {
            @Override
            public void onNext(UserModel ret) {
                // Only a non-null model counts as success. A null result leaves the loading
                // indicator showing and keeps the screen open.
                if (ret != null) {
                    mView.hideLoading();
                    mView.success();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
                mView.showError();
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast requires an EditGenderContract.View. Any other view type throws
        // ClassCastException.
        this.mView = (EditGenderContract.View) view;
    }

    @Override
    public void unsubscribe() {
        this.mView = null;
        mEditGenderUseCase.unsubscribe();
        mGetLocalMeUseCase.unsubscribe();
    }
}
