/*
 * Loads one info item either by numeric id or by slug and passes it through the injected Mapper.
 * Callers set type, id or slug, and ui before the stream is built, because buildObservable reads
 * those fields at that moment.
 */
package com.peldezo.domain.usecase.info;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

public class GetInfoUseCase extends UseCase {

    private InfoRepository mInfoRepository;

    private Mapper mMapper;

    private int mId;

    private int mType;

    private String slug;

    private String mUi;


    public GetInfoUseCase(Scheduler globalScheduler, InfoRepository infoRepository,Mapper mapper, int id) {
        super(globalScheduler);

        mInfoRepository = infoRepository;
        mMapper = mapper;
        mId = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setId(int id) {
        mId = id;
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
        // mType 0, which is also the value when setType is never called, selects the id lookup.
        // Any other value uses slug, which stays null unless setSlug was called. No
        // removed-content check runs on either path.
        if (mType==0) {
            return mInfoRepository.info(mId, "AND", mUi).map(infoBean -> mMapper.transform(infoBean));
        }else {
            return mInfoRepository.info(slug, "AND", mUi).map(infoBean -> mMapper.transform(infoBean));
        }
    }
}
