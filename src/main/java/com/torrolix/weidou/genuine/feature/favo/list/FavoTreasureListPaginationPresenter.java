/*
 * Presenter for the treasure favourites list that inherits all loading and empty-check logic,
 * changing only the use case.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.peldezo.domain.usecase.favo.GetFavoTreasureListUseCase;

import javax.inject.Inject;

@PerActivity
public class FavoTreasureListPaginationPresenter extends FavoInfoListPaginationPresenter {

    @Inject
    public FavoTreasureListPaginationPresenter(GetFavoTreasureListUseCase useCase) {
        super(useCase);
    }
}
