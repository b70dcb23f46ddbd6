package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.entry.ContentRemoved;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the listing with the module's id. A removed listing ends the stream with
 * ContentRemoved.RemovedException; otherwise the mapper gets the listing under data.
 */
public class GetSecondhandUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private Mapper mMapper;
    private int mId;

    public GetSecondhandUseCase(Scheduler scheduler, SecondhandRepository repository, Mapper mapper, int id) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    public int getId() {
        return mId;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.secondhand(mId).map(secondhandBean -> {
            ContentRemoved.throwIfRemoved(secondhandBean.getData() != null, secondhandBean.getCode(), null,
                    secondhandBean.getMsg());
            return mMapper.transform(secondhandBean.getData());
        });
    }
}
