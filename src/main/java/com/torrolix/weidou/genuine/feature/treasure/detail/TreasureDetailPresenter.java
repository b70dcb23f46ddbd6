/*
 * Drives a treasure detail screen: it reads the stored current user from preferences to set the
 * initial favorite and like marks, loads the treasure through GetTreasureUseCase and pushes its
 * fields to the view, and applies favorite, like and delete actions. subscribe must run first,
 * because it stores the view that every later step writes to, and unsubscribe clears it. Favorite
 * toggling changes only local state and counts; saveFavo later sends the net result to the save or
 * delete use case. A like changes local state only after the like use case completes, and the new
 * count is then broadcast on the app bus so list screens can update.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateTreasureEvent;
import com.torrolix.weidou.genuine.feature.search.event.SearchTreasureLikeCountEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureLikeCountEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureNewLikeCountEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshNewEvent;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.entry.ContentRemoved;
import com.peldezo.domain.usecase.favo.DeleteFavoTreasureUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoTreasureUseCase;
import com.peldezo.domain.usecase.like.LikeTreasureUseCase;
import com.peldezo.domain.usecase.treasure.DeleteTreasureUseCase;
import com.peldezo.domain.usecase.treasure.GetTreasureUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TreasureDetailPresenter extends BasePresenter implements TreasureDetailContract.Presenter {

    /**
     * Latest treasure from getTreasureDetail. It stays null until the first onNext, which is why
     * toggleFavo, like and isMe check it.
     */
    TreasureModel mTreasureModel;
    /**
     * This field is injected rather than passed to the constructor, so it is set only after
     * construction. updateUserAction reads it, so injection must finish before subscribe.
     */
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Current user parsed from the "user" preference. It stays null while that preference is
     * empty, and isMe then returns false.
     */
    private MeUserBean mUserModel;
    private TreasureDetailContract.View mView;
    /**
     * Current favorite and like marks, each with a flag for whether it changed on this screen. The
     * favorite flag gates saveFavo; getLikeChanged exposes the like flag.
     */
    private boolean mIsFavo = false;
    private boolean mIsFavoChanged = false;
    private boolean mIsLiked = false;
    private boolean mIsLikedChanged = false;

    private GetLocalMeUseInfoCase mGetLocalMeUseInfoCase;
    private GetTreasureUseCase mGetTreasureUseCase;
    private LikeTreasureUseCase mLikeTreasureUseCase;
    private SaveFavoTreasureUseCase mSaveFavoTreasureUseCase;
    private DeleteFavoTreasureUseCase mDeleteFavoTreasureUseCase;
    private DeleteTreasureUseCase mDeleteTreasureUseCase;
    private EventLogger mEventLogger;

    /**
     * Only stores the use cases. The preferences field arrives afterwards through field injection.
     */
    @Inject
    public TreasureDetailPresenter(GetLocalMeUseInfoCase getUserModelUseCase,
                                   GetTreasureUseCase getTreasureUseCase,
                                   LikeTreasureUseCase likeTreasureUseCase,
                                   SaveFavoTreasureUseCase saveFavoTreasureUseCase,
                                   DeleteFavoTreasureUseCase deleteFavoTreasureUseCase,
                                   DeleteTreasureUseCase deleteTreasureUseCase,
                                   EventLogger eventLogger) {
        mGetLocalMeUseInfoCase = getUserModelUseCase;
        mGetTreasureUseCase = getTreasureUseCase;
        mLikeTreasureUseCase = likeTreasureUseCase;
        mSaveFavoTreasureUseCase = saveFavoTreasureUseCase;
        mDeleteFavoTreasureUseCase = deleteFavoTreasureUseCase;
        mDeleteTreasureUseCase = deleteTreasureUseCase;
        mEventLogger = eventLogger;
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast assumes a TreasureDetailContract.View; any other view type throws
        // ClassCastException.
        mView = (TreasureDetailContract.View) view;
        updateUserAction();
    }

    /**
     * Both marks come from the user's stored lists, keyed by the id already held by the
     * get-treasure use case, so that id must be set before subscribe. With no stored user nothing
     * is shown and both marks keep their previous values, which start as false. The initial state
     * passes false to showFavo and showLike, while the toggle paths pass true.
     */
    public void updateUserAction() {
        String userJson = mPreferences.getString("user", "");
        if (!userJson.isEmpty()) {
            mUserModel = new Gson().fromJson(userJson, MeUserBean.class);
            mView.updateComment(mUserModel);
            mIsFavo = mUserModel.containTreasureOfFavorite(mGetTreasureUseCase.getId());
            mIsLiked = mUserModel.containTreasureOfLike(mGetTreasureUseCase.getId());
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
        mView = null;
        mGetLocalMeUseInfoCase.unsubscribe();
        mGetTreasureUseCase.unsubscribe();
        mLikeTreasureUseCase.unsubscribe();
        mDeleteTreasureUseCase.unsubscribe();
    }

    /**
     * Country code and channel string go onto the use case before execute, so the request runs
     * with them.
     */
    @Override
    public void getTreasureDetail(int countryCode,String channels) {
        mGetTreasureUseCase.setCountryCode(countryCode);
        mGetTreasureUseCase.setUi(channels);
        mGetTreasureUseCase.execute(new DefaultSubscriber<TreasureModel>() {
            @Override
            public void onNext(TreasureModel recommendRealmObjects) {
                mTreasureModel = recommendRealmObjects;
                mView.showTreasure(mTreasureModel, mUserModel);
                mView.showLikeCount(mTreasureModel.getLikeCount());
                mView.showCommentCount(mTreasureModel.getCommentCount());
                mView.showFavoCount(mTreasureModel.getFavoCount());
                mView.hideError();
                mView.hideLoading();
                mView.updateMenu();
                // Only type 4 with at least one link adds the buy menu; a null or empty link list
                // skips it.
                if (mTreasureModel.getType() == 4) {
                    if (mTreasureModel.getLinkList() != null && mTreasureModel.getLinkList().size() > 0) {
                        mView.updateBuyMenu();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A content-removed error shows the removed state instead of the default handling.
                // The null check covers a result that arrives after unsubscribe.
                if (ContentRemoved.isRemoved(e) && mView != null) {
                    mView.hideLoading();
                    mView.showContentRemoved();
                } else {
                    super.onError(e);
                }
            }
        });
    }

    /**
     * Flips the favorite mark locally and moves the stored and shown count by one; nothing reaches
     * the server until saveFavo. Example: count 7, not a favorite, becomes a favorite with 8, and
     * a second toggle returns it to 7. mIsFavoChanged is set even when no treasure is loaded yet.
     */
    @Override
    public void toggleFavo() {
        mIsFavoChanged = true;
        if (mTreasureModel != null) {
            int favoCount = mTreasureModel.getFavoCount();
            if (!mIsFavo) {
                mIsFavo = true;
                mView.showFavo(true);
                favoCount++;
            } else {
                mIsFavo = false;
                mView.showUnFavo();
                favoCount--;
            }
            mTreasureModel.setFavoCount(favoCount);
            mView.showFavoCount(favoCount);
        }
    }

    /**
     * Sends the final mark only if toggleFavo ran at least once. A favorite mark calls the save
     * use case and any other mark calls the delete use case. Either one posts
     * FavoUpdateTreasureEvent on completion, and two toggles still count as a change.
     */
    @Override
    public void saveFavo() {
        if (!mIsFavoChanged) {
            return;
        }
        if (mIsFavo) {
            mSaveFavoTreasureUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    BusProvider.get().post(new FavoUpdateTreasureEvent());
                }
            });
        } else {
            mDeleteFavoTreasureUseCase.execute(new DefaultSubscriber() {
                @Override
                public void onCompleted() {
                    BusProvider.get().post(new FavoUpdateTreasureEvent());
                }
            });
        }
    }

    /**
     * The like use case runs first and the mark flips only on completion, so a request that never
     * completes leaves the mark and count unchanged. Example: likeCount 3, not liked, becomes
     * liked with 4.
     */
    @Override
    public void like(String from) {
        mLikeTreasureUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                // Each completion inverts the local mark whatever the previous value was, so
                // repeated calls alternate like and unlike.
                mIsLiked = !mIsLiked;
                mIsLikedChanged = true;
                if (mTreasureModel != null) {
                    int likeCount = mTreasureModel.getLikeCount();
                    if (mIsLiked) {
                        mView.showLike(true);
                        likeCount++;
                    } else {
                        mView.showUnLike();
                        likeCount--;
                    }
                    mTreasureModel.setLikeCount(likeCount);
                    mView.showLikeCount(mTreasureModel.getLikeCount());
                    // The source label decides the route. One literal label posts
                    // TreasureNewLikeCountEvent and the other posts TreasureLikeCountEvent, while
                    // any other label posts neither. The search event is posted in every case, and
                    // from must not be null because equals is called on it.
                    Log.i("presenter",""+from);

                    //社区好物主页/精选好物主页 feed广播点赞
                    if (from.equals("社区好物列表")){
                        BusProvider.get().post(new TreasureNewLikeCountEvent(mTreasureModel.getId(), likeCount));
                    }else if (from.equals("精选好物列表")){
                        BusProvider.get().post(new TreasureLikeCountEvent(mTreasureModel.getId(), likeCount));
                    }

                    //广播点赞（来自search）
                    BusProvider.get().post(new SearchTreasureLikeCountEvent(mTreasureModel.getId(), likeCount));
                }
            }
        });
    }

    @Override
    public void comment() {
        mView.goToComment();
    }

    /**
     * Returns true only when the treasure and the user are both loaded, the treasure has a creator
     * with a non-null id, and that id equals the user's id. Any missing piece gives false.
     */
    @Override
    public boolean isMe() {
        if (mTreasureModel == null || mUserModel == null) {
            return false;
        }

        UserModel creator = mTreasureModel.getCreator();
        if (creator == null) {
            return false;
        }

        if (creator.getId() != null) {
            return creator.getId().equals(mUserModel.getId());
        } else {
            return false;
        }
    }

    @Override
    public void delete() {
        // onNext keeps the response in bean so onCompleted can hand its data to the view.
        // onCompleted then posts both refresh events twice, once on the app bus and once on the
        // EventBus default bus, so subscribers of either bus reload.
        mDeleteTreasureUseCase.execute(new DefaultSubscriber<DeleteMsgBean>() {
            @Override
            public void onNext(DeleteMsgBean deleteMsgBean) {
                bean=deleteMsgBean;
            }

            @Override
            public void onCompleted() {
                mView.deleted(bean.getData());
                BusProvider.get().post(new TreasureRefreshEvent());
                BusProvider.get().post(new TreasureRefreshNewEvent(1L));
                EventBus.getDefault().post(new TreasureRefreshEvent());
                EventBus.getDefault().post(new TreasureRefreshNewEvent(1L));
            }
        });
    }

    /**
     * Response of the most recent delete, held between onNext and onCompleted.
     */
    DeleteMsgBean bean;

    /**
     * 获取点赞状态
     *
     * @return
     */
    protected String getLikeStatus() {
        // Returns one literal label while liked and the other otherwise. It reflects the state
        // after any completed like calls.
        if (mIsLiked) {
            return "点赞";
        } else {
            return "取消点赞";
        }
    }

    /**
     * 获取点赞变化状态
     *
     * @return
     */
    protected boolean getLikeChanged() {
        // Becomes true after the first completed like request on this presenter and never resets.
        return mIsLikedChanged;
    }
}
