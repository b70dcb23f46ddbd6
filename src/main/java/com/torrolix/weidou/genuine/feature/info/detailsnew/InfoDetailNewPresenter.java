/*
 * Drives the info-detail screen. It loads one item through GetInfoUseNewsCase, keeps it in mModel,
 * and pushes its content, counts and favorite and like state to the attached view. subscribe
 * attaches the view and syncs the flags from the stored user. unsubscribe cancels the get, view
 * and like use cases and clears mView, so later callbacks that check mView skip view updates.
 * toggleFavo changes favorites only locally, and nothing is sent until saveFavo runs. like() sends
 * its request first and changes local state only after completion. Favorite and like results are
 * posted as events on the bus.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateInfoEvent;
import com.torrolix.weidou.genuine.feature.info.event.InfoUpdateLikeEvent;
import com.torrolix.weidou.genuine.feature.search.event.SearchInfoLikeCountEvent;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.peldezo.data.exception.DefaultRetrofitSubscriber;
import com.peldezo.data.exception.RetrofitException;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.entry.ContentRemoved;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseNewsCase;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class InfoDetailNewPresenter extends BasePresenter implements InfoDetailNewContract.Presenter {

    private InfoDetailNewContract.View mView;

    /**
     * Package-visible so the Icepick helper can save and restore it. A non-null value makes both
     * getInfoDetail overloads reuse it instead of loading again.
     */
    InfoModel mModel;
    /**
     * updateUserAction fills mIsFavo and mIsLiked from the stored user. The two Changed flags
     * record that the user acted on this screen: mIsFavoChanged gates saveFavo, and
     * mIsLikedChanged is returned by getLikeChanged.
     */
    private boolean mIsFavo = false;
    private boolean mIsFavoChanged = false;
    private boolean mIsLiked = false;
    private boolean mIsLikedChanged = false;

    private GetLocalMeUseCase mGetLocalMeUseCase;

    private GetInfoUseNewsCase mGetInfoUseCase;

    private ViewInfoUseCase mViewInfoUseCase;

    private SaveFavoInfoUseCase mSaveFavoInfoUseCase;

    private DeleteFavoInfoUseCase mDeleteFavoInfoUseCase;

    private LikeInfoUseCase mLikeInfoUseCase;

    /**
     * Assigned by field injection after the constructor runs, so it is unset during construction.
     * updateUserAction reads it.
     */
    @Inject
    ISharedPreferences mPreferences;

    private EventLogger mEventLogger;

    @Inject
    public InfoDetailNewPresenter(GetLocalMeUseCase getLocalMeUseCase, GetInfoUseNewsCase getInfoUseCase,
                                  ViewInfoUseCase viewInfoUseCase, SaveFavoInfoUseCase saveFavoInfoUseCase,
                                  LikeInfoUseCase likeInfoUseCase, DeleteFavoInfoUseCase deleteFavoInfoUseCase,
                                  EventLogger eventLogger) {
        this.mGetLocalMeUseCase = getLocalMeUseCase;
        this.mGetInfoUseCase = getInfoUseCase;
        this.mViewInfoUseCase = viewInfoUseCase;
        this.mSaveFavoInfoUseCase = saveFavoInfoUseCase;
        this.mDeleteFavoInfoUseCase = deleteFavoInfoUseCase;
        this.mLikeInfoUseCase = likeInfoUseCase;
        this.mEventLogger = eventLogger;
    }

    @Override
    public void getInfoDetail(int mode, int id, String ui) {
        // A load happens only when no model is cached. onNext stores the result and onCompleted
        // renders it.
        if (mModel == null) {
            try {
                if (mView != null) {
                    mView.showLoading();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // The use case holds these parameters as state and runs with them when execute is
            // called, so they must be set first.
            mGetInfoUseCase.setId(id);
            mGetInfoUseCase.setType(mode);
            mGetInfoUseCase.setUi(ui);

            mGetInfoUseCase.execute(new DefaultRetrofitSubscriber<InfoModel>() {
                @Override
                public void onNext(InfoModel weidouModel) {
                    mModel = weidouModel;
                }

                @Override
                public void onCompleted() {
                    // showInfo reads mModel, so this relies on onNext having stored a model before
                    // completion.
                    showInfo();
                }

                @Override
                public void onError(RetrofitException error) {
                    super.onError(error);
                    if (mView != null) {
                        mView.hideLoading();
                        // The checks run in order: removed content first, then a network failure,
                        // then the general error.
                        if (ContentRemoved.isRemoved(error)) {
                            mView.showContentRemoved();
                        } else if (error.getKind() == RetrofitException.Kind.NETWORK) {
                            mView.showErrorNoInternet();
                        } else {
                            mView.showErrorGeneral();
                        }
                    }
                }
            });
        } else {
            // A cached model, for example one restored from saved state, is shown straight away
            // without a request.
            showInfo();
        }
    }

    @Override
    public void getInfoDetail(int mode, String slug, String ui) {
        if (mModel == null) {
            if (mView != null) {
                mView.showLoading();
            }
            // Drop any query string from the slug
            if (slug.contains("?")) {
                // For example, "my-post?ref=share" becomes "my-post". The "?" is escaped because
                // split takes a regular expression.
                slug = slug.split("\\?")[0];
            }
            mGetInfoUseCase.setSlug(slug);
            mGetInfoUseCase.setType(mode);
            mGetInfoUseCase.setUi(ui);

            mGetInfoUseCase.execute(new DefaultRetrofitSubscriber<InfoModel>() {
                @Override
                public void onNext(InfoModel weidouModel) {
                    mModel = weidouModel;
                }

                @Override
                public void onCompleted() {
                    showInfo();
                }

                @Override
                public void onError(RetrofitException error) {
                    super.onError(error);
                    mView.hideLoading();
                    if (ContentRemoved.isRemoved(error)) {
                        mView.showContentRemoved();
                    } else if (error.getKind() == RetrofitException.Kind.NETWORK) {
                        mView.showErrorNoInternet();
                    } else {
                        mView.showErrorGeneral();
                    }
                }
            });
        } else {
            showInfo();
        }
    }

    @Override
    public void comment() {
        mView.goToComment();
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // Attaching also re-syncs the favorite and like flags. With no model yet this does
        // nothing, and showInfo calls it again once a load completes.
        this.mView = (InfoDetailNewContract.View) view;
        updateUserAction();
    }

    /**
     * Recomputes both flags from the stored user each time it is called. If it runs after
     * toggleFavo, the toggled mIsFavo is replaced by the stored value.
     */
    public void updateUserAction() {
        // An empty string means no stored user, and no model means nothing is loaded yet. Both
        // flags then keep their current values and the view is not updated.
        String userJson = mPreferences.getString("user", "");
        if (!userJson.isEmpty() && mModel != null) {
            MeUserBean user = new Gson().fromJson(userJson, MeUserBean.class);
            // Uses the id of the loaded model, so both the id and the slug paths match.
            mIsFavo = user.containInfoOfFavorite(mModel.getId());
            mIsLiked = user.containInfoOfLike(mModel.getId());

            if (mView != null) {
                // Passes false for the toast flag, while toggleFavo and like pass true for user
                // actions.
                if (!mIsFavo) {
                    mView.showUnFavo();
                } else {
                    mView.showFavo(false);
                }

                if (!mIsLiked) {
                    mView.showUnLike();
                } else {
                    mView.showLike(false);
                }
            }
        }
    }

    /**
     * The body is empty, so the call from showInfo has no effect.
     */
    @Override
    public void view() {
    }

    @Override
    public void unsubscribe() {
        // The save and delete favorite use cases are not cancelled here. A pending saveFavo can
        // still complete and post its event after the view is detached.
        mGetInfoUseCase.unsubscribe();
        mViewInfoUseCase.unsubscribe();
        mLikeInfoUseCase.unsubscribe();
        mView = null;
    }

    @Override
    public void toggleFavo() {
        // This flag is set even when mModel is null, so saveFavo will still send the current
        // mIsFavo.
        mIsFavoChanged = true;
        // Changes only local state and counts. For example, a count of 10 while not favorited sets
        // mIsFavo to true and writes 11 to the model and the view.
        if (mModel != null) {
            int favoCount = mModel.getFavoCount();
            if (!mIsFavo) {
                mIsFavo = true;
                mView.showFavo(true);
                favoCount++;
            } else {
                mIsFavo = false;
                mView.showUnFavo();
                favoCount--;
            }

            mModel.setFavoCount(favoCount);
            mView.showFavoCount(favoCount);

        }
    }

    @Override
    public void saveFavo() {
        // Sends a single request that matches the final mIsFavo. Toggling twice still sends a save
        // or delete, because mIsFavoChanged stays true. Both branches post FavoUpdateInfoEvent
        // when the request completes.
        if (!mIsFavoChanged) {
            return;
        }

        if (mIsFavo) {
            mSaveFavoInfoUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    BusProvider.get().post(new FavoUpdateInfoEvent());
                }
            });

        } else {
            mDeleteFavoInfoUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    BusProvider.get().post(new FavoUpdateInfoEvent());
                }
            });

        }
    }

    @Override
    public void like() {
        // The request is sent first and mIsLiked flips only on completion, so the same call serves
        // both like and unlike. For example, 5 likes while not liked becomes liked with 6. The new
        // number is written to the model, shown, and posted in both events keyed by the model id.
        mLikeInfoUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                mIsLiked = !mIsLiked;
                mIsLikedChanged = true;

                // Without a view or a loaded model the flag still flips, but the count, the view
                // update and the bus events are skipped.
                if (mModel != null && mView != null) {
                    int likeNumber = mModel.getLikeNumber();
                    if (mIsLiked) {
                        mView.showLike(true);
                        likeNumber++;
                    } else {
                        mView.showUnLike();
                        likeNumber--;
                    }
                    mModel.setLikeNumber(likeNumber);
                    mView.showLikeCount(mModel.getLikeNumber());
                    BusProvider.get().post(new InfoUpdateLikeEvent(mModel.getId(), likeNumber));
                    BusProvider.get().post(new SearchInfoLikeCountEvent(mModel.getId(), likeNumber));
                }
            }
        });
    }

    /**
     * Called when a load completes or when a cached model exists, and expects mModel to be
     * non-null while a view is attached. updateUserAction runs after showInfo so the flags reflect
     * the newly shown item's id.
     */
    private void showInfo() {
        view();
        if (mView != null) {
            mView.hideLoading();
            mView.hideError();
            mView.showInfo(mModel);
            updateUserAction();
            mView.showLikeCount(mModel.getLikeNumber());
            mView.showCommentCount(mModel.getCommentCount());

            // isAds controls both the nav-title flag and whether ads are shown.
            mView.showNavTitle(mModel.isAds());
            if (mModel.isAds()) {
                mView.showAds();
            }
        }
    }

    protected String getLikeStatus() {
        // Returns the first label while liked and the second otherwise, based on the current
        // mIsLiked.
        if (mIsLiked) {
            return "点赞";
        } else {
            return "取消点赞";
        }
    }

    protected boolean getLikeChanged() {
        // True after any completed like() call, even if a later call undid it.
        return mIsLikedChanged;
    }

}
