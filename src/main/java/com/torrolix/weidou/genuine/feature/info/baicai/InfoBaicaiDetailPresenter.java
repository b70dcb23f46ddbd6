/*
 * Runs the Baicai article detail screen by fetching an article by id or by slug, keeping it in
 * mModel and pushing it to the attached view. subscribe attaches the view and sets favourite and
 * like state from the user JSON in shared preferences. toggleFavo changes only local state and
 * counts, and saveFavo later sends the final choice to the server. A like is sent first and
 * applied locally only when the call completes, and then the new count is posted on the event bus.
 * unsubscribe cancels the fetch, view and like use cases and detaches the view.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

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
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseCase;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

/**
 * Baicai info detail presenter.
 */
public class InfoBaicaiDetailPresenter extends BasePresenter implements InfoBaicaiDetailContract.Presenter {

    /**
     * Dagger fills this field after construction, so it is not yet set inside the constructor;
     * updateUserAction reads it when a view subscribes.
     */
    @Inject ISharedPreferences mPreferences;

    private InfoBaicaiDetailContract.View mView;
    /**
     * Holds the favourite state shown on screen, which updateUserAction sets and toggleFavo flips;
     * mIsFavoChanged records that a toggle happened and is never cleared.
     */
    private boolean mIsFavo = false;
    private boolean mIsFavoChanged = false;
    /**
     * The like state flips only after a like request completes; mIsLikedChanged then stays true,
     * and getLikeChanged reports it.
     */
    private boolean mIsLiked = false;
    private boolean mIsLikedChanged = false;

    /**
     * Package-private so the Icepick helper can save and restore it; it stays null until a fetch
     * delivers a result.
     */
    InfoModel mModel;

    private GetLocalMeUseCase mGetLocalMeUseCase;

    private GetInfoUseCase mGetInfoUseCase;

    private ViewInfoUseCase mViewInfoUseCase;

    private SaveFavoInfoUseCase mSaveFavoInfoUseCase;

    private DeleteFavoInfoUseCase mDeleteFavoInfoUseCase;

    private LikeInfoUseCase mLikeInfoUseCase;

    private EventLogger mEventLogger;


    @Inject
    public InfoBaicaiDetailPresenter(GetLocalMeUseCase localMeUseCase, GetInfoUseCase getInfoUseCase, ViewInfoUseCase viewInfoUseCase, SaveFavoInfoUseCase saveFavoInfoUseCase, LikeInfoUseCase likeInfoUseCase, DeleteFavoInfoUseCase deleteFavoInfoUseCase, EventLogger eventLogger) {
        mGetLocalMeUseCase = localMeUseCase;
        mGetInfoUseCase = getInfoUseCase;
        mViewInfoUseCase = viewInfoUseCase;
        mSaveFavoInfoUseCase = saveFavoInfoUseCase;
        mDeleteFavoInfoUseCase = deleteFavoInfoUseCase;
        mLikeInfoUseCase = likeInfoUseCase;
        mEventLogger = eventLogger;
    }

    @Override
    public void getInfoBaicaiDetail(int articleType, int articleId, String ui) {
        // The view may not be attached yet, so the loading state is shown only when one is.
        if(mView!=null){
            mView.showLoading();
        }
        mGetInfoUseCase.setType(articleType);
        mGetInfoUseCase.setId(articleId);
        mGetInfoUseCase.setUi(ui);
        // onNext only stores the model, and rendering waits for onCompleted, so if there are
        // several emissions the last one is shown.
        mGetInfoUseCase.execute(new DefaultRetrofitSubscriber<InfoModel>() {
            @Override
            public void onNext(InfoModel data) {
                mModel = data;
            }

            @Override
            public void onCompleted() {
                showInfo();
            }

            @Override
            public void onError(RetrofitException e) {
                super.onError(e);
                mView.hideLoading();
                if (e.getKind() == RetrofitException.Kind.NETWORK) {
                    mView.showErrorNoInternet();
                } else {
                    mView.showErrorGeneral();
                }
            }
        });
    }

    @Override
    public void getInfoBaicaiDetail(int articleType, String articleSlug, String ui) {
        mView.showLoading();
        mGetInfoUseCase.setType(articleType);
        // Drop any query string from the slug
        String slug;
        // Keeps only the part before the first question mark, so "deal-123?from=share" becomes
        // "deal-123"; the backslashes are needed because split takes a regex in which ? is
        // special.
        if(articleSlug.contains("?")){
            String[] strings = articleSlug.split("\\?");
            slug =strings[0];
        }else {
            slug = articleSlug;
        }
        mGetInfoUseCase.setSlug(slug);
        mGetInfoUseCase.setUi(ui);
        mGetInfoUseCase.execute(new DefaultRetrofitSubscriber<InfoModel>() {
            @Override
            public void onNext(InfoModel data) {
                mModel = data;
            }

            @Override
            public void onCompleted() {
                showInfo();
            }

            @Override
            public void onError(RetrofitException e) {
                super.onError(e);
                mView.hideLoading();
                if (e.getKind() == RetrofitException.Kind.NETWORK) {
                    mView.showErrorNoInternet();
                } else {
                    mView.showErrorGeneral();
                }
            }
        });
    }

