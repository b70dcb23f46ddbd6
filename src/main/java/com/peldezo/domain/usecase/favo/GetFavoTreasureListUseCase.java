package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the favourite treasures, continuing from the last id.
 */
public class GetFavoTreasureListUseCase extends UseCase {

    private FavoRepository mRepository;
    private Mapper mMapper;

    public GetFavoTreasureListUseCase(Scheduler scheduler, FavoRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        Observable<DataListBean<TreasureBean>> page = mFromId == -1
                ? mRepository.treasures()
                : mRepository.treasuresFrom(mFromId);
        return page.map(dataList -> {
            List<TreasureBean> treasures = dataList.getData();
            if (!isEmpty(treasures)) {
                mFromId = last(treasures).getId();
            }
            return mapList(treasures, mMapper);
        });
    }
}
