package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the treasures of one topic after the id set with setFromId (the first page while
 * it is -1); the mapper gets the topic with each page. setId must come first.
 */
public class GetTopicUseCase extends UseCase {

    private TreasureRepository mRepository;
    private Mapper mMapper;
    private int mId;

    public GetTopicUseCase(Scheduler scheduler, TreasureRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        Observable<TopicBean> page = mFromId == -1
                ? mRepository.topic(mId)
                : mRepository.topicFrom(mId, mFromId);
        return page.map(topic -> mMapper.transform(topic));
    }
}