    @Override
    public void comment() {
        mView.goToComment();
    }

    @Override
    public void view() {
    }

    @Override
    public void subscribe(BaseContract.View view) {
        mView = (InfoBaicaiDetailContract.View) view;
        updateUserAction();
    }

    public void updateUserAction() {
        // The empty default means no user is stored, and then the icons are left unchanged.
        String userString = mPreferences.getString("user", "");
        if (!userString.isEmpty()) {
            MeUserBean meUserBean = new Gson().fromJson(userString, MeUserBean.class);
            // The id checked is the one most recently set on the fetch use case by the id-based
            // load.
            this.mIsFavo = meUserBean.containInfoOfFavorite(mGetInfoUseCase.getId());
            this.mIsLiked = meUserBean.containInfoOfLike(mGetInfoUseCase.getId());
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

    @Override
    public void unsubscribe() {
        // The favourite save and delete use cases are not cancelled here.
        mGetInfoUseCase.unsubscribe();
        mViewInfoUseCase.unsubscribe();
        mLikeInfoUseCase.unsubscribe();
        this.mView = null;
    }

    @Override
    public void toggleFavo() {
        // The flag is set before the null check, so a toggle made while the model is still missing
        // still lets saveFavo send the current state.
        mIsFavoChanged = true;
        if(mModel!=null) {
            // The count moves with the toggle: a stored count of 5 becomes 6 when favouriting and
            // returns to 5 when undone, and the model keeps the new value.
            int favoCount = mModel.getFavoCount();
            if (!mIsFavo) {
                mIsFavo = true;
                mView.showFavo(true);
                favoCount = favoCount + 1;
            } else {
                mIsFavo = false;
                mView.showUnFavo();
                favoCount = favoCount - 1;
            }
            mModel.setFavoCount(favoCount);
            mView.showFavoCount(favoCount);
        }

    }

    @Override
    public void saveFavo() {
        // Only the final state is sent: toggling on and then off leaves mIsFavo false with the
        // flag set, so the delete call runs once.
        if (!mIsFavoChanged) {
            return;
        }
        if (mIsFavo) {
            mSaveFavoInfoUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    // Both branches post the same event once the server call finishes.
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
        // The local flip happens only inside onCompleted, so a failed request leaves the like
        // state and the count unchanged.
        mLikeInfoUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                mIsLiked = !mIsLiked;
                mIsLikedChanged = true;
                // With a model holding 10 likes, liking gives 11 and unliking gives 9; without a
                // model the icon still changes, but the early return skips the count and the
                // events.
                int likeNum = mModel != null ? mModel.getLikeNumber() : 0;
                if (mIsLiked) {
                    mView.showLike(true);
                    likeNum++;
                } else {
                    mView.showUnLike();
                    likeNum--;
                }
                if (mModel == null) {
                    return;
                }
                mModel.setLikeNumber(likeNum);
                mView.showLikeCount(mModel.getLikeNumber());

                // Two separate events carry the same article id and new count to the subscribers
                // of each event type.
                BusProvider.get().post(new InfoUpdateLikeEvent(mModel.getId(), likeNum));
                BusProvider.get().post(new SearchInfoLikeCountEvent(mModel.getId(), likeNum));
            }
        });
    }

    private void showInfo() {
        // Called from onCompleted after a load, when mModel holds the fetched article; the ads
        // flag controls both the nav title and whether ads are shown.
        view();
        mView.hideLoading();
        mView.hideError();
        mView.showInfo(mModel);
        mView.showLikeCount(mModel.getLikeNumber());
        mView.showFavoCount(mModel.getFavoCount());
        mView.showCommentCount(mModel.getCommentCount());
        mView.showNavTitle(mModel.isAds());
        if(mModel.isAds()) {
            mView.showAds();
        }
    }

    /**
     * Returns one of two fixed labels, chosen by the current like state.
     */
    protected String getLikeStatus() {
        if (mIsLiked) {
            return "点赞";
        } else {
            return "取消点赞";
        }
    }

    protected boolean getLikeChanged() {
        return this.mIsLikedChanged;
    }

}
