package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.SecondhandRequest;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the selected secondhand listings, continuing from the last id; the mapper gets
 * each whole page.
 */
public class GetSecondhandSelectedListUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private Mapper mMapper;

    public GetSecondhandSelectedListUseCase(Scheduler scheduler, SecondhandRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        Observable<SecondhandRequest> page = mFromId == -1
                ? mRepository.secondhandsSelected()
                : mRepository.secondhandsSelectedFrom(mFromId);
        return page.map(request -> {
            List<SecondhandBean.SecondhandBeanBean> items = request.getSecondhandBeans();
            if (!isEmpty(items)) {
                mFromId = last(items).getId();
            }
            return mMapper.transform(request);
        });
    }
}
