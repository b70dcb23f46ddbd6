/*
 * Connects the secondhand-item detail screen to its use cases. subscribe stores the view, reads
 * the saved "user" JSON and sets the starting favorite state. getSecondhandDetail loads the item
 * into mSecondhandModel, which toggleFavo and isMe then need. Favorite taps change only local
 * state and counts until saveFavo sends the final state. delete and down store their result in the
 * shared bean field and report it on completion. They then post refresh events to two buses.
 * unsubscribe clears the view and calls unsubscribe on each use case.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateSecondhandEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshNewEvent;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.favo.DeleteFavoSecondhandUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DeleteSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DownSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetSecondhandUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class ResaleDetailPresenter extends BasePresenter implements SecondhandDetailContract.Presenter {
    /**
     * Set in subscribe and nulled in unsubscribe; the view calls below only work between those
     * two.
     */
    private SecondhandDetailContract.View mView;
    /**
     * Filled by field injection after the constructor returns, so it is not available inside the
     * constructor; updateUserAction reads it.
     */
    @Inject
    ISharedPreferences mPreferences;
    /**
     * User parsed from the stored JSON; it stays null when the "user" preference is empty, and
     * isMe then returns false.
     */
    private MeUserBean mUserModel;
    private GetLocalMeUseInfoCase mGetLocalMeUseInfoCase;
    private GetSecondhandUseCase mGetSecondhandModel;
    /**
     * Favorite state shown on screen; it is set by updateUserAction and flipped by toggleFavo.
     */
    private boolean mIsFavo = false;
    /**
     * Set to true by the first toggleFavo and never reset, so saveFavo skips its work only if the
     * user never tapped.
     */
    private boolean mIsFavoChanged = false;
    private SaveFavoSecondhandUseCase mSaveFavoSecondhandUseCase;
    private DeleteFavoSecondhandUseCase mDeleteFavoSecondhandUseCase;
    /**
     * Result of delete or down, written in onNext and read in onCompleted; both operations share
     * this one field.
     */
    DeleteMsgBean bean;
    private DeleteSecondhandUseCase mDeleteSecondhandUseCase;
    private DownSecondhandUseCase mDownSecondhandUseCase;
    private EventLogger mEventLogger;
    /**
     * Loaded detail; it stays null until the onNext in getSecondhandDetail runs, and until then
     * toggleFavo changes no counts and isMe returns false.
     */
    SecondhandModel mSecondhandModel;

    @Inject
    public ResaleDetailPresenter(GetLocalMeUseInfoCase userInfoCase,
                                 GetSecondhandUseCase getSecondhandModel,
                                 SaveFavoSecondhandUseCase saveFavoSecondhandUseCase,
                                 DeleteFavoSecondhandUseCase deleteFavoSecondhandUseCase,
                                 DeleteSecondhandUseCase deleteSecondhandUseCase,
                                 DownSecondhandUseCase downSecondhandUseCase,
                                 EventLogger eventLogger) {
        mGetLocalMeUseInfoCase = userInfoCase;
        mGetSecondhandModel = getSecondhandModel;
        mSaveFavoSecondhandUseCase = saveFavoSecondhandUseCase;
        mDeleteFavoSecondhandUseCase = deleteFavoSecondhandUseCase;
        mDeleteSecondhandUseCase = deleteSecondhandUseCase;
        mDownSecondhandUseCase = downSecondhandUseCase;
        mEventLogger = eventLogger;
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast means passing any other BaseContract.View fails with ClassCastException.
        mView = (SecondhandDetailContract.View) view;
        updateUserAction();
    }

    public void updateUserAction() {
        // With an empty string nothing is parsed, and the view's favorite icon and comment state
        // are left as they were.
        String userJson = mPreferences.getString("user", "");
        if (!userJson.isEmpty()) {
            mUserModel = new Gson().fromJson(userJson, MeUserBean.class);
            mView.updateComment(mUserModel);
            // Favorite state comes from the user's favorites list, checked against the id held by
            // the get use case.
            mIsFavo = mUserModel.containSecondhandOfFavorite(mGetSecondhandModel.getId());
            if (!mIsFavo) {
                mView.showUnFavo();
            } else {
                mView.showFavo(false);
            }
        }
    }


    @Override
    public void unsubscribe() {
        // Dropping the view first, then calling unsubscribe on all six use cases.
        mView = null;
        mGetLocalMeUseInfoCase.unsubscribe();
        mGetSecondhandModel.unsubscribe();
        mDeleteSecondhandUseCase.unsubscribe();
        mSaveFavoSecondhandUseCase.unsubscribe();
        mDownSecondhandUseCase.unsubscribe();
        mDeleteFavoSecondhandUseCase.unsubscribe();
    }

    @Override
    public void getSecondhandDetail() {
        // Only onNext is overridden; the user passed to the view may still be null if no user was
        // stored.
        mGetSecondhandModel.execute(new DefaultSubscriber<SecondhandModel>(){
            @Override
            public void onNext(SecondhandModel secondhandModel) {
                mSecondhandModel = secondhandModel;
                mView.showSecondhand(mSecondhandModel,mUserModel);
                mView.showCommentCount(mSecondhandModel.getCommentCount());
                mView.showFavoCount(mSecondhandModel.getFavoCount());
                mView.hideError();
                mView.hideLoading();
                mView.updateMenu();
            }
        });
    }

    @Override
    public void toggleFavo() {
        //favorite click
        mIsFavoChanged = true;
        // Updates the UI and the model's count without contacting the server; saveFavo sends the
        // result later. Example: count 5 while not a favorite becomes 6 with showFavo(true), and a
        // second tap returns it to 5. The changed flag is set before this check, so it is set even
        // when no detail has loaded.
        if(mSecondhandModel!=null){
            int favoCount = mSecondhandModel.getFavoCount();
            if(!mIsFavo){
                mIsFavo = true;
                mView.showFavo(true);
                favoCount++;
            } else {
                mIsFavo = false;
                mView.showUnFavo();
                favoCount--;
            }
            mSecondhandModel.setFavoCount(favoCount);
            mView.showFavoCount(favoCount);
        }

    }

    @Override
    public void saveFavo() {
        // Sends one request for the final state rather than one per tap. After two taps mIsFavo is
        // back where it started, but the flag is still true, so the matching use case still runs:
        // save if it is a favorite, delete if not.
        if(!mIsFavoChanged){
            return;
        }
        if(mIsFavo){
            mSaveFavoSecondhandUseCase.execute(new DefaultSubscriber(){
                @Override
                public void onCompleted() {
                    // The update event is posted only from onCompleted.
                    BusProvider.get().post(new FavoUpdateSecondhandEvent());
                }
            });
        } else {
            mDeleteFavoSecondhandUseCase.execute(new DefaultSubscriber(){
                @Override
                public void onCompleted() {
                    BusProvider.get().post(new FavoUpdateSecondhandEvent());
                }
            });
        }
    }

    @Override
    public void comment() {
        mView.goToComment();
    }
    @Override
    public boolean isMe() {
        // True only when the detail and the user are both loaded, the creator exists, and the
        // creator's non-null id equals the user's id by equals; every other case returns false.
        if(mSecondhandModel!=null&&mUserModel!=null){
            UserModel creator = mSecondhandModel.getCreator();
            if(creator==null){
                return false;
            }
            if(creator.getId()!=null){
                return creator.getId().equals(mUserModel.getId());
            }

        }
        return false;
    }

    @Override
    public void delete() {
        mDeleteSecondhandUseCase.execute(new DefaultSubscriber<DeleteMsgBean>() {
            @Override
            public void onNext(DeleteMsgBean bean) {
                ResaleDetailPresenter.this.bean = bean;
            }

            @Override
            public void onCompleted() {
                // Relies on onNext having stored the bean before completion; down writes the same
                // field.
                mView.deleted(bean.getData());
                BusProvider.get().post(new SecondhandRefreshEvent());
                // The same pair of refresh events goes to both the BusProvider bus and the default
                // EventBus, so listeners registered on either one receive it.
                BusProvider.get().post(new SecondhandRefreshNewEvent(1L));
                //使用EventBus通知刷新列表
                EventBus.getDefault().post(new SecondhandRefreshEvent());
                EventBus.getDefault().post(new SecondhandRefreshNewEvent(1L));
            }
        });
    }

    @Override
    public void down() {
        // Same flow as delete, but it uses the down use case and reports through mView.down.
        mDownSecondhandUseCase.execute(new DefaultSubscriber<DeleteMsgBean>() {
            @Override
            public void onNext(DeleteMsgBean bean) {
                ResaleDetailPresenter.this.bean = bean;
            }

            @Override
            public void onCompleted() {
                mView.down(bean.getData());
                BusProvider.get().post(new SecondhandRefreshEvent());
                BusProvider.get().post(new SecondhandRefreshNewEvent(1L));
                //使用EventBus通知刷新列表
                EventBus.getDefault().post(new SecondhandRefreshEvent());
                EventBus.getDefault().post(new SecondhandRefreshNewEvent(1L));
            }
        });
    }



}
