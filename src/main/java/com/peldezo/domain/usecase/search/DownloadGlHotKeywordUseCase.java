/*
 * Fetches the guide hot-keyword beans, stores their words as one comma-joined preference string as
 * a side effect, and passes the bean list on unchanged to the subscriber.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.bean.KeywordBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Downloads the guide hot keywords of the current country and stores them, comma-joined, under
 * "gl_hot_keywords".
 */
public class DownloadGlHotKeywordUseCase extends UseCase {

    private SearchRepository mRepository;
    private ISharedPreferences mPreferences;

    public DownloadGlHotKeywordUseCase(Scheduler scheduler, SearchRepository repository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
    }

    @Override
    protected Observable buildObservable() {
        // doOnNext runs once per emitted list and overwrites the stored value, e.g. beans "tower"
        // and "park" store "tower,park".
        return mRepository.glhotKeywords().doOnNext(keywords -> {
            List<String> words = new ArrayList<>();
            for (KeywordBean keyword : keywords) {
                words.add(keyword.getKeyword());
            }
            // Order follows the server list, e.g. "a","b","c" becomes "a,b,c"; each new emission
            // replaces the previous value, and a null keyword would be joined as the text "null".
            mPreferences.putString("gl_hot_keywords", String.join(",", words));
        });
    }
}
