/*
 * Fetches the topic list from TreasureRepository and maps each topic separately with the injected
 * mapper, emitting a new list of the results.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the topics a treasure can be filed under, each mapped.
 */
public class GetTopicsUseCase extends UseCase {

    private TreasureRepository mRepository;
    private Mapper mMapper;

    public GetTopicsUseCase(Scheduler scheduler, TreasureRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.topics().map(topics -> {
            // A raw ArrayList is used, since the mapper's output type is not fixed here.
            ArrayList models = new ArrayList();
            // Order is kept one to one, and an empty topic list yields an empty result list.
            for (TopicBean topic : topics) {
                models.add(mMapper.transform(topic));
            }
            return models;
        });
    }
}
