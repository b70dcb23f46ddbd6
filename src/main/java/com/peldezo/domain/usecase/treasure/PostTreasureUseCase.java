/*
 * Collects a treasure's fields through setters and, once the stream is built, merges topic and
 * brand ids into one signed list, then sends either a new post or an edit to the repository. The
 * setters only store values, so every one that matters must be called before buildObservable runs.
 * Any field left unset reaches the repository as null or zero.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Publishes a treasure, or with an id set, edits that treasure. Topics and brands travel as one
 * list of signed ids: topic ids as they are, brand ids negated.
 */
public class PostTreasureUseCase extends UseCase {

    private TreasureRepository mRepository;
    private int mId;
    private String mTitle;
    private String mDesc;
    private long mLableID;
    private int mSecondCountry;
    private String mCity;
    private List<String> mFiles;
    private List<String> mTopicIds;
    private String mTopicId;
    private String mBrandId;

    public PostTreasureUseCase(Scheduler scheduler, TreasureRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setLableID(long lableID) {
        mLableID = lableID;
    }

    public void setSecondCountry(int secondCountry) {
        mSecondCountry = secondCountry;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setFiles(List<String> files) {
        mFiles = files;
    }

    public void setTopicIds(List<String> topicIds) {
        mTopicIds = topicIds;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public void setBrandId(String brandId) {
        mBrandId = brandId;
    }

    /**
     * Splits a comma-separated string into trimmed, non-empty ids. A null string gives an empty
     * list, and " 12, ,7" gives [12, 7].
     */
    private static List<String> split(String ids) {
        List<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    result.add(id.trim());
                }
            }
        }
        return result;
    }

    @Override
    protected Observable buildObservable() {
        // Starts from the given topic list as it stands, so any duplicates already in that list
        // are kept.
        List<String> signedIds = new ArrayList<>();
        if (mTopicIds != null) {
            signedIds.addAll(mTopicIds);
        }
        // A topic from the string is added only when the list lacks it. List [3] with string
        // "3,5,5" gives [3, 5].
        for (String topic : split(mTopicId)) {
            if (!signedIds.contains(topic)) {
                signedIds.add(topic);
            }
        }
        // Brands get no duplicate check, so "8,8" adds "-8" twice.
        for (String brand : split(mBrandId)) {
            signedIds.add("-" + brand);
        }
        // An id of zero or below means a new post, and zero is also the value when setId was never
        // called. A positive id edits that treasure. The two repository calls take the same values
        // in different argument orders.
        if (mId <= 0) {
            return mRepository.postTreasure(mTitle, mDesc, mFiles, signedIds, mLableID, mSecondCountry, mCity);
        }
        return mRepository.editTreasure(mId, mFiles, mTitle, mDesc, mLableID, signedIds, mSecondCountry, mCity);
    }
}
