package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.Arrays;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the favourite infos together with the hot infos shown under them. The mapper gets both
 * pages as a list, favourites first: [favourite infos, hot infos].
 */
public class GetFavoInfoListUseCase extends UseCase {

    private FavoRepository mFavoRepository;
    private InfoRepository mInfoRepository;
    private Mapper mMapper;

    public GetFavoInfoListUseCase(Scheduler scheduler, FavoRepository favoRepository, InfoRepository infoRepository, Mapper mapper) {
        super(scheduler);
        mFavoRepository = favoRepository;
        mInfoRepository = infoRepository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        return Observable.zip(mFavoRepository.infos(), mInfoRepository.hotInfos(),
                (favos, hots) -> mMapper.transform(Arrays.asList(favos, hots)));
    }
}
