/*
 * Loads one treasure item by id and country code and maps it. Before mapping, it fails with
 * RemovedException when the reply shows the item is gone.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.entry.ContentRemoved;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

public class GetTreasureUseCase extends UseCase {

    private TreasureRepository mRepository;

    private Mapper mMapper;

    private int mId;

    private String mUi;
    /**
     * Stays 0 unless setCountryCode is called before the stream is built.
     */
    private int countryCode;


    public GetTreasureUseCase(Scheduler globalScheduler, TreasureRepository repository,Mapper mapper, int id) {
        super(globalScheduler);

        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    public void setId(int id) {
        mId = id;
    }
    public void setCountryCode(int id) {
        countryCode = id;
    }

    public int getId() {
        return mId;
    }


    public String getUi() {
        return mUi;
    }

    public void setUi(String ui) {
        mUi = ui;
    }

    @Override
    protected Observable buildObservable() {

            return mRepository.treasure(mId, countryCode,"AND", mUi).map(treasureBean -> {
                // An id above zero counts as content, and the null msg means the msg text check
                // never matches, just as on the product info paths.
                ContentRemoved.throwIfRemoved(treasureBean.getId() > 0, treasureBean.getErrorCode(), treasureBean.getError(),
                        null, treasureBean.getReason(), treasureBean.isOffline());
                return mMapper.transform(treasureBean);
            });

    }
}
