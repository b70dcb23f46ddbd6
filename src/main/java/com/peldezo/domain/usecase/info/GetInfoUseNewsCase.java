/*
 * Picks one of four repository lookups by type and maps the result. The product lookups are first
 * checked with ContentRemoved, so an item that is gone ends the stream with RemovedException
 * instead of being mapped.
 */
package com.peldezo.domain.usecase.info;

import com.peldezo.domain.entry.ContentRemoved;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

public class GetInfoUseNewsCase extends UseCase {

    private InfoRepository mInfoRepository;

    private Mapper mMapper;

    private String mSlug;

    private int mId;
    private int mtype;
    private String mUi;


    public GetInfoUseNewsCase(Scheduler globalScheduler, InfoRepository infoRepository,Mapper mapper) {
        super(globalScheduler);

        mInfoRepository = infoRepository;
        mMapper = mapper;
    }

    public void setId(int id) {
        mId = id;
    }
    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setType(int type) {
        this.mtype = type;
    }

    public int getId() {
        return mId;
    }
    public String getSlug() {
        return mSlug;
    }

    public String getUi() {
        return mUi;
    }

    public void setUi(String ui) {
        mUi = ui;
    }

    @Override
    protected Observable buildObservable() {
        // Types 0 and 1 look up by mId, and 2 or any other value looks up by mSlug. Only type 1
        // and values outside 0–2 run the removed check.
        if (mtype==0) {
            return mInfoRepository.infoNew(mId, "AND", mUi).map(infoBean -> mMapper.transform(infoBean));
        }else if(mtype==1){
            return mInfoRepository.infoProductNew(mId, "AND", mUi).map(infoBean -> {
                // An id above zero counts as content, and msg is passed as null, so only the error
                // code, error, reason and offline decide. For example, id 0 with error code "1"
                // and error "No value present" gives REMOVED, and the throw inside map reaches the
                // subscriber as an error.
                ContentRemoved.throwIfRemoved(infoBean.getId() > 0, infoBean.getErrorCode(), infoBean.getError(), null,
                        infoBean.getReason(), infoBean.isOffline());
                return mMapper.transform(infoBean);
            });
        }else if(mtype==2) {
            return mInfoRepository.info(mSlug, "AND", mUi).map(infoBean -> mMapper.transform(infoBean));
        }else {
            return mInfoRepository.infoProductNew(mSlug, "AND", mUi).map(infoBean -> {
                ContentRemoved.throwIfRemoved(infoBean.getId() > 0, infoBean.getErrorCode(), infoBean.getError(), null,
                        infoBean.getReason(), infoBean.isOffline());
                return mMapper.transform(infoBean);
            });
        }


    }
}
