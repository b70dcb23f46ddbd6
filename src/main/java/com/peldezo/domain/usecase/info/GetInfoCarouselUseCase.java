/*
 * Fetches the carousel beans and converts each one through the mapper into a new list, keeping the
 * server's order; an empty carousel gives an empty list.
 */
package com.peldezo.domain.usecase.info;

import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the carousel of the info feed.
 */
public class GetInfoCarouselUseCase extends UseCase {

    private InfoRepository mRepository;
    private Mapper mMapper;

    public GetInfoCarouselUseCase(Scheduler scheduler, InfoRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        // The list is raw so it can hold whatever the mapper returns; each bean is mapped once,
        // e.g. three beans give three models.
        return mRepository.infoCarousels().map(carousels -> {
            ArrayList models = new ArrayList();
            for (InfoCarouselBean carousel : carousels) {
                models.add(mMapper.transform(carousel));
            }
            return models;
        });
    }
}
