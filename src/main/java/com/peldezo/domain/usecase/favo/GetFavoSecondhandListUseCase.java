/*
 * Reuses the favourite-list flow with a null info repository, so the parent maps only the
 * favourite secondhands page.
 */
package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.FavoRepository;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the user's favourite secondhand listings; the mapper gets [favourite page].
 */
public class GetFavoSecondhandListUseCase extends GetFavoInfoListUseCase {

    public GetFavoSecondhandListUseCase(Scheduler scheduler, FavoRepository favoRepository, Mapper mapper) {
        // Null here selects the parent's single-page branch instead of the zip with hot infos.
        super(scheduler, favoRepository, null, mapper);
    }

    @Override
    protected Observable<?> favourites() {
        return getFavoRepository().secondhands();
    }
}
