/*
 * Presenter for the favourites tab that keeps the view/edit mode and runs deletion. toggleMode and
 * closeEditMode tell the attached view to switch its lists along with the stored mode. delete
 * gathers the selected ids of each list from the view, hands the non-empty sets to the delete use
 * case, and asks the view to reset once the use case completes. The view has to be attached
 * through subscribe before any of these calls.
 */
package com.torrolix.weidou.genuine.feature.favo;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoAndArticleAndTreasureUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import java.util.Set;

import javax.inject.Inject;

public class FavoTabPresenter extends BasePresenter implements FavoTabContract.Presenter {

    /**
     * Set by subscribe and cleared by unsubscribe; the completion callback checks it so a detached
     * view is not reset.
     */
    private FavoTabContract.View mView;

    // 1 = view mode, 2 = edit mode
    private int mMode = 1;


    private DeleteFavoInfoAndArticleAndTreasureUseCase mDeleteFavoInfoAndArticleUseCaseAndTreasure;

    @Inject
    public FavoTabPresenter(DeleteFavoInfoAndArticleAndTreasureUseCase deleteFavoInfoAndArticleUseCaseAndTreasure) {

        mDeleteFavoInfoAndArticleUseCaseAndTreasure = deleteFavoInfoAndArticleUseCaseAndTreasure;
    }


    @Override
    public void subscribe(BaseContract.View v) {

        mView = (FavoTabContract.View) v;
    }

    @Override
    public void unsubscribe() {
        mView = null;
    }

    @Override
    public void toggleMode() {
        if (mMode == 1) {
            mView.showEditMode();
            mMode = 2;
        } else {
            mView.showViewMode();
            mMode = 1;
        }
    }

    @Override
    public void delete() {
        // Only non-null, non-empty id sets are passed to the use case; article ids are asked for
        // only when the view reports the article tab.
        Set<String> infoIds = mView.getSelectedInfos();

        if (infoIds != null && !infoIds.isEmpty()) {
            mDeleteFavoInfoAndArticleUseCaseAndTreasure.setInfoIds(infoIds);
        }

        if (mView.getIsFrance()) {
            Set<String> articleIds = mView.getSelectedArticles();

            if (articleIds != null && !articleIds.isEmpty()) {
                mDeleteFavoInfoAndArticleUseCaseAndTreasure.setArticleIds(articleIds);
            }
        }

        Set<String> treasureIds = mView.getSelectedTreasures();

        if (treasureIds != null && !treasureIds.isEmpty()) {
            mDeleteFavoInfoAndArticleUseCaseAndTreasure.setTreasureIds(treasureIds);
        }

        Set<String> secondhandIds = mView.getSelectedSecondhands();

        if (secondhandIds != null && !secondhandIds.isEmpty()) {
            mDeleteFavoInfoAndArticleUseCaseAndTreasure.setSecondhandIds(secondhandIds);
        }

        // Runs the deletion with the ids set above; only completion is handled here.
        mDeleteFavoInfoAndArticleUseCaseAndTreasure.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.reset();
                }
            }
        });

    }

    @Override
    public boolean isEditMode() {
        return mMode == 2;
    }

    @Override
    public void closeEditMode() {

        // Does nothing when already in view mode, so repeated calls have no further effect.
        if (mMode == 2) {
            mMode = 1;

            mView.showViewMode();
        }

    }
}
