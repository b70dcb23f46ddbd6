package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the favourite secondhand listings, continuing from the last id.
 */
public class GetFavoSecondhandListUseCase extends UseCase {

    private FavoRepository mRepository;
    private Mapper mMapper;

    public GetFavoSecondhandListUseCase(Scheduler scheduler, FavoRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> page = mFromId == -1
                ? mRepository.secondhands()
                : mRepository.secondhandsFrom(mFromId);
        return page.map(dataList -> {
            List<SecondhandBean.SecondhandBeanBean> secondhands = dataList.getData();
            if (!isEmpty(secondhands)) {
                mFromId = last(secondhands).getId();
            }
            return mapList(secondhands, mMapper);
        });
    }
}
