/*
 * Fetches the hot-keyword beans, writes their keyword texts into preferences as one comma-joined
 * string, and re-emits the beans unchanged.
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
 * Downloads the hot keywords of the current country and stores them, comma-joined, under
 * "hot_keywords".
 */
public class DownloadHotKeywordUseCase extends UseCase {

    private SearchRepository mRepository;
    private ISharedPreferences mPreferences;

    public DownloadHotKeywordUseCase(Scheduler scheduler, SearchRepository repository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.hotKeywords().doOnNext(keywords -> {
            List<String> words = new ArrayList<>();
            for (KeywordBean keyword : keywords) {
                words.add(keyword.getKeyword());
            }
            mPreferences.putString("hot_keywords", String.join(",", words));
        });
    }
}
