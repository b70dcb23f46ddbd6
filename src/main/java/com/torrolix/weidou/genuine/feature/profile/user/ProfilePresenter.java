/*
 * Loads a user's profile header and their treasure list, then pushes the results into a view.
 * subscribe stores the view. getProfile and getProfileList each give an id to a use case and
 * execute it with a subscriber whose onNext writes into the stored view, so subscribe has to come
 * before either load. unsubscribe clears the view and unsubscribes both use cases.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.model.UserTreasureReqModel;
import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;
import com.peldezo.domain.usecase.user.GetProfileUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class ProfilePresenter extends BasePresenter implements ProfileContract.Presenter {

    private GetProfileUseCase mGetProfileUseCase;
    private GetUserTreasureListUseCase mGetUserTreasureListUseCase;
    private ProfileContract.View mView;

    @Inject
    public ProfilePresenter(GetProfileUseCase getProfileUseCase, GetUserTreasureListUseCase getUserTreasureListUseCase) {
        mGetProfileUseCase = getProfileUseCase;
        mGetUserTreasureListUseCase = getUserTreasureListUseCase;
    }

    @Override
    public void subscribe(BaseContract.View view) {
        mView = (ProfileContract.View) view;
    }

    @Override
    public void getProfile(String id) {
        // An empty id sends no request and updates nothing. Otherwise the view receives four calls
        // in order: the whole model, its tag description, attentionNum, and then the treasure
        // count with the treasure view count.
        if (!id.isEmpty()) {
            mGetProfileUseCase.setId(id);
            mGetProfileUseCase.execute(new DefaultSubscriber<UserModel>() {
                @Override
                public void onNext(UserModel userModel) {
                    mView.updateHeader(userModel);
                    mView.updateHeaderDec(userModel.getTagDescription());
                    mView.updateHeaderHotCount(userModel.attentionNum);
                    mView.updateHeaderCount(userModel.getTreasureCount(),userModel.getTreasureViewCount());
                }
            });
        }
    }

    @Override
    public void getProfileList(String userId) {
        // An empty userId is skipped in the same way. Only onNext is overridden, so errors and
        // completion fall to DefaultSubscriber's own handling.
        if (!userId.isEmpty()) {
            mGetUserTreasureListUseCase.setUserId(userId);
            mGetUserTreasureListUseCase.execute(new DefaultSubscriber<UserTreasureReqModel>() {
                @Override
                public void onNext(UserTreasureReqModel userTreasureReqModel) {
                    mView.getUserTreasureList(userTreasureReqModel.getTreasureBeans());
                }
            });
        }
    }

    @Override
    public void unsubscribe() {
        // The view reference is dropped first, and then both use cases are unsubscribed.
        mView = null;

        mGetProfileUseCase.unsubscribe();
        mGetUserTreasureListUseCase.unsubscribe();
    }
}
