/*
 * Reuses the base list pagination presenter unchanged for the general info list, passing it the
 * info request use case, and carries the activity scope annotation.
 */
package com.torrolix.weidou.genuine.feature.info.all;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.info.list.InfoListPaginationPresenter;
import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;

import javax.inject.Inject;

/**
 * Info all list pagination presenter.
 */
@PerActivity
public class InfoAllListPaginationPresenter extends InfoListPaginationPresenter {
    @Inject
    public InfoAllListPaginationPresenter(GetInfoRequestUseCase giruc) {
        super(giruc);
    }
}
