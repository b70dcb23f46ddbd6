package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.Arrays;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the user's favourite infos together with the hot infos shown under them. The list is
 * shown whole, so every run loads the first page. The mapper gets the pages as a list, favourites
 * first: [favourite page, hot page]. Subclasses load other favourites through favourites(); they
 * have no hot page.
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

    protected FavoRepository getFavoRepository() {
        return mFavoRepository;
    }

    protected Observable<?> favourites() {
        return mFavoRepository.infos();
    }

    @Override
    protected Observable buildObservable() {
        if (mInfoRepository == null) {
            return favourites().map(favos -> mMapper.transform(Arrays.asList(favos)));
        }
        return Observable.zip(favourites(), mInfoRepository.hotInfos(),
                (favos, hots) -> mMapper.transform(Arrays.asList(favos, hots)));
    }
}
